/*
 * Produces payment-module export text for Writer.write, which calls exportFinal or exportInterim.
 * These build a final or interim global exporter from the inherited flags and the file type, then
 * return its createExport output.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * <H1>Class Description:</H1> PaymentWriter strategy for exporting Payment module files.
 */
public class PaymentWriter extends Writer {

    /**
     * Constructor.
     *
     * @param payAlertFap payAlertFap
     * @param manageOrderFap manageOrderFap
     */
    public PaymentWriter(boolean payAlertFap, boolean manageOrderFap) {
        // The flags are stored in protected fields of Writer, which both export methods read.
        super(payAlertFap, manageOrderFap);
    }

    /** {@inheritDoc} */
    @Override
    public String exportInterim(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, String fileType) {
        BatchExpInterimGlobal file = new BatchExpInterimGlobal(payAlertFap, manageOrderFap, fileType);
        // A new exporter is built on each call, with the file type passed in, and only its
        // createExport result is kept.
        return file.createExport(interimAuditBatchDetailsReportTO);
    }

    /** {@inheritDoc} */
    @Override
    public String exportFinal(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, String fileType) {
        BatchExpFinalGlobal file = new BatchExpFinalGlobal(payAlertFap, manageOrderFap, fileType);
        return file.createExport(interimAuditBatchDetailsReportTO);
    }
}
