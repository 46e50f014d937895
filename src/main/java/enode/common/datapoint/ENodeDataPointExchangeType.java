package enode.common.datapoint;

/**
 * Which way a point's value travels: DATA is read from the field, COMMAND is written to it.
 */
public enum ENodeDataPointExchangeType {
    DATA(0),
    COMMAND(1);

    private final int objectOutputBinary;

    private ENodeDataPointExchangeType(int objectOutputBinary) {
        this.objectOutputBinary = objectOutputBinary;
    }

    public boolean isData() {
        return this == DATA;
    }

    /**
     * @return the command byte that an ORT record carries for a point of this type
     */
    public int getObjectOutputBinary() {
        return objectOutputBinary;
    }
}
