/*
 * Exercises the grouping of report rows by day, week and month in BatchStatusSummaryReportUtils.
 * Provider fixes the date pattern, the UTC time zone, the calendar and the locale, and takes its
 * status texts from the thick-client provider. This makes day and week boundaries independent of
 * the machine running the tests. In the grouped output, the first row of each status group within
 * a period gets the status text and group total, and only the period's first row gets the grouping
 * header. The BVA flag switches the status mapping, and the caller's rows are left unchanged.
 */
package za.co.sb.payments.common.utils.batchstatussummary.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

import za.co.sb.core.client.internationalizer.Internationalizer;
import za.co.sb.core.client.internationalizer.UnableToFindInternationalizationKeyException;
import za.co.sb.payments.common.utils.batchstatussummary.BatchStatusSummaryDataProvider;
import za.co.sb.payments.common.utils.payments.dataprovider.ThickClientBatchSummaryDataProvider;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;

public class BatchStatusSummaryReportUtilsTest {

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/** The thick client's status texts, with a date pattern and time zone of the test's own. */
	private static class Provider implements BatchStatusSummaryDataProvider {
		String pattern = "dd/MM/yyyy";

		public String retrieveInstructionGroupStatus(String mappingId, String status) {
			return ThickClientBatchSummaryDataProvider.SINGLETON.retrieveInstructionGroupStatus(mappingId, status);
		}

		/**
		 * Rendering in UTC keeps a time parsed as UTC by row() on its own calendar day, so 14:35
		 * on 10/01 stays on 10/01.
		 */
		public String renderDateAsString(Date date) {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			format.setTimeZone(UTC);
			return format.format(date);
		}

		public String getDatePattern() {
			return pattern;
		}

		/**
		 * The US locale starts its week on Sunday, which gives the Sunday-to-Saturday week
		 * headers.
		 */
		public Calendar getCalendar() {
			return Calendar.getInstance(UTC, Locale.US);
		}

		public String retrieveValue(String key) {
			return Internationalizer.getInstance().retrieveValue(key);
		}

		public Locale getUserSystemLocale() {
			return Locale.UK;
		}
	}

	private final Provider provider = new Provider();
	private final BatchStatusSummaryReportUtils utils = new BatchStatusSummaryReportUtils(provider);

	/**
	 * Times are parsed in UTC to match the Provider.
	 */
	private static BatchStatusSummaryReportTO row(long key, String status, String created) throws Exception {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		format.setTimeZone(UTC);
		BatchStatusSummaryReportTO row = new BatchStatusSummaryReportTO();
		row.setInstructionGroupKey(key);
		row.setStatus(status);
		row.setDateCreated(format.parse(created));
		return row;
	}

	private static List<BatchStatusSummaryReportTO> rows() throws Exception {
		// Keys are given out of time order so the grouped output shows how rows are ordered inside
		// a group.
		return Arrays.asList(row(5, "IS", "2023-01-10 14:35"), row(2, "IS", "2023-01-10 09:00"),
				row(9, "AU", "2023-01-10 10:00"), row(4, "IS", "2023-01-12 08:00"), row(1, "IS", "2023-02-01 08:00"));
	}

	/** key|status|total|grouping of each row. */
	private static List<String> describe(List<BatchStatusSummaryReportTO> rows) {
		List<String> result = new ArrayList<String>();
		for (BatchStatusSummaryReportTO row : rows) {
			result.add(row.getInstructionGroupKey() + "|" + row.getStatus() + "|" + row.getTotalNumberOfBatches() + "|"
					+ row.getGrouping());
		}
		return result;
	}

	@Test
	public void groupsTheReportByDayWeekAndMonth() throws Exception {
		List<BatchStatusSummaryReportTO> rows = rows();
		// On 10/01 the AU row is a group of 1 and carries the day header. The two IS rows form a
		// group of 2, where key 2 carries the status text and key 5 carries nothing.
		assertEquals(Arrays.asList("9|Authorised|1|10/01/2023", "2|Processed|2|null", "5|null|null|null",
				"4|Processed|1|12/01/2023", "1|Processed|1|01/02/2023"),
				describe(utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_DAY).group(rows)));

		utils.setBva(true);
		// 10/01 and 12/01 both fall in the week from Sunday 08/01 to Saturday 14/01, so the IS
		// group counts 3, with rows in key order 2, 4, 5 rather than time order.
		assertEquals(Arrays.asList("9|Authorised|1|08/01/2023 to 14/01/2023", "2|Processed|3|null",
				"4|null|null|null", "5|null|null|null", "1|Processed|1|29/01/2023 to 04/02/2023"),
				describe(utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_WEEK).group(rows)));

		assertEquals(Arrays.asList("9|Authorised|1|01/2023", "2|Processed|3|null", "4|null|null|null",
				"5|null|null|null", "1|Processed|1|02/2023"),
				describe(utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_MONTH).group(rows)));

		assertEquals("the caller's rows are left as they were", Arrays.asList("5|IS|null|null", "2|IS|null|null",
				"9|AU|null|null", "4|IS|null|null", "1|IS|null|null"), describe(rows));
	}

	@Test
	public void statusTextsComeFromTheMappingOfTheBvaFlag() throws Exception {
		List<BatchStatusSummaryReportTO> interimAudit = Collections.singletonList(row(1, "AI", "2023-03-09 12:00"));
		// Without BVA the code "AI" maps to "Interim audit". With BVA the lookup throws
		// UnableToFindInternationalizationKeyException, and grouping passes it on with no fallback
		// text.
		assertEquals("Interim audit", utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_DAY).group(interimAudit).get(0).getStatus());
		utils.setBva(true);
		try {
			utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_DAY).group(interimAudit);
			fail("the BVA mapping has no interim audit status");
		} catch (UnableToFindInternationalizationKeyException expected) {
		}
	}

	@Test
	public void monthHeaderDropsTheDayFromTheDatePatternAndShowsTheFullYear() throws Exception {
		List<BatchStatusSummaryReportTO> one = Collections.singletonList(row(1, "IS", "2023-03-09 12:00"));
		// The month header drops the day field and its separator from the provider's pattern and
		// shows a four-digit year, so "dd.MM.yy" gives "03.2023".
		String[][] cases = { { "dd/MM/yyyy", "03/2023" }, { "yyyy-MM-dd", "2023-03" }, { "dd.MM.yy", "03.2023" },
				{ "MMM dd, yyyy", "Mar, 2023" } };
		for (String[] patternAndHeader : cases) {
			// The new pattern on the shared provider is picked up by the next grouping, with no
			// new utils object.
			provider.pattern = patternAndHeader[0];
			assertEquals(patternAndHeader[0], patternAndHeader[1],
					utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_MONTH).group(one).get(0).getGrouping());
		}
	}

	@Test
	public void weekHeaderRunsFromSundayToSaturdayAcrossMonthAndYearEnds() throws Exception {
		// 31/03/2023 is a Friday, so its week runs from Sunday 26/03 to Saturday 01/04, across the
		// month end.
		List<BatchStatusSummaryReportTO> one = Collections.singletonList(row(1, "IS", "2023-03-31 23:59"));
		assertEquals("26/03/2023 to 01/04/2023",
				utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_WEEK).group(one).get(0).getGrouping());

		// Slip: the id took the calendar year, so 31 Dec 2023 (week 1 of 2024) sorted first and
		// its week was shown twice.
		List<BatchStatusSummaryReportTO> newYear = Arrays.asList(row(1, "IS", "2023-12-24 08:00"),
				row(2, "IS", "2023-12-31 08:00"), row(3, "IS", "2024-01-03 08:00"));
		// Sunday 31/12/2023 and 03/01/2024 share the week ending 06/01/2024, so keys 2 and 3 form
		// one group of 2 placed after the 24/12 week.
		assertEquals(Arrays.asList("1|Processed|1|24/12/2023 to 30/12/2023", "2|Processed|2|31/12/2023 to 06/01/2024",
				"3|null|null|null"), describe(utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_WEEK).group(newYear)));
	}

	@Test
	public void noRowsAreReturnedAsGiven() {
		List<BatchStatusSummaryReportTO> empty = new ArrayList<BatchStatusSummaryReportTO>();
		// An empty list comes back as the same instance, not a copy, and null input gives null.
		assertSame(empty, utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_DAY).group(empty));
		assertNull(utils.getGroup(BatchStatusSummaryReportUtils.GROUP_BY_DAY).group(null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownGroupingThrows() {
		// A grouping value of 3 is rejected with IllegalArgumentException.
		utils.getGroup(3);
	}
}
