/*
 * Stand-in for the client framework's translated titled border (the maker's framework is not
 * available here): a TitledBorder whose title is the text of an i18n key.
 */
package za.co.sb.core.client.components.border;

import javax.swing.border.TitledBorder;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NTitledBorder extends TitledBorder
{
    private static final long serialVersionUID = 1L;

    public SBI18NTitledBorder(String key)
    {
        super(Internationalizer.getInstance().retrieveValue(key));
    }
}
