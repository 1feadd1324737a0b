/*
 * Stand-in for the client framework's data-model row (the maker's framework is not available here):
 * a row of named values, as the framework's tables show them.
 */
package za.co.sb.core.datamodel;

public interface Data
{
    /** Sets the value of the named column, replacing any earlier one. */
    void addValue(String name, Object value);

    /** The value of the named column, or null when it has none. */
    Object getValue(String name);
}
