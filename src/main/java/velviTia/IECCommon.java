/*
 * Holds the byte sizes of the cause-of-transmission, common-address, information-object-address
 * and link-address fields, derives each field's largest allowed value from its size, and supplies
 * fixed bounds for other settings. Each size setter notifies registered property listeners, so a
 * size change can be followed by re-reading the matching getMax value. The four sizes are saved to
 * and read back from attributes of one XML element. The originator address size is fixed at one
 * byte.
 */
package velviTia;

import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeSupport;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstract class for common IEC 101/104 common things.
 */
public abstract class IECCommon implements IPanelGenerator
{
    /**
     * Get the maximal value which can be represented by the specified number of bytes.
     */
    public static int getMaxValue(int numberOfBytes)
    {
        // Subtracts two from two to the power of the bit count, so one byte gives 256 - 2 = 254
        // and two bytes give 65536 - 2 = 65534.
        return (1<<(numberOfBytes*8))-2;
    }

    public int getMaxCauseOfTransmission()
    {
        // Follows the current size, so with the default one-byte size the result is 254.
        return getMaxValue(getCauseOfTransmissionSize());
    }

    public int getMaxCommonAddress()
    {
        return getMaxValue(getCommonAddressSize());
    }

    public int getMaxInformationObjectAddress()
    {
        return getMaxValue(getInformationObjectAddressSize());
    }

    public int getMaxLinkAddress()
    {
        return getMaxValue(getLinkAddressSize());
    }

    public int getMaxOriginatorAddress()
    {
        // The originator size is fixed at one byte, so this is always 254.
        return getMaxValue(getOriginatorAddressSize());
    }

    public int getMinOriginatorAddress()
    {
        return 0;
    }

    public static int getMinCommonAddress()
    {
        return 1;
    }

    public int getMinInformationObjectAddress()
    {
        return 1;
    }

    public static int getMinLinkAddress()
    {
        return 0;
    }
    public static int getMinSBOTimeout()
    {
        return 0;
    }
    public static int getMaxSBOTimeout()
    {
        return 65000;
    }

    public static int getMinCyclicTransmissionTime()
    {
        return 0;
    }

    public static int getMaxCyclicTransmissionTime()
    {
        return 65000;
    }

    public static float getMinScaleFactor()
    {
        return 0.00000000000000000001f;
    }

    public static float getMaxScaleFactor()
    {
        return 100000000000000000000.f;
    }

    public static int getMinOffSet()
    {
        return -32768;
    }

    public static int getMaxOffSet()
    {
        return 32767;
    }


    public int getLinkAddressSize()
    {
        return linkAddressSize;
    }

    /**
     * PropertyChangeSupport fires no event when the old and new values are equal, so setting the
     * same size again notifies nobody.
     */
    public void setLinkAddressSize(int linkAddressSize)
    {
        int oldLinkAddressSize = this.linkAddressSize;
        this.linkAddressSize = linkAddressSize;
        propertyChangeSupport.firePropertyChange(PROP_LINKADDRESSSIZE, oldLinkAddressSize, linkAddressSize);
    }

    public int getInformationObjectAddressSize()
    {
        return informationObjectAddressSize;
    }

    public void setInformationObjectAddressSize(int informationObjectAddressSize)
    {
        int oldInformationObjectAddressSize = this.informationObjectAddressSize;
        this.informationObjectAddressSize = informationObjectAddressSize;
        propertyChangeSupport.firePropertyChange(PROP_INFORMATIONOBJECTADDRESSSIZE, oldInformationObjectAddressSize, informationObjectAddressSize);
    }

    public int getCauseOfTransmissionSize()
    {
        return causeOfTransmissionSize;
    }

    public void setCauseOfTransmissionSize(int causeOfTransmissionSize)
    {
        int oldCauseOfTransmissionSize = this.causeOfTransmissionSize;
        this.causeOfTransmissionSize = causeOfTransmissionSize;
        propertyChangeSupport.firePropertyChange(PROP_CAUSEOFTRANSMISSIONSIZE, oldCauseOfTransmissionSize, causeOfTransmissionSize);
    }

    public int getCommonAddressSize()
    {
        return commonAddressSize;
    }

    public void setCommonAddressSize(int commonAddressSize)
    {
        int oldCommonAddressSize = this.commonAddressSize;
        this.commonAddressSize = commonAddressSize;
        propertyChangeSupport.firePropertyChange(PROP_COMMONADDRESSSIZE, oldCommonAddressSize, commonAddressSize);
    }

    public int getOriginatorAddressSize()
    {
        // Fixed at one byte, with no field, setter or XML attribute behind it.
        return 1;
    }

    /**
     * Size of the common address.
     * Value range restricted according to specified size.
     * Two bytes by default.
     */
    private int commonAddressSize = 2;
    public static final String PROP_COMMONADDRESSSIZE = "commonAddressSize";

    /**
     * Size of the cause of transmissions.
     * Value range restricted according to specified size.
     * One byte by default.
     */
    private int causeOfTransmissionSize = 1;
    public static final String PROP_CAUSEOFTRANSMISSIONSIZE = "causeOfTransmissionSize";

    /**
     * Size of the information object address.
     * Value range restricted according to specified size.
     * Two bytes by default.
     */
    private int informationObjectAddressSize = 2;
    public static final String PROP_INFORMATIONOBJECTADDRESSSIZE = "informationObjectAddressSize";

    /**
     * Size of the link address.
     * Value range restricted according to specified size.
     * One byte by default.
     */
    private int linkAddressSize = 1;
    public static final String PROP_LINKADDRESSSIZE = "linkAddressSize";


    //Property change listener support:
    protected final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }


    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener)
    {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }


    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer)
    {
        element.setAttribute("causeOfTransmissionSize", ""+causeOfTransmissionSize);
        element.setAttribute("commonAddressSize", ""+commonAddressSize);
        element.setAttribute("informationObjectAddressSize", ""+informationObjectAddressSize);
        // The link address size is stored under the attribute name rtuAdressSize, which
        // loadFromXMLElement must read back unchanged.
        element.setAttribute("rtuAdressSize", ""+linkAddressSize);
        return element;
    }

    /**
     * Applies the sizes one by one through the setters, so each fires its own change event. A
     * missing or non-numeric attribute makes Integer.valueOf throw NumberFormatException, leaving
     * any sizes set before it already changed.
     */
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer)
    {
        setCauseOfTransmissionSize(Integer.valueOf(element.getAttribute("causeOfTransmissionSize")));
        setCommonAddressSize(Integer.valueOf(element.getAttribute("commonAddressSize")));
        setInformationObjectAddressSize(Integer.valueOf(element.getAttribute("informationObjectAddressSize")));
        setLinkAddressSize(Integer.valueOf(element.getAttribute("rtuAdressSize")));
    }
}
