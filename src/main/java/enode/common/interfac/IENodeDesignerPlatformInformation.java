package enode.common.interfac;

/**
 * What the designer knows of the device that a module lies in.
 */
public interface IENodeDesignerPlatformInformation {

    ENodeDeviceSettings getENodeDeviceSettings(IENodeModule module);

    ENodeInformationADHApplication getENodeInformationADHApplication(IENodeModule module);
}
