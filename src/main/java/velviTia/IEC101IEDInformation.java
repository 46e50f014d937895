/*
 * Edits one remote station of a client as a tab: a form for the description, the optional link
 * address and the common address, add and delete buttons, and a table over the live list of point
 * rows. The table model reads and writes those rows directly, and every edit made in the form or
 * in a cell raises a custom module event through the module. Adding or deleting rows instead sends
 * a DATA_POINT_CHANGE event carrying two lists, the points added and the points removed. The
 * spinner ranges come from the module's common settings and are applied again on each refresh.
 * Saving writes the form as attributes and each row as a Row child, and loading reads that same
 * shape back.
 */
package velviTia;

import velviTia.resources.ABundleLocator;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENodeHelper;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.tabtree.IENodeTabbedTreeNodeUserObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One IED (remote station) of a client, shown as a tab: its description, its link address (101
 * only), its common address and the table of its point rows. Each row owns a real point; new and
 * deleted points go to the designer as a DATA_POINT_CHANGE of the module.
 */
public class IEC101IEDInformation extends JPanel implements IENodeTabbedTreeNodeUserObject
{
    private final ResourceBundle bundle = ABundleLocator.getResourceBundle();
    private final ENodeModuleIEC_101_104 module;
    /**
     * Shared by the panel, the table model and the invert type editor; the table has no sorter, so
     * a table row index is used directly as an index into this list.
     */
    private final ArrayList<IEC101TableRowInformation> rows = new ArrayList<>();
    private final JTextField jTextFieldDescription = new JTextField(30);
    private final JSpinner jSpinnerLinkAddress = new JSpinner();
    private final JSpinner jSpinnerCommonAddress = new JSpinner();
    private final RowTableModel tableModel = new RowTableModel();
    private final JTable table = new JTable(tableModel);

    /**
     * @param address the link and the common address of the new IED
     */
    public IEC101IEDInformation(ENodeModuleIEC_101_104 module, boolean hasLinkAddress, int address)
    {
        super(new BorderLayout());
        this.module = module;
        // Field initializers have already run and module is set by now, so refresh can read the
        // module's limits; it sets the spinner ranges before the new address is written into both
        // spinners.
        refresh();
        jSpinnerLinkAddress.setValue(address);
        jSpinnerCommonAddress.setValue(address);
        IECSettingsPanel form = new IECSettingsPanel(null);
        form.addRow(bundle.getString("IED.description"), jTextFieldDescription);
        // Without the flag the link address is only hidden from the form; it is still held, saved
        // and loaded.
        if (hasLinkAddress)
        {
            form.addRow(bundle.getString("IED.linkAddress"), jSpinnerLinkAddress);
        }
        form.addRow(bundle.getString("IED.commonAddress"), jSpinnerCommonAddress);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        JButton jButtonAdd = new JButton(bundle.getString("IED.addPoint"));
        jButtonAdd.addActionListener(event -> addPoint());
        buttons.add(jButtonAdd);
        JButton jButtonDelete = new JButton(bundle.getString("IED.deletePoints"));
        jButtonDelete.addActionListener(event -> deleteSelectedPoints());
        buttons.add(jButtonDelete);
        JPanel north = new JPanel(new BorderLayout());
        north.add(form, BorderLayout.NORTH);
        north.add(buttons, BorderLayout.SOUTH);
        add(north, BorderLayout.NORTH);
        add(new JScrollPane(table));

        // Column 2 offers every data type, so setValueAt receives an IEC101DataType for that
        // column.
        table.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(new JComboBox<>(IEC101DataType.values())));
        // A row offers only the invert types of its data type.
        table.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(new JComboBox<IECInvertType>())
        {
            @Override
            @SuppressWarnings("unchecked")
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
            {
                ((JComboBox<IECInvertType>) getComponent()).setModel(new DefaultComboBoxModel<>(new Vector<>(IECInvertType.getAvailable(rows.get(row), true))));
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        });
        // Listeners are attached last, so the setValue calls above raise no events; a later
        // loadFromXMLElement goes through these listeners and can raise them.
        jSpinnerLinkAddress.addChangeListener(event -> changed());
        jSpinnerCommonAddress.addChangeListener(event -> changed());
        jTextFieldDescription.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void insertUpdate(DocumentEvent event)
            {
                changed();
            }

            @Override
            public void removeUpdate(DocumentEvent event)
            {
                changed();
            }

            @Override
            public void changedUpdate(DocumentEvent event)
            {
                changed();
            }
        });
    }

    /**
     * @return the live list of the rows, in table order
     */
    public ArrayList<IEC101TableRowInformation> getDataTableRows()
    {
        // Changes a caller makes to this list bypass the table model, so the table is not told of
        // them until the next refresh or model event.
        return rows;
    }

    public String getDescription()
    {
        return jTextFieldDescription.getText();
    }

    public int getLinkAddress()
    {
        return (Integer) jSpinnerLinkAddress.getValue();
    }

    public int getCommonAddress()
    {
        return (Integer) jSpinnerCommonAddress.getValue();
    }

    /**
     * @return the description, or "IED" without one, and the common address, as "IED [1]"
     */
    @Override
    public String getTabTitle()
    {
        // With an empty description and common address 5 this gives the bundle's IED text followed
        // by " [5]"; the common address keeps tabs of unnamed stations apart.
        return (getDescription().isEmpty() ? bundle.getString("IED") : getDescription()) + " [" + getCommonAddress() + "]";
    }

    @Override
    public String getTreeTitle()
    {
        return getTabTitle();
    }

    /**
     * Limits the addresses to what the module's address sizes allow, and shows the rows again.
     */
    @Override
    public void refresh()
    {
        IECCommon common = module.getCommon();
        // Only the maxima come from this module's common settings, so a change of address sizes
        // there takes effect here at the next refresh.
        ENodeHelper.setSpinnerModelValues(jSpinnerLinkAddress, IECCommon.getMinLinkAddress(), common.getMaxLinkAddress(), 1, true, true);
        ENodeHelper.setSpinnerModelValues(jSpinnerCommonAddress, IECCommon.getMinCommonAddress(), common.getMaxCommonAddress(), 1, true, true);
        // All rows are redrawn because limits or invert choices shown in them may have changed.
        tableModel.fireTableDataChanged();
    }

    /**
     * Adds a single point row after the highest information object address, with a new point.
     */
    private void addPoint()
    {
        // Starting from the lowest allowed address means an empty table gets exactly that address.
        int informationObjectAddress = module.getCommon().getMinInformationObjectAddress();
        for (IEC101TableRowInformation row : rows)
        {
            // Each row pushes the result to one past its own address, so with a minimum of 1 and
            // rows at 5 and 3 the new row gets 6, and with common address 2 its tag becomes CA2_6.
            informationObjectAddress = Math.max(informationObjectAddress, row.getInformationObjectAddress() + 1);
        }
        IEC101TableRowInformation row = new IEC101TableRowInformation(module, "CA" + getCommonAddress() + "_" + informationObjectAddress, IEC101DataType.SINGLE_POINT, informationObjectAddress);
        rows.add(row);
        tableModel.fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
        ArrayList<ENodeDataPoint> added = new ArrayList<>();
        added.add(row.getAssociatedPoint().asRealPoint());
        // The payload is added real points first, removed points second; nothing is removed here,
        // so the second list is empty.
        module.fireIEDEvent(new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, this, new Object[]{added, new ArrayList<AENodeDataPoint>()}));
    }

    /**
     * Deletes the selected rows with their points.
     */
    private void deleteSelectedPoints()
    {
        ArrayList<AENodeDataPoint> removed = new ArrayList<>();
        int[] selectedRows = table.getSelectedRows();
        // getSelectedRows returns ascending indices, so removing from the highest down keeps the
        // lower indices valid, and inserting at position 0 keeps the removed points in table
        // order; with nothing selected both lists are empty but the event is still sent.
        for (int index = selectedRows.length - 1; index >= 0; index--)
        {
            removed.add(0, rows.remove(selectedRows[index]).getAssociatedPoint());
        }
        // A full refresh is used because the removed rows need not be contiguous.
        tableModel.fireTableDataChanged();
        module.fireIEDEvent(new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, this, new Object[]{new ArrayList<ENodeDataPoint>(), removed}));
    }

    private void changed()
    {
        // Sent for every keystroke in the description, every spinner step and every cell edit,
        // with this panel as the source.
        module.fireIEDEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this));
    }

    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer configurer)
    {
        element.setAttribute("description", getDescription());
        element.setAttribute("linkAddress", "" + getLinkAddress());
        element.setAttribute("commonAddress", "" + getCommonAddress());
        for (IEC101TableRowInformation row : rows)
        {
            // One Row child per row in table order, the shape that loadFromXMLElement reads back.
            element.appendChild(row.saveToXMLElement(document, document.createElement("Row"), configurer));
        }
        return element;
    }

    public void loadFromXMLElement(Element element, IENodeModuleConfigurer configurer)
    {
        jTextFieldDescription.setText(element.getAttribute("description"));
        jSpinnerLinkAddress.setValue(Integer.valueOf(element.getAttribute("linkAddress")));
        jSpinnerCommonAddress.setValue(Integer.valueOf(element.getAttribute("commonAddress")));
        // Every child element is read as a row and appended after any rows already present, in
        // document order.
        for (Element eRow : XMLHelper.getElementChildren(element))
        {
            rows.add(IEC101TableRowInformation.loadFromXMLElement(eRow, module, configurer));
        }
        tableModel.fireTableDataChanged();
    }

    /**
     * The rows as a table of tag, description, data type, information object address and invert
     * type, every cell editable.
     */
    private class RowTableModel extends AbstractTableModel
    {
        /**
         * The position of each key is the column index that the switches in getValueAt and
         * setValueAt and the editors set on columns 2 and 4 depend on.
         */
        private final String[] columnKeys = {"IED.tag", "IED.pointDescription", "IED.dataType", "IED.informationObjectAddress", "IED.invertType"};

        @Override
        public int getRowCount()
        {
            return rows.size();
        }

        @Override
        public int getColumnCount()
        {
            return columnKeys.length;
        }

        @Override
        public String getColumnName(int column)
        {
            return bundle.getString(columnKeys[column]);
        }

        @Override
        public Class<?> getColumnClass(int column)
        {
            // Declaring Integer for column 3 makes JTable use a number editor, so setValueAt
            // receives an Integer for the cast on the address.
            return (column == 3) ? Integer.class : Object.class;
        }

        @Override
        public boolean isCellEditable(int row, int column)
        {
            return true;
        }

        @Override
        public Object getValueAt(int row, int column)
        {
            IEC101TableRowInformation rowInformation = rows.get(row);
            switch (column)
            {
                case 0:
                    return rowInformation.getTag();
                case 1:
                    return rowInformation.getDescription();
                case 2:
                    return rowInformation.getDataType();
                case 3:
                    return rowInformation.getInformationObjectAddress();
                default:
                    // Column 4, the invert type.
                    return rowInformation.getInvertType();
            }
        }

        /**
         * An address outside the module's range and an invert type that the row does not offer
         * are not taken.
         */
        @Override
        public void setValueAt(Object value, int row, int column)
        {
            IEC101TableRowInformation rowInformation = rows.get(row);
            IECCommon common = module.getCommon();
            switch (column)
            {
                case 0:
                    rowInformation.setTag((String) value);
                    break;
                case 1:
                    rowInformation.setDescription((String) value);
                    break;
                case 2:
                    rowInformation.setDataType((IEC101DataType) value);
                    break;
                case 3:
                    int address = (Integer) value;
                    // An out-of-range address keeps the old one, yet the row is still redrawn and
                    // the change event still sent below.
                    if (address >= common.getMinInformationObjectAddress() && address <= common.getMaxInformationObjectAddress())
                    {
                        rowInformation.setInformationObjectAddress(address);
                    }
                    break;
                default:
                    // The check runs against the row's current data type, so a value picked from a
                    // stale list is dropped.
                    if (IECInvertType.getAvailable(rowInformation, true).contains(value))
                    {
                        rowInformation.setInvertType((IECInvertType) value);
                    }
                    break;
            }
            // Redrawing the whole row also shows any value the row itself changed as a result of
            // the edit.
            fireTableRowsUpdated(row, row);
            changed();
        }
    }
}
