/*
 * Holds the client-side settings for an IEC 101 connection: timeouts, polling and interrogation
 * intervals, and an optional periodic clock sync. Every setter stores its value and then notifies
 * registered property listeners, and the editor panel reflects those changes. The same state is
 * written three ways: as XML attributes (saveToXMLElement/loadFromXMLElement), as a fixed-order
 * stream of unsigned 32-bit words (writeOut), and as invert-point entries appended to a shared INI
 * file (generateCfgINI_rowInfo). A disabled clock sync is always stored as a period of 0, and the
 * load and write paths read that 0 as "disabled".
 */
package iec101;

import velviTia.ENodeModuleIEC_101_104;
import velviTia.IEC101CauseOfTransmission;
import velviTia.IEC101IEDInformation;
import velviTia.IEC101TableRowInformation;
import velviTia.IECCommon;
import velviTia.ISettings;
import velviTia.resources.ABundleLocator;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.error.ENodeErrorMessage;
import enode.common.generic.ENode;
import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IEC101SettingsClient implements ISettings {
    private int linkLayerTimeout = 1000;
    private int pollingInterval = 1000;
    private int generalInterrogationInterval_sec = 0;
    private int counterInterrogationInterval_sec = 0;
    private int clockSyncInterrogationInterval_sec = 0;

    public static final String PROP_LINKLAYERTIMEOUT = "linkLayerTimeout";

    public static final String PROP_POLLINGINTERVAL = "pollingInterval";

    public static final String PROP_GENERALINTERROGATIONINTERVAL_SEC = "generalInterrogationInterval_sec";
    public static final String PROP_COUNTERINTERROGATIONINTERVAL_SEC = "counterInterrogationInterval_sec";
    public static final String PROP_CLOCKSYNCINTERROGATIONINTERVAL_SEC = "clockSyncInterrogationInterval_sec";

    /**
     * One interval per cause of transmission. The constructor fills every enum constant, so the
     * getter's unboxing never meets a missing entry for a real key.
     */
    private final Map<IEC101CauseOfTransmission, Integer> interrogationIntervals = new EnumMap<>(IEC101CauseOfTransmission.class);

    public static final String PROP_INTERROGATIONINTERVAL = "interrogationInterval";

    public static final String PROP_CLOCKSYNCPERIOD = "clockSyncPeriod";

    public static final String PROP_CLOCKSYNCPERIODSTATUS = "clockSyncPeriodStatus";


    /**
     * When false, the period is persisted and streamed as 0 instead of clockSyncPeriod.
     */
    private boolean clockSyncPeriodStatus = true;
    /**
     * Also the value that loadFromXMLElement restores whenever the saved period is empty or 0.
     */
    private int clockSyncPeriod = 30000;

    public static final String PROP_COMMANDTIMEOUT = "commandTimeout";
    private int commandTimeout = 10000;

    /**
     * getPanel does not assign this field, so setClockSyncPeriodStatus updates a spinner only
     * while something has set it to a non-null panel.
     */
    public IEC101SettingsClientPanel panel;

    public IEC101SettingsClient() {
        for (IEC101CauseOfTransmission value : IEC101CauseOfTransmission.values()) {
            // Seeding every key with 0 keeps save, load and writeOut covering the full enum.
            // EnumMap iterates in declaration order, so all three see the same sequence.
            interrogationIntervals.put(value, 0);
        }
    }


    @Override
    public JPanel getPanel() {
        // A fresh panel is built on each call, bound to this settings object.
        return new IEC101SettingsClientPanel(this);
    }

     public int getClockSyncInterrogationInterval_sec() {
        return clockSyncInterrogationInterval_sec;
    }
    public void setClockSyncInterrogationInterval_sec(int clockSyncInterrogationInterval_sec) {
        int oldClockSyncInterrogationInterval_sec = this.clockSyncInterrogationInterval_sec;
        this.clockSyncInterrogationInterval_sec = clockSyncInterrogationInterval_sec;
        propertyChangeSupport.firePropertyChange(PROP_CLOCKSYNCINTERROGATIONINTERVAL_SEC, oldClockSyncInterrogationInterval_sec, clockSyncInterrogationInterval_sec);
    }

     public int getCounterInterrogationInterval_sec() {
        return counterInterrogationInterval_sec;
    }
    public void setCounterInterrogationInterval_sec(int counterInterrogationInterval_sec) {
        int oldCounterInterrogationInterval_sec = this.counterInterrogationInterval_sec;
        this.counterInterrogationInterval_sec = counterInterrogationInterval_sec;
        propertyChangeSupport.firePropertyChange(PROP_COUNTERINTERROGATIONINTERVAL_SEC, oldCounterInterrogationInterval_sec, counterInterrogationInterval_sec);
    }

     public int getGeneralInterrogationInterval_sec() {
        return generalInterrogationInterval_sec;
    }
    public void setGeneralInterrogationInterval_sec(int generalInterrogationInterval_sec) {
        int oldGeneralInterrogationInterval_sec = this.generalInterrogationInterval_sec;
        this.generalInterrogationInterval_sec = generalInterrogationInterval_sec;
        propertyChangeSupport.firePropertyChange(PROP_GENERALINTERROGATIONINTERVAL_SEC, oldGeneralInterrogationInterval_sec, generalInterrogationInterval_sec);
    }


    public int getPollingInterval() {
        return pollingInterval;

    }
    public void setPollingInterval(int pollingInterval) {
        int oldPollingInterval = this.pollingInterval;
        this.pollingInterval = pollingInterval;
        propertyChangeSupport.firePropertyChange(PROP_POLLINGINTERVAL, oldPollingInterval,pollingInterval);
    }

    public int getLinkLayerTimeout() {
        return linkLayerTimeout;
    }
    public void setLinkLayerTimeout(int linkLayerTimeout) {
        int oldLinkLayerTimeout = this.linkLayerTimeout;
        this.linkLayerTimeout = linkLayerTimeout;
        propertyChangeSupport.firePropertyChange(PROP_LINKLAYERTIMEOUT, oldLinkLayerTimeout, linkLayerTimeout);
    }


    /**
     * Field initialisers run before the constructor body, so this exists before any setter can
     * fire. Being transient, it is skipped by Java serialisation.
     */
    protected final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }


    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // Attribute names match the PROP_ constants, and values are plain decimal strings that
        // loadFromXMLElement parses back with Integer.valueOf.
        element.setAttribute("linkLayerTimeout",""+linkLayerTimeout);
        element.setAttribute("pollingInterval", "" + pollingInterval);
        element.setAttribute("generalInterrogationInterval_sec", "" + generalInterrogationInterval_sec);
        element.setAttribute("counterInterrogationInterval_sec", "" + counterInterrogationInterval_sec);
        element.setAttribute("clockSyncInterrogationInterval_sec", "" + clockSyncInterrogationInterval_sec);

        element.setAttribute("commandTimeout", ""+commandTimeout);

        for (Map.Entry<IEC101CauseOfTransmission, Integer> entry : interrogationIntervals.entrySet()) {
            // The enum constant's name() is the attribute name, so renaming a constant orphans its
            // saved value.
            element.setAttribute(entry.getKey().name(),""+entry.getValue());
        }

        // Only the enabled state keeps the real period. For example, status false with period
        // 45000 saves "0", and a later load gives period 30000 with status false.
        if(clockSyncPeriodStatus)
        {
            element.setAttribute("clockSyncPeriod",""+clockSyncPeriod);
        }
        else
        {
            element.setAttribute("clockSyncPeriod","0");
        }

        return element;

    }


    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // Each guarded setter goes through its normal setter, so listeners and the panel see every
        // loaded value. A non-numeric value throws NumberFormatException out of this method.
        if(element.getAttribute("linkLayerTimeout")!="")setLinkLayerTimeout(Integer.valueOf(element.getAttribute("linkLayerTimeout")));

        if (element.getAttribute("pollingInterval")!="") setPollingInterval(Integer.valueOf(element.getAttribute("pollingInterval")));

        if (element.getAttribute("generalInterrogationInterval_sec")!="") setGeneralInterrogationInterval_sec(Integer.valueOf(element.getAttribute("generalInterrogationInterval_sec")));

        if (element.getAttribute("counterInterrogationInterval_sec")!="") {
            setCounterInterrogationInterval_sec(Integer.valueOf(element.getAttribute("counterInterrogationInterval_sec")));
        }
        if (element.getAttribute("clockSyncInterrogationInterval_sec")!="") {
            setClockSyncInterrogationInterval_sec(Integer.valueOf(element.getAttribute("clockSyncInterrogationInterval_sec")));
        }

        if(element.getAttribute("commandTimeout")!="")setCommandTimeout(Integer.valueOf(element.getAttribute("commandTimeout")));

        for (Map.Entry<IEC101CauseOfTransmission, Integer> entry : interrogationIntervals.entrySet()) {
            try {
                // Integer.valueOf on an absent attribute (an empty string) throws, which lands in
                // the catch below. setValue on the entry-set view writes straight into the
                // EnumMap.
                entry.setValue(Integer.valueOf(element.getAttribute(entry.getKey().name())));
            } catch (NumberFormatException e) {
                // Missing or invalid values keep their current value.
            }
        }
        // Passing null for both old and new values makes PropertyChangeSupport fire
        // unconditionally, so one event covers all interrogation intervals changed in the loop.
        propertyChangeSupport.firePropertyChange(PROP_INTERROGATIONINTERVAL, null,null);

        // An empty or "0" period means clock sync was disabled when saved, matching how
        // saveToXMLElement encodes it.
        if((element.getAttribute("clockSyncPeriod")!="") && (!element.getAttribute("clockSyncPeriod").equals("0")))
        {
            setClockSyncPeriod(Integer.valueOf(element.getAttribute("clockSyncPeriod")));
            setClockSyncPeriodStatus(true);
        }
        else
        {
            // Resetting to the default first, then disabling, gives the spinner a sensible value
            // if the user re-enables sync.
            setClockSyncPeriod(30000);
            setClockSyncPeriodStatus(false);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="IEC 101 settings">
    @Override
    public void writeOut(LowestByteFirstOutputStream out, IECCommon settingsCommon) throws IOException {

        // The receiver reads these words by position, so this order must not change: link timeout,
        // polling interval, command timeout, counter and clock-sync interrogation intervals, one
        // word per cause of transmission, then the clock sync period.
        out.writeU32(linkLayerTimeout);
        out.writeU32(pollingInterval);

        out.writeU32(commandTimeout);

        out.writeU32(counterInterrogationInterval_sec);
        out.writeU32(clockSyncInterrogationInterval_sec);


        for (IEC101CauseOfTransmission key : IEC101CauseOfTransmission.values()) {
            // Iterates values() in declaration order, so adding an enum constant inserts a word
            // and shifts the clock sync period after it.
            out.writeU32(getInterrogationInterval(key));
        }

        if(!isClockSyncPeriodStatus())
        {
            // The same 0-means-disabled encoding as the XML form.
            out.writeU32(0L);
        }
        else
        {
            out.writeU32(getClockSyncPeriod());
        }



    }

    public int getInterrogationInterval(IEC101CauseOfTransmission key) {
        // A null key yields null from the EnumMap, and unboxing it throws NullPointerException.
        return interrogationIntervals.get(key);
    }

    public void setInterrogationInterval(IEC101CauseOfTransmission key, int value) {
        interrogationIntervals.put(key, value);
        // The key is sent in the old-value slot and the new interval in the new-value slot.
        // Listeners must read it that way. Because an enum never equals an Integer, the event
        // always fires.
        propertyChangeSupport.firePropertyChange(PROP_INTERROGATIONINTERVAL, key, value);
    }

    public boolean isClockSyncPeriodStatus() {
        return clockSyncPeriodStatus;
    }

    public void setClockSyncPeriodStatus(boolean clockSyncPeriodStatus) {
        boolean oldClockSyncPeriodStatus = this.clockSyncPeriodStatus;
        this.clockSyncPeriodStatus = clockSyncPeriodStatus;
        // Keeps the period spinner's enabled state in step with the flag, but only when a panel
        // has been attached.
        if(!clockSyncPeriodStatus)
        {
            if(panel!=null)
            {
                panel.setJSpinnerClockSyncPeriodEnable(false);
            }
        }
        else
        {
            if(panel!=null)
            {
                panel.setJSpinnerClockSyncPeriodEnable(true);
            }
        }

        propertyChangeSupport.firePropertyChange(PROP_CLOCKSYNCPERIODSTATUS, oldClockSyncPeriodStatus, clockSyncPeriodStatus);
    }


    public int getClockSyncPeriod() {
        return clockSyncPeriod;
    }

    public void setClockSyncPeriod(int clockSyncPeriod) {
        int oldClockSyncPeriod = this.clockSyncPeriod;
        this.clockSyncPeriod = clockSyncPeriod;
        propertyChangeSupport.firePropertyChange(PROP_CLOCKSYNCPERIOD, oldClockSyncPeriod, clockSyncPeriod);
    }



    public int getCommandTimeout() {
        return commandTimeout;
    }

    public void setCommandTimeout(int commandTimeout) {
        int oldCommandTimeout = this.commandTimeout;
        this.commandTimeout = commandTimeout;
        propertyChangeSupport.firePropertyChange(PROP_COMMANDTIMEOUT, oldCommandTimeout, commandTimeout);
    }

    @Override
    public void generateCfgINI(IENodeDesignerPlatformInformation edpSettings, File binDirectory, ENodeModuleIEC_101_104 IEC_101_104Model, int ClientIdx) throws IOException {
    //    Not needed.
    }

    @Override
    public void generateCfgINI_rowInfo(IENodeDesignerPlatformInformation edpSettings, ENodeModuleIEC_101_104 IEC_101_104Model, IEC101IEDInformation iedInfo, int ClientIdx) throws IOException {
        ResourceBundle bundle = ABundleLocator.getResourceBundle();
        ArrayList<ENodeErrorMessage> errors = new ArrayList<>();

        ENodeDeviceSettings eNodeDeviceSettings = edpSettings.getENodeDeviceSettings(IEC_101_104Model);

        // Every client appends to the same CFG/IEC101C.INI under the device configuration
        // directory. Keys carry ClientIdx, so sections from several clients can share one file.
        String filename = "IEC101C" + ".INI";
        File configurationDirectory = ENode.getLocalDeviceConfigurationDirectory(IEC_101_104Model, eNodeDeviceSettings);
        File outDirectory = new File(configurationDirectory, "CFG");
        // Creates the CFG directory and any missing parents. The return value is ignored, and an
        // existing directory is fine.
        outDirectory.mkdirs();
        File outfile = new File(outDirectory, filename);

        FileOutputStream out = null;

        int objCnt;

        // Opened in append mode. Each call adds its own [InvertPoints] header and keeps whatever
        // earlier calls wrote.
        out = new FileOutputStream(outfile, true);

        if (iedInfo.getDataTableRows().isEmpty()) {
            String message = MessageFormat.format(bundle.getString("THERE IS NO COMMAND"), new Object());
            errors.add(new ENodeErrorMessage(message));
        }

        ArrayList<IEC101TableRowInformation> allTableRows = iedInfo.getDataTableRows();

        try {

            /*[InvertPoints]
            cfeNo_0_0=0
            objClass_0_0=1
            objNumber_0_0=5
            invertType_0_0=1*/
            writeLineN(out, "[InvertPoints]");
            // objCnt counts only rows actually written, so indices stay contiguous. For example,
            // complete rows with invert types 1, 0 and 2 under ClientIdx 0 give entries _0_0 and
            // _0_1.
            objCnt = 0;
            for (IEC101TableRowInformation rowInfo : allTableRows) {
                if (rowInfo.isComplete()) {
                    // An invert type of 0 produces no entry.
                    if(rowInfo.getInvertType().toBinary() != 0)
                    {
                        AENodeDataPoint aeAssociatedPoint = rowInfo.getAssociatedPoint();

                        // A reference point is resolved to its target, so the written IDs are
                        // those of the real data point.
                        ENodeDataPoint dp = aeAssociatedPoint.isRealPoint() ? aeAssociatedPoint.asRealPoint() : aeAssociatedPoint.asReference().getReference();

                        writeLineN(out, "cfeNo_"+ ClientIdx + "_" +objCnt+"="+ dp.getID().getDeviceID());
                        writeLineN(out, "objClass_"+ ClientIdx + "_" +objCnt+"="+ dp.getID().getObjectClass());
                        writeLineN(out, "objNumber_"+ ClientIdx + "_" +objCnt+"="+ dp.getID().getMappingObjectNumber());
                        writeLineN(out, "invertType_"+ ClientIdx + "_" +objCnt+"="+ rowInfo.getInvertType().toBinary());
                        objCnt++;
                    }
                } else {
                    // The heading message is added only for the first incomplete row while the
                    // list is still empty, and each incomplete row then adds its own detail
                    // message.
                    if (errors.isEmpty()) {
                        errors.add(new ENodeErrorMessage(MessageFormat.format(bundle.getString("INCOMPLETE ROWS IN {0}"), new Object[]{iedInfo.getTabTitle()})));
                    }
                    errors.add(new ENodeErrorMessage(MessageFormat.format(bundle.getString("REQUIRED FOR {0}: {1}"), new Object[]{rowInfo.getTag(), rowInfo.isCompleteMessage()})));
                }
            }



        } finally {
            // IO cleanup:
            if (out != null) {
                // Closing here releases the file even if a write throws.
                out.close();
            }
        }


   }

    private void writeLineN(OutputStream out, String line) throws IOException {
        // getBytes uses the platform default charset, and lines end with a bare '\n'.
        out.write(line.getBytes());
        out.write('\n');
    }

    //</editor-fold>

    public static void printDebugMessage(String msg) {
        // In the returned trace, index 0 is getStackTrace and index 1 is this method, so index 2
        // is the caller whose file, line and method are printed.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        if (stackTraceElements.length > 2) {
            String methodName = stackTraceElements[2].getMethodName();
            int lineNumber = stackTraceElements[2].getLineNumber();
            String fileName =  stackTraceElements[2].getFileName();
            System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
        } else {
            System.out.println("Stack too deep, skipping debug message.");
        }
    }

}
