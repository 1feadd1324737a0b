/*
 * Stand-in for the client framework's time zone choices (the maker's framework is not available
 * here): SERVER is the time zone of the machine the program runs on (the JVM's default).
 */
package za.co.sb.core.client.utils.timezone;

import java.util.TimeZone;

public enum SBTimeZones
{
    SERVER;

    public TimeZone getTimeZone()
    {
        return TimeZone.getDefault();
    }
}
