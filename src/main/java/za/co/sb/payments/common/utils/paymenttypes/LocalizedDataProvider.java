package za.co.sb.payments.common.utils.paymenttypes;

/**
 * Resolves localization keys for PaymentTypesStatementReferenceUtil.
 */
public interface LocalizedDataProvider {
	
	/**
	 * Get a localized value given its localization key.
	 * 
	 * @param key
	 * 		The localization key to be localized.
	 * @return
	 * 		The localized value.
	 */
	String retrieveValue(String key);

}
