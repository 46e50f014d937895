package enode.common.interfac;

import enode.common.comport.IENodeCommunicationPort;
import enode.common.generic.ModuleBitEnum;

import java.awt.Image;
import java.util.ArrayList;

/**
 * What a module class is and where it may be placed.
 */
public class ENodeModuleInformation {

    private final String name;
    private final int version;
    private final Image icon;
    private final ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents;
    private final boolean canRunOnDevice;
    private final ArrayList<String> validProcessorTypes;
    private boolean canActAsTimeSync;
    private final int commandPort;
    /**
     * The bit that marks this module in the device's module list; set once the module knows its
     * role.
     */
    public ModuleBitEnum moduleBitOffset;

    private ENodeModuleInformation(String name, int version, Image icon, ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents,
            boolean canRunOnDevice, ArrayList<String> validProcessorTypes, boolean canActAsTimeSync, int commandPort) {
        this.name = name;
        this.version = version;
        this.icon = icon;
        this.validPortTypeParents = validPortTypeParents;
        this.canRunOnDevice = canRunOnDevice;
        this.validProcessorTypes = validProcessorTypes;
        this.canActAsTimeSync = canActAsTimeSync;
        this.commandPort = commandPort;
    }

    /**
     * @param commandPort the command port that a new application of this module starts with
     */
    public static ENodeModuleInformation newADHApplicationInformation(String name, int version, Image icon,
            ArrayList<Class<? extends IENodeCommunicationPort>> validPortTypeParents, boolean canRunOnDevice,
            ArrayList<String> validProcessorTypes, boolean canActAsTimeSync, int commandPort) {
        return new ENodeModuleInformation(name, version, icon, validPortTypeParents, canRunOnDevice, validProcessorTypes, canActAsTimeSync, commandPort);
    }

    /**
     * @return the name, which also identifies the module class
     */
    public String getModuleID() {
        return name;
    }

    public String getMenuName() {
        return name;
    }

    public int getVersion() {
        return version;
    }

    public Image getIcon() {
        return icon;
    }

    /**
     * @return true when the module may be placed under a port of this kind
     */
    public boolean isValidPortTypeParent(IENodeCommunicationPort port) {
        for (Class<? extends IENodeCommunicationPort> portType : validPortTypeParents) {
            if (portType.isInstance(port)) {
                return true;
            }
        }
        return false;
    }

    public boolean canRunOnDevice() {
        return canRunOnDevice;
    }

    public ArrayList<String> getValidProcessorTypes() {
        return validProcessorTypes;
    }

    public boolean canActAsTimeSync() {
        return canActAsTimeSync;
    }

    public void setCanActAsTimeSync(boolean canActAsTimeSync) {
        this.canActAsTimeSync = canActAsTimeSync;
    }

    public int getCommandPort() {
        return commandPort;
    }
}
