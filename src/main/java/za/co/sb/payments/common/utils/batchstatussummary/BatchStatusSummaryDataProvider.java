/*
 * Defines the lookups BatchStatusSummaryUtils delegates to: status descriptions by mapping id,
 * date rendering and pattern, a calendar, keyed values and the user's locale.
 */
package za.co.sb.payments.common.utils.batchstatussummary;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public interface BatchStatusSummaryDataProvider {

	String retrieveInstructionGroupStatus(String mappingId, String status);

	String renderDateAsString(Date date);

	String getDatePattern();

	Calendar getCalendar();

	String retrieveValue(String key);

	Locale getUserSystemLocale();
}
