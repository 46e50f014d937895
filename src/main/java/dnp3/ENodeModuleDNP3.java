/*
 * Configures a DNP3 application that becomes either a client or a server, and writes the binary
 * and text files that describe it to the device. Until the role is chosen, by the user in
 * initialise or by the isClient attribute in loadFromXMLElement, isClient is null and the module
 * has no handler, no panel contents and no data points. initialiseDNP3 creates the matching
 * handler, sets the command port and module bit from the role and the parent port type, and routes
 * the handler's and tree node's events through this module's own event handler.
 * generateConfigurationFiles writes the ACT file, the role's PRM and ORT files and a DNP3.INI
 * section, and the last DNP3 module on the device merges the temporary PRM files into combined
 * ones. The global settings and designer settings must be supplied before the role is chosen,
 * because initialiseDNP3 hands the first to the handler and calls through the second.
 */
package dnp3;

import dnp3.client.ENodeModuleDNP3ClientHandler;
import dnp3.resources.ABundleLocator;
import dnp3.server.ENodeModuleDNP3ServerHandler;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.comport.ENodeSerialCommunicationSettings;
import enode.common.comport.IENodeCommunicationPort;
import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.IENodeDataPointIdentifier;
import enode.common.error.ENodeCheckedException;
import enode.common.error.ENodeErrorMessage;
import enode.common.error.ENodeErrorMessageType;
import enode.common.error.ENodeRuntimeException;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.AutoWideningComboBox;
import enode.common.generic.ENode;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeLocaliser;
import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.generic.ModuleBitEnum;
import enode.common.generic.ModulePortEnum;
import enode.common.generic.XMLHelper;
import enode.common.interfac.ENodeDeviceProcessorType;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.ENodeInformationADHApplication;
import enode.common.interfac.ENodeModuleClientServerType;
import enode.common.interfac.ENodeModuleInformation;
import enode.common.interfac.ENodeModuleMenus;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.interfac.IENodeModuleGlobalSettings;
import enode.common.interfac.IENodeModuleRestrictions;
import enode.common.treenode.ENodeTreeNode;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.function.Function;
import java.util.regex.Pattern;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.tree.TreeNode;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ENodeModuleDNP3 implements IENodeModule {
	public static final boolean NEWER_CONFIGURATION_FILES = true;

	/**
	 * Prints a message prefixed with the caller's file, line number and method name.
	 * @param msg
	 */
	public static void printDebugMessage(String msg) {
		// In the usual array from getStackTrace, element 0 is getStackTrace itself, 1 is this
		// method and 2 is its caller, so index 2 names the code that asked for the message; a
		// shorter array means no caller frame is available.
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		if (stackTraceElements.length > 2) {
			final String methodName = stackTraceElements[2].getMethodName();
			final int lineNumber = stackTraceElements[2].getLineNumber();
			final String fileName = stackTraceElements[2].getFileName();
			System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
		} else {
			System.out.println("Stack too deep, skipping debug message.");
		}
	}

	/**
	 * Holds the localised texts that become error messages, looked up by keys such as "THERE IS NO
	 * COMMAND" when ORT and INI files are generated.
	 */
	private final ResourceBundle bundleDNP3;

	// Information.
	private final ENodeTreeNode eNodeModuleRootTreeNode;
	private final ENodeModuleMenus eNodeModuleMenus;
	private final ENodeModuleInformation eNodeModuleInformation;
	private final ENodeModuleEventHandler eNodeModuleEventHandler;

	// Panel for user to modify configuration settings.
	private final JPanel eNodeModulePanel;

	// Which handler is used depends whether this is a client or server.
	// If we don't know which type yet then neither is used.
	private ENodeModuleDNP3ClientHandler clientHandler;
	private ENodeModuleDNP3ServerHandler serverHandler;
	/**
	 * Null means the role is still undecided; true selects clientHandler and false selects
	 * serverHandler. Only initialiseDNP3 and loadFromXMLElement set it, and most public methods
	 * branch on it before using a handler.
	 */
	private Boolean isClient;

	// Settings may depend on value of global restrictions.
	// The global restrictions are not dependant on whether the module is a client or server.
	private ENodeModuleDNP3GlobalSettings eNodeModuleGlobalSettings;

	// A reference to the preferences so we can get the application information.
	private IENodeDesignerPlatformInformation edpSettings;

	/**
	 * Builds the module's fixed description: serial and Ethernet ports are accepted as parents,
	 * every processor type is allowed, and the command port starts at the temporary value until a
	 * role is chosen. No handler is created here.
	 */
	public ENodeModuleDNP3() {
		bundleDNP3 = ABundleLocator.getResourceBundle();
		final Image ModuleIcon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("eNodeModuleIcon.png"));
		final String ModuleName = "DNP3";
		final int ModuleVersion = 2_70;
		final boolean canRunOnDevice = false;

		final ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents = new ArrayList<>();
		validPortTypeParents.add(ENodeSerial.class);
		validPortTypeParents.add(ENodeEthernet.class);

		final ArrayList<String> validDeviceProcessorTypeParents = new ArrayList<>();
		validDeviceProcessorTypeParents.addAll(ENodeDeviceProcessorType.getAllNames());

		// Starts false because the role is unknown; initialise and loadFromXMLElement turn it on
		// only for a server.
		final boolean canActAsTimeSync = false;

		eNodeModuleInformation = ENodeModuleInformation.newADHApplicationInformation(ModuleName, ModuleVersion, ModuleIcon, 
			validPortTypeParents, canRunOnDevice, validDeviceProcessorTypeParents, canActAsTimeSync, ModulePortEnum.MODULE_PORT_COMMAND_TEMP.toBinary());
		// The tree node's name is set once the module becomes a client or server.
		eNodeModuleRootTreeNode = new ENodeTreeNode("", ModuleIcon, this);
		eNodeModuleMenus = new ENodeModuleMenus();
		eNodeModuleEventHandler = new ENodeModuleEventHandler();
		eNodeModulePanel = new JPanel(new BorderLayout());
	}

	/**
	 * Delegates to the active handler, which appends to the caller's list; while the role is
	 * undecided the list is left untouched.
	 */
	public void getAllPoints(ArrayList<ArrayList<String>> points) {
		if (isClient != null) {
			if (isClient) {
				clientHandler.getAllPoints(points);
			} else {
				serverHandler.getAllPoints(points);
			}
		}
	}

	/**
	 * Returns null while the role is undecided. Callers that call through the result without
	 * checking, such as informDataPointChange and the file generators, require the role to have
	 * been chosen first.
	 */
	private ENodeModuleDNP3Handler getHandler() {
		if (isClient == null) {
			return null;
		}
		if (isClient) {
			return clientHandler;
		}
		return serverHandler;
	}

	public ENodeModuleMenus getMenus() {
		return eNodeModuleMenus;
	}

	@Override
	public ENodeTreeNode getTreeNode() {
		return eNodeModuleRootTreeNode;
	}

	/**
	 * Can only initialise if this beginning to be loaded.
	 * Otherwise we are loading it from XML or copying it from another one.
	 */
	public void initialise() {
		// A null role means a fresh module; a loaded or copied module already has its role, so the
		// question is not asked again.
		final boolean isNormalInitialisation = isClient == null;
		if (isNormalInitialisation) {
			// First time the module is configured, the user gets the option to select whether it is a client
			// or server.
			final ENodeModuleClientServerType clientServerType = ENodeLocaliser.askNewApplicationClientOrServer(this, eNodeModuleEventHandler, null);
			// A null answer means the user made no choice, and the module stays undecided with no
			// handler.
			if (clientServerType != null) {
				initialiseDNP3(clientServerType == ENodeModuleClientServerType.CLIENT);
				eNodeModuleInformation.setCanActAsTimeSync(clientServerType == ENodeModuleClientServerType.SERVER);
				if (clientServerType == ENodeModuleClientServerType.CLIENT) {
					// The handler is created by initialiseDNP3 just above, so the data bits are
					// refreshed only after it exists.
					clientHandler.refreshDataBits();
				} else {
					serverHandler.refreshDataBits();
				}
			}
		}
	}

	@Override
	public ENodeModuleInformation getENodeModuleInformation() {
		return eNodeModuleInformation;
	}

	/**
	 * Returns null until a role is chosen, because the panel only receives the handler's contents
	 * inside initialiseDNP3.
	 */
	public JPanel getPanel() {
		if (getHandler() == null) {
			return null;
		}
		eNodeModulePanel.getComponentCount();
		return eNodeModulePanel;
	}

	/**
	 * Switches the module to either a client or server, either on user selection or when loading from XML.
	 * @param isClient
	 */
	private void initialiseDNP3(boolean isClient) {
		// Order matters here: the handler must exist before the listeners, frame formats and panel
		// contents are attached, since each of those steps goes through getHandler.
		this.isClient = isClient;
		if (this.isClient) {
			clientHandler = new ENodeModuleDNP3ClientHandler(this, eNodeModuleGlobalSettings);
		} else {
			serverHandler = new ENodeModuleDNP3ServerHandler(this, eNodeModuleGlobalSettings);
		}
		// Requires edpSettings to be set already, and the tree node to have a parent whose
		// communication port can be read on the next line.
		final ENodeInformationADHApplication eNodeInformationADHApplication = edpSettings.getENodeInformationADHApplication(this);
		final IENodeCommunicationPort portParent = getTreeNode().getParent().getENodeCommunicationPort();
		// The command port follows the role, and the module bit follows both role and port: a
		// client gets BIT_DNP3_CLIENT on Ethernet and BIT_DNP3_MASTER otherwise, a server gets
		// BIT_DNP3_SERVER on Ethernet and BIT_DNP3_SLAVE otherwise. Any parent that is not
		// ENodeEthernet is treated like a serial port.
		if (this.isClient) {
			eNodeInformationADHApplication.setCommandPort(ModulePortEnum.MODULE_PORT_COMMAND_DNP3_C.toBinary());
			if (portParent instanceof ENodeEthernet) {
				eNodeModuleInformation.moduleBitOffset = ModuleBitEnum.BIT_DNP3_CLIENT;
			} else {
				eNodeModuleInformation.moduleBitOffset = ModuleBitEnum.BIT_DNP3_MASTER;
			}
		} else {
			eNodeInformationADHApplication.setCommandPort(ModulePortEnum.MODULE_PORT_COMMAND_DNP3_S.toBinary());
			if (portParent instanceof ENodeEthernet) {
				eNodeModuleInformation.moduleBitOffset = ModuleBitEnum.BIT_DNP3_SERVER;
			} else {
				eNodeModuleInformation.moduleBitOffset = ModuleBitEnum.BIT_DNP3_SLAVE;
			}
		}
		getHandler().addENodeModuleEventListener(DNP3EventListener);
		getTreeNode().addENodeModuleEventListener(treeNodeListener);
		// Runs after the handler exists so the port-dependent frame formats actually reach it.
		refreshValidFrameFormats();
		eNodeModulePanel.add(getHandler().getPanelContents());
		// The tree label becomes the menu name plus the role's suffix, replacing the empty name
		// given in the constructor, and triggerAutoName then applies any automatic naming.
		getTreeNode().setBaseName(getENodeModuleInformation().getMenuName() + ENodeModuleClientServerType.fromIsClient(isClient).getTreeSuffix());
		getTreeNode().triggerAutoName();
		// Listeners are told the tree changed because the node's name and the module's role are
		// now different.
		eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.TREE_UPDATE, this));
	}

	/**
	 * Listen for changes in client/server handlers.
	 */
	private final ENodeModuleEventListener DNP3EventListener = new ENodeModuleEventListener() {
		@Override
		public void ENodeModuleEventOccurred(ENodeModuleEvent evt) {
			DNP3EventOccurred(evt);
		}
	};

	// Listens to our own tree node.
	private final ENodeModuleEventListener treeNodeListener = (ENodeModuleEvent event) -> {
		switch (event.getEventType()) {
		case TREE_NODE_PARENT_CHANGED:
			refreshValidFrameFormats();
			break;
		default:
			break;
		}
	};
	
	/**
	 * A parent change is handled locally and not passed on. Every other handler event has its
	 * source replaced by this module and is refired to this module's listeners, so outside code
	 * sees the module rather than the handler as the origin.
	 */
	private void DNP3EventOccurred(ENodeModuleEvent event) {
		switch (event.getEventType()) {
			case TREE_NODE_PARENT_CHANGED:
				refreshValidFrameFormats();
				break; 
			default:
			event.setSource(this);
			eNodeModuleEventHandler.fireENodeModuleEvent(event);
			break;
		}
	}

	/**
	 * Does nothing while the role is undecided, because there is no handler to receive the list.
	 */
	private void refreshValidFrameFormats() {
		if (getHandler() != null) {
			getHandler().setValidFrameFormats(getValidFrameFormats());
		}
	}

	/**
	 * An Ethernet parent gives only TCP, any other parent port gives RTU and ASCII, and a node
	 * with no parent gives RTU alone.
	 */
	private ArrayList<ENodeModuleDNP3FrameFormat> getValidFrameFormats() {
		final ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats = new ArrayList<>();
		final ENodeTreeNode parent = getTreeNode().getParent();
		if (parent != null) {
			if (parent.getENodeCommunicationPort() instanceof ENodeEthernet) {
				validFrameFormats.add(ENodeModuleDNP3FrameFormat.TCP);
			} else {
				validFrameFormats.add(ENodeModuleDNP3FrameFormat.RTU);
				validFrameFormats.add(ENodeModuleDNP3FrameFormat.ASCII);
			}
		} else {
			validFrameFormats.add(ENodeModuleDNP3FrameFormat.RTU);
		}
		return validFrameFormats;
	}
	
	public void addENodeModuleEventListener(ENodeModuleEventListener e) {
		eNodeModuleEventHandler.addENodeModuleEventListener(e);
	}

	public void removeENodeModuleEventListener(ENodeModuleEventListener e) {
		eNodeModuleEventHandler.removeENodeModuleEventListener(e);
	}

	@Override
	public ArrayList<AENodeDataPoint> getDataPoints() {
		// Only a server produces data points; an undecided module and a client each return a new
		// empty list.
		if (isClient == null) {
			return new ArrayList<>();
		}
		return (isClient) ? new ArrayList<>() : getHandler().getDataPointsProduced();
	}

	/**
	 * The role is restored first so the handler exists before it reads its own child element.
	 */
	public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
		final String isClientString = element.getAttribute("isClient");
		// DOM getAttribute returns an empty string for a missing attribute, so a file without
		// isClient also loads as undecided. Otherwise Boolean.valueOf turns "true", in any letter
		// case, into a client, and any other text into a server.
		if (isClientString.isEmpty()) {
			isClient = null;
		} else {
			isClient = Boolean.valueOf(isClientString);
			initialiseDNP3(isClient);
			// Only a server may act as a time sync source, whether chosen now or read from a file.
			eNodeModuleInformation.setCanActAsTimeSync(!isClient);
			// Expects at least one child element, which saveToXMLElement supplies as the "Handler"
			// element whenever the role is set.
			getHandler().loadFromXMLElement(XMLHelper.getElementChildren(element).get(0), eNodeModuleConfigurer);
			// Reapplies the port-derived frame formats after the handler has loaded its own state.
			refreshValidFrameFormats();
		}
	}

	/**
	 * Mirrors loadFromXMLElement: an undecided module writes an empty isClient attribute and no
	 * child, which loads back as undecided.
	 */
	public Element saveToXMLElement(Document document, IENodeModuleConfigurer eNodeModuleConfigurer) {
		final Element element = document.createElement("DNP3Save");
		element.setAttribute("isClient", ((isClient == null) ? "" : isClient.toString()));
		if (isClient != null) {
			element.appendChild(getHandler().saveToXMLElement(document, document.createElement("Handler"), eNodeModuleConfigurer));
		}
		return element;
	}

	public void setModuleRestrictions(IENodeModuleRestrictions userRestrictions) {
	}

	public IENodeModuleRestrictions getDefaultModuleRestrictions() {
		return new ENodeModuleDNP3UserRestrictions();
	}

	/**
	 * This method returns null as user restrictions are not provided for this module.
	 * @param UAC
	 * @param isLoggedInUser
	 * @return
	 */
	public JPanel getNewRestrictionsPanel(IENodeModuleRestrictions UAC, boolean isLoggedInUser) {
		return null;
	}

	/**
	 * Requires a chosen role, since the handler is called without a null check.
	 */
	public void informDataPointChange(boolean accepted, ENodeModuleEvent event) {
		getHandler().informDataPointChange(accepted, event);
	}

	public IENodeModuleGlobalSettings getDefaultModuleGlobalSettings() {
		return new ENodeModuleDNP3GlobalSettings();
	}

	public void setModuleGlobalSettings(IENodeModuleGlobalSettings settings) {
		// The argument must be an ENodeModuleDNP3GlobalSettings, otherwise the cast throws
		// ClassCastException.
		eNodeModuleGlobalSettings = (ENodeModuleDNP3GlobalSettings) settings;
	}

	/**
	 * Save reference to the settings so we can get the application information.
	 * @param edpSettings
	 * @param firstTime
	 * @param isLoading
	 */
	public void informENodeDesignerSettingsChanged(IENodeDesignerPlatformInformation edpSettings, boolean firstTime, boolean isLoading) {
		// The two flags are not used; only the reference is kept.
		this.edpSettings = edpSettings;
	}

	public boolean shouldRejectMultipleMappingsOfSingleDataPoint() {
		return true;
	}

	/**
	 * Only a server holds references, to the points whose exchange type a DNP3 object uses.
	 */
	@Override
	public boolean acceptsReferenceTo(ENodeDataPoint point) {
		// Boolean.FALSE.equals is false for both a client and an undecided module, so no unboxing
		// of a null isClient can happen here.
		return Boolean.FALSE.equals(isClient) && getAcceptableDataPoints().apply(point);
	}

	/**
	 * Scans every DNP3 object and accepts the point as soon as one object's exchange type matches
	 * the point's; a point whose exchange type no object uses is rejected.
	 */
	public static Function<ENodeDataPoint, Boolean> getAcceptableDataPoints() {
		return (ENodeDataPoint dp) -> {
			for (final ENodeModuleDNP3Object DNP3Object : ENodeModuleDNP3Object.values()) {
				if (DNP3Object.getENodeDataPointExchangeType() == dp.getExchangeType()) {
					return true;
				}
			}
			return false;
		};
	}

	public static JComboBox getNewObjectComboBox() {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for (final ENodeModuleDNP3Object object : ENodeModuleDNP3Object.values()) {
			jComboBox.addItem(object);
		}
		return jComboBox;
	}

	/**
	 * Keeps only the objects whose isRead matches the argument, so the read and write lists are
	 * disjoint.
	 */
	public static JComboBox getNewObjectComboBox(boolean isRead) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for (final ENodeModuleDNP3Object object : ENodeModuleDNP3Object.values()) {
			if(isRead == object.isRead()) {
				jComboBox.addItem(object);
			}
			
		}
		return jComboBox;
	}

	/**
	 * Each input or output object gets its own static variation list. Any other object prints
	 * debug messages and falls back to the binary input variations.
	 */
	public static JComboBox getNewStaticVariationComboBox(ENodeModuleDNP3Object object) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		switch (object) {
			case BINARY_INPUT:
				for (final ENodeModuleDNP3StaticVariationBInput static_variation : ENodeModuleDNP3StaticVariationBInput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			case DOUBLE_INPUT:
				for (final ENodeModuleDNP3StaticVariationDoubleBInput static_variation : ENodeModuleDNP3StaticVariationDoubleBInput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			case COUNTER_INPUT:
				for (final ENodeModuleDNP3StaticVariationCInput static_variation : ENodeModuleDNP3StaticVariationCInput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			case ANALOG_INPUT:
				for (final ENodeModuleDNP3StaticVariationAInput static_variation : ENodeModuleDNP3StaticVariationAInput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			case BINARY_OUTPUT:
				for (final ENodeModuleDNP3StaticVariationBOutput static_variation : ENodeModuleDNP3StaticVariationBOutput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			case ANALOG_OUTPUT:
				for (final ENodeModuleDNP3StaticVariationAOutput static_variation : ENodeModuleDNP3StaticVariationAOutput.values()) {
					jComboBox.addItem(static_variation);
				}
				break;
			default:
				printDebugMessage("Not supported object type: "+object);
				printDebugMessage("Use binary input object type as default.");
				for (final ENodeModuleDNP3StaticVariationBInput static_variation : ENodeModuleDNP3StaticVariationBInput.values()) {
					printDebugMessage("Adding static variation: "+static_variation);
					jComboBox.addItem(static_variation);
				}
				break;
		}
		return jComboBox;
	}

	/**
	 * Only the four input objects have event variation lists; output objects reach the default
	 * branch and receive the binary input event variations. generateORT likewise writes event
	 * variation bits only for these four inputs.
	 */
	public static JComboBox getNewEventVariationComboBox(ENodeModuleDNP3Object object) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		switch (object) {
			case BINARY_INPUT:
				for (final ENodeModuleDNP3EventVariationBInput event_variation : ENodeModuleDNP3EventVariationBInput.values()) {
					jComboBox.addItem(event_variation);
				}
				break;
			case DOUBLE_INPUT:
				for (final ENodeModuleDNP3EventVariationDoubleBInput event_variation : ENodeModuleDNP3EventVariationDoubleBInput.values()) {
					jComboBox.addItem(event_variation);
				}
				break;
			case COUNTER_INPUT:
				for (final ENodeModuleDNP3EventVariationCInput event_variation : ENodeModuleDNP3EventVariationCInput.values()) {
					jComboBox.addItem(event_variation);
				}
				break;
			case ANALOG_INPUT:
				for (final ENodeModuleDNP3EventVariationAInput event_variation : ENodeModuleDNP3EventVariationAInput.values()) {
					jComboBox.addItem(event_variation);
				}
				break;
			default:
				printDebugMessage("Not supported object type: "+object);
				printDebugMessage("Use binary input object type as default.");
				for (final ENodeModuleDNP3EventVariationBInput event_variation : ENodeModuleDNP3EventVariationBInput.values()) {
					printDebugMessage("Adding static variation: "+event_variation);
					jComboBox.addItem(event_variation);
				}
				break;
		}
		return jComboBox;
	}

	public static JComboBox getNewClassComboBox() {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for (final ENodeModuleDNP3Class cls : ENodeModuleDNP3Class.values()) {
			jComboBox.addItem(cls);
		}
		return jComboBox;
	}

	public static JComboBox getNewCmdTypeComboBox(boolean isRead) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for(final ENodeModuleDNP3CmdType cmdtype : ENodeModuleDNP3CmdType.values()) {
			if(isRead == cmdtype.isRead()){
				jComboBox.addItem(cmdtype);
			}
		}
		return jComboBox;
	}

	/**
	 * A client is offered DIRECT_OPERATION and SELECT_BEFORE_OPERATION, a server
	 * DIRECT_OPERATION_SBO and SELECT_BEFORE_OPERATION.
	 */
	public static JComboBox getNewCmdTypeComboBoxWrite(boolean isClient) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		
		if(isClient) {
			jComboBox.addItem(ENodeModuleDNP3CmdType.DIRECT_OPERATION);
			jComboBox.addItem(ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION);
		} else {
			jComboBox.addItem(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
			jComboBox.addItem(ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION);
		}	
		return jComboBox;
	}

	public static JComboBox getNewCmdTypeOutputForAnalogComboBox() {
		final JComboBox jComboBox = new AutoWideningComboBox();
		jComboBox.addItem(ENodeModuleDNP3CmdType.DIRECT_OPERATION);
		return jComboBox;
	}

	public static JComboBox getNewCmdTypeAllComboBox() {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for(final ENodeModuleDNP3CmdType cmdtype : ENodeModuleDNP3CmdType.values()) {		
			jComboBox.addItem(cmdtype);
		}
		return jComboBox;
	} 

	public static JComboBox getNewDNP3DataTypeComboBox() {
		final JComboBox jComboBox = new AutoWideningComboBox();
		for(final ENodeModuleDNP3DataType datatype : ENodeModuleDNP3DataType.values()) {
			jComboBox.addItem(datatype);
		}
		return jComboBox;
	}

	public static JComboBox getNewInvertTypeComboBox(ENodeModuleDNP3Object object) {
		final JComboBox jComboBox = new AutoWideningComboBox();
		// NO_INVERT is always offered. Binary inputs add INVERT_LOGIC, analog inputs add
		// INVERT_SIGN, double and counter inputs get nothing more, and any other object only logs
		// a message.
		jComboBox.addItem(ENodeModuleDNP3InvertType.NO_INVERT);
		switch (object) {
			case BINARY_INPUT:
				jComboBox.addItem(ENodeModuleDNP3InvertType.INVERT_LOGIC);
				break;
			case DOUBLE_INPUT:
				break;
			case COUNTER_INPUT:
				break;
			case ANALOG_INPUT:
				jComboBox.addItem(ENodeModuleDNP3InvertType.INVERT_SIGN);
				break;
			default:
				printDebugMessage("Unknown object type: "+object);
				break;
		}
		return jComboBox;
	}
	/**
	 * Get the index of the port that this DNP3 instance is a child of.
	 * @return
	 */
	private int getPortIndex() {
		final ENodeTreeNode portTreeNode = getTreeNode().getParent();
		return portTreeNode.getParent().getIndex(portTreeNode);
	}
  /**
	 * 
	 * @return the communication port this module is attached to.
	 */
	private IENodeCommunicationPort getCommunicationPortParent() {
		return getTreeNode().getParent().getENodeCommunicationPort();
	}
	/**
	 * 
	 * @param configurationDirectory - the name of the configuration directory.
	 * @return A list of error strings - returns null for success.
	 */
	public ArrayList<ENodeErrorMessage> generateConfigurationFiles(File configurationDirectory,IENodeDesignerPlatformInformation edpSettings) {
		// An undecided module cannot produce any file, so it reports one error instead of writing.
		if (isClient == null) {
			final ArrayList<ENodeErrorMessage> errors = new ArrayList<ENodeErrorMessage>();
			errors.add(new ENodeErrorMessage("DNP3 not initialised", null));
			return errors;
		}

		try {
			final File binDirectory = new File(configurationDirectory, "BIN");
			// mkdirs also succeeds when the directory already exists, so modules on the same
			// device share one BIN directory.
			binDirectory.mkdirs();
			generateACT(edpSettings, binDirectory);
			if (isClient) {
				generateClientPRMAndORTs(edpSettings, binDirectory);
				generateDNP3CFG(edpSettings,binDirectory);
			} else {
				generateServerPRMAndORT(edpSettings, binDirectory);
				generateDNP3CFG(edpSettings,binDirectory);
			}

			// There is only one combined PRM of each type and it is only made at the last DNP3 on the device.
			if (isLastDNP3OnDevice()) {
				generateCombinedPRM(binDirectory, true);
				generateCombinedPRM(binDirectory, false);
			}
			// All good. Returning null indicates no errors.
			return null;
		} catch (final IOException ex) {
			// If anything went wrong, add that as an error.
			return new ArrayList<>(Arrays.asList(new ENodeErrorMessage[]{new ENodeErrorMessage(ENodeErrorMessageType.ERROR, ex)}));
		} catch (final ENodeCheckedException ex) {
			return ex.getErrorMessages();
		}
	}

	// This method returns a string suitable to be embedded in a filename,
	// made of the port name and the index taken from the module's custom name.
	private String getUniqueString() {
		final String portText = ENodeHelper.generateValidFilenameString(getTreeNode().getParent().getText());
		return String.format("%s_%d", portText, Integer.valueOf(getDNP3CustomNameIndex()));
	}

	private String getACTFilename() {
		if (isClient) {
			return "CLDNP3ACT.ACT";
		}
		return "DNP3SACT.ACT";
	}

	private String getPRMCombinedFilename(boolean client) {
		if (client) {
			return "CLDNP3CLs.PRM";
		}
		return "DNP3SERVERs.PRM";
	}

	  /**
	   * The entry index is zero-padded to two digits: port COM1, custom name "(2)" and index 3
	   * give "ignore_DNP3CLIENT_COM1_2_03.PRM". These names must keep matching
	   * getPRMTemporaryFilenamePattern, or generateCombinedPRM will not find them.
	   */
	  private String getPRMTemporaryFilename(int index) {
		if (isClient) {
			return String.format("ignore_DNP3CLIENT_%s_%02d.PRM", getUniqueString(),index);
		}
		return String.format("ignore_DNP3SERVER_%s_%02d.PRM", getUniqueString(),index);
	}

	/**
	 * matches() requires the whole filename to fit. The differing CLIENT and SERVER prefixes keep
	 * the two kinds of temporary file apart when each is combined.
	 */
	private Pattern getPRMTemporaryFilenamePattern(boolean client) {
		if (client) {
			return Pattern.compile("ignore_DNP3CLIENT_.*\\d+\\.PRM");
		}
		return Pattern.compile("ignore_DNP3SERVER_.*\\d+\\.PRM");
	}

	/**
	 * A client's name switches prefix when the port text contains "COM": slave 10 and index 0 on
	 * COM1 give "DNSM_ORT_COM1_10_00". For a server the format has no specifiers, so String.format
	 * ignores the arguments and always returns "DNP3SVRORT".
	 */
	private String getORTFilenameNoExtension(int slaveAddress,int index) {
		if (isClient) {
			final String portText = ENodeHelper.generateValidFilenameString(getTreeNode().getParent().getText());
			String format = "DNEC_ORT_%s_%d_%02d";
			if (portText.contains("COM")) format = "DNSM_ORT_%s_%d_%02d";
		return String.format(format, portText,slaveAddress,index);
		}
		return String.format("DNP3SVRORT", getUniqueString(),index );
	}

	private String getServerSettingFilename() {
		if (isClient) { return "DNP3SVR1.PRM";}
		return "DNP3SVR1.PRM";
	}

	private String getItemName() {
		if (isClient) {
			return String.format("CLDNP3CL%s", getUniqueString());
		}
		return String.format("DNP3SERVER_%s", getUniqueString());
	}

	/**
	 * Collects the modules directly under the same port whose module ID equals this one's.
	 * includeThis decides whether this module itself is in the result. Every child of the parent
	 * must be an ENodeTreeNode, or the cast fails.
	 */
	private ArrayList<IENodeModule> getDNP3Siblings(boolean includeThis) {
		final ArrayList<IENodeModule> modulesWithSameID = new ArrayList<>();
		final TreeNode parent = getTreeNode().getParent();
		if (parent != null) {
			final Enumeration treeWalker = parent.children();
			while (treeWalker.hasMoreElements()) {
				final ENodeTreeNode sibling = (ENodeTreeNode) treeWalker.nextElement();
				if (sibling.isModule()) {
					if ((sibling.getENodeModule() != this) || (sibling.getENodeModule() == this && includeThis)) {
						if (getENodeModuleInformation().getModuleID().equals(sibling.getENodeModule().getENodeModuleInformation().getModuleID())) {
							modulesWithSameID.add(sibling.getENodeModule());
						}
					}
				}
			}
		}
		return modulesWithSameID;
	}

	/**
	 * Walks the whole device subtree in preorder and keeps overwriting lastDNP3 with each module
	 * that shares this module's ID, so the walk ends holding the last one in tree order. With port
	 * A holding DNP3 x and port B holding y, only y returns true.
	 */
	private boolean isLastDNP3OnDevice() {
		final IENodeModule device = ENodeHelper.getDeviceAncestor(this);
		final ENodeTreeNode deviceTreeNode = device.getTreeNode();
		final Enumeration treeWalker = deviceTreeNode.preorderEnumeration();
		IENodeModule lastDNP3 = null;
		while (treeWalker.hasMoreElements()) {
			final ENodeTreeNode child = (ENodeTreeNode) treeWalker.nextElement();
			if (child.isModule()) {
				if (child.getENodeModule().getENodeModuleInformation().getModuleID().equals(getENodeModuleInformation().getModuleID())) {
					lastDNP3 = child.getENodeModule();
				}
			}
		}
		return this == lastDNP3;
	}

	/**
	 * Writes the ACT file describing this application.
	 * @param edpSettings
	 * @param binDirectory
	 */
	private void generateACT(IENodeDesignerPlatformInformation edpSettings, File binDirectory) throws IOException {
		// When the device has no ADH Ethernet channel, a fixed default address is written instead
		// of the channel's IP.
		final String ipAddress = (edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel() == null) ? "192.168.1.2" : edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel().getIpAddress();

		final ENodeDeviceSettings eNodeDeviceSettings = edpSettings.getENodeDeviceSettings(this);
		final ENodeInformationADHApplication eNodeInformationADHApplication = edpSettings.getENodeInformationADHApplication(this);
		final File file = new File(binDirectory, getACTFilename());
		// The record is written field by field in a fixed order, and the client-only pair inside
		// it makes client and server ACT files differ in layout.
		try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(file)) {
			out.writeU16(1);//ActVers字段：ACT文件版本号（版本指定号码0001）（2byte）
			out.writeU8(1);//MemImg字段：重要性（0每次启动都更新，1只有内容更新时才更新）（1byte）
			out.writeString(eNodeInformationADHApplication.getName(), 32);//Name字段：供计算机管理画面使用的名字设定（管理名）（32byte）
			out.writeString(eNodeInformationADHApplication.getDescription(), 64);//Remark字段：项目注释文字信息（64byte）
			final int consumerPort = eNodeInformationADHApplication.getConsumerPort();//ConsumerPort字段：消费者侧程序（接收者）（2byte）
			final int commandPort = eNodeInformationADHApplication.getCommandPort();//CommandPort字段：指令侧程序（发送者）（2byte）
			final int databasePort = eNodeDeviceSettings.getDatabasePort();//DatabasePort字段：数据库侧程序（主侧）（2byte）
			final int appClass = eNodeInformationADHApplication.getApplicationClass();//AppClass字段：应用程序类别(在app class 里设定过的）（1byte）
			final int appNumber = eNodeInformationADHApplication.getApplicationIDBinary();//AppSeqNo字段：应用程序序列号（同一应用程序 类别内的序列号码）（2byte）
			out.writeU8(eNodeDeviceSettings.getDeviceID());//IDxxx字段：加载目的地装置的装置ID编号（1byte）
			out.writeString(ipAddress, 16);
			out.writeU16(consumerPort);// ConsumerPort字段：消费者侧程序（接收者）（2byte）
			out.writeU16(commandPort);//CommandPort字段：指令侧程序（发送者）（2byte）
			out.writeU16(databasePort);//DatabasePort字段：数据库侧程序（主侧）（2byte）
			out.writeU8(appClass);//AppClass字段：应用程序类别(在app class 里设定过的）（1byte）
			out.writeU16(appNumber);// AppSeqNo字段：应用程序序列号（同一应用程序 类别内的序列号码）（2byte）
			// indexOf gives -1 when this module is not a time sync source, so the written priority
			// is 0; the first source in the list writes 1.
			final int clockSyncPriority = eNodeDeviceSettings.getTimeSyncSources().indexOf(this);
			out.writeU8(clockSyncPriority + 1);
			if (isClient) {
				// Only a client writes the master address and communications medium, both taken
				// from its settings panel.
				final ENodeModuleDNP3ServerInformation clientInformation = clientHandler.settingsPanel.getServerInformation();
				out.writeU16(clientInformation.getMasterAddress());
				out.writeU8(clientInformation.getCommunicationsMedium().getBinaryMap());
			}
			out.writeU8(eNodeInformationADHApplication.getLED());//Led字段：用于题示分发输出位的编号设定（1byte）
			out.writeU8(255);
			out.writeU8(255);
			out.writeU8(255);
			out.writeU8(255);
		}
	}

	/**
	 * DNP3_ORT标准格式
	 * @param edpSettings
	 * @param binDirectory
	 * @throws IOException
	 * @throws ENodeCheckedException
	 */
	private void generateClientPRMAndORTs(IENodeDesignerPlatformInformation edpSettings, File binDirectory) throws IOException, ENodeCheckedException {
		// Writes one temporary PRM and one ORT for each output entry. Errors for bad IP addresses
		// and ORT contents are gathered across all entries and do not stop the loop, while an
		// IOException ends it at once.
		final ArrayList<ENodeModuleDNP3PRMOutputInformation> clientInformationList = getHandler().getPRMOutputInformationList();
		final ArrayList<ENodeErrorMessage> errorMessages = new ArrayList<>();
		edpSettings.getENodeInformationADHApplication(this);
		for (int clientInformationIndex = 0; clientInformationIndex < clientInformationList.size(); ++clientInformationIndex) {
			final ENodeModuleDNP3PRMOutputInformation clientInformation = clientInformationList.get(clientInformationIndex);
			final String PRM_Filename = getPRMTemporaryFilename(clientInformationIndex);
			final String ORT_FilenameNoExtension = getORTFilenameNoExtension(clientInformation.getSlaveAddress(),clientInformationIndex);
			final File filePRM = new File(binDirectory, PRM_Filename);

			try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(filePRM)) {
				out.writeU16(1);//ClLclVersion字段：PRM文件的版本指定（2byte）
				out.writeU16(clientInformation.getSlaveAddress());//ClL1Receiver Address
				out.writeU16(clientInformation.getLinkLayerTimeout());//ClRetryTime
				out.writeU16(clientInformation.getApplicationLayerTimeout());//ClScanTime
				out.writeU16(clientInformation.getClass123PollIntervalTimeout());//ClAnalog
				out.writeU16(clientInformation.getClass0123PollIntervalTimeout());//ClDigital
				// On an Ethernet port a placeholder serial named "fake" fills the serial fields,
				// so the PRM record keeps the same layout for both port types.
				final IENodeCommunicationPort eNodeCommunicationPort = getTreeNode().getParent().getENodeCommunicationPort();
				final ENodeSerial serial;
				if (eNodeCommunicationPort instanceof ENodeSerial) {
					serial = (ENodeSerial) eNodeCommunicationPort;
				} else {
					serial = new ENodeSerial("fake", ENodeSerial.CommunicationType.RS232, 0); // Not used.
				}
				String ipAddress = clientInformation.getEthernetIp();
				// A "fake" serial means the port is ethernet, so the IP must be valid.
				if (serial.getBaseName().equals("fake")) {
					if (!ENodeHelper.isValidIP(ipAddress)){
						final String message = " IED[" + clientInformation.getSlaveAddress() + "]  -  Invalid IP Address exist.";
						errorMessages.add(new ENodeErrorMessage(message));
					}	
				}
				else{
				ipAddress = "0.0.0.0";
				}
				out.writeString(ipAddress, 16);
				out.writeU16(clientInformation.getEthernetPort());
				out.writeU8(serial.getPortBinaryValue());
				out.writeU8(serial.getCommunicationType().getConfigurationFileValue());
				// The rate is stored in hundreds, so 9600 is written as 96. Unlike the server PRM,
				// this record writes the port's own parity and flow control values rather than the
				// DNP3 mappings below.
				out.writeU32(serial.getBaudRate() / 100);
				out.writeU16(serial.getParity().defaultBinaryValue());
				out.writeU16(serial.getDataBits());
				out.writeU16(serial.getStopBits());
				out.writeU8(serial.getFlowControl().defaultBinaryValue());
				out.writeU8(DNP3MapReceiverTermResistorToValue(serial.getReceiverTermResistor()));
				out.writeU8(DNP3MapPullResistorToValue(serial.getPullResistor()));
				out.writeU16(serial.getSerialCommunicationSettings().getPreTransmissionDelay());
				out.writeU16(serial.getSerialCommunicationSettings().getPostTransmissionDelay());
				out.writeU16(serial.getSerialCommunicationSettings().getMessageTimeout());
				out.writeU8(serial.getSerialCommunicationSettings().getMessageRetries());
				out.writeU16(serial.getSerialCommunicationSettings().getCharacterTimeout());
				out.writeU8(serial.getSerialCommunicationSettings().getCharacterRetries());
				// Stores the ORT base name so the PRM points at its ORT, which generateORT then
				// writes under this name with a ".PRM" extension.
				out.writeString(ORT_FilenameNoExtension, 32);
				out.flush();
				out.close();
				// Catching per entry lets the remaining entries still be written when one ORT
				// fails; the messages are merged into the list that is thrown at the end.
				try {
					generateORT(edpSettings, binDirectory, ORT_FilenameNoExtension+".PRM", clientInformation.getTableRowInformation());
				} catch (final ENodeCheckedException ex) {
					errorMessages.addAll(ex.getErrorMessages());
				}
			}
		}
		// IP and ORT errors are gathered over all entries and thrown once, after every PRM and
		// ORT has been written.
		if (errorMessages.size() > 0) {
			throw new ENodeCheckedException(errorMessages);
		}
	}

	/**
	 * Generate a single ORT file.
	 * @param edpSettings
	 * @param binDirectory
	 * @param ORT_filename
	 * @param pointsList
	 * @throws IOException
	 * @throws ENodeCheckedException
	 */
	private void generateORT(IENodeDesignerPlatformInformation edpSettings, File binDirectory,String ORT_filename, ArrayList<ENodeModuleDNP3TableRowInformation> pointsList) throws IOException, ENodeCheckedException {
		// Writes a 2-byte record count followed by one record per complete row. Problems are
		// gathered as messages and thrown once after the file is closed, so any error makes the
		// whole call fail even though the file exists.
		final ArrayList<ENodeErrorMessage> errorMessages = new ArrayList<>();

		ENodeModuleDNP3ServerInformation serverInformation = null;
		if (!isClient) {
			// A server needs its panel settings here because they choose how each row's deadband
			// is encoded.
			serverInformation = serverHandler.getPanelContents().serverInformation;
		}
		// An empty list is reported as an error, but a file whose count is 0 is still written.
		if (pointsList.isEmpty()) {
			if (isClient) {
				final String message = MessageFormat.format(bundleDNP3.getString("THERE IS NO COMMAND"), new Object());
				errorMessages.add(new ENodeErrorMessage(message));
			} else {
				final String message = MessageFormat.format(bundleDNP3.getString("THERE IS NO REFERENCE"), new Object());
				errorMessages.add(new ENodeErrorMessage(message));
			}
		}

		final File file = new File(binDirectory, ORT_filename);
		try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(file)) {
			out.writeU16(pointsList.size());// Number of entries (2byte)
			final Iterator<ENodeModuleDNP3TableRowInformation> iterator = pointsList.iterator();
			while (iterator.hasNext()) {
				final ENodeModuleDNP3TableRowInformation row = iterator.next();
				// Rows that are incomplete or have no associated point write no bytes, and each
				// one adds an error naming the row.
				if ((!row.isComplete()) || (row.getAssociatedPoint() == null)) {
					// There are some invalid data point associations.
					final int rowNumber = pointsList.indexOf(row) + 1;
					printDebugMessage("row.getAssociatedPoint()="+row.getAssociatedPoint());
					final String message = MessageFormat.format(bundleDNP3.getString("INCOMPLETE DATA POINT. ROW# {0}: TAG={1}"), rowNumber, row.getTagName());
					errorMessages.add(new ENodeErrorMessage(message));
				} else {
					// Get the remote device ID, object class and object number.
					final AENodeDataPoint abstractDP = row.getAssociatedPoint();
					// A reference is resolved to the point it refers to, so the device ID, class
					// and number written belong to the real point.
					final ENodeDataPoint dp = abstractDP.isRealPoint() ? abstractDP.asRealPoint() : abstractDP.asReference().getReference();
					final IENodeDataPointIdentifier dpId = dp.getID();
					out.writeU8(dpId.getDeviceID());//RcRmtID字段：监视点使用通信装置的装置ID（1byte）
					out.writeU8(dpId.getObjectClass());//RcEntClass字段：收集负载的分类设定（1byte）
					out.writeU16(dpId.getMappingObjectNumber()); //RcSeqNo字段：收集负载的序列编号设定（2byte）
					out.writeU8(dp.getExchangeType().getObjectOutputBinary());//RcCmd字段：收集负载的指令设定（1byte）
					out.writeU16(dp.getCommandPort(edpSettings));//RcCmPort字段：装置端的指令侧程序设定（2byte）====目的端
					out.writeU8(row.getObject().toBinary());//RcSelect(0x00-0x0F) DNP3.Object
					out.writeU16(row.getAddress());
					out.writeU16(row.getRange()); //RcLoad字段：收集负载的件数和大小设定（2byte）
					
					// A count of 0 is still written to the record but is reported as an error.
					if (row.getRange() == 0) {
						final int rowNumber = pointsList.indexOf(row) + 1;
						final String message = MessageFormat.format("Count incomplete. ROW# {0}: TAG={1}", rowNumber, row.getTagName());
						errorMessages.add(new ENodeErrorMessage(message));
					}
					out.writeU8(row.getAssignClass().toBinary());					
					
					// The control byte packs three fields: bits 0-1 hold the command type, bits
					// 2-4 the event variation and bits 5-7 the static variation. A client fills
					// only the command type bits.
					int cmd = 0;
					int variation = 0;
					int eventVariation_bit = 2;
					int staticVariation_bit = 5;

					//bit 0-1
					cmd = row.getCmdType().toBinary();
					//bit 0-1 END

					variation = 0 ;  //reset variation
					if(!isClient){ //only server has EventVariation
						//bit 2-4
						switch (row.getObject()) {
							case BINARY_INPUT:
								variation = ENodeModuleDNP3EventVariationBInput.valueOfString(row.getEventVariation()).getBinaryMap();	
								break;
							case DOUBLE_INPUT:
								variation = ENodeModuleDNP3EventVariationDoubleBInput.valueOfString(row.getEventVariation()).getBinaryMap();	
								break;
							case COUNTER_INPUT:
								variation = ENodeModuleDNP3EventVariationCInput.valueOfString(row.getEventVariation()).getBinaryMap();
								break;
							case ANALOG_INPUT:
								variation = ENodeModuleDNP3EventVariationAInput.valueOfString(row.getEventVariation()).getBinaryMap(); 
								// Avoid configuration value 8.
								if (variation==8) variation = 0;
								break;
								
							default:
								variation = 0; 
								break;
								
						}
						cmd = cmd | (variation<<eventVariation_bit);
						//bit 2-4 END
					}

					variation = 0;//reset variation
					if(!isClient){ //only server has StaticVariation
						//bit 5-7
						switch (row.getObject()) {
							case BINARY_INPUT: //StaticVariation
								variation = ENodeModuleDNP3StaticVariationBInput.valueOfString(row.getStaticVariation()).getBinaryMap();
								break;
							case DOUBLE_INPUT: 
								variation = ENodeModuleDNP3StaticVariationDoubleBInput.valueOfString(row.getStaticVariation()).getBinaryMap();	
								break;
							case COUNTER_INPUT:
								variation = ENodeModuleDNP3StaticVariationCInput.valueOfString(row.getStaticVariation()).getBinaryMap();	
								break;
							case ANALOG_INPUT: 
								variation = ENodeModuleDNP3StaticVariationAInput.valueOfString(row.getStaticVariation()).getBinaryMap();
								
								break;
							case BINARY_OUTPUT: 
								variation = ENodeModuleDNP3StaticVariationBOutput.valueOfString(row.getStaticVariation()).getBinaryMap();	
								break;
							case ANALOG_OUTPUT:
								variation = ENodeModuleDNP3StaticVariationAOutput.valueOfString(row.getStaticVariation()).getBinaryMap();	
								break;
							default:
								printDebugMessage("default");
								variation = 0;  
								break;
						}			
						// For example, command type 1, event variation 2 and static variation 3
						// give 1 | 2<<2 | 3<<5 = 1 + 8 + 96 = 105.
						cmd = cmd | (variation<<staticVariation_bit);
						//bit 5-7 END
					}
					
					// RcControl: bit 0-1 command type, bit 2-4 event variation, bit 5-7 static variation.
					out.writeU8(cmd);  
					
					out.writeU32(row.getSelectMS());// Select time in ms (4byte)
			
					// Only a server record carries the deadband, scale factor and invert fields
					// that follow.
					if (isClient) {} else {
						final int deadbandVariation	= serverInformation.getDefaultStaticVariationAInputDeadBand().getBinaryMap();
							// The encoding follows the server's default analog input deadband
							// variation. For 1 and for any unlisted value the text is parsed as a
							// signed int; for 2 as unsigned, so "4294967295" is written as the
							// bits of -1; for 3 as a float whose raw bits are written, so "1.5"
							// becomes 0x3FC00000. Text that does not parse throws
							// NumberFormatException, which no caller here catches.
							switch (deadbandVariation) {
								case 1:
								out.writeU32(Integer.valueOf(row.getDeadband()));
									break;				
								case 2:
								out.writeU32(Integer.parseUnsignedInt(row.getDeadband()));
									break;			
								case 3:
									final float deadbandF = Float.parseFloat(row.getDeadband());
									final int deadbandI = Float.floatToRawIntBits(deadbandF);

								out.writeU32(deadbandI);
									break;	
								default:
								out.writeU32(Integer.valueOf(row.getDeadband()));
									break;
								}			
						// The scale factor is always written as raw float bits, whatever the
						// deadband encoding.
						out.writeU32(Float.floatToRawIntBits(row.getScaleFactor()));
						out.writeU8(row.getInvertType().toBinary());
					}
				}
			}
		}
		if (errorMessages.size() > 0) {
			throw new ENodeCheckedException(errorMessages);
		}
	}

	/**
	 * Combine the temporary PRM files of the given type.
	 * @param binDirectory
	 * @throws IOException
	 */
	private void generateCombinedPRM(File binDirectory, boolean client) throws IOException {
		// Merges every temporary PRM of one role that is currently in the BIN directory into that
		// role's combined file.
		final Pattern pattern = getPRMTemporaryFilenamePattern(client);
		final File[] temporaryPRMs = binDirectory.listFiles(new FileFilter() {
			@Override
			public boolean accept(File file) {
				return pattern.matcher(file.getName()).matches();
			}
		});
		// With no matching temporary files nothing is written, and any combined file already
		// present is left as it is.
		if (temporaryPRMs.length > 0) {
			// listFiles returns no defined order. Sorted by name, the records follow the entry
			// index, so generating twice gives the same file.
			Arrays.sort(temporaryPRMs);
			try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(new File(binDirectory, getPRMCombinedFilename(client)))) {
				// The combined file is a 2-byte count followed by the temporary files' bytes back
				// to back. Each temporary file is deleted once it has been copied.
				out.writeU16(temporaryPRMs.length);
				for (File temporaryPRM : temporaryPRMs) {
					Files.copy(temporaryPRM.toPath(), out);
					// Each temporary file is deleted right after it is copied, so a second call
					// finds none of them unless they have been generated again.
					Files.deleteIfExists(temporaryPRM.toPath());
				}
				out.flush();
			}
		}

	}

	/**
	 * Writes the server PRM file and its ORT files.
	 * @param edpSettings
	 * @param binDirectory
	 */
	private void generateServerPRMAndORT(IENodeDesignerPlatformInformation edpSettings, File binDirectory) throws IOException, ENodeCheckedException {

    final String ipAddress = (edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel() == null) ? "192.168.1.2" : edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel().getIpAddress();

		edpSettings.getENodeDeviceSettings(this);
		edpSettings.getENodeInformationADHApplication(this);

		ENodeModuleDNP3ServerInformation serverInformation = null;
		serverInformation = serverHandler.getPanelContents().serverInformation;	
		// The slave address is passed, but a server's ORT name does not use it.
		final String ORT_FilenameNoExtension = getORTFilenameNoExtension(serverInformation.getSlaveAddress(),0);

		final IENodeCommunicationPort portParent = getTreeNode().getParent().getENodeCommunicationPort();
		final ENodeEthernet ethernet;
		final ENodeSerial serial;
		// An Ethernet port must be complete, and any parent that is neither Ethernet nor serial is
		// rejected; both cases throw ENodeRuntimeException, which generateConfigurationFiles does
		// not catch. The unused side gets a default-built placeholder so every field below can
		// still be written.
		if (portParent instanceof ENodeEthernet) {
			ethernet = (ENodeEthernet) portParent;
			serial = new ENodeSerial(); // Not used.
			if (!ethernet.isComplete()) {
				throw new ENodeRuntimeException(bundleDNP3.getString("ETHERNET PROPERTIES ARE INVALID OR INCOMPLETE."));
			}
		} else {
			if (portParent instanceof ENodeSerial) {
				ethernet = new ENodeEthernet(); // Not used.
				serial = (ENodeSerial) portParent;
			} else {
				throw new ENodeRuntimeException("unknown port parent type "+portParent);
			}
		}

		final File file = new File(binDirectory, getServerSettingFilename());
		try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(file)) {
			serverInformation.defaultServerSettingValueCheck();
			out.writeU16(1);//ClSvrVersion字段：PRM文件的版本指定（2byte）
			out.writeU16(serverInformation.getSlaveAddress());//ClSvlSvrAddress字段：本机的1 Link 受信者址设定（2byte）
			out.writeU16(serverInformation.getMasterAddress());//ClSvlClAddress字段：本机的1 Link 送信者址设定（2byte）
			out.writeU8(serverInformation.getUnsolicitedResponse() ? 1 : 0);// Unsolicited response (1byte)
			out.writeU32(serverInformation.getUnsolicitedMessage());// Unsolicited message (4byte)
			
			out.writeU16(serverInformation.getClass1EventBufferSize());// Event Class 1 Limit
			out.writeU8(serverInformation.getClass1EventBufferOverflow());// Event Class 1 Overflow Behavior
			out.writeU16(serverInformation.getClass2EventBufferSize());// Event Class 2 Limit
			out.writeU8(serverInformation.getClass2EventBufferOverflow());// Event Class 2 Overflow Behavior
			out.writeU16(serverInformation.getClass3EventBufferSize());// Event Class 3 Limit
			out.writeU8(serverInformation.getClass3EventBufferOverflow());// Event Class 3 Overflow Behavior
			out.writeU32(serverInformation.getTimeSyncInterval());// Time Sync Interval
			out.writeU8(serverInformation.getDefaultStaticVariationBOutput().getBinaryMap());// Default Static Var - Binary Output
			out.writeU8(serverInformation.getDefaultStaticVariationFrozenCInput().getBinaryMap());// Default Static Var - Frozen Counter Input
			out.writeU8(serverInformation.getDefaultStaticVariationFrozenAInput().getBinaryMap());// Default Static Var - Frozen Analog Input
			out.writeU8(serverInformation.getDefaultStaticVariationAInputDeadBand().getBinaryMap());// Default Static Var - Analog Input Dead-Band
			out.writeU8(serverInformation.getDefaultStaticVariationAOutput().getBinaryMap());// Default Static Var - Analog Output
			out.writeU8(serverInformation.getDefaultEventVariationFrozenCInput().getBinaryMap());// Default Event Var - Frozen Counter Input
			out.writeU8(serverInformation.getDefaultEventVariationFrozenAInput().getBinaryMap());// Default Event Var - Frozen Analog Input
			out.writeU8(serverInformation.getCommunicationsMedium().getBinaryMap());// Communications medium
			out.writeU16(serverInformation.getEthernetPort());// Outstation IP Network TCP/UDP Port
		   out.writeU8(serial.getPortBinaryValue());
		   // Unlike the client PRM, the server record passes the communication type, baud rate,
		   // parity and flow control through the DNP3 mapping methods below.
		   out.writeU8(DNP3MapCommunicationTypeToValue(serial.getCommunicationType()));
		   // Rates are written divided by 100.
		   out.writeU32(DNP3MapBaudRateToValue(serial.getBaudRate()));
		   out.writeU16(DNP3MapParityToValue(serial.getParity()));
		   out.writeU16(serial.getDataBits());
		   out.writeU16(serial.getStopBits());
		   out.writeU8(DNP3MapFlowControlToValue(serial.getFlowControl()));
		   out.writeU8(DNP3MapReceiverTermResistorToValue(serial.getReceiverTermResistor()));
		   out.writeU8(DNP3MapPullResistorToValue(serial.getPullResistor()));
		   final ENodeSerialCommunicationSettings commSettings = serial.getSerialCommunicationSettings();

		   out.writeU16(commSettings.getPreTransmissionDelay());
		   out.writeU16(commSettings.getPostTransmissionDelay());
		   out.writeU16(commSettings.getMessageTimeout());
		   out.writeU8(commSettings.getMessageRetries());
		   out.writeU16(commSettings.getCharacterTimeout());
		   out.writeU8(commSettings.getCharacterRetries());

			out.flush();
			out.close();

			
		}
		// Writes an ORT for each output entry. A failing ORT throws straight out of this method
		// instead of being collected as it is for clients.
		final ArrayList<ENodeModuleDNP3PRMOutputInformation> serverInformationList = getHandler().getPRMOutputInformationList();
		for (int serverInformationIndex = 0; serverInformationIndex < serverInformationList.size(); ++serverInformationIndex) {
			final ENodeModuleDNP3PRMOutputInformation serverOutputInformation = serverInformationList.get(serverInformationIndex);
		
			generateORT(edpSettings, binDirectory, ORT_FilenameNoExtension+".IDX", serverOutputInformation.getTableRowInformation());
		}
		
	} 
	/**
	 * NONE, ODD and EVEN map to 0, 1 and 2; any other parity throws IllegalArgumentException.
	 */
	private static int DNP3MapParityToValue(ENodeSerial.Parity Parity) {
		switch (Parity) {
			case NONE:
				return 0;
			case ODD:
				return 1;
			case EVEN:
				return 2;
			default:
				throw new IllegalArgumentException("Invalid parity in DNP3: " + Parity);
		}
	}

	/**
	 * NONE, XON_XOFF and HARDWARE map to 0, 1 and 2; any other value throws
	 * IllegalArgumentException.
	 */
	private static int DNP3MapFlowControlToValue(ENodeSerial.FlowControl flowControl) {
		switch (flowControl) {
			case NONE:
				return 0;
			case XON_XOFF:
				return 1;
			case HARDWARE:
				return 2;
			default:
				throw new IllegalArgumentException("Invalid flow control in DNP3: " + flowControl);
		}
	}
	/**
	 * RS232, RS422, RS485 and RS485_4WIRE map to 0 through 3; any other type throws
	 * IllegalArgumentException.
	 */
	private static int DNP3MapCommunicationTypeToValue(ENodeSerial.CommunicationType CommType) {
		switch (CommType) {
			case RS232:
				return 0;
			case RS422:
				return 1;
			case RS485:
				return 2;
			case RS485_4WIRE:
				return 3;
			default:
				throw new IllegalArgumentException("Invalid parity in DNP3: " + CommType);
		}
	}
	/**
	 * Every rate maps to rate / 100, so 110 gives 1 and an unlisted rate such as 460800 gives 4608.
	 */
	private static int DNP3MapBaudRateToValue(int baudRate) {
		switch (baudRate) {
			case 110: return 1;
			case 300: return 3;
			case 1200: return 12;
			case 2400: return 24;
			case 4800: return 48;
			case 9600: return 96;
			case 14400: return 144;
			case 19200: return 192;
			case 38400: return 384;
			case 57600: return 576;
			case 115200: return 1152;
			case 230400: return 2304;
			default: return baudRate / 100;
		}
	}
	/**
	 * Removes every parenthesis from the custom name, so "(12)" becomes "12"; getUniqueString then
	 * parses the result as a number.
	 */
	private String getDNP3CustomNameIndex() {
			String customName = eNodeModuleRootTreeNode.getCustomName();

			// 移除括号符号
			customName = customName.replace("(", "");
			customName = customName.replace(")", "");
			return customName;
		}
	
	/**
	 * OFF maps to 0 and ON to 1; anything else throws IllegalArgumentException.
	 */
	private static int DNP3MapReceiverTermResistorToValue(ENodeSerial.ReceiverTermResistor receiverTermResistor) {
		switch (receiverTermResistor) {
			case OFF:
				return 0;
			case ON:
				return 1;
			default:
				throw new IllegalArgumentException("Invalid receiver termination resistor in DNP3: " + receiverTermResistor);
		}
	}
	
	/**
	 * ONE_K maps to 0 and ONE_Hundred_K to 1; anything else throws IllegalArgumentException.
	 */
	private static int DNP3MapPullResistorToValue(ENodeSerial.PullResistor pullResistor) {
		switch (pullResistor) {
			case ONE_K:
				return 0;
			case ONE_Hundred_K:
				return 1;
			default:
				throw new IllegalArgumentException("Invalid pull resistor in DNP3: " + pullResistor);
		}
	}
	// Appends this module's section to the device's CFG/DNP3.INI.
	private void generateDNP3CFG(IENodeDesignerPlatformInformation edpSettings,File binDirectory) throws IOException {
		final ArrayList<ENodeModuleDNP3PRMOutputInformation> clientInformationList = getHandler().getPRMOutputInformationList();
		final String ipAddress = (edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel() == null) ? "192.168.1.2" : edpSettings.getENodeDeviceSettings(this).getAdhEthernetChannel().getIpAddress();
		final ENodeDeviceSettings eNodeDeviceSettings = edpSettings.getENodeDeviceSettings(this);
		edpSettings.getENodeInformationADHApplication(this);
		final ArrayList<ENodeErrorMessage> errorMessages = new ArrayList<>();
		String filename = "DNP3.INI";

		// The INI file goes under the device's local configuration directory in CFG, not into the
		// BIN directory used for the binary files.
		final File configurationDirectory = ENode.getLocalDeviceConfigurationDirectory(this, eNodeDeviceSettings);
	  final File outDirectory = new File(configurationDirectory, "CFG");
	  outDirectory.mkdirs();
	  
	  final File outfile = new File(outDirectory, filename);

		FileOutputStream out = null;
		int objCnt = 0;
		// Append mode means each call adds a section after whatever DNP3.INI already holds, so
		// several modules on one device end up sharing one file. The stream is opened before the
		// try block and closed in its finally.
		out = new FileOutputStream(outfile, true);
		try {
				if (isClient){
					writeLineN(out,"[DNP3_client]");
					
					// A client writes sendUnsolicited as 1 or 0, taken from its settings panel.
					final String caseEnable = (getHandler().settingsPanel.serverInformation.getClientUnsolicited()) ? "1": "0";
					writeLineN(out,"sendUnsolicited="+caseEnable);

					writeLineN(out,"[InvertPoints]");	
					// Keys combine the entry index with a per-entry counter that restarts at 0.
					// For example, entry 0 with one inverted point on device 3, class 1, object 7
					// writes cfeNo_0_0=3, objClass_0_0=1 and objNumber_0_0=7, followed by its
					// invertType_0_0 line.
					for (int clientInformationIndex = 0; clientInformationIndex < clientInformationList.size(); ++clientInformationIndex) {
						final ENodeModuleDNP3PRMOutputInformation clientInformation = clientInformationList.get(clientInformationIndex);
						final ArrayList<ENodeModuleDNP3TableRowInformation> pointsList = clientInformation.getTableRowInformation();
						if (pointsList.isEmpty()) {
							if (isClient) {
								final String message = MessageFormat.format(bundleDNP3.getString("THERE IS NO COMMAND"), new Object());
								errorMessages.add(new ENodeErrorMessage(message));
							} else {
								final String message = MessageFormat.format(bundleDNP3.getString("THERE IS NO REFERENCE"), new Object());
								errorMessages.add(new ENodeErrorMessage(message));
							}
						}
						objCnt = 0;
						for (final ENodeModuleDNP3TableRowInformation row : pointsList) {
							// Rows that are not inverted, are incomplete or have no point are left
							// out, and they do not advance the counter, so the numbering stays
							// gap-free.
							if (((row.getInvertType().toBinary() == 0) || (!row.isComplete()) || (row.getAssociatedPoint() == null))) {
								// Only inverted points are listed.
							} else {
								final AENodeDataPoint abstractDP = row.getAssociatedPoint();
								final ENodeDataPoint dp = abstractDP.isRealPoint() ? abstractDP.asRealPoint() : abstractDP.asReference().getReference();
							final IENodeDataPointIdentifier dpId = dp.getID();
								writeLineN(out, "cfeNo_" + clientInformationIndex + "_" + objCnt + "=" + dpId.getDeviceID());
							writeLineN(out, "objClass_" + clientInformationIndex + "_" + objCnt + "=" + dpId.getObjectClass());
							writeLineN(out, "objNumber_" + clientInformationIndex + "_" + objCnt + "=" + dpId.getMappingObjectNumber());
								writeLineN(out, "invertType_" + clientInformationIndex + "_" + objCnt + "=" + row.getInvertType().toBinary());
							
								objCnt++;
						}							
					}
				}		
				} else {
					// A server writes its self-address flag, command timeout, the regular report
					// minutes for classes 1 to 3 and the SyncAOSfromAI switch, each as key=value
					// lines under its own section header.
					writeLineN(out,"[dnp3_server]");
					final ENodeModuleDNP3ServerInformation serverInformation;
					serverInformation = serverHandler.getPanelContents().serverInformation;
					final String caseEnable = (serverInformation.getSelfAddress()) ? "1" : "0";
					writeLineN(out,"self_address="+caseEnable);
					writeLineN(out,"Command_Timeout="+serverInformation.getCommandTimeout());
					writeLineN(out,"[RegularReport]");
					
					writeLineN(out,"Class1Minute="+serverInformation.getRegularReportClass1Minute());
					writeLineN(out,"Class2Minute="+serverInformation.getRegularReportClass2Minute());
					writeLineN(out,"Class3Minute="+serverInformation.getRegularReportClass3Minute());
					writeLineN(out,"[SyncAOSfromAI]");
					final String SyncAOSfromAIEnable = (serverInformation.getSyncAOSfromAI()) ? "1" : "0";
					writeLineN(out,"enable="+SyncAOSfromAIEnable);

				}
				
		} finally {
				if (out != null) {
						out.close();
				}
		}
}

/**
 * getBytes uses the platform's default charset, and each line ends with a single '\n' byte.
 */
private void writeLineN(OutputStream out, String line) throws IOException {
    out.write(line.getBytes());
    out.write('\n');
}

public void saveModuleSetting() throws Throwable {

}

public void updateIPInformation(){}
}
