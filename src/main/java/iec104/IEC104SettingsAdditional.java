/*
 * Holds three extra IEC 104 settings (whether SP to DP conversion is on, a quality-map mode and a
 * quality-map value) and fires a property change from each setter so the panel built by getPanel
 * can follow edits. saveToXMLElement stores them as string attributes. loadFromXMLElement reads
 * each one in its own try block, so one bad attribute resets only that field to its default.
 * writeOut_PRM emits the flag, and writeOut_ACT emits the mode code followed by the value. Mode
 * codes survive a round trip because saving writes getBinaryMap and loading parses the same
 * "0"/"1" strings.
 */
package iec104;

import velviTia.ENodeModuleIEC_101_104;
import velviTia.ISettingsAdditional;

import enode.common.generic.LowestByteFirstOutputStream;
import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class IEC104SettingsAdditional implements ISettingsAdditional{

    /**
     * These defaults match the fallbacks in loadFromXMLElement. The fields are assigned directly,
     * so construction fires no property change events.
     */
    public IEC104SettingsAdditional () {
        //pro SP->DP
        this.enableSPtoDP=false;

        //pro quality map
        this.dataQualityMapMode = ENodeModuleIEC104QualityMapMode.KEEP_LAST_VALUE;
        this.dataQualityMapValue = 0;
    }

    @Override
    public JPanel getPanel() {
       // A new panel bound to this object is built on every call.
       return (new IEC104SettingsAdditionalPanel(this));
    }

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        // Concatenating a boolean yields "true" or "false", which Boolean.valueOf in
        // loadFromXMLElement reads back.
        element.setAttribute(PROP_ENABLESPTODP, "" + enableSPtoDP);
        // The mode is saved as its ordinal, not its intValue, so ASSIGN_SPECIFIC_VALUE is stored
        // as "1", which valueOfString maps back.
        element.setAttribute(PROP_DATAQUALITYMAP_MODE, ""+ dataQualityMapMode.getBinaryMap());
        element.setAttribute(PROP_DATAQUALITYMAP_VALUE, ""+ dataQualityMapValue);

        return (element);
    }

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        try {
            // A missing attribute comes back from the DOM as "", and Boolean.valueOf turns that
            // into false rather than throwing.
            setEnableSPtoDP(Boolean.valueOf(element.getAttribute(PROP_ENABLESPTODP)));
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            setEnableSPtoDP(false);
        }
        try {
            ENodeModuleIEC104QualityMapMode mode = ENodeModuleIEC104QualityMapMode.valueOfString(element.getAttribute(PROP_DATAQUALITYMAP_MODE));
            // unknown or missing value falls back to the default mode
            setDataQualityMapMode(mode != null ? mode : ENodeModuleIEC104QualityMapMode.KEEP_LAST_VALUE);
        } catch (Exception e) {
            // This is reached only if valueOfString throws, for example on a null attribute
            // string.
            printDebugMessage("Exception: " + e.getMessage());
            setDataQualityMapMode(ENodeModuleIEC104QualityMapMode.KEEP_LAST_VALUE);
        }
        try {
            // Integer.valueOf("") or a non-number such as "abc" throws NumberFormatException, so a
            // missing or bad attribute resets the value to 0.
            setDataQualityMapValue(Integer.valueOf(element.getAttribute(PROP_DATAQUALITYMAP_VALUE)));
        } catch (Exception e) {
            printDebugMessage("Exception: " + e.getMessage());
            setDataQualityMapValue(0);
        }
    }

    @Override
    public void writeOut_PRM(LowestByteFirstOutputStream out) throws IOException {
        // The flag is serialized as 1 for true and 0 for false.
        out.writeU8(getEnableSPtoDP() ? 1 : 0);
    }

    /**
     * Two writeU8 calls in a fixed order: the mode code, then the value.
     */
    @Override
    public void writeOut_ACT(LowestByteFirstOutputStream out) throws IOException {
        //chtělo by to if, jestli se jedná opravdu o IEC104 комманд
        out.writeU8(getDataQualityMapMode().getBinaryMap());
        out.writeU8(getDataQualityMapValue());
    }

    // convert SP to DP
    private boolean enableSPtoDP;

    public boolean getEnableSPtoDP() {
        return this.enableSPtoDP;
    }

    public void setEnableSPtoDP(boolean newValue) {
        boolean oldValue = this.enableSPtoDP;
        this.enableSPtoDP = newValue;
        // PropertyChangeSupport skips the event when the old and new values are equal, so setting
        // the same flag again notifies nobody.
        this.propertyChangeSupport.firePropertyChange(PROP_ENABLESPTODP, oldValue, newValue);
    }

    public static final String PROP_ENABLESPTODP = "enableSPtoDP";

    // quality map sets
    public enum ENodeModuleIEC104QualityMapMode {
        KEEP_LAST_VALUE (0),
        ASSIGN_SPECIFIC_VALUE (1);

        private final int intValue;
        private ENodeModuleIEC104QualityMapMode(int intValue) {
            this.intValue=intValue;
        }
        /**
         * The code is the declaration position, not the constructor argument, so reordering the
         * constants changes both saved XML and written bytes.
         */
        public int getBinaryMap () {
            return (this.ordinal());
        }

        /**
         * Only "0" and "1" are recognized. Any other text, including "", is logged and yields
         * null. A null argument throws NullPointerException from equals.
         */
        public static ENodeModuleIEC104QualityMapMode valueOfString (String CString) {
            if (CString.equals("0")) return KEEP_LAST_VALUE;
            else if (CString.equals("1")) return ASSIGN_SPECIFIC_VALUE;
            else {
                printDebugMessage("Unknown CString: " + CString);
                return null;
            }
        }

        @Override
        public String toString() {
             // Gives readable labels. The default branch returns the constant name for any
             // constant without a case.
             switch(this){
                 case KEEP_LAST_VALUE : return "Keep Last Value";
                 case ASSIGN_SPECIFIC_VALUE : return "Assign Specific Value";
                 default : return name();
             }
         }
     }
    /**
     * A new list in declaration order is built on each call, so callers may change it without
     * touching the enum.
     */
    public final List<ENodeModuleIEC104QualityMapMode> getDataQualityMapModeList () {
        List<ENodeModuleIEC104QualityMapMode> list = new ArrayList<>();
        for (ENodeModuleIEC104QualityMapMode mode : ENodeModuleIEC104QualityMapMode.values())
            list.add(mode);
        return list;
    }
    public ENodeModuleIEC104QualityMapMode getDataQualityMapMode() { return this.dataQualityMapMode; }
    public void setDataQualityMapMode(ENodeModuleIEC104QualityMapMode dataQualityMapMode) {
        ENodeModuleIEC104QualityMapMode old_mode = this.dataQualityMapMode;
        this.dataQualityMapMode = dataQualityMapMode;
        // No event is fired when the same constant is set again, since equal non-null values are
        // suppressed.
        this.propertyChangeSupport.firePropertyChange(PROP_DATAQUALITYMAP_MODE, old_mode, dataQualityMapMode);
    }
    private ENodeModuleIEC104QualityMapMode dataQualityMapMode;

    public int getDataQualityMapValue() {return this.dataQualityMapValue;}
    public void setDataQualityMapValue(int dataQualityMapValue) {
        int old_value = this.dataQualityMapValue;
        this.dataQualityMapValue = dataQualityMapValue;
        // Setting the current int again fires nothing, as with the other setters.
        this.propertyChangeSupport.firePropertyChange(PROP_DATAQUALITYMAP_VALUE, old_value, dataQualityMapValue);
    }
    private int dataQualityMapValue;

    public static final String PROP_DATAQUALITYMAP_MODE = "dataQualityMapMode";
    public static final String PROP_DATAQUALITYMAP_VALUE = "dataQualityMapValue";

    // property change
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        this.propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Element 0 is normally getStackTrace itself and element 1 this method, so element 2 is the
     * caller, whose file, line and method prefix the message.
     */
    public static void printDebugMessage(String msg) {
       StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
       // With fewer than three frames there is no caller entry to report.
       if (stackTraceElements.length > 2) {
           String methodName = stackTraceElements[2].getMethodName();
           int lineNumber = stackTraceElements[2].getLineNumber();
           String fileName = stackTraceElements[2].getFileName();
           System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
       }
       else System.out.println("Stack too deep, skipping debug message.");
    }

    @Override
    public void generateCfgINI(IENodeDesignerPlatformInformation edpSettings, File binDirectory, ENodeModuleIEC_101_104 IEC_101_104Model, int ClientIdx) throws IOException {
        // No INI output is produced; the call is only logged.
        printDebugMessage("Unsupported operation: generateCfgINI() called");
    }//generateCfgINI

}//IEC104SettingsAdditional
