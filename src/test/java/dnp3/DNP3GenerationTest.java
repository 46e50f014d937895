/*
 * Builds DNP3 projects through the designer's own API and panels, generates their configuration
 * files into a JUnit temporary directory, and checks either the bytes of those files or the list
 * of errors. newProject points the output at that directory, so every read sees what the last
 * generateConfigurationFiles call wrote. Helpers from DNP3ModuleTest and DNP3ReferenceTest add the
 * modules, points and references through dialogs. Multi-byte fields are read little-endian with
 * u16. The ORT and combined client PRM files start with a two-byte count, followed by fixed-size
 * records.
 */
package dnp3;

import static dnp3.DNP3ModuleTest.addDNP3;
import static dnp3.DNP3ModuleTest.addPoints;
import static dnp3.DNP3ModuleTest.beside;
import static dnp3.DNP3ModuleTest.getTab;
import static dnp3.DNP3ModuleTest.getTable;
import static dnp3.DNP3ReferenceTest.addReferences;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.treenode.ENodeTreeNode;
import enode.designer.DesignerProject;
import enode.designer.TestUi;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The configuration files of a DNP3 server and client, read back at the offsets their writers use,
 * and the errors generation reports.
 */
class DNP3GenerationTest {

	/**
	 * JUnit makes a fresh directory for each test, so files written by one test are never read by
	 * another.
	 */
	@TempDir
	File directory;

	/**
	 * Joins two bytes, low byte first: bytes 0x88 and 0x13 give 0x1388, which is 5000. Masking
	 * with 0xFF stops a byte above 127 from sign-extending into the upper bits.
	 */
	static int u16(byte[] bytes, int offset) {
		return (bytes[offset] & 0xFF) | ((bytes[offset + 1] & 0xFF) << 8);
	}

	/**
	 * The name is relative to the output directory, such as BIN/DNP3SACT.ACT, and the read throws
	 * if that file was not written.
	 */
	byte[] read(String name) throws Exception {
		return Files.readAllBytes(new File(directory, name).toPath());
	}

	/**
	 * A server on a complete Ethernet port, configured to write into the test's directory.
	 */
	DesignerProject newProject() {
		final DesignerProject project = new DesignerProject();
		// read looks for the files under this directory, so generation has to write there.
		project.getDeviceSettings().setLocalConfigurationDirectory(directory.getPath());
		project.getDeviceSettings().setDeviceID(7);
		return project;
	}

	static void completeEthernet(DesignerProject project) {
		// Assumes the first port node is Ethernet; on a serial port the cast fails. Setting the
		// address and the mask is what removes the port error in the error test.
		final ENodeEthernet ethernet = (ENodeEthernet) project.getPortNodes().get(0).getENodeCommunicationPort();
		ethernet.setIpAddress("10.0.0.1");
		ethernet.setSubnetMask("255.255.255.0");
	}

	/**
	 * @return the errors without the locations of their modules
	 */
	static List<String> errors(DesignerProject project) {
		final ArrayList<String> errors = new ArrayList<>();
		for (final String error : project.generateConfigurationFiles()) {
			// The lazy .*? stops at the first parenthesised number followed by a colon and a
			// space. So "X / DNP3 (C): (2): There is no reference." keeps only "There is no
			// reference.", because "(C)" does not match \d+. A message with no such prefix, like
			// the port error, passes through unchanged.
			errors.add(error.replaceFirst("^.*?\\(\\d+\\): ", ""));
		}
		return errors;
	}

	@Test
	void clientAndServerFilesHoldTheirSettingsAndRowsAndComeOutTheSameTwice() throws Exception {
		final DesignerProject project = newProject();
		final ENodeModuleDNP3[] modules = DNP3ReferenceTest.addServerAndClient(project);
		completeEthernet(project);
		// A second outstation tab on the client, so the client files below hold two records.
		TestUi.click(modules[1].getPanel(), "Add outstation");
		// One float analog input goes into that second outstation.
		addPoints(getTab(modules[1], 1), ENodeModuleDNP3Object.ANALOG_INPUT, ENodeModuleDNP3DataType.FLOAT32, 1);
		addReferences(modules[0], 0, 3, 4);
		// An empty list means generation reported no error.
		assertEquals(Arrays.asList(), project.generateConfigurationFiles());

		final byte[] serverACT = read("BIN/DNP3SACT.ACT");
		final byte[] clientACT = read("BIN/CLDNP3ACT.ACT");
		assertEquals(131, serverACT.length);
		assertEquals(7, serverACT[99]);
		assertEquals(5021, u16(serverACT, 118));
		assertEquals(1, serverACT[122]);
		assertEquals(2, u16(clientACT, 123));
		assertEquals(2, u16(clientACT, 126));
		assertEquals(ENodeModuleDNP3CommunicationsMedium.Serial.getBinaryMap(), clientACT[128]);

		final byte[] serverPRM = read("BIN/DNP3SVR1.PRM");
		assertEquals(Arrays.asList(1, 1, 2), Arrays.asList(u16(serverPRM, 0), u16(serverPRM, 2), u16(serverPRM, 4)));
		assertEquals(ENodeModuleDNP3CommunicationsMedium.TCP.getBinaryMap(), serverPRM[31]);
		assertEquals(20000, u16(serverPRM, 32));
		// Server ORT records are 27 bytes: ID, class, number, exchange, command port, object, address...
		final byte[] serverORT = read("BIN/DNP3SVRORT.IDX");
		// 2 + 3 * 27 = 83 bytes: the u16 count of 3, then three records.
		assertEquals(2 + 3 * 27, serverORT.length);
		assertEquals(3, u16(serverORT, 0));
		// The first record starts at byte 2. Its fields are read in the order the comment lists,
		// at record offsets 0, 1, 2, 4, 5, 7 and 8.
		assertEquals(Arrays.asList(7, 1, 1, 0, 5020, 0, 0), Arrays.asList((int) serverORT[2], (int) serverORT[3], u16(serverORT, 4), (int) serverORT[6], u16(serverORT, 7), (int) serverORT[9], u16(serverORT, 10)));
		// The second record starts at 2 + 27, and its number and address are at record offsets 2
		// and 8.
		assertEquals(Arrays.asList(5, 1), Arrays.asList(u16(serverORT, 2 + 27 + 2), u16(serverORT, 2 + 27 + 8)));
		// The third record starts at 2 + 54 = 56: number 4, exchange 1 at offset 4, object 4 at
		// offset 7, and address 0 at offset 8.
		assertEquals(Arrays.asList(4, 1, 4, 0), Arrays.asList(u16(serverORT, 2 + 54 + 2), (int) serverORT[2 + 54 + 4], (int) serverORT[2 + 54 + 7], u16(serverORT, 2 + 54 + 8)));

		// The combined client PRM holds a count and an 87-byte record per outstation, in tab order.
		final byte[] clientPRM = read("BIN/CLDNP3CLs.PRM");
		// 2 + 2 * 87 = 176 bytes, one record for each of the two outstations.
		assertEquals(2 + 2 * 87, clientPRM.length);
		// Offset 0 holds the count, and offsets 4 and 6 lie inside the first record, which starts
		// at 2. Offset 2 + 87 + 2 is the same field as offset 4, but in the second record, so it
		// holds 2 where the first holds 1.
		assertEquals(Arrays.asList(2, 1, 2000, 2), Arrays.asList(u16(clientPRM, 0), u16(clientPRM, 4), u16(clientPRM, 6), u16(clientPRM, 2 + 87 + 2)));
		assertEquals("DNSM_ORT_COM1_2_01", new String(clientPRM, 2 + 87 + 55, 18, StandardCharsets.US_ASCII));
		final byte[] firstORT = read("BIN/DNSM_ORT_COM1_1_00.PRM");
		// 2 + 4 * 18 = 74 bytes. Records are 18 bytes apart, so offsets 10, 28, 46 and 64 are
		// offset 8 of records 0 to 3.
		assertEquals(2 + 4 * 18, firstORT.length);
		assertEquals(Arrays.asList(0, 1, 0, 0), Arrays.asList(u16(firstORT, 10), u16(firstORT, 28), u16(firstORT, 46), u16(firstORT, 64)));
		// Offset 7 of records 0, 2 and 3 (2 + 7, 2 + 43 and 2 + 61).
		assertEquals(Arrays.asList(0, 3, 4), Arrays.asList((int) firstORT[9], (int) firstORT[45], (int) firstORT[63]));
		assertEquals(1, u16(read("BIN/DNSM_ORT_COM1_2_01.PRM"), 0));
		final String ini = new String(read("CFG/DNP3.INI"), StandardCharsets.US_ASCII);
		// The INI uses bare \n line ends, and passing ini as the message prints the whole text
		// when the check fails.
		assertTrue(ini.startsWith("[dnp3_server]\nself_address=1\nCommand_Timeout=3000\n"), ini);
		assertTrue(ini.contains("[DNP3_client]\nsendUnsolicited=1\n[InvertPoints]\n"), ini);

		// Keeps every file's bytes, generates again into the same directory and requires identical
		// bytes. Output must therefore depend on nothing that changes between runs.
		final ArrayList<byte[]> firstRun = new ArrayList<>();
		final List<String> names = Arrays.asList("BIN/DNP3SACT.ACT", "BIN/CLDNP3ACT.ACT", "BIN/DNP3SVR1.PRM", "BIN/DNP3SVRORT.IDX", "BIN/CLDNP3CLs.PRM",
				"BIN/DNSM_ORT_COM1_1_00.PRM", "BIN/DNSM_ORT_COM1_2_01.PRM", "CFG/DNP3.INI");
		for (final String name : names) {
			firstRun.add(read(name));
		}
		assertEquals(Arrays.asList(), project.generateConfigurationFiles());
		for (int index = 0; index < names.size(); index++) {
			assertArrayEquals(firstRun.get(index), read(names.get(index)), names.get(index));
		}
		// Eight names, one of them under CFG, so BIN must hold exactly the other seven; the second
		// run may leave no extra file there.
		assertEquals(names.size() - 1, new File(directory, "BIN").list().length);
	}

	@Test
	void missingReferencesAndCommandsInvalidAddressesAndIncompleteRowsAreReported() throws Exception {
		final DesignerProject project = newProject();
		final ENodeModuleDNP3 server = addDNP3(project, project.addEthernetPort(), "Server");
		final ENodeModuleDNP3 client = addDNP3(project, project.getPortNodes().get(0), "Client");
		addPoints(getTab(client, 0), ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT, 1);
		// The strings, leading space and doubled spaces included, must match exactly.
		assertEquals(Arrays.asList("The Ethernet port's properties are invalid or incomplete.", " IED[1]  -  Invalid IP Address exist."), errors(project));

		completeEthernet(project);
		beside(getTab(client, 0), "IP address", JTextField.class).setText("10.0.0.9");
		// With the port and the outstation IP both valid, only the missing reference is left.
		assertEquals(Arrays.asList("There is no reference."), errors(project));

		addReferences(server, 0);
		((DefaultTableModel) getTable(getTab(client, 0), true).getModel()).setValueAt("", 0, DNP3ColumnEnum.ADDRESS.intColumn());
		// Emptying the address of table row 0 makes that row incomplete; the message counts rows
		// from 1.
		assertEquals(Arrays.asList("Incomplete data point. Row 1: tag Point1"), errors(project));

		((DefaultTableModel) getTable(getTab(client, 0), true).getModel()).setValueAt("0", 0, DNP3ColumnEnum.ADDRESS.intColumn());
		// Writing "0" back into the address removed that error before this second outstation is
		// added.
		TestUi.click(client.getPanel(), "Add outstation");
		// An outstation without points does not hide its other errors, nor those of the ones after it.
		assertEquals(Arrays.asList(" IED[2]  -  Invalid IP Address exist.", "There is no command."), errors(project));
		TestUi.click(client.getPanel(), "Add outstation");
		beside(getTab(client, 2), "IP address", JTextField.class).setText("10.0.0.3");
		// The third outstation's valid IP adds no IP error, but a second "There is no command."
		// appears; IED[2] still lacks an IP.
		assertEquals(Arrays.asList(" IED[2]  -  Invalid IP Address exist.", "There is no command.", "There is no command."), errors(project));
	}

	@Test
	void aServerOnASerialPortWritesItsBaudRateInHundreds() throws Exception {
		final DesignerProject project = newProject();
		final ENodeTreeNode com1 = project.addSerialPort();
		((ENodeSerial) com1.getENodeCommunicationPort()).setBaudRate(460800);
		addDNP3(project, com1, "Server");
		// The returned errors are not checked here; only the PRM written is read.
		project.generateConfigurationFiles();
		// 460800 does not fit in a u16, whose maximum is 65535; in hundreds it is 460800 / 100 =
		// 4608.
		assertEquals(4608, u16(read("BIN/DNP3SVR1.PRM"), 36));
	}

	@Test
	void aServerChosenAsTimeSyncSourceCarriesItsPlaceInItsACT() throws Exception {
		final DesignerProject project = newProject();
		final ENodeModuleDNP3[] modules = DNP3ReferenceTest.addServerAndClient(project);
		completeEthernet(project);
		addReferences(modules[0], 0);
		final JPanel deviceSettings = project.getDevice().getPanel();
		// Takes the first combo box found in the device panel, which offers only the server and
		// not the client.
		final JComboBox<?> candidates = TestUi.find(deviceSettings, JComboBox.class, comboBox -> true);
		assertEquals(Arrays.asList(modules[0]), Arrays.asList(candidates.getItemAt(0)));
		assertEquals(1, candidates.getItemCount());
		// Add makes the listed server a time sync source.
		TestUi.click(deviceSettings, "Add");
		assertEquals(Arrays.asList(), project.generateConfigurationFiles());
		// Byte 125 holds 1 in the chosen server's ACT and 0 in the client's.
		assertEquals(1, read("BIN/DNP3SACT.ACT")[125]);
		assertEquals(0, read("BIN/CLDNP3ACT.ACT")[125]);

		// The choice must survive saving and opening: the opened project still lists its first
		// module and writes 1 again.
		final DesignerProject opened = TestUi.saveAndOpen(project, directory);
		assertEquals(Arrays.asList(opened.getModules().get(0)), opened.getTimeSyncCandidates());
		assertEquals(Arrays.asList(), opened.generateConfigurationFiles());
		assertEquals(1, read("BIN/DNP3SACT.ACT")[125]);
	}
}
