package enode.common.generic;

import enode.common.interfac.ENodeDeviceSettings;
import enode.common.interfac.IENodeModule;

import java.io.File;

/**
 * Where a device's files lie on this computer.
 */
public class ENode {

    /**
     * @return the directory that the device's BIN and CFG directories are written under
     */
    public static File getLocalDeviceConfigurationDirectory(IENodeModule module, ENodeDeviceSettings settings) {
        return new File(settings.getLocalConfigurationDirectory());
    }
}
