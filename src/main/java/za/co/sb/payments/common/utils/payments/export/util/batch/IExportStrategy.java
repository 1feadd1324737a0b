package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.io.IOException;

/**
 * <H1>Class Description:</H1> Strategy for exporting a report.
 */
public interface IExportStrategy {

    /** Runs the export.
     * @throws IOException */

    public void doExport() throws IOException;
}
