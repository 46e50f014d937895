package enode.common.datapoint;

/**
 * The value type of a data point. toString gives the label that the module data type enums parse
 * back with their toValue methods.
 */
public enum ENodeDataPointDataType {
    SINGLE_BIT("Single Point"),
    DOUBLE_BIT("Double Point"),
    UNSIGNED_8("Unsigned 8"),
    SIGNED_8("Integer 8"),
    UNSIGNED_16("Unsigned 16"),
    SIGNED_16("Integer 16"),
    UNSIGNED_32("Unsigned 32"),
    SIGNED_32("Integer 32"),
    UNSIGNED_64("Unsigned 64"),
    SIGNED_64("Signed 64"),
    FLOAT_32("Float 32"),
    FLOAT_64("Float 64");

    private final String label;

    private ENodeDataPointDataType(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
