package enode.designer;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Finds the components of a panel as a user sees them, and answers a dialog the way a user would.
 */
public class TestUi {

    /**
     * Saves the project and opens the file again, as a user does.
     */
    public static DesignerProject saveAndOpen(DesignerProject project, File directory) throws Exception {
        File file = new File(directory, "project.xml");
        project.save(file);
        return DesignerProject.load(file);
    }

    /**
     * @return the first component of the type, depth first, that the condition accepts
     */
    public static <T extends Component> T find(Container container, Class<T> type, Predicate<T> condition) {
        for (Component component : container.getComponents()) {
            if (type.isInstance(component) && condition.test(type.cast(component))) {
                return type.cast(component);
            }
            if (component instanceof Container) {
                T found = find((Container) component, type, condition);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * @return the component that follows the label with this text in the label's container
     */
    public static Component findAfterLabel(Container container, String labelText) {
        JLabel label = find(container, JLabel.class, candidate -> labelText.equals(candidate.getText()));
        Component[] siblings = label.getParent().getComponents();
        for (int index = 0; index < siblings.length - 1; index++) {
            if (siblings[index] == label) {
                return siblings[index + 1];
            }
        }
        throw new AssertionError("Nothing follows " + labelText);
    }

    public static void click(Container container, String buttonText) {
        find(container, AbstractButton.class, button -> buttonText.equals(button.getText())).doClick();
    }

    /**
     * Waits in the background for the next dialog to show, then lets the answer act on it in the
     * event thread. Call it before the code that opens the dialog.
     */
    public static void answerNextDialog(Consumer<JDialog> answer) {
        Thread waiter = new Thread(() -> {
            for (int attempt = 0; attempt < 200; attempt++) {
                for (Window window : Window.getWindows()) {
                    if (window instanceof JDialog && window.isShowing()) {
                        // A JOptionPane clears its value when its COMPONENT_SHOWN event arrives,
                        // which is posted just after the dialog shows; the answer comes after it.
                        if (pause()) {
                            SwingUtilities.invokeLater(() -> answer.accept((JDialog) window));
                        }
                        return;
                    }
                }
                if (!pause()) {
                    return;
                }
            }
        });
        waiter.setDaemon(true);
        waiter.start();
    }

    /**
     * @return false when the waiting thread was interrupted
     */
    private static boolean pause() {
        try {
            Thread.sleep(50);
            return true;
        } catch (InterruptedException ex) {
            return false;
        }
    }
}
