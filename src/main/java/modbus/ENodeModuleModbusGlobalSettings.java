package modbus;

import enode.common.interfac.IENodeModuleGlobalSettings;

/**
 * The settings that every Modbus module of the designer shares.
 */
public class ENodeModuleModbusGlobalSettings implements IENodeModuleGlobalSettings {

    /**
     * In milliseconds; each new slave tab starts with it.
     */
    private final int defaultResponseTimeout = 1000;

    public int getDefaultResponseTimeout() {
        return defaultResponseTimeout;
    }
}
