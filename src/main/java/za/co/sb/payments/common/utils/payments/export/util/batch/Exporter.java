package za.co.sb.payments.common.utils.payments.export.util.batch;

/**
 * <H1>Class Description:</H1> A <code>class</code> to do Export depending on the format selected
 */
public class Exporter {

    /**
     * Delimiter Type to be used in the Export.
     */
    public enum DelimiterType {
        /** SEMICOLON */
        SEMICOLON(";", "txt"),
        /** CSV */
        CSV(",", "csv"),
        /** TAB */
        TAB("\t", "txt");

        /** Field delimiter */
        final String delimiter;
        /** File extension for this type of delimiter */
        final String extension;

        /**
         * Each type carries the field separator and the file extension; SEMICOLON and TAB both use
         * "txt".
         */
        private DelimiterType(final String delimiter, final String extension) {
            this.delimiter = delimiter;
            this.extension = extension;
        }
    }

    /**
     * Sort order of the Report Records.
     */
    public enum SortOrder {
        /** ASCENDING */
        ASCENDING,
        /** DESCENDING */
        DESCENDING
    }

    /**
     * Export strategy to use.
     */
    private IExportStrategy strategy;

    /**
     * Class Constructor.
     * @param strategy of type {@link IExportStrategy}
     */
    public Exporter(final IExportStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Does the Export.
     * @throws Exception exception
     */
    public void doExport() throws Exception {
        // Any exception is passed through from the strategy.
        strategy.doExport();
    }

}
