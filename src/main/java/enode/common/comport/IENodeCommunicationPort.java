package enode.common.comport;

import enode.common.interfac.IENodeModuleConfigurer;

import java.awt.Image;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A port of the device that modules can be placed under.
 */
public interface IENodeCommunicationPort {

    /**
     * @return a new panel that edits this port
     */
    JPanel getDefaultPanel();

    /**
     * @return how many modules may be placed under this port; Integer.MAX_VALUE means no limit
     */
    int getMaximumNumberOfChildren();

    String getBaseName();

    Image getDefaultImage();

    Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer);

    void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer);
}
