/*
 * Stand-in for the client framework's data-model row implementation (the maker's framework is not
 * available here): named values kept in the order they were added.
 */
package za.co.sb.core.datamodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataImpl implements Data
{
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public void addValue(String name, Object value)
    {
        values.put(name, value);
    }

    public Object getValue(String name)
    {
        return values.get(name);
    }
}
