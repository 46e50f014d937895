/*
 * Holds the server settings of an IEC 104 module: event buffer size, maximum APDU size, connection
 * limit, common address, IP port, command timeout and an act-term flag. Each setter fires a
 * property change event through one shared PropertyChangeSupport, so registered listeners see
 * edits, including those made while loading XML. Settings round-trip through attributes of an XML
 * element, and absent optional attributes fall back to the field defaults. writeOut packs four of
 * them with clock-sync data from the common settings into a binary record, and generateCfgINI
 * appends an INI section holding the command timeout.
 */
package iec104;

import velviTia.ENodeModuleIEC_101_104;
import velviTia.IEC101IEDInformation;
import velviTia.IECCommon;
import velviTia.ISettings;

import enode.common.generic.ENode;
import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IEC104SettingsServer implements ISettings {
	/**
	 * writeOut emits this as a 16-bit field.
	 */
	private int eventBufferSize = 20000;
	/**
	 * writeOut emits this as an 8-bit field.
	 */
	private int maxAPDUSize = 253;
	/**
	 * writeOut emits this as one byte, 1 for true and 0 for false.
	 */
	private boolean commandResponseActtermUsed = true;

	public static final String PROP_MAXAPDUSIZE = "maxAPDUSize";
	public static final String PROP_EVENTBUFFERSIZE = "eventBufferSize";

	/**
	 * These initial values match the fallbacks in loadFromXMLElement; change both together, or a
	 * fresh object and one loaded from XML missing the attribute will disagree.
	 */
	private int limitationConnections = 2;
	public static final String PROP_LIMITATIONCONNECTIONS = "limitationConnections";
	private int serverCommonAddress = 1;
	private int serverIPPort = 2404;
	public static final String PROP_SERVERCOMMONADDRESS = "serverCommonAddress";
	public static final String PROP_SERVERIPPORT = "serverIPPort";
	private int commandTimeout = 3000;
	public static final String PROP_COMMANDTIMEOUT = "commandTimeout";
	public static final String PROP_COMMANDRESPONSEACTTERMUSED = "commandResponseActtermUsed";

	@Override
	public JPanel getPanel() {
		// Builds a new panel on each call, bound to this instance.
		return new IEC104SettingsServerPanel(this);
	}

	@Override
	public Element saveToXMLElement(Document document, Element element,
			IENodeModuleConfigurer eNodeModuleConfigurer) {
		// Values are stored as decimal text and booleans as "true" or "false", the forms
		// loadFromXMLElement parses back.
		element.setAttribute("eventBufferSize", "" + eventBufferSize);
		element.setAttribute("maxAPDUSize", "" + maxAPDUSize);
		element.setAttribute("limitationConnections", "" + limitationConnections);
		element.setAttribute("serverCommonAddress", "" + serverCommonAddress);
		element.setAttribute("serverIPPort", "" + serverIPPort);
		element.setAttribute("commandTimeout", "" + commandTimeout);
		element.setAttribute("commandResponseActtermUsed", "" + commandResponseActtermUsed);

		return element;
	}

	@Override
	public void loadFromXMLElement(Element element,
			IENodeModuleConfigurer eNodeModuleConfigurer) {
		// These two attributes have no fallback: DOM getAttribute returns an empty string for a
		// missing attribute, and Integer.valueOf then throws NumberFormatException.
		setEventBufferSize(Integer.valueOf(element.getAttribute("eventBufferSize")));
		setMaxAPDUSize(Integer.valueOf(element.getAttribute("maxAPDUSize")));
		// Treating an empty value as absent covers XML saved without this attribute, which then
		// loads the default of 2.
		if(element.getAttribute("limitationConnections") != null && !element.getAttribute("limitationConnections").isEmpty()){
			setLimitationConnections(Integer.valueOf(element
					.getAttribute("limitationConnections")));
		}else{
			setLimitationConnections(2);
		}
		if(element.getAttribute("serverCommonAddress") != null && !element.getAttribute("serverCommonAddress").isEmpty()){
			setServerCommonAddress(Integer.valueOf(element
					.getAttribute("serverCommonAddress")));
		}else{
			setServerCommonAddress(1);
		}
		if(element.getAttribute("serverIPPort") != null && !element.getAttribute("serverIPPort").isEmpty()){
			setServerIPPort(Integer.valueOf(element
					.getAttribute("serverIPPort")));
		}else{
			setServerIPPort(2404);
		}
		if(element.getAttribute("commandTimeout") != null && !element.getAttribute("commandTimeout").isEmpty()){
			setCommandTimeout(Integer.valueOf(element
					.getAttribute("commandTimeout")));
		}else{
			setCommandTimeout(3000);
		}
		if(element.getAttribute("commandResponseActtermUsed") != null && !element.getAttribute("commandResponseActtermUsed").isEmpty()){
			// Boolean.valueOf gives true only for "true" in any letter case; any other non-empty
			// text loads false.
			setCommandResponseActtermUsed(Boolean.valueOf(element
					.getAttribute("commandResponseActtermUsed")));
		}else{
			setCommandResponseActtermUsed(true);
		}
	}

	@Override
	public void writeOut(LowestByteFirstOutputStream out,
			IECCommon settingsCommon) throws IOException {
		// The common settings must be IEC104SettingsCommon; any other IECCommon throws
		// ClassCastException here.
		IEC104SettingsCommon common = (IEC104SettingsCommon) settingsCommon;
		// Record layout is U16 event buffer size, U32 clock sync period, U8 max APDU size and U8
		// flag, 8 bytes in all; the reader depends on this order.
		out.writeU16(eventBufferSize);
		// With clock sync disabled a zero period is written, whatever period is stored.
		if (!common.isClockSyncPeriodStatus()) {
			out.writeU32(0l);
		} else {
			out.writeU32(common.getClockSyncPeriod());
		}
		out.writeU8(maxAPDUSize);
		// With the defaults and clock sync off, the record carries 20000, 0, 253 and 1.
		out.writeU8(isCommandResponseActtermUsed() ? 1 : 0);
	}

	public int getMaxAPDUSize() {
		return this.maxAPDUSize;
	}

	public void setMaxAPDUSize(int maxAPDUSize) {
		int oldMaxAPDUSize = this.maxAPDUSize;
		this.maxAPDUSize = maxAPDUSize;
		// PropertyChangeSupport skips the event when old and new values are equal, so listeners
		// hear only real changes.
		propertyChangeSupport.firePropertyChange(PROP_MAXAPDUSIZE, oldMaxAPDUSize, maxAPDUSize);
	}

	public int getEventBufferSize() {
		return this.eventBufferSize;
	}

	public void setEventBufferSize(int eventBufferSize) {
		int oldEventBufferSize = this.eventBufferSize;
		this.eventBufferSize = eventBufferSize;
		propertyChangeSupport.firePropertyChange(PROP_EVENTBUFFERSIZE, oldEventBufferSize,
				eventBufferSize);
	}

	public int getLimitationConnections() {
		return limitationConnections;
	}

	public void setLimitationConnections(int limitationConnections) {
		int oldLimitationConnections = this.limitationConnections;
		this.limitationConnections = limitationConnections;
		propertyChangeSupport.firePropertyChange(PROP_LIMITATIONCONNECTIONS,
				oldLimitationConnections, limitationConnections);
	}

	public int getServerCommonAddress() {
		return serverCommonAddress;
	}

	public void setServerCommonAddress(int serverCommonAddress) {
		int oldServerCommonAddress = this.serverCommonAddress;
		this.serverCommonAddress = serverCommonAddress;
		propertyChangeSupport.firePropertyChange(PROP_SERVERCOMMONADDRESS,
				oldServerCommonAddress, serverCommonAddress);
	}

	public int getServerIPPort() {
		return serverIPPort;
	}

	public void setServerIPPort(int serverIPPort) {
		int oldServerIPPort = this.serverIPPort;
		this.serverIPPort = serverIPPort;
		propertyChangeSupport.firePropertyChange(PROP_SERVERIPPORT, oldServerIPPort, serverIPPort);
	}

	public int getCommandTimeout() {
		return commandTimeout;
	}

	public void setCommandTimeout(int commandTimeout) {
		int oldCommandTimeout = this.commandTimeout;
		this.commandTimeout = commandTimeout;
		propertyChangeSupport.firePropertyChange(PROP_COMMANDTIMEOUT, oldCommandTimeout,
				commandTimeout);
	}

	public boolean isCommandResponseActtermUsed() {
		return commandResponseActtermUsed;
	}

	public void setCommandResponseActtermUsed(boolean commandResponseActtermUsed) {
		boolean oldCommandResponseActtermUsed = this.commandResponseActtermUsed;
		this.commandResponseActtermUsed = commandResponseActtermUsed;
		propertyChangeSupport.firePropertyChange(PROP_COMMANDRESPONSEACTTERMUSED,
				oldCommandResponseActtermUsed, commandResponseActtermUsed);
	}

	/** Support for property change events */
	protected final transient PropertyChangeSupport propertyChangeSupport = new java.beans.PropertyChangeSupport(
			this);

	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		// Removes one registration of the listener, matching addPropertyChangeListener.
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	@Override
	public void generateCfgINI(IENodeDesignerPlatformInformation edpSettings,
			File binDirectory, ENodeModuleIEC_101_104 IEC_101_104Model,
			int ServerIEDindex) throws IOException {
		ENodeDeviceSettings eNodeDeviceSettings = edpSettings
				.getENodeDeviceSettings(IEC_101_104Model);

		// The file name is fixed, so every server index writes into the same IEC104.INI.
		String filename = "IEC104.INI";
		File configurationDirectory = ENode.getLocalDeviceConfigurationDirectory(
				IEC_101_104Model, eNodeDeviceSettings);
		File outDirectory = new File(configurationDirectory, "CFG");
		// If the directory cannot be created, the FileOutputStream constructor below fails with
		// FileNotFoundException.
		outDirectory.mkdirs();
		File outfile = new File(outDirectory, filename);

		FileOutputStream out = null;
		// Opened in append mode: each call adds a section after the existing content, so repeated
		// generation repeats sections unless the file is removed first.
		out = new FileOutputStream(outfile, true);
		try {
			// For ServerIEDindex 0 and the default timeout this writes "[iec104_server_0]" then
			// "Command_Timeout=3000".
			writeLineN(out, "[iec104_server_" + ServerIEDindex + "]");
			writeLineN(out, "Command_Timeout=" + getCommandTimeout());
		} finally {
			// Write errors reach the caller; the stream is closed all the same.
			if (out != null) {
				out.close();
			}
		}
	}

	/**
	 * Writes nothing; this server keeps no per-row INI entries.
	 */
	@Override
	public void generateCfgINI_rowInfo(
			IENodeDesignerPlatformInformation edpSettings,
			ENodeModuleIEC_101_104 IEC_101_104Model, IEC101IEDInformation iedInfo,
			int ClientIdx) throws IOException {
	}

	private void writeLineN(OutputStream out, String line) throws IOException {
		// getBytes uses the platform default charset, and lines end with a bare '\n', with no
		// carriage return.
		out.write(line.getBytes());
		out.write('\n');
	}

	public static void printDebugMessage(String msg) {
		// Element 0 is the getStackTrace frame and element 1 is this method, so element 2 is the
		// caller.
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

		if (stackTraceElements.length > 2) {
			// Get the caller's method name
			String methodName = stackTraceElements[2].getMethodName();
			// The line number may be negative when the frame carries no line information.
			int lineNumber = stackTraceElements[2].getLineNumber();
			String fileName = stackTraceElements[2].getFileName();

			// Print the debug message with caller information
			System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
		} else {
			// Taken only when fewer than three frames are available, so no caller frame exists.
			System.out.println("Stack too deep, skipping debug message.");
		}
	}

}
