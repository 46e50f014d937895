/*
 * Models one configurable serial port: its line settings (baud rate, data bits, stop bits, parity,
 * flow control), its physical options (communication type, receiver termination, pull resistor)
 * and, for each one, the list of values a user may pick from. Every setter fires a property change
 * on the inherited propertyChangeSupport. Each setter for an allowed-values list also moves the
 * current value to the list's first entry when the new list lacks it. Choosing plain RS485 narrows
 * the flow control list, so a chain of setters can run from one call. The port is written to and
 * read from a DOM element: allowed lists first, then the chosen values as attributes, then an
 * "Advanced" child holding the serial communication settings.
 */
package enode.common.comport;

import enode.common.comport.GUI.ENodeSerialDefaultPanel;
import enode.common.generic.ENodeLocaliser;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModuleConfigurer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds on ENodeCommunicationPort for its name, images, XML base data and the
 * propertyChangeSupport that every setter here fires on.
 */
public class ENodeSerial extends ENodeCommunicationPort implements IENodeCommunicationPort {

    //Attributes - should never be null
    private int portBinaryValue;
    /**
     * 9600 is also the value loadFromXMLElement falls back to when a stored baud rate is not in
     * the loaded list.
     */
    private int baudRate = 9600;
    private int dataBits = 8;
    private int stopBits = 1;
    private Parity parity = Parity.NONE;
    private FlowControl flowControl = FlowControl.NONE;
    /**
     * Stays null only until the constructor's call to setAvailableCommunicationTypes, which finds
     * null missing from the list and selects its first entry.
     */
    private CommunicationType communicationType;
    /**
     * Set to true only by loadFromXMLElement when it replaces a stored baud rate, and no code here
     * sets it back to false.
     */
    private boolean isBaudRateDefault;
    private ENodeSerialCommunicationSettings serialCommunicationSettings = new ENodeSerialCommunicationSettings();
    private ReceiverTermResistor receiverTermResistor = ReceiverTermResistor.OFF;
    private PullResistor pullResistor = PullResistor.ONE_K;

    //Available attributes - should never be null
    private ArrayList<Integer> availableBaudRates = new ArrayList<Integer>(Arrays.asList(1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200, 230400, 460800, 921600));
    private ArrayList<Integer> availableDataBits = new ArrayList<Integer>(Arrays.asList(7, 8));
    private ArrayList<Integer> availableStopBits = new ArrayList<Integer>(Arrays.asList(1, 2));
    private ArrayList<Parity> availableParities = new ArrayList<Parity>(Arrays.asList(Parity.values()));
    /**
     * Left null by the field initialiser and filled in by the constructor, so that it exists
     * before the communication type is chosen.
     */
    private ArrayList<FlowControl> availableFlowControl;
    private ArrayList<CommunicationType> availableCommunicationTypes;
    private ArrayList<ReceiverTermResistor> availableReceiverTermResistor = new ArrayList<ReceiverTermResistor>(Arrays.asList(ReceiverTermResistor.values()));
    private ArrayList<PullResistor> availablePullResistor = new ArrayList<PullResistor>(Arrays.asList(PullResistor.values()));

    /**
     * Property names passed to firePropertyChange, so listeners can tell which setting changed.
     */
    public final static String PROP_BAUDRATE = "baudRate";
    public final static String PROP_AVAILABLEBAUDRATES = "availableBaudRates";
    public final static String PROP_DATABITS = "dataBits";
    public final static String PROP_FLOWCONTROL = "flowControl";
    public final static String PROP_STOPBITS = "stopBits";
    public final static String PROP_PARITY = "parity";
    public final static String PROP_COMMUNICATIONTYPE = "communicationType";
    public final static String PROP_AVAILABLEFLOWCONTROL = "availableFlowControl";
    public final static String PROP_AVAILABLEPARITIES = "availableParities";
    public final static String PROP_AVAILABLEDATABITS = "availableDataBits";
    public final static String PROP_AVAILABLESTOPBITS = "availableStopBits";
    public final static String PROP_AVAILABLECOMMUNICATIONTYPES = "availableCommunicationTypes";
    public final static String PROP_SERIALCOMMUNICATIONSETTINGS = "serialCommunicationSettings";
    public final static String PROP_RECEIVERTERMRESISTOR = "receiverTermResistor";
    public final static String PROP_AVAILABLERECEIVERTERMRESISTOR = "availableReceiverTermResistor";
    public final static String PROP_PULLRESISTOR = "pullResistor";
    public final static String PROP_AVAILABLEPULLRESISTOR = "availablePullResistor";

    /**
     * Each constant carries a small integer, read through defaultBinaryValue; NONE, ODD and EVEN
     * map to 0, 1 and 2.
     */
    public enum Parity {

        NONE(0),
        ODD(1),
        EVEN(2);
        int value;

        private Parity(int value) {
            this.value = value;
        }

        public int defaultBinaryValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // The display text comes from the localised interface bundle, and
            // ResourceBundle.getString throws MissingResourceException when a key is absent. Saved
            // files use name() instead, so they stay the same whatever the language.
            ResourceBundle eNodeInterfaceBundle = ENodeLocaliser.getInterfaceBundle();
            switch (this) {
                case NONE:
                    return eNodeInterfaceBundle.getString("ParityNONE");
                case ODD:
                    return eNodeInterfaceBundle.getString("ParityODD");
                case EVEN:
                    return eNodeInterfaceBundle.getString("ParityEVEN");
                // No current constant reaches this branch; it returns the raw constant name for
                // any constant added later without a bundle key.
                default:
                    return this.name();
            }
        }
    }

    public enum FlowControl {

        NONE(0),
        XON_XOFF(1),
        HARDWARE(2);
        int value;

        private FlowControl(int value) {
            this.value = value;
        }

        public int defaultBinaryValue() {
            return this.value;
        }

        @Override
        public String toString() {
            ResourceBundle eNodeInterfaceBundle = ENodeLocaliser.getInterfaceBundle();
            switch (this) {
                case NONE:
                    return eNodeInterfaceBundle.getString("FlowControlNONE");
                case XON_XOFF:
                    return eNodeInterfaceBundle.getString("FlowControlXON_XOFF");
                case HARDWARE:
                    return eNodeInterfaceBundle.getString("FlowControlHARDWARE");
                default:
                    return this.name();
            }
        }
    }

    /**
     * Unlike the other enums, this one keeps the default Enum toString, so the constant name is
     * what shows wherever it is turned into text.
     */
    public enum CommunicationType {

        RS232(0),
        RS422(1),
    	RS485(2),
        RS485_4WIRE(3);
        int value;

        private CommunicationType(int value) {
            this.value = value;
        }

        public int defaultBinaryValue() {
            return this.value;
        }

        /**
         * Gives the same number as defaultBinaryValue, for example 2 for RS485.
         */
        public int getConfigurationFileValue() {
            return this.value;
        }
    }

    public enum ReceiverTermResistor {

        OFF(0),
        ON(1);
        int value;

        private ReceiverTermResistor(int value) {
            this.value = value;
        }

        public int defaultBinaryValue() {
            return this.value;
        }
    }

    public enum PullResistor {

    	/**
    	 * Shown in the interface as resistances with the ohm sign, "1kΩ" and "100kΩ", through the
    	 * toString below.
    	 */
    	ONE_K(0),
        ONE_Hundred_K(1);
        int value;

        private PullResistor(int value) {
            this.value = value;
        }

        public int defaultBinaryValue() {
            return this.value;
        }

        @Override
        public String toString() {
            switch (this) {
                case ONE_K:
                    return "1k\u03a9";
                case ONE_Hundred_K:
                    return "100k\u03a9";
                default:
                    return this.name();
            }
        }
    }

    public ENodeSerial() {
        // Offers every communication type and uses -1 as the port binary value; with RS232 first
        // in the list, RS232 becomes the selected type.
        this("?SER?", new ArrayList(Arrays.asList(CommunicationType.values())), -1);
    }

    public ENodeSerial(String baseName, CommunicationType availableCommunicationType, int portBinaryValue) {
        // Wraps the single type in a one-element list, so that type is the only choice and the
        // constructor selects it.
        this(baseName, Arrays.asList(availableCommunicationType), portBinaryValue);
    }

    public ENodeSerial(String baseName, Collection<CommunicationType> availableCommunicationTypes, int portBinaryValue) {
        // The superclass receives the base name before any setter runs, because the setters fire
        // through its propertyChangeSupport.
        super(baseName);
        // Available flow control is set before the communication types on purpose. Choosing the
        // first type narrows flow control when that type is RS485, and a later call here would
        // widen the list again.
        this.setAvailableFlowControl(new ArrayList<FlowControl>(Arrays.asList(FlowControl.values())));
        this.setAvailableCommunicationTypes(new ArrayList<CommunicationType>(availableCommunicationTypes));
        // Stored as given and written to XML as a plain number; no range is checked here.
        this.portBinaryValue = portBinaryValue;
        this.setDefaultImages("eNodeIconSerial.png");
    }

    public int getPortBinaryValue() {
        return portBinaryValue;
    }

    public void setPortBinaryValue(int portBinaryValue) {
        this.portBinaryValue = portBinaryValue;
    }

    //Available Getters and Setters
    /**
     * @return the availableBaudRates
     */
    public ArrayList<Integer> getAvailableBaudRates() {
        return availableBaudRates;
    }

    /**
     * @param availableBaudRates the availableBaudRates to set
     */
    public void setAvailableBaudRates(ArrayList<Integer> availableBaudRates) {
        // The current baud rate is kept when the new list holds it. Otherwise it moves to the
        // first entry, so the list must not be empty in that case, or get(0) throws
        // IndexOutOfBoundsException.
        ArrayList<Integer> oldAvailableBaudRates = this.availableBaudRates;
        this.availableBaudRates = availableBaudRates;
        if (!this.availableBaudRates.contains(this.baudRate)) {
            // Runs before the list event fires, so a listener of PROP_AVAILABLEBAUDRATES already
            // sees a baud rate that belongs to the new list.
            this.setBaudRate(this.availableBaudRates.get(0));
        }
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLEBAUDRATES, oldAvailableBaudRates, availableBaudRates);
    }

    //Property Getters and Setters
    /**
     * @return the baudRate
     */
    public int getBaudRate() {
        return baudRate;
    }

    /**
     * @param baudRate the baudRate to set
     */
    public void setBaudRate(int baudRate) {
        // No check against availableBaudRates is made here; any int is stored and announced.
        int oldBaudRate = this.baudRate;
        this.baudRate = baudRate;
        propertyChangeSupport.firePropertyChange(PROP_BAUDRATE, oldBaudRate, baudRate);
    }

    @Override
    public JPanel getDefaultPanel() {
        // A new panel is built on each call and is handed this port, presumably to show and edit
        // its settings.
        return new ENodeSerialDefaultPanel(this);
    }

    @Override
    public int getMaximumNumberOfChildren() {
        // The largest int, so the count of children gives no practical limit.
        return Integer.MAX_VALUE;
    }

    public CommunicationType getCommunicationType() {
        return communicationType;
    }

    public void setCommunicationType(CommunicationType communicationType) {
        // The flow control list is reset on every call, even when the type is the same as before.
        CommunicationType oldCommunicationType = this.communicationType;
        this.communicationType = communicationType;
        // Only plain RS485 narrows the flow control list, to NONE alone, and that also forces
        // flowControl to NONE. RS485_4WIRE and the other types offer every flow control again.
        if (communicationType == CommunicationType.RS485) {
            this.setAvailableFlowControl(new ArrayList<FlowControl>(Arrays.asList(FlowControl.NONE)));
        } else {
            this.setAvailableFlowControl(new ArrayList<FlowControl>(Arrays.asList(FlowControl.values())));
        }
        // Fired after the flow control cascade, so listeners of the communication type see flow
        // control already matching the new type.
        propertyChangeSupport.firePropertyChange(PROP_COMMUNICATIONTYPE, oldCommunicationType, communicationType);
    }

    /**
     * @return the availableCommunicationTypes
     */
    public ArrayList<CommunicationType> getAvailableCommunicationTypes() {
        return availableCommunicationTypes;
    }

    /**
     * @param availableCommunicationTypes the availableCommunicationTypes to set
     */
    public void setAvailableCommunicationTypes(ArrayList<CommunicationType> availableCommunicationTypes) {
        // For example, if the new list is [RS485_4WIRE, RS485] and the current type is RS232,
        // setCommunicationType(RS485_4WIRE) runs and flow control is offered in full again.
        ArrayList<CommunicationType> oldAvailableCommunicationTypes = this.availableCommunicationTypes;
        this.availableCommunicationTypes = availableCommunicationTypes;
        if (!this.availableCommunicationTypes.contains(this.communicationType)) {
            this.setCommunicationType(this.availableCommunicationTypes.get(0));
        }
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLECOMMUNICATIONTYPES, oldAvailableCommunicationTypes, availableCommunicationTypes);
    }

    public FlowControl getFlowControl() {
        return flowControl;
    }

    public void setFlowControl(FlowControl flowControl) {
        FlowControl oldFlowControl = this.flowControl;
        // Not checked against availableFlowControl, so a direct call can set a value the list does
        // not contain.
        this.flowControl = flowControl;
        propertyChangeSupport.firePropertyChange(PROP_FLOWCONTROL, oldFlowControl, flowControl);
    }

    public int getStopBits() {
        return stopBits;
    }

    public void setStopBits(int stopBits) {
        int oldStopBits = this.stopBits;
        this.stopBits = stopBits;
        propertyChangeSupport.firePropertyChange(PROP_STOPBITS, oldStopBits, stopBits);
    }

    public Parity getParity() {
        return parity;
    }

    public void setParity(Parity parity) {
        Parity oldParity = this.parity;
        this.parity = parity;
        propertyChangeSupport.firePropertyChange(PROP_PARITY, oldParity, parity);
    }

    //Available Getters and Setters
    /**
     * @return the availableFlowControl
     */
    public ArrayList<FlowControl> getAvailableFlowControl() {
        return availableFlowControl;
    }

    /**
     * @param availableFlowControl the availableFlowControl to set
     */
    public void setAvailableFlowControl(ArrayList<FlowControl> availableFlowControl) {
        // When RS485 narrows the list to [NONE] and flow control is HARDWARE, HARDWARE is missing,
        // so flowControl becomes NONE before the list event fires.
        ArrayList<FlowControl> oldAvailableFlowControl = this.availableFlowControl;
        this.availableFlowControl = availableFlowControl;
        if (!this.availableFlowControl.contains(this.flowControl)) {
            this.setFlowControl(this.availableFlowControl.get(0));
        }
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLEFLOWCONTROL, oldAvailableFlowControl, availableFlowControl);
    }

    /**
     * @return the availableParities
     */
    public ArrayList<Parity> getAvailableParities() {
        return availableParities;
    }

    /**
     * @param availableParities the availableParities to set
     */
    public void setAvailableParities(ArrayList<Parity> availableParities) {
        // This setter fires the list event before moving the parity into the list, so a listener
        // reacting to the list may briefly see a parity the new list lacks. The same holds for
        // stop bits and data bits below.
        ArrayList<Parity> oldAvailableParities = this.availableParities;
        this.availableParities = availableParities;
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLEPARITIES, oldAvailableParities, availableParities);
        if (!this.availableParities.contains(this.parity)) {
            this.setParity(this.availableParities.get(0));
        }
    }

    /**
     * @return the availableStopBits
     */
    public ArrayList<Integer> getAvailableStopBits() {
        return availableStopBits;
    }

    /**
     * @param availableStopBits the availableStopBits to set
     */
    public void setAvailableStopBits(ArrayList<Integer> availableStopBits) {
        ArrayList<Integer> oldAvailableStopBits = this.availableStopBits;
        this.availableStopBits = availableStopBits;
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLESTOPBITS, oldAvailableStopBits, availableStopBits);
        // As with baud rates, an empty list with no matching current value makes get(0) throw.
        if (!this.availableStopBits.contains(stopBits)) {
            this.setStopBits(this.availableStopBits.get(0));
        }
    }

    /**
     * @return the availableDataBits
     */
    public ArrayList<Integer> getAvailableDataBits() {
        return availableDataBits;
    }

    /**
     * @param availableDataBits the availableDataBits to set
     */
    public void setAvailableDataBits(ArrayList<Integer> availableDataBits) {
        ArrayList<Integer> oldAvailableDataBits = this.availableDataBits;
        this.availableDataBits = availableDataBits;
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLEDATABITS, oldAvailableDataBits, availableDataBits);
        // For example, with a new list [7] and dataBits 8, dataBits becomes 7 and a PROP_DATABITS
        // event follows the list event.
        if (!this.availableDataBits.contains(this.dataBits)) {
            this.setDataBits(this.availableDataBits.get(0));
        }
    }

    /**
     * @return the dataBits
     */
    public int getDataBits() {
        return dataBits;
    }

    /**
     * @param dataBits the dataBits to set
     */
    public void setDataBits(int dataBits) {
        int oldDataBits = this.dataBits;
        this.dataBits = dataBits;
        propertyChangeSupport.firePropertyChange(PROP_DATABITS, oldDataBits, dataBits);
    }

    /**
     * @return the serialCommunicationSettings
     */
    public ENodeSerialCommunicationSettings getSerialCommunicationSettings() {
        return serialCommunicationSettings;
    }

    /**
     * @param serialCommunicationSettings the serialCommunicationSettings to set
     */
    public void setSerialCommunicationSettings(ENodeSerialCommunicationSettings serialCommunicationSettings) {
        // The new settings object replaces the old one as a whole; the serial setters here do not
        // reach into it.
        ENodeSerialCommunicationSettings oldSerialCommunicationSettings = this.serialCommunicationSettings;
        this.serialCommunicationSettings = serialCommunicationSettings;
        propertyChangeSupport.firePropertyChange(PROP_SERIALCOMMUNICATIONSETTINGS, oldSerialCommunicationSettings, serialCommunicationSettings);
    }

    /**
     * @return the receiverTermResistor
     */
    public ReceiverTermResistor getReceiverTermResistor() {
        return receiverTermResistor;
    }

    /**
     * @return the availableReceiverTermResistor
     */
    public ArrayList<ReceiverTermResistor> getAvailableReceiverTermResistor() {
        return availableReceiverTermResistor;
    }

    /**
     * @param receiverTermResistor the receiverTermResistor to set
     */
    public void setReceiverTermResistor(ReceiverTermResistor receiverTermResistor) {
        ReceiverTermResistor oldReceiverTermResistor = this.receiverTermResistor;
        this.receiverTermResistor = receiverTermResistor;
        propertyChangeSupport.firePropertyChange(PROP_RECEIVERTERMRESISTOR, oldReceiverTermResistor, receiverTermResistor);
    }

    /**
     * @param availableReceiverTermResistor the availableReceiverTermResistor to set
     */
    public void setAvailableReceiverTermResistor(ArrayList<ReceiverTermResistor> availableReceiverTermResistor) {
        ArrayList<ReceiverTermResistor> oldAvailableReceiverTermResistor = this.availableReceiverTermResistor;
        this.availableReceiverTermResistor = availableReceiverTermResistor;
        // With a list of just [ON] and a current value of OFF, the value moves to ON before the
        // list event.
        if (!this.availableReceiverTermResistor.contains(this.receiverTermResistor)) {
            this.setReceiverTermResistor(this.availableReceiverTermResistor.get(0));
        }
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLERECEIVERTERMRESISTOR, oldAvailableReceiverTermResistor, availableReceiverTermResistor);
    }
    /**
     * @return the pullResistor
     */
    public PullResistor getPullResistor() {
        return pullResistor;
    }

    /**
     * @return the availablePullResistor
     */
    public ArrayList<PullResistor> getAvailablePullResistor() {
        return availablePullResistor;
    }

    /**
     * @param pullResistor the pullResistor to set
     */
    public void setPullResistor(PullResistor pullResistor) {
        PullResistor oldPullResistor = this.pullResistor;
        this.pullResistor = pullResistor;
        propertyChangeSupport.firePropertyChange(PROP_PULLRESISTOR, oldPullResistor, pullResistor);
    }

    /**
     * @param availablePullResistor the availablePullResistor to set
     */
    public void setAvailablePullResistor(ArrayList<PullResistor> availablePullResistor) {
        ArrayList<PullResistor> oldAvailablePullResistor = this.availablePullResistor;
        this.availablePullResistor = availablePullResistor;
        // Same clamping as the other lists: the current value moves to the first entry only when
        // the new list lacks it.
        if (!this.availablePullResistor.contains(this.pullResistor)) {
            this.setPullResistor(this.availablePullResistor.get(0));
        }
        propertyChangeSupport.firePropertyChange(PROP_AVAILABLEPULLRESISTOR, oldAvailablePullResistor, availablePullResistor);
    }

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // The superclass writes its own part of the element first, and the serial data is added to
        // that same element.
        super.saveToXMLElement(document, element, eNodeModuleConfigurer);
        // The allowed lists are written as child text elements, so they can be read back before
        // the chosen values that depend on them.
        saveAvailables(element);
        element.setAttribute("baudRate", String.valueOf(baudRate));
        element.setAttribute("dataBits", String.valueOf(dataBits));
        element.setAttribute("stopBits", String.valueOf(stopBits));
        // Enum settings are stored by name(), not by their localised toString, so
        // loadFromXMLElement can turn them back with valueOf.
        element.setAttribute("parity", (parity.name()));
        element.setAttribute("flowControl", (flowControl.name()));
        element.setAttribute("portBinaryValue", String.valueOf(portBinaryValue));
        element.setAttribute("communicationType", (communicationType.name()));
        element.setAttribute("receiverTermResistor", (receiverTermResistor.name()));
        element.setAttribute("pullResistor", (pullResistor.name()));

        // The settings object writes into the new "Advanced" child, which is the element
        // loadFromXMLElement looks up by tag name.
        Element eAdvancedSettings = (Element) element.appendChild(document.createElement("Advanced"));
        serialCommunicationSettings.saveToXMLElement(document, eAdvancedSettings);
        return element;
    }

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        super.loadFromXMLElement(element, eNodeModuleConfigurer);
        // Availables load before the values below, so the checks use the loaded lists.
        loadAvailables(element);
        // A missing attribute gives getAttribute an empty string, and Integer.valueOf then throws
        // NumberFormatException, so this attribute must be present.
        baudRate = Integer.valueOf(element.getAttribute("baudRate"));
        if (!availableBaudRates.contains(baudRate)) {
            // Any baud rate outside the loaded list becomes 9600, whether or not 9600 is in that
            // list. For example, a stored 14400 with the default list gives 9600 and sets the
            // flag.
            this.setBaudRate(9600);
            isBaudRateDefault = true;
        }
        // These values are written straight to the fields, so no events fire and they are not
        // compared with the loaded lists.
        dataBits = Integer.valueOf(element.getAttribute("dataBits"));
        stopBits = Integer.valueOf(element.getAttribute("stopBits"));
        parity = Parity.valueOf(element.getAttribute("parity"));
        flowControl = FlowControl.valueOf(element.getAttribute("flowControl"));
        portBinaryValue = Integer.valueOf(element.getAttribute("portBinaryValue"));
        // Runs after flowControl has been loaded, so a stored RS485 type forces flow control back
        // to NONE whatever the file held.
        this.setCommunicationType(CommunicationType.valueOf(element.getAttribute("communicationType")));
        // The "Advanced" child written by saveToXMLElement is handed to the settings object to
        // read itself.
        Element eAdvancedSettings = XMLHelper.getChildByTagName(element, "Advanced");
        serialCommunicationSettings.loadFromXMLElement(eAdvancedSettings);
        //line below is for backwards compatibility
        //with previous configuration files (old configuration files don't have such setting)
        try {
            // In a file without this attribute, getAttribute returns an empty string and valueOf
            // throws IllegalArgumentException, which selects OFF here.
            receiverTermResistor = ReceiverTermResistor.valueOf(element.getAttribute("receiverTermResistor"));
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            receiverTermResistor = ReceiverTermResistor.OFF;
            printDebugMessage("receiverTermResistor: " + receiverTermResistor);
        }
        //line below is for backwards compatibility
        //with previous configuration files (old configuration files don't have such setting)
        try {
            // The same fallback as above: a missing attribute gives an empty string, valueOf
            // throws, and ONE_K is used.
            pullResistor = PullResistor.valueOf(element.getAttribute("pullResistor"));
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            pullResistor = PullResistor.ONE_K;
            printDebugMessage("pullResistor: " + pullResistor);
        }
    }

    /**
     * Tells a caller that the last load replaced the stored baud rate with 9600.
     */
    public boolean getisBaudRateDefault() {
        return isBaudRateDefault;
    }

    private void saveAvailables(Element element) {
        // Each list is turned into one text value by XMLHelper, using plain numbers for int lists
        // and constant names for enum lists.
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableBaudRates", XMLHelper.getSaveStringInts(this.availableBaudRates));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableDataBits", XMLHelper.getSaveStringInts(this.availableDataBits));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableStopBits", XMLHelper.getSaveStringInts(this.availableStopBits));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableParities", XMLHelper.getSaveStringEnums(this.availableParities));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableFlowControl", XMLHelper.getSaveStringEnums(this.availableFlowControl));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableCommunicationTypes", XMLHelper.getSaveStringEnums(this.availableCommunicationTypes));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availableReceiverTermResistor", XMLHelper.getSaveStringEnums(this.availableReceiverTermResistor));
        XMLHelper.addTextElement(element.getOwnerDocument(), element, "availablePullResistor", XMLHelper.getSaveStringEnums(this.availablePullResistor));
    }

    private void loadAvailables(Element element) {
        // These lists replace the fields directly, without the clamping setters and without
        // events.
        availableBaudRates = XMLHelper.loadSaveStringInts(XMLHelper.getTextElement(element, "availableBaudRates"));
        availableDataBits = XMLHelper.loadSaveStringInts(XMLHelper.getTextElement(element, "availableDataBits"));
        availableStopBits = XMLHelper.loadSaveStringInts(XMLHelper.getTextElement(element, "availableStopBits"));
        availableParities = XMLHelper.loadSaveStringEnums(XMLHelper.getTextElement(element, "availableParities"), Parity.class);
        availableFlowControl = XMLHelper.loadSaveStringEnums(XMLHelper.getTextElement(element, "availableFlowControl"), FlowControl.class);
        availableCommunicationTypes = XMLHelper.loadSaveStringEnums(XMLHelper.getTextElement(element, "availableCommunicationTypes"), CommunicationType.class);
        //line below is for backwards compatibility
        //with previous configuration files (old configuration files don't have such setting)
        try {
            // Files saved before this list existed lead to an exception here, and the catch then
            // allows every constant.
            availableReceiverTermResistor = XMLHelper.loadSaveStringEnums(XMLHelper.getTextElement(element, "availableReceiverTermResistor"), ReceiverTermResistor.class);
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            availableReceiverTermResistor = new ArrayList<ReceiverTermResistor>(Arrays.asList(ReceiverTermResistor.values()));
            printDebugMessage("availableReceiverTermResistor: " + availableReceiverTermResistor);
        }
        //line below is for backwards compatibility
        //with previous configuration files (old configuration files don't have such setting)
        try {
            // Falls back to both pull resistor values when the file has no such element or it
            // cannot be read.
            availablePullResistor = XMLHelper.loadSaveStringEnums(XMLHelper.getTextElement(element, "availablePullResistor"), PullResistor.class);
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            availablePullResistor = new ArrayList<PullResistor>(Arrays.asList(PullResistor.values()));
            printDebugMessage("availablePullResistor: " + availablePullResistor);
        }
    }

    public static void printDebugMessage(String msg) {
        // In this array, index 0 is usually getStackTrace itself, index 1 this method and index 2
        // its caller, whose file, line and method name then begin the printed message.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length > 2) {
            String methodName = stackTraceElements[2].getMethodName();
            int lineNumber = stackTraceElements[2].getLineNumber();
            String fileName = stackTraceElements[2].getFileName();

            System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
        } else {
            // Reached when the stack has two entries or fewer, so no caller frame exists to name.
            System.out.println("Stack too deep, skipping debug message.");
        }
    }
}
