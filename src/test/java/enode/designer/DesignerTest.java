/*
 * Checks the designer frame at start, the device settings, the serial and Ethernet ports, and port
 * removal. Each is edited through Swing components found with TestUi and then saved to and
 * reopened from project.xml in the JUnit temporary directory. Each test builds its own
 * DesignerProject, so only the directory field, fresh per test, is shared. getPortTexts reads the
 * port tree nodes' texts in order, and the removal test compares that order.
 */
package enode.designer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.treenode.ENodeTreeNode;
import enode.constant.VerSCMInfo;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The designer's start, its device and its ports, and their project file.
 */
class DesignerTest {

    /**
     * JUnit creates a new directory for each test, so saved files from different tests never meet.
     */
    @TempDir
    File directory;

    /**
     * The texts keep the order of getPortNodes, so the assertions also check where a new port is
     * placed.
     */
    static ArrayList<String> getPortTexts(DesignerProject project) {
        ArrayList<String> texts = new ArrayList<>();
        for (ENodeTreeNode portNode : project.getPortNodes()) {
            texts.add(portNode.getText());
        }
        return texts;
    }

    @Test
    void startShowsTheDeviceWithTheVersionInTheTitle() throws Exception {
        // A one-element array lets the lambda assign the frame; invokeAndWait builds it on the
        // event thread and returns once it exists.
        DesignerFrame[] frame = new DesignerFrame[1];
        SwingUtilities.invokeAndWait(() -> frame[0] = new DesignerFrame());
        assertTrue(frame[0].getTitle().contains(VerSCMInfo.getVersion()));
        // The tree's root holds the device module and starts selected, which is why the node panel
        // shows the device settings.
        ENodeTreeNode root = (ENodeTreeNode) frame[0].tree.getModel().getRoot();
        assertSame(frame[0].getProject().getDevice(), root.getENodeModule());
        assertSame(root, frame[0].tree.getLastSelectedPathComponent());
        assertNotNull(TestUi.find(frame[0].nodePanel, DeviceSettingsPanel.class, panel -> true));
        // The frame is disposed so that no window stays open for later tests.
        frame[0].dispose();
    }

    @Test
    void deviceSettingsAreEditedAndComeBack() throws Exception {
        DesignerProject project = new DesignerProject();
        DeviceSettingsPanel panel = (DeviceSettingsPanel) project.getDevice().getPanel();
        panel.deviceIDSpinner.setValue(7);
        panel.ipAddressField.setText("10.0.0.5");
        panel.databasePortSpinner.setValue(6000);
        panel.directoryField.setText(directory.getPath());
        // Editing the panel's fields marks the project as changed before anything is saved.
        assertTrue(project.isChanged());

        ENodeDeviceSettings settings = TestUi.saveAndOpen(project, directory).getDeviceSettings();
        assertEquals(7, settings.getDeviceID());
        assertEquals("10.0.0.5", settings.getAdhEthernetChannel().getIpAddress());
        assertEquals(6000, settings.getDatabasePort());
        assertEquals(directory.getPath(), settings.getLocalConfigurationDirectory());
    }

    @Test
    void serialPortIsEditedInItsPanelAndComesBack() throws Exception {
        DesignerProject project = new DesignerProject();
        ENodeTreeNode portNode = project.addSerialPort();
        ENodeSerial serial = (ENodeSerial) portNode.getENodeCommunicationPort();
        // The first serial port is named COM1 and has port binary value 1.
        assertEquals("COM1", portNode.getText());
        assertEquals(1, serial.getPortBinaryValue());

        JPanel panel = serial.getDefaultPanel();
        ((JComboBox<?>) TestUi.findAfterLabel(panel, "Baud rate")).setSelectedItem(19200);
        ((JComboBox<?>) TestUi.findAfterLabel(panel, "Parity")).setSelectedItem(ENodeSerial.Parity.EVEN);
        ((JComboBox<?>) TestUi.findAfterLabel(panel, "Flow control")).setSelectedItem(ENodeSerial.FlowControl.HARDWARE);
        ((JComboBox<?>) TestUi.findAfterLabel(panel, "Communication type")).setSelectedItem(ENodeSerial.CommunicationType.RS485);
        ((JSpinner) TestUi.findAfterLabel(panel, "Message timeout (ms)")).setValue(500);
        // RS485 allows no flow control, and the panel offers only that.
        assertEquals(ENodeSerial.FlowControl.NONE, serial.getFlowControl());
        // Under RS485 the flow-control box holds a single item, NONE, so the earlier choice of
        // HARDWARE did not stick.
        assertEquals(1, ((JComboBox<?>) TestUi.findAfterLabel(panel, "Flow control")).getItemCount());

        ENodeSerial opened = (ENodeSerial) TestUi.saveAndOpen(project, directory).getPortNodes().get(0).getENodeCommunicationPort();
        assertEquals(19200, opened.getBaudRate());
        assertEquals(ENodeSerial.Parity.EVEN, opened.getParity());
        assertEquals(ENodeSerial.CommunicationType.RS485, opened.getCommunicationType());
        assertEquals(ENodeSerial.FlowControl.NONE, opened.getFlowControl());
        assertEquals(500, opened.getSerialCommunicationSettings().getMessageTimeout());
        assertEquals(1, opened.getPortBinaryValue());
        // 19200 is an offered baud rate, so the reopened port does not mark its baud rate as the
        // default.
        assertFalse(opened.getisBaudRateDefault());

        // Leaving RS485 offers every flow control again.
        JPanel openedPanel = opened.getDefaultPanel();
        ((JComboBox<?>) TestUi.findAfterLabel(openedPanel, "Communication type")).setSelectedItem(ENodeSerial.CommunicationType.RS232);
        ((JComboBox<?>) TestUi.findAfterLabel(openedPanel, "Flow control")).setSelectedItem(ENodeSerial.FlowControl.HARDWARE);
        // After switching to RS232, HARDWARE can be chosen and is kept.
        assertEquals(ENodeSerial.FlowControl.HARDWARE, opened.getFlowControl());
    }

    @Test
    void aSavedBaudRateThatIsNotOfferedOpensAs9600() throws Exception {
        // A rate of 600 is saved but not offered, so reopening falls back to 9600 and sets the
        // default flag.
        DesignerProject project = new DesignerProject();
        ((ENodeSerial) project.addSerialPort().getENodeCommunicationPort()).setBaudRate(600);
        ENodeSerial opened = (ENodeSerial) TestUi.saveAndOpen(project, directory).getPortNodes().get(0).getENodeCommunicationPort();
        assertEquals(9600, opened.getBaudRate());
        assertTrue(opened.getisBaudRateDefault());
    }

    @Test
    void ethernetPortIsCompleteOnlyWithValidAddressesAndComesBack() throws Exception {
        DesignerProject project = new DesignerProject();
        ENodeTreeNode portNode = project.addEthernetPort();
        ENodeEthernet ethernet = (ENodeEthernet) portNode.getENodeCommunicationPort();
        assertEquals("LAN1", portNode.getText());
        // A new Ethernet port is incomplete until its addresses are valid.
        assertFalse(ethernet.isComplete());

        JPanel panel = ethernet.getDefaultPanel();
        JTextField ipAddressField = (JTextField) TestUi.findAfterLabel(panel, "IP address");
        // 300 is outside the 0 to 255 range of an IPv4 octet, so the port stays incomplete and the
        // error label shows.
        ipAddressField.setText("192.168.1.300");
        assertFalse(ethernet.isComplete());
        assertNotNull(TestUi.find(panel, JLabel.class, label -> label.getText().equals("The IP address and the subnet mask must be valid.")));
        ipAddressField.setText("192.168.1.30");
        assertTrue(ethernet.isComplete());

        ENodeEthernet opened = (ENodeEthernet) TestUi.saveAndOpen(project, directory).getPortNodes().get(0).getENodeCommunicationPort();
        assertEquals("192.168.1.30", opened.getIpAddress());
        assertTrue(opened.isComplete());
    }

    @Test
    void removedPortIsGoneAndItsNameIsTakenAgain() throws Exception {
        DesignerProject project = new DesignerProject();
        ENodeTreeNode com1 = project.addSerialPort();
        project.addSerialPort();
        project.addEthernetPort();
        // Removing COM1 leaves COM2 and LAN1. The next serial port takes the free name COM1 with
        // binary value 1 and is appended after LAN1.
        project.remove(com1);
        assertEquals(Arrays.asList("COM2", "LAN1"), getPortTexts(project));
        ENodeTreeNode newPort = project.addSerialPort();
        assertEquals("COM1", newPort.getText());
        assertEquals(1, ((ENodeSerial) newPort.getENodeCommunicationPort()).getPortBinaryValue());

        assertEquals(Arrays.asList("COM2", "LAN1", "COM1"), getPortTexts(TestUi.saveAndOpen(project, directory)));
        // The saved file stores the port's name in a baseName attribute of the Serial element.
        assertTrue(Files.readString(project.getFile().toPath()).contains("<Serial baseName=\"COM2\""));
    }
}
