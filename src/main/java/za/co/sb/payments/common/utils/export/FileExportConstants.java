package za.co.sb.payments.common.utils.export;

/**
 * The file export constants class.
 *
 */
public class FileExportConstants implements ExportConstants {

	/**
	 * Keys of the file formats. They are used to retrieve formats from the bundles.
	 */
	public static final String[] ALLFILEFORMATKEYS = { "DatedCsvFields", "DatedFixedFields", "SsvsCsvFields", "SsvsFixedFields", "NbolCsvFields", "NbolFixedFields" };

	/**
	 * The delimiter
	 */
	public static final String DELIMITER = ";";

	/**
	 * Types of the file formats
	 */
	public static final String[] FILEFORMATTYPES = { "PAY_INIdatedCsvFormat", "PAY_INIdatedFixedFormat", "PAY_INIssvsCsvFormat", "PAY_INIssvsFixedFormat", "PAY_INInbolCsvFormat",
			"PAY_INInbolFixedFormat" };

	/**
	 * Types of the file formats for GLOBAL
	 */
	public static final String[] FILEFORMATTYPES_GLOBAL = { "PAY_INInbolCsvFormat", "PAY_INInbolFixedFormat" };

	/**
	 * Types of the file formats for GLOBAL HOST
	 */
	public static final String[] FILEFORMATTYPES_GLOBAL_HOST = { "PAY_INIdatedCsvFormat", "PAY_INIdatedFixedFormat" };

	/**
	 * Types of the file formats for BATCH
	 */
	public static final String[] FILEFORMATTYPES_BATCH = { "PAY_INIssvsCsvFormat", "PAY_INIssvsFixedFormat", "PAY_INInbolCsvFormat", "PAY_INInbolFixedFormat" };

	/**
	 * Types of the file formats for BATCH HOST
	 */
	public static final String[] FILEFORMATTYPES_BATCH_HOST = { "PAY_INIdatedCsvFormat", "PAY_INIdatedFixedFormat" };

	/**
	 * The save as string
	 */
	public static final String SAVEAS = "Save As";

	/**
	 * The extension of a CSV file
	 */
	public static final String CSVEXT = ".csv";

	/**
	 * The extension of a TXT file
	 */
	public static final String TXTEXT = ".txt";

	/**
	 * The audit code for Final Audit Fail
	 */
	public static final String FINAL_AUDIT_FAIL = "IF";

	/**
	 * The audit code for Final Audit Success
	 */
	public static final String FINAL_AUDIT_SUCCESS = "IS";

	/**
	 * The status code for delivered for processing
	 */
	public static final String DELIVERED_PROCESSING = "PR";

	/**
	 * The text of csv file format
	 */
	public static final String CSVFORMAT = "BOL - CSV Format";

	/**
	 * The text of fixed txt file format
	 */
	public static final String TXTFORMAT = "BOL - Fixed Format";

	/**
	 * Types of the file formats for GLOBAL collections
	 */
	public static final String[] FILEFORMATTYPES_GLOBAL_COLLECTION = { "PAY_INInbolCsvFormatCollection", "PAY_INInbolFixedFormatCollection" };
}
