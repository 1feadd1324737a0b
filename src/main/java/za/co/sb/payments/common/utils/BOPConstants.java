/*
 * Holds shared string constants for BOP validation: status labels, error keys prefixed ERR,
 * validation key names and field names. Code reads them only through static references.
 */
package za.co.sb.payments.common.utils;

public class BOPConstants {

	public static final String REPORTABLE = "Reportable";
	public static final String ZZ1REPORTABLE = "ZZ1Reportable";
	public static final String UNKNOWN = "Unknown";
	public static final String ERR_AMOUNT_NOT_EQUAL ="ERRAmountNotEqual";
	public static final String BOPVALIDATION = "bopValidation";
	public static final String BOPVALIDATIONSTATUS ="bopValidationStatus";
	public static final String ERR_MANDATORY_FIELD_1 ="ERRMandatoryField1";
	public static final String ERR_INVALID_BOP = "ERRinvalidBoP";
	public static final String EUR = "EUR";
	public static final String BASE_CURRENCY = "BaseCurrency";
	public static final String CREDIT_ACCOUNT_CURRENCY = "CreditAccountCurrency";
	public static final String BIC_SWIFT_CODE = "BicSwiftCode";
	public static final String BANK_COUNTRY_CODE = "BankCountryCode";
	public static final String BENEFICIARY_COUNTRY = "BeneficiaryCountry";
	public static final String RECEVING_COUNTRY = "RecevingCountry";
	public static final String ORIGIN_COUNTRY = "OriginCountry";
	public static final String BIC_CODE = "BicCode";
	public static final String TRANSFER_CURRENCY = "Currency";
	public static final String CURRENCY_CODE = "CurrencyCode";

	/**
	 * Private so the constant holder cannot be instantiated.
	 */
	private BOPConstants() {
		// static class no constructor
	}
}
