/*
 * Stand-in for the client framework's threaded action listener (the maker's framework is not
 * available here): the base of the listeners that screens subclass and whose actionPerformed they
 * override; here it is a plain ActionListener, so the action runs where Swing calls it.
 */
package za.co.sb.core.client.components.navigation;

import java.awt.event.ActionListener;

public abstract class ThreadedActionListener implements ActionListener
{
}
