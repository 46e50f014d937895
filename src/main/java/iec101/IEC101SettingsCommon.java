package iec101;

import velviTia.IECCommon;
import velviTia.IECSettingsCommonPanel;

import javax.swing.JPanel;

/**
 * The address sizes of an IEC 101 module, the link address size among them. IEC104SettingsClient
 * knows this class by its exact name, so it is neither moved nor subclassed.
 */
public class IEC101SettingsCommon extends IECCommon {

    @Override
    public JPanel getPanel() {
        IECSettingsCommonPanel panel = new IECSettingsCommonPanel(this);
        // Zero bytes would give a largest link address of -1 (see getMaxValue).
        panel.addSpinner("IEC101SettingsCommon.linkAddressSize", PROP_LINKADDRESSSIZE, 1, 2, 1);
        return panel;
    }
}
