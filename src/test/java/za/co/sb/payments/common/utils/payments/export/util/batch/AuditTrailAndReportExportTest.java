/*
 * Checks two export paths. AuditTrailExporter writes a batch's audits as CSV rows that each repeat
 * the batch details. Exporter drives an ExportStrategyImpl that writes a report object as a header
 * of property names and one row of values. Files go to a JUnit temporary folder and are read back
 * for an exact text comparison. The audit comparators of both classes and the handling of an
 * unsupported delimiter for each path are covered too.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.payments.common.to.instruction.InstructionAuditTO;
import za.co.sb.payments.common.to.instruction.InstructionGroupDetailsTO;
import za.co.sb.payments.to.transactionsreports.DebitTransactionTO;

/**
 * The audit trail CSV of a batch, and report export through the renderer.
 */
public class AuditTrailAndReportExportTest {

	/**
	 * Each test gets a fresh folder removed afterwards, so fixed names such as report.csv cannot
	 * clash between tests.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every audit carries the domain payments, which the CSV shows in its Description column.
	 */
	private static InstructionAuditTO audit(long timeStamp, String user, String event) {
		InstructionAuditTO audit = new InstructionAuditTO();
		audit.setAuditEventTimeStamp(timeStamp);
		audit.setCustomerUserName(user);
		audit.setAuditEvent(event);
		audit.setMessageDomain("payments");
		return audit;
	}

	private static InstructionGroupDetailsTO batch(InstructionAuditTO... audits) {
		InstructionGroupDetailsTO batch = new InstructionGroupDetailsTO();
		batch.setInstructionGroupKey(12345L);
		batch.setDisplayCurrency("ZAR");
		batch.setDateCreated(new GregorianCalendar(2024, Calendar.MARCH, 4).getTime());
		batch.setCustomerName("Acme Ltd");
		batch.setCustomerId("C001");
		batch.setSubmissionMechanism("Online");
		batch.setCustomerStatus("Active");
		batch.setPaymentType("Salaries");
		batch.setStatus("Processed");
		batch.setDisplayAmount(new BigDecimal("150.50"));
		// Audits are copied into a modifiable ArrayList rather than kept in the fixed-size asList
		// view.
		batch.setInstructionAudits(new ArrayList<InstructionAuditTO>(asList(audits)));
		return batch;
	}

	/**
	 * Times are local-zone millis on 5 March 2024, so the expected 14:05:00 text holds in whatever
	 * zone the test runs.
	 */
	private static long march5(int hour, int minute) {
		return new GregorianCalendar(2024, Calendar.MARCH, 5, hour, minute).getTimeInMillis();
	}

	// Also the slip: audit times used hh without AM/PM, so 14:05 printed as 02:05.
	@Test
	public void auditTrailCsvListsEachAuditWithTheBatchDetails() throws Exception {
		File file = folder.newFile();
		// Rows keep the audits in their given order, 14:05 before 09:30, even with ascending order
		// requested, and the null user becomes an empty quoted field.
		new AuditTrailExporter(batch(audit(march5(14, 5), "jdoe", "Created"), audit(march5(9, 30), null, "Authorised")),
		        file.getPath(), Exporter.DelimiterType.CSV, Exporter.SortOrder.ASCENDING).auditTrailExport();

		List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
		// The header and each row end with a comma, every value is quoted, audit times use a
		// 24-hour day-month-year form, the creation date has no time, and the file closes with End
		// of report.
		assertEquals(asList("Batch id,Date and time,User details,Event,Description,Currency,Date created,Customer name,"
		        + "Customer Id.,Submission mechanism,Status,Own transfer type,Status,Amount,",
		        "\"12345\",\"05-03-2024 14:05:00\",\"jdoe\",\"Created\",\"payments\",\"ZAR\",\"04-03-2024\",\"Acme Ltd\","
		                + "\"C001\",\"Online\",\"Active\",\"Salaries\",\"Processed\",\"150.50\",",
		        "\"12345\",\"05-03-2024 09:30:00\",\"\",\"Authorised\",\"payments\",\"ZAR\",\"04-03-2024\",\"Acme Ltd\","
		                + "\"C001\",\"Online\",\"Active\",\"Salaries\",\"Processed\",\"150.50\",",
		        "End of report"), lines);
	}

	@Test
	public void auditTrailInAnotherDelimiterLeavesTheFileEmpty() throws Exception {
		File file = folder.newFile();
		// The file is seeded with text, so a length of zero shows the export truncated it.
		Files.write(file.toPath(), "old".getBytes(StandardCharsets.UTF_8));
		new AuditTrailExporter(batch(audit(march5(14, 5), "jdoe", "Created")), file.getPath(), Exporter.DelimiterType.TAB,
		        Exporter.SortOrder.ASCENDING).auditTrailExport();
		assertEquals(0, file.length());
	}

	@Test
	public void auditComparatorsOrderByTimeStamp() {
		InstructionAuditTO first = audit(1L, "a", "e");
		InstructionAuditTO second = audit(2L, "b", "e");
		InstructionAuditTO third = audit(3L, "c", "e");
		List<InstructionAuditTO> audits = new ArrayList<InstructionAuditTO>(asList(second, third, first));

		// Both classes supply a time-stamp comparator: ASCENDING gives 1, 2, 3 and DESCENDING
		// reverses it to 3, 2, 1.
		Collections.sort(audits, new AuditTrailExporter.InstructionAuditComparator(Exporter.SortOrder.ASCENDING));
		assertEquals(asList(first, second, third), audits);
		Collections.sort(audits, new ExportStrategyImpl.InstructionAuditComparator(Exporter.SortOrder.DESCENDING));
		assertEquals(asList(third, second, first), audits);
	}

	@Test
	public void reportExportThroughTheRendererInCsvAndTab() throws Exception {
		DebitTransactionTO report = new DebitTransactionTO();
		report.setCustomerId("C001");
		report.setCustomerName("Acme Ltd");
		report.setAccountNumber("111");
		report.setSortCode("051001");

		File csv = new File(folder.getRoot(), "report.csv");
		// Property names come out alphabetically, including bic, which was never set and is
		// written empty.
		new Exporter(new ExportStrategyImpl(report, csv.getPath(), Exporter.DelimiterType.CSV, Exporter.SortOrder.ASCENDING,
		        "BatchReport")).doExport();
		// Lines end in CRLF for both delimiters.
		assertEquals("accountNumber,bic,customerId,customerName,sortCode\r\n111,,C001,Acme Ltd,051001\r\n",
		        new String(Files.readAllBytes(csv.toPath()), StandardCharsets.UTF_8));

		File tab = new File(folder.getRoot(), "report.txt");
		// A null sort order is accepted for this export.
		new Exporter(new ExportStrategyImpl(report, tab.getPath(), Exporter.DelimiterType.TAB, null, "BatchReport"))
		        .doExport();
		assertEquals("accountNumber\tbic\tcustomerId\tcustomerName\tsortCode\r\n111\t\tC001\tAcme Ltd\t051001\r\n",
		        new String(Files.readAllBytes(tab.toPath()), StandardCharsets.UTF_8));

		File semicolon = new File(folder.getRoot(), "report.scsv");
		new Exporter(new ExportStrategyImpl(report, semicolon.getPath(), Exporter.DelimiterType.SEMICOLON, null,
		        "BatchReport")).doExport();
		// A semicolon delimiter produces no file at all, whereas the audit trail export leaves an
		// existing file empty.
		assertFalse(semicolon.exists());
	}
}
