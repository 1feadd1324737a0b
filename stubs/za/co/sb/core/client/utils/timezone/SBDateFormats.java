/*
 * Stand-in for the client framework's date format styles (the maker's framework is not available
 * here): each names a java.text.DateFormat style; NONE leaves the part out.
 */
package za.co.sb.core.client.utils.timezone;

import java.text.DateFormat;

public enum SBDateFormats
{
    SHORT(DateFormat.SHORT), MEDIUM(DateFormat.MEDIUM), NONE(-1);

    private final int style;

    SBDateFormats(int style)
    {
        this.style = style;
    }

    /** The java.text.DateFormat style, -1 for NONE. */
    public int getStyle()
    {
        return style;
    }
}
