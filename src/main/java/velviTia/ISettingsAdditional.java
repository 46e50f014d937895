package velviTia;

import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interface for settings to be implemented by a particular module.
 */
public interface ISettingsAdditional extends IPanelGenerator
{
    /**
     * Save own data to XMLElement.
     * @param doc - document
     * @param element - DOM element
     * @param configurer - eNode module configurer
     * @return - modified element
     */
    public Element saveToXMLElement(Document doc, Element element, IENodeModuleConfigurer configurer);

    /**
     * Load own data from XMLElement.
     * @param element - DOM element
     * @param configurer - eNode module configurer
     */
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer configurer);


    /**
     * Write out the protocol settings to an output stream (in form of byte array).
     * @throws IOException if writing to the output stream fails
     */
    public void writeOut_PRM(LowestByteFirstOutputStream outputStream) throws IOException;

    /**
     * Writes to the same stream type as writeOut_PRM. Unlike ISettings.writeOut, neither method
     * receives the IECCommon protocol, so anything written must come from the implementation's own
     * state.
     */
    public void writeOut_ACT(LowestByteFirstOutputStream outputStream) throws IOException;

    /**
     * Generate the configuration file cfg.ini.
     * @param outputDirectory directory where to save generated file into
     */
    public void generateCfgINI(IENodeDesignerPlatformInformation designerPlatformInformation, File outputDirectory, ENodeModuleIEC_101_104 moduleInstance, int temporaryID) throws IOException;

    /**
     * Add PropertyChangeListener.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

}
