/*
 * Builds the IEC 101 client settings form from the base panel's helpers, each binding one control
 * to a settings property with a minimum, maximum and step. The clock sync period spinner is kept
 * so that its enabled state can follow the clock sync status. Its initial state comes from the
 * settings, and later changes arrive when the settings call setJSpinnerClockSyncPeriodEnable
 * through their panel field.
 */
package iec101;

import velviTia.IECSettingsPanel;

import javax.swing.JSpinner;

/**
 * Settings form of an IEC 101 client. The settings enable and disable its clock sync period
 * through setJSpinnerClockSyncPeriodEnable, so the panel makes itself their panel.
 */
public class IEC101SettingsClientPanel extends IECSettingsPanel {

    /**
     * The only control toggled after construction.
     */
    private final JSpinner jSpinnerClockSyncPeriod;

    public IEC101SettingsClientPanel(IEC101SettingsClient settings) {
        super(settings);
        // Timeouts and the polling interval in milliseconds, the interrogation intervals in
        // seconds (0 = none).
        addSpinner("IEC101SettingsClientPanel.linkLayerTimeout", IEC101SettingsClient.PROP_LINKLAYERTIMEOUT, 100, 60000, 100);
        addSpinner("IEC101SettingsClientPanel.pollingInterval", IEC101SettingsClient.PROP_POLLINGINTERVAL, 100, 60000, 100);
        addSpinner("IEC101SettingsClientPanel.commandTimeout", IEC101SettingsClient.PROP_COMMANDTIMEOUT, 1000, 60000, 1000);
        // 86400 seconds is one day.
        addSpinner("IEC101SettingsClientPanel.generalInterrogationInterval_sec", IEC101SettingsClient.PROP_GENERALINTERROGATIONINTERVAL_SEC, 0, 86400, 1);
        addSpinner("IEC101SettingsClientPanel.counterInterrogationInterval_sec", IEC101SettingsClient.PROP_COUNTERINTERROGATIONINTERVAL_SEC, 0, 86400, 1);
        addSpinner("IEC101SettingsClientPanel.clockSyncInterrogationInterval_sec", IEC101SettingsClient.PROP_CLOCKSYNCINTERROGATIONINTERVAL_SEC, 0, 86400, 1);
        addCheckBox("IEC101SettingsClientPanel.clockSyncPeriodStatus", IEC101SettingsClient.PROP_CLOCKSYNCPERIODSTATUS);
        // 1000 to 86400000 ms, that is 1 second to 24 hours, in 1-second steps.
        jSpinnerClockSyncPeriod = addSpinner("IEC101SettingsClientPanel.clockSyncPeriod", IEC101SettingsClient.PROP_CLOCKSYNCPERIOD, 1000, 86400000, 1000);
        setJSpinnerClockSyncPeriodEnable(settings.isClockSyncPeriodStatus());
        settings.addPropertyChangeListener(addIntervalSpinners(settings::getInterrogationInterval, settings::setInterrogationInterval));
        // Assigned last, after the spinner exists, so a callback through this field finds
        // jSpinnerClockSyncPeriod set.
        settings.panel = this;
    }

    public void setJSpinnerClockSyncPeriodEnable(boolean enable) {
        jSpinnerClockSyncPeriod.setEnabled(enable);
    }
}
