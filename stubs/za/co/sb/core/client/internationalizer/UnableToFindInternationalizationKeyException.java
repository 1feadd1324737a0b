/*
 * Stand-in for the client framework's exception for a text key that cannot be found (the maker's
 * framework is not available here).
 */
package za.co.sb.core.client.internationalizer;

import java.util.Arrays;

public class UnableToFindInternationalizationKeyException extends RuntimeException
{
    private static final long serialVersionUID = 1L;

    public UnableToFindInternationalizationKeyException(String key, String[] params)
    {
        super(params == null ? key : key + " " + Arrays.toString(params));
    }
}
