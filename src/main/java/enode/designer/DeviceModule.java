/*
 * Exposes the device at the root of the designer tree as a module whose only real state is one
 * ENodeDeviceSettings object. loadFromXMLElement and saveToXMLElement move that object to and from
 * a "Settings" XML element. getPanel builds a fresh DeviceSettingsPanel from the project on each
 * call. Most other interface methods are empty or return null, false or an empty list, so the
 * device adds no data points, events, global settings or configuration files of its own.
 */
package enode.designer;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.error.ENodeErrorMessage;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventListener;
import enode.common.interfac.ENodeDeviceProcessorType;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.ENodeModuleInformation;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.interfac.IENodeModuleGlobalSettings;
import enode.common.treenode.ENodeTreeNode;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The device at the root of the tree. It holds the device settings; its ports and their modules
 * lie under its tree node. It writes no files of its own.
 */
public class DeviceModule implements IENodeModule {

    /**
     * Passed as the first argument to both the module information and the tree node.
     */
    public static final String MODULE_ID = "Device";

    private final DesignerProject project;
    /**
     * Final, so a reference from getDeviceSettings stays valid across loads: loadFromXMLElement
     * fills this object in place instead of replacing it.
     */
    private final ENodeDeviceSettings deviceSettings = new ENodeDeviceSettings();
    /**
     * Built once per module; the processor type names are copied into a new ArrayList.
     */
    private final ENodeModuleInformation eNodeModuleInformation = ENodeModuleInformation.newADHApplicationInformation(MODULE_ID, 1, null,
            new ArrayList<>(), true, new ArrayList<>(ENodeDeviceProcessorType.getAllNames()), false, 0);
    /**
     * The node refers back to this module.
     */
    private final ENodeTreeNode treeNode = new ENodeTreeNode(MODULE_ID, null, this);

    public DeviceModule(DesignerProject project) {
        this.project = project;
    }

    public ENodeDeviceSettings getDeviceSettings() {
        return deviceSettings;
    }

    @Override
    public ENodeTreeNode getTreeNode() {
        return treeNode;
    }

    @Override
    public ENodeModuleInformation getENodeModuleInformation() {
        return eNodeModuleInformation;
    }

    @Override
    public ArrayList<AENodeDataPoint> getDataPoints() {
        // A new empty list on each call, so a caller that adds to it cannot change the module.
        return new ArrayList<>();
    }

    /**
     * Leaves the passed list as it is.
     */
    @Override
    public void getAllPoints(ArrayList<ArrayList<String>> points) {
    }

    @Override
    public void initialise() {
    }

    @Override
    public JPanel getPanel() {
        // The panel reads the settings through the project rather than this field, and its edits
        // mark the project changed.
        return new DeviceSettingsPanel(project);
    }

    @Override
    public void addENodeModuleEventListener(ENodeModuleEventListener listener) {
    }

    @Override
    public void removeENodeModuleEventListener(ENodeModuleEventListener listener) {
    }

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // Counterpart of saveToXMLElement: it reads back what that method wrote into the
        // "Settings" element.
        deviceSettings.loadFromXMLElement(element);
    }

    @Override
    public Element saveToXMLElement(Document document, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // createElement returns a node that is not yet in the tree; this method does not append
        // it.
        Element element = document.createElement("Settings");
        deviceSettings.saveToXMLElement(element);
        return element;
    }

    @Override
    public void informDataPointChange(boolean accepted, ENodeModuleEvent event) {
    }

    @Override
    public IENodeModuleGlobalSettings getDefaultModuleGlobalSettings() {
        return null;
    }

    @Override
    public void setModuleGlobalSettings(IENodeModuleGlobalSettings settings) {
    }

    @Override
    public void informENodeDesignerSettingsChanged(IENodeDesignerPlatformInformation edpSettings, boolean firstTime, boolean isLoading) {
    }

    @Override
    public boolean shouldRejectMultipleMappingsOfSingleDataPoint() {
        return false;
    }

    @Override
    public ArrayList<ENodeErrorMessage> generateConfigurationFiles(File configurationDirectory, IENodeDesignerPlatformInformation edpSettings) {
        // Returns null, not an empty list.
        return null;
    }
}
