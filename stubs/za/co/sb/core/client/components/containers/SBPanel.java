/*
 * Stand-in for the client framework's panel (the maker's framework is not available here): a plain
 * JPanel.
 */
package za.co.sb.core.client.components.containers;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class SBPanel extends JPanel
{
    private static final long serialVersionUID = 1L;

    public SBPanel()
    {
    }

    public SBPanel(LayoutManager layout)
    {
        super(layout);
    }
}
