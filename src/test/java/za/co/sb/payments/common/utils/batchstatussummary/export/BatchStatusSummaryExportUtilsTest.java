/*
 * Exercises BatchStatusSummaryExportUtils, which writes a grouped batch status summary to a Writer
 * as comma-separated or fixed-width text. Each export sets the format, the sort order and the BVA
 * flag, then the report, and then calls export. Grouped rows carry a grouping header and status
 * totals, and a row with a null grouping is written as a further detail line of the group above
 * it. Lines end in CRLF; the output starts with a "001,BASS,01.00" header and ends with a "001"
 * trailer.
 */
package za.co.sb.payments.common.utils.batchstatussummary.export;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

import za.co.sb.payments.common.utils.payments.dataprovider.ThickClientBatchSummaryDataProvider;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTO;
import za.co.sb.payments.to.instruction.reports.BatchStatusSummaryReportTOList;

public class BatchStatusSummaryExportUtilsTest {

	private static final String CAPTIONS = "Batch ID,Instructions successfully processed,Instructions partially processed,";

	private static BatchStatusSummaryReportTO row(long key, String status, Integer total, String grouping, int processed,
			int partially) {
		BatchStatusSummaryReportTO row = new BatchStatusSummaryReportTO();
		row.setInstructionGroupKey(key);
		row.setStatus(status);
		row.setTotalNumberOfBatches(total);
		row.setGrouping(grouping);
		row.setNumOfInstructionsProcessed(processed);
		row.setNumOfInstructionsPartiallyProcessed(partially);
		return row;
	}

	/** A grouped report: January holds two batches in processing, February one fully processed. */
	static BatchStatusSummaryReportTOList report() {
		BatchStatusSummaryReportTOList report = new BatchStatusSummaryReportTOList();
		report.getBatchStatusSummaryReportTOList().add(row(11, "Processing", 2, "01/2023", 3, 0));
		// Row 12 has no status, total or grouping, so it becomes a second detail line under
		// January.
		report.getBatchStatusSummaryReportTOList().add(row(12, null, null, null, 1, 1));
		report.getBatchStatusSummaryReportTOList().add(row(20, "Fully processed", 1, "02/2023", 5, 0));
		report.setCustomerName("ACME");
		report.setCustomerId("C1");
		report.setCustomerStatus("Active");
		report.setFromDate("01/01/2023");
		report.setToDate("28/02/2023");
		report.setGroupBy("Month");
		return report;
	}

	/**
	 * A fresh report from report() is set on every call, so one export cannot see rows changed by
	 * an earlier one.
	 */
	private static String export(String format, boolean asc, boolean bva, BatchStatusSummaryExportUtils exporter)
			throws IOException {
		exporter.setFormat(format);
		exporter.setAscSort(asc);
		exporter.setBva(bva);
		exporter.setBatchStatusSummaryReportTOList(report());
		StringWriter out = new StringWriter();
		exporter.export(out);
		return out.toString();
	}

	private static BatchStatusSummaryExportUtils exporter() {
		return new BatchStatusSummaryExportUtils(ThickClientBatchSummaryDataProvider.SINGLETON);
	}

	@Test
	public void exportsTheSummaryAsCsvAndFixedInBothOrders() throws IOException {
		// This CSV export, with bva false, has no customer or search-range line, while the fixed
		// export below, with bva true, has both. The group header and the status line are
		// separate, the status text keeps five trailing spaces, and batch ids are written as
		// ="11".
		assertEquals("001,BASS,01.00,"
				+ "\r\n01/2023,\r\nTotal number of batches submitted for processing     ,2," + CAPTIONS + "=\"11\",3,0,=\"12\",1,1,"
				+ "\r\n02/2023,\r\nTotal number of batches fully processed     ,1," + CAPTIONS + "=\"20\",5,0,"
				+ "\r\n001,", export("Csv", true, false, exporter()));

		String[] lines = export("Fixed", false, true, exporter()).split("\r\n");
		// There are 13 lines: header, customer and range (3), February's group, status, captions
		// and one detail (4), January's group, status, captions and two details (5), and the
		// trailer (1).
		assertEquals(13, lines.length);
		assertEquals("001BASS01.00", lines[0]);
		// Each fixed-width field is right-aligned with String.format: 70, 20 and 9 characters for
		// the customer name, id and status.
		assertEquals(String.format("%70s%20s%9s", "ACME", "C1", "Active"), lines[1]);
		assertEquals(String.format("%22s%9s", "01/01/2023to28/02/2023", "Month"), lines[2]);
		assertEquals(String.format("%24s", "02/2023"), lines[3]);
		// %6s does not cut a longer string, so the padded status text is written whole and the
		// count follows it directly.
		assertEquals(String.format("%6s", "Total number of batches fully processed     ") + "1", lines[4]);
		assertEquals("Batch IDInstructions successfully processedInstructions partially processed", lines[5]);
		assertEquals(String.format("%19s%3s%3s", "20", "5", "0"), lines[6]);
		assertEquals(String.format("%24s", "01/2023"), lines[7]);
		// Index 10 and 11 hold January's two details, after its status and caption lines at 8 and
		// 9.
		assertEquals(String.format("%19s%3s%3s", "11", "3", "0"), lines[10]);
		assertEquals(String.format("%19s%3s%3s", "12", "1", "1"), lines[11]);
		assertEquals("001", lines[12]);
	}

	@Test
	public void headerCarriesTheSecondPairOnlyWhenBothCellsAreFilled() throws IOException {
		BatchStatusSummaryExportUtils exporter = exporter();
		exporter.setSecondStringInReportFirstCell("Report");
		// Setting only the first cell leaves the header line unchanged.
		assertEquals("001,BASS,01.00,", export("Csv", true, false, exporter).split("\r\n")[0]);

		exporter.setSecondStringInReportSecondCell("Batch status summary");
		// With both cells set, the pair follows the header after a bare \n, so splitting on CRLF
		// keeps it in element 0.
		assertEquals("001,BASS,01.00,\nReport,Batch status summary,", export("Csv", true, false, exporter).split("\r\n")[0]);
	}

	@Test
	public void theCvaCollectionLayoutLeavesTheBatchIdUnwrapped() throws IOException {
		BatchStatusSummaryExportUtils exporter = exporter();
		// The two-argument setFormat with true gives comma-separated lines even though "Fixed" is
		// passed, and its batch ids are plain numbers without the ="" wrapper.
		exporter.setFormat("Fixed", true);
		exporter.setAscSort(true);
		exporter.setBatchStatusSummaryReportTOList(report());
		StringWriter out = new StringWriter();
		exporter.export(out);
		assertEquals("001,BASS,01.00,\r\n01/2023,\r\nTotal number of batches submitted for processing     ,2,", out.toString()
				.substring(0, out.toString().indexOf(CAPTIONS)));
		assertEquals(true, out.toString().contains(CAPTIONS + "11,3,0,12,1,1,"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void anUnknownFormatThrows() {
		// Format names are matched by case: "Csv" is accepted, but "csv" throws
		// IllegalArgumentException.
		exporter().setFormat("csv");
	}
}
