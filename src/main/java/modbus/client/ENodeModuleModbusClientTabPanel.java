/*
 * Shows one slave's settings as form fields and its rows in a table, and turns each user edit into
 * a Modbus event for the listeners. Settings edits go through serverInformationChanged, which
 * copies the whole form into serverInformation; cell edits change the row in pointList directly.
 * Adding and removing rows are only requested, and the panel shows a changed pointList once
 * refresh runs. The updating flag, set by refresh and setItems, mutes the field listeners while
 * the code itself fills the fields, so filling them sends nothing back.
 */
package modbus.client;

import enode.common.datapoint.ENodeDataPoint;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.JIpTextField;
import enode.common.interfac.IENodeModule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;

import modbus.ENodeModuleModbusAggregateCmd;
import modbus.ENodeModuleModbusDataSwap;
import modbus.ENodeModuleModbusDataType;
import modbus.ENodeModuleModbusEventType;
import modbus.ENodeModuleModbusFrameFormat;
import modbus.ENodeModuleModbusInformationHolder;
import modbus.ENodeModuleModbusTableRowInformation;

/**
 * The tab of one Modbus slave: its settings above, its point table below. The IP address and port
 * are shown only for TCP. The frame format and aggregate command belong to the whole module, so a
 * choice here is passed on for every tab.
 */
public class ENodeModuleModbusClientTabPanel extends ENodeModuleModbusInformationHolder {

    /**
     * The order here must match the COLUMN_ indices below, since getColumnName and getValueAt both
     * index by them.
     */
    private static final String[] COLUMN_KEYS = {"ColumnTag", "ColumnDescription", "ColumnAddress", "ColumnCount", "ColumnDataType", "ColumnDataSwap"};
    private static final int COLUMN_TAG = 0;
    private static final int COLUMN_DESCRIPTION = 1;
    private static final int COLUMN_ADDRESS = 2;
    private static final int COLUMN_COUNT = 3;
    private static final int COLUMN_DATA_TYPE = 4;
    private static final int COLUMN_DATA_SWAP = 5;

    private final JTextField jTextFieldDescription = new JTextField(20);
    private final JSpinner jSpinnerSlaveAddress = new JSpinner();
    private final JSpinner jSpinnerResponseTimeout = new JSpinner();
    private final JComboBox<Object> jComboBoxFrameFormat = new JComboBox<>();
    private final JIpTextField jIpTextFieldIPAddress = new JIpTextField();
    private final JSpinner jSpinnerEthernetPort = new JSpinner();
    private final JComboBox<Object> jComboBoxAggregateCmd = new JComboBox<>();
    private final JLabel jLabelIPAddress;
    private final JLabel jLabelEthernetPort;
    /**
     * True while the fields are set from the settings, so that their listeners keep still.
     */
    private boolean updating;

    /**
     * Cell edits change the row and its point at once, and are then reported as
     * REQUEST_MODIFY_ROWS. An emptied number cell leaves the value as it was.
     */
    private final AbstractTableModel tableModel = new AbstractTableModel() {
        @Override
        public int getRowCount() {
            return pointList.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMN_KEYS.length;
        }

        @Override
        public String getColumnName(int column) {
            return bundleModbus.getString(COLUMN_KEYS[column]);
        }

        @Override
        public Class<?> getColumnClass(int column) {
            // Reporting Integer lets JTable use its number renderer and editor, so setValueAt can
            // cast these two columns to Integer.
            return (column == COLUMN_ADDRESS || column == COLUMN_COUNT) ? Integer.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            return true;
        }

        @Override
        public Object getValueAt(int row, int column) {
            ENodeModuleModbusTableRowInformation rowInformation = pointList.get(row);
            switch (column) {
                case COLUMN_TAG:
                    return rowInformation.getDataPoint().getTagName();
                case COLUMN_DESCRIPTION:
                    return rowInformation.getDataPoint().getDescription();
                case COLUMN_ADDRESS:
                    return rowInformation.getAddress();
                case COLUMN_COUNT:
                    // The count column is the point's range, not a field of the row.
                    return rowInformation.getDataPoint().getRange();
                case COLUMN_DATA_TYPE:
                    return rowInformation.getDataType();
                default:
                    // Any column past the data type column is the swap column.
                    return rowInformation.getDataSwap();
            }
        }

        @Override
        public void setValueAt(Object value, int row, int column) {
            // Returning here also skips fireTableRowsUpdated and the event, so nothing is reported
            // for an emptied cell.
            if (value == null) {
                return;
            }
            ENodeModuleModbusTableRowInformation rowInformation = pointList.get(row);
            ENodeDataPoint point = rowInformation.getDataPoint();
            switch (column) {
                case COLUMN_TAG:
                    // The tag and description cells use the default editor, which hands over the
                    // edited text as a String.
                    point.setTagName((String) value);
                    break;
                case COLUMN_DESCRIPTION:
                    point.setDescription((String) value);
                    break;
                case COLUMN_ADDRESS:
                    rowInformation.setAddress((Integer) value);
                    break;
                case COLUMN_COUNT:
                    point.setRange((Integer) value);
                    break;
                case COLUMN_DATA_TYPE:
                    // This also resets the swap to the new type's default, which is why the whole
                    // row is repainted rather than one cell.
                    rowInformation.setDataType((ENodeModuleModbusDataType) value);
                    break;
                default:
                    rowInformation.setDataSwap((ENodeModuleModbusDataSwap) value);
                    break;
            }
            fireTableRowsUpdated(row, row);
            // The event's value is a new one-element list holding the edited row.
            fireModbusEvent(ENodeModuleModbusEventType.REQUEST_MODIFY_ROWS, new ArrayList<>(Arrays.asList(rowInformation)));
        }
    };

    /**
     * The data type column offers every Modbus data type; the swap column offers the swaps of the
     * row's data type.
     */
    private final JTable jTablePoints = new JTable(tableModel) {
        @Override
        public TableCellEditor getCellEditor(int row, int column) {
            // Converting to the model index keeps the right editor on each column even when the
            // user drags columns into a new order.
            switch (convertColumnIndexToModel(column)) {
                case COLUMN_DATA_TYPE:
                    // A new combo box is built on every edit, listing every data type.
                    return new DefaultCellEditor(new JComboBox<>(ENodeModuleModbusDataType.getDataTypeList(null).toArray()));
                case COLUMN_DATA_SWAP:
                    // The swap editor uses the combo box supplied by the row's current data type,
                    // so a type change also changes the choices here.
                    return new DefaultCellEditor(pointList.get(row).getDataType().getSupportDataSwap());
                default:
                    return super.getCellEditor(row, column);
            }
        }
    };

    /**
     * Shared by the description and IP fields, so each typed character writes the whole form into
     * the settings.
     */
    private final DocumentListener serverInformationChangedDocumentListener = new DocumentListener() {
        @Override
        public void insertUpdate(DocumentEvent de) {
            serverInformationChanged();
        }

        @Override
        public void removeUpdate(DocumentEvent de) {
            serverInformationChanged();
        }

        @Override
        public void changedUpdate(DocumentEvent de) {
            serverInformationChanged();
        }
    };

    public ENodeModuleModbusClientTabPanel(IENodeModule ownerModule) {
        super(ownerModule);
        // Slave addresses 1..247, response timeout 100..65535 ms, port 1..65535.
        ENodeHelper.setSpinnerModelValues(jSpinnerSlaveAddress, 1, 247, 1, true, true);
        ENodeHelper.setSpinnerModelValues(jSpinnerResponseTimeout, 100, 0xFFFF, 1, true, true);
        ENodeHelper.setSpinnerModelValues(jSpinnerEthernetPort, 1, 0xFFFF, 1, true, true);
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerResponseTimeout);
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerEthernetPort);

        // Zero rows with two columns lets the grid grow one row per addField call, so the call
        // order is the order on screen.
        JPanel settingsPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        addField(settingsPanel, "jLabelDescription", jTextFieldDescription);
        addField(settingsPanel, "jLabelSlaveAddress", jSpinnerSlaveAddress);
        addField(settingsPanel, "jLabelResponseTimeout", jSpinnerResponseTimeout);
        addField(settingsPanel, "jLabelFrameFormat", jComboBoxFrameFormat);
        // The labels are kept so informFrameFormats can hide them together with their fields.
        jLabelIPAddress = addField(settingsPanel, "jLabelIPAddress", jIpTextFieldIPAddress);
        jLabelEthernetPort = addField(settingsPanel, "jLabelEthernetPort", jSpinnerEthernetPort);
        addField(settingsPanel, "jLabelAggregateCmd", jComboBoxAggregateCmd);
        JPanel northPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        northPanel.add(settingsPanel);

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jButtonAdd = new JButton(bundleModbus.getString("DataPointAdd"));
        // No row is added here, so a new row appears only once it is put into pointList and
        // refresh runs.
        jButtonAdd.addActionListener(ae -> fireModbusEvent(ENodeModuleModbusEventType.REQUEST_ADD_NEW_POINTS, null));
        buttonPanel.add(jButtonAdd);
        JButton jButtonDelete = new JButton(bundleModbus.getString("DataPointDelete"));
        jButtonDelete.addActionListener(ae -> removeSelectedDataPoints());
        buttonPanel.add(jButtonDelete);

        setLayout(new BorderLayout());
        add(northPanel, BorderLayout.NORTH);
        add(new JScrollPane(jTablePoints), BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.SOUTH);
        jTablePoints.setRowHeight(jTablePoints.getFont().getSize() + 5);
        // Low enough that the buttons below the table stay in view.
        jTablePoints.setPreferredScrollableViewportSize(new Dimension(450, 200));

        // Spinners also raise change events when refresh calls setValue, which is why
        // serverInformationChanged checks updating first.
        jSpinnerSlaveAddress.addChangeListener(ce -> serverInformationChanged());
        jSpinnerResponseTimeout.addChangeListener(ce -> serverInformationChanged());
        jSpinnerEthernetPort.addChangeListener(ce -> serverInformationChanged());
        jTextFieldDescription.getDocument().addDocumentListener(serverInformationChangedDocumentListener);
        jIpTextFieldIPAddress.getDocument().addDocumentListener(serverInformationChangedDocumentListener);
        // setItems replaces the model and selection, which raises action events; the updating
        // check keeps those from being reported as user choices.
        jComboBoxFrameFormat.addActionListener(ae -> {
            if (!updating) {
                fireModbusEvent(ENodeModuleModbusEventType.LINK_INFORMATION_UPDATE, jComboBoxFrameFormat.getSelectedItem());
            }
        });
        jComboBoxAggregateCmd.addActionListener(ae -> {
            if (!updating) {
                fireModbusEvent(ENodeModuleModbusEventType.AGGREGATE_CMD_UPDATE, jComboBoxAggregateCmd.getSelectedItem());
            }
        });
    }

    /**
     * Adds the label, with its text from the bundle, and the field after it.
     */
    private JLabel addField(JPanel panel, String labelName, JComponent field) {
        // For example, jLabelDescription looks up
        // ENodeModuleModbusClientTabPanel.jLabelDescription.text, and a missing key makes
        // getString throw MissingResourceException.
        JLabel label = new JLabel(bundleModbus.getString("ENodeModuleModbusClientTabPanel." + labelName + ".text"));
        panel.add(label);
        panel.add(field);
        return label;
    }

    /**
     * Sets every field and the table from the settings and rows.
     */
    @Override
    public void refresh() {
        // Without this, setting the slave address spinner would fire serverInformationChanged and
        // copy the stale timeout and port fields into the settings before refresh reaches them.
        updating = true;
        // Text is replaced only when it differs, so the field's caret stays where it is.
        if (!Objects.equals(jTextFieldDescription.getText(), serverInformation.getDescription())) {
            jTextFieldDescription.setText(serverInformation.getDescription());
        }
        jSpinnerSlaveAddress.setValue(serverInformation.getSlaveAddress());
        jSpinnerResponseTimeout.setValue(serverInformation.getResponseTimeout());
        if (!Objects.equals(jIpTextFieldIPAddress.getText(), serverInformation.getEthernetIp())) {
            jIpTextFieldIPAddress.setText(serverInformation.getEthernetIp());
        }
        jSpinnerEthernetPort.setValue(serverInformation.getEthernetPort());
        // Validity is judged from the stored IP text, which now equals the field.
        showIPAddressValidity();
        // Signals a full data change, since rows may have been added or removed in pointList since
        // the last refresh.
        tableModel.fireTableDataChanged();
        updating = false;
    }

    /**
     * The IP address and port fields are only shown for TCP.
     */
    @Override
    public void informFrameFormats(ArrayList<ENodeModuleModbusFrameFormat> validFrameFormats, ENodeModuleModbusFrameFormat frameFormat) {
        setItems(jComboBoxFrameFormat, validFrameFormats, frameFormat);
        // Any frame format other than TCP hides all four fields.
        final boolean isTCP = frameFormat == ENodeModuleModbusFrameFormat.TCP;
        jLabelIPAddress.setVisible(isTCP);
        jIpTextFieldIPAddress.setVisible(isTCP);
        jLabelEthernetPort.setVisible(isTCP);
        jSpinnerEthernetPort.setVisible(isTCP);
    }

    @Override
    public void informAggregateCmd(ArrayList<ENodeModuleModbusAggregateCmd> validAggregateCmd, ENodeModuleModbusAggregateCmd aggregateCmd) {
        setItems(jComboBoxAggregateCmd, validAggregateCmd, aggregateCmd);
    }

    private void setItems(JComboBox<Object> comboBox, ArrayList<?> items, Object selectedItem) {
        updating = true;
        // A new model starts on its first item, and setSelectedItem on this non-editable combo box
        // leaves that choice when selectedItem is not among items.
        comboBox.setModel(new DefaultComboBoxModel<>(items.toArray()));
        comboBox.setSelectedItem(selectedItem);
        updating = false;
    }

    /**
     * Writes every field into the settings and reports SERVER_INFORMATION_UPDATE.
     */
    private void serverInformationChanged() {
        // All five values are copied, not only the edited one, so the settings always mirror the
        // whole form.
        if (!updating) {
            serverInformation.setDescription(jTextFieldDescription.getText());
            serverInformation.setSlaveAddress((Integer) jSpinnerSlaveAddress.getValue());
            serverInformation.setResponseTimeout((Integer) jSpinnerResponseTimeout.getValue());
            serverInformation.setEthernetIp(jIpTextFieldIPAddress.getText());
            serverInformation.setEthernetPort((Integer) jSpinnerEthernetPort.getValue());
            showIPAddressValidity();
            fireModbusEvent(ENodeModuleModbusEventType.SERVER_INFORMATION_UPDATE, null);
        }
    }

    private void showIPAddressValidity() {
        // The colour is set even while the field is hidden for a frame format other than TCP.
        jIpTextFieldIPAddress.setBackground(ENodeHelper.isValidIP(serverInformation.getEthernetIp()) ? Color.WHITE : ENodeTableCellRenderer.CELL_CONFLICTING);
    }

    /**
     * Only requests removal; the rows stay until the designer has forgotten their points.
     */
    private void removeSelectedDataPoints() {
        ArrayList<ENodeModuleModbusTableRowInformation> selectedRows = new ArrayList<>();
        // The selected view rows index pointList directly, which holds while the table has no row
        // sorter.
        for (int row : jTablePoints.getSelectedRows()) {
            selectedRows.add(pointList.get(row));
        }
        // An empty selection sends no request.
        if (!selectedRows.isEmpty()) {
            fireModbusEvent(ENodeModuleModbusEventType.REQUEST_REMOVE_ROWS, selectedRows);
        }
    }
}
