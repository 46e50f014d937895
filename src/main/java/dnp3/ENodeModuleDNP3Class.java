/*
 * Lists the four DNP3 event class assignments, converting each to a number by declaration order
 * and to and from a display label such as Class 2.
 */
package dnp3;

import enode.common.datapoint.AENodeDataPoint;

import java.util.ArrayList;
import java.util.Arrays;

public enum ENodeModuleDNP3Class {

    NO_CLASS_ASSIGNMENT,
    ASSIGN_TO_CLASS_1,
    ASSIGN_TO_CLASS_2,
    ASSIGN_TO_CLASS_3;

    /**
     * @param dataPoint the data point to be assigned to a class.
     * @return a list of the classes to which this data point may be assigned.
     */
    public static ArrayList<ENodeModuleDNP3Class> getClassList(AENodeDataPoint dataPoint) {
        // Builds a new list of all four constants in declaration order on each call.
        ArrayList<ENodeModuleDNP3Class> validList = new ArrayList<>();
        validList.addAll(Arrays.asList(values()));
        return validList;
    }

    /**
     * The number is the ordinal, so NO_CLASS_ASSIGNMENT gives 0 and ASSIGN_TO_CLASS_3 gives 3;
     * reordering the constants changes it.
     */
    public int toBinary() {
        return ordinal();
    }

    @Override
    public String toString() {
        switch (this) {
            case NO_CLASS_ASSIGNMENT:
                return "Class 0";
            case ASSIGN_TO_CLASS_1:
                return "Class 1";
            case ASSIGN_TO_CLASS_2:
                return "Class 2";
            case ASSIGN_TO_CLASS_3:
                return "Class 3";
            default:
                return "DNP3 Class Type cast to string error";
        }

    }

    /**
     * Accepts toString labels or constant names, so Class 1 and ASSIGN_TO_CLASS_1 both give
     * ASSIGN_TO_CLASS_1; other text makes valueOf throw IllegalArgumentException, and null throws
     * NullPointerException at the switch.
     */
    public static ENodeModuleDNP3Class valueOfString(String text) {
        switch (text) {
            case "Class 0":
                return NO_CLASS_ASSIGNMENT;
            case "Class 1":
                return ASSIGN_TO_CLASS_1;
            case "Class 2":
                return ASSIGN_TO_CLASS_2;
            case "Class 3":
                return ASSIGN_TO_CLASS_3;
            default:
                return valueOf(text);
        }
    }
}
