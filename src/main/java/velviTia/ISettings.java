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
public interface ISettings extends IPanelGenerator
{
    /**
     * Save own data to XMLElement.
     */
    public Element saveToXMLElement(Document doc, Element element, IENodeModuleConfigurer configurer);

    /**
     * Load own data from XMLElement.
     */
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer configurer);


    /**
     * Write out the protocol settings to an output stream (in form of byte array).
     */
    public void writeOut(LowestByteFirstOutputStream outputStream, IECCommon protocol) throws IOException;

    /**
     * Generate the configuration file cfg.ini.
     */
    public void generateCfgINI(IENodeDesignerPlatformInformation designerPlatformInformation, File outputDirectory, ENodeModuleIEC_101_104 moduleInstance, int temporaryID) throws IOException;

    /**
     * Row-level counterpart of generateCfgINI. It takes a single IEC101IEDInformation row and no
     * output directory, so where its output goes is left to the implementation. It may throw
     * IOException like the file-level method.
     */
    public void generateCfgINI_rowInfo(IENodeDesignerPlatformInformation designerPlatformInformation, ENodeModuleIEC_101_104 moduleInstance, IEC101IEDInformation rowInfoInstance, int temporaryID)throws IOException;

    /**
     * Add PropertyChangeListener.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);

}
