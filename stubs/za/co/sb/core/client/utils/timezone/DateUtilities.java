/*
 * Stand-in for the client framework's date utilities (the maker's framework is not available
 * here).
 */
package za.co.sb.core.client.utils.timezone;

import java.util.Date;

public final class DateUtilities
{
    private DateUtilities()
    {
    }

    /** The current date and time. */
    public static Date getCurrentDate()
    {
        return new Date();
    }
}
