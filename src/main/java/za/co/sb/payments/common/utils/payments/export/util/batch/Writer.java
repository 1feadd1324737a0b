package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * <H1>Class Description:</H1> Abstract Writer Where the common Attributes are defined.
 */
public abstract class Writer {
    /**Flag for Pay Alert enabled */
    protected boolean payAlertFap;
    /**Flag for Manage Orders enabled*/
    protected boolean manageOrderFap;

    /**
     * Constructor to initialize the write process.
     * @param payAlertFap payAlertFap
     * @param manageOrderFap manageOrderFap
     */
    public Writer(boolean payAlertFap, boolean manageOrderFap) {
        this.payAlertFap = payAlertFap;
        this.manageOrderFap = manageOrderFap;
    }

    /**
     * Write method to export the file through the final or interim export of the subclass.
     * Failures are logged and rethrown as an IOException.
     *
     * @param fileName - The name of the file to be write/export
     * @param fileType - the type of export (as a formula or fixed type)
     * @param isFinal - boolean indicating if this is a Final or not
     * @param interimAuditBatchDetailsReportTO - TransferObject with data to be used for the export
     * @throws IOException IO exception
     */
    public void write(String fileName, String fileType, boolean isFinal,
        InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO)
        throws IOException {

        File destFile = new File(fileName);
        // The file is created or truncated before the content is generated, so a failure leaves it
        // empty or partly written.
        try (FileWriter fileWriter = new FileWriter(destFile);) {
            if (isFinal) {
                fileWriter.write(exportFinal(interimAuditBatchDetailsReportTO, fileType));
            } else {
                fileWriter.write(exportInterim(interimAuditBatchDetailsReportTO, fileType));
            }
        } catch (Exception ex) {
            // Every exception is logged and handed on as an IOException, so callers see a failed
            // export. The logger is named after ExportUtils, not this class.
            Logger.getLogger(ExportUtils.class.getName()).log(Level.SEVERE, "Problem occurred while exporting the file",
                ex);
            throw ex instanceof IOException ? (IOException) ex : new IOException(ex);
        }
    }

    /**
     * Abstract method to be implemented by the respective modules to provide with a final export file generator.
     *
     * @param interimAuditBatchDetailsReportTO - TransferObject with data to be used for the export
     * @param fileType - the type of export (as a formula or fixed type)
     * @return export String with the file content
     */
    protected abstract String exportFinal(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
        String fileType);

    /**
     * Abstract method to be implemented by the respective modules to provide with a interim export file generator.
     *
     * @param interimAuditBatchDetailsReportTO - TransferObject with data to be used for the export
     * @param fileType - the type of export (as a formula or fixed type)
     * @return export String with the file content
     */
    protected abstract String exportInterim(InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO,
        String fileType);

}
