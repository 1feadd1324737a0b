/*
 * Builds each line of a batch status summary export as a string, in fixed-width form when the
 * format given to the constructor is exactly "Fixed" and comma-separated otherwise. Callers join
 * the returned pieces in order. The header comes first and has no leading line break. The
 * customer, search range, group and trailer pieces always start with the platform line separator,
 * while the status, detail header and detail pieces do so only in fixed form. A shared static map
 * turns two-letter batch status codes into the description texts declared here.
 */
package za.co.sb.payments.common.utils.payments.export.util.batch;

import java.util.HashMap;
import java.util.Map;

/**
 * <H1>Class Description:</H1> Builds the lines of the batch status summary export in fixed or CSV format.
 */
public class BatchStatusSummaryExporter {

    /** fileFormat. */

    private String fileFormat = "Csv";

    /** CSV_DELIMITER. */

    private final String CSV_DELIMITER = ",";

    /** NEW_LINE. */

    public static final String NEW_LINE = System.getProperty("line.separator");

    /** CUSTOMER_NAME_LENGTH. */
    private final int CUSTOMER_NAME_LENGTH = 70;

    /** CUSTOMER_ID_LENGTH. */
    private final int CUSTOMER_ID_LENGTH = 20;

    /** CUSTOMER_STATUS_LENGTH. */
    private final int CUSTOMER_STATUS_LENGTH = 9;

    /** DATE_RANGE_LENGTH. */
    private final int DATE_RANGE_LENGTH = 22;

    /** GROUP_BY_LENGTH. */
    private final int GROUP_BY_LENGTH = 9;

    /** GROUPING_LENGTH. */
    private final int GROUPING_LENGTH = 24;

    /** Status Descriptions **/

    /** STATUS_PROCESSING. */
    public static final String STATUS_PROCESSING = "Total number of batches submitted for processing";

    /** STATUS_WAREHOUSED. */
    public static final String STATUS_WAREHOUSED = "Total number of batches warehoused";

    /** STATUS_AWAITING_CUSTOMER_APPROVAL. */
    public static final String STATUS_AWAITING_CUSTOMER_APPROVAL = "Total number of batches awaiting customer approval";

    /** STATUS_PENDING_AUTHORISATION. */
    public static final String STATUS_PENDING_AUTHORISATION = "Total number of batches pending authorisation";

    /** STATUS_PARTIALLY_AUTHORISED. */
    public static final String STATUS_PARTIALLY_AUTHORISED = "Total number of batches partially authorised";

    /** STATUS_AWAITING_CUSTOMER_REPAIR. */
    public static final String STATUS_AWAITING_CUSTOMER_REPAIR = "Total number of batches awaiting customer repair";

    /** Cancelled. */
    public static final String Cancelled = "Total number of batches cancelled";

    /** Deleted. */
    public static final String Deleted = "Total number of batches deleted";

    /** PartiallyProcessed. */
    public static final String PartiallyProcessed = "Total number of batches partially processed";

    /** FullyProcessed. */
    public static final String FullyProcessed = "Total number of batches fully processed";

    /** ProcessingFailed. */
    public static final String ProcessingFailed = "Total number of batches processing failed";

    /** Valid. */
    public static final String Valid = "Total number of batches valid";

    /** AwaitingInterimAudit. */
    public static final String AwaitingInterimAudit = "Total number of batches awaiting customer audit";

    /** Invalid. */
    public static final String Invalid = "Total number of batches invalid";

    /** statusCodeToDescMap. */
    public static final Map<String, String> statusCodeToDescMap = new HashMap<String, String>();

    static {
        // These puts run once, when the class loads. Eleven distinct codes share the
        // submitted-for-processing text and PR and IS share the fully processed text, so a
        // description cannot be mapped back to a single code. get returns null for any code not
        // listed.
        statusCodeToDescMap.put("AP", STATUS_PROCESSING);
        statusCodeToDescMap.put("AU", STATUS_PROCESSING);
        statusCodeToDescMap.put("CI", STATUS_PROCESSING);
        statusCodeToDescMap.put("DE", STATUS_PROCESSING);
        statusCodeToDescMap.put("NA", STATUS_PROCESSING);
        statusCodeToDescMap.put("NP", STATUS_PROCESSING);
        // NA is put a second time with the same value, which leaves its entry unchanged.
        statusCodeToDescMap.put("NA", STATUS_PROCESSING);
        statusCodeToDescMap.put("NW", STATUS_PROCESSING);
        statusCodeToDescMap.put("PO", STATUS_PROCESSING);
        statusCodeToDescMap.put("RC", STATUS_PROCESSING);
        statusCodeToDescMap.put("RD", STATUS_PROCESSING);
        statusCodeToDescMap.put("RJ", STATUS_PROCESSING);
        statusCodeToDescMap.put("AI", AwaitingInterimAudit);
        statusCodeToDescMap.put("CA", STATUS_AWAITING_CUSTOMER_APPROVAL);
        statusCodeToDescMap.put("CR", STATUS_AWAITING_CUSTOMER_REPAIR);
        statusCodeToDescMap.put("NR", Cancelled);
        statusCodeToDescMap.put("ID", Deleted);
        statusCodeToDescMap.put("PR", FullyProcessed);
        statusCodeToDescMap.put("IS", FullyProcessed);
        statusCodeToDescMap.put("IV", Invalid);
        statusCodeToDescMap.put("IP", PartiallyProcessed);
        statusCodeToDescMap.put("PA", STATUS_PARTIALLY_AUTHORISED);
        statusCodeToDescMap.put("AA", STATUS_PENDING_AUTHORISATION);
        statusCodeToDescMap.put("IF", ProcessingFailed);
        statusCodeToDescMap.put("VA", Valid);
        statusCodeToDescMap.put("WA", STATUS_WAREHOUSED);
    }

    /** STATUS_TOTAL_LENGTH. */

    private final int STATUS_TOTAL_LENGTH = 6;

    /** BATCH_ID. */

    private final String BATCH_ID = "Batch ID";

    /** INSTRUCTIONS_SUCCESSFULLY_PROCESSED. */

    private final String INSTRUCTIONS_SUCCESSFULLY_PROCESSED = "Instructions successfully processed";

    /** INSTRUCTIONS_PARTIALLY_PROCESSED. */

    private final String INSTRUCTIONS_PARTIALLY_PROCESSED = "Instructions partially processed";

    /** BATCH_ID_LENGTH. */

    private final int BATCH_ID_LENGTH = 19;

    /** INSTRUCTIONS_SUCCESSFULLY_PROCESSED_LENGTH. */

    private final int INSTRUCTIONS_SUCCESSFULLY_PROCESSED_LENGTH = 3;

    /** INSTRUCTIONS_PARTIALLY_PROCESSED_LENGTH. */

    private final int INSTRUCTIONS_PARTIALLY_PROCESSED_LENGTH = 3;

    /** TRAILER. */

    private final String TRAILER = "001";

    /** Parameterized Constructor.
     * @param exportFileFormat fileFormat*/

    public BatchStatusSummaryExporter(String exportFileFormat) {

        // Only an exact, case-sensitive "Fixed" selects fixed-width output below. Any other value,
        // including the default "Csv", gives CSV. A null value makes every method except
        // generateTrailer throw NullPointerException at fileFormat.equals.
        fileFormat = exportFileFormat;

    }

    /** Generates the extract header.
     * @return String */

    public String generateHeader(){

        // Fixed gives "001BASS01.00", which is 3 + 4 + 5 = 12 characters. CSV gives
        // "001,BASS,01.00,", ending in a comma as the other CSV fields here do.
        String recordType = "001";
        String subSystemType = "BASS";
        String fileVersion = "01.00";
        if(fileFormat.equals("Fixed")){
            return recordType + subSystemType + fileVersion;
        }

        return recordType + CSV_DELIMITER + subSystemType + CSV_DELIMITER + fileVersion + CSV_DELIMITER;
    }

    /** Generates the Customer Details Header.
     * @param customerName customerName
     * @param customerId customerId
     * @param customerStatus customerStatus
     * @return String */

    public String generateCustomerDetailsHeader(String customerName, String customerId, String customerStatus){

        // Fixed layout passes each field to ExportUtils.appendFillersBeforeString with a space
        // filler and widths 70, 20 and 9. When no value exceeds its width, the line after the
        // separator is 99 characters.
        if(fileFormat.equals("Fixed")){

            customerName = ExportUtils.appendFillersBeforeString(customerName, " ",
                CUSTOMER_NAME_LENGTH);

            customerId = ExportUtils.appendFillersBeforeString(customerId, " ",
                CUSTOMER_ID_LENGTH);

            customerStatus = ExportUtils.appendFillersBeforeString(customerStatus, " ",
                CUSTOMER_STATUS_LENGTH);

            return NEW_LINE + customerName + customerId + customerStatus;
        }

        // The customer name is quoted, so a comma in it does not shift the remaining CSV columns.
        return NEW_LINE + ExportUtils.wrapCSVtext(customerName) + CSV_DELIMITER + customerId + CSV_DELIMITER + customerStatus + CSV_DELIMITER;
    }

    /** Generates the Search Range Details Header.
     * @param dateRange dateRange
     * @param grouping grouping
     * @return String */

    public String generateSearchRangeHeader(String dateRange, String grouping){

        // Widths are 22 and 9, 31 characters in all. In CSV form neither value is quoted, so a
        // comma inside the date range adds a column.
        if(fileFormat.equals("Fixed")){

            dateRange = ExportUtils.appendFillersBeforeString(dateRange, " ", DATE_RANGE_LENGTH);
            grouping = ExportUtils.appendFillersBeforeString(grouping, " ", GROUP_BY_LENGTH);

            return NEW_LINE + dateRange + grouping;
        }

        return NEW_LINE + dateRange + CSV_DELIMITER + grouping + CSV_DELIMITER;
    }

    /** Generates the Grouping Header.
     * @param grouping grouping
     * @return String */

    public String generateGroupHeader(String grouping){

        // The group value is filled to width 24.
        if(fileFormat.equals("Fixed")){

            return NEW_LINE + ExportUtils.appendFillersBeforeString(grouping, " ", GROUPING_LENGTH);
        }

        return NEW_LINE + grouping + CSV_DELIMITER;
    }

    /** Generates the Status Header.
     * @param status status
     * @param batchStatusTotal batchStatusTotal
     * @return String */

    public String generateStatusHeader(String status, String batchStatusTotal){

        // Only the total is filled, to width 6, while the status text goes in at its own length.
        if(fileFormat.equals("Fixed")){

            batchStatusTotal = ExportUtils.appendFillersBeforeString(batchStatusTotal, " ",
                STATUS_TOTAL_LENGTH);

            return NEW_LINE + status + batchStatusTotal;
        }

        // This CSV line has no leading separator, so it continues the line of the piece written
        // before it. For example, after generateGroupHeader("X") the output reads "X," followed by
        // status, comma, total, comma.
        return status + CSV_DELIMITER + batchStatusTotal + CSV_DELIMITER;
    }

    /** Generates the Detail Header.
     * @return String */

    public String generateDetailHeader(){

        // The three labels are joined with no filler or separator: 8 + 35 + 32 = 75 characters.
        if(fileFormat.equals("Fixed")){
            return NEW_LINE + BATCH_ID + INSTRUCTIONS_SUCCESSFULLY_PROCESSED
                + INSTRUCTIONS_PARTIALLY_PROCESSED;
        }

        // Like the CSV status line, this starts with no line separator.
        return BATCH_ID + CSV_DELIMITER + INSTRUCTIONS_SUCCESSFULLY_PROCESSED + CSV_DELIMITER
            + INSTRUCTIONS_PARTIALLY_PROCESSED + CSV_DELIMITER;

    }

    /** Generates a Detail line.
     * @param batchId batchId
     * @param totalInstructionsSuccessfullyProcessed totalInstructionsSuccessfullyProcessed
     * @param totalInstructionsPartiallyProcessed totalInstructionsPartiallyProcessed
     * @return String */

    public String generateDetail(String batchId, String totalInstructionsSuccessfullyProcessed,
        String totalInstructionsPartiallyProcessed){

        // Widths are 19, 3 and 3, so the line after the separator is 25 characters when no value
        // is longer.
        if(fileFormat.equals("Fixed")){

            batchId = ExportUtils.appendFillersBeforeString(batchId, " ", BATCH_ID_LENGTH);

            totalInstructionsSuccessfullyProcessed
                = ExportUtils.appendFillersBeforeString(totalInstructionsSuccessfullyProcessed, " ",
                    INSTRUCTIONS_SUCCESSFULLY_PROCESSED_LENGTH);

            totalInstructionsPartiallyProcessed
                = ExportUtils.appendFillersBeforeString(totalInstructionsPartiallyProcessed, " ",
                    INSTRUCTIONS_PARTIALLY_PROCESSED_LENGTH);

            return NEW_LINE + batchId + totalInstructionsSuccessfullyProcessed
                + totalInstructionsPartiallyProcessed;
        }

        // Only the batch id is quoted. The two counts are written bare, and no line separator is
        // added in front.
        return ExportUtils.wrapCSVtext(batchId) + CSV_DELIMITER + totalInstructionsSuccessfullyProcessed
            + CSV_DELIMITER + totalInstructionsPartiallyProcessed + CSV_DELIMITER;
    }

    /** Generates the Trailer.
     * @return String */

    public String generateTrailer(){
        // The trailer ignores fileFormat, so it is the same in both formats and works even when
        // the format is null.
        return NEW_LINE + TRAILER;
    }
}
