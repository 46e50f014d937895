/*
 * Warning messages that implement IENodeUserMessage: each constant maps to a key looked up in the
 * bundle returned by ABundleLocator, and isWarning returns true for every constant. Unlike the
 * variation enums, which load dnp3/resources/BundleDNP3 by name, this enum takes its bundle from
 * ABundleLocator.
 */
package dnp3;

import dnp3.resources.ABundleLocator;

import enode.common.usermessage.IENodeUserMessage;

import java.util.ResourceBundle;

public enum ENodeModuleDNP3Warning implements IENodeUserMessage
{

    SLAVE_ADDRESS_NOT_UNIQUE,
    IP_ADDRESS_CONFLICT,
    ADDRESS_INVALID,
    ADDRESS_CONFLICT,
    RANGE_INVALID,
    SELECTMS_INVALID,
    ScaleFactor_INVALID,
    Deadband_INVALID,
    CmdType_INVALID,
    RANGE_OVERLAP,
    IP_ADDRESS_INVALID,
    STATIC_VARIATION_INVALID,
    EVENT_VARIATION_INVALID;

    /**
     * Keys differ in style from the constant names; for example, RANGE_OVERLAP reads the key
     * RangeOverlapRestrict. A new constant therefore needs both a case here and a matching key in
     * the bundle, or getString throws MissingResourceException.
     */
    @Override
    public String getUserMessage()
    {

        ResourceBundle bundleDNP3 = ABundleLocator.getResourceBundle();

        switch ( this )
        {

            case SLAVE_ADDRESS_NOT_UNIQUE:
                
                return bundleDNP3.getString( "SLAVE ADDRESSES ARE NOT UNIQUE" );

            case IP_ADDRESS_CONFLICT:
                
                return bundleDNP3.getString( "IP ADDRESS CONFLICT" );

            case ADDRESS_INVALID:
                
                return bundleDNP3.getString( "Address Invalid" );
                
            case ADDRESS_CONFLICT:
                
                return bundleDNP3.getString( "Address Conflict" );                

            case RANGE_INVALID:
                
                return bundleDNP3.getString( "Range Invalid" );

            case SELECTMS_INVALID:
                
                return bundleDNP3.getString( "Select Before Operate Timeout in milliseconds Invalid" );                 

            case ScaleFactor_INVALID:
                
                return bundleDNP3.getString( "Analog Input Scale Factor Invalid" );
                
            case Deadband_INVALID:
                
                return bundleDNP3.getString( "Analog Input Deadband Invalid" );
                
            case CmdType_INVALID:
                
                return bundleDNP3.getString( "Operation Mode Select Error" );                

            case RANGE_OVERLAP:

                return bundleDNP3.getString( "RangeOverlapRestrict" );

            case IP_ADDRESS_INVALID:
                
                return bundleDNP3.getString( "IP ADDRESS INVALID" );

            case STATIC_VARIATION_INVALID:

                return bundleDNP3.getString( "Static Variation Invalid" );

            case EVENT_VARIATION_INVALID:

                return bundleDNP3.getString( "Event Variation Invalid" );

            // Unreachable for the current constants; a constant added without a case returns its
            // raw name instead of a message.
            default:
            {

                return this.name();
            }
        }
    }

    /**
     * Fixed at true for all constants, so callers that check isWarning on these messages always
     * treat them as warnings.
     */
    @Override
    public boolean isWarning()
    {

        return true;
    }
}
