/*
 * Holds the settings of one polled slave as plain mutable fields that start from defaults and
 * change only through the setters or a load. saveToXMLElement writes each field as a string
 * attribute on a given element, and loadFromXMLElement reads the same five attribute names back
 * into the same fields.
 */
package modbus;

import org.w3c.dom.Element;

/**
 * The settings of one slave device that the Modbus client polls. The IP address and port are used
 * only on Ethernet.
 */
public class ENodeModuleModbusServerInformation {

    private String description;
    private int slaveAddress = 1;
    private int responseTimeout = 1000;
    private String ethernetIp = "...";
    private int ethernetPort = 502;

    public ENodeModuleModbusServerInformation(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getSlaveAddress() {
        return slaveAddress;
    }

    /**
     * Any int is accepted here; the range 1..247 is kept only by the tab panel's spinner that
     * feeds this setter.
     */
    public void setSlaveAddress(int slaveAddress) {
        this.slaveAddress = slaveAddress;
    }

    /**
     * @return milliseconds
     */
    public int getResponseTimeout() {
        return responseTimeout;
    }

    public void setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    public String getEthernetIp() {
        return ethernetIp;
    }

    public void setEthernetIp(String ethernetIp) {
        this.ethernetIp = ethernetIp;
    }

    public int getEthernetPort() {
        return ethernetPort;
    }

    public void setEthernetPort(int ethernetPort) {
        this.ethernetPort = ethernetPort;
    }

    /**
     * Numbers are written with String.valueOf in decimal, the form Integer.parseInt reads back on
     * load, and the element is returned so a caller can append it in one expression.
     */
    public Element saveToXMLElement(Element element) {
        element.setAttribute("description", description);
        element.setAttribute("slaveAddress", String.valueOf(slaveAddress));
        element.setAttribute("responseTimeout", String.valueOf(responseTimeout));
        element.setAttribute("ethernetIp", ethernetIp);
        element.setAttribute("ethernetPort", String.valueOf(ethernetPort));
        return element;
    }

    /**
     * Every attribute that saveToXMLElement writes is required.
     */
    public void loadFromXMLElement(Element element) {
        // A missing attribute reads as an empty string, so the text fields become empty, while a
        // missing number makes parseInt throw NumberFormatException with the fields before it
        // already overwritten.
        description = element.getAttribute("description");
        slaveAddress = Integer.parseInt(element.getAttribute("slaveAddress"));
        responseTimeout = Integer.parseInt(element.getAttribute("responseTimeout"));
        ethernetIp = element.getAttribute("ethernetIp");
        ethernetPort = Integer.parseInt(element.getAttribute("ethernetPort"));
    }
}
