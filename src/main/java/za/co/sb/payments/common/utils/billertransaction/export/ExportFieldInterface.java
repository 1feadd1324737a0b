/*
 * Same export-column contract as the beneficiary package's interface, declared separately here.
 */
package za.co.sb.payments.common.utils.billertransaction.export;

public interface ExportFieldInterface {
	boolean isEnabled();
	String getKey();
	String getFieldName();
	String getFormatSpec();
}
