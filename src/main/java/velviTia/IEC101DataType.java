package velviTia;

import velviTia.resources.ABundleLocator;

import enode.common.datapoint.ENodeDataPointDataType;
import enode.common.datapoint.ENodeDataPointExchangeType;

/**
 * The information object types of a client's point rows. Each is monitored data or a command, has
 * its IEC 60870-5-101/104 type identification and gives its point one data point type.
 */
public enum IEC101DataType
{
    SINGLE_POINT(1, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.SINGLE_BIT),
    DOUBLE_POINT(3, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.DOUBLE_BIT),
    STEP_POSITION(5, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.SIGNED_8),
    BITSTRING(7, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.UNSIGNED_32),
    MEASURED_NORMALIZED(9, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.SIGNED_16),
    MEASURED_SCALED(11, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.SIGNED_16),
    MEASURED_FLOAT(13, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.FLOAT_32),
    INTEGRATED_TOTALS(15, ENodeDataPointExchangeType.DATA, ENodeDataPointDataType.SIGNED_32),
    SINGLE_COMMAND(45, ENodeDataPointExchangeType.COMMAND, ENodeDataPointDataType.SINGLE_BIT),
    DOUBLE_COMMAND(46, ENodeDataPointExchangeType.COMMAND, ENodeDataPointDataType.DOUBLE_BIT),
    SETPOINT_NORMALIZED(48, ENodeDataPointExchangeType.COMMAND, ENodeDataPointDataType.SIGNED_16),
    SETPOINT_SCALED(49, ENodeDataPointExchangeType.COMMAND, ENodeDataPointDataType.SIGNED_16),
    SETPOINT_FLOAT(50, ENodeDataPointExchangeType.COMMAND, ENodeDataPointDataType.FLOAT_32)
    ;

    private final int typeIdentification;
    private final ENodeDataPointExchangeType exchangeType;
    private final ENodeDataPointDataType eNodeDataPointDataType;

    private IEC101DataType(int typeIdentification, ENodeDataPointExchangeType exchangeType, ENodeDataPointDataType eNodeDataPointDataType)
    {
        this.typeIdentification = typeIdentification;
        this.exchangeType = exchangeType;
        this.eNodeDataPointDataType = eNodeDataPointDataType;
    }

    /**
     * @return the type identification without time tag, as written for the row
     */
    public int getTypeIdentification()
    {
        return typeIdentification;
    }

    public ENodeDataPointExchangeType getExchangeType()
    {
        return exchangeType;
    }

    public ENodeDataPointDataType getENodeDataPointDataType()
    {
        return eNodeDataPointDataType;
    }

    /**
     * The bundle key is the constant name with blanks for underscores, as "SINGLE POINT".
     */
    @Override
    public String toString()
    {
        return ABundleLocator.getResourceBundle().getString(name().replace('_', ' '));
    }
}
