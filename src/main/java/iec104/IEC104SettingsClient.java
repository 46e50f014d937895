/*
 * Holds client-side IEC 104 timing settings: a command timeout with a default of 5000, and one
 * interrogation interval per cause of transmission, which the constructor zero-fills. They are
 * persisted as XML attributes, with the intervals keyed by enum constant name. writeOut serializes
 * them as U32 words in EnumMap key order. Its layout depends on whether the common settings object
 * is the IEC 101 class or an IEC104SettingsCommon. Setters fire property changes for the panel
 * from getPanel.
 */
package iec104;

import velviTia.ENodeModuleIEC_101_104;
import velviTia.IEC101CauseOfTransmission;
import velviTia.IEC101IEDInformation;
import velviTia.IECCommon;
import velviTia.ISettings;

import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IEC104SettingsClient implements ISettings {
    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        element.setAttribute(PROP_COMMANDTIMEOUT, "" + commandTimeout);
        for(Map.Entry<IEC101CauseOfTransmission, Integer> mapEntry : interrogationIntervals.entrySet()) {
            // Attributes are named after the enum constants, so renaming a constant loses its
            // saved interval.
            element.setAttribute(mapEntry.getKey().name(), "" + mapEntry.getValue());
        } // for

        return element;
    } // saveToXMLElement

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // An empty attribute means it is missing, and re-setting the current value fires nothing.
        // A non-numeric value throws NumberFormatException to the caller.
        if(element.getAttribute(this.PROP_COMMANDTIMEOUT).equals(""))
            setCommandTimeout(commandTimeout);
        else
            setCommandTimeout(Integer.valueOf(element.getAttribute(PROP_COMMANDTIMEOUT)));

        for(Map.Entry<IEC101CauseOfTransmission, Integer> mapEntry : interrogationIntervals.entrySet()) {
            try {
                 // Updates the entry in place without per-key events. A missing or non-numeric
                 // attribute leaves the current value, for example 0 from the constructor.
                 mapEntry.setValue(Integer.valueOf(element.getAttribute(mapEntry.getKey().name())));
            } // try
            catch(NumberFormatException nfe) {
                // nothing
            } // catch
        } // for

        // One notification covers the whole bulk load. Null old and new values are not suppressed,
        // so listeners always receive it.
        this.propertyChangeSupport.firePropertyChange(PROP_INTERROGATIONINTERVAL, null, null);
    } // loadFromXMLElement

    @Override
    public void writeOut(LowestByteFirstOutputStream out, IECCommon settingsCommon) throws IOException {

        // The runtime class name is matched as text. The IEC 101 layout is all intervals followed
        // by the timeout.
        if(settingsCommon.getClass().toString().equals("class iec101.IEC101SettingsCommon")) {
            for(IEC101CauseOfTransmission cause : interrogationIntervals.keySet()) {
                out.writeU32(getInterrogationInterval(cause));
            } // for

            out.writeU32(getCommandTimeout());
        } // if
        else  {
            // Any other type reaching this cast throws ClassCastException.
            IEC104SettingsCommon commonSettings = (IEC104SettingsCommon) settingsCommon;

            // EnumMap iterates in ordinal order, so the words follow the enum's declaration order.
            for(IEC101CauseOfTransmission cause : interrogationIntervals.keySet()) {
                out.writeU32(getInterrogationInterval(cause));
            } // for

            // A disabled clock sync is written as period 0.
            if(!commonSettings.isClockSyncPeriodStatus()) {
                out.writeU32(0);
            } // if
            else {
                out.writeU32(commonSettings.getClockSyncPeriod());
            } // else
            out.writeU32(getCommandTimeout());
            // This constant byte after the timeout appears only in the IEC 104 layout.
            out.writeU8(1);
        } // else


    } // writeOut

/*
... begin ... GUI            
*/
    @Override
    public JPanel getPanel() {
        return(new IEC104SettingsClientPanel(this));
    } // getPanel

    public int getCommandTimeout() {
        return(this.commandTimeout);
    } // getCommandTimeout()

    public void setCommandTimeout(int newValue) {
        int oldValue = this.commandTimeout;
        this.commandTimeout = newValue;

        this.propertyChangeSupport.firePropertyChange(PROP_COMMANDTIMEOUT, oldValue, newValue);
    } // setCommandTimeout

    /**
     * This is the default kept when the XML has no timeout attribute.
     */
    private int commandTimeout = 5000;

    public int getInterrogationInterval(IEC101CauseOfTransmission key) {
                // Every constant key is present from the constructor. A null key makes get return
                // null, and unboxing it throws NullPointerException.
                return(this.interrogationIntervals.get(key));
    } // getInterrogationInterval()

    public void setInterrogationInterval(IEC101CauseOfTransmission key, int newValue) {
        this.interrogationIntervals.put(key, newValue);
        // The event carries the key as its old value, not the previous interval. Since key and
        // Integer are never equal, every call notifies.
        this.propertyChangeSupport.firePropertyChange(PROP_INTERROGATIONINTERVAL, key, newValue);
    } // setInterrogationInterval

    /**
     * EnumMap's ordinal iteration order defines the byte order written by writeOut.
     */
    private final Map<IEC101CauseOfTransmission, Integer> interrogationIntervals = new EnumMap<>(IEC101CauseOfTransmission.class);

    public static final String PROP_COMMANDTIMEOUT = "commandTimeout";
    public static final String PROP_INTERROGATIONINTERVAL = "interrogationInterval";
/*
... end ... GUI            
*/

/*
... no operation from interface ISettings            
*/

    //konstrucktor
    public IEC104SettingsClient(){
        // Every constant is zero-filled so that get, save and writeOut find an entry for each.
        for(IEC101CauseOfTransmission value : IEC101CauseOfTransmission.values()) {
            interrogationIntervals.put(value, 0);
        } // for
    }

    /**
     * No INI output is produced for this client.
     */
    @Override
    public void generateCfgINI(IENodeDesignerPlatformInformation edpSettings, File binDirectory, ENodeModuleIEC_101_104 IEC_101_104Model, int ClientIdx) throws IOException {
        // nothing
    } // generateCfgINI

    @Override
    public void generateCfgINI_rowInfo(IENodeDesignerPlatformInformation edpSettings, ENodeModuleIEC_101_104 IEC_101_104Model, IEC101IEDInformation iedInfo, int ClientIdx) throws IOException {
        // nothing
    } // generateCfgINI_rowInfo
/*
... start ... PropertyChange           
*/

    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    } // addPropertyChangeListener

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    } // removePropertyChangeListener
 /*
... end ... PropertyChange           
*/
} // IEC104SettingsClient
