package enode.designer;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * A modal list from which the user picks one or several entries.
 */
public class ChoiceDialog {

    /**
     * @param text gives the line shown for an entry
     * @return the chosen entries in list order; empty on cancel, or when there is nothing to
     * choose
     */
    public static <T> List<T> choose(String title, List<T> candidates, Function<T, String> text, boolean multiple) {
        if (candidates.isEmpty()) {
            JOptionPane.showMessageDialog(null, "There is nothing to choose.", title, JOptionPane.INFORMATION_MESSAGE);
            return new ArrayList<>();
        }
        DefaultListModel<String> lines = new DefaultListModel<>();
        for (T candidate : candidates) {
            lines.addElement(text.apply(candidate));
        }
        JList<String> list = new JList<>(lines);
        list.setSelectionMode(multiple ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
        JScrollPane scrollPane = new JScrollPane(list);
        scrollPane.setPreferredSize(new Dimension(600, 300));
        ArrayList<T> chosen = new ArrayList<>();
        if (JOptionPane.showConfirmDialog(null, new Object[]{new JLabel(title), scrollPane}, title, JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
            for (int index : list.getSelectedIndices()) {
                chosen.add(candidates.get(index));
            }
        }
        return chosen;
    }
}
