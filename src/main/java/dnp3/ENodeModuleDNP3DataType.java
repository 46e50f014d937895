/*
 * Maps each DNP3 point data type one to one onto a native data point type, and uses that link to
 * decide which types a given data point may take. getDataTypeList filters all constants through
 * isCompatibleDataTypePoint. toString gives a bundle label, and toValue parses long names, short
 * names or constant names back into a constant.
 */
package dnp3;

import dnp3.resources.ABundleLocator;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;

import java.util.ArrayList;
import java.util.ResourceBundle;

public enum ENodeModuleDNP3DataType {

    SINGLE_POINT(ENodeDataPointDataType.SINGLE_BIT),
    DOUBLE_POINT(ENodeDataPointDataType.DOUBLE_BIT),
    UNSIGNED_BYTE(ENodeDataPointDataType.UNSIGNED_8),
    SIGNED_BYTE(ENodeDataPointDataType.SIGNED_8),
    UNSIGNED_WORD(ENodeDataPointDataType.UNSIGNED_16),
    SIGNED_WORD(ENodeDataPointDataType.SIGNED_16),
    UNSIGNED_DOUBLE_WORD(ENodeDataPointDataType.UNSIGNED_32),
    SIGNED_DOUBLE_WORD(ENodeDataPointDataType.SIGNED_32),
    UNSIGNED64(ENodeDataPointDataType.UNSIGNED_64),
    SIGNED64(ENodeDataPointDataType.SIGNED_64),
    FLOAT32(ENodeDataPointDataType.FLOAT_32),
    FLOAT64(ENodeDataPointDataType.FLOAT_64);

    /**
     * Each of the twelve constants holds a different native type, so equal native types imply
     * equal constants.
     */
    private final ENodeDataPointDataType eNodeDataPointDataType;

    private ENodeModuleDNP3DataType(ENodeDataPointDataType eNodeDataPointDataType) {
        this.eNodeDataPointDataType = eNodeDataPointDataType;
    }

    /**
     * @return the native data point datatype that this datatype represents.
     */
    public ENodeDataPointDataType getENodeDataPointDataType() {
        return this.eNodeDataPointDataType;
    }

    /**
     * @param dataPoint the AENodeDataPoint we are checking
     * @return <code>true</code> if this object datatype may be used by the
     * datapoint; <code>false</code> if not valid.
     */
    public boolean isCompatibleDataTypePoint(AENodeDataPoint dataPoint) {
        // A null point, or one whose type is still null, accepts every constant; otherwise only
        // the one constant whose native type is identical passes, for example a SIGNED_16 point
        // accepts only SIGNED_WORD.
        return dataPoint == null || dataPoint.getDataType() == null || this.getENodeDataPointDataType() == dataPoint.getDataType();
    }

    /**
     * @param o the datatype to compare with
     * @return <code>true</code> if this datatype produces the same data point
     * datatype as 'o' else <code>false</code>.
     */
    public boolean producesSameDataTypePointType(ENodeModuleDNP3DataType o) {
        // Because the mapping is one to one, this is true only when o is this constant; a null o
        // throws NullPointerException.
        return this.getENodeDataPointDataType() == o.getENodeDataPointDataType();
    }

    @Override
    public String toString() {

        // Labels come from the bundle ABundleLocator returns; a missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundleDNP3 = ABundleLocator.getResourceBundle();
        switch (this) {
            case SINGLE_POINT:
                return bundleDNP3.getString("SINGLE POINT");
            case DOUBLE_POINT:
                return bundleDNP3.getString("DOUBLE POINT");
            case UNSIGNED_BYTE:
                return bundleDNP3.getString("UNSIGNED BYTE");
            case SIGNED_BYTE:
                return bundleDNP3.getString("SIGNED BYTE");
            case UNSIGNED_WORD:
                return bundleDNP3.getString("UNSIGNED WORD");
            case SIGNED_WORD:
                return bundleDNP3.getString("SIGNED WORD");
            case UNSIGNED_DOUBLE_WORD:
                return bundleDNP3.getString("UNSIGNED DOUBLE WORD");
            case SIGNED_DOUBLE_WORD:
                return bundleDNP3.getString("SIGNED DOUBLE WORD");
            case FLOAT32:
                return bundleDNP3.getString("FLOAT32");
            case FLOAT64:
                return bundleDNP3.getString("FLOAT64");
            // UNSIGNED64 and SIGNED64 have no case above, so they reach this branch and show their
            // constant names.
            default:
                return this.name();
        }
    }

    /**
     * Parses the long display names, the short names below or, failing both, an exact constant
     * name: Integer 16 and Int16 both give SIGNED_WORD, and SIGNED64 reaches valueOf. These fixed
     * strings are separate from the bundle labels toString returns, so a label parses only when it
     * equals one of them or a constant name.
     */
    public static ENodeModuleDNP3DataType toValue(String text) {
        switch (text) {
            case "Single Point":
                return SINGLE_POINT;
            case "Double Point":
                return DOUBLE_POINT;
            case "Unsigned 8":
                return UNSIGNED_BYTE;
            case "Integer 8":
                return SIGNED_BYTE;
            case "Unsigned 16":
                return UNSIGNED_WORD;
            case "Integer 16":
                return SIGNED_WORD;
            case "Unsigned 32":
                return UNSIGNED_DOUBLE_WORD;
            case "Integer 32":
                return SIGNED_DOUBLE_WORD;
            case "Unsigned 64":
                return ENodeModuleDNP3DataType.UNSIGNED64;
            case "Signed 64":
                return ENodeModuleDNP3DataType.SIGNED64;
            case "Float 32":
                return FLOAT32;
            case "Float 64":
                return FLOAT64;

            // Alternative short type names
            case "Boolean":
                return SINGLE_POINT;
            case "Int8U":
                return UNSIGNED_BYTE;
            case "Int8":
                return SIGNED_BYTE;
            case "Int16U":
                return UNSIGNED_WORD;
            case "Int16":
                return SIGNED_WORD;
            case "Int32U":
                return UNSIGNED_DOUBLE_WORD;
            case "Int32":
                return SIGNED_DOUBLE_WORD;
            case "Int64U":
                return ENodeModuleDNP3DataType.UNSIGNED64;
            case "Int64":
                return ENodeModuleDNP3DataType.SIGNED64;
            case "F32":
                return FLOAT32;
            case "F64":
                return FLOAT64;
            default:
                // Unknown text is printed to standard output before valueOf, which throws
                // IllegalArgumentException when no constant has that name; null text throws
                // NullPointerException earlier, at the switch.
                System.out.println("ENodeModuleDNP3DataType toString() default case:" + text);
                return valueOf(text);
        }
    }

    /**
     * @param dataPoint the data point to be assigned a datatype.
     * @return a list of the data types which are valid for this data point
     */
    public static ArrayList<ENodeModuleDNP3DataType> getDataTypeList(AENodeDataPoint dataPoint) {
        // Checks constants in declaration order, so a typed point yields a one-element list and a
        // null point or null type yields all twelve.
        ArrayList<ENodeModuleDNP3DataType> validList = new ArrayList<>();
        for (ENodeModuleDNP3DataType dataType : ENodeModuleDNP3DataType.values()) {
            if (dataType.isCompatibleDataTypePoint(dataPoint)) {
                validList.add(dataType);
            }
        }
        return validList;
    }
}
