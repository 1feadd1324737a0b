/*
 * Stand-in for the client framework's translated label (the maker's framework is not available
 * here): a JLabel showing the text of an i18n key.
 */
package za.co.sb.core.client.components.label;

import javax.swing.JLabel;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NLabel extends JLabel
{
    private static final long serialVersionUID = 1L;

    public SBI18NLabel(String key)
    {
        super(Internationalizer.getInstance().retrieveValue(key));
    }
}
