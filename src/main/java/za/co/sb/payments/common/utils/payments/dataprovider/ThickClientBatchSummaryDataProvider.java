/*
 * Provides the thick-client data for batch status summaries. Translations come from the
 * Internationalizer, group statuses from RetrieveStatusUtility, dates through DateConverter2 in
 * the server time zone, and the locale from the JVM's default format locale.
 */
package za.co.sb.payments.common.utils.payments.dataprovider;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.utils.timezone.DateConverter2;
import za.co.sb.core.client.utils.timezone.SBDateFormats;
import za.co.sb.core.client.utils.timezone.SBTimeZones;
import za.co.sb.payments.common.utils.batchstatussummary.BatchStatusSummaryDataProvider;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;

public class ThickClientBatchSummaryDataProvider implements BatchStatusSummaryDataProvider {

	/**
	 * The class has no instance state, so this one shared instance can serve every caller.
	 */
	public static final ThickClientBatchSummaryDataProvider SINGLETON = new ThickClientBatchSummaryDataProvider();

	@Override
	public String retrieveValue(String key) {
		return Internationalizer.getInstance().retrieveValue(key);
	}

	@Override
	public String retrieveInstructionGroupStatus(String mappingId, String code) {
		return RetrieveStatusUtility.retrieveInstructionGroupStatus(mappingId, code);
	}

	@Override
	public String renderDateAsString(Date date) {
		// Dates are rendered in short form with no time part; getDatePattern returns the MEDIUM
		// pattern, not this SHORT one.
		return DateConverter2.renderDateAsString(date, SBDateFormats.SHORT, SBDateFormats.NONE, SBTimeZones.SERVER);
	}

	@Override
	public String getDatePattern() {
		return DateConverter2.getDatePattern(SBDateFormats.MEDIUM);
	}

	@Override
	public Calendar getCalendar() {
		return DateConverter2.getCalendar(SBTimeZones.SERVER);
	}

	@Override
	public Locale getUserSystemLocale() {
		// This is the JVM's default format locale, not a setting read per user.
		return Locale.getDefault(Locale.Category.FORMAT);
	}

}
