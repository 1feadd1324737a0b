/*
 * Declares the steps of a batch export in two parallel sets, one general and one for collections.
 * Each set has a header, a per-instruction detail, a contra, a trailer, and a create method that
 * returns the whole file as one string.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import za.co.sb.payments.to.instruction.reports.IARBatchInstrTxnDetailsTO;
import za.co.sb.payments.to.instruction.reports.IARBatchInstructionDetailsTO;
import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

public interface ExportReportTemplate {

    public String generateExportHeader(InterimAuditBatchDetailsReportTO batchDetailsTO);

    /**
     * Detail lines are built from one transaction together with the instruction it belongs to.
     */
    public String generateExportDetail(IARBatchInstrTxnDetailsTO instructionTO,
            IARBatchInstructionDetailsTO instructionDetailsTO);

    public String generateExportContra(IARBatchInstructionDetailsTO instructionDetailsTO,
            InterimAuditBatchDetailsReportTO batchDetailsTO);

    public String generateExportTransaction();

    /**
     * The count and value arrive already as strings, so any formatting is done by the caller.
     */
    public String generateExportTrailer(String totalCount, String totalValue);

    public String createExport(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO);

    public String generateExportCollectionContra(IARBatchInstructionDetailsTO instructionDetailsTO,
            InterimAuditBatchDetailsReportTO batchDetailsTO);

    /**
     * Unlike generateExportDetail, the collection detail also receives the batch-level object.
     */
    public String generateExportCollectionDetail(IARBatchInstrTxnDetailsTO instructionTO,
            IARBatchInstructionDetailsTO instructionDetailsTO, InterimAuditBatchDetailsReportTO batchDetailsTO);

    public String generateExportCollectionHeader(InterimAuditBatchDetailsReportTO batchDetailsTO);

    public String generateExportCollectionTrailer(String totalCount, String totalValue);

    /**
     * The writers in this package call createExport and createCollectionExport on their exporters.
     */
    public String createCollectionExport(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO);

}
