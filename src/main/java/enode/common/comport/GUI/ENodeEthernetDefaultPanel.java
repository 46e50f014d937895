package enode.common.comport.GUI;

import enode.common.comport.ENodeEthernet;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeLocaliser;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.JIpTextField;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Edits the IP settings of an Ethernet port. Each keystroke goes to the port; a field whose text is
 * not a valid address turns CELL_CONFLICTING, and a line below tells whether the port is complete.
 * An empty default gateway is allowed.
 *
 * The panel listens to the port from its creation until it is taken out of its window, and again
 * when it is put back.
 */
public class ENodeEthernetDefaultPanel extends JPanel {

    private final ENodeEthernet ethernet;
    private final ResourceBundle bundle = ENodeLocaliser.getInterfaceBundle();
    private final JIpTextField jIpTextFieldIpAddress = new JIpTextField();
    private final JIpTextField jIpTextFieldSubnetMask = new JIpTextField();
    private final JIpTextField jIpTextFieldDefaultGateway = new JIpTextField();
    private final JLabel jLabelComplete = new JLabel();
    private final Color validBackground = jIpTextFieldIpAddress.getBackground();
    private boolean isListening;
    /**
     * Set while the port's settings are put into the fields, so that these changes are not sent
     * back to the port.
     */
    private boolean isRefreshing;

    private final PropertyChangeListener ethernetListener = event -> refresh();

    public ENodeEthernetDefaultPanel(ENodeEthernet ethernet) {
        this.ethernet = ethernet;
        setLayout(new GridBagLayout());
        addRow(0, bundle.getString("EthernetIpAddress"), jIpTextFieldIpAddress, ethernet::setIpAddress);
        addRow(1, bundle.getString("EthernetSubnetMask"), jIpTextFieldSubnetMask, ethernet::setSubnetMask);
        addRow(2, bundle.getString("EthernetDefaultGateway"), jIpTextFieldDefaultGateway, ethernet::setDefaultGateway);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(8, 4, 4, 4);
        add(jLabelComplete, constraints);

        startListening();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        startListening();
    }

    @Override
    public void removeNotify() {
        ethernet.removePropertyChangeListener(ethernetListener);
        isListening = false;
        super.removeNotify();
    }

    /**
     * Listens to the port and shows its present settings, unless it listens already.
     */
    private void startListening() {
        if (!isListening) {
            ethernet.addPropertyChangeListener(ethernetListener);
            refresh();
            isListening = true;
        }
    }

    /**
     * Shows the port's settings, marks the invalid ones and tells whether the port is complete.
     */
    private void refresh() {
        isRefreshing = true;
        showAddress(jIpTextFieldIpAddress, ethernet.getIpAddress(), false);
        showAddress(jIpTextFieldSubnetMask, ethernet.getSubnetMask(), false);
        showAddress(jIpTextFieldDefaultGateway, ethernet.getDefaultGateway(), true);
        jLabelComplete.setText(bundle.getString(ethernet.isComplete() ? "EthernetComplete" : "EthernetIncomplete"));
        isRefreshing = false;
    }

    /**
     * Puts the address into the field when it differs. A field's own change reaches the port from
     * inside the field's document event, where the text may not be set, but then it is equal.
     */
    private void showAddress(JIpTextField field, String address, boolean mayBeEmpty) {
        if (!field.getText().equals(address)) {
            field.setText(address);
        }
        boolean isValid = ENodeHelper.isValidIP(address) || (mayBeEmpty && address.isEmpty());
        field.setBackground(isValid ? validBackground : ENodeTableCellRenderer.CELL_CONFLICTING);
    }

    /**
     * Puts a label and its field on the given row, the field passing each change to the setter.
     */
    private void addRow(int row, String labelText, JIpTextField field, Consumer<String> setter) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent event) {
                if (!isRefreshing) {
                    setter.accept(field.getText());
                }
            }

            @Override
            public void removeUpdate(DocumentEvent event) {
                if (!isRefreshing) {
                    setter.accept(field.getText());
                }
            }

            @Override
            public void changedUpdate(DocumentEvent event) {
            }
        });
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = row;
        constraints.insets = new Insets(4, 4, 4, 4);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        add(new JLabel(labelText), constraints);
        constraints.gridx = 1;
        // GridBagLayout falls back to minimum sizes when the status line is wider than the panel.
        field.setMinimumSize(field.getPreferredSize());
        add(field, constraints);
    }
}
