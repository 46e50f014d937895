/*
 * Drives DNP3 modules the way a user would, through the designer's dialogs, buttons, tables and
 * spinners. It checks panel state, tree labels, warnings, and what comes back after
 * TestUi.saveAndOpen. An answer to a dialog must be queued with TestUi.answerNextDialog before the
 * call that opens that dialog, as addDNP3 and addPoints do. DNP3GenerationTest reuses the static
 * helpers. beside finds an editor by where it sits on screen next to its label, so it lays the
 * panel out before it measures anything.
 */
package dnp3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dnp3.client.ENodeModuleDNP3ClientTabPanel;
import dnp3.server.ENodeModuleDNP3ServerPanel;

import enode.common.generic.ENodeTableCellRenderer;
import enode.common.interfac.IENodeModule;
import enode.common.treenode.ENodeTreeNode;
import enode.common.usermessage.ENodeUserMessage;
import enode.designer.DesignerFrame;
import enode.designer.DesignerProject;
import enode.designer.TestUi;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A DNP3 module added under a port, made a client or a server, edited in its panel, saved and
 * opened again.
 */
class DNP3ModuleTest {

	/**
	 * A fresh directory for each test, which saveAndOpen writes the project into.
	 */
	@TempDir
	File directory;

	/**
	 * Adds a DNP3 module under the port and answers the client or server question with the button.
	 */
	static ENodeModuleDNP3 addDNP3(DesignerProject project, ENodeTreeNode portNode, String answer) {
		// The module is created by its class name under the given port node.
		final ENodeModuleDNP3 module = (ENodeModuleDNP3) project.addModule(portNode, "dnp3.ENodeModuleDNP3");
		// Queued first because initialise opens the client or server dialog. "Cancel" leaves the
		// module unchosen.
		TestUi.answerNextDialog(dialog -> TestUi.click(dialog, answer));
		module.initialise();
		return module;
	}

	static ENodeModuleDNP3ClientTabPanel getTab(IENodeModule module, int index) {
		// Takes the component at the index of the first tabbed pane found; the cast holds only for
		// client outstation tabs.
		return (ENodeModuleDNP3ClientTabPanel) TestUi.find(module.getPanel(), JTabbedPane.class, pane -> true).getComponentAt(index);
	}

	/**
	 * @return the data table, the one that shows Value Invert, or the command table
	 */
	static JTable getTable(ENodeModuleDNP3InformationHolder holder, boolean data) {
		// The command table gives the INVERT column a maximum width of 0, so a positive width
		// marks the data table. Comparing that result with data picks one table or the other.
		return TestUi.find(holder, JTable.class, table -> (table.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.intColumn()).getMaxWidth() > 0) == data);
	}

	static ArrayList<String> getTags(JTable table) {
		final ArrayList<String> tags = new ArrayList<>();
		// JTable.getValueAt takes view rows, so while a row sorter is active the tags come in
		// sorted order, not model order.
		for (int row = 0; row < table.getRowCount(); row++) {
			tags.add((String) table.getValueAt(row, DNP3ColumnEnum.TAG.intColumn()));
		}
		return tags;
	}

	static ArrayList<String> getMessages(IENodeModule module) {
		final ArrayList<String> messages = new ArrayList<>();
		// These are the bare texts; the designer's message list shows them with a "Warning: "
		// prefix, as the server test checks.
		for (final ENodeUserMessage message : module.getTreeNode().getENodeUserMessageHandler().getMessages()) {
			messages.add(message.getUserMessage());
		}
		return messages;
	}

	/**
	 * Adds points to the tab through its Add dialog.
	 */
	static void addPoints(ENodeModuleDNP3ClientTabPanel tab, ENodeModuleDNP3Object object, ENodeModuleDNP3DataType dataType, int number) {
		// Queued before clicking Add, which opens the dialog. The answer picks the group and the
		// data type, sets how many points to add, and confirms.
		TestUi.answerNextDialog(dialog -> {
			((JComboBox<?>) TestUi.findAfterLabel(dialog, "Group")).setSelectedItem(object);
			((JComboBox<?>) TestUi.findAfterLabel(dialog, "Data type")).setSelectedItem(dataType);
			((JSpinner) TestUi.findAfterLabel(dialog, "Number of points")).setValue(number);
			TestUi.click(dialog, "OK");
		});
		TestUi.click(tab, "Add");
	}

	/**
	 * @return the component of the type that a user sees to the right of the label on its line;
	 * the panel is laid out first
	 */
	static <T extends Component> T beside(Container panel, String labelText, Class<T> type) {
		// A panel that was never shown has no size. So it gets its preferred size and is laid out
		// through the whole tree before any bounds are read.
		panel.setSize(panel.getPreferredSize());
		layOut(panel);
		final JLabel label = TestUi.find(panel, JLabel.class, found -> labelText.equals(found.getText()));
		final int line = label.getY() + label.getHeight() / 2;
		T nearest = null;
		// Only the label's direct siblings are searched, so an editor inside a nested panel is not
		// found.
		for (final Component component : label.getParent().getComponents()) {
			if (type.isInstance(component) && component.getX() >= label.getX() + label.getWidth() && component.getY() <= line && line <= component.getY() + Math.max(1, component.getHeight())
					&& (nearest == null || component.getX() < nearest.getX())) {
				nearest = type.cast(component);
			}
		}
		// null when nothing qualifies, so a caller that calls a method on it fails there.
		return nearest;
	}

	private static void layOut(Container container) {
		// doLayout places only the direct children. Parents go before children, so each child is
		// laid out at the size its parent just gave it.
		container.doLayout();
		for (final Component child : container.getComponents()) {
			if (child instanceof Container) {
				layOut((Container) child);
			}
		}
	}

	@Test
	void cancellingTheChoiceLeavesTheModuleUnchosenUntilItIsAskedAgain() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeTreeNode com1 = project.addSerialPort();
		// Cancel leaves the module with no panel, and it still has none after saving and opening.
		final ENodeModuleDNP3 module = addDNP3(project, com1, "Cancel");
		assertNull(module.getPanel());
		final ENodeModuleDNP3 unchosen = (ENodeModuleDNP3) TestUi.saveAndOpen(project, directory).getModules().get(0);
		assertNull(unchosen.getPanel());

		// Calling initialise again asks the question again, and answering Server builds the panel.
		TestUi.answerNextDialog(dialog -> TestUi.click(dialog, "Server"));
		module.initialise();
		assertNotNull(module.getPanel());
		// The concise location carries the server's (S) mark; the leading "Device / " is stripped
		// before comparing.
		assertEquals("COM1 / DNP3 (S): (1)", module.getTreeNode().getTreeLocationStringConcise().replace("Device / ", ""));
		// A client on a new Ethernet port reads (C), and it too is numbered (1).
		assertEquals("DNP3 (C): (1)", addDNP3(project, project.addEthernetPort(), "Client").getTreeNode().getText());
	}

	@Test
	void clientSettingsAndOutstationsAreEditedWarnedAndComeBack() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeModuleDNP3 module = addDNP3(project, project.addSerialPort(), "Client");
		// The master address and the unsolicited flag are module-wide settings outside the tabs.
		beside(module.getPanel(), "Master address", JSpinner.class).setValue(7);
		TestUi.find(module.getPanel(), JCheckBox.class, box -> box.getText().equals("Unsolicited responses")).setSelected(false);
		TestUi.click(module.getPanel(), "Add outstation");
		TestUi.click(module.getPanel(), "Add outstation");
		final JTabbedPane tabs = TestUi.find(module.getPanel(), JTabbedPane.class, pane -> true);
		// Two additions after the first tab give three tabs, with the third titled Outstation [3].
		assertEquals("Outstation [3]", tabs.getTitleAt(2));
		tabs.setSelectedIndex(2);
		// Remove outstation acts on the selected tab, here the third.
		TestUi.click(module.getPanel(), "Remove outstation");
		assertEquals(2, tabs.getTabCount());

		final JSpinner slaveAddress = beside(getTab(module, 1), "Slave address", JSpinner.class);
		slaveAddress.setValue(1);
		// The tab title follows the slave address. Address 1 clashes with another outstation's, so
		// the warning appears at once.
		assertEquals("Outstation [1]", tabs.getTitleAt(1));
		assertTrue(getMessages(module).contains("Slave addresses are not unique"));
		// A unique address clears the warning without any further action.
		slaveAddress.setValue(2);
		assertFalse(getMessages(module).contains("Slave addresses are not unique"));
		beside(getTab(module, 1), "Link layer timeout (ms)", JSpinner.class).setValue(3000);
		beside(getTab(module, 1), "Class 0, 1, 2, 3 poll interval (ms)", JSpinner.class).setValue(0);

		final IENodeModule opened = TestUi.saveAndOpen(project, directory).getModules().get(0);
		assertEquals(7, beside(opened.getPanel(), "Master address", JSpinner.class).getValue());
		assertFalse(TestUi.find(opened.getPanel(), JCheckBox.class, box -> box.getText().equals("Unsolicited responses")).isSelected());
		// On a serial port the medium reads Serial.
		assertEquals("Serial", beside(opened.getPanel(), "Communications medium", JComboBox.class).getSelectedItem());
		assertEquals(2, beside(getTab(opened, 1), "Slave address", JSpinner.class).getValue());
		assertEquals(3000, beside(getTab(opened, 1), "Link layer timeout (ms)", JSpinner.class).getValue());
		assertEquals(0, beside(getTab(opened, 1), "Class 0, 1, 2, 3 poll interval (ms)", JSpinner.class).getValue());
	}

	@Test
	void clientOnEthernetWarnsOfInvalidAndConflictingAddresses() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeModuleDNP3 module = addDNP3(project, project.addEthernetPort(), "Client");
		// A new Ethernet client shows this warning until its first outstation gets an IP.
		assertTrue(getMessages(module).contains("IP address invalid"));
		beside(getTab(module, 0), "IP address", JTextField.class).setText("10.0.0.9");
		// Once the IP is set, no message remains.
		assertTrue(getMessages(module).isEmpty());
		TestUi.click(module.getPanel(), "Add outstation");
		beside(getTab(module, 1), "IP address", JTextField.class).setText("10.0.0.9");
		beside(getTab(module, 1), "Port", JSpinner.class).setValue(20001);
		// An IP equal to the first outstation's, with this outstation's port at 20001, gives
		// exactly one conflict message.
		assertEquals(Arrays.asList("IP address conflict"), getMessages(module));
		// On Ethernet the medium reads TCP.
		assertEquals("TCP", beside(module.getPanel(), "Communications medium", JComboBox.class).getSelectedItem());

		final IENodeModule opened = TestUi.saveAndOpen(project, directory).getModules().get(0);
		assertEquals("10.0.0.9", beside(getTab(opened, 1), "IP address", JTextField.class).getText());
		assertEquals(20001, beside(getTab(opened, 1), "Port", JSpinner.class).getValue());
		// The conflict warning is present on the opened project too.
		assertEquals(Arrays.asList("IP address conflict"), getMessages(opened));
	}

	@Test
	void clientPointsAreAddedEditedMovedAndDeleted() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeModuleDNP3 module = addDNP3(project, project.addSerialPort(), "Client");
		final ENodeModuleDNP3ClientTabPanel tab = getTab(module, 0);
		final JTable inputs = getTable(tab, true);
		addPoints(tab, ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 2);
		inputs.setRowSelectionInterval(1, 1);
		// With row 1 selected, +1 adds one point, which gets the next address, 2.
		TestUi.click(tab, "+1");
		assertEquals(Arrays.asList("Point1", "Point2", "Point3"), getTags(inputs));
		assertEquals("2", inputs.getValueAt(2, DNP3ColumnEnum.ADDRESS.intColumn()));

		inputs.setRowSelectionInterval(1, 1);
		// Modify Selected Points opens a dialog for the selected row, and the queued answer
		// renames Point2 to Breaker.
		TestUi.answerNextDialog(dialog -> {
			((JTextField) TestUi.findAfterLabel(dialog, "Tag")).setText("Breaker");
			TestUi.click(dialog, "OK");
		});
		TestUi.click(tab, "Modify Selected Points");
		inputs.setRowSelectionInterval(2, 2);
		// Moving row 2 up gives Point1, Point3, Breaker; deleting row 0 then leaves Point3,
		// Breaker.
		TestUi.click(tab, "Move Up");
		inputs.setRowSelectionInterval(0, 0);
		TestUi.click(tab, "Delete");
		assertEquals(Arrays.asList("Point3", "Breaker"), getTags(inputs));
		// Deleting a row also removes its real point from the project, so two remain.
		assertEquals(2, project.getRealPoints().size());

		// A count of 0 makes the row incomplete.
		inputs.setValueAt("0", 1, DNP3ColumnEnum.RANGE.intColumn());
		assertTrue(getMessages(module).contains("Count incomplete"));
		inputs.setValueAt("3", 1, DNP3ColumnEnum.RANGE.intColumn());
		// With no selection, the cell is rendered unselected. Row 0's range cell must then show
		// the overlap colour once row 1 covers three addresses.
		inputs.clearSelection();
		final int column = DNP3ColumnEnum.RANGE.intColumn();
		assertEquals(ENodeTableCellRenderer.CELL_RANGE_OVERLAP, inputs.prepareRenderer(inputs.getCellRenderer(0, column), 0, column).getBackground());

		// Row order and the range value survive saving and opening.
		final ENodeModuleDNP3ClientTabPanel openedTab = getTab(TestUi.saveAndOpen(project, directory).getModules().get(0), 0);
		assertEquals(Arrays.asList("Point3", "Breaker"), getTags(getTable(openedTab, true)));
		assertEquals("3", getTable(openedTab, true).getValueAt(1, DNP3ColumnEnum.RANGE.intColumn()));
	}

	@Test
	void serverSettingsWarnOfEqualAddressesAndComeBack() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeModuleDNP3 module = addDNP3(project, project.addEthernetPort(), "Server");
		// A frame showing the project, with the module's node selected, displays the message list
		// checked below.
		final DesignerFrame frame = new DesignerFrame();
		frame.setProject(project);
		TestUi.find(frame.getContentPane(), JTree.class, found -> true).setSelectionPath(new TreePath(module.getTreeNode().getPath()));
		final ENodeModuleDNP3ServerPanel panel = TestUi.find(module.getPanel(), ENodeModuleDNP3ServerPanel.class, found -> true);
		beside(panel, "Slave address", JSpinner.class).setValue(10);
		// Equal slave and master addresses give the uniqueness warning.
		beside(panel, "Master address", JSpinner.class).setValue(10);
		assertEquals(Arrays.asList("Slave addresses are not unique"), getMessages(module));
		// The designer lists the warning at once, not only when the node is selected again.
		final JList<?> messageList = TestUi.find(frame.getContentPane(), JList.class, found -> true);
		// The list holds only that warning, with the designer's "Warning: " prefix.
		assertEquals(1, messageList.getModel().getSize());
		assertEquals("Warning: Slave addresses are not unique", messageList.getModel().getElementAt(0));
		// The frame is disposed before the other edits, which then go to the module panel alone.
		frame.dispose();
		beside(panel, "Class 2 event buffer size", JSpinner.class).setValue(500);
		// These combo boxes hold the constants' text, so the toString value is selected.
		beside(panel, "Analog input deadband", JComboBox.class).setSelectedItem(ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_32BIT.toString());
		beside(panel, "Frozen counter event", JComboBox.class).setSelectedItem(ENodeModuleDNP3EventVariationFrozenCInput.FCIE_16BIT_WITHFLAG.toString());
		beside(panel, "Communications medium", JComboBox.class).setSelectedItem("UDP");

		// A minute typed into a regular report is held to the minute range, 0 to 1440.
		final JFormattedTextField minutes = ((JSpinner.DefaultEditor) beside(panel, "Class 1 regular report every", JSpinner.class).getEditor()).getTextField();
		// The key listeners are called directly with a released Enter, as typing would trigger
		// them; a value inside 0 to 1440 must stay as typed.
		minutes.setText("30");
		for (final KeyListener listener : minutes.getKeyListeners()) {
			listener.keyReleased(new KeyEvent(minutes, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		}
		assertEquals("30", minutes.getText());

		final IENodeModule opened = TestUi.saveAndOpen(project, directory).getModules().get(0);
		final ENodeModuleDNP3ServerPanel openedPanel = TestUi.find(opened.getPanel(), ENodeModuleDNP3ServerPanel.class, found -> true);
		assertEquals(10, beside(openedPanel, "Master address", JSpinner.class).getValue());
		assertEquals(500, beside(openedPanel, "Class 2 event buffer size", JSpinner.class).getValue());
		assertEquals(ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_32BIT.toString(), beside(openedPanel, "Analog input deadband", JComboBox.class).getSelectedItem());
		// The frozen counter event and the medium are checked on the server information rather
		// than the panel.
		assertEquals(ENodeModuleDNP3EventVariationFrozenCInput.FCIE_16BIT_WITHFLAG, openedPanel.getServerInformation().getDefaultEventVariationFrozenCInput());
		assertEquals(ENodeModuleDNP3CommunicationsMedium.UDP, openedPanel.getServerInformation().getCommunicationsMedium());
		assertEquals(Arrays.asList("Slave addresses are not unique"), getMessages(opened));

		// A file naming a variation or medium that the module does not know opens with the values
		// it had.
		final File file = new File(directory, "project.xml");
		// Rewrites the project.xml in the test directory so that two attribute values name no
		// known constant, then loads that file directly.
		Files.writeString(file.toPath(), Files.readString(file.toPath()).replaceFirst("DefaultStaticVariationBOutput=\"[^\"]*\"", "DefaultStaticVariationBOutput=\"Unknown\"")
				.replaceFirst("CommunicationsMedium=\"[^\"]*\"", "CommunicationsMedium=\"Unknown\""));
		final ENodeModuleDNP3ServerInformation unknown = TestUi.find(DesignerProject.load(file).getModules().get(0).getPanel(), ENodeModuleDNP3ServerPanel.class, found -> true).getServerInformation();
		// The output variation falls back to BINARY_OUTPUT_WITH_FLAGS, and a medium is still set.
		assertEquals(ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS, unknown.getDefaultStaticVariationBOutput());
		assertNotNull(unknown.getCommunicationsMedium());
	}

	@Test
	void clientTablesActOnTheRowsShownAndSelected() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeModuleDNP3ClientTabPanel tab = getTab(addDNP3(project, project.addSerialPort(), "Client"), 0);
		addPoints(tab, ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 1);
		addPoints(tab, ENodeModuleDNP3Object.ANALOG_INPUT, ENodeModuleDNP3DataType.FLOAT32, 1);
		// Two outputs, Point3 and Point4, go into the command table; tags are numbered across both
		// tables.
		addPoints(tab, ENodeModuleDNP3Object.BINARY_OUTPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 2);
		final JTable inputs = getTable(tab, true);
		final JTable outputs = getTable(tab, false);
		// An analog input takes the analog input's variations.
		assertEquals(ENodeModuleDNP3StaticVariationAInput.ANALOGINPUT_32BIT_WITHFLAG.toString(), inputs.getModel().getValueAt(1, DNP3ColumnEnum.STATIC_VARIATION.intColumn()));
		// Set on the model, so model row 1 (Point4) becomes select-before-operate whatever the
		// view order is.
		outputs.getModel().setValueAt(ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION, 1, DNP3ColumnEnum.CMDTYPE.intColumn());

		// Sorted by tag from the last, the rows show as Point2, Point1 and as Point4, Point3.
		for (final JTable table : Arrays.asList(inputs, outputs)) {
			// Sorting descending by tag reverses the view order in both tables: the view row index
			// no longer equals the model row index.
			table.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(DNP3ColumnEnum.TAG.intColumn(), SortOrder.DESCENDING)));
		}
		final int invert = DNP3ColumnEnum.INVERT.intColumn();
		// View row 1 is Point1, the binary input, and its invert editor offers INVERT_LOGIC as the
		// second choice.
		final JComboBox<?> invertChoices = (JComboBox<?>) inputs.getCellEditor(1, invert).getTableCellEditorComponent(inputs, inputs.getValueAt(1, invert), true, 1, invert);
		assertEquals(ENodeModuleDNP3InvertType.INVERT_LOGIC, invertChoices.getItemAt(1));
		final int selectMS = DNP3ColumnEnum.SELECTMS.intColumn();
		// View row 0 of the outputs is Point4, the select-before-operate row, and it gets a select
		// time editor; Point3 at view row 1 gets none.
		assertNotNull(outputs.getCellEditor(0, selectMS).getTableCellEditorComponent(outputs, outputs.getValueAt(0, selectMS), true, 0, selectMS));
		assertNull(outputs.getCellEditor(1, selectMS).getTableCellEditorComponent(outputs, outputs.getValueAt(1, selectMS), true, 1, selectMS));
		inputs.setRowSelectionInterval(0, 0);
		// View row 0 is Point2. Move Up moves it above Point1 in the model, and the selection
		// stays on the moved row.
		TestUi.click(tab, "Move Up");
		assertEquals("Point2", inputs.getValueAt(inputs.getSelectedRow(), DNP3ColumnEnum.TAG.intColumn()));
		// With no sort keys the view shows model order, which proves the move.
		inputs.getRowSorter().setSortKeys(null);
		assertEquals(Arrays.asList("Point2", "Point1"), getTags(inputs));

		// A row selected in one table, by the keyboard or the code as by the mouse, clears the
		// other's, so Delete removes that row.
		outputs.setRowSelectionInterval(0, 0);
		// The outputs are still sorted descending, so view row 0 is Point4.
		assertEquals(0, inputs.getSelectedRowCount());
		// Delete removes the selected output row, Point4, and leaves the inputs untouched.
		TestUi.click(tab, "Delete");
		assertEquals(Arrays.asList("Point3"), getTags(outputs));
		assertEquals(Arrays.asList("Point2", "Point1"), getTags(inputs));
	}

	@Test
	void removedModuleIsGone() throws Exception {
		final DesignerProject project = new DesignerProject();
		final ENodeTreeNode com1 = project.addSerialPort();
		final ENodeModuleDNP3 client = addDNP3(project, com1, "Client");
		addPoints(getTab(client, 0), ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 1);
		addDNP3(project, com1, "Client");
		// Removing the first client's node removes the module and its one real point.
		project.remove(client.getTreeNode());
		assertEquals(1, project.getModules().size());
		assertTrue(project.getRealPoints().isEmpty());
		// The remaining module keeps its (2) after saving and opening.
		assertEquals("DNP3 (C): (2)", TestUi.saveAndOpen(project, directory).getModules().get(0).getTreeNode().getText());
	}
}
