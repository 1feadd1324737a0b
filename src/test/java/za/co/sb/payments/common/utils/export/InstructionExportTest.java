/*
 * Builds one instruction with a debit and some credits and sends it through ExportUtil into a
 * temporary file or through ExportUtils into a StringWriter. It then checks the lines field by
 * field. Fixed-width lines are cut by listed widths that must add up to the whole line, and
 * delimited lines are split and trimmed, so each assertion pins both values and column positions.
 * Permission grants made through AccessPermissionsSingleton persist beyond the test that made
 * them, so the @After hook clears them after each test.
 */
package za.co.sb.payments.common.utils.export;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.core.client.authentication.AccessPermissionsSingleton;
import za.co.sb.payments.common.to.instruction.InstructionAuditListTO;
import za.co.sb.payments.common.to.instruction.InstructionAuditTO;
import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.to.instruction.TransactionCRUDTO;
import za.co.sb.payments.common.utils.payments.export.util.ExportUtil;
import za.co.sb.payments.common.utils.payments.export.util.ThickClientExportUtilsDataProvider;

/**
 * Instruction and collection instruction exports: the Dated, SSVS and NBOL layouts through
 * ExportUtil (ExportUtils2), and the same layouts through ExportUtils.
 */
public class InstructionExportTest {

	/**
	 * 14:05 on 5 March 2024 in the default time zone; the exports render it as 20240305.
	 */
	static final long MARCH_5 = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 5).getTimeInMillis();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void noPermissions() {
		AccessPermissionsSingleton.getInstance().setPermissions(Collections.<String>emptySet());
	}

	/**
	 * Most text fields are built from the id, so each value shows which row it came from: id 2
	 * gives ACC2, Owner 2, REF2 and CUST2.
	 */
	static TransactionCRUDTO tx(long id, String type, String amount, String status) {
		TransactionCRUDTO t = new TransactionCRUDTO();
		t.setTransactionId(id);
		t.setTransactionType(type);
		t.setAccountNumber("ACC" + id);
		t.setAmount(new BigDecimal(amount));
		t.setStatusCode(status);
		t.setStatusDesc("Status " + status);
		t.setCurrency("ZAR");
		t.setAccountCurrency("ZAR");
		t.setBranchSortCode("051001");
		t.setBicCode("SBZAZAJJ");
		t.setAccountOwnerName("Owner " + id);
		t.setAccountName("Account " + id);
		t.setAccountType("CUR");
		t.setCustomerId("CUST" + id);
		t.setDescription("Salary " + id);
		t.setTransactionReference("REF" + id);
		return t;
	}

	/** One debit (id 9, 150.00) and the given credits; by default a processed and a failed one. */
	static InstructionCRUDTO instruction(TransactionCRUDTO... credits) {
		InstructionCRUDTO i = new InstructionCRUDTO();
		// The create audit supplies the creator's user name and the last-authorised audit its
		// parameters; the final NBOL CSV header shows the creator twice and the first parameter.
		i.setCustomerID("C001");
		i.setCustomerName("Acme Ltd");
		i.setCustomerStatusDescription("Active");
		i.setInstructionGroupKey(12345L);
		i.setInstructionId(678L);
		i.setExecutionDate(MARCH_5);
		i.setDescription("March salaries");
		i.setServiceLevel("Normal");
		i.setCustomerPaymentProfileName("Salaries");
		i.setBatchTotal(new BigDecimal("150.00"));
		i.setBatchStatus("Processed");
		i.setFundingOptions("Single");
		i.setConcatenatedInstructionPayCodes("101,102");
		i.setDebitTransactions(new ArrayList<TransactionCRUDTO>(asList(tx(9, "D", "150.00", "PR"))));
		i.setCreditTransactions(new ArrayList<TransactionCRUDTO>(
		        credits.length > 0 ? asList(credits) : asList(tx(1, "C", "100.00", "PR"), tx(2, "C", "50.00", "TFC"))));
		InstructionAuditTO created = new InstructionAuditTO();
		created.setCustomerUserName("jdoe");
		InstructionAuditTO authorised = new InstructionAuditTO();
		authorised.setAuditEventParameters(new String[] { "asmith", "bmoyo" });
		InstructionAuditListTO audits = new InstructionAuditListTO();
		audits.setInstructionCreateAuditTO(created);
		audits.setLastAuthorisedAuditTO(authorised);
		audits.setReleaseDate("2024-03-05");
		audits.setReleaseTime("14:05");
		audits.setReleaseOperator("ops1");
		i.setInstructionAuditListTO(audits);
		return i;
	}

	/** Splits a fixed-width line into its trimmed fields; the widths must cover the whole line. */
	static List<String> cut(String line, String widths) {
		List<String> fields = new ArrayList<String>();
		int at = 0;
		for (String width : widths.split(",")) {
			int end = at + Integer.parseInt(width);
			fields.add(line.substring(at, end).trim());
			at = end;
		}
		assertEquals(line.length(), at);
		return fields;
	}

	/** Splits a delimited line into its trimmed fields. */
	static List<String> split(String line, String delimiter) {
		List<String> fields = new ArrayList<String>();
		// String.split treats the delimiter as a regex and drops trailing empty strings. So a
		// trailing "" in an expected list comes from a last field made of spaces, not from a final
		// delimiter.
		for (String field : line.split(delimiter)) {
			fields.add(field.trim());
		}
		return fields;
	}

	static List<String> lines(String text) {
		// Every line must end in CRLF. The split then drops the final empty piece, so the list
		// size is the line count.
		assertTrue(text.endsWith("\r\n"));
		return asList(text.split("\r\n"));
	}

	private List<String> export(String format, boolean finalReport, InstructionCRUDTO instruction, boolean collection)
	        throws Exception {
		File file = folder.newFile();
		// The writer is closed before the file is read back, so all output is flushed. ExportUtil
		// takes the format as a StringBuilder, while ExportUtils takes a String.
		try (FileWriter writer = new FileWriter(file)) {
			if (collection) {
				new ExportUtil().exportCollectionData(writer, new StringBuilder(format), finalReport, instruction);
			} else {
				new ExportUtil().exportData(writer, new StringBuilder(format), finalReport, instruction);
			}
		}
		return lines(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	private static List<String> exportWithExportUtils(String format, boolean finalReport, InstructionCRUDTO instruction)
	        throws Exception {
		StringWriter out = new StringWriter();
		new ExportUtils(ThickClientExportUtilsDataProvider.SINGLETON).exportData(out, format, finalReport, instruction);
		return lines(out.toString());
	}

	@Test
	public void nbolFixedInterimExportHasHeaderContraDetailsAndTrailer() throws Exception {
		InstructionCRUDTO instruction = instruction();
		List<String> lines = export("NBOL - Fixed Format", false, instruction, false);

		// An interim NBOL export gives five lines here: a header, a contra for the debit, one
		// detail per credit and a trailer.
		assertEquals(5, lines.size());
		// Keys are zero-padded to 19 digits: 12345 becomes 0000000000000012345.
		assertEquals(asList("SB", "C001", "Acme Ltd", "jdoe", "0000000000000012345", "0000000000000000678", "20240305",
		        "March salaries", "Normal", ""), cut(lines.get(0), "2,20,70,30,19,19,8,30,20,103"));
		// Fixed amounts are written in cents over 15 digits: 150.00 becomes 000000000015000.
		assertEquals(asList("SC", "D", "ACC9", "Account 9", "051001", "SBZAZAJJ", "Salaries", "ZAR", "000000000015000", ""),
		        cut(lines.get(1), "2,1,34,35,15,11,35,3,15,162"));
		String detailWidths = "2,5,34,11,15,35,1,16,35,15,3,2,52,1,60";
		assertEquals(asList("SD", "00001", "ACC1", "SBZAZAJJ", "051001", "Owner 1", "", "CUST1", "", "000000000010000", "ZAR",
		        "PR", "Status PR", "N", ""), cut(lines.get(2), detailWidths));
		// The second credit's TFC status is shown as TF in the status column.
		assertEquals("TF", cut(lines.get(3), detailWidths).get(11));
		// one of the two credit rows failed: rejected 1, rows 2
		assertEquals(asList("ST", "1", "2", ""), cut(lines.get(4), "2,6,6,278"));
		// the indicators are forced to N on the caller's credits
		assertEquals("N", instruction.getCreditTransactions().get(0).getRtgsIndicator());
	}

	@Test
	public void nbolCsvFinalExportEscapesPayCodesAndSetsPayAlerts() throws Exception {
		// Grants the pay-alert permission, which the final CSV layout reads when it fills the pay
		// alert column.
		AccessPermissionsSingleton.getInstance().setPermissions(asList("PaymentsManageOrderPayAlerts"));
		TransactionCRUDTO kept = tx(1, "C", "10.00", "PR");
		kept.setPayAlert("Not requested");
		TransactionCRUDTO failed = tx(2, "C", "20.00", "TFC");
		failed.setPayAlert("Requested");
		failed.setStatusDesc("Payment failed");
		// This credit has no customer id, so its beneficiary code BEN2 fills that column.
		failed.setCustomerId(null);
		failed.setBeneficiaryCode("BEN2");
		TransactionCRUDTO noFeedback = tx(3, "C", "30.00", "PNF");
		noFeedback.setPayAlert("Requested");
		noFeedback.setConcatenatedTransactionPayCodes("T1");
		InstructionCRUDTO instruction = instruction(kept, failed, noFeedback);

		List<String> lines = export("NBOL - CSV Format", true, instruction, false);

		assertEquals(6, lines.size());
		// Slip: the final header had one width more than fields, so the description was cut to 8.
		assertEquals(asList("SB", "C001", "Acme Ltd", "jdoe", "jdoe", "asmith", "12345", "Processed", "20240305",
		        "March salaries", ""), split(lines.get(0), ","));
		// The pay codes contain a comma, so they are quoted to stay one field.
		assertTrue(lines.get(1), lines.get(1).contains(",\"101,102\""));
		// CSV amounts keep their decimal form, 20.00, instead of the cents used by fixed lines.
		// The failed row shows a delivery text in place of its requested pay alert.
		assertEquals(asList("SD", "2", "ACC2", "SBZAZAJJ", "051001", "Owner 2", "BEN2", "Salary 2", "20.00", "ZAR", "TF",
		        "Payment failed", "Not delivered for processing", "", ""), split(lines.get(3), ","));
		assertEquals("Not requested", split(lines.get(2), ",").get(12));
		// The PNF row gets the no-feedback text, and its pay codes are quoted.
		assertEquals(asList("No transaction status feedback available", "\"T1\""), split(lines.get(4), ",").subList(12, 14));
		assertEquals(asList("ST", "1", "3", ""), split(lines.get(5), ","));

		AccessPermissionsSingleton.getInstance().setPermissions(Collections.<String>emptySet());
		export("NBOL - CSV Format", true, instruction, false);
		// The export writes back into the caller's credit: without the permission, the pay alert
		// is set to an empty string.
		assertEquals("", kept.getPayAlert());
	}

	@Test
	public void datedAndSsvsExportsWriteDebitDetailsAndCreditContras() throws Exception {
		// The Dated layout writes only the debit detail, with no credit rows, and its trailer
		// counts 0 rejected of 1 row.
		List<String> dated = export("DatedFixedFields", false, instruction(), false);
		assertEquals(3, dated.size());
		assertEquals(asList("SB", "20240305", "March salaries", ""), cut(dated.get(0), "2,8,30,252"));
		assertEquals(asList("SD", "ACC9", "051001", "Owner 9", "D", "000000000015000", "PR", "Status PR", "ACC9", "051001",
		        "", "9", "", ""), cut(dated.get(1), "2,13,6,20,1,15,2,20,13,6,4,7,10,173"));
		assertEquals(asList("ST", "0", "1", ""), cut(dated.get(2), "2,7,7,276"));

		// The final SSVS header adds the release date, time and operator, and each credit gets its
		// own contra line after the debit detail.
		List<String> ssvs = export("SsvsCsvFields", true, instruction(), false);
		assertEquals(5, ssvs.size());
		assertEquals(asList("SB", "20240305", "March salaries", "2024-03-05", "14:05", "ops1", ""), split(ssvs.get(0), ","));
		assertEquals(asList("SD", "CUST9", "ACC9", "051001", "CUR", "Owner 9", "D", "000000000015000", "REF9", "PR",
		        "Status PR", "Salary 9", "ACC9", "051001", "678", "9", "", "March salaries", "", "", ""), split(ssvs.get(1), ","));
		// A credit contra pairs the instruction id and the credit's id, type, name, amount and
		// reference with the debit's account number and sort code.
		assertEquals(asList("SC", "678", "2", "C", "ACC9", "051001", "CUR", "Account 2", "000000000005000", "REF2", "", "",
		        ""), split(ssvs.get(3), ","));
		assertEquals(asList("ST", "0", "1", ""), split(ssvs.get(4), ","));
	}

	@Test
	public void collectionExportWritesCreditContrasDebitDetailsAndTrailer() throws Exception {
		InstructionCRUDTO instruction = instruction();
		TransactionCRUDTO debit = instruction.getDebitTransactions().get(0);
		debit.setTrackingPeriod("2 days");
		debit.setResponseDate("2024-03-07");
		debit.setReconReference("RR9");
		instruction.setSuccessfullTransaction(1);
		instruction.setTotalErrorRecords(1);

		// Although the format key says Fixed, the collection lines are comma-separated, as the
		// splits below show.
		List<String> lines = export("DatedFixedFields", true, instruction, true);

		assertEquals(5, lines.size());
		assertEquals(asList("SB", "C001", "Acme Ltd", "Normal", "678", "20240305", "March salaries", ""),
		        split(lines.get(0), ","));
		assertEquals(asList("SC", "678", "1", "C", "ACC1", "051001", "SBZAZAJJ", "Account 1", "ZAR", "150.00", "", ""),
		        split(lines.get(1), ","));
		// Tracking period, response date and recon reference come from the debit transaction here.
		// The trailer shows the successful and error counts set above, 1 and 1.
		assertEquals(asList("SD", "9", "ACC9", "SBZAZAJJ", "051001", "Owner 9", "CUST9", "Salary 9", "150.00", "ZAR", "2 days",
		        "2024-03-07", "RR9", "PR", "Status PR", ""), split(lines.get(3), ","));
		assertTrue(lines.get(3).endsWith(","));
		assertEquals(asList("ST", "1", "1", ""), split(lines.get(4), ","));
	}

	@Test
	public void collectionExportWithNibShowsNibNuitMandateAndInstructionResponse() throws Exception {
		InstructionCRUDTO instruction = instruction();
		// With NIB visible, the debit detail shows NIB, NUIT and mandate id in place of account,
		// BIC and sort code. Tracking period, response date and response description then come
		// from the instruction, not the debit.
		instruction.setNibVisible(true);
		instruction.setTrackingPeriod("3 days");
		instruction.setResponseDate("2024-03-08");
		instruction.setResponseDescription("Accepted");
		TransactionCRUDTO debit = instruction.getDebitTransactions().get(0);
		debit.setNib("NIB9");
		debit.setNuit("NUIT9");
		debit.setMandateID("MAND9");

		List<String> lines = export("DatedCsvFields", true, instruction, true);

		assertEquals(asList("SD", "9", "NIB9", "NUIT9", "MAND9", "Owner 9", "CUST9", "Salary 9", "150.00", "ZAR", "3 days",
		        "2024-03-08", "Accepted", "PR", "Status PR", ""), split(lines.get(3), ","));
	}

	@Test
	public void everyInstructionLayoutReadsExistingGetters() throws Exception {
		// Runs four exports per format key: interim and final, each through both classes. Any
		// layout that fails to render throws, and one that renders wrongly shows up in the SB and
		// ST checks.
		for (String format : FileExportConstants.ALLFILEFORMATKEYS) {
			for (boolean finalReport : new boolean[] { false, true }) {
				for (List<String> lines : asList(export(format, finalReport, instruction(), false),
				        exportWithExportUtils(format, finalReport, instruction()))) {
					assertTrue(format, lines.get(0).startsWith("SB"));
					assertTrue(format, lines.get(lines.size() - 1).startsWith("ST"));
				}
			}
		}
		StringWriter out = new StringWriter();
		// Collection data through ExportUtils gives the same five lines as through ExportUtil.
		new ExportUtils(ThickClientExportUtilsDataProvider.SINGLETON).exportCollectionData(out, "DatedFixedFields", true,
		        instruction());
		assertEquals(5, lines(out.toString()).size());
	}

	// Slip: the rejected count read the first credit's status for every row.
	@Test
	public void exportUtilsCountsEachRowsOwnStatus() throws Exception {
		// ExportUtils rates each row by its own status: the PR row does not count and the TFC row
		// does, so the trailer shows 1 rejected of 2.
		List<String> lines = exportWithExportUtils("NbolFixedFields", false, instruction());
		assertEquals(asList("ST", "1", "2", ""), cut(lines.get(4), "2,6,6,278"));
	}

	// Slip: outside BVA calls the CustomerStatusDescription field was dropped but its width kept.
	@Test
	public void nonBvaFinalHeaderDropsTheStatusColumnWithItsWidth() throws Exception {
		InstructionCRUDTO bva = instruction();
		bva.setBvaCall(true);
		// Characters 92 to 142 follow the 2, 20 and 70 wide fields. The non-BVA header must equal
		// the BVA header with those 50 characters cut out, and ExportUtils must give the same
		// header.
		String bvaHeader = export("NbolFixedFields", true, bva, false).get(0);
		String header = export("NbolFixedFields", true, instruction(), false).get(0);
		assertEquals("Active", bvaHeader.substring(92, 142).trim());
		assertEquals(bvaHeader.substring(0, 92) + bvaHeader.substring(142), header);
		assertEquals(header, exportWithExportUtils("NbolFixedFields", true, instruction()).get(0));
	}

	// Slips: amounts were parsed as Float (999999.99 became 1000000.00), ExportUtils rounded them
	// to whole units, and NumberFormat19 had twenty zeros (12345 became ...0001234).
	@Test
	public void amountsKeepTheirCentsAndKeysTheirLastDigit() throws Exception {
		// A single credit of 999999.99 becomes 000000099999999 in fixed cents. ExportUtils must
		// produce the identical line, and the collection CSV keeps 999999.99 as it is.
		InstructionCRUDTO instruction = instruction(tx(1, "C", "999999.99", "PR"));
		instruction.setBatchTotal(new BigDecimal("999999.99"));
		List<String> lines = export("NbolFixedFields", false, instruction, false);
		assertEquals("000000099999999", cut(lines.get(2), "2,5,34,11,15,35,1,16,35,15,3,2,52,1,60").get(9));
		assertEquals(lines.get(2), exportWithExportUtils("NbolFixedFields", false, instruction).get(2));
		assertEquals("999999.99", split(export("DatedFixedFields", true, instruction, true).get(1), ",").get(9));

		// The ExportUtils header must keep every digit of key 12345 within its 19 places.
		assertEquals("0000000000000012345", cut(exportWithExportUtils("NbolFixedFields", false, instruction).get(0),
		        "2,20,70,30,19,19,8,30,20,103").get(4));
	}
}
