/*
 * Stand-in for the client framework's translated button (the maker's framework is not available
 * here): a JButton whose setText takes an i18n key and shows its text.
 */
package za.co.sb.core.client.components.button;

import javax.swing.JButton;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBI18NButton extends JButton
{
    private static final long serialVersionUID = 1L;

    public SBI18NButton()
    {
    }

    @Override
    public void setText(String key)
    {
        super.setText(key == null || key.isEmpty() ? key : Internationalizer.getInstance().retrieveValue(key));
    }
}
