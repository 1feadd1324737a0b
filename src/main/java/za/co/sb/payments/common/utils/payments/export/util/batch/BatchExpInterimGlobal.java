/*
 * Builds the text of an interim audit batch export with one record per line: a header tagged SB,
 * then for each batch instruction a contra record tagged SC followed by one detail record tagged
 * SD per transaction, and finally a trailer tagged ST with rejected and accepted counts.
 * createExport chooses between the standard layouts and the OT layouts, which are used when the
 * instrument classification is InterAccountTransfer. createCollectionExport writes the collection
 * layouts. Each record method appends its fields through the ExportUtils filler helpers, each with
 * a fixed size argument, and puts the delimiter chosen at construction after each field. The only
 * state shared between calls is that output mode and the two flags that decide whether detail
 * records fetch pay alert text.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.HashMap;

import za.co.sb.payments.common.utils.payments.export.util.ExportUtil;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstructionDetailsTO;
import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * One instance holds the output mode and the pay alert flags, and every record method reads them.
 * Create a new instance for each export, or call setCSVFile before building records, so that every
 * record is built in the same mode.
 */
public class BatchExpInterimGlobal implements ExportReportTemplate {

	/**
	 * Serves as the delimiter in fixed-width mode, as the value written for null text in the
	 * collection layouts, and as the input to some trailing fillers.
	 */
	private static final String NO_SPACE = "";
	/**
	 * The filler character for every field, and the only content of blank columns such as the
	 * vetting name.
	 */
	private static final String SPACE = " ";
	/**
	 * Gives a four-digit year, two-digit month and two-digit day with no separators, so a
	 * formatted date is exactly eight characters long and matches the size 8 passed for the date
	 * fields.
	 */
	private static final String YYYY_M_MDD = "yyyyMMdd";
	/**
	 * The category that status lookups pass to RetrieveStatusUtility together with the
	 * transaction's status code.
	 */
	private static final String CVATRANSACTIONSTATUS = "cvatransactionstatus";

	/**
	 * Stays true until setCSVFile(false) runs, and is read through isCSVFile() to choose how BVA
	 * pay code info is wrapped.
	 */
	private boolean isCSVFileReport = true;
	/**
	 * Appended after the fields. A comma gives CSV columns, and the empty string makes the fields
	 * abut, so that only their sizes separate them.
	 */
	private String delimeter = ",";
	/**
	 * When this flag or manageOrderFap is true, detail records fetch a pay alert description; when
	 * both are false, the pay alert column is written empty.
	 */
	private boolean payAlertFap = false;
	private boolean manageOrderFap = false;	
	/**
	 * Used as the filler for the OT contra amount, and written over beneficiary names and codes
	 * for inter-account transfers.
	 */
	private static final String ZERO = "0";
	
	public boolean isCSVFile() {
		return isCSVFileReport;
	}

	/**
	 * Sets the delimiter and the flag together so they cannot disagree. Calling with true restores
	 * the comma, so the mode can be switched back after construction. Only the separators and the
	 * BVA wrapping change; the field sizes stay the same.
	 */
	public void setCSVFile(final boolean isCSVFile) {
		if (isCSVFile) {
			this.delimeter = ",";
		} else {
			this.delimeter = NO_SPACE;
		}
		this.isCSVFileReport = isCSVFile;
	}

	/**
	 * Any file type other than "csv" in any letter case switches to fixed-width mode. That
	 * includes null, because equalsIgnoreCase returns false for a null argument. A "CSV" file type
	 * keeps the comma default.
	 */
	public BatchExpInterimGlobal(boolean payAlertFap,boolean manageOrderFap,final String fileType) {
		if (!"csv".equalsIgnoreCase(fileType)) {
			this.setCSVFile(false);
		}
		this.payAlertFap = payAlertFap;
		this.manageOrderFap = manageOrderFap;
	}

	/**
	 * Builds the standard SC record. It holds the instruction key (empty when null), type D, debit
	 * account, account name, sort code, BIC, the report's payment type, debit currency, the sum of
	 * the transaction amounts, then an optional BVA column and a blank tail.
	 */
	@Override
	public String generateExportContra(final IARBatchInstructionDetailsTO contra,
			final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersAfterString("SC", SPACE, 2));
		sbuf.append(delimeter);
		// 2 CONTRA REFERENCE numeric
		sbuf.append(
				ExportUtils.appendFillersBeforeString(contra.getInstructionKey() != null ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
		sbuf.append(delimeter);
		// 3 BENEFICIARY TYPE character
		sbuf.append(ExportUtils.appendFillersAfterString("D", SPACE, 1));
		sbuf.append(delimeter);
		// 4 DEBIT ACCOUNTNUMBER numeric ; left filled
		sbuf.append(ExportUtils.appendFillersBeforeString(contra.getFromAccount(), SPACE, 13));
		sbuf.append(delimeter);
		// 5 BENEFICIARY NAME Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getFromAccountName(), SPACE, 35));
		sbuf.append(delimeter);
		// 6 BRANCH CODE numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(contra.getSortCode(), SPACE, 15));
		sbuf.append(delimeter);
		// 7 BIC SWIFT CODE
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getCreditBICSwift(), SPACE, 11));
		sbuf.append(delimeter);
		// 8 PAYMENT TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getPaymentType(), SPACE, 35));
		sbuf.append(delimeter);
		// 9 DEBIT ACCOUNT CURRENCY
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getDebitAccCurrency(), SPACE, 3));
		sbuf.append(delimeter);

		// 10 TOTAL AMOUNT of the transactions
		BigDecimal total = new BigDecimal("0");
		// A null transaction list leaves the total at zero, and a null amount adds zero. Example:
		// amounts 100.50, null and 20 give 120.50, because BigDecimal addition keeps the larger
		// scale of its operands.
		if (contra.getBatchInstrTxnDetailsTO() != null) {
			for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
				total = total.add(trans.getAmount() != null ? trans.getAmount() : new BigDecimal("0"));
			}
		}

		sbuf.append(ExportUtils.appendFillersBeforeString(total.toString(), SPACE, 15));
		sbuf.append(delimeter);

		// The BVA column exists only when the instruction carries pay code info: CSV mode wraps it
		// with wrapCSVtext and fixed-width mode with wrapCSVString. When the info is null, neither
		// a value nor a delimiter is written, so the record has one column fewer.
		if (this.isCSVFile() && contra.getBvaInstructionPayCodeInfo() != null) {
			sbuf.append(ExportUtils.wrapCSVtext(contra.getBvaInstructionPayCodeInfo()));
			sbuf.append(delimeter);
		} else if (contra.getBvaInstructionPayCodeInfo() != null) {
			sbuf.append(ExportUtils.wrapCSVString(contra.getBvaInstructionPayCodeInfo()));
			sbuf.append(delimeter);
		}
		// Space filling
		final int arbitraryValue = 194;
		// Trailing filler of 194 - 35 = 159, appended after the last delimiter.
		sbuf.append(ExportUtils.appendFillersAfterString(NO_SPACE, SPACE, arbitraryValue - 35));
		return sbuf.toString();
	}

	/**
	 * Builds the SC record for the InterAccountTransfer layout. Unlike generateExportContra, it
	 * gives the account size 34 instead of 13 and places the sort code and BIC before the account
	 * name. It also takes the amount from the instruction's display amount instead of summing
	 * transactions, adds the debit reference, and never writes a BVA column.
	 */
	public String generateExportContraOT(final IARBatchInstructionDetailsTO contra) {
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersAfterString("SC", SPACE, 2));
		sbuf.append(delimeter);
		// 2 CONTRA REFERENCE numeric
		sbuf.append(
				ExportUtils.appendFillersBeforeString(contra.getInstructionKey() != null ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
		sbuf.append(delimeter);
		// 3 BENEFICIARY TYPE character
		sbuf.append(ExportUtils.appendFillersAfterString("D", SPACE, 1));
		sbuf.append(delimeter);
		// 4 DEBIT ACCOUNTNUMBER numeric ; left filled
		sbuf.append(ExportUtils.appendFillersBeforeString(contra.getFromAccount(), SPACE, 34));
		sbuf.append(delimeter);
		// 5 BRANCH CODE numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(contra.getSortCode(), SPACE, 15));
		sbuf.append(delimeter);
		// 6 BIC SWIFT CODE
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getCreditBICSwift(), SPACE, 11));
		sbuf.append(delimeter);
		// 7 DEBIT ACCOUNT NAME Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getFromAccountName(), SPACE, 35));
		sbuf.append(delimeter);
		// 8 DEBIT ACCOUNT CURRENCY
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getDebitAccCurrency(), SPACE, 3));
		// The amount that follows calls toString on getDisplayAmount directly, so the instruction
		// must carry a display amount; unlike the other numeric fields, it is filled with ZERO
		// instead of SPACE.
		sbuf.append(delimeter);

		// 9 AMOUNT zero filled
		sbuf.append(ExportUtils.appendFillersBeforeString(contra.getDisplayAmount().toString(), ZERO, 15));
		sbuf.append(delimeter);
		
		// 10 DEBIT REFERENCE
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getDebitRef(), SPACE, 35));
		sbuf.append(delimeter);

		// Space filling
		final int arbitraryValue = 188;
		// Trailing filler of 188 - 35 = 153.
		sbuf.append(ExportUtils.appendFillersAfterString(NO_SPACE, SPACE, arbitraryValue - 35));
		return sbuf.toString();
	}

	/**
	 * Builds the standard SD record for one transaction. Besides transaction fields, it reads the
	 * owning instruction's domestic, FX and service level values to derive the beneficiary type
	 * and the RTGS indicator.
	 */
	@Override
	public String generateExportDetail(final IARBatchInstrTxnDetailsTO trans, final IARBatchInstructionDetailsTO contra) {
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersAfterString("SD", SPACE, 2));
		sbuf.append(delimeter);
		// 2 TRANSACTION REFERENCE numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getTransactionId() != null ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
		sbuf.append(delimeter);
		// 3 BENEFICIARY ACCOUNTNUMBER Alpha Numeric left filled
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getAccountNumber(), SPACE, 34));
		sbuf.append(delimeter);
		// 4 BENEFICIARY SWIFT BIC CODE Alpha Numeric left filled
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBic(), SPACE, 11));
		sbuf.append(delimeter);
		// 5 BENEFICIARY BRANCH CODE character right filled
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getSortCode(), SPACE, 15));
		sbuf.append(delimeter);
		// 6 BENEFICIARY NAME
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryName(), SPACE, 35));
		sbuf.append(delimeter);

		// 7 BENEFICIARY TYPE (D/F)
		String benType = "F";
		// The type is D only when the instruction is domestic and has no FX conversion, both
		// compared ignoring case. Any other combination, including null from either getter, gives
		// F.
		if ("domestic".equalsIgnoreCase(contra.getDomesticCrossBorder()) && "no".equalsIgnoreCase(contra.getFxConversion())) {
			benType = "D";
		}
		sbuf.append(ExportUtils.appendFillersAfterString(benType, SPACE, 1));
		sbuf.append(delimeter);
		// 8 BENEFICIARY CODE character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryCode(), SPACE, 16));
		sbuf.append(delimeter);
		// 9 BENEFICIARY REFERENCE Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryReference(), SPACE, 35));
		sbuf.append(delimeter);
		// 10 AMOUNT numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getAmount() != null ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
		sbuf.append(delimeter);
		// 11 CURRENCY character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getCurrency(), SPACE, 3));
		sbuf.append(delimeter);
		// 12 TRANSACTION STATUS character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 2));
		sbuf.append(delimeter);

		// A non-null status is looked up under the cvatransactionstatus category. If the lookup
		// throws any exception, the raw status code is written in its place, so a failed lookup
		// never aborts the export. A null status skips the lookup and passes null to the filler.
		if (trans.getStatus() != null) {
			try {
				// 13 TRANSACTION STATUS DESCRIPTION
				sbuf.append(ExportUtils.appendFillersAfterString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()),
						SPACE, 52));
			} catch (final Exception e) {
				sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
			}
		} else {
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
		}

		sbuf.append(delimeter);
		// Pay alert content
		String payAlerts = "";
		// Always false here, and passed through to fetchPayAlertDescriptionForBatch.
		final boolean finalAudit = false;
		// Both branches write a size-40 column followed by a delimiter, so the column count is the
		// same whether pay alerts are enabled or not. A new ExportUtil is created for each
		// transaction that needs the description.
		if (!payAlertFap && !manageOrderFap) {
			sbuf.append(ExportUtils.appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		} else {
			final ExportUtil export = new ExportUtil();
			payAlerts = export.fetchPayAlertDescriptionForBatch(trans,finalAudit);
			sbuf.append(ExportUtils.appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		}
		
		// 14 RTGS INDICATOR
		String rtgsInd = "N";
		// Y only for a service level of urgent in any letter case; a null service level gives N.
		if (contra.getServiceLevel() != null && contra.getServiceLevel().equalsIgnoreCase("urgent")) {
			rtgsInd = "Y";
		}
		sbuf.append(ExportUtils.appendFillersAfterString(rtgsInd, SPACE, 1));
		sbuf.append(delimeter);	
		
		// The same optional BVA column as in the contra record, but using the transaction's own
		// pay code info. When that info is null, this record also loses a column.
		if (this.isCSVFile() && trans.getBvaTransactionpayCodeInfo() != null) {
			sbuf.append(ExportUtils.wrapCSVtext(trans.getBvaTransactionpayCodeInfo()));
			sbuf.append(delimeter);
		} else if (trans.getBvaTransactionpayCodeInfo() != null) {
			sbuf.append(ExportUtils.wrapCSVString(trans.getBvaTransactionpayCodeInfo()));
			sbuf.append(delimeter);
		}
		// Space filling
		final int arbitraryValue = 213;
		// Trailing filler of 213 - 159 = 54.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 159));
		// End Of Line
		return sbuf.toString();
	}

	/**
	 * Builds the SD record for the InterAccountTransfer layout. It follows the field order of
	 * generateExportDetail up to the RTGS indicator, but the name gets size 40, the type is always
	 * C, the status code gets size 5, and no BVA column follows. When called from createExport,
	 * the name and beneficiary code already hold 0.
	 */
	public String generateExportDetailOT(final IARBatchInstrTxnDetailsTO trans, final IARBatchInstructionDetailsTO contra) {
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersAfterString("SD", SPACE, 2));
		sbuf.append(delimeter);
		// 2 TRANSACTION REFERENCE numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getTransactionId() != null ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
		sbuf.append(delimeter);
		// 3 BENEFICIARY ACCOUNTNUMBER Alpha Numeric left filled
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getAccountNumber(), SPACE, 34));
		sbuf.append(delimeter);
		// 4 BENEFICIARY SWIFT BIC CODE Alpha Numeric left filled
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBic(), SPACE, 11));
		sbuf.append(delimeter);
		// 5 BENEFICIARY BRANCH CODE character right filled
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getSortCode(), SPACE, 15));
		sbuf.append(delimeter);
		// 6 BENEFICIARY NAME
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryName(), SPACE, 40));
		sbuf.append(delimeter);

		// 7 BENEFICIARY TYPE
		final String benType = "C";
		sbuf.append(ExportUtils.appendFillersAfterString(benType, SPACE, 1));
		sbuf.append(delimeter);
		// 8 BENEFICIARY CODE character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryCode(), SPACE, 16));
		sbuf.append(delimeter);
		// 9 BENEFICIARY REFERENCE Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryReference(), SPACE, 35));
		sbuf.append(delimeter);
		// 10 AMOUNT numeric
		sbuf.append(ExportUtils.appendFillersBeforeString(trans.getAmount() != null ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
		sbuf.append(delimeter);
		// 11 CURRENCY character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getCurrency(), SPACE, 3));
		sbuf.append(delimeter);
		// 12 TRANSACTION STATUS character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 5));
		sbuf.append(delimeter);

		// The status description column: it uses the same lookup and the same raw-code fallback as
		// the standard detail record.
		if (trans.getStatus() != null) {
			try {
				// 13 TRANSACTION STATUS DESCRIPTION
				sbuf.append(ExportUtils.appendFillersAfterString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()),
						SPACE, 52));
			} catch (final Exception e) {
				sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
			}
		} else {
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
		}

		sbuf.append(delimeter);
		// Pay alert content
		final boolean finalAudit = false;
		String payAlerts = NO_SPACE;
		// The pay alert column keeps the same size and delimiter whichever flag branch runs.
		if (!payAlertFap && !manageOrderFap) {
			sbuf.append(ExportUtils.appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		} else {
			final ExportUtil export = new ExportUtil();
			payAlerts = export.fetchPayAlertDescriptionForBatch(trans,finalAudit);
			sbuf.append(ExportUtils.appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		}
		
		// 14 RTGS INDICATOR
		String rtgsInd = "N";
		// As in the standard detail record: Y only when the service level is urgent, ignoring
		// case.
		if (contra.getServiceLevel() != null && contra.getServiceLevel().equalsIgnoreCase("urgent")) {
			rtgsInd = "Y";
		}
		sbuf.append(ExportUtils.appendFillersAfterString(rtgsInd, SPACE, 1));
		sbuf.append(delimeter);

		// Space filling
		final int arbitraryValue = 224;
		// Trailing filler of 224 - 170 = 54, with no delimiter after it.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 170));
		// End Of Line
		return sbuf.toString();
	}

	/**
	 * Builds the standard SB record from the report object alone: customer, user names,
	 * instruction group key, file name, creation date, payment type, and blank vetting and comment
	 * columns.
	 */
	@Override
	public String generateExportHeader(final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		// A new formatter is built on each call, so no SimpleDateFormat instance is shared between
		// calls.
		final SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("SB", SPACE, 2));
		sbuf.append(delimeter);
		// 2 CUSTOMER NUMBER
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerId(), SPACE, 20));
		sbuf.append(delimeter);
		// 3 CUSTOMER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerName(), SPACE, 70));
		sbuf.append(delimeter);
		// 4 CAPTURER USER REFERENCE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerId(), SPACE, 30));
		sbuf.append(delimeter);
		// 5 CAPTURER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerName(), SPACE, 30));
		sbuf.append(delimeter);
		// 6 AUTHORISER(S) USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuthorisers(), SPACE, 30));
		sbuf.append(delimeter);
		// 7 FINAL AUTHORISER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getFinalAuthoriser(), SPACE, 30));
		sbuf.append(delimeter);
		// 8 AUDITOR USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuditor(), SPACE, 30));
		sbuf.append(delimeter);
		// 9 EDITING USER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getEditingUser(), SPACE, 30));
		sbuf.append(delimeter);
		// 10 INSTRUCTION REFERENCE
		sbuf.append(ExportUtils.appendFillersBeforeString(interimAuditBatchDetailsReportTO.getInstructionGroupKey(), SPACE, 19));
		sbuf.append(delimeter);
		// 11 FILE NAME
		sbuf.append(ExportUtils.appendFillersBeforeString(interimAuditBatchDetailsReportTO.getFileName() != null ? interimAuditBatchDetailsReportTO.getFileName() : NO_SPACE, SPACE, 35));
		// The creation date that follows is written as eight digits, year then month then day, or
		// as an empty value when null.
		sbuf.append(delimeter);
		// 12 DATE CREATED
		sbuf.append(ExportUtils.appendFillersBeforeString(
				interimAuditBatchDetailsReportTO.getDateCreated() != null ? formatter.format(interimAuditBatchDetailsReportTO.getDateCreated()) : NO_SPACE,
				SPACE, 8));
		// The vetting name and the instruction comments carry no data; both are filled from SPACE
		// only.
		sbuf.append(delimeter);
		// 13 VETTING NAME
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 30));
		sbuf.append(delimeter);
		// 14 PAYMENT TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getPaymentType(), SPACE, 35));
		sbuf.append(delimeter);
		// 15 INSTRUCTION COMMENTS
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 35));
		sbuf.append(delimeter);
		// 16 SPACE FILLING SPACE UPTO 187
		final int arbitraryValue = 222;
		// Trailing filler of 222 - 35 = 187, with no delimiter after it.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 35));

		return sbuf.toString();
	}

	/**
	 * Builds the SB record for the InterAccountTransfer layout. It adds transfer type and status
	 * columns, and it omits the file name, payment type and instruction comments found in the
	 * standard header.
	 */
	public String generateExportHeaderOT(final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		final SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("SB", SPACE, 2));
		sbuf.append(delimeter);
		
		// Customer number, name and status are written only for a BVA call. Without it, these
		// three columns and their delimiters are absent, so every later column in this record
		// moves three places to the left.
		if (interimAuditBatchDetailsReportTO.isBvaCall()) {
			// 2 CUSTOMER NUMBER
			sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerId(), SPACE, 20));
			sbuf.append(delimeter);
			// 3 CUSTOMER NAME
			sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerName(), SPACE, 70));
			sbuf.append(delimeter);
			// 4 Customer status
			sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerStatus(), SPACE, 50));
			sbuf.append(delimeter);
		}
		// 4 CAPTURER USER REFERENCE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerId(), SPACE, 30));
		sbuf.append(delimeter);
		// 5 CAPTURER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerName(), SPACE, 30));
		sbuf.append(delimeter);
		// 6 AUTHORISER(S) USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuthorisers(), SPACE, 30));
		sbuf.append(delimeter);
		// 7 FINAL AUTHORISER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getFinalAuthoriser(), SPACE, 30));
		sbuf.append(delimeter);
		// 8 AUDITOR USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuditor(), SPACE, 30));
		sbuf.append(delimeter);
		// 9 EDITING USER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getEditingUser(), SPACE, 30));
		// The transfer type and the report status that follow have no counterpart in the standard
		// header.
		sbuf.append(delimeter);
		
		// TRANSFER TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getTransferType(), SPACE, 35));
		sbuf.append(delimeter);
		
		// 10 INSTRUCTION REFERENCE
		sbuf.append(ExportUtils.appendFillersBeforeString(interimAuditBatchDetailsReportTO.getInstructionGroupKey(), SPACE, 19));
		sbuf.append(delimeter);
		// STATUS
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getStatus(), SPACE, 50));
		sbuf.append(delimeter);
		
		// 12 DATE CREATED
		sbuf.append(ExportUtils.appendFillersBeforeString(
				interimAuditBatchDetailsReportTO.getDateCreated() != null ? formatter.format(interimAuditBatchDetailsReportTO.getDateCreated()) : NO_SPACE,
				SPACE, 8));
		sbuf.append(delimeter);
		
		// 13 VETTING NAME
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 30));
		sbuf.append(delimeter);
		// Space filling
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 250));
		sbuf.append(delimeter);
		// Space filling
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 47));

		return sbuf.toString();
	}

	/**
	 * Builds the ST record from counts already converted to strings. Example: 2 rejected and 3
	 * accepted are written as "2" and "3", each given size 6 by the filler helper.
	 */
	@Override
	public String generateExportTrailer(final String totalRejected, final String totalAccepted) {
		final StringBuilder sbuf = new StringBuilder();

		// 1 line header
		sbuf.append(ExportUtils.appendFillersAfterString("ST", SPACE, 2));
		sbuf.append(delimeter);
		// 2 Total Rejected numeric;space filled
		sbuf.append(ExportUtils.appendFillersBeforeString(totalRejected, SPACE, 6));
		sbuf.append(delimeter);
		// 3 Total Accepted numeric;space filled
		sbuf.append(ExportUtils.appendFillersBeforeString(totalAccepted, SPACE, 6));
		sbuf.append(delimeter);
		// 4 Space filling
		final int arbitraryValue = 286;
		// Trailing filler of 286 - 8 = 278.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 8));
		return sbuf.toString();
	}

	/**
	 * Returns an empty string; the export builders in this class do not add it to their output.
	 */
	@Override
	public String generateExportTransaction() {
		final StringBuilder sbuf = new StringBuilder();
		return sbuf.toString();
	}

	/**
	 * Assembles a whole payment export into one string. Every record except the trailer is
	 * followed by a line feed. The classification decides whether the OT or the standard record
	 * methods build the header, contra and detail lines; both branches end with the same trailer
	 * method.
	 */
	@Override
	public String createExport(final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		final StringBuilder sbuf = new StringBuilder();
		// Each detail record written adds one to maxTransCount and adds countRejected's result for
		// its status to totalRejected; the trailer reports accepted as the difference. Example: 5
		// details, 2 of them counted as rejected, give 2 rejected and 3 accepted.
		int totalRejected = 0;
		int maxTransCount = 0;
		// An exact, case-sensitive match. A null classification, or any other value, takes the
		// standard layout in the else branch.
		if ("InterAccountTransfer".equals(interimAuditBatchDetailsReportTO.getInstrumentClassification())) {
			// A null instruction list skips the overwrite here, and later yields a header followed
			// directly by a trailer with 0 and 0.
			if (interimAuditBatchDetailsReportTO.getBatchInstructionDetails() != null) {
				for (IARBatchInstructionDetailsTO instruction : interimAuditBatchDetailsReportTO.getBatchInstructionDetails()) {
					// This loop overwrites the beneficiary name and code with "0" on the caller's
					// own transaction objects, so the change stays visible after this method
					// returns. An instruction without a transaction list is skipped.
					if (instruction.getBatchInstrTxnDetailsTO() != null) {
						for (IARBatchInstrTxnDetailsTO transaction : instruction.getBatchInstrTxnDetailsTO()) {
							transaction.setBeneficiaryName(ZERO);
							transaction.setBeneficiaryCode(ZERO);
						}
					}
				}
			}
			// The header and details are built only after the overwrite loop, so every OT detail
			// record shows 0 for name and beneficiary code.
			sbuf.append(this.generateExportHeaderOT(interimAuditBatchDetailsReportTO));
			sbuf.append("\n");
			if (interimAuditBatchDetailsReportTO.getBatchInstructionDetails() != null) {
				
				// Tracks per instruction key whether it repeats and the last position it appears at
				final class ManyToOneCheckClass {
					boolean manyToOne;
					long lastIndex;
				}
				HashMap<Long, ManyToOneCheckClass> manyToOneCheck = new HashMap<Long, ManyToOneCheckClass>();
				
				long index = 0;
				
				// First pass: for each instruction key, records whether that key was already seen
				// and the index where it occurs. A later occurrence replaces the entry, so the
				// final entry holds the last position. Example: keys 7, 9, 7 leave key 7 marked as
				// repeated with last index 2, and key 9 as not repeated with last index 1. A null
				// key is stored like any other, since HashMap accepts one.
				for (IARBatchInstructionDetailsTO beforeCheck : interimAuditBatchDetailsReportTO.getBatchInstructionDetails()) {
					ManyToOneCheckClass mapValue = new ManyToOneCheckClass();
					if (manyToOneCheck.containsKey(beforeCheck.getInstructionKey())) {
						mapValue.manyToOne = true;
						mapValue.lastIndex = index;
						manyToOneCheck.put(beforeCheck.getInstructionKey(), mapValue);
					} else {
						mapValue.manyToOne = false;
						mapValue.lastIndex = index;
						manyToOneCheck.put(beforeCheck.getInstructionKey(), mapValue);
					}
					index++;
				}
				// Reset so the second pass numbers positions the same way as the first.
				index = 0;
				for (IARBatchInstructionDetailsTO contra : interimAuditBatchDetailsReportTO.getBatchInstructionDetails()) {
					sbuf.append(this.generateExportContraOT(contra));
					sbuf.append("\n");
					// A contra record is written for every instruction; its details follow when
					// the key repeats or this is its last position. With keys 7, 9, 7, positions 0
					// and 2 pass through the repeated flag, and position 1 passes because its last
					// index is 1.
					if (manyToOneCheck.get(contra.getInstructionKey()).manyToOne || manyToOneCheck.get(contra.getInstructionKey()).lastIndex == index) {
						if (contra.getBatchInstrTxnDetailsTO() != null) {
							for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
								maxTransCount++;
								totalRejected += ExportUtils.countRejected(trans.getStatus());
								sbuf.append(this.generateExportDetailOT(trans, contra));
								sbuf.append("\n");
							}
						}
					}
					index++;
				}
			}
			// The trailer has no line feed after it, so the export ends with the ST record.
			sbuf.append(this.generateExportTrailer(String.valueOf(totalRejected), String.valueOf(maxTransCount - totalRejected)));
		} else {
			// Standard layout: header, then each instruction's contra followed by its details in
			// list order, then the trailer. Names and codes are not overwritten on this path.
			sbuf.append(this.generateExportHeader(interimAuditBatchDetailsReportTO));
			sbuf.append("\n");
			// A null instruction list gives a header followed directly by a trailer with 0 and 0.
			if (interimAuditBatchDetailsReportTO.getBatchInstructionDetails() != null) {
				for (IARBatchInstructionDetailsTO contra : interimAuditBatchDetailsReportTO.getBatchInstructionDetails()) {
					sbuf.append(this.generateExportContra(contra, interimAuditBatchDetailsReportTO));
					sbuf.append("\n");
					// An instruction without a transaction list writes its contra and no details.
					if (contra.getBatchInstrTxnDetailsTO() != null) {
						for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
							maxTransCount++;
							totalRejected += ExportUtils.countRejected(trans.getStatus());
							sbuf.append(this.generateExportDetail(trans, contra));
							sbuf.append("\n");
						}
					}
				}
			}
			// The counts cover only the detail records actually written.
			sbuf.append(this.generateExportTrailer(String.valueOf(totalRejected), String.valueOf(maxTransCount - totalRejected)));
		}
		return sbuf.toString();
	}

	
	/**
	 * Builds the collection SC record. It follows generateExportContra's order with type C and no
	 * BVA column. Every nullable value falls back to the empty string, and every field, numeric
	 * ones included, goes through the after-filler.
	 */
	@Override
	public String generateExportCollectionContra(final IARBatchInstructionDetailsTO contra, final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		
		final StringBuilder sbuf = new StringBuilder();
		
		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("SC", SPACE, 2));
		sbuf.append(delimeter);
		
		// 2 CONTRA REFERENCE numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getInstructionKey() != null ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
		sbuf.append(delimeter);
		
		// 3 BENEFICIARY TYPE character
		sbuf.append(ExportUtils.appendFillersAfterString("C", SPACE, 1));
		sbuf.append(delimeter);
		
		// 4 CREDITOR ACCOUNTNUMBER numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getFromAccount() != null ? contra.getFromAccount() : NO_SPACE, SPACE, 13));
		sbuf.append(delimeter);
		
		// 5 CREDITOR NAME Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getFromAccountName() != null ? contra.getFromAccountName() : NO_SPACE, SPACE, 35));
		sbuf.append(delimeter);
		
		// 6 BRANCH CODE numeric
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getSortCode() != null ? contra.getSortCode() : NO_SPACE, SPACE, 15));
		sbuf.append(delimeter);
		
		// 7 BIC SWIFT CODE
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getCreditBICSwift() != null ? contra.getCreditBICSwift() : NO_SPACE, SPACE, 11));
		sbuf.append(delimeter);
		
		// 8 PAYMENT TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getPaymentType() != null ? interimAuditBatchDetailsReportTO.getPaymentType() : NO_SPACE, SPACE, 35));
		sbuf.append(delimeter);
		
		// 9 CURRENCY
		sbuf.append(ExportUtils.appendFillersAfterString(contra.getDebitAccCurrency() != null ? contra.getDebitAccCurrency() : NO_SPACE, SPACE, 3));
		sbuf.append(delimeter);
		
		// 10 TOTAL AMOUNT of the transactions
		BigDecimal total = new BigDecimal("0");
		// A null transaction list or a null amount contributes zero, so a contra with no
		// transactions shows 0.
		if (contra.getBatchInstrTxnDetailsTO() != null) {
			for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
				total = total.add(trans.getAmount() != null ? trans.getAmount() : new BigDecimal("0"));
			}
		}
		
		// The total goes through the after-filler here, whereas the standard contra uses the
		// before-filler for the same value.
		sbuf.append(ExportUtils.appendFillersAfterString(total.toString(), SPACE, 15));
		sbuf.append(delimeter);
		
		// Space filling
		final int arbitraryValue = 194;
		sbuf.append(ExportUtils.appendFillersAfterString(NO_SPACE, SPACE, arbitraryValue - 35));
		// replaceAll removes line feeds from the record. Values that contain line breaks therefore
		// cannot split it, since createCollectionExport adds its own line feed after each record.
		// Carriage returns are left in place.
		return sbuf.toString().replaceAll("\n", "");
		
	}

	/**
	 * Builds the collection SD record from the transaction, its instruction's NIB flag and the
	 * report's debtor type. It adds tracking period, response date and response description
	 * columns, and it writes no pay alert, RTGS or BVA column.
	 */
	@Override
	public String generateExportCollectionDetail(final IARBatchInstrTxnDetailsTO trans, final IARBatchInstructionDetailsTO contra, final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		
		final StringBuilder sbuf = new StringBuilder();
		
		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("SD", SPACE, 2));
		sbuf.append(delimeter);
		
		// 2 TRANSACTION REFERENCE numeric
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getTransactionId() != null ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
		sbuf.append(delimeter);
		
		// 3 DEBTOR ACCOUNTNUMBER Alpha Numeric left filled
		if(contra.getNibVisible()){
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getNib(), SPACE, 24));
			sbuf.append(delimeter);
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getNuit(), SPACE, 11));
			sbuf.append(delimeter);
			sbuf.append(ExportUtils.appendFillersBeforeString(trans.getMandateID(), SPACE, 25));
			sbuf.append(delimeter);
		}else{
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getAccountNumber() != null ? trans.getAccountNumber() : NO_SPACE, SPACE, 34));
			sbuf.append(delimeter);
			
			// 4 DEBTOR SWIFT BIC CODE Alpha Numeric left filled
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getBic() != null ? trans.getBic() : NO_SPACE, SPACE, 11));
			sbuf.append(delimeter);
			
			// 5 DEBTOR BRANCH CODE character right filled
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getSortCode() != null ? trans.getSortCode() : NO_SPACE, SPACE, 15));
			sbuf.append(delimeter);
		}
		
		// 6 DEBTOR NAME
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryName() != null ? trans.getBeneficiaryName() : NO_SPACE, SPACE, 35));
		// The debtor type that follows comes from the report object, so every detail record in one
		// export shares it.
		sbuf.append(delimeter);
		
		// 7 DEBTOR TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getDebtorType() != null ? interimAuditBatchDetailsReportTO.getDebtorType(): NO_SPACE, SPACE, 1));
		sbuf.append(delimeter);
		
		// 8 BENEFICIARY CODE character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryCode() != null ? trans.getBeneficiaryCode() : NO_SPACE, SPACE, 16));
		sbuf.append(delimeter);
		
		// 9 BENEFICIARY REFERENCE Alpha Numeric
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getBeneficiaryReference() != null ? trans.getBeneficiaryReference() : NO_SPACE, SPACE, 35));
		sbuf.append(delimeter);
		
		// 10 AMOUNT numeric
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getAmount() != null ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
		sbuf.append(delimeter);
		
		// 11 CURRENCY character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getCurrency() != null ? trans.getCurrency() : NO_SPACE, SPACE, 3));
		sbuf.append(delimeter);
		
		// 12 TRACKING PERIOD
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getTrackingPeriod() != null ? trans.getTrackingPeriod() : NO_SPACE, SPACE, 15));
		// The response date is written through its own toString, not through the eight-digit
		// formatter used for header dates.
		sbuf.append(delimeter);
		
		// 13 RESPONSE DATE
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getResponseDate() != null ? trans.getResponseDate().toString() : NO_SPACE, SPACE, 35));
		sbuf.append(delimeter);
		
		// 14 RESPONSE DESCRIPTION
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getResponseDescription() != null ? trans.getResponseDescription() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 15 TRANSACTION STATUS character
		sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus() != null ? trans.getStatus() : NO_SPACE, SPACE, 2));
		sbuf.append(delimeter);
		
		// The status description uses the same lookup and the same raw-code fallback as the
		// payment detail records.
		if (trans.getStatus() != null) {
			try {
				// 16 TRANSACTION STATUS DESCRIPTION
				sbuf.append(ExportUtils.appendFillersAfterString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()),
						SPACE, 52));
			} catch (final Exception e) {
				sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
			}
		} else {
			sbuf.append(ExportUtils.appendFillersAfterString(trans.getStatus(), SPACE, 52));
		}
		
		sbuf.append(delimeter);
		
		// 17 SPACE FILLING
		final int arbitraryValue = 220;
		// Trailing filler of 220 - 166 = 54.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 166));
		
		// End Of Line
		return sbuf.toString().replaceAll("\n", "");
	}

	/**
	 * Builds the collection SB record. It follows the standard header's order but swaps file name
	 * and date, null-checks every value, and writes the instruction comments.
	 */
	@Override
	public String generateExportCollectionHeader(final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		
		// A new formatter is built on each call, as in the other headers.
		final SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
		final StringBuilder sbuf = new StringBuilder();
		
		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("SB", SPACE, 2));
		sbuf.append(delimeter);
		
		// 2 CUSTOMER NUMBER
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerId() != null ? interimAuditBatchDetailsReportTO.getCustomerId() : NO_SPACE, SPACE, 20));
		sbuf.append(delimeter);
		
		// 3 CUSTOMER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCustomerName() != null ? interimAuditBatchDetailsReportTO.getCustomerName() : NO_SPACE, SPACE, 70));
		sbuf.append(delimeter);
		
		// 4 CAPTURER USER REFERENCE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerId() != null ? interimAuditBatchDetailsReportTO.getCapturerId() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 5 CAPTURER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getCapturerName() != null ? interimAuditBatchDetailsReportTO.getCapturerName() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 6 AUTHORISER(S) USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuthorisers() != null ? interimAuditBatchDetailsReportTO.getAuthorisers() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 7 FINAL AUTHORISER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getFinalAuthoriser() != null ? interimAuditBatchDetailsReportTO.getFinalAuthoriser() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 8 AUDITOR USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getAuditor() != null ? interimAuditBatchDetailsReportTO.getAuditor() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 9 EDITING USER USER NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getEditingUser() != null ? interimAuditBatchDetailsReportTO.getEditingUser() : NO_SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 10 INSTRUCTION REFERENCE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getInstructionGroupKey() != null ? interimAuditBatchDetailsReportTO.getInstructionGroupKey() : NO_SPACE, SPACE, 19));
		sbuf.append(delimeter);
		
		// 11 DATE CREATED
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getDateCreated() != null ? formatter.format(interimAuditBatchDetailsReportTO.getDateCreated()) : NO_SPACE, SPACE, 8));
		sbuf.append(delimeter);
		
		// 12 FILE NAME
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getFileName() != null ? interimAuditBatchDetailsReportTO.getFileName() : NO_SPACE, SPACE, 35));
		sbuf.append(delimeter);
		
		// 13 VETTING NAME
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, 30));
		sbuf.append(delimeter);
		
		// 14 PAYMENT TYPE
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getPaymentType() != null ? interimAuditBatchDetailsReportTO.getPaymentType() : NO_SPACE, SPACE, 35));
		// This header writes real instruction comments with size 250, where the standard header
		// writes a blank column of 35.
		sbuf.append(delimeter);
		
		// 15 INSTRUCTION COMMENTS
		sbuf.append(ExportUtils.appendFillersAfterString(interimAuditBatchDetailsReportTO.getInstractionComments() != null ? interimAuditBatchDetailsReportTO.getInstractionComments() : NO_SPACE, SPACE, 250));
		sbuf.append(delimeter);
		
		// 16 SPACE FILLING
		final int arbitraryValue = 257;
		// Trailing filler of 257 - 70 = 187, followed by a final delimiter, so in CSV mode this
		// header ends with a separator while the collection trailer does not.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 70));
		sbuf.append(delimeter);
		
		// Any line feed in the comments, names or other header values is removed here, which keeps
		// the header on a single line.
		return sbuf.toString().replaceAll("\n", "");
	}

	/**
	 * Builds the collection ST record. It matches the standard trailer except that the counts go
	 * through the after-filler, and any line feed is stripped.
	 */
	@Override
	public String generateExportCollectionTrailer(final String totalRejected, final String totalAccepted) {
		
		final StringBuilder sbuf = new StringBuilder();
		// 1 line header
		sbuf.append(ExportUtils.appendFillersBeforeString("ST", SPACE, 2));
		sbuf.append(delimeter);
		
		// 2 Total Rejected numeric;space filled
		sbuf.append(ExportUtils.appendFillersAfterString(totalRejected, SPACE, 6));
		sbuf.append(delimeter);
		
		// 3 Total Accepted numeric;space filled
		sbuf.append(ExportUtils.appendFillersAfterString(totalAccepted, SPACE, 6));
		sbuf.append(delimeter);
		
		// 4 Space filling
		final int arbitraryValue = 286;
		// Trailing filler of 286 - 8 = 278.
		sbuf.append(ExportUtils.appendFillersAfterString(SPACE, SPACE, arbitraryValue - 8));
		
		return sbuf.toString().replaceAll("\n", "");
	}

	/**
	 * Assembles a whole collection export: header, then each instruction's contra and its details,
	 * then the trailer. Unlike createExport, it has no InterAccountTransfer branch and does not
	 * overwrite names or codes.
	 */
	@Override
	public String createCollectionExport(final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO) {
		
		final StringBuilder sbuf = new StringBuilder();
		sbuf.append(this.generateExportCollectionHeader(interimAuditBatchDetailsReportTO));
		sbuf.append("\n");
		// Counted the same way as in createExport: one per detail written, with countRejected's
		// result added per status.
		int totalRejected = 0;
		int maxTransCount = 0;
		
		// A null instruction list gives a header followed directly by a trailer with 0 and 0.
		if (interimAuditBatchDetailsReportTO.getBatchInstructionDetails() != null) {
			for (IARBatchInstructionDetailsTO contra : interimAuditBatchDetailsReportTO.getBatchInstructionDetails()) {
				sbuf.append(this.generateExportCollectionContra(contra, interimAuditBatchDetailsReportTO));
				sbuf.append("\n");
				// An instruction without a transaction list writes its contra record only.
				if (contra.getBatchInstrTxnDetailsTO() != null) {
					for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
						maxTransCount++;
						totalRejected += ExportUtils.countRejected(trans.getStatus());
						sbuf.append(this.generateExportCollectionDetail(trans, contra, interimAuditBatchDetailsReportTO));
						sbuf.append("\n");
					}
				}
			}
		}
		
		// Accepted is the number of details minus the rejected tally. Example: 4 details and 1
		// rejected give 1 and 3.
		sbuf.append(this.generateExportCollectionTrailer(String.valueOf(totalRejected), String.valueOf(maxTransCount - totalRejected)));
		
		return sbuf.toString();
	}
	
	
}
