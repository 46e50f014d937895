package velviTia;

import velviTia.resources.ABundleLocator;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.comport.IENodeCommunicationPort;
import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.IENodeDataPointIdentifier;
import enode.common.error.ENodeErrorMessage;
import enode.common.error.ENodeErrorMessageType;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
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
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.interfac.IENodeModuleGlobalSettings;
import enode.common.tabtree.ENodeTabbedTreeNodeHandler;
import enode.common.tabtree.ENodeTabbedTreeNodeItem;
import enode.common.treenode.ENodeTreeNode;

import iec101.IEC101SettingsClient;
import iec101.IEC101SettingsCommon;
import iec104.IEC104SettingsAdditional;
import iec104.IEC104SettingsClient;
import iec104.IEC104SettingsCommon;
import iec104.IEC104SettingsServer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An IEC 60870-5-101/104 module. Under an Ethernet port it is IEC 104 and becomes a client or a
 * server by the user's choice; under a serial port it is an IEC 101 client, since there is no 101
 * server. It holds the common settings, the client or server settings and, for 104, the
 * additional settings; a client also holds its IEDs with their point rows. It writes the device's
 * ACT and PRM files, and the IEC104.INI section of a server or the IEC101C.INI sections of a
 * client.
 */
public class ENodeModuleIEC_101_104 implements IENodeModule
{
    private final ResourceBundle bundle = ABundleLocator.getResourceBundle();
    private final ENodeTreeNode eNodeModuleRootTreeNode;
    private final ENodeModuleInformation eNodeModuleInformation;
    private final ENodeModuleEventHandler eNodeModuleEventHandler = new ENodeModuleEventHandler();
    private final JPanel eNodeModulePanel = new JPanel(new BorderLayout());
    private final ENodeTabbedTreeNodeHandler<IEC101IEDInformation> iedHandler = new ENodeTabbedTreeNodeHandler<>();

    /**
     * Null until the module is made a client or a server.
     */
    private Boolean isClient;
    /**
     * True under an Ethernet port, set with isClient.
     */
    private boolean is104;
    private IECCommon common;
    private ISettings settings;
    /**
     * Only IEC 104 has additional settings; null for 101.
     */
    private ISettingsAdditional additional;
    private IENodeDesignerPlatformInformation edpSettings;

    /**
     * A change of any settings marks the project changed; new address sizes limit the IEDs'
     * addresses anew.
     */
    private final PropertyChangeListener settingsListener = event -> {
        if (event.getSource() == common)
        {
            for (IEC101IEDInformation ied : getIEDs())
            {
                ied.refresh();
            }
        }
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{event.getPropertyName()}));
    };

    public ENodeModuleIEC_101_104()
    {
        final Image moduleIcon = Toolkit.getDefaultToolkit().getImage(getClass().getResource("eNodeModuleIcon.png"));
        final ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents = new ArrayList<>();
        validPortTypeParents.add(ENodeSerial.class);
        validPortTypeParents.add(ENodeEthernet.class);
        eNodeModuleInformation = ENodeModuleInformation.newADHApplicationInformation("IEC 60870-5-101/104", 1_00, moduleIcon,
                validPortTypeParents, false, new ArrayList<>(ENodeDeviceProcessorType.getAllNames()), false, ModulePortEnum.MODULE_PORT_COMMAND_TEMP.toBinary());
        // The tree node is named once the module is a client or a server.
        eNodeModuleRootTreeNode = new ENodeTreeNode("", moduleIcon, this);
    }

    @Override
    public ENodeTreeNode getTreeNode()
    {
        return eNodeModuleRootTreeNode;
    }

    @Override
    public ENodeModuleInformation getENodeModuleInformation()
    {
        return eNodeModuleInformation;
    }

    /**
     * Under an Ethernet port the user is asked whether the module is a client or a server; a
     * cancelled question leaves it unchosen, to be asked again at the next call. Under a serial
     * port it becomes a client at once. A new client starts with one IED. A module that is a client
     * or a server already, as one loaded, is left as it is.
     */
    @Override
    public void initialise()
    {
        if (isClient == null)
        {
            if (getPortParent() instanceof ENodeEthernet)
            {
                final ENodeModuleClientServerType clientServerType = ENodeLocaliser.askNewApplicationClientOrServer(this, eNodeModuleEventHandler, null);
                if (clientServerType != null)
                {
                    initialiseIEC(clientServerType == ENodeModuleClientServerType.CLIENT);
                }
            }
            else
            {
                initialiseIEC(true);
            }
            if (Boolean.TRUE.equals(isClient))
            {
                addIED();
            }
        }
    }

    /**
     * Makes the module a client or a server of the protocol its port gives, with new settings and
     * their panels. Requires the designer settings and the port parent.
     */
    private void initialiseIEC(boolean isClient)
    {
        this.isClient = isClient;
        is104 = getPortParent() instanceof ENodeEthernet;
        common = is104 ? new IEC104SettingsCommon() : new IEC101SettingsCommon();
        settings = !isClient ? new IEC104SettingsServer() : is104 ? new IEC104SettingsClient() : new IEC101SettingsClient();
        final ModulePortEnum commandPort = !isClient ? ModulePortEnum.MODULE_PORT_COMMAND_IEC104_S : is104 ? ModulePortEnum.MODULE_PORT_COMMAND_IEC104_C : ModulePortEnum.MODULE_PORT_COMMAND_IEC101_C;
        edpSettings.getENodeInformationADHApplication(this).setCommandPort(commandPort.toBinary());
        eNodeModuleInformation.moduleBitOffset = !isClient ? ModuleBitEnum.BIT_IEC104_SERVER : is104 ? ModuleBitEnum.BIT_IEC104_CLIENT : ModuleBitEnum.BIT_IEC101_CLIENT;
        // Only a server may act as a time sync source.
        eNodeModuleInformation.setCanActAsTimeSync(!isClient);

        final JTabbedPane tabs = new JTabbedPane();
        addSettingsTab(tabs, "TabCommon", common);
        common.addPropertyChangeListener(settingsListener);
        addSettingsTab(tabs, isClient ? "TabClient" : "TabServer", settings);
        settings.addPropertyChangeListener(settingsListener);
        if (is104)
        {
            additional = new IEC104SettingsAdditional();
            addSettingsTab(tabs, "TabAdditional", additional);
            additional.addPropertyChangeListener(settingsListener);
        }
        if (isClient)
        {
            final JPanel iedPage = new JPanel(new BorderLayout());
            final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
            final JButton jButtonAddIED = new JButton(bundle.getString("AddIED"));
            jButtonAddIED.addActionListener(event -> addIED());
            buttons.add(jButtonAddIED);
            final JButton jButtonRemoveIED = new JButton(bundle.getString("RemoveIED"));
            jButtonRemoveIED.addActionListener(event -> removeSelectedIED());
            buttons.add(jButtonRemoveIED);
            iedPage.add(buttons, BorderLayout.NORTH);
            iedPage.add(iedHandler.getTabbedPane());
            tabs.addTab(bundle.getString("TabIEDs"), iedPage);
        }
        eNodeModulePanel.add(tabs);
        getTreeNode().setBaseName("IEC 60870-5-" + (is104 ? "104" : "101") + ENodeModuleClientServerType.fromIsClient(isClient).getTreeSuffix());
        getTreeNode().triggerAutoName();
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.TREE_UPDATE, this));
    }

    private void addSettingsTab(JTabbedPane tabs, String titleKey, IPanelGenerator generator)
    {
        final JPanel page = new JPanel(new BorderLayout());
        page.add(generator.getPanel(), BorderLayout.NORTH);
        tabs.addTab(bundle.getString(titleKey), page);
    }

    private IENodeCommunicationPort getPortParent()
    {
        return getTreeNode().getParent().getENodeCommunicationPort();
    }

    IECCommon getCommon()
    {
        return common;
    }

    /**
     * @return the IEDs of a client, in tab order
     */
    public ArrayList<IEC101IEDInformation> getIEDs()
    {
        final ArrayList<IEC101IEDInformation> ieds = new ArrayList<>();
        for (ENodeTabbedTreeNodeItem<IEC101IEDInformation> item : iedHandler.getItemList())
        {
            ieds.add(item.getUserObject());
        }
        return ieds;
    }

    /**
     * Adds an IED with the lowest common address that no other IED has, and the same link address.
     */
    private void addIED()
    {
        final ArrayList<Integer> usedAddresses = new ArrayList<>();
        for (IEC101IEDInformation ied : getIEDs())
        {
            usedAddresses.add(ied.getCommonAddress());
        }
        int address = IECCommon.getMinCommonAddress();
        while (usedAddresses.contains(address))
        {
            address++;
        }
        final IEC101IEDInformation ied = new IEC101IEDInformation(this, !is104, address);
        iedHandler.addItem(ied);
        fireIEDEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, ied));
    }

    /**
     * Removes the selected IED with the points of its rows.
     */
    private void removeSelectedIED()
    {
        final IEC101IEDInformation ied = iedHandler.getSelectedUserObject();
        if (ied != null)
        {
            final ArrayList<AENodeDataPoint> removed = new ArrayList<>();
            for (IEC101TableRowInformation row : ied.getDataTableRows())
            {
                removed.add(row.getAssociatedPoint());
            }
            iedHandler.removeItem(ied);
            fireIEDEvent(new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, ied, new Object[]{new ArrayList<ENodeDataPoint>(), removed}));
        }
    }

    /**
     * Passes an event of an IED on to the designer as the module's own, after the tab titles are
     * brought up to date.
     */
    void fireIEDEvent(ENodeModuleEvent event)
    {
        iedHandler.refreshTitles();
        event.setSource(this);
        eNodeModuleEventHandler.fireENodeModuleEvent(event);
    }

    /**
     * @return null before the client or server choice
     */
    @Override
    public JPanel getPanel()
    {
        return (isClient == null) ? null : eNodeModulePanel;
    }

    @Override
    public void addENodeModuleEventListener(ENodeModuleEventListener listener)
    {
        eNodeModuleEventHandler.addENodeModuleEventListener(listener);
    }

    @Override
    public void removeENodeModuleEventListener(ENodeModuleEventListener listener)
    {
        eNodeModuleEventHandler.removeENodeModuleEventListener(listener);
    }

    /**
     * The points of a client's rows are kept by the designer, and a server offers none, so the
     * list is empty.
     */
    @Override
    public ArrayList<AENodeDataPoint> getDataPoints()
    {
        return new ArrayList<>();
    }

    /**
     * One row per point: IED, tag, description, data type, information object address and invert
     * type.
     */
    @Override
    public void getAllPoints(ArrayList<ArrayList<String>> points)
    {
        for (IEC101IEDInformation ied : getIEDs())
        {
            for (IEC101TableRowInformation row : ied.getDataTableRows())
            {
                points.add(new ArrayList<>(Arrays.asList(ied.getTabTitle(), row.getTag(), row.getDescription(), row.getDataType().toString(),
                        String.valueOf(row.getInformationObjectAddress()), row.getInvertType().toString())));
            }
        }
    }

    /**
     * The element holds the role (empty while unchosen), then the common settings, the client or
     * server settings, the additional settings of 104 and the IEDs of a client.
     */
    @Override
    public Element saveToXMLElement(Document document, IENodeModuleConfigurer configurer)
    {
        final Element element = document.createElement("IECSave");
        element.setAttribute("isClient", (isClient == null) ? "" : isClient.toString());
        if (isClient != null)
        {
            element.appendChild(common.saveToXMLElement(document, document.createElement("Common"), configurer));
            element.appendChild(settings.saveToXMLElement(document, document.createElement("Settings"), configurer));
            if (additional != null)
            {
                element.appendChild(additional.saveToXMLElement(document, document.createElement("Additional"), configurer));
            }
            for (IEC101IEDInformation ied : getIEDs())
            {
                element.appendChild(ied.saveToXMLElement(document, document.createElement("IED"), configurer));
            }
        }
        return element;
    }

    /**
     * The protocol follows the port again. The common settings are read before the IEDs, whose
     * address ranges depend on them.
     */
    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer configurer)
    {
        if (!element.getAttribute("isClient").isEmpty())
        {
            initialiseIEC(Boolean.valueOf(element.getAttribute("isClient")));
            common.loadFromXMLElement(XMLHelper.getChildByTagName(element, "Common"), configurer);
            settings.loadFromXMLElement(XMLHelper.getChildByTagName(element, "Settings"), configurer);
            if (additional != null)
            {
                additional.loadFromXMLElement(XMLHelper.getChildByTagName(element, "Additional"), configurer);
            }
            for (Element eIED : XMLHelper.getElementChildren(element))
            {
                if (eIED.getTagName().equals("IED"))
                {
                    final IEC101IEDInformation ied = new IEC101IEDInformation(this, !is104, 0);
                    ied.loadFromXMLElement(eIED, configurer);
                    iedHandler.addItem(ied);
                }
            }
        }
    }

    /**
     * The rows own their points and hold no references, so no answer of the designer asks
     * anything of the module.
     */
    @Override
    public void informDataPointChange(boolean accepted, ENodeModuleEvent event)
    {
    }

    /**
     * The IEC module has no global settings.
     */
    @Override
    public IENodeModuleGlobalSettings getDefaultModuleGlobalSettings()
    {
        return null;
    }

    @Override
    public void setModuleGlobalSettings(IENodeModuleGlobalSettings settings)
    {
    }

    @Override
    public void informENodeDesignerSettingsChanged(IENodeDesignerPlatformInformation edpSettings, boolean firstTime, boolean isLoading)
    {
        this.edpSettings = edpSettings;
    }

    @Override
    public boolean shouldRejectMultipleMappingsOfSingleDataPoint()
    {
        return true;
    }

    /**
     * Writes BIN/&lt;name&gt;.ACT and BIN/&lt;name&gt;.PRM, where the name tells the protocol, the
     * role, the port and the module's number, as IEC104S_LAN1_1. A server then adds its section to
     * CFG/IEC104.INI, named after its application number; a client adds one section per IED to
     * CFG/IEC101C.INI (nothing for 104), numbered by the IED's place.
     *
     * @return the errors, or null on success
     */
    @Override
    public ArrayList<ENodeErrorMessage> generateConfigurationFiles(File configurationDirectory, IENodeDesignerPlatformInformation edpSettings)
    {
        final ArrayList<ENodeErrorMessage> errors = new ArrayList<>();
        if (isClient == null)
        {
            errors.add(new ENodeErrorMessage(bundle.getString("NOT INITIALISED")));
            return errors;
        }
        try
        {
            final File binDirectory = new File(configurationDirectory, "BIN");
            binDirectory.mkdirs();
            final String name = String.format("IEC%s%s_%s_%s", is104 ? "104" : "101", isClient ? "C" : "S",
                    ENodeHelper.generateValidFilenameString(getTreeNode().getParent().getText()), getTreeNode().getCustomName().replace("(", "").replace(")", ""));
            generateACT(edpSettings, new File(binDirectory, name + ".ACT"));
            generatePRM(edpSettings, new File(binDirectory, name + ".PRM"), errors);
            if (isClient)
            {
                final ArrayList<IEC101IEDInformation> ieds = getIEDs();
                for (int iedIndex = 0; iedIndex < ieds.size(); iedIndex++)
                {
                    settings.generateCfgINI_rowInfo(edpSettings, this, ieds.get(iedIndex), iedIndex);
                }
            }
            else
            {
                settings.generateCfgINI(edpSettings, binDirectory, this, edpSettings.getENodeInformationADHApplication(this).getApplicationIDBinary());
            }
        }
        catch (IOException ex)
        {
            errors.add(new ENodeErrorMessage(ENodeErrorMessageType.ERROR, ex));
        }
        return errors.isEmpty() ? null : errors;
    }

    /**
     * The ACT describes the application as the DNP3 ACT does; 104 adds the additional settings'
     * bytes before the LED.
     */
    private void generateACT(IENodeDesignerPlatformInformation edpSettings, File file) throws IOException
    {
        final ENodeDeviceSettings eNodeDeviceSettings = edpSettings.getENodeDeviceSettings(this);
        final ENodeInformationADHApplication application = edpSettings.getENodeInformationADHApplication(this);
        try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(file))
        {
            out.writeU16(1); // ACT version
            out.writeU8(1); // Updated only when its contents change.
            out.writeString(application.getName(), 32);
            out.writeString(application.getDescription(), 64);
            out.writeU8(eNodeDeviceSettings.getDeviceID());
            out.writeString(eNodeDeviceSettings.getAdhEthernetChannel().getIpAddress(), 16);
            out.writeU16(application.getConsumerPort());
            out.writeU16(application.getCommandPort());
            out.writeU16(eNodeDeviceSettings.getDatabasePort());
            out.writeU8(application.getApplicationClass());
            out.writeU16(application.getApplicationIDBinary());
            // 0 when the module is no time sync source, else its place in the list from 1.
            out.writeU8(eNodeDeviceSettings.getTimeSyncSources().indexOf(this) + 1);
            if (additional != null)
            {
                additional.writeOut_ACT(out);
            }
            out.writeU8(application.getLED());
            out.writeU8(255);
            out.writeU8(255);
            out.writeU8(255);
            out.writeU8(255);
        }
    }

    /**
     * The PRM holds, in this order: U16 version 1; U8 sizes of the cause of transmission, the
     * common address, the information object address and the link address; for a server U16
     * common address, U16 TCP port and U8 connection limit; the settings' own bytes; for 104 the
     * additional settings' byte; for 101 the serial port as the DNP3 client PRM writes it; for a
     * client U16 number of IEDs and per IED U16 link address, U16 common address, U16 number of
     * its complete rows and per row U8 device ID, U8 object class, U16 object number of its point,
     * U8 type identification, U32 information object address and U8 invert type. Incomplete rows
     * are left out and reported.
     */
    private void generatePRM(IENodeDesignerPlatformInformation edpSettings, File file, ArrayList<ENodeErrorMessage> errors) throws IOException
    {
        try (LowestByteFirstOutputStream out = new LowestByteFirstOutputStream(file))
        {
            out.writeU16(1);
            out.writeU8(common.getCauseOfTransmissionSize());
            out.writeU8(common.getCommonAddressSize());
            out.writeU8(common.getInformationObjectAddressSize());
            out.writeU8(common.getLinkAddressSize());
            if (!isClient)
            {
                final IEC104SettingsServer server = (IEC104SettingsServer) settings;
                out.writeU16(server.getServerCommonAddress());
                out.writeU16(server.getServerIPPort());
                out.writeU8(server.getLimitationConnections());
            }
            settings.writeOut(out, common);
            if (additional != null)
            {
                additional.writeOut_PRM(out);
            }
            if (getPortParent() instanceof ENodeSerial)
            {
                final ENodeSerial serial = (ENodeSerial) getPortParent();
                out.writeU8(serial.getPortBinaryValue());
                out.writeU8(serial.getCommunicationType().getConfigurationFileValue());
                out.writeU32(serial.getBaudRate() / 100);
                out.writeU16(serial.getParity().defaultBinaryValue());
                out.writeU16(serial.getDataBits());
                out.writeU16(serial.getStopBits());
                out.writeU8(serial.getFlowControl().defaultBinaryValue());
                out.writeU8(serial.getReceiverTermResistor().defaultBinaryValue());
                out.writeU8(serial.getPullResistor().defaultBinaryValue());
                out.writeU16(serial.getSerialCommunicationSettings().getPreTransmissionDelay());
                out.writeU16(serial.getSerialCommunicationSettings().getPostTransmissionDelay());
                out.writeU16(serial.getSerialCommunicationSettings().getMessageTimeout());
                out.writeU8(serial.getSerialCommunicationSettings().getMessageRetries());
                out.writeU16(serial.getSerialCommunicationSettings().getCharacterTimeout());
                out.writeU8(serial.getSerialCommunicationSettings().getCharacterRetries());
            }
            if (isClient)
            {
                final ArrayList<IEC101IEDInformation> ieds = getIEDs();
                out.writeU16(ieds.size());
                for (IEC101IEDInformation ied : ieds)
                {
                    final ArrayList<IEC101TableRowInformation> completeRows = new ArrayList<>();
                    for (int rowIndex = 0; rowIndex < ied.getDataTableRows().size(); rowIndex++)
                    {
                        final IEC101TableRowInformation row = ied.getDataTableRows().get(rowIndex);
                        if (row.isComplete())
                        {
                            completeRows.add(row);
                        }
                        else
                        {
                            errors.add(new ENodeErrorMessage(MessageFormat.format(bundle.getString("REQUIRED FOR {0}: {1}"), ied.getTabTitle() + " #" + (rowIndex + 1), row.isCompleteMessage())));
                        }
                    }
                    out.writeU16(ied.getLinkAddress());
                    out.writeU16(ied.getCommonAddress());
                    out.writeU16(completeRows.size());
                    for (IEC101TableRowInformation row : completeRows)
                    {
                        final IENodeDataPointIdentifier id = row.getAssociatedPoint().asRealPoint().getID();
                        out.writeU8(id.getDeviceID());
                        out.writeU8(id.getObjectClass());
                        out.writeU16(id.getMappingObjectNumber());
                        out.writeU8(row.getDataType().getTypeIdentification());
                        out.writeU32(row.getInformationObjectAddress());
                        out.writeU8(row.getInvertType().toBinary());
                    }
                }
            }
        }
    }
}
