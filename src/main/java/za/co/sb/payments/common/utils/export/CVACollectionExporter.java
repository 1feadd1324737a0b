package za.co.sb.payments.common.utils.export;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the header, detail and trailer lines of a CVA collection export in either the "Fixed" or
 * the comma-separated layout.
 */
public class CVACollectionExporter {

	/**
	 * Any value other than "Fixed" selects the comma-separated layout.
	 */
	private String fileFormat = "Csv";
	private final String CSV_DELIMITER = ",";
	public final static String NEW_LINE = System.getProperty("line.separator");

	private final int CUSTOMER_NAME_LENGTH = 70;
	private final int CUSTOMER_ID_LENGTH = 20;
	private final int CUSTOMER_STATUS_LENGTH = 9;
	private final int DATE_RANGE_LENGTH = 22;
	private final int GROUP_BY_LENGTH = 9;
	private final int GROUPING_LENGTH = 24;

	public static final String STATUS_PROCESSING = "Total number of batches submitted for processing";
	public static final String STATUS_WAREHOUSED = "Total number of batches warehoused";
	public static final String STATUS_AWAITING_CUSTOMER_APPROVAL = "Total number of batches awaiting customer approval";
	public static final String STATUS_PENDING_AUTHORISATION = "Total number of batches pending authorisation";
	public static final String STATUS_PARTIALLY_AUTHORISED = "Total number of batches partially authorised";
	public static final String STATUS_AWAITING_CUSTOMER_REPAIR = "Total number of batches awaiting customer repair";
	public static final String Cancelled = "Total number of batches cancelled";
	public static final String Deleted = "Total number of batches deleted";
	public static final String PartiallyProcessed = "Total number of batches partially processed";
	public static final String FullyProcessed = "Total number of batches fully processed";
	public static final String ProcessingFailed = "Total number of batches processing failed";
	public static final String Valid = "Total number of batches valid";
	public static final String AwaitingInterimAudit = "Total number of batches awaiting customer audit";
	public static final String Invalid = "Total number of batches invalid";

	/**
	 * Several status codes share one description, so the map cannot be reversed into single codes.
	 */
	public static final Map<String, String> statusCodeToDescMap = new HashMap<String, String>();
	static {
		statusCodeToDescMap.put("AP", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("AU", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("CI", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("DE", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("NA", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("NP", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		// Repeats the "NA" key put two lines above; the second put just overwrites it with the
		// same value.
		statusCodeToDescMap.put("NA", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("NW", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("PO", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("RC", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("RD", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("RJ", STATUS_PROCESSING); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("AI", AwaitingInterimAudit); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("CA", STATUS_AWAITING_CUSTOMER_APPROVAL); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("CR", STATUS_AWAITING_CUSTOMER_REPAIR); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("NR", Cancelled); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("ID", Deleted); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("PR", FullyProcessed); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("IS", FullyProcessed); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("IV", Invalid); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("IP", PartiallyProcessed); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("PA", STATUS_PARTIALLY_AUTHORISED); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("AA", STATUS_PENDING_AUTHORISATION); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("IF", ProcessingFailed); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("VA", Valid); //$NON-NLS-1$ //$NON-NLS-2$
		statusCodeToDescMap.put("WA", STATUS_WAREHOUSED); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private final int STATUS_TOTAL_LENGTH = 6;
	private final String BATCH_ID = "Batch ID";
	private final String INSTRUCTIONS_SUCCESSFULLY_PROCESSED = "Instructions successfully processed";
	private final String INSTRUCTIONS_PARTIALLY_PROCESSED = "Instructions partially processed";
	private final int BATCH_ID_LENGTH = 19;
	private final int INSTRUCTIONS_SUCCESSFULLY_PROCESSED_LENGTH = 3;
	private final int INSTRUCTIONS_PARTIALLY_PROCESSED_LENGTH = 3;
	private final String TRAILER = "001";

	/**
	 * Constructor
	 * 
	 * @param exportFileFormat
	 */
	public CVACollectionExporter(String exportFileFormat) {
		// A null format makes every generate method throw a NullPointerException on the equals
		// call.
		this.fileFormat = exportFileFormat;

	}

	/**
	 * This is the generateHeader method
	 *
	 * @return String
	 */
	public String generateHeader() {
		// Record Type
		String recordType = "001";
		// Sub-system type
		String subSystemType = "BASS";
		// File version
		String fileVersion = "01.00";
		// The fixed layout joins the three fields without separators, e.g. "001BASS01.00"; CSV
		// ends with a trailing delimiter.
		if (this.fileFormat.equals("Fixed")) {
			return recordType + subSystemType + fileVersion;
		}
		return recordType + CSV_DELIMITER + subSystemType + CSV_DELIMITER + fileVersion + CSV_DELIMITER;
	}

	/**
	 * This is the generateCustomerDetailsHeader method
	 *
	 * @param customerName
	 * @param customerId
	 * @param customerStatus
	 * @return String
	 */
	public String generateCustomerDetailsHeader(String customerName, String customerId, String customerStatus) {
		if (this.fileFormat.equals("Fixed")) {
			// Each field is padded on the left to its fixed width: 70, 20 and 9 characters for
			// name, id and status.
			customerName = ExportUtils2.appendFillersBeforeString(customerName, " ", CUSTOMER_NAME_LENGTH);
			customerId = ExportUtils2.appendFillersBeforeString(customerId, " ", CUSTOMER_ID_LENGTH);
			customerStatus = ExportUtils2.appendFillersBeforeString(customerStatus, " ", CUSTOMER_STATUS_LENGTH);
			return NEW_LINE + customerName + customerId + customerStatus;
		}
		// The customer name is quoted, so a comma in it does not shift the remaining CSV columns.
		return NEW_LINE + "\"" + customerName + "\"" + CSV_DELIMITER + customerId + CSV_DELIMITER + customerStatus + CSV_DELIMITER;
	}

	/**
	 * This is the generateSearchRangeHeader method
	 *
	 * @param dateRange
	 * @param grouping
	 * @return String
	 */
	public String generateSearchRangeHeader(String dateRange, String grouping) {
		if (this.fileFormat.equals("Fixed")) {
			dateRange = ExportUtils2.appendFillersBeforeString(dateRange, " ", DATE_RANGE_LENGTH);
			grouping = ExportUtils2.appendFillersBeforeString(grouping, " ", GROUP_BY_LENGTH);
			return NEW_LINE + dateRange + grouping;
		}
		return NEW_LINE + dateRange + CSV_DELIMITER + grouping + CSV_DELIMITER;
	}

	/**
	 * This is the generateGroupHeader method
	 *
	 * @param grouping
	 * @return String
	 */
	public String generateGroupHeader(String grouping) {
		if (this.fileFormat.equals("Fixed")) {
			return NEW_LINE + ExportUtils2.appendFillersBeforeString(grouping, " ", GROUPING_LENGTH);
		}
		return NEW_LINE + grouping + CSV_DELIMITER;
	}

	/**
	 * This is the generateStatusHeader method
	 *
	 * @param status
	 * @param batchStatusTotal
	 * @return String
	 */
	public String generateStatusHeader(String status, String batchStatusTotal) {

		// Only the fixed layout starts this line with a line separator; in CSV the caller must
		// supply the break.
		if (this.fileFormat.equals("Fixed")) {
			batchStatusTotal = ExportUtils2.appendFillersBeforeString(batchStatusTotal, " ", STATUS_TOTAL_LENGTH);
			// The status text is written unpadded, so only the total is aligned to 6 characters.
			return NEW_LINE + status + batchStatusTotal;
		}
		return status + CSV_DELIMITER + batchStatusTotal + CSV_DELIMITER;
	}

	/**
	 * This is the generateDetailHeader method
	 *
	 * @return the string
	 */
	public String generateDetailHeader() {

		if (this.fileFormat.equals("Fixed")) {
			// The fixed detail header is written as plain concatenated titles, without padding to
			// the detail column widths.
			return NEW_LINE + BATCH_ID + INSTRUCTIONS_SUCCESSFULLY_PROCESSED + INSTRUCTIONS_PARTIALLY_PROCESSED;
		}
		return BATCH_ID + CSV_DELIMITER + INSTRUCTIONS_SUCCESSFULLY_PROCESSED + CSV_DELIMITER + INSTRUCTIONS_PARTIALLY_PROCESSED + CSV_DELIMITER;
	}

	/**
	 * This is the generateDetail method to return a detail line according to the file format selected
	 *
	 * @param batchId
	 * @param totalInstructionsSuccessfullyProcessed
	 * @param totalInstructionsPartiallyProcessed
	 * @return String
	 */
	public String generateDetail(String batchId, String totalInstructionsSuccessfullyProcessed, String totalInstructionsPartiallyProcessed) {

		if (this.fileFormat.equals("Fixed")) {
			// Pads to 19, 3 and 3 characters; a count above 999 overflows its column if the
			// padding helper does not truncate.
			batchId = ExportUtils2.appendFillersBeforeString(batchId, " ", BATCH_ID_LENGTH);
			totalInstructionsSuccessfullyProcessed = ExportUtils2.appendFillersBeforeString(totalInstructionsSuccessfullyProcessed, " ", INSTRUCTIONS_SUCCESSFULLY_PROCESSED_LENGTH);
			totalInstructionsPartiallyProcessed = ExportUtils2.appendFillersBeforeString(totalInstructionsPartiallyProcessed, " ", INSTRUCTIONS_PARTIALLY_PROCESSED_LENGTH);
			return NEW_LINE + batchId + totalInstructionsSuccessfullyProcessed + totalInstructionsPartiallyProcessed;
		}
		return batchId + CSV_DELIMITER + totalInstructionsSuccessfullyProcessed + CSV_DELIMITER + totalInstructionsPartiallyProcessed + CSV_DELIMITER;
	}

	/**
	 * This is the generateTrailer method
	 *
	 * @return the string
	 */
	public String generateTrailer() {
		return NEW_LINE + TRAILER;
	}

}
