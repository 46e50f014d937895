/*
 * Lists the ways a data point's value can be inverted and converts each choice to a binary code, a
 * localized label and back. Labels come from the shared resource bundle. getAvailable narrows the
 * choices by data type and by whether the module acts as client.
 */
package velviTia;

import velviTia.resources.ABundleLocator;

import enode.common.datapoint.AENodeDataPoint;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Defines which types of inverting may be used for any data type (different types of measurements etc.).
 */
public enum IECInvertType
{
    /**
     * No invert of the logic or sign.
     */
    NO_INVERT,
    /**
     * Invert the logic.
     */
    INVERT_LOGIC,
    /**
     * Invert the sign.
     */
    INVERT_SIGN
    ;

    /**
     * The code is the declaration position (0, 1, 2), so reordering the constants changes the
     * written value.
     */
    public int toBinary()
    {
        return ordinal();
    }

    /**
     * Ignores the data point and returns all three constants in declaration order.
     */
    public static ArrayList<IECInvertType> getInvertTypeList(AENodeDataPoint dataPoint)
    {
        ArrayList<IECInvertType> validList = new ArrayList<IECInvertType>();
        for(IECInvertType invertType : values())
        {
            validList.add(invertType);
        }
        return validList;
    }

    /**
     * Matches the localized labels first, so it reverses toString. Otherwise it falls back to the
     * constant name, which throws IllegalArgumentException for unknown text. A null text throws
     * NullPointerException at the first equals.
     */
    public static IECInvertType valueOfString(String text)
    {
        final ResourceBundle bundle = ABundleLocator.getResourceBundle();
        if(text.equals(bundle.getString("NO INVERT")))
            return NO_INVERT;
        if(text.equals(bundle.getString("INVERT LOGIC")))
            return INVERT_LOGIC;
        if(text.equals(bundle.getString("INVERT SIGN")))
            return INVERT_SIGN;

        return IECInvertType.valueOf(text);
    }

    @Override
    public String toString() {
        final ResourceBundle bundle = ABundleLocator.getResourceBundle();
        switch(this)
        {
            case NO_INVERT:
                return bundle.getString("NO INVERT");
            case INVERT_LOGIC:
                return bundle.getString("INVERT LOGIC");
            case INVERT_SIGN:
                return bundle.getString("INVERT SIGN");
            default:
                return name();
        }
    }

    /**
     * A client single-point row gets NO_INVERT and INVERT_LOGIC. Every other case gets only
     * NO_INVERT, so INVERT_SIGN is never offered here.
     */
    public static ArrayList<IECInvertType> getAvailable(IEC101TableRowInformation rowInformation, boolean isClient)
    {
        ArrayList<IECInvertType> available = new ArrayList<>();

        if (isClient)
        {
            if (rowInformation.getDataType() == IEC101DataType.SINGLE_POINT)
            {
                available.add(NO_INVERT);
                available.add(INVERT_LOGIC);
            }
            else
            {
                available.add(NO_INVERT);
            }
        }
        else
        {
            available.add(NO_INVERT);
        }

        return available;
    }

    /**
     * NO_INVERT heads every list getAvailable builds, so the default is always among the available
     * choices.
     */
    public static IECInvertType getDefault()
    {
        return NO_INVERT;
    }
}
