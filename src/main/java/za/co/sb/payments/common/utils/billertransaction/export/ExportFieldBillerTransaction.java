/*
 * Enum of biller transaction export columns, built like the biller export enum, but every constant
 * starts disabled, so a column reports enabled only after setEnabled(true). It implements the
 * ExportFieldInterface of its own package, which resolves without an import.
 */
package za.co.sb.payments.common.utils.billertransaction.export;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public enum ExportFieldBillerTransaction implements ExportFieldInterface {
	/**
	 * Four of the seven columns (ACTIONDATE, PAYERDETAILS, REFERENCE, AMOUNT) are mandatory, yet
	 * all start with isEnabled false.
	 */
	ACTIONDATE("PAY_INIactionDate", true, false, "%s"),
	PAYERDETAILS("PAY_INIPayerDetails", true, false, "%s"),
	REFERENCE("PAY_INIreference", true, false, "%s"),
	CHANNEL("INIchannel", false, false, "%s"),
	TENDERTYPE("PAY_INITendertype", false, false, "%s"),
	SORTCODE("PAY_INISortcode", false, false, "%s"),
	AMOUNT("PAY_INIamount", true, false, "%s");

	private String key;
	private boolean mandatory;
	private boolean isEnabled;
	private String formatSpec;
	
	public static final Set<ExportFieldBillerTransaction> STANDARD_FIELDS;
	
	    // Build our fields
	    static {
	        EnumSet<ExportFieldBillerTransaction> std = EnumSet.noneOf(ExportFieldBillerTransaction.class);

	        for (ExportFieldBillerTransaction f : ExportFieldBillerTransaction.values()) {
	            std.add(f);
	        }

	        // Contains all seven constants in declaration order whatever their flags; the view
	        // itself cannot be modified.
	        STANDARD_FIELDS = Collections.unmodifiableSet(std);
	    }
	    
	    ExportFieldBillerTransaction(String key, boolean mandatory, boolean isEnabled, String format) {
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
	     * Enum state is global to the JVM, so enabling a column here stays in effect for every
	     * later export until reset.
	     */
	    public void setEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
		}
	    
	    @Override
	    public String getFieldName() {
	        return name();
	    }
}
