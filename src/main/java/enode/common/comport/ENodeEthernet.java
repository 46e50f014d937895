/*
 * Keeps the IP address, subnet mask and default gateway of an Ethernet port. Each setter fires a
 * property change named by the matching PROP_ constant, and the same constants name the XML
 * attributes, so saving and loading map field to attribute one for one. isComplete tells whether
 * the address fields hold valid values.
 */
package enode.common.comport;

import enode.common.comport.GUI.ENodeEthernetDefaultPanel;
import enode.common.generic.ENodeHelper;
import enode.common.interfac.IENodeModuleConfigurer;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An Ethernet port of the device and its IP settings.
 */
public class ENodeEthernet extends ENodeCommunicationPort implements IENodeCommunicationPort {

    /**
     * These names are both property names and attribute names in saved files, so renaming one
     * changes the file format.
     */
    public final static String PROP_IPADDRESS = "ipAddress";
    public final static String PROP_SUBNETMASK = "subnetMask";
    public final static String PROP_DEFAULTGATEWAY = "defaultGateway";

    private String ipAddress = "";
    private String subnetMask = "255.255.255.0";
    private String defaultGateway = "";

    /**
     * A placeholder with no address; it is not complete.
     */
    public ENodeEthernet() {
        // The base name is fixed here for good, since the field behind it is final.
        this("?ETH?");
    }

    public ENodeEthernet(String baseName) {
        super(baseName);
        this.setDefaultImages("eNodeIconEthernet.png");
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        String oldIpAddress = this.ipAddress;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null,
        // so setting the same address again is silent.
        this.ipAddress = ipAddress;
        propertyChangeSupport.firePropertyChange(PROP_IPADDRESS, oldIpAddress, ipAddress);
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        String oldSubnetMask = this.subnetMask;
        this.subnetMask = subnetMask;
        propertyChangeSupport.firePropertyChange(PROP_SUBNETMASK, oldSubnetMask, subnetMask);
    }

    public String getDefaultGateway() {
        return defaultGateway;
    }

    public void setDefaultGateway(String defaultGateway) {
        String oldDefaultGateway = this.defaultGateway;
        this.defaultGateway = defaultGateway;
        propertyChangeSupport.firePropertyChange(PROP_DEFAULTGATEWAY, oldDefaultGateway, defaultGateway);
    }

    /**
     * The address and the mask must be valid; the gateway may be left empty.
     */
    public boolean isComplete() {
        // With a valid address and mask, an empty gateway is complete; any non-empty gateway must
        // itself be valid.
        return ENodeHelper.isValidIP(ipAddress) && ENodeHelper.isValidIP(subnetMask)
                && (defaultGateway.isEmpty() || ENodeHelper.isValidIP(defaultGateway));
    }

    @Override
    public JPanel getDefaultPanel() {
        return new ENodeEthernetDefaultPanel(this);
    }

    @Override
    public int getMaximumNumberOfChildren() {
        // No limit on the number of children.
        return Integer.MAX_VALUE;
    }

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // The superclass writes the base name attribute first.
        super.saveToXMLElement(document, element, eNodeModuleConfigurer);
        element.setAttribute(PROP_IPADDRESS, ipAddress);
        element.setAttribute(PROP_SUBNETMASK, subnetMask);
        element.setAttribute(PROP_DEFAULTGATEWAY, defaultGateway);
        return element;
    }

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        super.loadFromXMLElement(element, eNodeModuleConfigurer);
        // Loading goes through the setters so bound listeners hear the loaded values; by DOM
        // rules, a missing attribute reads as an empty string.
        setIpAddress(element.getAttribute(PROP_IPADDRESS));
        setSubnetMask(element.getAttribute(PROP_SUBNETMASK));
        setDefaultGateway(element.getAttribute(PROP_DEFAULTGATEWAY));
    }
}
