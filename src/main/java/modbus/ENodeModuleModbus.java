package modbus;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.comport.IENodeCommunicationPort;
import enode.common.datapoint.AENodeDataPoint;
import enode.common.error.ENodeErrorMessage;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ModulePortEnum;
import enode.common.generic.XMLHelper;
import enode.common.interfac.ENodeDeviceProcessorType;
import enode.common.interfac.ENodeModuleClientServerType;
import enode.common.interfac.ENodeModuleInformation;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.interfac.IENodeModuleGlobalSettings;
import enode.common.treenode.ENodeTreeNode;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;

import modbus.client.ENodeModuleModbusClientHandler;
import modbus.resources.ABundleLocator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A Modbus client with one tab for each slave it polls, over TCP on an Ethernet port or RTU or
 * ASCII on a serial port. The rows of its tabs own real points, which the designer keeps so that
 * other modules can reference them. It writes no configuration files.
 */
public class ENodeModuleModbus implements IENodeModule {

    private final ResourceBundle bundleModbus;

    // Information.
    private final ENodeTreeNode eNodeModuleRootTreeNode;
    private final ENodeModuleInformation eNodeModuleInformation;
    private final ENodeModuleEventHandler eNodeModuleEventHandler;

    // Panel for user to modify configuration settings.
    private final JPanel eNodeModulePanel;

    /**
     * Null until the module is initialised, by the designer or from saved XML.
     */
    private ENodeModuleModbusClientHandler clientHandler;

    private ENodeModuleModbusGlobalSettings eNodeModuleGlobalSettings;

    public ENodeModuleModbus() {
        bundleModbus = ABundleLocator.getResourceBundle();
        final Image moduleIcon = Toolkit.getDefaultToolkit().getImage(this.getClass().getResource("eNodeModuleIcon.png"));
        final String moduleName = "Modbus";
        final int moduleVersion = 1_00;
        final boolean canRunOnDevice = false;

        final ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents = new ArrayList<>();
        validPortTypeParents.add(ENodeSerial.class);
        validPortTypeParents.add(ENodeEthernet.class);

        final ArrayList<String> validDeviceProcessorTypeParents = new ArrayList<>();
        validDeviceProcessorTypeParents.addAll(ENodeDeviceProcessorType.getAllNames());

        final boolean canActAsTimeSync = false;

        eNodeModuleInformation = ENodeModuleInformation.newADHApplicationInformation(moduleName, moduleVersion, moduleIcon,
                validPortTypeParents, canRunOnDevice, validDeviceProcessorTypeParents, canActAsTimeSync, ModulePortEnum.MODULE_PORT_COMMAND_MODBUS_C.toBinary());
        // The tree node's name is set once the module is initialised.
        eNodeModuleRootTreeNode = new ENodeTreeNode("", moduleIcon, this);
        eNodeModuleEventHandler = new ENodeModuleEventHandler();
        eNodeModulePanel = new JPanel(new BorderLayout());
    }

    @Override
    public ENodeTreeNode getTreeNode() {
        return eNodeModuleRootTreeNode;
    }

    @Override
    public ENodeModuleInformation getENodeModuleInformation() {
        return eNodeModuleInformation;
    }

    /**
     * Modbus is only a client, so there is nothing to ask; a module read from XML is already
     * initialised.
     */
    @Override
    public void initialise() {
        if (clientHandler == null) {
            initialiseModbus();
        }
    }

    /**
     * Requires the global settings and the tree node's parent port.
     */
    private void initialiseModbus() {
        clientHandler = new ENodeModuleModbusClientHandler(this, eNodeModuleGlobalSettings);
        clientHandler.addENodeModuleEventListener(modbusEventListener);
        clientHandler.setValidFrameFormats(getValidFrameFormats());
        final ArrayList<ENodeModuleModbusAggregateCmd> validAggregateCmd = new ArrayList<>(Arrays.asList(ENodeModuleModbusAggregateCmd.values()));
        clientHandler.setAggregateCmd(validAggregateCmd, validAggregateCmd.get(0));

        final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        final JButton addButton = new JButton(bundleModbus.getString("SlaveAdd"));
        addButton.addActionListener(ae -> clientHandler.addNewInfoHolder());
        buttonPanel.add(addButton);
        final JButton removeButton = new JButton(bundleModbus.getString("SlaveRemove"));
        removeButton.addActionListener(ae -> clientHandler.removeSelectedInfoHolder());
        buttonPanel.add(removeButton);
        eNodeModulePanel.add(buttonPanel, BorderLayout.NORTH);
        eNodeModulePanel.add(clientHandler.getPanelContents(), BorderLayout.CENTER);

        getTreeNode().setBaseName(getENodeModuleInformation().getMenuName() + ENodeModuleClientServerType.CLIENT.getTreeSuffix());
        getTreeNode().triggerAutoName();
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.TREE_UPDATE, this));
    }

    /**
     * Listen for changes in the client handler.
     */
    private final ENodeModuleEventListener modbusEventListener = this::modbusEventOccurred;

    /**
     * Handler events are re-sourced to this module before forwarding, so listeners see the module
     * rather than the handler.
     */
    private void modbusEventOccurred(ENodeModuleEvent event) {
        event.setSource(this);
        eNodeModuleEventHandler.fireENodeModuleEvent(event);
    }

    /**
     * Ethernet allows only TCP, serial RTU and ASCII.
     */
    private ArrayList<ENodeModuleModbusFrameFormat> getValidFrameFormats() {
        if (getTreeNode().getParent().getENodeCommunicationPort() instanceof ENodeEthernet) {
            return new ArrayList<>(Arrays.asList(ENodeModuleModbusFrameFormat.TCP));
        }
        return new ArrayList<>(Arrays.asList(ENodeModuleModbusFrameFormat.RTU, ENodeModuleModbusFrameFormat.ASCII));
    }

    @Override
    public JPanel getPanel() {
        return (clientHandler == null) ? null : eNodeModulePanel;
    }

    @Override
    public void addENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.addENodeModuleEventListener(e);
    }

    @Override
    public void removeENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.removeENodeModuleEventListener(e);
    }

    /**
     * A client offers no points here: the designer keeps the real points of its rows.
     */
    @Override
    public ArrayList<AENodeDataPoint> getDataPoints() {
        return new ArrayList<>();
    }

    @Override
    public void getAllPoints(ArrayList<ArrayList<String>> points) {
        if (clientHandler != null) {
            clientHandler.getAllPoints(points);
        }
    }

    /**
     * An element without a child was saved before the module was initialised, and leaves it so.
     */
    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        final ArrayList<Element> children = XMLHelper.getElementChildren(element);
        if (!children.isEmpty()) {
            initialiseModbus();
            clientHandler.loadFromXMLElement(children.get(0), eNodeModuleConfigurer);
        }
    }

    @Override
    public Element saveToXMLElement(Document document, IENodeModuleConfigurer eNodeModuleConfigurer) {
        final Element element = document.createElement("ModbusSave");
        if (clientHandler != null) {
            element.appendChild(clientHandler.saveToXMLElement(document, document.createElement("Handler"), eNodeModuleConfigurer));
        }
        return element;
    }

    /**
     * Requires an initialised module.
     */
    @Override
    public void informDataPointChange(boolean accepted, ENodeModuleEvent event) {
        clientHandler.informDataPointChange(accepted, event);
    }

    @Override
    public IENodeModuleGlobalSettings getDefaultModuleGlobalSettings() {
        return new ENodeModuleModbusGlobalSettings();
    }

    @Override
    public void setModuleGlobalSettings(IENodeModuleGlobalSettings settings) {
        eNodeModuleGlobalSettings = (ENodeModuleModbusGlobalSettings) settings;
    }

    /**
     * Modbus needs nothing of the designer's settings.
     */
    @Override
    public void informENodeDesignerSettingsChanged(IENodeDesignerPlatformInformation edpSettings, boolean firstTime, boolean isLoading) {
    }

    @Override
    public boolean shouldRejectMultipleMappingsOfSingleDataPoint() {
        return true;
    }

    /**
     * Modbus has no configuration files of its own, so this writes nothing.
     *
     * @return null, for success
     */
    @Override
    public ArrayList<ENodeErrorMessage> generateConfigurationFiles(File configurationDirectory, IENodeDesignerPlatformInformation edpSettings) {
        return null;
    }
}
