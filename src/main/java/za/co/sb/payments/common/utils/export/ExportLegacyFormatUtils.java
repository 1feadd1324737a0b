package za.co.sb.payments.common.utils.export;

/**
 * Names a legacy export format; subclasses supply the localised text through getValue.
 */
public abstract class ExportLegacyFormatUtils {

	/**
	 * Property String for comparison with the Proprietary File format
	 */
	private static final String SB_PROPRIETARY = "SB_PROPRIETARY";

	/**
	 * Common String for SB_PROPRIETARY File format
	 */
	private static final String SB_PROPRIETARY_SHORT = "BOLProp";

	/**
	 * Common suffix String for Export File format
	 */
	private static final String FORMAT_SUFFIX = "format";

	/**
	 * The legacy format type
	 */
	private String type;

	/**
	 * This variable holds the string that will appear in the file name when exporting in a specific format
	 */
	private String suffix;

	/**
	 * Constructor
	 * 
	 * @param type
	 */
	public ExportLegacyFormatUtils(String type) {

		super();
		this.type = type;
		// SB_PROPRIETARY is shortened to "BOLProp" in file names, e.g. a suffix of "_BOLProp";
		// other types are used unchanged.
		if (SB_PROPRIETARY.equals(type)) {
			this.suffix = SB_PROPRIETARY_SHORT;
		} else {
			this.suffix = type;
		}
	}

	/**
	 * This is the toString method
	 * 
	 * @return toString value
	 */
	@Override
	public String toString() {
		return getValue("PAY_INILegacyFormat", type);
	}

	/**
	 * This method retrieves file suffix
	 * 
	 * @return fileSuffix
	 */
	public String getFileSuffix() {
		return "_" + suffix;
	}

	/**
	 * This method retrieves the audit name
	 * 
	 * @return the audit name
	 */
	public String getAuditName() {
		// Uses the full type even for SB_PROPRIETARY, e.g. "SB_PROPRIETARY format".
		return type + " " + FORMAT_SUFFIX;
	}

	/**
	 * This method retrieves the legacy format type
	 * 
	 * @return the legacy format type
	 */
	public String getType() {
		return type;
	}

	/**
	 * This method is used to get legacy format value
	 * 
	 * @param key
	 * @param values
	 * @return legacy format value
	 */
	public abstract String getValue(String key, String... values);

}
