package velviTia;

import javax.swing.JPanel;

/**
 * Something that the user edits in a panel of its own.
 */
public interface IPanelGenerator
{
    /**
     * Every call builds a new panel bound to the object.
     */
    public JPanel getPanel();
}
