package za.co.sb.payments.common.utils.payments.export.util.batch;

import static za.co.sb.payments.common.utils.payments.export.util.batch.ExportUtils.appendFillersAfterString;
import static za.co.sb.payments.common.utils.payments.export.util.batch.ExportUtils.appendFillersBeforeString;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import za.co.sb.payments.common.utils.payments.export.util.ExportUtil;
import za.co.sb.payments.common.utils.payments.status.RetrieveStatusUtility;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstructionDetailsTO;
import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * Builds the batch audit export as one text block: a header record "SB", then for each instruction
 * a contra record "SC" followed by its detail records "SD", and finally a trailer record "ST".
 * Each field is padded to a fixed width. In CSV mode the fields are also separated by commas;
 * otherwise they run together as fixed-width columns.
 */
public class BatchExpFinalGlobal implements ExportReportTemplate {

    private static final String NO_SPACE = "";
    private static final String SPACE = " ";
    private static final String YYYY_M_MDD = "yyyyMMdd";
    private static final String CVATRANSACTIONSTATUS = "cvatransactionstatus";
    /**
     * The CSV flag and the delimiter must change together. Set them only through setCSVFile so the
     * two never disagree.
     */
    private boolean isCSVFileReport = true;
    private String delimeter = ",";
    private boolean payAlertFap = false;
    private boolean manageOrderFap = false;
	private static final String ZERO = "0";
    
    /**
     * Any fileType other than "csv" (any case), including null, switches to fixed-width output
     * with an empty delimiter. The two flags only decide whether pay alert descriptions are looked
     * up for the inter-account detail lines.
     */
    public BatchExpFinalGlobal(boolean payAlertFap, boolean manageOrderFap, String fileType) {
    	if(!"csv".equalsIgnoreCase(fileType))
        	this.setCSVFile(false);
    	this.payAlertFap = payAlertFap;
    	this.manageOrderFap = manageOrderFap;
    }
    
    public boolean isCSVFile() {
        return isCSVFileReport;
    }

    /**
     * Switching format here also resets the delimiter: a comma for CSV, an empty string for
     * fixed-width. Setting the flag any other way would leave stale separators in the output.
     */
    public void setCSVFile(boolean isCSVFile) {
    	if(isCSVFile)
    		delimeter = ",";
    	else
    		delimeter = NO_SPACE;
        this.isCSVFileReport = isCSVFile;
    }

    @Override
    public String generateExportContra(IARBatchInstructionDetailsTO contra, InterimAuditBatchDetailsReportTO instructionDetails) {
        StringBuilder sbuf = new StringBuilder();
        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("SC", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Instruction Key = 9
        sbuf.append(appendFillersBeforeString(contra.getInstructionKey() != null ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
        // End Instruction Key = 9
        sbuf.append(delimeter);
        // Start Transaction ID = 5
        sbuf.append(appendFillersBeforeString(contra.getTransactionId() != null ? contra.getTransactionId().toString() : NO_SPACE, SPACE, 5));
        // End Transaction ID = 5
        sbuf.append(delimeter);
        // Start "D" for Debit - Balance Indicator = 1
        sbuf.append(appendFillersAfterString("D", SPACE, 1));
        // End "D" for Debit - Balance Indicator = 1
        sbuf.append(delimeter);
        // Start Account Number = 34
        sbuf.append(appendFillersAfterString(contra.getFromAccount(), SPACE, 34));
        // end Account Number = 34
        sbuf.append(delimeter);
        // Start Sort Code = 15
        sbuf.append(appendFillersBeforeString((contra.getSortCode()), SPACE, 15));
        // ENd Sort Code = 15
        sbuf.append(delimeter);
        // Start BIC = 11
        sbuf.append(appendFillersAfterString((contra.getCreditBICSwift()), SPACE, 11));
        // End BIC = 11
        sbuf.append(delimeter);
        // Start Account Name = 35
        sbuf.append(appendFillersAfterString((contra.getFromAccountName()), SPACE, 35));
        // end Account Name = 35
        sbuf.append(delimeter);
        // Start Currency Code = 3
        sbuf.append(appendFillersAfterString((contra.getDebitAccCurrency()), SPACE, 3));
        // end Currency Code = 3
        sbuf.append(delimeter);
        // Start Total amount = 15
        BigDecimal total = new BigDecimal(0);

        // The contra total is recomputed from the detail amounts, not read from the instruction.
        // With BigDecimal the scale is kept, so 100.50 + 20 gives "120.50". A missing list leaves
        // the total at "0".
        if (contra.getBatchInstrTxnDetailsTO() != null) {
            for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
                total = total.add((trans.getAmount() != null) ? trans.getAmount() : new BigDecimal(0));
            }
        }
        sbuf.append(appendFillersBeforeString(total.toString(), SPACE, 15));
        // End Total amount = 15
        sbuf.append(delimeter);
        // Start Narrative = 35
        sbuf.append(appendFillersAfterString((contra.getDebitRef()), SPACE, 35));
        // end Narrative = 35
        sbuf.append(delimeter);
        // Start Funding Options = 133
        sbuf.append(appendFillersAfterString((contra.getFundingOptions()), SPACE, 133));
        // end Funding Options = 133
        sbuf.append(delimeter);
		// Appends the BVA pay code info, wrapped for CSV or plain output.
		if(isCSVFile() && contra.getBvaInstructionPayCodeInfo() != null){
			sbuf.append(ExportUtils.wrapCSVtext(contra.getBvaInstructionPayCodeInfo()));
			sbuf.append(delimeter);
		}else if(contra.getBvaInstructionPayCodeInfo() != null){
			sbuf.append(ExportUtils.wrapCSVString(contra.getBvaInstructionPayCodeInfo()));
			sbuf.append(delimeter);
		}
		// Filler = 133
		sbuf.append(appendFillersAfterString(NO_SPACE, SPACE, 133));
        return sbuf.toString();
    }

    /**
     * This is the contra record for inter-account transfers. The transaction ID column is left
     * out, and the total comes from the instruction's display amount rather than from a sum of the
     * details.
     */
    public String generateExportContraOT(IARBatchInstructionDetailsTO contra) {
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("SC", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Instruction Key = 9
        sbuf.append(appendFillersBeforeString(contra.getInstructionKey() != null ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
        // End Instruction Key = 9
        sbuf.append(delimeter);
        // Start "D" for Debit - Balance Indicator = 1
        sbuf.append(appendFillersAfterString("D", SPACE, 1));
        // End "D" for Debit - Balance Indicator = 1
        sbuf.append(delimeter);
        // Start Account Number = 34
        sbuf.append(appendFillersBeforeString((contra.getFromAccount()), SPACE, 34));
        // end Account Number = 34
        sbuf.append(delimeter);
        // Start Sort Code = 15
        sbuf.append(appendFillersBeforeString(contra.getSortCode(), SPACE, 15));
        // ENd Sort Code = 15
        sbuf.append(delimeter);
        // Start BIC = 11
        sbuf.append(appendFillersAfterString((contra.getCreditBICSwift()), SPACE, 11));
        // End BIC = 11
        sbuf.append(delimeter);
        // Start Account Name = 35
        sbuf.append(appendFillersAfterString((contra.getFromAccountName()), SPACE, 35));
        // end Account Name = 35
        sbuf.append(delimeter);
        // Start Currency Code = 3
        sbuf.append(appendFillersAfterString((contra.getDebitAccCurrency()), SPACE, 3));
        // end Currency Code = 3
        sbuf.append(delimeter);
        // Start Total amount = 15
        sbuf.append(appendFillersBeforeString((contra.getDisplayAmount().toString()), ZERO, 15));
        // End Total amount = 15
        sbuf.append(delimeter);
        // Start Narrative = 35
        sbuf.append(appendFillersAfterString((contra.getDebitRef()), SPACE, 35));
        // end Narrative = 35
        sbuf.append(delimeter);
        // Start Filler = 153
        sbuf.append(appendFillersAfterString(NO_SPACE, SPACE, 153));
        // end Filler = 153
        return sbuf.toString();
    }

    /**
     * This is the detail record for every classification except inter-account transfers. The
     * contra argument is accepted here but not read.
     */
    @Override
    public String generateExportDetail(IARBatchInstrTxnDetailsTO trans, IARBatchInstructionDetailsTO contra) {
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("SD", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Transaction ID = 5
        sbuf.append(appendFillersBeforeString(trans.getTransactionId() != null ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
        // End Transaction ID = 5
        sbuf.append(delimeter);
        // Start Account Number = 34
        sbuf.append(appendFillersBeforeString((trans.getAccountNumber()), SPACE, 34));
        // end Account Number = 34
        sbuf.append(delimeter);
        // Start BIC = 11
        sbuf.append(appendFillersAfterString(trans.getBic(), SPACE, 11));
        // End BIC = 11
        sbuf.append(delimeter);
        // Start Sort Code = 15
        sbuf.append(appendFillersBeforeString((trans.getSortCode()), SPACE, 15));
        // ENd Sort Code = 15
        sbuf.append(delimeter);
        // Start Beneficiary Name = 35
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryName()), SPACE, 35));
        // end Beneficiary Name = 35
        sbuf.append(delimeter);
        // Start Beneficiary Code = 16
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryCode()), SPACE, 16));
        // end Beneficiary Code = 16
        sbuf.append(delimeter);
        // Start Beneficiary Reference = 35
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryReference()), SPACE, 35));
        // end Beneficiary Reference = 35
        sbuf.append(delimeter);
        // Start Amount = 15
        sbuf.append(appendFillersBeforeString(trans.getAmount() != null ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
        // end Amount = 15
        sbuf.append(delimeter);
        // Start Currency = 3
        sbuf.append(appendFillersAfterString(trans.getCurrency(), SPACE, 3));
        // End Currency = 3
        sbuf.append(delimeter);
        // Start Status = 2
        sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 2));
        // End Status = 2
        sbuf.append(delimeter);
        // Start Status description = 52
        if (trans.getStatus() != null) {
            try {
                sbuf.append(appendFillersAfterString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()), SPACE, 52));
            } catch (Exception e) {
                sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 52));
            }
        } else {
            sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 52));
        }
        // end Status description = 52
        sbuf.append(delimeter);
        // Start RTGS = 2
        sbuf.append(appendFillersAfterString(trans.getRTGS(), SPACE, 2));
        // End RTGS = 2
        sbuf.append(delimeter);
        // Start ISNBusRef = 2
        sbuf.append(appendFillersAfterString(trans.getIsnBusRef(), SPACE, 2));
        // End ISNBusRef = 2
        sbuf.append(delimeter);
        // Start Filler = 56
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 56));
        // end Filler = 56
        return sbuf.toString();
    }

    /**
     * This is the detail record for inter-account transfers. Compared with the general detail
     * record, it has a wider name column (40), a fixed "C" indicator, a 5-wide status, a pay
     * alerts column and an RTGS indicator derived from the contra.
     */
    public String generateExportDetailOT(IARBatchInstrTxnDetailsTO trans, IARBatchInstructionDetailsTO contra) {
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("SD", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Transaction ID = 5
        sbuf.append(appendFillersBeforeString(trans.getTransactionId() != null ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
        // End Transaction ID = 5
        sbuf.append(delimeter);
        // Start Account Number = 34
        sbuf.append(appendFillersAfterString(trans.getAccountNumber(), SPACE, 34));
        // end Account Number = 34
        sbuf.append(delimeter);
        // Start BIC = 11
        sbuf.append(appendFillersAfterString(trans.getBic(), SPACE, 11));
        // End BIC = 11
        sbuf.append(delimeter);
        // Start Sort Code = 15
        sbuf.append(appendFillersBeforeString(trans.getSortCode(), SPACE, 15));
        // ENd Sort Code = 15
        sbuf.append(delimeter);
        // Start Beneficiary Name = 40
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryName()), SPACE, 40));
        // end Beneficiary Name = 40
        sbuf.append(delimeter);
        // Start C/S Indicator = 1
        sbuf.append(appendFillersAfterString("C", SPACE, 1));
        // end C/S Indicator = 1
        sbuf.append(delimeter);
        // Start Beneficiary Code = 16
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryCode()), SPACE, 16));
        // end Beneficiary Code = 16
        sbuf.append(delimeter);
        // Start Beneficiary Reference = 35
        sbuf.append(appendFillersAfterString((trans.getBeneficiaryReference()), SPACE, 35));
        // end Beneficiary Reference = 35
        sbuf.append(delimeter);
        // Start Amount = 15
        sbuf.append(appendFillersBeforeString(trans.getAmount() != null ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
        // end Amount = 15
        sbuf.append(delimeter);
        // Start Currency = 3
        sbuf.append(appendFillersAfterString(trans.getCurrency(), SPACE, 3));
        // End Currency = 3
        sbuf.append(delimeter);
        // Start Status = 5
        sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 5));
        // End Status = 5
        sbuf.append(delimeter);
        // Start Status description = 52
        if (trans.getStatus() != null) {
            try {
                sbuf.append(appendFillersAfterString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()), SPACE, 52));
            } catch (Exception e) {
                sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 52));
            }
        } else {
            sbuf.append(appendFillersAfterString(trans.getStatus(), SPACE, 52));
        }
        // end Status description = 52
        sbuf.append(delimeter);
        // Start Pay Alerts description = 40
        String payAlerts = NO_SPACE;
        // The lookup is always made with finalAudit set to false.
        boolean finalAudit = false;
		// The pay alerts column is written in both branches, so the row layout stays the same
		// whether or not the lookup runs. When neither flag is set, the column stays blank.
		if(payAlertFap || manageOrderFap){
			ExportUtil export = new ExportUtil();
			payAlerts = export.fetchPayAlertDescriptionForBatch(trans, finalAudit);
			sbuf.append(appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		}else{
			sbuf.append(appendFillersAfterString(payAlerts, SPACE, 40));
			sbuf.append(delimeter);
		}
		// end Pay Alerts description = 40
        String rtgsInd = "N";
        if (contra.getServiceLevel() != null) {
            if (contra.getServiceLevel().equalsIgnoreCase("urgent"))
                rtgsInd = "Y";
        }
		// Start RTGS indicator = 1
        sbuf.append(appendFillersAfterString(rtgsInd, SPACE, 1));
        // end RTGS indicator = 1
        sbuf.append(delimeter);
		// Start Filler = 54
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 54));
        // end Filler = 54
        return sbuf.toString();
    }

    /**
     * This is the header for the general export. It ends with a trailing delimiter after the last
     * filler, unlike the trailer record.
     */
    @Override
    public String generateExportHeader(InterimAuditBatchDetailsReportTO instructionDetails) {
        // A new formatter is created on each call because SimpleDateFormat is not thread-safe.
        // Sharing one instance across threads could corrupt the dates.
        SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("SB", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start CustomerID = 20
        sbuf.append(appendFillersAfterString((instructionDetails.getCustomerId()), SPACE, 20));
        // end CustomerID = 20
        sbuf.append(delimeter);
        // Start CustomerName = 70
        sbuf.append(appendFillersAfterString((instructionDetails.getCustomerName()), SPACE, 70));
        // end CustomerName = 70
        sbuf.append(delimeter);
        // Start CaptureID = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getCapturerId()), SPACE, 30));
        // end CaptureID = 30
        sbuf.append(delimeter);
        // Start CapturerName = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getCapturerName()), SPACE, 30));
        // end CapturerName = 30
        sbuf.append(delimeter);
        // Start Authoriser User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getAuthorisers()), SPACE, 30));
        // end Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Final Authoriser User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getFinalAuthoriser()), SPACE, 30));
        // end Final Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Auditor User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getAuditor()), SPACE, 30));
        // end Auditor User Name = 30
        sbuf.append(delimeter);
        // Start Editing user name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getEditingUser()), SPACE, 30));
        // end Editing user name = 30
        sbuf.append(delimeter);
        // Start PayType = 35
        sbuf.append(appendFillersAfterString((instructionDetails.getPaymentType()), SPACE, 35));
        // end PayType = 35
        sbuf.append(delimeter);
        // Start BatchID = 19
        sbuf.append(appendFillersBeforeString((instructionDetails.getInstructionGroupKey()), SPACE, 19));
        // end BatchID = 19
        sbuf.append(delimeter);
        // Start FileName = 35
        sbuf.append(appendFillersAfterString(instructionDetails.getFileName() != null ? instructionDetails.getFileName() : NO_SPACE, SPACE, 35));
        // end FileName = 35
        sbuf.append(delimeter);
        // Start DateCreated = 8
        sbuf.append(appendFillersBeforeString(instructionDetails.getDateCreated() != null ? formatter.format(instructionDetails.getDateCreated()) : NO_SPACE, SPACE, 8));
        // end DateCreated = 8
        sbuf.append(delimeter);
        // Start Filler = 30
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 30));
        // end Filler = 30
        sbuf.append(delimeter);
        // Start Filler = 48
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 48));
        // end Filler = 48
        sbuf.append(delimeter);

        return sbuf.toString();
    }

    public String generateExportHeaderOT(InterimAuditBatchDetailsReportTO instructionDetails) {
        SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersBeforeString("SB", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // BVA calls add CustomerID, CustomerName and CustomerStatus, which is 140 extra characters
        // plus delimiters. As a result, the header is a different width for BVA and non-BVA
        // batches.
        if (instructionDetails.isBvaCall()) {
            // Start CustomerID = 20
            sbuf.append(appendFillersAfterString((instructionDetails.getCustomerId()), SPACE, 20));
            // End CustomerID = 20
            sbuf.append(delimeter);
            // Start CustomerName = 70
            sbuf.append(appendFillersAfterString((instructionDetails.getCustomerName()), SPACE, 70));
            // End CustomerName = 70
            sbuf.append(delimeter);
            // Start CustomerStatus = 50
            sbuf.append(appendFillersAfterString((instructionDetails.getCustomerStatus()), SPACE, 50));
            // End CustomerStatus = 50
            sbuf.append(delimeter);
        }
        // Start CaptureID = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getCapturerId()), SPACE, 30));
        // end CaptureID = 30
        sbuf.append(delimeter);
        // Start CapturerName = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getCapturerName()), SPACE, 30));
        // end CapturerName = 30
        sbuf.append(delimeter);
        // Start Authoriser User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getAuthorisers()), SPACE, 30));
        // end Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Final Authoriser User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getFinalAuthoriser()), SPACE, 30));
        // end Final Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Auditor User Name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getAuditor()), SPACE, 30));
        // end Auditor User Name = 30
        sbuf.append(delimeter);
        // Start Editing user name = 30
        sbuf.append(appendFillersAfterString((instructionDetails.getEditingUser()), SPACE, 30));
        // end Editing user name = 30
        sbuf.append(delimeter);
        // Start TransferType = 35
        sbuf.append(appendFillersAfterString((instructionDetails.getTransferType()), SPACE, 35));
        // end TransferType = 35
        sbuf.append(delimeter);
        // Start BatchID = 19
        sbuf.append(appendFillersBeforeString((instructionDetails.getInstructionGroupKey()), SPACE, 19));
        // end BatchID = 19
        sbuf.append(delimeter);
        // Start Status = 50
        sbuf.append(appendFillersAfterString(instructionDetails.getStatus(), SPACE, 50));
        // end Status = 50
        sbuf.append(delimeter);
        // Start DateCreated = 8
        sbuf.append(appendFillersBeforeString(instructionDetails.getDateCreated() != null ? formatter.format(instructionDetails.getDateCreated()) : NO_SPACE, SPACE, 8));
        // end DateCreated = 8
        sbuf.append(delimeter);
        // Start Filler = 30
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 30));
        // end Filler = 30
        sbuf.append(delimeter);
        // Start Filler = 250
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 250));
        // end Filler = 250
        sbuf.append(delimeter);
        // Start Filler = 47
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 47));
        // end Filler = 47
        return sbuf.toString();
    }

    /**
     * The counts are passed in already as strings and filled before to 6 places. A count longer
     * than 6 digits is passed to the fill helper as is.
     */
    @Override
    public String generateExportTrailer(String totalRejected, String totalAccepted) {

        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersAfterString("ST", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start MaxExportedFailedNumberOfTxn = 6
        sbuf.append(appendFillersBeforeString(totalRejected, SPACE, 6));
        // end MaxExportedFailedNumberOfTxn = 6
        sbuf.append(delimeter);
        // Start MaxExportedPassedNumberOfTxn = 6
        sbuf.append(appendFillersBeforeString(totalAccepted, SPACE, 6));
        // end MaxExportedPassedNumberOfTxn = 6
        sbuf.append(delimeter);
        // Start Filler = 278
        sbuf.append(appendFillersAfterString(SPACE, SPACE, 278));
        // end Filler = 278
        return sbuf.toString();
    }

    /**
     * There is no separate transaction record in this layout, so this always returns an empty
     * string.
     */
    @Override
    public String generateExportTransaction() {
        StringBuilder sbuf = new StringBuilder();
        return sbuf.toString();
    }

    /**
     * This chooses the inter-account layout or the general layout from the instrument
     * classification. Both layouts produce one header, then each contra followed by its details,
     * then a trailer, with "\n" after every record except the trailer.
     */
    @Override
    public String createExport(InterimAuditBatchDetailsReportTO instructionDetails) {
        StringBuilder sbuf = new StringBuilder();
        int totalRejected = 0;
        int maxTransCount = 0;

        // The comparison is case-sensitive, and a null classification takes the general layout.
        if ("InterAccountTransfer".equals(instructionDetails.getInstrumentClassification())) {
            // This step overwrites the beneficiary name and code with "0" on the caller's own
            // transaction objects, before any line is built. The change stays on those objects
            // after the export.
            if (instructionDetails.getBatchInstructionDetails() != null) {
                for (IARBatchInstructionDetailsTO instruction : instructionDetails.getBatchInstructionDetails()) {
                    if (instruction.getBatchInstrTxnDetailsTO() != null) {
                        for (IARBatchInstrTxnDetailsTO transaction : instruction.getBatchInstrTxnDetailsTO()) {
                            transaction.setBeneficiaryName(ZERO);
                            transaction.setBeneficiaryCode(ZERO);
                        }
                    }
                }
            }

            sbuf.append(generateExportHeaderOT(instructionDetails));
            sbuf.append("\n");

            if (instructionDetails.getBatchInstructionDetails() != null) {
                for (IARBatchInstructionDetailsTO contra : instructionDetails.getBatchInstructionDetails()) {
                    sbuf.append(generateExportContraOT(contra));
                    sbuf.append("\n");

                    if (contra.getBatchInstrTxnDetailsTO() != null) {
                        for (IARBatchInstrTxnDetailsTO trans : (contra.getBatchInstrTxnDetailsTO())) {
                            // Accepted is derived rather than counted, as all details minus the
                            // rejected ones. For example, 12 details with 3 rejected statuses give a
                            // trailer of 3 failed and 9 passed.
                            maxTransCount++;
                            // countRejected is added for each detail's status, so its result is
                            // treated as a per-transaction count.
                            totalRejected = totalRejected + ExportUtils.countRejected(trans.getStatus());

                            sbuf.append(generateExportDetailOT(trans, contra));
                            sbuf.append("\n");
                        }
                    }
                }
            }
            // The trailer takes the failed count first and the passed count second.
            sbuf.append(generateExportTrailer(String.valueOf(totalRejected), String.valueOf((maxTransCount - totalRejected))));
        } else {
            sbuf.append(generateExportHeader(instructionDetails));
            sbuf.append("\n");

            if (instructionDetails.getBatchInstructionDetails() != null) {
                for (IARBatchInstructionDetailsTO contra : instructionDetails.getBatchInstructionDetails()) {
                    sbuf.append(generateExportContra(contra, instructionDetails));
                    sbuf.append("\n");
                    if (contra.getBatchInstrTxnDetailsTO() != null) {
                        for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
                            maxTransCount++;
                            totalRejected = totalRejected + ExportUtils.countRejected(trans.getStatus());
                            sbuf.append(generateExportDetail(trans, contra));
                            sbuf.append("\n");
                        }
                    }
                }
            }

            sbuf.append(generateExportTrailer(String.valueOf(totalRejected), String.valueOf((maxTransCount - totalRejected))));
        }
        return sbuf.toString();
    }

    /**
     * This is the collection contra. Its indicator is "C" where the payment contra uses "D". Null
     * fields become empty strings before padding, and every field is filled before rather than
     * after.
     */
    @Override
    public String generateExportCollectionContra(IARBatchInstructionDetailsTO contra, InterimAuditBatchDetailsReportTO instructionDetails) {
        StringBuilder sbuf = new StringBuilder();
        // Start ReferenceNo = 2
         sbuf.append(appendFillersBeforeString("SC", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Instruction Key = 9
        sbuf.append(appendFillersBeforeString((contra.getInstructionKey() != null) ? contra.getInstructionKey().toString() : NO_SPACE, SPACE, 9));
        // End Instruction Key = 9
        sbuf.append(delimeter);
        // Start Transaction ID = 5
        sbuf.append(appendFillersBeforeString((contra.getTransactionId() != null) ? contra.getTransactionId().toString() : NO_SPACE, SPACE, 5));
        // End Transaction ID = 5
        sbuf.append(delimeter);
        // Start "C" for Credit - Balance Indicator = 1
      
        sbuf.append(appendFillersBeforeString("C", SPACE, 1));
        // End "C" for Credit - Balance Indicator = 1
        sbuf.append(delimeter);
        // Start Account Number = 34
        sbuf.append(appendFillersBeforeString((contra.getFromAccount() != null) ? contra.getFromAccount() : NO_SPACE, SPACE, 34));
        // end Account Number = 34
        sbuf.append(delimeter);
        // Start Sort Code = 15 
        sbuf.append(appendFillersBeforeString((contra.getSortCode() != null) ? contra.getSortCode() : NO_SPACE, SPACE, 15));
        // ENd Sort Code = 15
        sbuf.append(delimeter);
        // Start BIC = 11
        sbuf.append(appendFillersBeforeString((contra.getCreditBICSwift() != null) ? contra.getCreditBICSwift() : NO_SPACE, SPACE, 11));
        // End BIC = 11
        sbuf.append(delimeter);
        // Start Account Name = 35
        sbuf.append(appendFillersBeforeString((contra.getFromAccountName() != null) ? contra.getFromAccountName() : NO_SPACE, SPACE, 35));
        // end Account Name = 35
        sbuf.append(delimeter);
        // Start Currency Code = 3
        sbuf.append(appendFillersBeforeString((contra.getDebitAccCurrency() != null) ? contra.getDebitAccCurrency() : NO_SPACE, SPACE, 3));
        // end Currency Code = 3
        sbuf.append(delimeter);
        // Start Total amount = 15
        BigDecimal total = new BigDecimal(0);

        // As in the payment contra, null detail amounts count as zero here. For example, amounts
        // 50, null and 25 give "75".
        if (contra.getBatchInstrTxnDetailsTO() != null) {
            for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
                total = total.add((trans.getAmount() != null) ? trans.getAmount() : new BigDecimal(0));
            }
        }
        sbuf.append(appendFillersBeforeString(total.toString(), SPACE, 15));
        // End Total amount = 15
        sbuf.append(delimeter);
        // Start Filler = 35
        sbuf.append(appendFillersBeforeString((SPACE ), SPACE, 35));
        // end Filler = 35
        sbuf.append(delimeter);
        // Start Filler = 133
        sbuf.append(appendFillersBeforeString((NO_SPACE), SPACE, 133));
        // end Filler = 133
        return sbuf.toString().replaceAll("\n", NO_SPACE);
    }

    /**
     * The instructionDetails argument is accepted here but not read.
     */
    @Override
    public String generateExportCollectionDetail(IARBatchInstrTxnDetailsTO trans, IARBatchInstructionDetailsTO contra, InterimAuditBatchDetailsReportTO instructionDetails) {
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersBeforeString("SD", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start Transaction ID = 5
        sbuf.append(appendFillersBeforeString((trans.getTransactionId() != null) ? trans.getTransactionId().toString() : NO_SPACE, SPACE, 5));
        // End Transaction ID = 5
        sbuf.append(delimeter);
        // When NIB is visible, the NIB, NUIT and MandateID columns (24+11+25) replace account, BIC
        // and sort code (34+11+15). Both variants total 60 characters, so the columns that follow
        // keep the same positions.
        if (contra.getNibVisible()) {
            // Start NIB Account number = 24
            sbuf.append(appendFillersAfterString((trans.getNib()), SPACE, 24));
            // end NIB Account number = 24
            sbuf.append(delimeter);
            // Start NUIT Account number = 11
            sbuf.append(appendFillersAfterString((trans.getNuit()), SPACE, 11));
            // end NUIT Account number = 11
            sbuf.append(delimeter);
            // Start MandateID = 25
            sbuf.append(appendFillersBeforeString((trans.getMandateID()), SPACE, 25));
            // end MandateID = 25
            sbuf.append(delimeter);
        } else {
            // Start Account Number = 34
            sbuf.append(appendFillersBeforeString((trans.getAccountNumber() != null) ? trans.getAccountNumber() : NO_SPACE, SPACE, 34));
            // end Account Number = 34
            sbuf.append(delimeter);
            // Start BIC = 11
            sbuf.append(appendFillersBeforeString((trans.getBic() != null) ? trans.getBic() : NO_SPACE, SPACE, 11));
            // End BIC = 11
            sbuf.append(delimeter);
            // Start Sort Code = 15
            sbuf.append(appendFillersBeforeString((trans.getSortCode() != null) ? trans.getSortCode() : NO_SPACE, SPACE, 15));
            // ENd Sort Code = 15
            sbuf.append(delimeter);
        }
        // Start Beneficiary Name = 35
        sbuf.append(appendFillersBeforeString((trans.getBeneficiaryName() != null) ? trans.getBeneficiaryName() : NO_SPACE, SPACE, 35));
        // end Beneficiary Name = 35
        sbuf.append(delimeter);
        // Start Beneficiary Code = 16
        sbuf.append(appendFillersBeforeString((trans.getBeneficiaryCode() != null) ? trans.getBeneficiaryCode() : NO_SPACE, SPACE, 16));
        // end Beneficiary Code = 16
        sbuf.append(delimeter);
        // Start Beneficiary Reference = 35
        sbuf.append(appendFillersBeforeString((trans.getBeneficiaryReference() != null) ? trans.getBeneficiaryReference() : NO_SPACE, SPACE, 35));
        // end Beneficiary Reference = 35
        sbuf.append(delimeter);
        // Start Amount = 15
        sbuf.append(appendFillersBeforeString((trans.getAmount() != null) ? trans.getAmount().toString() : NO_SPACE, SPACE, 15));
        // end Amount = 15
        sbuf.append(delimeter);
        // Start Currency = 3
        sbuf.append(appendFillersBeforeString((trans.getCurrency() != null) ? trans.getCurrency() : NO_SPACE, SPACE, 3));
        // End Currency = 3
        sbuf.append(delimeter);
        // start Tracking Period = 15
        sbuf.append(appendFillersAfterString((trans.getTrackingPeriod() != null) ? trans.getTrackingPeriod() : NO_SPACE, SPACE, 15));
        // end Tracking Period = 15
        sbuf.append(delimeter);
        // start Response Date = 35
        sbuf.append(appendFillersAfterString((trans.getResponseDate() != null) ? trans.getResponseDate().toString() : NO_SPACE, SPACE, 35));
        // end Response Date = 35
        sbuf.append(delimeter);
        // start Response Description = 30
        sbuf.append(appendFillersAfterString((trans.getResponseDescription() != null) ? trans.getResponseDescription() : NO_SPACE, SPACE, 30));
        // end Response Description = 30
        sbuf.append(delimeter);
        // Start Status = 2
        sbuf.append(appendFillersBeforeString((trans.getStatus() != null) ? trans.getStatus() : NO_SPACE, SPACE, 2));
        // End Status = 2
        sbuf.append(delimeter);
        // Start Status description = 52
        if (trans.getStatus() != null) {
            // As in the payment detail, a failed status lookup falls back to the raw status code
            // instead of stopping the export. Here the value is filled before instead of after.
            try {
                sbuf.append(appendFillersBeforeString(RetrieveStatusUtility.retrieveTransactionStatus(CVATRANSACTIONSTATUS, trans.getStatus()), SPACE, 52));
            } catch (Exception e) {
                sbuf.append(appendFillersBeforeString(trans.getStatus(), SPACE, 52));
            }
        } else {
            sbuf.append(appendFillersBeforeString(trans.getStatus(), SPACE, 52));
        }
        // end Status description = 52
        sbuf.append(delimeter);
        // Start Filler = 56
        sbuf.append(appendFillersBeforeString(SPACE, SPACE, 56));
        // end Filler = 56
        return sbuf.toString().replaceAll("\n", NO_SPACE);
    }

    @Override
    public String generateExportCollectionHeader(InterimAuditBatchDetailsReportTO instructionDetails) {
        SimpleDateFormat formatter = new SimpleDateFormat(YYYY_M_MDD);
        StringBuilder sbuf = new StringBuilder();
       
        // Start ReferenceNo = 2
        sbuf.append(appendFillersBeforeString("SB", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start CustomerID = 20
        sbuf.append(appendFillersBeforeString((instructionDetails.getCustomerId() != null) ? instructionDetails.getCustomerId() : NO_SPACE, SPACE, 20));
        // end CustomerID = 20
        sbuf.append(delimeter);
        // Start CustomerName = 70
        sbuf.append(appendFillersBeforeString((instructionDetails.getCustomerName() != null) ? instructionDetails.getCustomerName() : NO_SPACE, SPACE, 70));
        // end CustomerName = 70
        sbuf.append(delimeter);
        // Start CaptureID = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getCapturerId() != null) ? instructionDetails.getCapturerId() : NO_SPACE, SPACE, 30));
        // end CaptureID = 30
        sbuf.append(delimeter);
        // Start CapturerName = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getCapturerName() != null) ? instructionDetails.getCapturerName() : NO_SPACE, SPACE, 30));
        // end CapturerName = 30
        sbuf.append(delimeter);
        // Start Authoriser User Name = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getAuthorisers() != null) ? instructionDetails.getAuthorisers() : NO_SPACE, SPACE, 30));
        // end Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Final Authoriser User Name = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getFinalAuthoriser() != null) ? instructionDetails.getFinalAuthoriser().replace("\\n", NO_SPACE) : NO_SPACE, SPACE, 30));
        // end Final Authoriser User Name = 30
        sbuf.append(delimeter);
        // Start Auditor User Name = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getAuditor() != null) ? instructionDetails.getAuditor() : NO_SPACE, SPACE, 30));
        // end Auditor User Name = 30
        sbuf.append(delimeter);
        // Start Editing user name = 30 
        sbuf.append(appendFillersBeforeString((instructionDetails.getEditingUser() != null) ? instructionDetails.getEditingUser() : NO_SPACE, SPACE, 30));
        // end Editing user name = 30
        sbuf.append(delimeter);
        // Start PayType = 35
        sbuf.append(appendFillersBeforeString((instructionDetails.getPaymentType() != null) ? instructionDetails.getPaymentType() : NO_SPACE, SPACE, 35));
        // end PayType = 35
        sbuf.append(delimeter);
        // Start BatchID = 19
        sbuf.append(appendFillersBeforeString((instructionDetails.getInstructionGroupKey() != null) ? instructionDetails.getInstructionGroupKey() : NO_SPACE, SPACE, 19));
        // end BatchID = 19
        sbuf.append(delimeter);
        // Start DateCreated = 8
        sbuf.append(appendFillersBeforeString((instructionDetails.getDateCreated() != null) ? formatter.format(instructionDetails.getDateCreated()) : NO_SPACE, SPACE, 8));
        // end DateCreated = 8
        sbuf.append(delimeter);
        // Start FileName = 35
        sbuf.append(appendFillersBeforeString((instructionDetails.getFileName() != null) ? instructionDetails.getFileName() : NO_SPACE, SPACE, 35));
        // end FileName = 35
        sbuf.append(delimeter);
        // start Description = 30
        sbuf.append(appendFillersBeforeString((instructionDetails.getDescription() != null) ? instructionDetails.getDescription() : NO_SPACE, SPACE, 30));
        // end Description = 30
        sbuf.append(delimeter);
        // Start Instruction Comments = 273
        sbuf.append(appendFillersBeforeString((instructionDetails.getInstractionComments() != null) ? instructionDetails.getInstractionComments() : NO_SPACE, SPACE, 273));
        // end Instruction Comments = 273
        sbuf.append(delimeter);
        // Start Filler = 48
        sbuf.append(appendFillersBeforeString(SPACE, SPACE, 48));
        // end Filler = 48
        sbuf.append(delimeter);

        // The header keeps its trailing delimiter, and any embedded line breaks are removed so the
        // record stays on one line.
        return sbuf.toString().replaceAll("\n", NO_SPACE);
    }

    /**
     * This is the same layout as generateExportTrailer, except that the filler is placed before
     * and line breaks are stripped.
     */
    @Override
    public String generateExportCollectionTrailer(String totalRejected, String totalAccepted) {
        StringBuilder sbuf = new StringBuilder();

        // Start ReferenceNo = 2
        sbuf.append(appendFillersBeforeString("ST", SPACE, 2));
        // End ReferenceNo = 2
        sbuf.append(delimeter);
        // Start MaxExportedFailedNumberOfTxn = 6
        sbuf.append(appendFillersBeforeString(totalRejected, SPACE, 6));
        // end MaxExportedFailedNumberOfTxn = 6
        sbuf.append(delimeter);
        // Start MaxExportedPassedNumberOfTxn = 6
        sbuf.append(appendFillersBeforeString(totalAccepted, SPACE, 6));
        // end MaxExportedPassedNumberOfTxn = 6
        sbuf.append(delimeter);
        // Start Filler = 278
        sbuf.append(appendFillersBeforeString(SPACE, SPACE, 278));
        // end Filler = 278
        return sbuf.toString().replaceAll("\n", NO_SPACE);
    }

    /**
     * This builds the collection export. The header is emitted before the null check, so a batch
     * with no instruction list still gets a header and a trailer of 0 failed and 0 passed.
     */
    @Override
    public String createCollectionExport(InterimAuditBatchDetailsReportTO instructionDetails) {
        StringBuilder sbuf = new StringBuilder();

        sbuf.append(generateExportCollectionHeader(instructionDetails));
        sbuf.append("\n");
        int totalRejected = 0;
        int maxTransCount = 0;

        if (instructionDetails.getBatchInstructionDetails() != null) {
            for (IARBatchInstructionDetailsTO contra : instructionDetails.getBatchInstructionDetails()) {
                sbuf.append(generateExportCollectionContra(contra, instructionDetails));
                sbuf.append("\n");
                if (contra.getBatchInstrTxnDetailsTO() != null) {
                    for (IARBatchInstrTxnDetailsTO trans : contra.getBatchInstrTxnDetailsTO()) {
                        maxTransCount++;
                        // Passed in the trailer is derived as all details minus rejected, as in
                        // createExport. For example, 5 details with 1 rejected give 1 failed and 4
                        // passed.
                        totalRejected = totalRejected + ExportUtils.countRejected(trans.getStatus());
                        sbuf.append(generateExportCollectionDetail(trans, contra, instructionDetails));
                        sbuf.append("\n");
                    }
                }
            }
        }
        sbuf.append(generateExportCollectionTrailer(String.valueOf(totalRejected), String.valueOf((maxTransCount - totalRejected))));

        return sbuf.toString();
    }
    
}
