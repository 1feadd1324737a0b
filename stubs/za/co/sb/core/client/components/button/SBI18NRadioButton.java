/*
 * Stand-in for the client framework's translated radio button (the maker's framework is not
 * available here): a JRadioButton showing the text of an i18n key.
 */
package za.co.sb.core.client.components.button;

import javax.swing.JRadioButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NRadioButton extends JRadioButton
{
    private static final long serialVersionUID = 1L;

    public SBI18NRadioButton(String key)
    {
        super(Internationalizer.getInstance().retrieveValue(key));
    }
}
