/*
 * Maps each Modbus register data type to one data-point type, and supplies the text and UI options
 * tied to it. toValue turns a long label, a short type name or the constant's own name into a
 * constant, while toString gives the localized label from the module's resource bundle. The
 * compatibility checks compare the mapped data-point types, and getSupportDataSwap builds the
 * byte, word or bit order choices that fit each type's width.
 */
package modbus;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;

import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JComboBox;

import modbus.resources.ABundleLocator;

/**
 * Declaration order is the order values() walks, and so the order getDataTypeList returns.
 */
public enum ENodeModuleModbusDataType {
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
     * Set once in the constructor; every compatibility check compares through this link.
     */
    private final ENodeDataPointDataType eNodeDataPointDataType;

    private ENodeModuleModbusDataType(ENodeDataPointDataType eNodeDataPointDataType) {
        this.eNodeDataPointDataType = eNodeDataPointDataType;
    }

    public ENodeDataPointDataType getENodeDataPointDataType() {
        return eNodeDataPointDataType;
    }

    /**
     * A null point, or a point with no data type yet, accepts any Modbus type; otherwise the
     * mapped types must match, e.g. UNSIGNED_WORD fits a point typed UNSIGNED_16 but not one typed
     * SIGNED_16.
     */
    public boolean isCompatibleDataTypePoint(AENodeDataPoint dataPoint) {
        if ((dataPoint == null) || (dataPoint.getDataType() == null)) {
            return true;
        } else
            return (getENodeDataPointDataType() == dataPoint.getDataType());
    }

    /**
     * Each constant maps to a distinct data-point type, so this is true only when other is this
     * same constant; a null other throws NullPointerException.
     */
    public boolean producesSameDataTypePointType(ENodeModuleModbusDataType other) {
        return (getENodeDataPointDataType() == other.getENodeDataPointDataType());
    }

    @Override
    public String toString()
    {
        // The bundle is fetched on each call, and a missing key makes getString throw
        // MissingResourceException rather than fall back to name().
        ResourceBundle bundleModbus = ABundleLocator.getResourceBundle();
        switch (this)
        {
            case SINGLE_POINT:
            {
                return bundleModbus.getString("SINGLE POINT");
            }
            case DOUBLE_POINT:
            {
                return bundleModbus.getString("DOUBLE POINT");
            }
            case UNSIGNED_BYTE:
            {
                return bundleModbus.getString("UNSIGNED BYTE");
            }
            case SIGNED_BYTE:
            {
                return bundleModbus.getString("SIGNED BYTE");
            }
            case UNSIGNED_WORD:
            {
                return bundleModbus.getString("UNSIGNED WORD");
            }
            case SIGNED_WORD:
            {
                return bundleModbus.getString("SIGNED WORD");
            }
            case UNSIGNED_DOUBLE_WORD:
            {
                return bundleModbus.getString("UNSIGNED DOUBLE WORD");
            }
            case SIGNED_DOUBLE_WORD:
            {
                return bundleModbus.getString("SIGNED DOUBLE WORD");
            }
            case UNSIGNED64:
            {
                return bundleModbus.getString("UNSIGNED64");
            }
            case SIGNED64:
            {
                return bundleModbus.getString("SIGNED64");
            }
            case FLOAT32:
            {
                return bundleModbus.getString("FLOAT32");
            }
            case FLOAT64:
            {
                return bundleModbus.getString("FLOAT64");
            }
        }
        // Java does not treat a switch statement on an enum as covering every case, so a return is
        // needed here even though each constant has its own branch.
        return name();
    }

    /**
     * Returns a new list of all constants in declaration order, whatever point is passed, so a
     * caller may change the list without touching the enum.
     */
    public static ArrayList<ENodeModuleModbusDataType> getDataTypeList(AENodeDataPoint dataPoint) {
        ArrayList<ENodeModuleModbusDataType> validList = new ArrayList<ENodeModuleModbusDataType>();
        for (ENodeModuleModbusDataType dataType : ENodeModuleModbusDataType.values()) {
            validList.add(dataType);
        }
        return validList;
    }

    /**
     * Matching is exact and case-sensitive: both "Int16U" and "Unsigned 16" give UNSIGNED_WORD,
     * and a null value throws NullPointerException from the string switch.
     */
    public static ENodeModuleModbusDataType toValue(String value) {
        switch (value) {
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
            return UNSIGNED64;
        case "Signed 64":
            return SIGNED64;
        case "Float 32":
            return FLOAT32;
        case "Float 64":
            return FLOAT64;
        
        // short type names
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
            return UNSIGNED64;
        case "Int64":
            return SIGNED64;
        case "F32":
            return FLOAT32;
        case "F64":
            return FLOAT64;
        default:
            // Unmatched text is printed and then read as a constant name, so "FLOAT32" resolves to
            // FLOAT32 but "float32" makes valueOf throw IllegalArgumentException.
            System.out.println("ENodeModuleModbusDataType toString() default :" + value);
            return valueOf(value);
        }
    }

    /**
     * Builds a fresh combo box on each call with the swap modes that fit the type's width: invert
     * for one bit, bit swap for two bits, byte swap for 16-bit words, four word and byte orders
     * for 32-bit integers and FLOAT32, and a single not-supported entry for 8-bit, 64-bit and
     * FLOAT64.
     */
    public JComboBox getSupportDataSwap() {
        JComboBox jComboBox = new JComboBox();

        switch (this) {
        case SINGLE_POINT:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_INVERT);
            jComboBox.addItem(ENodeModuleModbusDataSwap.INVERT);
            break;
        case DOUBLE_POINT:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_BIT);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BIT);
            break;
        case UNSIGNED_BYTE:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NOT_SUPPORT_DATA_SWAP);
            break;
        case SIGNED_BYTE:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NOT_SUPPORT_DATA_SWAP);
            break;
        case UNSIGNED_WORD:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_BYTE);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BYTE);
            break;
        case SIGNED_WORD:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_BYTE);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BYTE);
            break;
        case UNSIGNED_DOUBLE_WORD:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD_AND_BYTE);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BYTE_FOR_WORD);
            break;
        case SIGNED_DOUBLE_WORD:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD_AND_BYTE);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BYTE_FOR_WORD);
            break;
        case UNSIGNED64:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NOT_SUPPORT_DATA_SWAP);
            break;
        case SIGNED64:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NOT_SUPPORT_DATA_SWAP);
            break;
        case FLOAT32:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NO_SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_WORD_AND_BYTE);
            jComboBox.addItem(ENodeModuleModbusDataSwap.SWAP_BYTE_FOR_WORD);
            break;
        case FLOAT64:
            jComboBox.addItem(ENodeModuleModbusDataSwap.NOT_SUPPORT_DATA_SWAP);
            break;
        // Every current constant has its own case, so this branch is not taken; a constant added
        // without a case would get an empty combo box.
        default:
            break;
        }

        return jComboBox;
    }

}
