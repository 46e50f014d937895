/*
 * Lists the eight DNP3 analog input event variations, giving each its variation number and
 * converting it to and from a label taken from the BundleDNP3 bundle.
 */
package dnp3;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3EventVariationAInput {

    AIE_32BIT_WITHOUTTIME, //(1)
    AIE_16BIT_WITHOUTTIME, //(2)
    AIE_32BIT_WITHTIME, //(3)
    AIE_16BIT_WITHTIME, //(4)
    AIE_SINGLEPREC_WITHOUTTIME, //(5)
    AIE_DOUBLEPREC_WITHOUTTIME, //(6)
    AIE_SINGLEPREC_WITHTIME, //(7)
    AIE_DOUBLEPREC_WITHTIME;//(8)

    /**
     * The number is the variation written beside each constant and equals the ordinal plus one, so
     * AIE_32BIT_WITHOUTTIME gives 1 and AIE_DOUBLEPREC_WITHTIME gives 8; the switch, not the
     * declaration order, fixes each value.
     */
    public int getBinaryMap() {
        switch (this) {
            case AIE_32BIT_WITHOUTTIME:
                return 1;
            case AIE_16BIT_WITHOUTTIME:
                return 2;
            case AIE_32BIT_WITHTIME:
                return 3;
            case AIE_16BIT_WITHTIME:
                return 4;
            case AIE_SINGLEPREC_WITHOUTTIME:
                return 5;
            case AIE_DOUBLEPREC_WITHOUTTIME:
                return 6;
            case AIE_SINGLEPREC_WITHTIME:
                return 7;
            case AIE_DOUBLEPREC_WITHTIME:
                return 8;

            default:
                throw new RuntimeException("Binary map must be defined " + this);

        }
    }

    /**
     * Accepts either a bundle label or a constant name, so AIE_16BIT_WITHTIME and its label both
     * give AIE_16BIT_WITHTIME; text matching neither makes valueOf throw IllegalArgumentException.
     */
    public static ENodeModuleDNP3EventVariationAInput valueOfString(String text) {
        // The bundle is looked up on each call. A null text throws NullPointerException at the
        // first comparison.
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");

        // Labels are compared in declaration order and the first equal one wins, so if two keys
        // share a label the earlier constant is returned.
        if (text.equals(bundle.getString("AIE 32BIT WITHOUTTIME"))) {
            return AIE_32BIT_WITHOUTTIME;
        } else if (text.equals(bundle.getString("AIE 16BIT WITHOUTTIME"))) {
            return AIE_16BIT_WITHOUTTIME;
        } else if (text.equals(bundle.getString("AIE 32BIT WITHTIME"))) {
            return AIE_32BIT_WITHTIME;
        } else if (text.equals(bundle.getString("AIE 16BIT WITHTIME"))) {
            return AIE_16BIT_WITHTIME;
        } else if (text.equals(bundle.getString("AIE SINGLEPREC WITHOUTTIME"))) {
            return AIE_SINGLEPREC_WITHOUTTIME;
        } else if (text.equals(bundle.getString("AIE DOUBLEPREC WITHOUTTIME"))) {
            return AIE_DOUBLEPREC_WITHOUTTIME;
        } else if (text.equals(bundle.getString("AIE SINGLEPREC WITHTIME"))) {
            return AIE_SINGLEPREC_WITHTIME;
        } else if (text.equals(bundle.getString("AIE DOUBLEPREC WITHTIME"))) {
            return AIE_DOUBLEPREC_WITHTIME;
        }
        return valueOf(text);
    }

    @Override
    public String toString() {
        // Uses the same keys as valueOfString, so a label returned here parses back to the same
        // constant when the eight labels differ. Each missing key makes getString throw
        // MissingResourceException.
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
        switch (this) {
            case AIE_32BIT_WITHOUTTIME:
                return bundle.getString("AIE 32BIT WITHOUTTIME");
            case AIE_16BIT_WITHOUTTIME:
                return bundle.getString("AIE 16BIT WITHOUTTIME");
            case AIE_32BIT_WITHTIME:
                return bundle.getString("AIE 32BIT WITHTIME");
            case AIE_16BIT_WITHTIME:
                return bundle.getString("AIE 16BIT WITHTIME");
            case AIE_SINGLEPREC_WITHOUTTIME:
                return bundle.getString("AIE SINGLEPREC WITHOUTTIME");
            case AIE_DOUBLEPREC_WITHOUTTIME:
                return bundle.getString("AIE DOUBLEPREC WITHOUTTIME");
            case AIE_SINGLEPREC_WITHTIME:
                return bundle.getString("AIE SINGLEPREC WITHTIME");
            case AIE_DOUBLEPREC_WITHTIME:
                return bundle.getString("AIE DOUBLEPREC WITHTIME");

            default:
                return this.name();
        }
    }
}
