/*
 * Holds the IEC 104 address sizes plus a clock-synchronisation switch and its period in
 * milliseconds, and each setter fires a property change. getPanel builds the form on the shared
 * IEC panel, and the switch turns editing of the period on or off. Saving and loading call the
 * superclass first, then write or read the two clock attributes on that same element.
 */
package iec104;

import velviTia.IECCommon;
import velviTia.IECSettingsCommonPanel;

import enode.common.interfac.IENodeModuleConfigurer;

import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The address sizes of an IEC 104 module and its clock synchronisation, which the client and the
 * server settings write out.
 */
public class IEC104SettingsCommon extends IECCommon {

    public static final String PROP_CLOCKSYNCPERIODSTATUS = "clockSyncPeriodStatus";
    public static final String PROP_CLOCKSYNCPERIOD = "clockSyncPeriod";

    /**
     * The defaults are on, with a period of 30000 ms (30 seconds).
     */
    private boolean clockSyncPeriodStatus = true;
    /** In milliseconds. */
    private int clockSyncPeriod = 30000;

    /**
     * IEC 104 sends a cause of two bytes and an information object address of three.
     */
    public IEC104SettingsCommon() {
        setCauseOfTransmissionSize(2);
        setInformationObjectAddressSize(3);
    }

    @Override
    public JPanel getPanel() {
        IECSettingsCommonPanel panel = new IECSettingsCommonPanel(this);
        panel.addCheckBox("IEC104SettingsCommon.clockSyncPeriodStatus", PROP_CLOCKSYNCPERIODSTATUS);
        // The range is 1000 to 86400000 ms (one second to one day), in steps of one second.
        JSpinner spinner = panel.addSpinner("IEC104SettingsCommon.clockSyncPeriod", PROP_CLOCKSYNCPERIOD, 1000, 86400000, 1000);
        // The period can be edited only while the clock synchronisation is on.
        panel.bind(PROP_CLOCKSYNCPERIODSTATUS, spinner, "enabled");
        return panel;
    }

    public boolean isClockSyncPeriodStatus() {
        return clockSyncPeriodStatus;
    }

    public void setClockSyncPeriodStatus(boolean clockSyncPeriodStatus) {
        boolean oldClockSyncPeriodStatus = this.clockSyncPeriodStatus;
        this.clockSyncPeriodStatus = clockSyncPeriodStatus;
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

    @Override
    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        super.saveToXMLElement(document, element, eNodeModuleConfigurer);
        // Both values are stored as text, such as "true" and "30000", which loadFromXMLElement
        // parses back.
        element.setAttribute(PROP_CLOCKSYNCPERIODSTATUS, "" + clockSyncPeriodStatus);
        element.setAttribute(PROP_CLOCKSYNCPERIOD, "" + clockSyncPeriod);
        return element;
    }

    @Override
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        super.loadFromXMLElement(element, eNodeModuleConfigurer);
        // Going through the setters rather than the fields fires change events, so listeners see
        // the loaded values.
        setClockSyncPeriodStatus(Boolean.valueOf(element.getAttribute(PROP_CLOCKSYNCPERIODSTATUS)));
        // A period that is not a decimal integer makes Integer.valueOf throw NumberFormatException
        // after the status has already been set.
        setClockSyncPeriod(Integer.valueOf(element.getAttribute(PROP_CLOCKSYNCPERIOD)));
    }
}
