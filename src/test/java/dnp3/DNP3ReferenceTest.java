/*
 * Tests how a DNP3 server module references the points of client modules by driving the designer's
 * Swing panels as a user would. Before each test, addModules builds a fresh project through
 * addServerAndClient and keeps the server and client in fields. answerChoice and addReferences arm
 * an answer for the next choice dialog before clicking the button that opens it, because
 * TestUi.answerNextDialog must be called first. Results are read back as tag lists from the
 * server's data table (getTable with true) and command table (false). Several tests pass the
 * project through TestUi.saveAndOpen to check that references are linked again after reopening.
 */
package dnp3;

import static dnp3.DNP3ModuleTest.addDNP3;
import static dnp3.DNP3ModuleTest.addPoints;
import static dnp3.DNP3ModuleTest.getTab;
import static dnp3.DNP3ModuleTest.getTable;
import static dnp3.DNP3ModuleTest.getTags;
import static org.junit.jupiter.api.Assertions.assertEquals;

import dnp3.client.ENodeModuleDNP3ClientTabPanel;
import dnp3.server.ENodeModuleDNP3ServerPanel;

import enode.common.interfac.IENodeModule;
import enode.designer.DesignerProject;
import enode.designer.TestUi;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.DefaultTableModel;

import velviTia.ENodeModuleIEC_101_104;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A DNP3 server's references to the points of a DNP3 client: Add reference, Map selected point,
 * the project file, removal and the list of all points.
 */
class DNP3ReferenceTest {

	/**
	 * JUnit gives each test a fresh directory, and saveAndOpen writes project.xml into it.
	 */
	@TempDir
	File directory;
	DesignerProject project;
	ENodeModuleDNP3 server;
	ENodeModuleDNP3 client;

	/**
	 * A server on an Ethernet port, then a client on COM1 whose first outstation has two binary
	 * inputs, an analog input and a binary output, Point1 to Point4.
	 */
	static ENodeModuleDNP3[] addServerAndClient(DesignerProject project) {
		final ENodeModuleDNP3 server = addDNP3(project, project.addEthernetPort(), "Server");
		final ENodeModuleDNP3 client = addDNP3(project, project.addSerialPort(), "Client");
		// The four points are added in this order, so their tags Point1 to Point4 match choice
		// indices 0 to 3 in addReferences. The inputs, Point1 to Point3, go to the server's data
		// table and the binary output Point4 to its command table, as the first test asserts.
		addPoints(getTab(client, 0), ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 2);
		addPoints(getTab(client, 0), ENodeModuleDNP3Object.ANALOG_INPUT, ENodeModuleDNP3DataType.FLOAT32, 1);
		addPoints(getTab(client, 0), ENodeModuleDNP3Object.BINARY_OUTPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 1);
		return new ENodeModuleDNP3[]{server, client};
	}

	/**
	 * The always-true condition takes the first server panel found depth first; find returns null
	 * if the module's panel holds none.
	 */
	static ENodeModuleDNP3ServerPanel getServerPanel(IENodeModule server) {
		return TestUi.find(server.getPanel(), ENodeModuleDNP3ServerPanel.class, panel -> true);
	}

	/**
	 * Answers the next choice dialog by picking the entries at the indices, or cancels it when
	 * indices is null.
	 *
	 * @return the number of entries the dialog offers, filled in once it is answered
	 */
	static int[] answerChoice(int... indices) {
		// A one-element array lets the lambda, which runs later on the event thread, report the
		// size back; the caller reads offered[0] only after the call that opens the dialog has
		// returned.
		final int[] offered = new int[1];
		TestUi.answerNextDialog(dialog -> {
			final JList<?> list = TestUi.find(dialog, JList.class, found -> true);
			// A dialog without a list is counted as offering 0 entries.
			offered[0] = (list == null) ? 0 : list.getModel().getSize();
			// A null array cancels, while an empty one presses OK with nothing selected. The first
			// test uses both: addReferences(server, (int[]) null) and addReferences(server) each
			// leave the two data rows unchanged.
			if (indices == null) {
				TestUi.click(dialog, "Cancel");
			} else {
				if (list != null) {
					list.setSelectedIndices(indices);
				}
				TestUi.click(dialog, "OK");
			}
		});
		return offered;
	}

	/**
	 * @return the number of points offered
	 */
	static int addReferences(IENodeModule server, int... indices) {
		// The answer is armed before the click because answerNextDialog polls for the next dialog
		// that shows.
		final int[] offered = answerChoice(indices);
		TestUi.click(getServerPanel(server), "Add Reference");
		return offered[0];
	}

	@BeforeEach
	void addModules() {
		// Each test starts from a new project, so the references of one test never reach another.
		project = new DesignerProject();
		final ENodeModuleDNP3[] modules = addServerAndClient(project);
		server = modules[0];
		client = modules[1];
	}

	@Test
	void addReferenceOffersThePointsNotReferencedYetAndTheRowsAreEdited() {
		// No point is referenced yet, so all 4 are offered; indices 0, 2 and 3 pick Point1, Point3
		// and Point4.
		assertEquals(4, addReferences(server, 0, 2, 3));
		final JTable data = getTable(getServerPanel(server), true);
		assertEquals(Arrays.asList("Point1", "Point3"), getTags(data));
		assertEquals(Arrays.asList("Point4"), getTags(getTable(getServerPanel(server), false)));
		// With three points referenced, only Point2 is left to offer.
		assertEquals(1, addReferences(server, (int[]) null));
		assertEquals(1, addReferences(server));
		assertEquals(2, data.getRowCount());

		((DefaultTableModel) data.getModel()).setValueAt(ENodeModuleDNP3Object.ANALOG_INPUT, 1, DNP3ColumnEnum.OBJECT.intColumn());
		assertEquals(ENodeModuleDNP3Object.ANALOG_INPUT, data.getValueAt(1, DNP3ColumnEnum.OBJECT.intColumn()));
		assertEquals(ENodeModuleDNP3StaticVariationAInput.ANALOGINPUT_32BIT_WITHFLAG.toString(), data.getValueAt(1, DNP3ColumnEnum.STATIC_VARIATION.intColumn()));
		// With both rows selected, a start address of 5 numbers them consecutively as "5" and "6",
		// held as strings.
		data.setRowSelectionInterval(0, 1);
		TestUi.answerNextDialog(dialog -> {
			((JSpinner) TestUi.findAfterLabel(dialog, "Start address")).setValue(5);
			TestUi.click(dialog, "OK");
		});
		TestUi.click(getServerPanel(server), "Modify Selected Points");
		assertEquals(Arrays.asList("5", "6"), Arrays.asList(data.getValueAt(0, DNP3ColumnEnum.ADDRESS.intColumn()), data.getValueAt(1, DNP3ColumnEnum.ADDRESS.intColumn())));
		// Point1 is moved below Point3 and then deleted from row 1, leaving only Point3.
		data.setRowSelectionInterval(0, 0);
		TestUi.click(getServerPanel(server), "Move Down");
		data.setRowSelectionInterval(1, 1);
		TestUi.click(getServerPanel(server), "Delete");
		assertEquals(Arrays.asList("Point3"), getTags(data));
		// The deleted reference frees Point1, so Point1 and Point2 are offered again.
		assertEquals(2, addReferences(server, (int[]) null));
	}

	@Test
	void serverTablesActOnTheRowsShownAndSelected() {
		// All four points are referenced: Point1 to Point3 in the data table and Point4 in the
		// command table.
		addReferences(server, 0, 1, 2, 3);
		final JTable data = getTable(getServerPanel(server), true);
		final JTable commands = getTable(getServerPanel(server), false);
		final DefaultTableModel dataModel = (DefaultTableModel) data.getModel();
		// A row read back with an empty variation takes the default and keeps its class.
		final int staticVariation = DNP3ColumnEnum.STATIC_VARIATION.intColumn();
		// The class is read before the variation is cleared so that the class can be compared
		// afterwards.
		final Object assignedClass = data.getValueAt(0, DNP3ColumnEnum.CLASS.intColumn());
		dataModel.setValueAt(null, 0, staticVariation);
		assertEquals(ENodeModuleDNP3StaticVariationBInput.BINARY_INPUT_WITH_FLAGS.toString(), data.getValueAt(0, staticVariation));
		assertEquals(assignedClass, data.getValueAt(0, DNP3ColumnEnum.CLASS.intColumn()));

		// Sorted by tag from the last, the rows show as Point3, made an analog input, Point2 and
		// Point1.
		dataModel.setValueAt(ENodeModuleDNP3Object.ANALOG_INPUT, 2, DNP3ColumnEnum.OBJECT.intColumn());
		// Descending by tag, the view shows Point3, Point2, Point1; view row 0 is model row 2, the
		// point just made an analog input.
		data.getRowSorter().setSortKeys(Arrays.asList(new RowSorter.SortKey(DNP3ColumnEnum.TAG.intColumn(), SortOrder.DESCENDING)));
		final JComboBox<?> variations = (JComboBox<?>) data.getCellEditor(0, staticVariation).getTableCellEditorComponent(data, data.getValueAt(0, staticVariation), true, 0, staticVariation);
		// The editor for view row 0 offers analog-input variations, so it follows the sorted row
		// and not model row 0, which is still a binary input.
		assertEquals(ENodeModuleDNP3StaticVariationAInput.class, variations.getItemAt(0).getClass());
		// Move Up on the sorted view moves Point3 above Point2 in the model, and the selection
		// stays on Point3.
		data.setRowSelectionInterval(0, 0);
		TestUi.click(getServerPanel(server), "Move Up");
		assertEquals("Point3", data.getValueAt(data.getSelectedRow(), DNP3ColumnEnum.TAG.intColumn()));
		data.getRowSorter().setSortKeys(null);
		// Once the sort is cleared, the model order shows Point3 moved one place up from the
		// original Point1, Point2, Point3.
		assertEquals(Arrays.asList("Point1", "Point3", "Point2"), getTags(data));

		// A row selected in one table, by the keyboard or the code as by the mouse, clears the
		// other's, so Delete removes that row.
		commands.setRowSelectionInterval(0, 0);
		assertEquals(0, data.getSelectedRowCount());
		// Only the command row is selected, so Delete removes Point4 and keeps the three data
		// rows.
		TestUi.click(getServerPanel(server), "Delete");
		assertEquals(0, commands.getRowCount());
		assertEquals(3, data.getRowCount());
	}

	@Test
	void mapSelectedPointPutsAClientPointIntoTheServer() {
		final JTable inputs = getTable(getTab(client, 0), true);
		// The panel is shown in a frame so that the popup menu can show and be found among the
		// showing windows.
		final JFrame frame = new JFrame();
		frame.add(client.getPanel());
		frame.pack();
		frame.setVisible(true);
		try {
			// The right button on a row that is not selected yet selects it and opens the menu.
			final Rectangle cell = inputs.getCellRect(1, 0, true);
			// The right button is pressed 5 pixels inside the first cell of row 1, which is
			// Point2.
			inputs.dispatchEvent(new MouseEvent(inputs, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON3_DOWN_MASK, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
			JMenuItem mapItem = null;
			// The popup can sit in its own window, so every showing window is searched until the
			// item is found.
			for (final Window window : Window.getWindows()) {
				if (mapItem == null && window.isShowing()) {
					mapItem = TestUi.find(window, JMenuItem.class, item -> "Map selected point".equals(item.getText()));
				}
			}
			// The choice is armed before the menu item is clicked; the dialog offers one entry,
			// and index 0 picks it.
			final int[] offered = answerChoice(0);
			mapItem.doClick();
			assertEquals(1, offered[0]);
		} finally {
			// The frame is disposed in finally so that a failed assertion does not leave it open
			// for later tests.
			frame.dispose();
		}
		// Row 1 of the client's inputs, Point2, is now referenced by the server.
		assertEquals(Arrays.asList("Point2"), getTags(getTable(getServerPanel(server), true)));
	}

	@Test
	void aMappedClientPointThatBecomesAnOutputLosesItsReferencesWhenTheUserAgrees() {
		// Point1 and Point2 are referenced before Point1 is turned into a binary output.
		addReferences(server, 0, 1);
		final JTable inputs = getTable(getTab(client, 0), true);
		// Answering No keeps both references.
		TestUi.answerNextDialog(dialog -> TestUi.click(dialog, "No"));
		((DefaultTableModel) inputs.getModel()).setValueAt(ENodeModuleDNP3Object.BINARY_OUTPUT, 0, DNP3ColumnEnum.OBJECT.intColumn());
		assertEquals(Arrays.asList("Point1", "Point2"), getTags(getTable(getServerPanel(server), true)));
		// Answering Yes to the same change drops Point1's reference.
		TestUi.answerNextDialog(dialog -> TestUi.click(dialog, "Yes"));
		((DefaultTableModel) inputs.getModel()).setValueAt(ENodeModuleDNP3Object.BINARY_OUTPUT, 0, DNP3ColumnEnum.OBJECT.intColumn());
		assertEquals(Arrays.asList("Point2"), getTags(getTable(getServerPanel(server), true)));
		// The changed Point1 now appears after Point4 in the client's output table.
		assertEquals(Arrays.asList("Point4", "Point1"), getTags(getTable(getTab(client, 0), false)));
	}

	@Test
	void referencesComeBackLinkedAndFollowTheirPoints() throws Exception {
		// One input (Point1) and one output (Point4) are referenced, so both server tables are
		// checked after reopening.
		addReferences(server, 0, 3);
		final DesignerProject opened = TestUi.saveAndOpen(project, directory);
		// Modules come back in the order they were added: the server at 0 and the client at 1.
		final IENodeModule openedServer = opened.getModules().get(0);
		final ENodeModuleDNP3ClientTabPanel openedTab = getTab(opened.getModules().get(1), 0);
		assertEquals(Arrays.asList("Point1"), getTags(getTable(getServerPanel(openedServer), true)));
		assertEquals(Arrays.asList("Point4"), getTags(getTable(getServerPanel(openedServer), false)));

		// Renaming the client point in the reopened project renames the server's reference, which
		// shows the link was restored.
		getTable(openedTab, true).setRowSelectionInterval(0, 0);
		TestUi.answerNextDialog(dialog -> {
			((JTextField) TestUi.findAfterLabel(dialog, "Tag")).setText("Breaker");
			TestUi.click(dialog, "OK");
		});
		TestUi.click(openedTab, "Modify Selected Points");
		assertEquals(Arrays.asList("Breaker"), getTags(getTable(getServerPanel(openedServer), true)));
		// Point2 and Point3 of the reopened client are still unreferenced.
		assertEquals(2, addReferences(openedServer, (int[]) null));
	}

	@Test
	void aServerReferencesThePointsOfAnIECClientToo() throws Exception {
		// The IEC module is created from its class name, and initialise gives it the IED used
		// below.
		final ENodeModuleIEC_101_104 iec = (ENodeModuleIEC_101_104) project.addModule(project.addSerialPort(), "velviTia.ENodeModuleIEC_101_104");
		iec.initialise();
		TestUi.click(iec.getIEDs().get(0), "Add point");
		final String iecTag = iec.getIEDs().get(0).getDataTableRows().get(0).getAssociatedPoint().getTagName();
		// Five points are offered: the four DNP3 client points plus the IEC point, which index 4
		// picks.
		assertEquals(5, addReferences(server, 4));
		assertEquals(Arrays.asList(iecTag), getTags(getTable(getServerPanel(server), true)));
		final IENodeModule openedServer = TestUi.saveAndOpen(project, directory).getModules().get(0);
		assertEquals(Arrays.asList(iecTag), getTags(getTable(getServerPanel(openedServer), true)));
	}

	@Test
	void aServerReferencesThePointsOfAModbusClientAndLosesThemWithThePoint() throws Exception {
		final IENodeModule modbus = project.addModule(project.addSerialPort(), "modbus.ENodeModuleModbus");
		modbus.initialise();
		TestUi.click(modbus.getPanel(), "Add point");
		final JTable modbusPoints = TestUi.find(modbus.getPanel(), JTable.class, table -> true);
		// Column 0 holds the tag, so the new Modbus point is named Pump.
		modbusPoints.setValueAt("Pump", 0, 0);
		assertEquals(5, addReferences(server, 4));
		assertEquals(Arrays.asList("Pump"), getTags(getTable(getServerPanel(server), true)));
		final IENodeModule openedServer = TestUi.saveAndOpen(project, directory).getModules().get(0);
		assertEquals(Arrays.asList("Pump"), getTags(getTable(getServerPanel(openedServer), true)));
		// Deleting the Modbus point in the original project removes the server's reference to it.
		modbusPoints.setRowSelectionInterval(0, 0);
		TestUi.click(modbus.getPanel(), "Delete points");
		assertEquals(0, getTable(getServerPanel(server), true).getRowCount());
	}

	@Test
	void allPointsListsEachPointOnceAndRemovedPointsTakeTheirReferences() {
		addReferences(server, 0, 1);
		// getAllPoints rows carry the module location at index 0, the tag at index 2 and a
		// description last. Rows from another location are taken as the server's references.
		final String clientLocation = client.getTreeNode().getTreeLocationStringConcise();
		final ArrayList<String> clientTags = new ArrayList<>();
		final ArrayList<String> serverRows = new ArrayList<>();
		for (final List<String> point : project.getAllPoints()) {
			if (point.get(0).equals(clientLocation)) {
				clientTags.add(point.get(2));
			} else {
				serverRows.add(point.get(2) + " " + point.get(point.size() - 1));
			}
		}
		assertEquals(Arrays.asList("Point1", "Point2", "Point3", "Point4"), clientTags);
		// The server lists each referenced point once more, described as a reference to the
		// client.
		assertEquals(Arrays.asList("Point1 Reference to " + clientLocation, "Point2 Reference to " + clientLocation), serverRows);

		// Deleting Point1 from the client removes its reference, leaving Point2.
		getTable(getTab(client, 0), true).setRowSelectionInterval(0, 0);
		TestUi.click(getTab(client, 0), "Delete");
		assertEquals(Arrays.asList("Point2"), getTags(getTable(getServerPanel(server), true)));
		// Removing the client module removes the remaining reference. The server has no points of
		// its own, so no points are left.
		project.remove(client.getTreeNode());
		assertEquals(0, getTable(getServerPanel(server), true).getRowCount());
		assertEquals(0, project.getAllPoints().size());
	}
}
