/*
 * Three invert types, each shown to users by a label from the DNP3 resource bundle. toString maps
 * each constant to its label, and valueOfString maps a label back, falling back to the constant
 * name. toBinary gives the ordinal, and getInvertTypeList offers every type as a choice.
 */
package dnp3;

import enode.common.datapoint.AENodeDataPoint;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.ResourceBundle;

public enum ENodeModuleDNP3InvertType {
    NO_INVERT,
    INVERT_LOGIC,
    INVERT_SIGN;

    /**
     * Follows declaration order: NO_INVERT 0, INVERT_LOGIC 1, INVERT_SIGN 2. Reordering the
     * constants changes the values.
     */
    public int toBinary() {
        return ordinal();
    }

    /**
     * Always returns every type in declaration order.
     */
    public static ArrayList<ENodeModuleDNP3InvertType> getInvertTypeList(AENodeDataPoint dataPoint) {
        ArrayList<ENodeModuleDNP3InvertType> validList = new ArrayList<ENodeModuleDNP3InvertType>();
        EnumSet<ENodeModuleDNP3InvertType> invertTypes;

        invertTypes = EnumSet.allOf(ENodeModuleDNP3InvertType.class);
        for (ENodeModuleDNP3InvertType invertType : invertTypes) {
            validList.add(invertType);
        }
        return validList;
    }

    /**
     * Matches the bundle labels from toString first, then the constant names. Any other text makes
     * valueOf throw IllegalArgumentException.
     */
    public static ENodeModuleDNP3InvertType valueOfString(String text) {
        String stringName;
        // The bundle is read on every call, so the three keys here must match the ones toString
        // uses. A null text throws NullPointerException at the first comparison.
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
        stringName = bundle.getString("NO INVERT");
        if (text.equals(stringName)) {
            return NO_INVERT;
        }
        stringName = bundle.getString("INVERT LOGIC");
        if (text.equals(stringName)) {
            return INVERT_LOGIC;
        }
        stringName = bundle.getString("INVERT SIGN");
        if (text.equals(stringName)) {
            return INVERT_SIGN;
        }
        return valueOf(text);
    }

    @Override
    public String toString() {
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
        switch (this) {
            case NO_INVERT:
                return bundle.getString("NO INVERT");
            case INVERT_LOGIC:
                return bundle.getString("INVERT LOGIC");
            case INVERT_SIGN:
                return bundle.getString("INVERT SIGN");
            // This branch runs only for a constant with no case above; such a constant would show
            // its name instead of a label.
            default:
                return name();
        }
    }
}
