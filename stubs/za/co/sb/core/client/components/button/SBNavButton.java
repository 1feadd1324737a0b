/*
 * Stand-in for the client framework's navigation button (the maker's framework is not available
 * here): a JButton showing the text of an i18n key whose action command is the navigation action;
 * the action "Close" closes the window the button stands in.
 */
package za.co.sb.core.client.components.button;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import za.co.sb.core.client.internationalizer.Internationalizer;

public class SBNavButton extends JButton
{
    private static final long serialVersionUID = 1L;

    public static final String CLOSE = "Close";

    public SBNavButton(String navAction, String labelKey)
    {
        super(Internationalizer.getInstance().retrieveValue(labelKey));
        setActionCommand(navAction);
        addActionListener(e -> {
            if (CLOSE.equals(getActionCommand()))
            {
                Window window = SwingUtilities.getWindowAncestor(this);
                if (window != null)
                    window.dispose();
            }
        });
    }
}
