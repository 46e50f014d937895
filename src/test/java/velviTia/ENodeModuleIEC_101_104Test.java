/*
 * Drives the IEC 60870-5-101/104 module inside a designer project. addIEC adds the module to a
 * port and answers the client-or-server question it may raise, and addServer and addClient build
 * fixed configurations through the panel widgets. The tests then check tree text, tabs, IED rows,
 * the points the project keeps, the saved project, and the generated INI and binary files.
 * newProject points the local configuration directory at the JUnit temp directory, so generated
 * files land where read can load them. Widgets are found by label, tab title or shown value, so
 * the helpers depend on the panel's layout and default values.
 */
package velviTia;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;
import enode.common.interfac.IENodeModule;
import enode.common.treenode.ENodeTreeNode;
import enode.designer.DesignerProject;
import enode.designer.TestUi;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The IEC module as the designer joins it: a 104 server on Ethernet, a 101 client on COM1 with
 * its IEDs and point rows, their project file and their configuration files.
 */
class ENodeModuleIEC_101_104Test {

    /**
     * Class name passed to addModule; its index in DesignerProject.MODULE_CLASSES plus one is the
     * object class the tests expect on points and in generated files.
     */
    static final String IEC = "velviTia.ENodeModuleIEC_101_104";

    @TempDir
    File directory;

    /**
     * Adds the module as the window does and answers the client or server question, whether the
     * designer or the window initialises the module.
     */
    static ENodeModuleIEC_101_104 addIEC(DesignerProject project, ENodeTreeNode port, String answer) {
        // If the dialog hook ran, addModule already initialised the module while asking the
        // question, so initialise is not called again. With a null answer, as for serial ports, no
        // hook is installed and this helper initialises the module itself.
        AtomicBoolean answered = new AtomicBoolean();
        if (answer != null) {
            TestUi.answerNextDialog(dialog -> {
                answered.set(true);
                TestUi.click(dialog, answer);
            });
        }
        ENodeModuleIEC_101_104 module = (ENodeModuleIEC_101_104) project.addModule(port, IEC);
        if (!answered.get()) {
            module.initialise();
        }
        return module;
    }

    /**
     * @return the tab of the module's panel with the title
     */
    static JPanel tab(IENodeModule module, String title) {
        // An unknown title gives index -1, and getComponentAt rejects that with an exception.
        JTabbedPane tabs = TestUi.find(module.getPanel(), JTabbedPane.class, pane -> true);
        return (JPanel) tabs.getComponentAt(tabs.indexOfTab(title));
    }

    /**
     * The server panel lays its labels out apart from their spinners, so a spinner is found by the
     * value it shows.
     */
    static JSpinner spinnerShowing(JPanel panel, int value) {
        // equals boxes the int as an Integer, so a spinner matches only if it holds an Integer of
        // that number; the lookup depends on no other spinner showing the same number.
        return TestUi.find(panel, JSpinner.class, spinner -> spinner.getValue().equals(value));
    }

    DesignerProject newProject() {
        DesignerProject project = new DesignerProject();
        // Configuration generation writes its CFG and BIN files under this directory.
        project.getDeviceSettings().setLocalConfigurationDirectory(directory.getPath());
        return project;
    }

    /**
     * Adds a 104 server on a new Ethernet port with common address 7, port 2405, max APDU size 249
     * and single to double point conversion on.
     */
    static ENodeModuleIEC_101_104 addServer(DesignerProject project) {
        // On Ethernet the module asks for a role, and the answer "Server" makes it a 104 server.
        ENodeModuleIEC_101_104 server = addIEC(project, project.addEthernetPort(), "Server");
        JPanel settings = tab(server, "Server settings");
        // Each spinner is found by its default value (1, 2404, 253) and then changed; none of the
        // new values equals another default, so the lookups do not collide.
        spinnerShowing(settings, 1).setValue(7);
        spinnerShowing(settings, 2404).setValue(2405);
        spinnerShowing(settings, 253).setValue(249);
        // Clicks the check box labelled "Convert" on the additional settings tab.
        TestUi.click(tab(server, "Additional settings"), "Convert");
        return server;
    }

    /**
     * Adds a 101 client on a new serial port with link address size 2 and two IEDs, the first with
     * three rows, the second of them inverted.
     */
    static ENodeModuleIEC_101_104 addClient(DesignerProject project) {
        // A serial port needs no answer, because the module becomes a 101 client without asking.
        ENodeModuleIEC_101_104 client = addIEC(project, project.addSerialPort(), null);
        ((JSpinner) TestUi.findAfterLabel(tab(client, "Common settings"), "Link address size (bytes)")).setValue(2);
        // The client starts with one IED, so this makes two.
        TestUi.click(client.getPanel(), "Add IED");
        IEC101IEDInformation ied = client.getIEDs().get(0);
        // All three rows go to the first IED, whose panel holds the Add point button.
        for (int row = 0; row < 3; row++) {
            TestUi.click(ied, "Add point");
        }
        // Row 1, column 4 is the invert setting of the second row.
        table(ied).setValueAt(IECInvertType.INVERT_LOGIC, 1, 4);
        return client;
    }

    static JTable table(IEC101IEDInformation ied) {
        return TestUi.find(ied, JTable.class, table -> true);
    }

    static List<String> tabTitles(IENodeModule module) {
        JTabbedPane tabs = TestUi.find(module.getPanel(), JTabbedPane.class, pane -> true);
        List<String> titles = new ArrayList<>();
        for (int index = 0; index < tabs.getTabCount(); index++) {
            titles.add(tabs.getTitleAt(index));
        }
        return titles;
    }

    @Test
    void onEthernetTheUserChoosesA104ServerOnSerialItIsA101Client() {
        DesignerProject project = newProject();
        ENodeModuleIEC_101_104 server = addServer(project);
        // "(S)" marks the server side and "(C)" the client side.
        assertEquals("IEC 60870-5-104 (S): (1)", server.getTreeNode().getText());
        assertEquals(Arrays.asList("Common settings", "Server settings", "Additional settings"), tabTitles(server));
        assertTrue(server.getENodeModuleInformation().canActAsTimeSync());
        // At least one check box on the common settings tab is selected by default.
        assertNotNull(TestUi.find(tab(server, "Common settings"), JCheckBox.class, box -> box.isSelected()));
        assertTrue(project.isChanged());

        ENodeModuleIEC_101_104 client = addIEC(project, project.addSerialPort(), null);
        assertEquals("IEC 60870-5-101 (C): (1)", client.getTreeNode().getText());
        assertEquals(Arrays.asList("Common settings", "Client settings", "IEDs"), tabTitles(client));
        assertNotNull(TestUi.findAfterLabel(tab(client, "Client settings"), "Group 16 interrogation interval (s)"));
        // A new client starts with exactly one IED.
        assertEquals(1, client.getIEDs().size());
    }

    @Test
    void cancelledQuestionLeavesTheModuleUnchosenUntilAskedAgain() {
        DesignerProject project = newProject();
        ENodeModuleIEC_101_104 module = addIEC(project, project.addEthernetPort(), "Cancel");
        // After a cancelled question there is no panel and the tree text is empty, yet generation
        // still returns one entry for the module.
        assertNull(module.getPanel());
        assertEquals("", module.getTreeNode().getText());
        assertEquals(1, module.generateConfigurationFiles(directory, project).size());

        // The next initialise asks again, and "Client" on Ethernet gives a 104 client, which
        // unlike the 101 client has additional settings.
        TestUi.answerNextDialog(dialog -> TestUi.click(dialog, "Client"));
        module.initialise();
        assertEquals("IEC 60870-5-104 (C): (1)", module.getTreeNode().getText());
        assertEquals(Arrays.asList("Common settings", "Client settings", "Additional settings", "IEDs"), tabTitles(module));
    }

    @Test
    void clientIEDsHoldRowsWhosePointsTheDesignerKeeps() {
        DesignerProject project = newProject();
        ENodeModuleIEC_101_104 client = addClient(project);
        // Tab titles show each IED's common address in brackets.
        assertEquals("IED [1]", client.getIEDs().get(0).getTabTitle());
        assertEquals("IED [2]", client.getIEDs().get(1).getTabTitle());
        assertEquals(3, client.getIEDs().get(0).getDataTableRows().size());
        assertEquals(IECInvertType.INVERT_LOGIC, client.getIEDs().get(0).getDataTableRows().get(1).getInvertType());
        // The rows' points are kept by the project, not returned by the module's own point list.
        assertTrue(client.getDataPoints().isEmpty());
        List<ENodeDataPoint> points = project.getRealPoints();
        assertEquals(3, points.size());
        // Default tags follow the row position, so the second row is CA1_2 with mapping object
        // number 2.
        assertEquals("CA1_2", points.get(1).getTagName());
        assertEquals(2, points.get(1).getID().getMappingObjectNumber());
        assertEquals(DesignerProject.MODULE_CLASSES.indexOf(IEC) + 1, points.get(1).getID().getObjectClass());
        assertEquals(3, project.getAllPoints().size());
    }

    @Test
    void rowsOfferInvertLogicOnlyForSinglePointsAndAddressesInRange() {
        IEC101IEDInformation ied = addClient(newProject()).getIEDs().get(0);
        IEC101TableRowInformation inverted = ied.getDataTableRows().get(1);
        // Column 2 is the data type; a measured scaled value drops the inversion and gives the
        // point a SIGNED_16 type.
        table(ied).setValueAt(IEC101DataType.MEASURED_SCALED, 1, 2);
        assertEquals(IECInvertType.NO_INVERT, inverted.getInvertType());
        assertEquals(ENodeDataPointDataType.SIGNED_16, inverted.getAssociatedPoint().getDataType());
        // Inverting a measured row is refused, so the setting stays NO_INVERT.
        table(ied).setValueAt(IECInvertType.INVERT_LOGIC, 1, 4);
        assertEquals(IECInvertType.NO_INVERT, inverted.getInvertType());
        // Two bytes of information object address reach 65534.
        table(ied).setValueAt(65535, 1, 3);
        assertEquals(2, inverted.getInformationObjectAddress());
    }

    @Test
    void smallerAddressSizesLimitTheIEDAddresses() {
        ENodeModuleIEC_101_104 client = addClient(newProject());
        IEC101IEDInformation ied = client.getIEDs().get(1);
        ((JSpinner) TestUi.findAfterLabel(ied, "Common address")).setValue(300);
        ((JSpinner) TestUi.findAfterLabel(tab(client, "Common settings"), "Common address size (bytes)")).setValue(1);
        // Shrinking the common address size to one byte clamps 300 down to 254, and the tab title
        // follows.
        assertEquals(254, ied.getCommonAddress());
        assertEquals("IED [254]", ied.getTabTitle());
    }

    @Test
    void deletedRowsAndRemovedModulesTakeTheirPointsAway() {
        DesignerProject project = newProject();
        ENodeModuleIEC_101_104 client = addClient(project);
        IEC101IEDInformation ied = client.getIEDs().get(0);
        // Rows 0 and 1 are deleted, so the remaining row keeps its tag CA1_3; tags are not
        // renumbered.
        table(ied).setRowSelectionInterval(0, 1);
        TestUi.click(ied, "Delete points");
        assertEquals(1, ied.getDataTableRows().size());
        assertEquals(1, project.getRealPoints().size());
        assertEquals("CA1_3", project.getRealPoints().get(0).getTagName());

        // Removing the tree node removes the module and every point it still held.
        project.remove(client.getTreeNode());
        assertTrue(project.getModules().isEmpty());
        assertTrue(project.getRealPoints().isEmpty());
    }

    @Test
    void savedModulesOpenWithTheirSettingsIEDsAndPoints() throws Exception {
        DesignerProject project = newProject();
        addServer(project);
        addClient(project);
        DesignerProject opened = TestUi.saveAndOpen(project, directory);
        assertFalse(opened.isChanged());

        IENodeModule server = opened.getModules().get(0);
        assertEquals("IEC 60870-5-104 (S): (1)", server.getTreeNode().getText());
        JPanel settings = tab(server, "Server settings");
        // The server spinners are found by their saved values, which proves all three were
        // restored.
        assertNotNull(spinnerShowing(settings, 7));
        assertNotNull(spinnerShowing(settings, 2405));
        assertNotNull(spinnerShowing(settings, 249));
        assertTrue(TestUi.find(tab(server, "Additional settings"), JCheckBox.class, box -> box.getText().equals("Convert")).isSelected());

        ENodeModuleIEC_101_104 client = (ENodeModuleIEC_101_104) opened.getModules().get(1);
        assertEquals("IEC 60870-5-101 (C): (1)", client.getTreeNode().getText());
        assertEquals(2, ((JSpinner) TestUi.findAfterLabel(tab(client, "Common settings"), "Link address size (bytes)")).getValue());
        assertEquals(2, client.getIEDs().size());
        assertEquals(2, client.getIEDs().get(1).getCommonAddress());
        IEC101IEDInformation ied = client.getIEDs().get(0);
        assertEquals(3, ied.getDataTableRows().size());
        assertEquals("CA1_2", ied.getDataTableRows().get(1).getTag());
        assertEquals(IECInvertType.INVERT_LOGIC, ied.getDataTableRows().get(1).getInvertType());
        assertEquals(3, opened.getRealPoints().size());
        // The restored row is linked back to a real point with its original mapping number.
        assertEquals(2, ied.getDataTableRows().get(1).getAssociatedPoint().asRealPoint().getID().getMappingObjectNumber());
    }

    @Test
    void generationWritesTheINIsAndTheSettingsBytes() throws Exception {
        DesignerProject project = newProject();
        addServer(project);
        addClient(project);
        // An empty list means generation reported no problems; see the last test for what a
        // reported problem looks like.
        assertEquals(new ArrayList<String>(), project.generateConfigurationFiles());
        // The expected file contents below are built from this value, so they follow the module's
        // position in MODULE_CLASSES.
        int objectClass = DesignerProject.MODULE_CLASSES.indexOf(IEC) + 1;

        assertEquals("[iec104_server_1]\nCommand_Timeout=3000\n", read("CFG/IEC104.INI"));
        // Only the inverted second row, with mapping object 2, appears in the invert section.
        assertEquals("[InvertPoints]\ncfeNo_0_0=1\nobjClass_0_0=" + objectClass + "\nobjNumber_0_0=2\ninvertType_0_0=1\n[InvertPoints]\n",
                read("CFG/IEC101C.INI"));

        // Fixed-length settings file whose checks use byte offsets; 125 + 8 reaches its full
        // length of 133.
        byte[] act = Files.readAllBytes(new File(directory, "BIN/IEC104S_LAN1_1.ACT").toPath());
        assertEquals(133, act.length);
        // Command port, then after the time sync place the quality map mode and value of the
        // additional settings, the LED and four 255s.
        assertArrayEquals(new byte[]{(byte) 0xA8, 0x13}, Arrays.copyOfRange(act, 118, 120));
        assertArrayEquals(new byte[]{0, 0, 0, 0, -1, -1, -1, -1}, Arrays.copyOfRange(act, 125, 133));
        // Version, sizes, common address 7, port 2405, 2 connections; event buffer 20000, clock
        // sync 30000 ms, APDU 249, ACTTERM; single to double point.
        assertArrayEquals(new byte[]{1, 0, 2, 2, 3, 1, 7, 0, 0x65, 0x09, 2, 0x20, 0x4E, 0x30, 0x75, 0, 0, (byte) 249, 1, 1},
                Files.readAllBytes(new File(directory, "BIN/IEC104S_LAN1_1.PRM").toPath()));

        // The expected tail starts at offset 123, and 123 + 44 reaches the full length of 167.
        byte[] prm = Files.readAllBytes(new File(directory, "BIN/IEC101C_COM1_1.PRM").toPath());
        assertEquals(167, prm.length);
        // Sizes with the link address of two bytes, the link layer timeout of 1000 ms; at the end
        // the IEDs: the first with its three rows, the second inverted, the second IED empty.
        assertArrayEquals(new byte[]{1, 0, 1, 2, 2, 2, (byte) 0xE8, 0x03, 0, 0}, Arrays.copyOf(prm, 10));
        assertArrayEquals(new byte[]{2, 0, 1, 0, 1, 0, 3, 0,
            1, (byte) objectClass, 1, 0, 1, 1, 0, 0, 0, 0,
            1, (byte) objectClass, 2, 0, 1, 2, 0, 0, 0, 1,
            1, (byte) objectClass, 3, 0, 1, 3, 0, 0, 0, 0,
            2, 0, 2, 0, 0, 0}, Arrays.copyOfRange(prm, 123, 167));
    }

    private String read(String name) throws Exception {
        // Files.readString decodes as UTF-8, so the expected INI text is compared exactly,
        // including its "\n" line ends.
        return Files.readString(new File(directory, name).toPath());
    }

    @Test
    void incompleteRowsAreReportedAndLeftOut() {
        DesignerProject project = newProject();
        ENodeModuleIEC_101_104 client = addClient(project);
        // Blanking the tag of row index 1 makes generation return a message naming the module
        // location, the IED, the 1-based row number #2 and the missing field.
        table(client.getIEDs().get(0)).setValueAt("", 1, 0);
        assertEquals(Arrays.asList(client.getTreeNode().getTreeLocationStringConcise() + ": Required for IED [1] #2: Tag"), project.generateConfigurationFiles());
    }
}
