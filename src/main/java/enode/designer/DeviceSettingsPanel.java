/*
 * A Swing form bound directly to the project's device settings. Each control starts from the
 * current setting, and its listener writes every edit straight back and calls
 * project.setChanged(). The time sync sources are a list kept in the settings in priority order.
 * After each add, remove or move, refreshTimeSyncSources rebuilds both the shown list and the
 * combo of remaining candidates from that list. The grid layout puts labels in column 0, fields in
 * column 1 and the browse button in column 2.
 */
package enode.designer;

import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.JIpTextField;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.IENodeModule;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the device settings: the device ID, the IP address of its Ethernet channel, the database
 * port, the configuration directory and the time sync sources in priority order.
 */
public class DeviceSettingsPanel extends JPanel {

    private final DesignerProject project;
    /**
     * Fetched once. If the project later hands out a different settings object, this panel keeps
     * editing the old one.
     */
    private final ENodeDeviceSettings settings;
    final JSpinner deviceIDSpinner;
    final JIpTextField ipAddressField = new JIpTextField();
    final JSpinner databasePortSpinner;
    final JTextField directoryField = new JTextField(30);
    /**
     * Mirrors settings.getTimeSyncSources() in the same order, so list index 0 is the highest
     * priority.
     */
    final DefaultListModel<IENodeModule> timeSyncSources = new DefaultListModel<>();
    final JList<IENodeModule> timeSyncList = new JList<>(timeSyncSources);
    final JComboBox<IENodeModule> timeSyncCandidates = new JComboBox<>();

    public DeviceSettingsPanel(DesignerProject project) {
        super(new GridBagLayout());
        this.project = project;
        this.settings = project.getDeviceSettings();
        // SpinnerNumberModel throws IllegalArgumentException if the stored ID lies outside 0 to
        // 255.
        deviceIDSpinner = new JSpinner(new SpinnerNumberModel(settings.getDeviceID(), 0, 255, 1));
        deviceIDSpinner.addChangeListener(event -> {
            settings.setDeviceID((Integer) deviceIDSpinner.getValue());
            project.setChanged();
        });
        // The text is set before the listener is added, so filling the field does not mark the
        // project changed.
        ipAddressField.setText(settings.getAdhEthernetChannel().getIpAddress());
        onTextChange(ipAddressField, () -> {
            settings.getAdhEthernetChannel().setIpAddress(ipAddressField.getText());
            // The text is stored even when it is not a valid IP. Validity only switches the
            // background between the normal and the conflicting colour.
            ipAddressField.setBackground(ENodeHelper.isValidIP(ipAddressField.getText()) ? UIManager.getColor("TextField.background") : ENodeTableCellRenderer.CELL_CONFLICTING);
        });
        // 0xFFFF is 65535, the highest port number. A stored port outside 0 to 65535 makes the
        // model constructor throw.
        databasePortSpinner = new JSpinner(new SpinnerNumberModel(settings.getDatabasePort(), 0, 0xFFFF, 1));
        ENodeHelper.setSpinnerDefaultTextFormat(databasePortSpinner);
        databasePortSpinner.addChangeListener(event -> {
            settings.setDatabasePort((Integer) databasePortSpinner.getValue());
            project.setChanged();
        });
        directoryField.setText(settings.getLocalConfigurationDirectory());
        // onTextChange itself calls project.setChanged(), so this lambda only stores the text.
        onTextChange(directoryField, () -> settings.setLocalConfigurationDirectory(directoryField.getText()));
        JButton browseButton = new JButton("...");
        browseButton.addActionListener(event -> {
            JFileChooser chooser = new JFileChooser(directoryField.getText());
            chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                // Setting the text fires the field's document listener, which is what stores the
                // new directory in the settings.
                directoryField.setText(chooser.getSelectedFile().getPath());
            }
        });

        // Shows a 1-based position, so index 0 reads "1. …". isSelected is ignored, so a selected
        // row looks the same as any other.
        timeSyncList.setCellRenderer((list, module, index, isSelected, hasFocus) -> new JLabel((index + 1) + ". " + module.getTreeNode().getTreeLocationStringConcise()));
        // The combo passes null when it has no selected item, for example when every candidate is
        // already a source.
        timeSyncCandidates.setRenderer((list, module, index, isSelected, hasFocus) -> new JLabel((module == null) ? "" : module.getTreeNode().getTreeLocationStringConcise()));
        refreshTimeSyncSources();
        JButton addButton = new JButton("Add");
        addButton.addActionListener(event -> {
            // getSelectedItem is null when the combo is empty.
            if (timeSyncCandidates.getSelectedItem() != null) {
                settings.getTimeSyncSources().add((IENodeModule) timeSyncCandidates.getSelectedItem());
                refreshTimeSyncSources();
                project.setChanged();
            }
        });
        JButton removeButton = new JButton("Remove");
        removeButton.addActionListener(event -> {
            // With no row selected, getSelectedValue returns null and remove(null) matches no
            // element.
            settings.getTimeSyncSources().remove(timeSyncList.getSelectedValue());
            refreshTimeSyncSources();
            project.setChanged();
        });
        JButton upButton = new JButton("Up");
        upButton.addActionListener(event -> moveTimeSyncSource(-1));
        JButton downButton = new JButton("Down");
        downButton.addActionListener(event -> moveTimeSyncSource(1));
        JPanel timeSyncButtons = new JPanel();
        timeSyncButtons.add(timeSyncCandidates);
        timeSyncButtons.add(addButton);
        timeSyncButtons.add(removeButton);
        timeSyncButtons.add(upButton);
        timeSyncButtons.add(downButton);

        // Row 3 also holds the browse button in column 2, and row 5 holds only the button bar
        // under the list.
        addRow(0, "Device ID", deviceIDSpinner);
        addRow(1, "Ethernet channel IP address", ipAddressField);
        addRow(2, "Database port", databasePortSpinner);
        addRow(3, "Configuration directory", directoryField);
        add(browseButton, constraints(2, 3));
        addRow(4, "Time sync sources", new JScrollPane(timeSyncList));
        add(timeSyncButtons, constraints(1, 5));
    }

    private void addRow(int row, String label, JComponent field) {
        add(new JLabel(label), constraints(0, row));
        GridBagConstraints fieldConstraints = constraints(1, row);
        fieldConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(field, fieldConstraints);
    }

    private static GridBagConstraints constraints(int column, int row) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = column;
        constraints.gridy = row;
        constraints.anchor = GridBagConstraints.WEST;
        // Left-aligns each cell with a 4-pixel margin on every side.
        constraints.insets = new Insets(4, 4, 4, 4);
        return constraints;
    }

    private void onTextChange(JTextField field, Runnable change) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                // Insertions and removals both go to changedUpdate, so any kind of edit runs the
                // same code.
                changedUpdate(event);
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                changedUpdate(event);
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
                // Runs on every keystroke. setText can fire a removal and then an insertion, so
                // this may run twice for one call.
                change.run();
                project.setChanged();
            }
        });
    }

    /**
     * Moves the selected source one place up (-1) or down (1) in the priority order.
     */
    private void moveTimeSyncSource(int step) {
        ArrayList<IENodeModule> sources = settings.getTimeSyncSources();
        int index = timeSyncList.getSelectedIndex();
        // With 3 sources, Up on index 0 tests -1 and Down on index 2 tests 3. Both fail the check,
        // so nothing moves.
        if (index >= 0 && index + step >= 0 && index + step < sources.size()) {
            // remove returns the element, which is then reinserted one place away. Moving B up in
            // [A, B, C] gives [A, C] and then [B, A, C].
            sources.add(index + step, sources.remove(index));
            refreshTimeSyncSources();
            // Clearing the model drops the selection, so it is restored at the new position;
            // repeated clicks then keep moving the same entry.
            timeSyncList.setSelectedIndex(index + step);
            project.setChanged();
        }
    }

    /**
     * Shows the sources in order and offers the candidates that are not sources yet.
     */
    private void refreshTimeSyncSources() {
        timeSyncSources.clear();
        timeSyncCandidates.removeAllItems();
        for (IENodeModule source : settings.getTimeSyncSources()) {
            timeSyncSources.addElement(source);
        }
        for (IENodeModule candidate : project.getTimeSyncCandidates()) {
            // contains compares by equals, so any candidate already in the sources is left out of
            // the combo.
            if (!settings.getTimeSyncSources().contains(candidate)) {
                timeSyncCandidates.addItem(candidate);
            }
        }
    }
}
