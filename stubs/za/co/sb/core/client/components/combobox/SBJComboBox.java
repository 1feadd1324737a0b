/*
 * Stand-in for the client framework's combo box (the maker's framework is not available here): a
 * JComboBox over a DefaultComboBoxModel.
 */
package za.co.sb.core.client.components.combobox;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class SBJComboBox extends JComboBox<Object>
{
    private static final long serialVersionUID = 1L;

    public SBJComboBox()
    {
        super(new DefaultComboBoxModel<Object>());
    }
}
