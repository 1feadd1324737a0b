/*
 * Builds a transaction report with one debit and credits grouped per bank. It sends the report
 * through ExportUtil into a temporary file or through ExportUtils into a StringWriter, and checks
 * each record with the cut and split helpers of InstructionExportTest. Width strings for the
 * layouts used in several tests are kept as constants, so each record is always cut the same way.
 * The export also writes totals back onto the report object, which one test reads after exporting.
 */
package za.co.sb.payments.common.utils.export;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static za.co.sb.payments.common.utils.export.InstructionExportTest.MARCH_5;
import static za.co.sb.payments.common.utils.export.InstructionExportTest.cut;
import static za.co.sb.payments.common.utils.export.InstructionExportTest.lines;
import static za.co.sb.payments.common.utils.export.InstructionExportTest.split;

import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import za.co.sb.payments.common.utils.payments.export.util.ExportUtil;
import za.co.sb.payments.common.utils.payments.export.util.ThickClientExportUtilsDataProvider;
import za.co.sb.payments.to.transactionsreports.CreditTransactionListTO;
import za.co.sb.payments.to.transactionsreports.CreditTransactionTO;
import za.co.sb.payments.to.transactionsreports.DebitTransactionTO;
import za.co.sb.payments.to.transactionsreports.TransactionExportListTO;
import za.co.sb.payments.to.transactionsreports.TransactionExportTO;
import za.co.sb.payments.to.transactionsreports.TransactionsExportMapTO;

/**
 * Transaction report exports (unpaid and vetting reports in the SA, ACB and Global formats) through
 * ExportUtil, and the same layouts through ExportUtils.
 */
public class TransactionReportExportTest {

	/**
	 * Midnight on 1 March 2024, the report's from date; it renders as 20240301, or as 240301 in
	 * the ACB records.
	 */
	private static final long MARCH_1 = new GregorianCalendar(2024, Calendar.MARCH, 1).getTimeInMillis();
	private static final String SA_DETAIL = "2,8,16,13,6,3,30,1,16,10,2,25,13,6,3,30,13,6,3,5,10,30,8,4,1,6,1";
	private static final String ACB_DETAIL = "2,6,11,4,6,6,11,1,11,6,2,1,5,1,30,30,1,6,13,1,6,2,6,1,11,10,12";
	/**
	 * The consolidated record shares its first eleven widths with ACB_DETAIL, so the amount is
	 * field 8 in both.
	 */
	private static final String ACB_CONSOLIDATED = "2,6,11,4,6,6,11,1,11,6,2,4,3,2,4,6,6,9,30,36,2,12";
	private static final String ACB_TRAILER = "2,4,6,6,6,6,6,6,6,12,12,12,96";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Values are built from the id: id 1 gives instruction key 501 and sort code 051001. The
	 * return amount equals the transaction amount, and the per-bank totals are summed from it.
	 */
	static CreditTransactionTO credit(long id, String classification, String returnType, String type, String amount,
	        String bank) {
		CreditTransactionTO c = new CreditTransactionTO();
		c.setInstructionKey(500 + id);
		c.setTransactionId(id);
		c.setClassification(classification);
		c.setReturnType(returnType);
		c.setTransactionType(type);
		c.setTransactionAmount(new BigDecimal(amount));
		c.setTransactionAmountRet(new BigDecimal(amount));
		c.setValueDate(MARCH_5);
		c.setActionDate(MARCH_5);
		c.setBusinessDate(MARCH_5);
		c.setBankName(bank);
		c.setBankBranchName("BR" + id);
		c.setAccountNumber("ACC" + id);
		c.setSortCode("05100" + id);
		c.setBic("BIC" + id);
		c.setAccountType("1");
		c.setAccountName("Name " + id);
		c.setAccountOwnerName("Owner " + id);
		c.setBeneficiaryCode("BEN" + id);
		c.setStatementReference("STMT" + id);
		c.setReasonCode("R" + id);
		c.setReasonDescription("Reason " + id);
		c.setServiceLevel("SDV");
		c.setTransactionAccNumRet("RET" + id);
		c.setInstrumentTransactionType("EFT");
		c.setSubmissionCode("SUB");
		c.setReportType("UNPAID");
		c.setNib("NIB" + id);
		c.setNuit("NUIT" + id);
		return c;
	}

	/**
	 * One debit with the given credits, grouped per bank. By default a returned payment credit
	 * (ABSA, 100.50), a redirected collection (FNB, 20.00) and a returned collection debit (FNB,
	 * 30.00).
	 */
	static TransactionExportListTO report(String reportType, CreditTransactionTO... credits) {
		// The three defaults cover a returned payment credit, a redirected collection and a
		// returned collection debit, the last two with the same bank.
		if (credits.length == 0) {
			credits = new CreditTransactionTO[] { credit(1, "Payment", "U", "C", "100.50", "ABSA"),
			        credit(2, "Collection", "R", "D", "20.00", "FNB"), credit(3, "Collection", "U", "D", "30.00", "FNB") };
		}
		DebitTransactionTO debit = new DebitTransactionTO();
		debit.setCustomerId("C001");
		debit.setCustomerName("Acme Ltd");
		debit.setAccountNumber("111");
		debit.setSortCode("051001");
		debit.setBic("SBZAZAJJ");
		TransactionExportTO entry = new TransactionExportTO();
		entry.setDebitTransaction(debit);
		entry.getCreditTransactions().addAll(asList(credits));

		TransactionsExportMapTO map = new TransactionsExportMapTO();
		// Groups credits by bank name, summing return amounts and counting rows. For the defaults,
		// the second bank gets 20.00 + 30.00 = 50.00 over 2 transactions, and the group count is
		// 2.
		for (CreditTransactionTO c : credits) {
			CreditTransactionListTO bank = map.getCreditTransactionMap().get(c.getBankName());
			if (bank == null) {
				bank = new CreditTransactionListTO();
				bank.setConsolidationAmount(BigDecimal.ZERO);
				map.getCreditTransactionMap().put(c.getBankName(), bank);
			}
			bank.getCreditTransactions().add(c);
			bank.setConsolidationAmount(bank.getConsolidationAmount().add(c.getTransactionAmountRet()));
			bank.setNumberOfTransactions(bank.getNumberOfTransactions() + 1);
		}
		map.setConsolodationTransactionsSize(map.getCreditTransactionMap().size());

		TransactionExportListTO list = new TransactionExportListTO();
		list.setReportType(reportType);
		list.setFromDate(MARCH_1);
		list.setToDate(MARCH_5);
		list.setServiceLevel("SDV");
		list.getExportTOList().add(entry);
		list.setTransactionsExportMapTO(map);
		return list;
	}

	private List<String> export(ExportUtil util, String format, String formatType, TransactionExportListTO report)
	        throws Exception {
		File file = folder.newFile();
		try (FileWriter writer = new FileWriter(file)) {
			util.exportData(writer, format, formatType, report);
		}
		return lines(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	private static List<String> exportWithExportUtils(String format, TransactionExportListTO report) throws Exception {
		StringWriter out = new StringWriter();
		// ExportUtils is always asked for FixedFields, so it is compared only with fixed
		// ExportUtil output.
		new ExportUtils(ThickClientExportUtilsDataProvider.SINGLETON).exportData(out, format, "FixedFields", report);
		return lines(out.toString());
	}

	@Test
	public void unpaidSaReportWritesEachCreditAndTheTotalsBack() throws Exception {
		TransactionExportListTO report = report("UNPAID");
		// The SA unpaid export gives a header, one detail per credit and a trailer: 5 lines.
		List<String> lines = export(new ExportUtil(), "SA", "FixedFields", report);

		assertEquals(5, lines.size());
		assertEquals(asList("SH", "", "20240301", "20240305", "C001", "", ""), cut(lines.get(0), "2,8,8,8,5,4,235"));
		// SA amounts keep a decimal point within 16 characters: 100.50 becomes 0000000000100.50.
		assertEquals(asList("SD", "20240305", "BEN1", "ACC1", "051001", "1", "Name 1", "C", "0000000000100.50", "STMT1",
		        "R1", "Reason 1", "", "", "", "STMT1", "111", "051001", "501", "1", "", "", "20240305", "SDV", "U", "", ""),
		        cut(lines.get(1), SA_DETAIL));
		// The trailer counts 3 rows. The returned total is 100.50 + 30.00 = 130.50 over 2 rows,
		// and the redirected total is 20.00 over 1 row.
		assertEquals(asList("ST", "", "3", "0000000000130.50", "2", "0000000000020.00", "1", ""),
		        cut(lines.get(4), "2,8,6,16,6,16,6,212"));

		// Totals written back by the export: the credit value takes only the type C row, 100.50,
		// and the debit value only the returned D row, 30.00, while the redirected 20.00 is
		// counted apart.
		assertEquals(3, report.getNumberOfCreditTransactions());
		assertEquals(1, report.getNumberOfCreditTransactionsUnpaid());
		assertEquals(1, report.getNumberOfDebitTransactions());
		assertEquals(new BigDecimal("100.50"), report.getTotalCreditValue());
		assertEquals(new BigDecimal("30.00"), report.getTotalDebitValue());
		assertEquals(new BigDecimal("20.00"), report.getTotalAmountRedirects());
		assertEquals(2, report.getTotalTransactionsReturned());
		assertEquals(1, report.getTotalTransactionsRedirected());
		// a returned transaction loses its return account number
		assertNull(report.getExportTOList().get(0).getCreditTransactions().get(0).getTransactionAccNumRet());

		// The CSV header splits on ";" into the same fields the fixed header is cut into.
		List<String> csv = export(new ExportUtil(), "SA", "CsvFields", report("UNPAID"));
		assertEquals(cut(lines.get(0), "2,8,8,8,5,4,235"), split(csv.get(0), ";"));
	}

	// Also the slips: the consolidated record was looked up by the map's key set and came out blank,
	// details lacked the debit account and the trailer counted no credit records.
	@Test
	public void unpaidAcbReportWritesCodedDetailsAndOneConsolidatedRecordPerBank() throws Exception {
		List<String> lines = export(new ExportUtil(), "ACB", "FixedFields", report("UNPAID"));

		// Header, three details, one consolidated record per bank group and a trailer: 7 lines.
		assertEquals(7, lines.size());
		assertEquals(asList("04", "", "000000", "000000", "240301", "240305", "000000", "0000", "SDV", ""),
		        cut(lines.get(0), "2,4,6,6,6,6,6,4,10,130"));
		// Details open with the debit's sort code and account (051001, 111), and ACB amounts are
		// in cents over 11 digits: 100.50 becomes 00000010050.
		assertEquals(asList("21", "051001", "111", "", "", "BR1", "ACC1", "1", "00000010050", "240305", "", "", "R1", "", "",
		        "Name 1", "", "", "", "", "", "", "", "", "ABSA", "", ""), cut(lines.get(1), ACB_DETAIL));
		// The record code differs per detail row: 21, 64 and 61 for the three default credits.
		assertEquals("64", cut(lines.get(2), ACB_DETAIL).get(0));
		assertEquals("61", cut(lines.get(3), ACB_DETAIL).get(0));
		assertEquals(asList("20", "", "", "C001", "000000", "", "", "1", "00000010050", "240301", "", "0000", "", "00",
		        "0000", "240305", "1", "", "", "", "21", ""), cut(lines.get(4), ACB_CONSOLIDATED));
		List<String> fnb = cut(lines.get(5), ACB_CONSOLIDATED);
		// The second bank's consolidated record holds the group sum 50.00 as 00000005000 and its
		// count of 2.
		assertEquals(asList("00000005000", "2"), asList(fnb.get(8), fnb.get(16)));
		assertEquals(asList("92", "", "000000", "000000", "240301", "240305", "1", "3", "000000", "000000000200",
		        "000000010050", "000000000000", ""), cut(lines.get(6), ACB_TRAILER));
	}

	@Test
	public void unpaidGlobalReportShowsNibAndNuitOfCollectionsWhenAsked() throws Exception {
		// ExportUtil(true) turns on NIB and NUIT for collections; the plain ExportUtil below keeps
		// the account number instead.
		List<String> lines = export(new ExportUtil(true), "Global", "FixedFields", report("UNPAID"));

		assertEquals(7, lines.size());
		assertEquals(asList("UB", "C001", "Acme Ltd", "20240301", "20240305", "SDV", "", "", "", ""),
		        cut(lines.get(0), "2,20,70,8,8,20,184,20,20,20"));
		// One width is 0, so cut yields an empty field there without consuming any characters.
		String detail = "2,9,9,8,8,1,16,34,15,11,35,1,5,42,34,15,11,35,1,1,0,50,50,50";
		assertEquals(asList("UD", "501", "1", "20240305", "20240305", "C", "0000000000100.50", "ACC1", "051001", "BIC1",
		        "Owner 1", "C", "R1", "Reason 1", "", "", "", "STMT1", "U", "", "", "SUB", "UNPAID", ""),
		        cut(lines.get(1), detail));
		// For the redirected collection, NIB2 and NUIT2 take the account and sort code columns,
		// the BIC stays, and the return account RET2 is shown.
		assertEquals(asList("NIB2", "NUIT2", "BIC2"), cut(lines.get(2), detail).subList(7, 10));
		assertEquals("RET2", cut(lines.get(2), detail).get(14));
		// Each bank's contra carries the debit's account, sort code and BIC, with the instruction
		// key of that bank's first credit.
		List<String> contra = asList("UC", "D", "111", "051001", "SBZAZAJJ", "", "", "", "", "501", "ABSA", "20240305", "2",
		        "EFT", "SUB", "UNPAID", "");
		assertEquals(contra, cut(lines.get(4), "2,2,34,15,11,34,15,11,35,9,35,8,6,81,50,50,50"));
		// each bank's contra names that bank
		assertEquals(asList("502", "FNB"), cut(lines.get(5), "2,2,34,15,11,34,15,11,35,9,35,8,6,81,50,50,50").subList(9, 11));
		// The Global trailer adds the redirected count and amount, 1 and 20.00, after the returned
		// credit and debit totals.
		assertEquals(asList("UT", "", "1", "0000000000100.50", "1", "0000000000030.00", "2", "1", "0000000000020.00", ""),
		        cut(lines.get(6), "2,8,6,16,6,16,6,6,16,216"));

		List<String> plain = export(new ExportUtil(), "Global", "FixedFields", report("UNPAID"));
		assertEquals("ACC2", cut(plain.get(2), detail).get(7));
	}

	@Test
	public void vettingReportsInAcbAndGlobalFormats() throws Exception {
		// Vetting records use the VH, VD and VT codes. The ACB vetting detail writes 8-digit
		// dates, and a two-character column holds the first two letters of the bank name.
		List<String> acb = export(new ExportUtil(), "ACB", "FixedFields", report("VET"));
		assertEquals(5, acb.size());
		assertEquals(asList("VH", "", "20240301", "20240305", "C001", "", "SDV", ""), cut(acb.get(0), "2,8,8,8,5,4,4,169"));
		assertEquals(asList("VD", "051001", "", "", "", "051001", "ACC1", "1", "00000010050", "20240305", "", "", "", "", "",
		        "Name 1", "Reason 1", "", "AB", "", "", ""),
		        cut(acb.get(1), "2,6,11,4,6,6,11,1,11,8,2,1,2,1,30,30,30,6,2,12,20,8"));
		assertEquals(asList("VT", "", "3", "", "", ""), cut(acb.get(4), "2,8,15,15,15,153"));

		List<String> global = export(new ExportUtil(), "Global", "FixedFields", report("VET"));
		assertEquals(5, global.size());
		assertEquals(asList("VH", "C001", "Acme Ltd", "20240301", "20240305", "SDV", "", "", "", ""),
		        cut(global.get(0), "2,20,70,8,8,4,180,20,20,20"));
		List<String> detail = cut(global.get(1), "2,11,9,8,8,1,16,35,34,15,11,2,30,113,50,50,50");
		assertEquals(asList("VD", "501", "1", "", "20240305", "C", "0000000000100.50"), detail.subList(0, 7));
		assertEquals(asList("", "Owner 1", "051001", "BIC1", "R1", "Reason 1", "EFT", "SUB", "UNPAID", ""),
		        detail.subList(7, 17));
		// The Global vetting trailer only counts the rows, 3; its other fields stay blank.
		assertEquals(asList("VT", "3", "", "", ""), cut(global.get(4), "2,6,15,15,254"));
	}

	@Test
	public void everyReportLayoutOfExportUtilsReadsExistingGetters() throws Exception {
		for (String[] kind : new String[][] { { "SA", "UNPAID" }, { "ACB", "UNPAID" }, { "Global", "UNPAID" },
		        { "ACB", "VET" }, { "Global", "VET" } }) {
			// Each ExportUtils report layout must match ExportUtil line for line on the same
			// input, and the message names the failing format.
			assertEquals(kind[0], export(new ExportUtil(), kind[0], "FixedFields", report(kind[1])),
			        exportWithExportUtils(kind[0], report(kind[1])));
		}
	}

	// Slip: amounts were parsed as Float, so 999999.99 was exported as 1000000.00.
	@Test
	public void reportAmountsKeepTheirCents() throws Exception {
		for (boolean viaExportUtil : new boolean[] { true, false }) {
			// The credit is rebuilt before each export because an export writes into the objects
			// it is given.
			CreditTransactionTO big = credit(1, "Payment", "U", "C", "999999.99", "ABSA");
			List<String> acb = viaExportUtil ? export(new ExportUtil(), "ACB", "FixedFields", report("UNPAID", big))
			        : exportWithExportUtils("ACB", report("UNPAID", big));
			// 999999.99 in cents is 00099999999 over 11 digits in the detail and consolidated
			// records and 000099999999 over 12 in the trailer, so no cent is lost.
			assertEquals("00099999999", cut(acb.get(1), ACB_DETAIL).get(8));
			assertEquals("00099999999", cut(acb.get(2), ACB_CONSOLIDATED).get(8));
			assertEquals("000099999999", cut(acb.get(3), ACB_TRAILER).get(10));

			big = credit(1, "Payment", "U", "C", "999999.99", "ABSA");
			List<String> sa = viaExportUtil ? export(new ExportUtil(), "SA", "FixedFields", report("UNPAID", big))
			        : exportWithExportUtils("SA", report("UNPAID", big));
			// The SA detail keeps the decimal form within 16 characters: 0000000999999.99.
			assertEquals("0000000999999.99", cut(sa.get(1), SA_DETAIL).get(8));
		}
	}
}
