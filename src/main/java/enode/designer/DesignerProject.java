package enode.designer;

import enode.common.comport.ENodeEthernet;
import enode.common.comport.ENodeSerial;
import enode.common.comport.IENodeCommunicationPort;
import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;
import enode.common.datapoint.ENodeDataPointExchangeType;
import enode.common.datapoint.ENodeDataPointReference;
import enode.common.datapoint.IENodeDataPointIdentifier;
import enode.common.error.ENodeErrorMessage;
import enode.common.error.ENodeRuntimeException;
import enode.common.events.ENodeModuleDataPointAddMappingEvent;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENode;
import enode.common.generic.XMLHelper;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.ENodeInformationADHApplication;
import enode.common.interfac.ENodeModuleInformation;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.interfac.IENodeModuleGlobalSettings;
import enode.common.treenode.ENodeTreeNode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One project: a device, its ports and their modules, kept as the tree that the designer shows.
 * It is the platform the modules ask for their device and application, the configurer that saves
 * and loads their points, and the listener of all their events. It keeps the real points of every
 * module.
 */
public class DesignerProject implements IENodeDesignerPlatformInformation, IENodeModuleConfigurer {

    /**
     * The module classes offered under a port, in menu order. A module's application class is its
     * place in this list plus one.
     */
    public static final List<String> MODULE_CLASSES = Arrays.asList("dnp3.ENodeModuleDNP3", "velviTia.ENodeModuleIEC_101_104", "modbus.ENodeModuleModbus");

    private static final HashMap<String, ENodeModuleInformation> MODULE_INFORMATIONS = new HashMap<>();

    private final DeviceModule device = new DeviceModule(this);
    private final DefaultTreeModel treeModel = new DefaultTreeModel(device.getTreeNode());
    private final HashMap<String, IENodeModuleGlobalSettings> globalSettings = new HashMap<>();
    private final HashMap<IENodeModule, ENodeInformationADHApplication> applications = new HashMap<>();
    private final LinkedHashSet<ENodeDataPoint> realPoints = new LinkedHashSet<>();
    private final ENodeModuleEventListener moduleEventListener = this::moduleEventOccurred;
    private File file;
    private boolean changed;

    /**
     * While a project is read: the modules in file order, the references still to be linked and
     * the point numbers they name.
     */
    private final ArrayList<IENodeModule> loadedModules = new ArrayList<>();
    private final HashMap<ENodeDataPointReference, String[]> unlinkedReferences = new HashMap<>();

    public DeviceModule getDevice() {
        return device;
    }

    public ENodeDeviceSettings getDeviceSettings() {
        return device.getDeviceSettings();
    }

    public DefaultTreeModel getTreeModel() {
        return treeModel;
    }

    /**
     * @return the file the project was last saved to or read from, or null
     */
    public File getFile() {
        return file;
    }

    /**
     * @return true when the project changed since it was last saved or read
     */
    public boolean isChanged() {
        return changed;
    }

    public void setChanged() {
        changed = true;
    }

    // Ports

    public ENodeTreeNode addSerialPort() {
        int number = getUnusedPortNumber("COM");
        return addPort(new ENodeSerial("COM" + number, Arrays.asList(ENodeSerial.CommunicationType.values()), number));
    }

    public ENodeTreeNode addEthernetPort() {
        return addPort(new ENodeEthernet("LAN" + getUnusedPortNumber("LAN")));
    }

    private ENodeTreeNode addPort(IENodeCommunicationPort port) {
        ENodeTreeNode portNode = new ENodeTreeNode(port.getBaseName(), port.getDefaultImage(), port);
        treeModel.insertNodeInto(portNode, device.getTreeNode(), device.getTreeNode().getChildCount());
        changed = true;
        return portNode;
    }

    /**
     * @return the lowest number from 1 up that no port named prefix + number has
     */
    private int getUnusedPortNumber(String prefix) {
        int number = 1;
        while (findPortNode(prefix + number) != null) {
            number++;
        }
        return number;
    }

    private ENodeTreeNode findPortNode(String baseName) {
        for (ENodeTreeNode portNode : getPortNodes()) {
            if (portNode.getBaseName().equals(baseName)) {
                return portNode;
            }
        }
        return null;
    }

    public ArrayList<ENodeTreeNode> getPortNodes() {
        ArrayList<ENodeTreeNode> portNodes = new ArrayList<>();
        Enumeration<TreeNode> children = device.getTreeNode().children();
        while (children.hasMoreElements()) {
            portNodes.add((ENodeTreeNode) children.nextElement());
        }
        return portNodes;
    }

    // Modules

    /**
     * @return the modules under the device, in preorder of the tree
     */
    public ArrayList<IENodeModule> getModules() {
        ArrayList<IENodeModule> modules = new ArrayList<>();
        Enumeration<TreeNode> nodes = device.getTreeNode().preorderEnumeration();
        while (nodes.hasMoreElements()) {
            ENodeTreeNode node = (ENodeTreeNode) nodes.nextElement();
            if (node.isModule() && node.getENodeModule() != device) {
                modules.add(node.getENodeModule());
            }
        }
        return modules;
    }

    /**
     * @return the module classes that may be added under the port, in menu order
     */
    public ArrayList<String> getAddableModuleClasses(ENodeTreeNode portNode) {
        ArrayList<String> moduleClasses = new ArrayList<>();
        IENodeCommunicationPort port = portNode.getENodeCommunicationPort();
        if (portNode.getChildCount() < port.getMaximumNumberOfChildren()) {
            for (String moduleClass : MODULE_CLASSES) {
                if (getModuleInformation(moduleClass).isValidPortTypeParent(port)) {
                    moduleClasses.add(moduleClass);
                }
            }
        }
        return moduleClasses;
    }

    /**
     * @return the information of a module class, taken from one instance made for it
     */
    public static ENodeModuleInformation getModuleInformation(String moduleClass) {
        return MODULE_INFORMATIONS.computeIfAbsent(moduleClass, key -> newModule(key).getENodeModuleInformation());
    }

    private static IENodeModule newModule(String moduleClass) {
        try {
            return (IENodeModule) Class.forName(moduleClass).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Unknown module class " + moduleClass, ex);
        }
    }

    /**
     * Adds a new module of the class under the port. The window initialises it, which lets it ask
     * the user what it needs, when it is first shown.
     */
    public IENodeModule addModule(ENodeTreeNode portNode, String moduleClass) {
        IENodeModule module = newModule(moduleClass);
        attachModule(module, portNode, false);
        changed = true;
        return module;
    }

    /**
     * Joins a new module to the project, in the order its preconditions ask: global settings,
     * application, designer settings, tree node and listeners.
     */
    private void attachModule(IENodeModule module, ENodeTreeNode portNode, boolean isLoading) {
        String moduleClass = module.getClass().getName();
        module.setModuleGlobalSettings(globalSettings.computeIfAbsent(moduleClass, key -> module.getDefaultModuleGlobalSettings()));
        int applicationClass = MODULE_CLASSES.indexOf(moduleClass) + 1;
        int applicationID = 1;
        for (IENodeModule other : getModules()) {
            if (getENodeInformationADHApplication(other).getApplicationClass() == applicationClass) {
                applicationID = Math.max(applicationID, getENodeInformationADHApplication(other).getApplicationIDBinary() + 1);
            }
        }
        ENodeModuleInformation information = module.getENodeModuleInformation();
        applications.put(module, new ENodeInformationADHApplication(information.getMenuName(), information.getCommandPort(), applicationClass, applicationID));
        module.informENodeDesignerSettingsChanged(this, true, isLoading);
        treeModel.insertNodeInto(module.getTreeNode(), portNode, portNode.getChildCount());
        module.addENodeModuleEventListener(moduleEventListener);
        module.getTreeNode().addENodeModuleEventListener(moduleEventListener);
    }

    /**
     * Removes a port with its modules, or a module. The real points of a removed module are
     * dropped, and so are the references to them.
     */
    public void remove(ENodeTreeNode node) {
        Enumeration<TreeNode> nodes = node.postorderEnumeration();
        while (nodes.hasMoreElements()) {
            ENodeTreeNode removedNode = (ENodeTreeNode) nodes.nextElement();
            if (removedNode.isModule()) {
                detachModule(removedNode.getENodeModule());
            }
        }
        treeModel.removeNodeFromParent(node);
        changed = true;
    }

    private void detachModule(IENodeModule module) {
        module.removeENodeModuleEventListener(moduleEventListener);
        module.getTreeNode().removeENodeModuleEventListener(moduleEventListener);
        for (ENodeDataPoint point : getRealPoints()) {
            if (point.getOwnerModule() == module) {
                removeRealPoint(point);
            }
            for (ENodeDataPointReference reference : new ArrayList<>(point.getMappedList())) {
                if (reference.getOwnerModule() == module) {
                    reference.setReference(null);
                }
            }
        }
        applications.remove(module);
        getDeviceSettings().getTimeSyncSources().remove(module);
    }

    // Module events

    private void moduleEventOccurred(ENodeModuleEvent event) {
        switch (event.getEventType()) {
            case TREE_UPDATE:
                ENodeTreeNode node = (event.getSource() instanceof ENodeTreeNode) ? (ENodeTreeNode) event.getSource() : ((IENodeModule) event.getSource()).getTreeNode();
                treeModel.nodeChanged(node);
                break;
            case DATA_POINT_CHANGE:
                changeDataPoints((IENodeModule) event.getSource(), event);
                break;
            case DATA_POINT_ADD_MAPPING:
                addMapping((IENodeModule) event.getSource(), (ENodeModuleDataPointAddMappingEvent) event);
                break;
            default:
                changed = true;
                break;
        }
    }

    /**
     * Keeps the module's new real points and forgets its removed points, then tells it so. A
     * removed reference of another module, as when a mapped point is about to change its kind,
     * goes from that module too.
     */
    @SuppressWarnings("unchecked")
    private void changeDataPoints(IENodeModule module, ENodeModuleEvent event) {
        for (ENodeDataPoint point : (ArrayList<ENodeDataPoint>) event.getAdditionalObjects()[0]) {
            addRealPoint(point, getUnusedPointNumber(module));
        }
        for (AENodeDataPoint point : (ArrayList<AENodeDataPoint>) event.getAdditionalObjects()[1]) {
            if (point.isRealPoint()) {
                removeRealPoint(point.asRealPoint());
            } else if (point.getOwnerModule() == module) {
                point.asReference().setReference(null);
            } else {
                removeReference(point.asReference());
            }
        }
        changed = true;
        module.informDataPointChange(true, event);
    }

    /**
     * A pull asks for references to points of other modules that its function accepts; a push
     * offers one of the module's points to the modules that accept it. The user chooses, and the
     * module that gets the references is told.
     */
    private void addMapping(IENodeModule module, ENodeModuleDataPointAddMappingEvent event) {
        if (event.getDataPoint() == null) {
            ArrayList<ENodeDataPoint> candidates = new ArrayList<>();
            for (ENodeDataPoint point : getRealPoints()) {
                if (point.getOwnerModule() != module && event.getAcceptableDataPoints().apply(point)
                        && !(module.shouldRejectMultipleMappingsOfSingleDataPoint() && isReferencedBy(point, module))) {
                    candidates.add(point);
                }
            }
            List<ENodeDataPoint> chosen = ChoiceDialog.choose("Add reference", candidates, DesignerProject::getPointText, true);
            for (ENodeDataPoint point : chosen) {
                event.getReferences().add(new ENodeDataPointReference(module, point));
            }
            changed |= !chosen.isEmpty();
            module.informDataPointChange(!chosen.isEmpty(), event);
        } else {
            ENodeDataPoint point = event.getDataPoint().asRealPoint();
            ArrayList<IENodeModule> candidates = new ArrayList<>();
            for (IENodeModule target : getModules()) {
                if (target != module && target.acceptsReferenceTo(point)
                        && !(target.shouldRejectMultipleMappingsOfSingleDataPoint() && isReferencedBy(point, target))) {
                    candidates.add(target);
                }
            }
            List<IENodeModule> chosen = ChoiceDialog.choose("Map selected point", candidates, target -> target.getTreeNode().getTreeLocationStringConcise(), false);
            if (!chosen.isEmpty()) {
                event.getReferences().add(new ENodeDataPointReference(chosen.get(0), point));
                changed = true;
                chosen.get(0).informDataPointChange(true, event);
            }
        }
    }

    private static boolean isReferencedBy(ENodeDataPoint point, IENodeModule module) {
        return point.getMappedList().stream().anyMatch(reference -> reference.getOwnerModule() == module);
    }

    /**
     * @return the owner's location, tag, description and data type of a point
     */
    public static String getPointText(ENodeDataPoint point) {
        return point.getOwnerModule().getTreeNode().getTreeLocationStringConcise() + " | " + point.getTagName()
                + " | " + point.getDescription() + " | " + point.getDataType();
    }

    // Real points

    /**
     * @return the real points of every module: those the designer keeps and those the modules
     * offer
     */
    public ArrayList<ENodeDataPoint> getRealPoints() {
        LinkedHashSet<ENodeDataPoint> points = new LinkedHashSet<>(realPoints);
        for (IENodeModule module : getModules()) {
            for (AENodeDataPoint point : module.getDataPoints()) {
                if (point.isRealPoint()) {
                    points.add(point.asRealPoint());
                }
            }
        }
        return new ArrayList<>(points);
    }

    private void addRealPoint(ENodeDataPoint point, int number) {
        point.setID(new DataPointIdentifier(point, number));
        realPoints.add(point);
    }

    /**
     * Forgets the point and has the modules that reference it remove those references.
     */
    private void removeRealPoint(ENodeDataPoint point) {
        realPoints.remove(point);
        for (ENodeDataPointReference reference : new ArrayList<>(point.getMappedList())) {
            removeReference(reference);
        }
    }

    /**
     * Unlinks the reference and has the module that holds it remove it.
     */
    private void removeReference(ENodeDataPointReference reference) {
        reference.setReference(null);
        reference.getOwnerModule().informDataPointChange(true, new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, this,
                new Object[]{new ArrayList<ENodeDataPoint>(), new ArrayList<AENodeDataPoint>(Arrays.asList(reference))}));
    }

    private int getUnusedPointNumber(IENodeModule module) {
        int number = 1;
        for (ENodeDataPoint point : realPoints) {
            if (point.getOwnerModule() == module) {
                number = Math.max(number, point.getID().getMappingObjectNumber() + 1);
            }
        }
        return number;
    }

    /**
     * A real point's place on the device. The device ID and the owner's application class are
     * read when asked, so later changes to them count.
     */
    private class DataPointIdentifier implements IENodeDataPointIdentifier {

        private final ENodeDataPoint point;
        private final int mappingObjectNumber;

        DataPointIdentifier(ENodeDataPoint point, int mappingObjectNumber) {
            this.point = point;
            this.mappingObjectNumber = mappingObjectNumber;
        }

        @Override
        public int getDeviceID() {
            return getDeviceSettings().getDeviceID();
        }

        @Override
        public int getObjectClass() {
            return getENodeInformationADHApplication(point.getOwnerModule()).getApplicationClass();
        }

        @Override
        public int getMappingObjectNumber() {
            return mappingObjectNumber;
        }
    }

    /**
     * @return one row for each point of every module, headed by the module's location
     */
    public ArrayList<ArrayList<String>> getAllPoints() {
        ArrayList<ArrayList<String>> allPoints = new ArrayList<>();
        for (IENodeModule module : getModules()) {
            ArrayList<ArrayList<String>> points = new ArrayList<>();
            module.getAllPoints(points);
            for (ArrayList<String> point : points) {
                point.add(0, module.getTreeNode().getTreeLocationStringConcise());
                allPoints.add(point);
            }
        }
        return allPoints;
    }

    // Platform

    @Override
    public ENodeDeviceSettings getENodeDeviceSettings(IENodeModule module) {
        return getDeviceSettings();
    }

    @Override
    public ENodeInformationADHApplication getENodeInformationADHApplication(IENodeModule module) {
        return applications.get(module);
    }

    /**
     * @return the modules that may set the device's clock
     */
    public ArrayList<IENodeModule> getTimeSyncCandidates() {
        ArrayList<IENodeModule> candidates = new ArrayList<>();
        for (IENodeModule module : getModules()) {
            if (module.getENodeModuleInformation().canActAsTimeSync()) {
                candidates.add(module);
            }
        }
        return candidates;
    }

    // Generation

    /**
     * Writes the configuration files of every module, in preorder, into the device's
     * configuration directory, after emptying its BIN and CFG directories.
     *
     * @return the errors, each headed by its module's location; empty when all went well
     */
    public ArrayList<String> generateConfigurationFiles() {
        File configurationDirectory = ENode.getLocalDeviceConfigurationDirectory(device, getDeviceSettings());
        for (String directoryName : new String[]{"BIN", "CFG"}) {
            File[] files = new File(configurationDirectory, directoryName).listFiles();
            for (File oldFile : (files == null) ? new File[0] : files) {
                oldFile.delete();
            }
        }
        ArrayList<String> errors = new ArrayList<>();
        for (IENodeModule module : getModules()) {
            String location = module.getTreeNode().getTreeLocationStringConcise() + ": ";
            try {
                ArrayList<ENodeErrorMessage> moduleErrors = module.generateConfigurationFiles(configurationDirectory, this);
                if (moduleErrors != null) {
                    for (ENodeErrorMessage error : moduleErrors) {
                        errors.add(location + error.getMessage());
                    }
                }
            } catch (ENodeRuntimeException ex) {
                errors.add(location + ex.getMessage());
            } catch (RuntimeException ex) {
                errors.add(location + ex);
            }
        }
        return errors;
    }

    // Project file

    /**
     * Writes the project as XML: the device with its settings and time sync sources, its ports
     * and, in each port, its modules with their tree names, applications and own elements.
     */
    public void save(File file) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element eProject = (Element) document.appendChild(document.createElement("ENodeProject"));
        Element eDevice = (Element) eProject.appendChild(document.createElement("Device"));
        eDevice.appendChild(device.saveToXMLElement(document, this));
        ArrayList<IENodeModule> modules = getModules();
        for (IENodeModule timeSyncSource : getDeviceSettings().getTimeSyncSources()) {
            Element eTimeSyncSource = (Element) eDevice.appendChild(document.createElement("TimeSyncSource"));
            eTimeSyncSource.setAttribute("module", String.valueOf(modules.indexOf(timeSyncSource)));
        }
        for (ENodeTreeNode portNode : getPortNodes()) {
            IENodeCommunicationPort port = portNode.getENodeCommunicationPort();
            Element ePort = (Element) eDevice.appendChild(document.createElement((port instanceof ENodeSerial) ? "Serial" : "Ethernet"));
            port.saveToXMLElement(document, ePort, this);
            Enumeration<TreeNode> moduleNodes = portNode.children();
            while (moduleNodes.hasMoreElements()) {
                IENodeModule module = ((ENodeTreeNode) moduleNodes.nextElement()).getENodeModule();
                Element eModule = (Element) ePort.appendChild(document.createElement("Module"));
                eModule.setAttribute("class", module.getClass().getName());
                eModule.setAttribute("customName", module.getTreeNode().getCustomName());
                getENodeInformationADHApplication(module).saveToXMLElement((Element) eModule.appendChild(document.createElement("Application")));
                eModule.appendChild(module.saveToXMLElement(document, this));
            }
        }
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(document), new StreamResult(file));
        this.file = file;
        changed = false;
    }

    /**
     * Reads a project that save wrote. References are linked to their real points once every
     * module is read, so they may name modules that come later in the file.
     */
    public static DesignerProject load(File file) throws Exception {
        DesignerProject project = new DesignerProject();
        Element eDevice = XMLHelper.getChildByTagName(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement(), "Device");
        project.device.loadFromXMLElement(XMLHelper.getChildByTagName(eDevice, "Settings"), project);
        for (Element ePort : XMLHelper.getElementChildren(eDevice)) {
            IENodeCommunicationPort port;
            if (ePort.getTagName().equals("Serial")) {
                port = new ENodeSerial(ePort.getAttribute("baseName"), Arrays.asList(ENodeSerial.CommunicationType.values()), 0);
            } else if (ePort.getTagName().equals("Ethernet")) {
                port = new ENodeEthernet(ePort.getAttribute("baseName"));
            } else {
                continue;
            }
            port.loadFromXMLElement(ePort, project);
            ENodeTreeNode portNode = project.addPort(port);
            for (Element eModule : XMLHelper.getElementChildren(ePort)) {
                if (eModule.getTagName().equals("Module")) {
                    project.loadModule(eModule, portNode);
                }
            }
        }
        for (Element eTimeSyncSource : XMLHelper.getElementChildren(eDevice)) {
            if (eTimeSyncSource.getTagName().equals("TimeSyncSource")) {
                project.getDeviceSettings().getTimeSyncSources().add(project.loadedModules.get(Integer.parseInt(eTimeSyncSource.getAttribute("module"))));
            }
        }
        project.unlinkedReferences.forEach((reference, target) -> {
            IENodeModule owner = project.loadedModules.get(Integer.parseInt(target[0]));
            for (ENodeDataPoint point : project.realPoints) {
                if (point.getOwnerModule() == owner && point.getID().getMappingObjectNumber() == Integer.parseInt(target[1])) {
                    reference.setReference(point);
                }
            }
        });
        project.unlinkedReferences.clear();
        project.file = file;
        project.changed = false;
        return project;
    }

    private void loadModule(Element eModule, ENodeTreeNode portNode) {
        IENodeModule module = newModule(eModule.getAttribute("class"));
        loadedModules.add(module);
        attachModule(module, portNode, true);
        getENodeInformationADHApplication(module).loadFromXMLElement(XMLHelper.getChildByTagName(eModule, "Application"));
        module.loadFromXMLElement(XMLHelper.getElementChildren(eModule).get(1), this);
        module.getTreeNode().setCustomName(eModule.getAttribute("customName"));
        treeModel.nodeChanged(module.getTreeNode());
    }

    /**
     * A real point keeps its number and fields; a reference names the module and the number of
     * its real point. An unlinked reference leaves the element empty.
     */
    @Override
    public void saveDataPoint(AENodeDataPoint dataPoint, Document document, Element element) {
        if (dataPoint.isRealPoint()) {
            ENodeDataPoint point = dataPoint.asRealPoint();
            element.setAttribute("number", String.valueOf(point.getID().getMappingObjectNumber()));
            element.setAttribute("tagName", point.getTagName());
            element.setAttribute("description", point.getDescription());
            element.setAttribute("exchangeType", point.getExchangeType().name());
            element.setAttribute("dataType", (point.getDataType() == null) ? "" : point.getDataType().name());
            element.setAttribute("range", (point.getRange() == null) ? "" : String.valueOf(point.getRange()));
            element.setAttribute("functionType", String.valueOf(point.getFunctionType()));
        } else if (dataPoint.asReference().getReference() != null) {
            ENodeDataPoint point = dataPoint.asReference().getReference();
            element.setAttribute("module", String.valueOf(getModules().indexOf(point.getOwnerModule())));
            element.setAttribute("number", String.valueOf(point.getID().getMappingObjectNumber()));
        }
    }

    @Override
    public AENodeDataPoint loadDataPointSkeleton(Element element, IENodeModule ownerModule) {
        if (element.hasAttribute("module")) {
            ENodeDataPointReference reference = new ENodeDataPointReference(ownerModule, null);
            unlinkedReferences.put(reference, new String[]{element.getAttribute("module"), element.getAttribute("number")});
            return reference;
        }
        ENodeDataPoint point = new ENodeDataPoint(ownerModule, element.getAttribute("tagName"),
                ENodeDataPointExchangeType.valueOf(element.getAttribute("exchangeType")),
                element.getAttribute("dataType").isEmpty() ? null : ENodeDataPointDataType.valueOf(element.getAttribute("dataType")),
                element.getAttribute("range").isEmpty() ? null : Integer.valueOf(element.getAttribute("range")),
                Integer.parseInt(element.getAttribute("functionType")));
        point.setDescription(element.getAttribute("description"));
        addRealPoint(point, Integer.parseInt(element.getAttribute("number")));
        return point;
    }
}
