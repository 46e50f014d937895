package enode.common.interfac;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.error.ENodeErrorMessage;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventListener;
import enode.common.treenode.ENodeTreeNode;

import java.io.File;
import java.util.ArrayList;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A module of the device, as the designer drives it. The designer adds a module in this order:
 * construct it, set its global settings, register its application and call
 * informENodeDesignerSettingsChanged, put its tree node under the port and listen to it, then
 * initialise it.
 */
public interface IENodeModule {

    ENodeTreeNode getTreeNode();

    ENodeModuleInformation getENodeModuleInformation();

    /**
     * @return the points that this module offers to the others
     */
    ArrayList<AENodeDataPoint> getDataPoints();

    /**
     * Adds one row of text for each of this module's points.
     */
    void getAllPoints(ArrayList<ArrayList<String>> points);

    /**
     * Asks the user whatever the module must know before it can be edited.
     */
    void initialise();

    /**
     * @return the module's panel, or null while it is not initialised
     */
    JPanel getPanel();

    void addENodeModuleEventListener(ENodeModuleEventListener listener);

    void removeENodeModuleEventListener(ENodeModuleEventListener listener);

    /**
     * Reads back an element that saveToXMLElement made.
     */
    void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer);

    /**
     * @return a new element that holds the module's settings
     */
    Element saveToXMLElement(Document document, IENodeModuleConfigurer eNodeModuleConfigurer);

    /**
     * The designer's answer to a request that the module sent as an event.
     */
    void informDataPointChange(boolean accepted, ENodeModuleEvent event);

    IENodeModuleGlobalSettings getDefaultModuleGlobalSettings();

    void setModuleGlobalSettings(IENodeModuleGlobalSettings settings);

    void informENodeDesignerSettingsChanged(IENodeDesignerPlatformInformation edpSettings, boolean firstTime, boolean isLoading);

    /**
     * @return true when a point of another module may be referenced only once by this module
     */
    boolean shouldRejectMultipleMappingsOfSingleDataPoint();

    /**
     * @return true when the module can hold a reference to the real point, so that the point can
     * be mapped into it
     */
    default boolean acceptsReferenceTo(ENodeDataPoint point) {
        return false;
    }

    /**
     * @return the errors, or null on success
     */
    ArrayList<ENodeErrorMessage> generateConfigurationFiles(File configurationDirectory, IENodeDesignerPlatformInformation edpSettings);
}
