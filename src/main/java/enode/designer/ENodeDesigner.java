package enode.designer;

import javax.swing.SwingUtilities;

/**
 * Starts the designer with a new project holding one device.
 */
public class ENodeDesigner {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new DesignerFrame().setVisible(true));
    }
}
