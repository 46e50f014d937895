package iec104;

import velviTia.IECSettingsPanel;

/**
 * Settings form of an IEC 104 client: the command timeout in milliseconds and the interrogation
 * intervals in seconds (0 = none).
 */
public class IEC104SettingsClientPanel extends IECSettingsPanel {

    public IEC104SettingsClientPanel(IEC104SettingsClient settings) {
        super(settings);
        addSpinner("IEC104SettingsClientPanel.commandTimeout", IEC104SettingsClient.PROP_COMMANDTIMEOUT, 1000, 60000, 1000);
        settings.addPropertyChangeListener(addIntervalSpinners(settings::getInterrogationInterval, settings::setInterrogationInterval));
    }
}
