/*
 * Produces collection-module export text for Writer.write, which chooses exportFinal or
 * exportInterim. Each builds a new final or interim global exporter from the inherited flags and
 * the file type, then returns its collection export.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

public class CollectionWriter extends Writer {

    public CollectionWriter(boolean payAlertFap, boolean manageOrderFap) {
        super(payAlertFap, manageOrderFap);
    }

    @Override
    public String exportInterim(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, String fileType) {
        BatchExpInterimGlobal file = new BatchExpInterimGlobal(payAlertFap, manageOrderFap, fileType);
        // This calls createCollectionExport, where PaymentWriter calls createExport on the same
        // exporter types.
        return file.createCollectionExport(interimAuditBatchDetailsReportTO);
    }

    @Override
    public String exportFinal(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, String fileType) {
        BatchExpFinalGlobal file = new BatchExpFinalGlobal(payAlertFap, manageOrderFap, fileType);
        return file.createCollectionExport(interimAuditBatchDetailsReportTO);
    }

}
