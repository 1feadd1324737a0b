/*
 * Checks the batch audit report files written by ExportUtils: prepareFile for payments and
 * prepareCollectionFile for collections, each interim or final and comma-separated or fixed-width.
 * A file starts with an SB batch line, then SC instruction lines and SD transaction lines, and
 * ends with an ST line of counts. One batch with one instruction and two transactions is written
 * to a temporary file and split back into trimmed fields, by commas or by column widths. Other
 * tests cover the own-transfer layout picked by the InterAccountTransfer classification, missing
 * lists and amounts, a failure reaching the caller as IOException, and the pay-alert texts of
 * ExportUtil.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.payments.common.utils.payments.export.util.ExportUtil;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstructionDetailsTO;
import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * Batch audit report files for payments and collections, interim and final, CSV and fixed text,
 * and the pay-alert texts they show.
 */
public class BatchAuditReportExportTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Every printed field is set, and varying ones derive from the id, e.g. id 2 gives ACC2, BIC2
	 * and Ben 2, so each column can be told apart.
	 */
	private static IARBatchInstrTxnDetailsTO transaction(long id, String amount, String status) {
		IARBatchInstrTxnDetailsTO t = new IARBatchInstrTxnDetailsTO();
		t.setTransactionId(id);
		t.setAmount(new BigDecimal(amount));
		t.setStatus(status);
		t.setCurrency("ZAR");
		t.setAccountNumber("ACC" + id);
		t.setBic("BIC" + id);
		t.setSortCode("051001");
		t.setBeneficiaryName("Ben " + id);
		t.setBeneficiaryCode("BEN" + id);
		t.setBeneficiaryReference("Ref " + id);
		t.setPayAlert("No transaction status feedback available");
		t.setRTGS("N");
		t.setIsnBusRef("IS");
		t.setNib("NIB" + id);
		t.setNuit("NUIT" + id);
		t.setMandateID("MAND" + id);
		t.setTrackingPeriod("2 days");
		t.setResponseDate("2024-03-07");
		t.setResponseDescription("Paid");
		return t;
	}

	/** A batch of one urgent domestic instruction with a processed (100.50) and a failed (50.00) transaction. */
	private static InterimAuditBatchDetailsReportTO batch(String classification) {
		// The display amount 150.50 equals 100.50 plus 50.00; the missing-amount test shows the SC
		// amount follows the transactions rather than this value.
		IARBatchInstructionDetailsTO instruction = new IARBatchInstructionDetailsTO();
		instruction.setInstructionKey(700L);
		instruction.setTransactionId(42L);
		instruction.setFromAccount("111222333");
		instruction.setFromAccountName("Acme Main");
		instruction.setSortCode("051001");
		instruction.setCreditBICSwift("SBZAZAJJ");
		instruction.setDebitAccCurrency("ZAR");
		instruction.setDebitRef("DR1");
		instruction.setFundingOptions("Single");
		instruction.setDomesticCrossBorder("Domestic");
		instruction.setFxConversion("No");
		instruction.setServiceLevel("Urgent");
		instruction.setDisplayAmount(new BigDecimal("150.50"));
		// Transactions are appended to the instruction's own list, so its getter must return a
		// modifiable list on a new object.
		instruction.getBatchInstrTxnDetailsTO().add(transaction(1, "100.50", "PR"));
		instruction.getBatchInstrTxnDetailsTO().add(transaction(2, "50.00", "TFC"));

		InterimAuditBatchDetailsReportTO report = new InterimAuditBatchDetailsReportTO();
		// The classification picks the layout: InterAccountTransfer gives the own-transfer lines,
		// Domestic the standard ones.
		report.setInstrumentClassification(classification);
		report.setInstructionGroupKey("12345");
		report.setCustomerId("C001");
		report.setCustomerName("Acme Ltd");
		report.setCapturerId("cap1");
		report.setCapturerName("Capturer");
		report.setAuthorisers("auth1");
		report.setFinalAuthoriser("final1");
		report.setAuditor("aud1");
		report.setEditingUser("edit1");
		report.setPaymentType("Salaries");
		report.setTransferType("Own account");
		report.setStatus("Processed");
		report.setFileName("batch.csv");
		report.setDescription("March");
		report.setDebtorType("I");
		report.setInstractionComments("Please pay");
		// Printed as 20240305 on the SB lines.
		report.setDateCreated(new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
		report.getBatchInstructionDetails().add(instruction);
		return report;
	}

	/**
	 * Writes the report through one of the two ExportUtils entry points and splits the file on
	 * newlines; fields and cut trim what remains.
	 */
	private List<String> write(boolean collection, String fileType, boolean isFinal, InterimAuditBatchDetailsReportTO report)
	        throws Exception {
		File file = folder.newFile();
		if (collection) {
			ExportUtils.prepareCollectionFile(file.getPath(), fileType, isFinal, report, true, false);
		} else {
			ExportUtils.prepareFile(file.getPath(), fileType, isFinal, report, true, false);
		}
		return asList(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n"));
	}

	/**
	 * split drops trailing empty strings, so an expected final empty field means the line has
	 * blank text after its last comma, e.g. ST,1,1, followed by a space.
	 */
	private static List<String> fields(String line) {
		List<String> fields = new ArrayList<String>();
		for (String field : line.split(",")) {
			fields.add(field.trim());
		}
		return fields;
	}

	/**
	 * Cuts consecutive columns of the listed widths and trims each; the final assert requires the
	 * widths to cover the whole line, e.g. 2,6,6,278 for a 292-character ST line.
	 */
	private static List<String> cut(String line, String widths) {
		List<String> fields = new ArrayList<String>();
		int at = 0;
		for (String width : widths.split(",")) {
			fields.add(line.substring(at, at + Integer.parseInt(width)).trim());
			at += Integer.parseInt(width);
		}
		assertEquals(line.length(), at);
		return fields;
	}

	@Test
	public void interimPaymentCsvFile() throws Exception {
		InterimAuditBatchDetailsReportTO report = batch("Domestic");
		// Pay code info is written in quotes, as "PC1" on the SC line and "TPC1" on the first SD
		// line.
		report.getBatchInstructionDetails().get(0).setBvaInstructionPayCodeInfo("PC1");
		report.getBatchInstructionDetails().get(0).getBatchInstrTxnDetailsTO().get(0).setBvaTransactionpayCodeInfo("TPC1");

		// The file type is CSV here and csv elsewhere with the same comma layout, so its case does
		// not matter.
		List<String> lines = write(false, "CSV", false, report);

		assertEquals(5, lines.size());
		assertEquals(asList("SB", "C001", "Acme Ltd", "cap1", "Capturer", "auth1", "final1", "aud1", "edit1", "12345",
		        "batch.csv", "20240305", "", "Salaries", "", ""), fields(lines.get(0)));
		assertEquals(asList("SC", "700", "D", "111222333", "Acme Main", "051001", "SBZAZAJJ", "Salaries", "ZAR", "150.50",
		        "\"PC1\"", ""), fields(lines.get(1)));
		// PR is shown as Processed, and the feedback pay alert becomes Requested in the interim
		// file.
		assertEquals(asList("SD", "1", "ACC1", "BIC1", "051001", "Ben 1", "D", "BEN1", "Ref 1", "100.50", "ZAR", "PR",
		        "Processed", "Requested", "Y", "\"TPC1\"", ""), fields(lines.get(2)));
		// a status without a text is shown as its code
		assertEquals(asList("TFC", "TFC"), fields(lines.get(3)).subList(11, 13));
		assertEquals(asList("ST", "1", "1", ""), fields(lines.get(4)));
	}

	@Test
	public void finalPaymentTextFileIsFixedWidth() throws Exception {
		// The final fixed-width file orders columns differently: SB puts payment type before the
		// batch key, and SC adds transaction id 42, the debit reference and the funding option.
		List<String> lines = write(false, "txt", true, batch("Domestic"));

		assertEquals(5, lines.size());
		assertEquals(asList("SB", "C001", "Acme Ltd", "cap1", "Capturer", "auth1", "final1", "aud1", "edit1", "Salaries",
		        "12345", "batch.csv", "20240305", "", ""), cut(lines.get(0), "2,20,70,30,30,30,30,30,30,35,19,35,8,30,48"));
		assertEquals(asList("SC", "700", "42", "D", "111222333", "051001", "SBZAZAJJ", "Acme Main", "ZAR", "150.50", "DR1",
		        "Single", ""), cut(lines.get(1), "2,9,5,1,34,15,11,35,3,15,35,133,133"));
		// The final SD line has no pay-alert text; the RTGS value N and IsnBusRef IS follow the
		// status instead.
		assertEquals(asList("SD", "1", "ACC1", "BIC1", "051001", "Ben 1", "BEN1", "Ref 1", "100.50", "ZAR", "PR", "Processed",
		        "N", "IS", ""), cut(lines.get(2), "2,5,34,11,15,35,16,35,15,3,2,52,2,2,56"));
		assertEquals(asList("ST", "1", "1", ""), cut(lines.get(4), "2,6,6,278"));
	}

	@Test
	public void interAccountTransferFilesUseTheOwnTransferLayout() throws Exception {
		InterimAuditBatchDetailsReportTO report = batch("InterAccountTransfer");
		// Own-transfer SB lines drop customer id and name and add transfer type and status; SC
		// pads the amount with zeros to 15 characters, as 000000000150.50.
		List<String> lines = write(false, "csv", false, report);

		assertEquals(5, lines.size());
		assertEquals(asList("SB", "cap1", "Capturer", "auth1", "final1", "aud1", "edit1", "Own account", "12345", "Processed",
		        "20240305", "", "", ""), fields(lines.get(0)));
		assertEquals(asList("SC", "700", "D", "111222333", "051001", "SBZAZAJJ", "Acme Main", "ZAR", "000000000150.50", "DR1",
		        ""), fields(lines.get(1)));
		// beneficiary name and code are blanked to 0 for own transfers
		assertEquals(asList("SD", "1", "ACC1", "BIC1", "051001", "0", "C", "0", "Ref 1", "100.50", "ZAR", "PR", "Processed",
		        "Requested", "Y", ""), fields(lines.get(2)));
		assertEquals(asList("ST", "1", "1", ""), fields(lines.get(4)));

		// The final own-transfer file repeats the interim SC and SD lines field for field.
		List<String> finalLines = write(false, "csv", true, batch("InterAccountTransfer"));
		assertEquals(fields(lines.get(1)), fields(finalLines.get(1)));
		assertEquals(fields(lines.get(2)), fields(finalLines.get(2)));
	}

	@Test
	public void collectionFilesInterimAndFinal() throws Exception {
		// Collection SB lines put the date before the file name and add the instruction comments;
		// SD adds tracking period, response date and response description before the status.
		List<String> lines = write(true, "csv", false, batch("Domestic"));

		assertEquals(5, lines.size());
		assertEquals(asList("SB", "C001", "Acme Ltd", "cap1", "Capturer", "auth1", "final1", "aud1", "edit1", "12345",
		        "20240305", "batch.csv", "", "Salaries", "Please pay", ""), fields(lines.get(0)));
		assertEquals(asList("SC", "700", "C", "111222333", "Acme Main", "051001", "SBZAZAJJ", "Salaries", "ZAR", "150.50", ""),
		        fields(lines.get(1)));
		assertEquals(asList("SD", "1", "ACC1", "BIC1", "051001", "Ben 1", "I", "BEN1", "Ref 1", "100.50", "ZAR", "2 days",
		        "2024-03-07", "Paid", "PR", "Processed", ""), fields(lines.get(2)));
		assertEquals(asList("ST", "1", "1", ""), fields(lines.get(4)));

		InterimAuditBatchDetailsReportTO withNib = batch("Domestic");
		// With NIB visible, the final collection SD line shows NIB, NUIT and mandate id where
		// account number, BIC and sort code would be.
		withNib.getBatchInstructionDetails().get(0).setNibVisible(true);
		List<String> finalLines = write(true, "txt", true, withNib);
		assertEquals(asList("SD", "1", "NIB1", "NUIT1", "MAND1", "Ben 1", "BEN1", "Ref 1", "100.50", "ZAR", "2 days",
		        "2024-03-07", "Paid", "PR", "Processed", ""),
		        cut(finalLines.get(2), "2,5,24,11,25,35,16,35,15,3,15,35,30,2,52,56"));
		assertEquals(asList("ST", "1", "1", ""), cut(finalLines.get(4), "2,6,6,278"));
	}

	// Slip: a failed export was only logged, so the caller took the empty file for a success.
	@Test
	public void aFailedExportIsLoggedAndReportedToTheCaller() throws Exception {
		InterimAuditBatchDetailsReportTO report = batch("Domestic");
		// A transaction without a status makes the export fail, and the failure must reach the
		// caller as IOException.
		report.getBatchInstructionDetails().get(0).getBatchInstrTxnDetailsTO().get(0).setStatus(null);
		// The ExportUtils logger is silenced for the expected failure, and setLevel(null) in
		// finally makes it inherit its parent's level again.
		Logger log = Logger.getLogger(ExportUtils.class.getName());
		log.setLevel(Level.OFF);
		try {
			write(false, "csv", false, report);
			// fail throws AssertionError, which the IOException catch does not swallow.
			fail();
		} catch (IOException expected) {
			// the file is left empty
		} finally {
			log.setLevel(null);
		}
	}

	/**
	 * getDeclaredField finds only fields declared on the object's own class, not inherited ones,
	 * and setAccessible allows setting a private list to null.
	 */
	private static void setNull(Object owner, String field) throws Exception {
		Field list = owner.getClass().getDeclaredField(field);
		list.setAccessible(true);
		list.set(owner, null);
	}

	// Slips: a missing instruction or detail list, or a detail without an amount, broke the export.
	@Test
	public void missingListsAndAmountsStillGiveAFile() throws Exception {
		InterimAuditBatchDetailsReportTO noInstructions = batch("InterAccountTransfer");
		setNull(noInstructions, "batchInstructionDetails");
		// With no instruction list the file holds just the SB line and an ST line with zero
		// counts.
		List<String> lines = write(false, "csv", true, noInstructions);
		assertEquals(asList("ST", "0", "0", ""), fields(lines.get(1)));

		// All eight combinations of layout, payment or collection, and interim or final run with a
		// null transaction list; each must still end with a zero ST line after SB and SC.
		for (String classification : new String[] { "InterAccountTransfer", "Domestic" }) {
			for (boolean collection : new boolean[] { false, true }) {
				for (boolean isFinal : new boolean[] { false, true }) {
					InterimAuditBatchDetailsReportTO noDetails = batch(classification);
					setNull(noDetails.getBatchInstructionDetails().get(0), "batchInstrTxnDetailsTO");
					lines = write(collection, "csv", isFinal, noDetails);
					assertEquals(asList("ST", "0", "0", ""), fields(lines.get(2)));
				}
			}
		}

		InterimAuditBatchDetailsReportTO noAmount = batch("Domestic");
		// The second transaction loses its amount, so the SC amount at index 9 is only 100.50 in
		// both the CSV and the fixed-width final file.
		noAmount.getBatchInstructionDetails().get(0).getBatchInstrTxnDetailsTO().get(1).setAmount(null);
		assertEquals("100.50", fields(write(false, "csv", false, noAmount).get(1)).get(9));
		assertEquals("100.50", cut(write(false, "txt", true, noAmount).get(1), "2,9,5,1,34,15,11,35,3,15,35,133,133").get(9));
	}

	@Test
	public void payAlertTextsForBatchTransactions() {
		ExportUtil util = new ExportUtil();
		IARBatchInstrTxnDetailsTO transaction = new IARBatchInstrTxnDetailsTO();
		// Each pair holds an alert and its expected interim text, the alert also serving as
		// assertion message: not REQUESTED matches despite its case, the feedback alert becomes
		// Requested, and the unknown Sent gives an empty text.
		String[][] interim = { { "not REQUESTED", "Not requested" }, { "Requested", "Requested" },
		        { "Delivered for processing", "Delivered for processing" },
		        { "Not delivered for processing", "Not delivered for processing" }, { "Not available", "Not available" },
		        { "No transaction status feedback available", "Requested" }, { "Sent", "" } };
		for (String[] alert : interim) {
			transaction.setPayAlert(alert[0]);
			assertEquals(alert[0], alert[1], util.fetchPayAlertDescriptionForBatch(transaction, false));
		}
		// With the final flag set, the feedback alert is returned unchanged instead of becoming
		// Requested.
		transaction.setPayAlert("No transaction status feedback available");
		assertEquals("No transaction status feedback available", util.fetchPayAlertDescriptionForBatch(transaction, true));
	}
}
