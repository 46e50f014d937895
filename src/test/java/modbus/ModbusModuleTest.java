/*
 * Drives the Modbus client module through a designer project and its Swing panel, the way a user
 * would: each test builds a project, adds a serial or Ethernet port, attaches the module by class
 * name and initialises it, then clicks buttons and sets widget values. The static helpers search
 * the live panel each time they are called. tabs finds the tabbed pane, tab and field pick a slave
 * tab and the widget after a label, and the list helpers read combo box items, table editor items,
 * slave addresses and the tree node's user messages. The helpers are used only on modules that
 * have been initialised.
 */
package modbus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;
import enode.common.interfac.IENodeModule;
import enode.common.treenode.ENodeTreeNode;
import enode.common.usermessage.ENodeUserMessage;
import enode.designer.DesignerProject;
import enode.designer.TestUi;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Modbus client as the designer joins it: its slave tabs, their warnings, points and project
 * file.
 */
class ModbusModuleTest {

    /**
     * Class name passed to addModule to choose which module type the project creates.
     */
    static final String MODBUS = "modbus.ENodeModuleModbus";

    /**
     * JUnit gives each test a fresh directory, and the round-trip test saves its project file
     * there.
     */
    @TempDir
    File directory;

    /**
     * Initialising straight after adding builds the panel and the first slave tab before any
     * helper searches them; the unshown module in the round-trip test is added without this step.
     */
    static IENodeModule addModbus(DesignerProject project, ENodeTreeNode portNode) {
        IENodeModule module = project.addModule(portNode, MODBUS);
        module.initialise();
        return module;
    }

    static JTabbedPane tabs(IENodeModule module) {
        // The predicate accepts any tabbed pane, so this relies on the module panel holding a
        // single JTabbedPane with one tab per slave.
        return TestUi.find(module.getPanel(), JTabbedPane.class, tabbedPane -> true);
    }

    static Container tab(IENodeModule module, int index) {
        // The index follows tab order, which after removals and additions need not match slave
        // address order.
        return (Container) tabs(module).getComponentAt(index);
    }

    static Component field(IENodeModule module, int index, String label) {
        return TestUi.findAfterLabel(tab(module, index), label);
    }

    static JTable table(IENodeModule module, int index) {
        return TestUi.find(tab(module, index), JTable.class, table -> true);
    }

    /**
     * Reads every tab's address spinner in tab order, so the list shows which addresses exist and
     * also where a new slave's tab was placed, for example [1, 3, 2] after slave 2 is removed and
     * added back.
     */
    static List<Object> slaveAddresses(IENodeModule module) {
        ArrayList<Object> addresses = new ArrayList<>();
        for (int index = 0; index < tabs(module).getTabCount(); index++) {
            addresses.add(((JSpinner) field(module, index, "Slave address")).getValue());
        }
        return addresses;
    }

    static List<Object> items(Component comboBox) {
        ArrayList<Object> items = new ArrayList<>();
        // Items come back in model order, so comparisons with Arrays.asList also check the order
        // in which choices are offered.
        for (int index = 0; index < ((JComboBox<?>) comboBox).getItemCount(); index++) {
            items.add(((JComboBox<?>) comboBox).getItemAt(index));
        }
        return items;
    }

    static List<Object> editorItems(JTable table, int row, int column) {
        // Casting to DefaultCellEditor means this only works for columns edited through a combo
        // box, here column 4 for the data type and column 5 for the swap.
        return items(((DefaultCellEditor) table.getCellEditor(row, column)).getComponent());
    }

    static List<String> warnings(IENodeModule module) {
        ArrayList<String> warnings = new ArrayList<>();
        // Texts of the tree node's user messages; the tests read an empty list as a configuration
        // without warnings.
        for (ENodeUserMessage message : module.getTreeNode().getENodeUserMessageHandler().getMessages()) {
            warnings.add(message.getUserMessage());
        }
        return warnings;
    }

    @Test
    void serialClientOpensWithOneSlaveAndNewSlavesTakeTheLowestFreeAddress() {
        DesignerProject project = new DesignerProject();
        IENodeModule module = addModbus(project, project.addSerialPort());
        // The text in brackets counts modules of this type, and "(C)" matches the client side.
        assertEquals("Modbus (C): (1)", module.getTreeNode().getText());
        // A new serial client starts with one slave at address 1, a 1000 ms timeout, RTU and ASCII
        // frames, and no visible IP field.
        assertEquals(Arrays.asList(1), slaveAddresses(module));
        assertEquals(1000, ((JSpinner) field(module, 0, "Response timeout (ms)")).getValue());
        assertEquals(Arrays.asList(ENodeModuleModbusFrameFormat.RTU, ENodeModuleModbusFrameFormat.ASCII), items(field(module, 0, "Frame format")));
        assertFalse(field(module, 0, "IP address").isVisible());

        // Two clicks on [1] give [1, 2, 3]. Removing the selected tab at index 1 frees address 2,
        // and the next slave takes that lowest free address but is appended as the third tab.
        TestUi.click(module.getPanel(), "Add slave");
        TestUi.click(module.getPanel(), "Add slave");
        assertEquals(Arrays.asList(1, 2, 3), slaveAddresses(module));
        tabs(module).setSelectedIndex(1);
        TestUi.click(module.getPanel(), "Remove slave");
        TestUi.click(module.getPanel(), "Add slave");
        assertEquals(Arrays.asList(1, 3, 2), slaveAddresses(module));
        // The title joins the description (default "Slave") with the address in brackets; the
        // round-trip test shows "Pump [2]" once a description is set.
        assertEquals("Slave [2]", tabs(module).getTitleAt(2));
        assertEquals(1000, ((JSpinner) field(module, 2, "Response timeout (ms)")).getValue());
        assertTrue(warnings(module).isEmpty());
    }

    @Test
    void twoSlavesOnOneAddressAreWarnedUntilOneMoves() {
        DesignerProject project = new DesignerProject();
        IENodeModule module = addModbus(project, project.addSerialPort());
        TestUi.click(module.getPanel(), "Add slave");
        JSpinner secondAddress = (JSpinner) field(module, 1, "Slave address");
        // Setting the second spinner to 1 duplicates the first slave's address, so the second tab
        // is retitled and both tabs get a warning icon.
        secondAddress.setValue(1);
        assertEquals(Arrays.asList("Slave addresses are not unique: Slave [1], Slave [1]"), warnings(module));
        assertEquals("Slave [1]", tabs(module).getTitleAt(1));
        assertNotNull(tabs(module).getIconAt(0));
        assertNotNull(tabs(module).getIconAt(1));

        // Moving to 5 clears both the warning and the second tab's icon, and the title follows the
        // new address.
        secondAddress.setValue(5);
        assertTrue(warnings(module).isEmpty());
        assertNull(tabs(module).getIconAt(1));
        assertEquals("Slave [5]", tabs(module).getTitleAt(1));
    }

    @Test
    void ethernetClientWarnsOfInvalidAndSharedIpAddresses() {
        DesignerProject project = new DesignerProject();
        IENodeModule module = addModbus(project, project.addEthernetPort());
        // An Ethernet port offers TCP as the only frame format, and the IP field becomes visible.
        assertEquals(Arrays.asList(ENodeModuleModbusFrameFormat.TCP), items(field(module, 0, "Frame format")));
        JTextField ipAddress = (JTextField) field(module, 0, "IP address");
        assertTrue(ipAddress.isVisible());
        // A new slave has no address yet.
        assertEquals(Arrays.asList("IP address is invalid: Slave [1]"), warnings(module));
        ipAddress.setText("10.0.0.300");
        assertEquals(Arrays.asList("IP address is invalid: Slave [1]"), warnings(module));
        ipAddress.setText("10.0.0.30");
        assertTrue(warnings(module).isEmpty());
        // A new Ethernet slave defaults to port 502.
        assertEquals(502, ((JSpinner) field(module, 0, "Port")).getValue());

        // The new slave is first given the same address as slave 1, and the only warning left is
        // the shared-address one naming both tabs.
        TestUi.click(module.getPanel(), "Add slave");
        ((JTextField) field(module, 1, "IP address")).setText("10.0.0.30");
        assertEquals(Arrays.asList("Several slaves have the same IP address: Slave [1], Slave [2]"), warnings(module));
    }

    @Test
    void pointsAreRealPointsWithTheDataTypesAndSwapsOfModbus() {
        DesignerProject project = new DesignerProject();
        IENodeModule module = addModbus(project, project.addSerialPort());
        // One click adds a table row and registers a real point owned by this module, with mapping
        // object number 1.
        TestUi.click(tab(module, 0), "Add point");
        JTable table = table(module, 0);
        assertEquals(1, table.getRowCount());
        ENodeDataPoint point = project.getRealPoints().get(0);
        assertSame(module, point.getOwnerModule());
        assertEquals(1, point.getID().getMappingObjectNumber());

        // Column 4 offers every ModbusDataType value in declaration order.
        assertEquals(Arrays.asList(ENodeModuleModbusDataType.values()), editorItems(table, 0, 4));
        // FLOAT32 narrows the swap choices in column 5 to the four word-level swaps and sets the
        // point's designer data type to FLOAT_32.
        table.setValueAt(ENodeModuleModbusDataType.FLOAT32, 0, 4);
        assertEquals(Arrays.asList(ENodeModuleModbusDataSwap.NO_SWAP_WORD, ENodeModuleModbusDataSwap.SWAP_WORD,
                ENodeModuleModbusDataSwap.SWAP_WORD_AND_BYTE, ENodeModuleModbusDataSwap.SWAP_BYTE_FOR_WORD), editorItems(table, 0, 5));
        assertEquals(ENodeDataPointDataType.FLOAT_32, point.getDataType());
        // Another data type brings its own default swap.
        table.setValueAt(ENodeModuleModbusDataSwap.SWAP_WORD, 0, 5);
        table.setValueAt(ENodeModuleModbusDataType.UNSIGNED_WORD, 0, 4);
        // SWAP_WORD was chosen just before, yet switching to UNSIGNED_WORD resets the swap to that
        // type's default.
        assertEquals(ENodeModuleModbusDataSwap.NO_SWAP_BYTE, table.getValueAt(0, 5));
        // Editing the tag cell writes straight through to the point's tag name.
        table.setValueAt("P1", 0, 0);
        assertEquals("P1", point.getTagName());
        // A point row lists the module location and the slave tab title, then the table cells as
        // text, with enums shown by their display names.
        assertEquals(Arrays.asList(module.getTreeNode().getTreeLocationStringConcise(), "Slave [1]", "P1", "", "0", "1", "Unsigned word", "No byte swap"),
                project.getAllPoints().get(0));

        // Delete points acts on the selected rows, so a row is selected first; deleting it also
        // drops its real point.
        table.setRowSelectionInterval(0, 0);
        TestUi.click(tab(module, 0), "Delete points");
        assertEquals(0, table.getRowCount());
        assertTrue(project.getRealPoints().isEmpty());
    }

    @Test
    void removingASlaveOrTheModuleDropsTheirPoints() {
        DesignerProject project = new DesignerProject();
        ENodeTreeNode portNode = project.addSerialPort();
        IENodeModule module = addModbus(project, portNode);
        TestUi.click(module.getPanel(), "Add slave");
        TestUi.click(tab(module, 0), "Add point");
        TestUi.click(tab(module, 1), "Add point");
        assertEquals(2, project.getRealPoints().size());
        // Remove slave acts on the selected tab, so selecting index 1 removes the second slave and
        // only that slave's point.
        tabs(module).setSelectedIndex(1);
        TestUi.click(module.getPanel(), "Remove slave");
        assertEquals(1, tabs(module).getTabCount());
        assertEquals(1, project.getRealPoints().size());

        // Removing the module's tree node detaches it from the port and drops the points it still
        // held.
        project.remove(module.getTreeNode());
        assertEquals(0, portNode.getChildCount());
        assertTrue(project.getRealPoints().isEmpty());
    }

    @Test
    void slavesPointsAndSharedSettingsComeBackFromTheProjectFile() throws Exception {
        DesignerProject project = new DesignerProject();
        IENodeModule module = addModbus(project, project.addSerialPort());
        TestUi.click(module.getPanel(), "Add slave");
        // The aggregate command and frame format chosen in one tab hold for all.
        ((JComboBox<?>) field(module, 0, "Aggregate command")).setSelectedItem(ENodeModuleModbusAggregateCmd.Disable);
        ((JComboBox<?>) field(module, 1, "Frame format")).setSelectedItem(ENodeModuleModbusFrameFormat.ASCII);
        // The shared settings are read back from the other tab than the one where they were set.
        assertEquals(ENodeModuleModbusAggregateCmd.Disable, ((JComboBox<?>) field(module, 1, "Aggregate command")).getSelectedItem());
        assertEquals(ENodeModuleModbusFrameFormat.ASCII, ((JComboBox<?>) field(module, 0, "Frame format")).getSelectedItem());
        ((JTextField) field(module, 1, "Description")).setText("Pump");
        ((JSpinner) field(module, 1, "Response timeout (ms)")).setValue(2500);
        TestUi.click(tab(module, 1), "Add point");
        JTable table = table(module, 1);
        table.setValueAt("P1", 0, 0);
        table.setValueAt(40, 0, 2);
        table.setValueAt(2, 0, 3);
        table.setValueAt(ENodeModuleModbusDataType.SIGNED_WORD, 0, 4);
        table.setValueAt(ENodeModuleModbusDataSwap.SWAP_BYTE, 0, 5);
        // Edits made through the widgets mark the project changed before saving.
        assertTrue(project.isChanged());
        // A module never shown is saved uninitialised, and is set up when it is first shown.
        project.addModule(project.addEthernetPort(), MODBUS);

        // Saves into the temp directory and opens the file as a new project object, so every check
        // below reads restored state.
        DesignerProject opened = TestUi.saveAndOpen(project, directory);
        IENodeModule openedModule = opened.getModules().get(0);
        assertEquals("Modbus (C): (1)", openedModule.getTreeNode().getText());
        // Address order, description-based title and per-slave timeout all survive the round trip.
        assertEquals(Arrays.asList(1, 2), slaveAddresses(openedModule));
        assertEquals("Pump [2]", tabs(openedModule).getTitleAt(1));
        assertEquals(2500, ((JSpinner) field(openedModule, 1, "Response timeout (ms)")).getValue());
        assertEquals(ENodeModuleModbusAggregateCmd.Disable, ((JComboBox<?>) field(openedModule, 0, "Aggregate command")).getSelectedItem());
        assertEquals(ENodeModuleModbusFrameFormat.ASCII, ((JComboBox<?>) field(openedModule, 1, "Frame format")).getSelectedItem());
        JTable openedTable = table(openedModule, 1);
        // The cells come back typed, with integers and enum values rather than text, and column 1
        // stays empty.
        assertEquals(Arrays.asList("P1", "", 40, 2, ENodeModuleModbusDataType.SIGNED_WORD, ENodeModuleModbusDataSwap.SWAP_BYTE),
                Arrays.asList(openedTable.getValueAt(0, 0), openedTable.getValueAt(0, 1), openedTable.getValueAt(0, 2),
                        openedTable.getValueAt(0, 3), openedTable.getValueAt(0, 4), openedTable.getValueAt(0, 5)));
        // Restored points are owned by the reopened module instance, not the one that was saved.
        assertSame(openedModule, opened.getRealPoints().get(0).getOwnerModule());
        // A freshly opened project counts as unchanged.
        assertFalse(opened.isChanged());
        // The second module was never initialised, so it reopens without a panel; initialise then
        // gives it one default slave at address 1.
        IENodeModule unshown = opened.getModules().get(1);
        assertNull(unshown.getPanel());
        unshown.initialise();
        assertEquals(Arrays.asList(1), slaveAddresses(unshown));
    }
}
