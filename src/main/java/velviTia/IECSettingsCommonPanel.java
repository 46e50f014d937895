package velviTia;

/**
 * The address sizes shared by the 101 and the 104 settings. The link address size is added for
 * 101 and the clock synchronisation for 104 by their common settings.
 */
public class IECSettingsCommonPanel extends IECSettingsPanel
{
    public IECSettingsCommonPanel(IECCommon common)
    {
        super(common);
        // One or two bytes for the cause (the second one is the originator address) and the
        // common address, one to three for the information object address.
        addSpinner("IECSettingsCommonPanel.causeOfTransmissionSize", IECCommon.PROP_CAUSEOFTRANSMISSIONSIZE, 1, 2, 1);
        addSpinner("IECSettingsCommonPanel.commonAddressSize", IECCommon.PROP_COMMONADDRESSSIZE, 1, 2, 1);
        addSpinner("IECSettingsCommonPanel.informationObjectAddressSize", IECCommon.PROP_INFORMATIONOBJECTADDRESSSIZE, 1, 3, 1);
    }
}
