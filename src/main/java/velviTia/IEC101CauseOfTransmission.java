package velviTia;

import velviTia.resources.ABundleLocator;

import java.text.MessageFormat;

/**
 * The interrogation causes of transmission that a client asks for at its own interval: the station
 * interrogation (cause 20) and the group interrogations 1 to 16 (causes 21 to 36). The settings
 * write one interval per constant in declaration order, and save it under the constant's name.
 */
public enum IEC101CauseOfTransmission
{
    INTERROGATED_BY_STATION,
    INTERROGATED_BY_GROUP_1,
    INTERROGATED_BY_GROUP_2,
    INTERROGATED_BY_GROUP_3,
    INTERROGATED_BY_GROUP_4,
    INTERROGATED_BY_GROUP_5,
    INTERROGATED_BY_GROUP_6,
    INTERROGATED_BY_GROUP_7,
    INTERROGATED_BY_GROUP_8,
    INTERROGATED_BY_GROUP_9,
    INTERROGATED_BY_GROUP_10,
    INTERROGATED_BY_GROUP_11,
    INTERROGATED_BY_GROUP_12,
    INTERROGATED_BY_GROUP_13,
    INTERROGATED_BY_GROUP_14,
    INTERROGATED_BY_GROUP_15,
    INTERROGATED_BY_GROUP_16
    ;

    @Override
    public String toString()
    {
        if (this == INTERROGATED_BY_STATION)
        {
            return ABundleLocator.getResourceBundle().getString("INTERROGATED BY STATION");
        }
        return MessageFormat.format(ABundleLocator.getResourceBundle().getString("INTERROGATED BY GROUP {0}"), ordinal());
    }
}
