/*
 * Holds the settings of one DNP3 server and its client side: station addresses, unsolicited
 * reporting flags, event buffer sizes and overflow thresholds for classes 1 to 3, timeouts, poll
 * intervals, default object variations, the communications medium and an Ethernet endpoint. The
 * constructor fills every setting with a fixed default, and plain setters or the String overloads
 * for the enum settings change it afterwards. Three save/load pairs write and read overlapping
 * subsets of the fields as attributes on a DOM Element, and each load expects the attributes its
 * matching save writes. defaultServerSettingValueCheck normalises a few values before the full
 * save and after the full load.
 */
package dnp3;

import enode.common.interfac.IENodeModuleConfigurer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An instance is built from a description and then filled either through setters or by one or more
 * load methods, and each load method overwrites only the fields its own attributes cover.
 */
public class ENodeModuleDNP3ServerInformation {

    /**
     * Written as-is by saveToXMLElement, and set to the empty string by loadFromXMLElement when
     * the attribute is absent, because DOM getAttribute returns "" for a missing attribute.
     */
    private String description;

    /**
     * slaveAddress is read by both loadFromXMLElement and loadFromXMLElementClientinformation, and
     * masterAddress by both loadFromXMLElement and loadFromXMLElementClientSetting, so whichever
     * load runs last decides the value.
     */
    private int slaveAddress;
    private int masterAddress;

    /**
     * loadFromXMLElement only ever sets this to false, so once it is false, no later load in this
     * class sets it back to true.
     */
    private boolean selfAddress;

    /**
     * Persisted only by the client-setting save/load pair, not by saveToXMLElement.
     */
    private boolean ClientUnsolicited;
    private boolean unsolicitedResponse;
    private int unsolicitedMessage;
    private int class1EventBufferSize;
    /**
     * For all three classes, defaultServerSettingValueCheck replaces an overflow value below 25
     * with 90, so after a full save or load each overflow value is either 90 or at least 25.
     */
    private int class1EventBufferOverflow;
    private int class2EventBufferSize;
    private int class2EventBufferOverflow;
    private int class3EventBufferSize;
    private int class3EventBufferOverflow;
    /**
     * The initializer value 0 is always replaced by 300 in the constructor, so 0 only appears when
     * it is set or loaded explicitly.
     */
    private int TimeSyncInterval = 0;

    /**
     * These enum settings are public, so code can assign them directly without going through the
     * setters. DefaultStaticVariationBOutput must not be null when defaultServerSettingValueCheck
     * runs, because equals is called on it.
     */
    public ENodeModuleDNP3StaticVariationBOutput DefaultStaticVariationBOutput;
    public ENodeModuleDNP3StaticVariationFrozenCInput DefaultStaticVariationFrozenCInput;
    public ENodeModuleDNP3StaticVariationFrozenAInput DefaultStaticVariationFrozenAInput;
    public ENodeModuleDNP3StaticVariationAInputDeadBand DefaultStaticVariationAInputDeadBand;
    public ENodeModuleDNP3StaticVariationAOutput DefaultStaticVariationAOutput;
    public ENodeModuleDNP3EventVariationFrozenCInput DefaultEventVariationFrozenCInput;
    public ENodeModuleDNP3EventVariationFrozenAInput DefaultEventVariationFrozenAInput;
    public ENodeModuleDNP3CommunicationsMedium CommunicationsMedium;

    private int responseTimeout;
    /**
     * Both the initializer and the constructor give 20000. Both the full load and the
     * client-information load parse this attribute without a guard.
     */
    private int ethernetPort = 20000;
    /**
     * The constructor does not set this, so it keeps its initializer value until a setter or a
     * load replaces it.
     */
    private String ethernetIp = "...";

    private int linklayertimeout;
    private int applicationlayertimeout;
    private int class123pollinterval;
    private int class0123pollinterval;
    /**
     * Only the initializer sets 3000. loadFromXMLElement keeps this value when the attribute is
     * missing or empty, so elements saved without it still load.
     */
    private int commandTimeout = 3000;
    /**
     * All three report minutes start at 0 and, like commandTimeout, keep their current value when
     * their attribute is missing or empty on load.
     */
    private int RegularReportClass1Minute = 0;
    private int RegularReportClass2Minute = 0;
    private int RegularReportClass3Minute = 0;
    /**
     * Optional on load: a missing attribute keeps the constructor's false.
     */
    private boolean syncAOSfromAI;

    /**
     * Sets every default in one place. Each enum default chosen here matches the constant its
     * String setter falls back to for a null or empty name, so loading an empty attribute gives
     * the same result as a new instance.
     */
    public ENodeModuleDNP3ServerInformation(String description) {
        this.description = description;
        this.slaveAddress = 1;
        this.masterAddress = 2;
        this.selfAddress = true;
        this.ClientUnsolicited = true;
        this.unsolicitedResponse = true;
        this.unsolicitedMessage = 1000;
        this.class1EventBufferSize = 1000;
        this.class1EventBufferOverflow = 90;
        this.class2EventBufferSize = 1000;
        this.class2EventBufferOverflow = 90;
        this.class3EventBufferSize = 1000;
        this.class3EventBufferOverflow = 90;
        this.TimeSyncInterval = 300;
        this.DefaultStaticVariationBOutput = ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS;
        this.DefaultStaticVariationFrozenCInput = ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_32BIT_WITHFLAG;
        this.DefaultStaticVariationFrozenAInput = ENodeModuleDNP3StaticVariationFrozenAInput.FROZEN_ANALOGINPUT_32BIT_WITHFLAG;
        this.DefaultStaticVariationAInputDeadBand = ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_16BIT;
        this.DefaultStaticVariationAOutput = ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_32BIT_WITHFLAG;
        this.DefaultEventVariationFrozenCInput = ENodeModuleDNP3EventVariationFrozenCInput.FCIE_32BIT_WITHFLAG;
        this.DefaultEventVariationFrozenAInput = ENodeModuleDNP3EventVariationFrozenAInput.FROZENANALOGINPUT_32BIT_WITHOUTTIME;
        this.CommunicationsMedium = ENodeModuleDNP3CommunicationsMedium.Serial;
        this.ethernetPort = 20000;
        this.responseTimeout = 1000;
        this.linklayertimeout = 2000;
        this.applicationlayertimeout = 10000;
        this.class123pollinterval = 1000;
        this.class0123pollinterval = 10000;
        this.syncAOSfromAI = false;
    }

    public int getEthernetPort() {
        return ethernetPort;
    }

    public void setEthernetPort(int ethernetPort) {
        this.ethernetPort = ethernetPort;
    }

    public String getEthernetIp() {
        return ethernetIp;
    }

    public void setEthernetIp(String ethernetIp) {
        this.ethernetIp = ethernetIp;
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

    public void setSlaveAddress(int slaveAddress) {
        this.slaveAddress = slaveAddress;
    }

    public int getMasterAddress() {
        return masterAddress;
    }

    public void setMasterAddress(int masterAddress) {
        this.masterAddress = masterAddress;
    }

    public boolean getSelfAddress() {
        return selfAddress;
    }

    public void setSelfAddress(boolean selfAddress) {
        this.selfAddress = selfAddress;
    }

    public void setClientUnsolicited(boolean ClientUnsolicited) {
        this.ClientUnsolicited = ClientUnsolicited;
    }

    public boolean getClientUnsolicited() {
        return ClientUnsolicited;
    }

    public boolean getUnsolicitedResponse() {
        return unsolicitedResponse;
    }

    public void setUnsolicitedResponse(boolean unsolicitedResponse) {
        this.unsolicitedResponse = unsolicitedResponse;
    }

    public void setSyncAOSfromAI(boolean syncAOSfromAI) {
        this.syncAOSfromAI = syncAOSfromAI;
    }

    public boolean getSyncAOSfromAI() {
        return syncAOSfromAI;
    }

    public int getUnsolicitedMessage() {
        return unsolicitedMessage;
    }

    public void setUnsolicitedMessage(int unsolicitedMessage) {
        this.unsolicitedMessage = unsolicitedMessage;
    }


    public int getClass1EventBufferSize() {
        return class1EventBufferSize;
    }

    public void setClass1EventBufferSize(int class1EventBufferSize) {
        this.class1EventBufferSize = class1EventBufferSize;
    }

    public int getClass1EventBufferOverflow() {
        return class1EventBufferOverflow;
    }

    public void setClass1EventBufferOverflow(int class1EventBufferOverflow) {
        this.class1EventBufferOverflow = class1EventBufferOverflow;
    }


    public int getClass2EventBufferSize() {
        return class2EventBufferSize;
    }

    public void setClass2EventBufferSize(int class2EventBufferSize) {
        this.class2EventBufferSize = class2EventBufferSize;
    }

    public int getClass2EventBufferOverflow() {
        return class2EventBufferOverflow;
    }

    public void setClass2EventBufferOverflow(int class2EventBufferOverflow) {
        this.class2EventBufferOverflow = class2EventBufferOverflow;
    }


    public int getClass3EventBufferSize() {
        return class3EventBufferSize;
    }

    public void setClass3EventBufferSize(int class3EventBufferSize) {
        this.class3EventBufferSize = class3EventBufferSize;
    }

    public int getClass3EventBufferOverflow() {
        return class3EventBufferOverflow;
    }

    public void setClass3EventBufferOverflow(int class3EventBufferOverflow) {
        this.class3EventBufferOverflow = class3EventBufferOverflow;
    }

    public int getTimeSyncInterval() {
        return TimeSyncInterval;
    }

    public void setTimeSyncInterval(int TimeSyncInterval) {
        this.TimeSyncInterval = TimeSyncInterval;
    }

    public ENodeModuleDNP3StaticVariationBOutput getDefaultStaticVariationBOutput() {
        return DefaultStaticVariationBOutput;
    }

    public void setDefaultStaticVariationBOutput(ENodeModuleDNP3StaticVariationBOutput DefaultStaticVariationBOutput) {
        this.DefaultStaticVariationBOutput = DefaultStaticVariationBOutput;
    }

    /**
     * This parses a stored name. A null or empty name gives BINARY_OUTPUT_WITH_FLAGS, and an
     * unknown name keeps the current value.
     */
    public void setDefaultStaticVariationBOutput(String input) {
        ENodeModuleDNP3StaticVariationBOutput variation = getDefaultStaticVariationBOutput();

        if (input != null && !input.isEmpty()) {
            try {
                // valueOfString is defined on the enum itself, and any IllegalArgumentException it
                // throws lands in the catch below.
                variation = ENodeModuleDNP3StaticVariationBOutput.valueOfString(input);
            } catch (IllegalArgumentException iae) {
                // An unrecognised name keeps the current value. A null or empty name restores
                // the constructor default instead.
                variation = getDefaultStaticVariationBOutput();
            }
        }
        else
          variation = ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS;

        // variation has the enum type, so this call resolves to the enum overload and not back to
        // this String method.
        setDefaultStaticVariationBOutput(variation);
    }

    public ENodeModuleDNP3StaticVariationFrozenCInput getDefaultStaticVariationFrozenCInput() {
        return DefaultStaticVariationFrozenCInput;
    }

    public void setDefaultStaticVariationFrozenCInput(ENodeModuleDNP3StaticVariationFrozenCInput DefaultStaticVariationFrozenCInput) {
        this.DefaultStaticVariationFrozenCInput = DefaultStaticVariationFrozenCInput;
    }

    /**
     * Same parsing rule as the binary output setter: a null or empty name gives
     * FROZENCOUNTER_32BIT_WITHFLAG, and a name rejected by valueOfString keeps the current value.
     */
    public void setDefaultStaticVariationFrozenCInput(String input) {
        ENodeModuleDNP3StaticVariationFrozenCInput variation = getDefaultStaticVariationFrozenCInput();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3StaticVariationFrozenCInput.valueOfString(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultStaticVariationFrozenCInput();
            }
        }
        else
          variation = ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_32BIT_WITHFLAG;

        setDefaultStaticVariationFrozenCInput(variation);
    }

    public ENodeModuleDNP3StaticVariationFrozenAInput getDefaultStaticVariationFrozenAInput() {
        return DefaultStaticVariationFrozenAInput;
    }

    public void setDefaultStaticVariationFrozenAInput(ENodeModuleDNP3StaticVariationFrozenAInput DefaultStaticVariationFrozenAInput) {
        this.DefaultStaticVariationFrozenAInput = DefaultStaticVariationFrozenAInput;
    }

    /**
     * Unlike most of the other String setters, this one uses valueOf, so the name must spell a
     * constant exactly and case-sensitively. For example, "FROZEN_ANALOGINPUT_32BIT_WITHFLAG"
     * parses, while its lowercase form keeps the current value.
     */
    public void setDefaultStaticVariationFrozenAInput(String input) {
        ENodeModuleDNP3StaticVariationFrozenAInput variation = getDefaultStaticVariationFrozenAInput();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3StaticVariationFrozenAInput.valueOf(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultStaticVariationFrozenAInput();
            }
        }
        else
          variation = ENodeModuleDNP3StaticVariationFrozenAInput.FROZEN_ANALOGINPUT_32BIT_WITHFLAG;

        setDefaultStaticVariationFrozenAInput(variation);
    }

    public ENodeModuleDNP3StaticVariationAInputDeadBand getDefaultStaticVariationAInputDeadBand() {
        return DefaultStaticVariationAInputDeadBand;
    }

    public void setDefaultStaticVariationAInputDeadBand(ENodeModuleDNP3StaticVariationAInputDeadBand DefaultStaticVariationAInputDeadBand) {
        this.DefaultStaticVariationAInputDeadBand = DefaultStaticVariationAInputDeadBand;
    }

    /**
     * A null or empty name gives ANALOGINPUT_DEADBAND_16BIT, and a name rejected by valueOfString
     * keeps the current value.
     */
    public void setDefaultStaticVariationAInputDeadBand(String input) {
        ENodeModuleDNP3StaticVariationAInputDeadBand variation = getDefaultStaticVariationAInputDeadBand();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3StaticVariationAInputDeadBand.valueOfString(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultStaticVariationAInputDeadBand();
            }
        }
        else
          variation = ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_16BIT;

        setDefaultStaticVariationAInputDeadBand(variation);
    }

    public ENodeModuleDNP3StaticVariationAOutput getDefaultStaticVariationAOutput() {
        return DefaultStaticVariationAOutput;
    }

    public void setDefaultStaticVariationAOutput(ENodeModuleDNP3StaticVariationAOutput DefaultStaticVariationAOutput) {
        this.DefaultStaticVariationAOutput = DefaultStaticVariationAOutput;
    }

    /**
     * A null or empty name gives ANALOGOUTPUTSTATUS_32BIT_WITHFLAG, and a name rejected by
     * valueOfString keeps the current value.
     */
    public void setDefaultStaticVariationAOutput(String input) {
        ENodeModuleDNP3StaticVariationAOutput variation = getDefaultStaticVariationAOutput();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3StaticVariationAOutput.valueOfString(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultStaticVariationAOutput();
            }
        }
        else
          variation = ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_32BIT_WITHFLAG;

        setDefaultStaticVariationAOutput(variation);
    }

    public ENodeModuleDNP3EventVariationFrozenCInput getDefaultEventVariationFrozenCInput() {
        return DefaultEventVariationFrozenCInput;
    }

    public void setDefaultEventVariationFrozenCInput(ENodeModuleDNP3EventVariationFrozenCInput DefaultEventVariationFrozenCInput) {
        this.DefaultEventVariationFrozenCInput = DefaultEventVariationFrozenCInput;
    }

    /**
     * A null or empty name gives FCIE_32BIT_WITHFLAG, and a name rejected by valueOfString keeps
     * the current value.
     */
    public void setDefaultEventVariationFrozenCInput(String input) {
        ENodeModuleDNP3EventVariationFrozenCInput variation = getDefaultEventVariationFrozenCInput();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3EventVariationFrozenCInput.valueOfString(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultEventVariationFrozenCInput();
            }
        }
        else
          variation = ENodeModuleDNP3EventVariationFrozenCInput.FCIE_32BIT_WITHFLAG;

        setDefaultEventVariationFrozenCInput(variation);
    }

    public ENodeModuleDNP3EventVariationFrozenAInput getDefaultEventVariationFrozenAInput() {
        return DefaultEventVariationFrozenAInput;
    }

    public void setDefaultEventVariationFrozenAInput(ENodeModuleDNP3EventVariationFrozenAInput DefaultEventVariationFrozenAInput) {
        this.DefaultEventVariationFrozenAInput = DefaultEventVariationFrozenAInput;
    }

    /**
     * Like the static frozen analog input setter, this one uses valueOf, so only an exact constant
     * name is accepted. A null or empty name gives FROZENANALOGINPUT_32BIT_WITHOUTTIME.
     */
    public void setDefaultEventVariationFrozenAInput(String input) {
        ENodeModuleDNP3EventVariationFrozenAInput variation = getDefaultEventVariationFrozenAInput();

        if (input != null && !input.isEmpty()) {
            try {
                variation = ENodeModuleDNP3EventVariationFrozenAInput.valueOf(input);
            } catch (IllegalArgumentException iae) {
                variation = getDefaultEventVariationFrozenAInput();
            }
        }
        else
          variation = ENodeModuleDNP3EventVariationFrozenAInput.FROZENANALOGINPUT_32BIT_WITHOUTTIME;

        setDefaultEventVariationFrozenAInput(variation);
    }

    public ENodeModuleDNP3CommunicationsMedium getCommunicationsMedium() {
        return CommunicationsMedium;
    }

    public void setCommunicationsMedium(ENodeModuleDNP3CommunicationsMedium CommunicationsMedium) {
        this.CommunicationsMedium = CommunicationsMedium;
    }

    /**
     * A null or empty name gives Serial, and an unknown name keeps the current medium.
     */
    public void setCommunicationsMedium(String input) {
        ENodeModuleDNP3CommunicationsMedium medium = getCommunicationsMedium();

        if (input != null && !input.isEmpty()) {
            try {
                // The name must match a constant exactly, such as "Serial"; anything else keeps
                // the current medium.
                medium = ENodeModuleDNP3CommunicationsMedium.valueOf(input);
            } catch (IllegalArgumentException iae) {
                medium = getCommunicationsMedium();
            }
        }
        else
          medium = ENodeModuleDNP3CommunicationsMedium.Serial;

        setCommunicationsMedium(medium);
    }

    public int getResponseTimeout() {
        return responseTimeout;
    }

    public void setResponseTimeout(int responseTimeout) {
        this.responseTimeout = responseTimeout;
    }

    public int getLinkLayerTimeout() {
        return linklayertimeout;
    }

    public void setLinkLayerTimeout(int linklayertimeout) {
        this.linklayertimeout = linklayertimeout;
    }

    public int getApplicationLayerTimeout() {
        return applicationlayertimeout;
    }

    public void setApplicationLayerTimeout(int applicationlayertimeout) {
        this.applicationlayertimeout = applicationlayertimeout;
    }

    public int getClass123PollInterval() {
        return class123pollinterval;
    }

    public void setClass123PollInterval(int class123pollinterval) {
        this.class123pollinterval = class123pollinterval;
    }

    public int getClass0123PollInterval() {
        return class0123pollinterval;
    }

    public void setClass0123PollInterval(int class0123pollinterval) {
        this.class0123pollinterval = class0123pollinterval;
    }

    public int getCommandTimeout() {
        return commandTimeout;
    }

    public void setCommandTimeout(int commandTimeout) {
        this.commandTimeout = commandTimeout;
    }

    public int getRegularReportClass1Minute() { return RegularReportClass1Minute; }

    public void setRegularReportClass1Minute(int RegularReportClass1Minute) { this.RegularReportClass1Minute = RegularReportClass1Minute; }

    public int getRegularReportClass2Minute() { return RegularReportClass2Minute; }

    public void setRegularReportClass2Minute(int RegularReportClass2Minute) { this.RegularReportClass2Minute = RegularReportClass2Minute; }

    public int getRegularReportClass3Minute() { return RegularReportClass3Minute; }

    public void setRegularReportClass3Minute(int RegularReportClass3Minute) { this.RegularReportClass3Minute = RegularReportClass3Minute; }

    /**
     * Writes just the three client-side attributes onto the given element and returns that same
     * element, so a caller can chain or append it.
     */
    public Element saveToXMLElementClientSetting(Document document, Element element, IENodeModuleConfigurer configurer) {
        element.setAttribute("masterAddress", String.valueOf(masterAddress));
        // The value is written through string concatenation, so a null medium becomes the text
        // "null". On load, setCommunicationsMedium(String) keeps the current medium for that text.
        element.setAttribute("CommunicationsMedium", CommunicationsMedium+"");
        // Written as "true" or "false", which is the form Boolean.valueOf reads back on load.
        element.setAttribute("ClientUnsolicited", String.valueOf(ClientUnsolicited));
        return element;
    }

    /**
     * masterAddress is parsed first and without a guard. A missing attribute gives "" and
     * Integer.valueOf throws NumberFormatException before the medium and the flag are read, so
     * those two keep their current values.
     */
    public void loadFromXMLElementClientSetting(Element element) {
        masterAddress = Integer.valueOf(element.getAttribute("masterAddress"));
        setCommunicationsMedium(element.getAttribute("CommunicationsMedium"));
        // The guard lets elements without this attribute keep the current flag. When the attribute
        // is present, Boolean.valueOf gives true only for "true" in any case, so "yes" loads as
        // false.
        if (!element.getAttribute("ClientUnsolicited").equals("")) {
          setClientUnsolicited(Boolean.valueOf(element.getAttribute("ClientUnsolicited")));
        }
    }

    /**
     * Writes the client's view of the link: slave address, both layer timeouts, both poll
     * intervals and the Ethernet endpoint. It returns the same element it was given.
     */
    public Element saveToXMLElementClientinformation(Document document, Element element, IENodeModuleConfigurer configurer) {
        element.setAttribute("slaveAddress", String.valueOf(slaveAddress));
        element.setAttribute("linklayertimeout", String.valueOf(linklayertimeout));
        element.setAttribute("applicationlayertimeout", String.valueOf(applicationlayertimeout));
        element.setAttribute("class123pollinterval", String.valueOf(class123pollinterval));
        element.setAttribute("class0123pollinterval", String.valueOf( class0123pollinterval));
        element.setAttribute("ethernetIp", ethernetIp);
        element.setAttribute("ethernetPort",ethernetPort + "");
        return element;
    }

    /**
     * The fields are assigned one after another, so an exception part-way leaves the earlier ones
     * changed. For example, if applicationlayertimeout is missing, slaveAddress and
     * linklayertimeout are already updated when NumberFormatException is thrown.
     */
    public void loadFromXMLElementClientinformation(Element element) {
        slaveAddress =Integer.valueOf(element.getAttribute("slaveAddress"));
        linklayertimeout = Integer.valueOf(element.getAttribute("linklayertimeout"));
        applicationlayertimeout = Integer.valueOf(element.getAttribute("applicationlayertimeout"));
        class123pollinterval = Integer.valueOf(element.getAttribute("class123pollinterval"));
        class0123pollinterval = Integer.valueOf(element.getAttribute("class0123pollinterval"));
        // A missing attribute gives the empty string here, not the previous value.
        ethernetIp = element.getAttribute("ethernetIp");
        ethernetPort = Integer.valueOf(element.getAttribute("ethernetPort"));
    }

    /**
     * Writes every server setting except ClientUnsolicited and the client-only timeouts and poll
     * intervals, and returns the same element.
     */
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer configurer) {
        // Normalising first means the saved attributes already hold the corrected values. For
        // example, a class 1 overflow of 10 is written as 90.
        defaultServerSettingValueCheck();

        element.setAttribute("description", description);
        element.setAttribute("responseTimeout", String.valueOf(responseTimeout));
        element.setAttribute("slaveAddress", String.valueOf(slaveAddress));
        // Booleans are written as "true" or "false" through string concatenation.
        element.setAttribute("selfAddress", selfAddress+"");
        element.setAttribute("masterAddress", String.valueOf(masterAddress));
        element.setAttribute("unsolicitedResponse", unsolicitedResponse+"");
        element.setAttribute("unsolicitedMessage", unsolicitedMessage+"");
        element.setAttribute("class1EventBufferSize", class1EventBufferSize+"");
        element.setAttribute("class1EventBufferOverflow", class1EventBufferOverflow+"");
        element.setAttribute("class2EventBufferSize", class2EventBufferSize+"");
        element.setAttribute("class2EventBufferOverflow", class2EventBufferOverflow+"");
        element.setAttribute("class3EventBufferSize", class3EventBufferSize+"");
        element.setAttribute("class3EventBufferOverflow", class3EventBufferOverflow+"");
        element.setAttribute("TimeSyncInterval", TimeSyncInterval+"");
        // Each enum is written with its toString text, and a null field is written as "null". On
        // load, "null" is not empty, so each String setter treats it as an unknown name and keeps
        // the current value.
        element.setAttribute("DefaultStaticVariationBOutput", DefaultStaticVariationBOutput+"");
        element.setAttribute("DefaultStaticVariationFrozenCInput", DefaultStaticVariationFrozenCInput+"");
        element.setAttribute("DefaultStaticVariationFrozenAInput", DefaultStaticVariationFrozenAInput+"");
        element.setAttribute("DefaultStaticVariationAInputDeadBand", DefaultStaticVariationAInputDeadBand+"");
        element.setAttribute("DefaultStaticVariationAOutput", DefaultStaticVariationAOutput+"");
        element.setAttribute("DefaultEventVariationFrozenCInput", DefaultEventVariationFrozenCInput+"");
        element.setAttribute("DefaultEventVariationFrozenAInput", DefaultEventVariationFrozenAInput+"");
        element.setAttribute("CommunicationsMedium", CommunicationsMedium+"");
        element.setAttribute("ethernetPort", ethernetPort+"");
        element.setAttribute("ethernetIp", ethernetIp+"");
        element.setAttribute("commandTimeout", String.valueOf(commandTimeout));
        element.setAttribute("RegularReportClass1Minute", String.valueOf(RegularReportClass1Minute));
        element.setAttribute("RegularReportClass2Minute", String.valueOf(RegularReportClass2Minute));
        element.setAttribute("RegularReportClass3Minute", String.valueOf(RegularReportClass3Minute));
        element.setAttribute("syncAOSfromAI", syncAOSfromAI+"");

        return element;
    }

    /**
     * The attributes up to ethernetIp must be present: a missing numeric one throws
     * NumberFormatException, and the fields assigned before it keep their new values. The
     * attributes after ethernetIp are optional and keep their current values when absent.
     */
    public void loadFromXMLElement(Element element) {
        description = element.getAttribute("description");
        responseTimeout = Integer.valueOf(element.getAttribute("responseTimeout"));
        slaveAddress = Integer.valueOf(element.getAttribute("slaveAddress"));
        // Only the exact text "false" changes the field. "true", a missing attribute or "False"
        // all leave the current value in place, because equals is case-sensitive.
        if (element.getAttribute("selfAddress").equals("false"))
            selfAddress = Boolean.valueOf(element.getAttribute("selfAddress"));
        masterAddress = Integer.valueOf(element.getAttribute("masterAddress"));
        // A missing attribute gives "", which Boolean.valueOf turns into false, so this flag does
        // not keep its default the way selfAddress does.
        unsolicitedResponse = Boolean.valueOf(element.getAttribute("unsolicitedResponse"));
        unsolicitedMessage = Integer.valueOf(element.getAttribute("unsolicitedMessage"));
        class1EventBufferSize = Integer.valueOf(element.getAttribute("class1EventBufferSize"));
        class1EventBufferOverflow = Integer.valueOf(element.getAttribute("class1EventBufferOverflow"));
        class2EventBufferSize = Integer.valueOf(element.getAttribute("class2EventBufferSize"));
        class2EventBufferOverflow = Integer.valueOf(element.getAttribute("class2EventBufferOverflow"));
        class3EventBufferSize = Integer.valueOf(element.getAttribute("class3EventBufferSize"));
        class3EventBufferOverflow = Integer.valueOf(element.getAttribute("class3EventBufferOverflow"));
        TimeSyncInterval = Integer.valueOf(element.getAttribute("TimeSyncInterval"));
        // Each String overload turns a missing attribute into its fixed default constant, and an
        // unrecognised name into the value already held.
        setDefaultStaticVariationBOutput(element.getAttribute("DefaultStaticVariationBOutput"));
        setDefaultStaticVariationFrozenCInput(element.getAttribute("DefaultStaticVariationFrozenCInput"));
        setDefaultStaticVariationFrozenAInput(element.getAttribute("DefaultStaticVariationFrozenAInput"));
        setDefaultStaticVariationAInputDeadBand(element.getAttribute("DefaultStaticVariationAInputDeadBand"));
        setDefaultStaticVariationAOutput(element.getAttribute("DefaultStaticVariationAOutput"));
        setDefaultEventVariationFrozenCInput(element.getAttribute("DefaultEventVariationFrozenCInput"));
        setDefaultEventVariationFrozenAInput(element.getAttribute("DefaultEventVariationFrozenAInput"));
        setCommunicationsMedium(element.getAttribute("CommunicationsMedium"));
        ethernetPort =  Integer.valueOf(element.getAttribute("ethernetPort"));
        ethernetIp = element.getAttribute("ethernetIp");
        // getAttribute gives "" for an absent attribute, so the empty-string test is what keeps
        // the 3000 default for elements saved without this attribute.
        if ((element.getAttribute("commandTimeout")!=null)&&!element.getAttribute("commandTimeout").equals(""))
            commandTimeout = Integer.valueOf(element.getAttribute("commandTimeout"));

        if ((element.getAttribute("RegularReportClass1Minute")!=null)&&!element.getAttribute("RegularReportClass1Minute").equals(""))
            RegularReportClass1Minute = Integer.valueOf(element.getAttribute("RegularReportClass1Minute"));

        if ((element.getAttribute("RegularReportClass2Minute")!=null)&&!element.getAttribute("RegularReportClass2Minute").equals(""))
            RegularReportClass2Minute = Integer.valueOf(element.getAttribute("RegularReportClass2Minute"));

        if ((element.getAttribute("RegularReportClass3Minute")!=null)&&!element.getAttribute("RegularReportClass3Minute").equals(""))
            RegularReportClass3Minute = Integer.valueOf(element.getAttribute("RegularReportClass3Minute"));

        if ((element.getAttribute("syncAOSfromAI")!=null)&&!element.getAttribute("syncAOSfromAI").equals(""))
            syncAOSfromAI = Boolean.valueOf(element.getAttribute("syncAOSfromAI"));

        // Runs after every field is read, so out-of-range stored values are corrected in memory.
        // For example, class2EventBufferOverflow="10" loads as 10 and then becomes 90, while "25"
        // stays 25.
        defaultServerSettingValueCheck();
    }

    /**
     * Called by both saveToXMLElement and loadFromXMLElement, and safe to call again because each
     * rule only changes a value that is still out of range. It leaves every field it does not
     * check untouched.
     */
    public void defaultServerSettingValueCheck(){
        // packed format is replaced by the with-flags variation
        if (DefaultStaticVariationBOutput.equals(ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_PACKED_FORMAT)){
            getDefaultStaticVariationBOutput();
            setDefaultStaticVariationBOutput(ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS);

        }

        // overflow thresholds below 25 are reset to 90
        if (class1EventBufferOverflow<25)
            setClass1EventBufferOverflow(90);
        if (class2EventBufferOverflow<25)
            setClass2EventBufferOverflow(90);
        if (class3EventBufferOverflow<25)
            setClass3EventBufferOverflow(90);
    }
}
