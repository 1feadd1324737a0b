/*
 * Forwards export requests to an ExportUtils2 built with the thick-client data provider, turning
 * StringBuilder format keys into strings on the way. One extra step runs before a transaction-list
 * export: when the instance was built with exportNibNuit set and the format is exactly "Global",
 * the credit transactions are changed in place. The change walks the export map's credit lists,
 * then each list's transactions, and stops quietly at any null level. For every Collection
 * transaction it copies NIB into the account number and NUIT into the sort code.
 */
package za.co.sb.payments.common.utils.payments.export.util;

import java.io.FileWriter;

import za.co.sb.payments.common.to.instruction.InstructionCRUDTO;
import za.co.sb.payments.common.utils.export.ExportUtils2;
import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.transactionsreports.CreditTransactionListTO;
import za.co.sb.payments.to.transactionsreports.CreditTransactionTO;
import za.co.sb.payments.to.transactionsreports.TransactionExportListTO;
import za.co.sb.payments.to.transactionsreports.TransactionsExportMapTO;

public class ExportUtil {

    /**
     * Compared by calling equals on this constant, so a transaction with a null classification
     * simply does not match.
     */
    public static final String COLLECTION_CLASSIFICATION = "Collection";
    private ExportUtils2 utils;
    /**
     * Fixed at construction; when false, Global exports keep each transaction's own account number
     * and sort code.
     */
    private boolean exportNibNuit = false;

    public ExportUtil() {
        // The no-argument form leaves the NIB/NUIT substitution off.
        this(false);
    }

    public ExportUtil(boolean exportNibNuit) {
        this.exportNibNuit = exportNibNuit;
        // Every instance uses the same provider singleton, so permission checks and localized text
        // come from the client-wide permission and internationalizer singletons.
        utils = new ExportUtils2(ThickClientExportUtilsDataProvider.SINGLETON);
    }

    public void exportData(FileWriter fileWriter,
                           StringBuilder selectedFormatKey, boolean isFinalReportExport, InstructionCRUDTO instructionCRUDTO) throws Exception {
       // selectedFormatKey must be non-null because toString is called on it.
       utils.exportData(fileWriter, selectedFormatKey.toString(), isFinalReportExport, instructionCRUDTO);
    }

     /**
     * this method exports data into the file writer passed
     * @param fileWriter
     * @param selectedFormat
     * @param formatType
     * @param transactionExportListTO
     * @throws Exception
     */
    public void exportData(FileWriter fileWriter, String selectedFormat, String formatType, TransactionExportListTO transactionExportListTO) throws Exception {

        //when exporting to Global format, replace AccountNumber and SortCode fields with NIB and NUIT details of Collection transactions respectively
        if(exportNibNuit) {
            // Called on the literal, so a null format is safe; the match is case-sensitive, so
            // "global" skips the substitution.
            if("Global".equals(selectedFormat)) {
                // The setters change the caller's transaction objects, so after this call those
                // Collection transactions still carry NIB and NUIT as account number and sort
                // code.
                fillNibNuitData(transactionExportListTO);
            }
        }

        // The delegate receives the list with the substitution already applied.
        utils.exportData(fileWriter, selectedFormat, formatType, transactionExportListTO);
    }

    /**
     * copies the NIB & NUIT values of CreditTransactionTO into its account number and sort code fields respectively
     * This is done to Collection transactions only.
     * @param transactionExportListTO - TransactionExportListTO
     */
    public static void fillNibNuitData(TransactionExportListTO transactionExportListTO) {
        // Public and static, so it can be called without an instance and regardless of the
        // exportNibNuit flag.
        if(transactionExportListTO == null) {
            return;
        }

        TransactionsExportMapTO map = transactionExportListTO.getTransactionsExportMapTO();
        if(map == null || map.getCreditTransactionMap() == null) {
            return;
        }

        // Only the map's values are visited; its keys play no part.
        for(CreditTransactionListTO transactionsList : map.getCreditTransactionMap().values()) {
            fillNibNuitData(transactionsList);
        }
    }

    private static void fillNibNuitData(CreditTransactionListTO transactionsList) {
        if(transactionsList == null || transactionsList.getCreditTransactions() == null) {
            return;
        }

        // Each transaction is handled independently, so null entries in the list are skipped
        // without affecting the others.
        for(CreditTransactionTO  cTransaction : transactionsList.getCreditTransactions()) {
            fillNibNuitData(cTransaction);
        }
    }

    private static void fillNibNuitData(CreditTransactionTO cTransaction) {
        if(cTransaction == null) {
            return;
        }
        // Any other classification, including null, leaves the transaction unchanged.
        if (!COLLECTION_CLASSIFICATION.equals(cTransaction.getClassification())) {
            return;
        }
        String nib = cTransaction.getNib();
        // Each field is replaced on its own: a transaction with a NUIT but a null NIB gets the
        // NUIT as sort code and keeps its original account number.
        if (nib != null) {
            cTransaction.setAccountNumber(nib);
        }

        String nuit = cTransaction.getNuit();
        if (nuit != null) {
            cTransaction.setSortCode(nuit);
        }

    }

    public String fetchPayAlertDescriptionForBatch(IARBatchInstrTxnDetailsTO trans,
                                                   boolean isAuditorReport) {
        // Pure delegation; the description comes entirely from ExportUtils2.
        return utils.fetchPayAlertDescriptionForBatch(trans, isAuditorReport);
    }

    public void exportCollectionData(FileWriter fileWriter, StringBuilder selectedFormatKey, boolean isFinalReportExport, InstructionCRUDTO instructionCRUDTO) throws Exception{
        // Same toString precondition as exportData: selectedFormatKey must be non-null.
        utils.exportCollectionData(fileWriter, selectedFormatKey.toString(), isFinalReportExport, instructionCRUDTO);
    }
}
