/*
 * Stand-in for the client framework's message dialog (the maker's framework is not available here):
 * shows the given, already translated, message and options in a JOptionPane.
 */
package za.co.sb.core.client.components.dialog;

import javax.swing.JOptionPane;

public class SBI18NDisplayDialog
{
    private SBI18NDisplayDialog()
    {
    }

    /** Returns the index of the option chosen, or JOptionPane.CLOSED_OPTION. */
    public static int showOptionsDialog(String message, String title, int optionType, int messageType, String[] options)
    {
        return JOptionPane.showOptionDialog(null, message, title, optionType, messageType, null, options,
                options == null || options.length == 0 ? null : options[0]);
    }
}
