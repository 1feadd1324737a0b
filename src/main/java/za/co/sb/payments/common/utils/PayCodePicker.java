package za.co.sb.payments.common.utils;

/**
 * Reads the pay code attributes from a pay code object.
 *
 * @param <T> the pay code type
 */
public interface PayCodePicker<T> {
    /**
     * Keys are compared with equals, so getKey results should have value semantics.
     */
    Long getKey(T payCode);

    String getName(T payCode);

    String getValue(T payCode);

    String getCondition(T payCode);

    int getMaxLength(T payCode);

    String getRegexp(T payCode);
}
