package enode.common.comport;

import enode.common.icons.IconHandler;
import enode.common.interfac.IENodeModuleConfigurer;

import java.awt.Image;
import java.awt.Toolkit;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The common part of every port: its base name, its tree icon and the property change support
 * that the port panels bind to.
 */
public abstract class ENodeCommunicationPort implements IENodeCommunicationPort {

    protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final String baseName;
    private Image defaultImage;

    public ENodeCommunicationPort(String baseName) {
        this.baseName = baseName;
    }

    /**
     * @return the name given to the constructor, unchanged
     */
    @Override
    public String getBaseName() {
        return baseName;
    }

    /**
     * Sets the tree icon from an image file that lies beside IconHandler.
     */
    protected void setDefaultImages(String resourceName) {
        defaultImage = Toolkit.getDefaultToolkit().getImage(IconHandler.class.getResource(resourceName));
    }

    @Override
    public Image getDefaultImage() {
        return defaultImage;
    }

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        element.setAttribute("baseName", baseName);
        return element;
    }

    /**
     * The base name is fixed at construction, so nothing common is read back.
     */
    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
