package modbus;

import enode.common.usermessage.IENodeUserMessage;

import modbus.resources.ABundleLocator;

/**
 * What the slave tabs of a Modbus module are checked for. Every one is a warning.
 */
public enum ENodeModuleModbusWarning implements IENodeUserMessage {
    SLAVE_ADDRESS_NOT_UNIQUE("SLAVE ADDRESSES ARE NOT UNIQUE"),
    IP_ADDRESS_CONFLICT("IP ADDRESS CONFLICT"),
    IP_ADDRESS_INVALID("IP ADDRESS INVALID");

    private final String bundleKey;

    private ENodeModuleModbusWarning(String bundleKey) {
        this.bundleKey = bundleKey;
    }

    @Override
    public String getUserMessage() {
        return ABundleLocator.getResourceBundle().getString(bundleKey);
    }

    @Override
    public boolean isWarning() {
        return true;
    }
}
