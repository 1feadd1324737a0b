/*
 * Stand-in for the client framework's date converter (the maker's framework is not available here):
 * renders dates with the JDK's date formats of the default locale, in the chosen time zone.
 */
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateConverter2
{
    private DateConverter2()
    {
    }

    /** The date in the given date and time styles (either may be NONE), in the given time zone. */
    public static String renderDateAsString(Date date, SBDateFormats dateFormat, SBDateFormats timeFormat, SBTimeZones zone)
    {
        DateFormat format;
        if (timeFormat == SBDateFormats.NONE)
        {
            if (dateFormat == SBDateFormats.NONE)
                return "";
            format = DateFormat.getDateInstance(dateFormat.getStyle());
        }
        else if (dateFormat == SBDateFormats.NONE)
            format = DateFormat.getTimeInstance(timeFormat.getStyle());
        else
            format = DateFormat.getDateTimeInstance(dateFormat.getStyle(), timeFormat.getStyle());
        format.setTimeZone(zone.getTimeZone());
        return format.format(date);
    }

    /** The pattern of the date format of the given style, e.g. "MMM d, y" for MEDIUM in English. */
    public static String getDatePattern(SBDateFormats dateFormat)
    {
        return ((SimpleDateFormat) DateFormat.getDateInstance(dateFormat.getStyle())).toPattern();
    }

    /** A new calendar, set to now, in the given time zone. */
    public static Calendar getCalendar(SBTimeZones zone)
    {
        return Calendar.getInstance(zone.getTimeZone());
    }
}
