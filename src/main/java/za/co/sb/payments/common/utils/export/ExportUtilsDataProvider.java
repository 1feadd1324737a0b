package za.co.sb.payments.common.utils.export;

/**
 * The ExportUtilsDataProvider interface
 *
 */
public interface ExportUtilsDataProvider {

	/**
	 * Checks whether the given permission is granted.
	 *
	 * @param permission
	 * @return true if the permission is granted
	 */
	boolean hasPermission(String permission);

	/**
	 * Retrieves the value for the given key.
	 *
	 * @param key
	 * @return the value
	 */
	String retrieveValue(String key);
}
