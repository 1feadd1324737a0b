/*
 * Contract each export column meets: enabled flag, key, name and format pattern.
 */
package za.co.sb.payments.common.utils.beneficiary.export;

public interface ExportFieldInterface {
	boolean isEnabled();
	String getKey();
	String getFieldName();
	String getFormatSpec();
}
