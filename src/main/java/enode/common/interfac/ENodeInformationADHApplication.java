/*
 * Holds one module's application record for the device: name, description, consumer and command
 * ports, class, ID within the class and LED. It writes these as XML attributes and reads them
 * back. The constructor starts both ports at the command port. Afterwards, only the name and
 * command port change through setters, while loadFromXMLElement replaces every field.
 */
package enode.common.interfac;

import org.w3c.dom.Element;

/**
 * The record of one module as an application of the device, written into its ACT file.
 */
public class ENodeInformationADHApplication {

    private String name;
    /**
     * There is no setter, so only loadFromXMLElement changes the description.
     */
    private String description = "";
    private int consumerPort;
    private int commandPort;
    private int applicationClass;
    private int applicationIDBinary;
    /**
     * Nothing but loadFromXMLElement sets LED, so a newly built record saves it as 0.
     */
    private int LED;

    /**
     * @param applicationClass the class of the module kind on the device
     * @param applicationIDBinary the number of the module within its class
     */
    public ENodeInformationADHApplication(String name, int commandPort, int applicationClass, int applicationIDBinary) {
        this.name = name;
        // The consumer port also starts at the command port. setCommandPort changes only the
        // command port, so a record built with 5020 and then set to 5040 saves consumerPort 5020
        // and commandPort 5040.
        this.consumerPort = commandPort;
        this.commandPort = commandPort;
        this.applicationClass = applicationClass;
        this.applicationIDBinary = applicationIDBinary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public int getConsumerPort() {
        return consumerPort;
    }

    public int getCommandPort() {
        return commandPort;
    }

    public void setCommandPort(int commandPort) {
        this.commandPort = commandPort;
    }

    public int getApplicationClass() {
        return applicationClass;
    }

    public int getApplicationIDBinary() {
        return applicationIDBinary;
    }

    public int getLED() {
        return LED;
    }

    public void saveToXMLElement(Element element) {
        element.setAttribute("name", name);
        element.setAttribute("description", description);
        element.setAttribute("consumerPort", String.valueOf(consumerPort));
        element.setAttribute("commandPort", String.valueOf(commandPort));
        element.setAttribute("applicationClass", String.valueOf(applicationClass));
        // applicationIDBinary is saved under the attribute name applicationID, the name that
        // loadFromXMLElement reads it by.
        element.setAttribute("applicationID", String.valueOf(applicationIDBinary));
        element.setAttribute("LED", String.valueOf(LED));
    }

    public void loadFromXMLElement(Element element) {
        name = element.getAttribute("name");
        description = element.getAttribute("description");
        // A missing or non-numeric attribute makes Integer.parseInt throw NumberFormatException.
        // Fields already read by then keep their new values.
        consumerPort = Integer.parseInt(element.getAttribute("consumerPort"));
        commandPort = Integer.parseInt(element.getAttribute("commandPort"));
        applicationClass = Integer.parseInt(element.getAttribute("applicationClass"));
        applicationIDBinary = Integer.parseInt(element.getAttribute("applicationID"));
        LED = Integer.parseInt(element.getAttribute("LED"));
    }
}
