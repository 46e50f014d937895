package enode.common.datapoint;

/**
 * Where a real point lives on the device: the device, the application class of its owner and its
 * number among that owner's points.
 */
public interface IENodeDataPointIdentifier {

    int getDeviceID();

    int getObjectClass();

    int getMappingObjectNumber();
}
