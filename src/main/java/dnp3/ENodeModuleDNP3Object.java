package dnp3;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPointExchangeType;

import java.util.ArrayList;

/**
 * The DNP3 object of a row: the inputs are read, the outputs written. The ordinal is stored as a
 * point's function type, and every object up to ANALOG_INPUT must be an input, so the order never
 * changes; new objects go at the end.
 */
public enum ENodeModuleDNP3Object {
	BINARY_INPUT("Binary Input", ENodeDataPointExchangeType.DATA),
	DOUBLE_INPUT("Double Bit Input", ENodeDataPointExchangeType.DATA),
	COUNTER_INPUT("Counter Input", ENodeDataPointExchangeType.DATA),
	ANALOG_INPUT("Analog Input", ENodeDataPointExchangeType.DATA),
	BINARY_OUTPUT("Binary Output", ENodeDataPointExchangeType.COMMAND),
	ANALOG_OUTPUT("Analog Output", ENodeDataPointExchangeType.COMMAND);

	private final String label;
	private final ENodeDataPointExchangeType exchangeType;

	private ENodeModuleDNP3Object(String label, ENodeDataPointExchangeType exchangeType) {
		this.label = label;
		this.exchangeType = exchangeType;
	}

	public ENodeDataPointExchangeType getENodeDataPointExchangeType() {
		return exchangeType;
	}

	public boolean isRead() {
		return exchangeType.isData();
	}

	public boolean isWrite() {
		return !isRead();
	}

	/**
	 * @return the object number written to the ORT, 0 to 15; it is the ordinal
	 */
	public int toBinary() {
		return ordinal();
	}

	/**
	 * A missing point, or a reference not linked yet, suits every object.
	 */
	public boolean isCompatiblePoint(AENodeDataPoint dataPoint) {
		final ENodeDataPointExchangeType pointExchangeType = getExchangeType(dataPoint);
		return pointExchangeType == null || pointExchangeType == exchangeType;
	}

	/**
	 * @return true when both objects make points of the same exchange type; false for null
	 */
	public boolean producesSameDataPointType(ENodeModuleDNP3Object o) {
		return o != null && exchangeType == o.exchangeType;
	}

	/**
	 * @return the objects the point suits, never empty
	 */
	public static ArrayList<ENodeModuleDNP3Object> getObjectList(AENodeDataPoint dataPoint) {
		final ArrayList<ENodeModuleDNP3Object> validList = new ArrayList<>();
		for (final ENodeModuleDNP3Object object : values()) {
			if (object.isCompatiblePoint(dataPoint)) {
				validList.add(object);
			}
		}
		return validList;
	}

	/**
	 * @return the exchange type of a real point or of the real point a reference is linked to,
	 * else null
	 */
	static ENodeDataPointExchangeType getExchangeType(AENodeDataPoint dataPoint) {
		if (dataPoint == null) {
			return null;
		}
		if (dataPoint.isRealPoint()) {
			return dataPoint.asRealPoint().getExchangeType();
		}
		return (dataPoint.asReference().getReference() == null) ? null : dataPoint.asReference().getReference().getExchangeType();
	}

	/**
	 * Takes the text of toString or a constant name; other text makes valueOf throw
	 * IllegalArgumentException.
	 */
	public static ENodeModuleDNP3Object toValue(String text) {
		for (final ENodeModuleDNP3Object object : values()) {
			if (object.label.equals(text)) {
				return object;
			}
		}
		return valueOf(text);
	}

	@Override
	public String toString() {
		return label;
	}
}
