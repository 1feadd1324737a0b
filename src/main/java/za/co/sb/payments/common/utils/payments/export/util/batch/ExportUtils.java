package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.swing.filechooser.FileNameExtensionFilter;

import za.co.sb.payments.common.utils.export.ExportUtils2;
import za.co.sb.payments.to.instruction.reports.InterimAuditBatchDetailsReportTO;

/**
 * <H1>Class Description:</H1> Helper methods for batch export files.
 */
public class ExportUtils {

    /** TXT_EXTENSION */
    private static final String TXT = ".txt";

    /** XML_EXTENSION */
    private static final String XML = ".xml";

    public static final String TXT_EXT = "txt";
    
    public static final String CSV_EXT = "csv";
    /** Excel . */
    public static final String XLS_EXT = "xls";    
    /** Excel . */
    public static final String XLSX_EXT = "xlsx";
    /** XML . */
    public static final String XML_EXT = "xml";
    
    private static final String DAT_EXT = "dat";
    private static final String FIL_EXT = "fil";    
    private static final String DWN_EXT = "dwn";
    
    /**
     * Default constructor.
     */
    private ExportUtils() {
        // Throwing here stops even reflective calls from creating an instance of this static-only
        // helper.
        throw new IllegalStateException("Utility class");
    }

    /**
     * Returns file to trigger export.
     * @param selectedFile file selected by user
     * @param fileFilter {@link FileNameExtensionFilter} expected
     * @return file to be exported to
     */
    public static File fetchOutputFile(final File selectedFile, final FileNameExtensionFilter fileFilter) {
        File outputFile;
        // If the chosen file already matches the filter it is used as is. Otherwise the filter's
        // first extension is appended: "report" becomes "report.csv".
        if (fileFilter.accept(selectedFile)) {
            outputFile = selectedFile;
        } else {
            outputFile = new File(selectedFile.getAbsolutePath() + "." + fileFilter.getExtensions()[0]);
        }
        return outputFile;
    }

    /**
     * Prepares export for Process module and writes into file.
     * @param fileName File name to write data
     * @param fileType File type as formula or fixed type
     * @param isFinal file type extraction final or interim export
     * @param interimAuditBatchDetailsReportTO {@link InterimAuditBatchDetailsReportTO}
     * @param payAlertFap payAlertFap
     * @param manageOrderFap manageOrderFap
     * @throws IOException IO Exception
     */
    public static void prepareFile(final String fileName, final String fileType, final boolean isFinal,
        final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, final boolean payAlertFap,
        final boolean manageOrderFap)
        throws IOException {
        PaymentWriter writer = new PaymentWriter(payAlertFap, manageOrderFap);
        writer.write(fileName, fileType, isFinal, interimAuditBatchDetailsReportTO);
    }

    /**
     * Prepares export for Collections module and writes into file.
     * @param fileName File name to write data
     * @param fileType File type as formula or fixed type
     * @param isFinal file type extraction final or interim export
     * @param interimAuditBatchDetailsReportTO {@link InterimAuditBatchDetailsReportTO}
     * @param payAlertFap payAlertFap
     * @param manageOrderFap manageOrderFap
     * @throws IOException IO Exception
     */
    public static void prepareCollectionFile(final String fileName, final String fileType, final boolean isFinal,
        final InterimAuditBatchDetailsReportTO interimAuditBatchDetailsReportTO, final boolean payAlertFap,
        final boolean manageOrderFap)
        throws IOException {
        CollectionWriter writer = new CollectionWriter(payAlertFap, manageOrderFap);
        writer.write(fileName, fileType, isFinal, interimAuditBatchDetailsReportTO);
    }

    /** wrapCSVtext
     * @param text text
     * @return String */

    public static String wrapCSVtext(String text) {

        if (text != null) {
            // Wraps text in double quotes without escaping quotes inside it. Null stays null.
            return '"' + text + '"';
        }
        return text;
    }
    
    public static String wrapCSVNumericText(String text) {

        if (text != null) {
            // Writes "12" as ="12". A spreadsheet reads that as a formula and shows the text,
            // keeping leading zeros.
            return '=' + "\"" + text + "\"";
        }
        return text;
    }    

    /**
     * This method is responsible for appending symbols or chars to the existing text till it reaches the
     * stringLength
     * @param text text - the text which the filler should be appended to
     * @param filler filler - sybols or characters
     * @param stringLength stringLength the length of the string which should be built from the original text and
     *            the filler
     * @return returns the string
     */
    public static String appendFillersAfterString(String text, String filler, int stringLength) {

        // Append filler to the text till it reaches stringLength

        if (text != null) {
            StringBuilder textToFill = new StringBuilder(text);
            // If the text is already longer than stringLength, fillsize is negative, so nothing is
            // appended and nothing is cut off. A multi-character filler overshoots the target
            // length.
            int fillsize = stringLength - text.length();

            for (int i = 0; i < fillsize; i++) {
                textToFill.append(filler);
            }
            return textToFill.toString();
        }
        // Null text produces stringLength fillers, so the field keeps its width.
        StringBuilder textToFill = new StringBuilder("");

        for (int i = 0; i < stringLength; i++) {
            textToFill.append(filler);
        }
        return textToFill.toString();
    }

    /**
    * This method is responsible for retrieving symbols or chars appended before the existing text till it reaches the
    * stringLength
    * @param text text - the text which the filler should be prepended
    * @param filler filler - sybols or characters
    * @param stringLength stringLength the length of the string which should be built from the original text and the
    *            filler
    * @return returns the string
    */
    public static String appendFillersBeforeString(String text, String filler, int stringLength) {

        return ExportUtils2.appendFillersBeforeString(text, filler, stringLength);
    }

    /**
    * @param statusCode
    * The rejected code.
    * @return 1 if there's a rejected code 0 if not.
    *  
    */
    public static int countRejected(String statusCode) {
        // The match is exact after upper-casing, so "tfc" counts as rejected but " TFC" does not.
        // A null status code throws.
        List<String> failedCodes = Arrays.asList("TFC", "TFN", "TFA", "TFP", "TFS", "TFI", "TFB", "TFBC", "TFF", "TCD",
            "TFT", "TCF", "TFU", "TFD", "TFX", "TFR", "EQ");
        if (failedCodes.indexOf(statusCode.toUpperCase()) != -1) {
            return 1;
        }
        return 0;
    }

    /** wrapCSVString
     * @param text
     * @return String */

    public static String wrapCSVString(String text) {

        if (text != null) {
            // Pads the text with one space on each side. Null stays null.
            return " " + text + " ";
        }
        return text;
    }

    /**
     * Method to get filename with .txt extension.
     * @param filePath filePath with file name without extension
     * @return String
     */
    public static String getTXTExtension(String filePath) {

        // The check ignores case, so "A.TXT" is left unchanged. A null path throws.
        if (!filePath.toLowerCase().endsWith(TXT)) {
            return filePath + TXT;
        }

        return filePath;
    }

    /**
     * Method to get filename with .xml extension.
     * @param filePath filePath with file name without extension
     * @return String
     */
    public static String getXMLExtension(String filePath) {

        if (!filePath.toLowerCase().endsWith(XML)) {
            return filePath + XML;
        }

        return filePath;
    }
    
    public static boolean isCorrectExtention(String extension) {
        // Accepted in any case. The first five constants are called on the argument, so a null
        // extension throws.
        return (extension.equalsIgnoreCase(TXT_EXT) || extension.equalsIgnoreCase(CSV_EXT)
                || extension.equalsIgnoreCase(XLSX_EXT) || extension.equalsIgnoreCase(XLS_EXT)
                || extension.equalsIgnoreCase(XML_EXT) || DAT_EXT.equalsIgnoreCase(extension)
                || FIL_EXT.equalsIgnoreCase(extension) || DWN_EXT.equalsIgnoreCase(extension));
    }    
}
