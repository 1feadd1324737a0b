/*
 * Enum of biller export columns, each with a lookup key, a mandatory flag, a mutable enabled flag
 * and a "%s" format pattern. STANDARD_FIELDS holds every constant, whatever either flag says. Enum
 * constants are shared single instances, so setEnabled changes what every caller sees.
 */
package za.co.sb.payments.common.utils.biller.export;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

import za.co.sb.payments.common.utils.beneficiary.export.ExportFieldInterface;

public enum ExportBiller implements ExportFieldInterface {
	BILLER_ID("PAY_INIexportBillerId", true, true, "%s"),
	RRS_IDENTIFIER("PAY_INIcin", true, true, "%s"),
	CDI_NUMBER("PAY_INIcdiNumber", true, true, "%s"),
	BILLER_NAME("PAY_INIbillerName", true, true, "%s"),
	BILLER_TYPE("PAY_INIbillerType", true, true, "%s"),
	STATUS("PAY_INIstatus", true, true, "%s"),
	COUNTRY("PAY_INIbopPostalAddressCountryLbl", true, true, "%s"),
	ADDRESS_LINE_1("PAY_INIbopAddress1Lbl2", true, true, "%s"),
	ADDRESS_LINE_2("PAY_INIbopAddress2Lbl2", false, true, "%s"),
	ACCOUNT_NAME("PAY_INIacctName", false, true, "%s"),
	ACCOUNT_NUMBER("PAY_INIaccountNumber", true, true, "%s"),
	CURRENCY("PAY_INIcurrency066", false, true, "%s"),
	BIC_SWIFT("PAY_INIbicSwift", false, true, "%s"),
	POSTING_METHOD("PAY_INIPostingMethod", false, true, "%s"),
	BANK_NAME("PAY_INIbankName1", true, true, "%s"),
	BRANCH_NAME("PAY_INIbranchName", true, true, "%s"),
	POSTING_OPTION("PAY_INIpostingOption", false, true, "%s"),
	PAYMENT_METHOD("INIpaymentMethod", false, true, "%s"),
	CHANNELS_AVAILABLE("INIchannelsAvailable", false, true, "%s"),
	Validation_Type("INIvalidationType", false, true, "%s"),
	HOSTTOHOST_FREQUENCY("INIhostToHostFrequency", false, true, "%s"),
	REFERENCE_NAME("PAY_INIreferencename", false, true, "%s"),
	VALIDATION_RULE("PAY_INIvalidation", false, true, "%s");
	
	private String key;
	/**
	 * Exposed only through isMandatory, which is outside ExportFieldInterface; 11 of the 23
	 * constants are mandatory.
	 */
	private boolean mandatory;
	private boolean isEnabled;
	private String formatSpec;
	
	public static final Set<ExportBiller> STANDARD_FIELDS;
	
	    // Build our fields
	    static {
	        // EnumSet iterates in ordinal order, so the set lists columns as declared, BILLER_ID
	        // first and VALIDATION_RULE last.
	        EnumSet<ExportBiller> std = EnumSet.noneOf(ExportBiller.class);

	        for (ExportBiller f : ExportBiller.values()) {
	            std.add(f);
	        }

	        // Read-only view, so add or remove throws UnsupportedOperationException, while the
	        // enabled flags of its members can still change.
	        STANDARD_FIELDS = Collections.unmodifiableSet(std);
	    }
	    
	    ExportBiller(String key, boolean mandatory, boolean isEnabled, String format) {
	        this.key = key;
	        this.mandatory = mandatory;
	        this.isEnabled = isEnabled;
	        this.formatSpec = format;
	    }

	    @Override
	    public String getKey() {
	        return key;
	    }

	    public boolean isMandatory() {
	        return mandatory;
	    }

	    @Override
	    public boolean isEnabled() {
	        return isEnabled;
	    }
	    
	    @Override
	    public String getFormatSpec() {
	        return formatSpec;
	    }

	    /**
	     * Mutates the shared constant, so the change is seen through STANDARD_FIELDS and by every
	     * other holder of the constant.
	     */
	    public void setEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
		}
	    
	    @Override
	    public String getFieldName() {
	        // Returns the declared constant name as written, e.g. "Validation_Type" keeps its
	        // mixed case while "BILLER_ID" is upper case.
	        return name();
	    }
}
