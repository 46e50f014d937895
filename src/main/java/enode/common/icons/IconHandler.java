package enode.common.icons;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.UIManager;

/**
 * Icons of the look and feel, and the package that the port images are loaded from.
 */
public enum IconHandler {

    OptionPaneWarning("OptionPane.warningIcon");

    private final String lookAndFeelKey;

    private IconHandler(String lookAndFeelKey) {
        this.lookAndFeelKey = lookAndFeelKey;
    }

    /**
     * @return the icon scaled to width by height; a transparent image of that size when the look
     * and feel has no such icon
     */
    public ImageIcon newSize(int width, int height) {
        Icon icon = UIManager.getIcon(lookAndFeelKey);
        if (icon == null || icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0) {
            return new ImageIcon(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
        }
        BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // Some look and feels paint their icons with the colours of a component, so one is given.
        icon.paintIcon(new JLabel(), graphics, 0, 0);
        graphics.dispose();
        return new ImageIcon(image.getScaledInstance(width, height, Image.SCALE_SMOOTH));
    }
}
