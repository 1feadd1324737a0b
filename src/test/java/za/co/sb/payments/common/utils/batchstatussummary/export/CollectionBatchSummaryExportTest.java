/*
 * Exercises two things: CollectionBatchSummaryExportUtils.createExportFile, and the line builders
 * of CVACollectionExporter and BatchStatusSummaryExporter. createExportFile turns a report into a
 * single CSV or fixed-width string, with groups in ascending or descending order. Each row carries
 * a status code that becomes a status text, a grouping id, and a grouping header; a row with a
 * null grouping falls under the group before it. The tests also check that a descending export
 * leaves the caller's list in its order, and that a row with an unknown status code is not written
 * while its grouping header passes to the next row.
 */
package za.co.sb.payments.common.utils.batchstatussummary.export;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import za.co.sb.payments.common.utils.export.CVACollectionExporter;
import za.co.sb.payments.common.utils.payments.export.util.batch.BatchStatusSummaryExporter;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTOList;

public class CollectionBatchSummaryExportTest {

	/**
	 * Using the exporter's own separator keeps the expected strings in step with it.
	 */
	private static final String NL = CVACollectionExporter.NEW_LINE;
	private static final String CAPTIONS = "Batch ID,Instructions successfully processed,Instructions partially processed,";

	private static BatchStatusSummaryReportTO row(long key, String statusCode, Integer total, String grouping,
			int groupingId, int processed, int partially) {
		BatchStatusSummaryReportTO row = new BatchStatusSummaryReportTO();
		row.setInstructionGroupKey(key);
		row.setStatusCode(statusCode);
		row.setTotalNumberOfBatches(total);
		row.setGrouping(grouping);
		row.setGroupingId(groupingId);
		row.setNumOfInstructionsProcessed(processed);
		row.setNumOfInstructionsPartiallyProcessed(partially);
		return row;
	}

	/** January: two batches in processing (AU and NP share a text); February: one fully processed. */
	private static BatchStatusSummaryReportTOList report() {
		BatchStatusSummaryReportTOList report = new BatchStatusSummaryReportTOList();
		// Row 12 has no total or grouping but shares grouping id 202300 with row 11, so it is
		// written as a second January detail.
		report.getBatchStatusSummaryReportTOList().addAll(Arrays.asList(row(11, "AU", 2, "01/2023", 202300, 3, 0),
				row(12, "NP", null, null, 202300, 1, 1), row(20, "IS", 1, "02/2023", 202301, 5, 0)));
		report.setFromDate("01/01/2023");
		report.setToDate("28/02/2023");
		report.setGroupBy("Month");
		return report;
	}

	@Test
	public void exportsTheCollectionSummaryAsCsvAndFixedInBothOrders() {
		// Unlike the batch export, the collection CSV puts the grouping, the status text without
		// padding and the total on one line, with plain batch ids.
		String january = NL + "01/2023,Total number of batches submitted for processing,2," + CAPTIONS + "11,3,0,12,1,1,";
		String february = NL + "02/2023,Total number of batches fully processed,1," + CAPTIONS + "20,5,0,";
		// There is no customer line; the search range and the grouping unit follow the header
		// directly.
		String head = "001,BASS,01.00," + NL + "01/01/2023to28/02/2023,Month,";
		assertEquals(head + january + february + NL + "001", CollectionBatchSummaryExportUtils.createExportFile("Csv", report(), true));
		// Descending order puts February before January, while January's rows stay in the order
		// 11, 12.
		assertEquals(head + february + january + NL + "001", CollectionBatchSummaryExportUtils.createExportFile("Csv", report(), false));

		// Splitting gives 12 lines: header and range (2), February (4), January with two details
		// (5), and the trailer (1).
		List<String> fixed = Arrays.asList(CollectionBatchSummaryExportUtils.createExportFile("Fixed", report(), false).split(NL));
		assertEquals(Arrays.asList("001BASS01.00", String.format("%22s%9s", "01/01/2023to28/02/2023", "Month"),
				String.format("%24s", "02/2023"), "Total number of batches fully processed     1",
				"Batch IDInstructions successfully processedInstructions partially processed", String.format("%19s%3s%3s", "20", "5", "0"),
				String.format("%24s", "01/2023"), "Total number of batches submitted for processing     2",
				"Batch IDInstructions successfully processedInstructions partially processed", String.format("%19s%3s%3s", "11", "3", "0"),
				String.format("%19s%3s%3s", "12", "1", "1"), "001"), fixed);
	}

	@Test
	public void aDescendingExportLeavesTheCallersListAsItWas() {
		String ascending = CollectionBatchSummaryExportUtils.createExportFile("Csv", report(), true);
		BatchStatusSummaryReportTOList report = report();
		List<BatchStatusSummaryReportTO> rows = new ArrayList<BatchStatusSummaryReportTO>(report.getBatchStatusSummaryReportTOList());

		// The descending Fixed export runs on the same report object; the ascending CSV that
		// follows and the list comparison show it neither reordered nor altered the rows.
		CollectionBatchSummaryExportUtils.createExportFile("Fixed", report, false);

		assertEquals(ascending, CollectionBatchSummaryExportUtils.createExportFile("Csv", report, true));
		assertEquals(rows, report.getBatchStatusSummaryReportTOList());
	}

	@Test
	public void aGroupHeaderWaitsForARowWithAKnownStatus() {
		BatchStatusSummaryReportTOList report = report();
		List<BatchStatusSummaryReportTO> rows = report.getBatchStatusSummaryReportTOList();
		// Row 11 loses its grouping, and a row with the unknown code "??" carrying January's
		// grouping goes first. The output equals that of the untouched report, so that row is not
		// written and its header moves to row 11.
		rows.get(0).setGrouping(null);
		rows.add(0, row(10, "??", null, "01/2023", 202300, 0, 0));
		assertEquals(CollectionBatchSummaryExportUtils.createExportFile("Csv", report(), true),
				CollectionBatchSummaryExportUtils.createExportFile("Csv", report, true));
	}

	@Test
	public void buildsTheLinesOfBothExporters() {
		// The lowercase "fixed" gives comma-separated lines, so only the exact "Fixed" selects
		// fixed width.
		CVACollectionExporter cvaFixed = new CVACollectionExporter("Fixed");
		CVACollectionExporter cvaCsv = new CVACollectionExporter("fixed");
		assertEquals(NL + String.format("%70s%20s%9s", "ACME", "C1", "Active"), cvaFixed.generateCustomerDetailsHeader("ACME", "C1", "Active"));
		// The name containing a comma is quoted in CSV, and the other fields are left bare.
		assertEquals(NL + "\"ACME, Inc\",C1,Active,", cvaCsv.generateCustomerDetailsHeader("ACME, Inc", "C1", "Active"));
		// A null batch id is written blank, and "1000" is kept whole in its three-wide field.
		assertEquals(NL + String.format("%19s%3s%3s", "", "1000", ""), cvaFixed.generateDetail(null, "1000", ""));

		BatchStatusSummaryExporter fixed = new BatchStatusSummaryExporter("Fixed");
		BatchStatusSummaryExporter csv = new BatchStatusSummaryExporter("Csv");
		String nl = BatchStatusSummaryExporter.NEW_LINE;
		// Every builder except generateHeader puts the separator before its line, so joining them
		// in order forms a whole file.
		assertEquals("001BASS01.00" + nl + String.format("%70s%20s%9s", "ACME", "C1", "Active")
				+ nl + String.format("%22s%9s", "01/01/2023to28/02/2023", "Month") + nl + String.format("%24s", "01/2023")
				+ nl + "Total number of batches warehoused     2"
				+ nl + "Batch IDInstructions successfully processedInstructions partially processed"
				+ nl + String.format("%19s%3s%3s", "11", "3", "0") + nl + "001", lines(fixed));
		// In CSV this exporter quotes both the customer name and the batch id, and joins the
		// group, status text and total on one line.
		assertEquals("001,BASS,01.00," + nl + "\"ACME\",C1,Active," + nl + "01/01/2023to28/02/2023,Month," + nl + "01/2023,"
				+ "Total number of batches warehoused,2," + CAPTIONS + "\"11\",3,0," + nl + "001", lines(csv));
		// The code WA maps to the warehoused status text.
		assertEquals(BatchStatusSummaryExporter.STATUS_WAREHOUSED, BatchStatusSummaryExporter.statusCodeToDescMap.get("WA"));
	}

	/**
	 * Calls every line builder once, in file order, with the same values, so both format
	 * assertions compare a complete file.
	 */
	private static String lines(BatchStatusSummaryExporter exporter) {
		return exporter.generateHeader() + exporter.generateCustomerDetailsHeader("ACME", "C1", "Active")
				+ exporter.generateSearchRangeHeader("01/01/2023to28/02/2023", "Month") + exporter.generateGroupHeader("01/2023")
				+ exporter.generateStatusHeader(BatchStatusSummaryExporter.STATUS_WAREHOUSED, "2") + exporter.generateDetailHeader()
				+ exporter.generateDetail("11", "3", "0") + exporter.generateTrailer();
	}
}
