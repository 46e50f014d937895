package dnp3;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPointExchangeType;

import java.util.ArrayList;

/**
 * The operation mode of a row. Inputs are STATUS_ONLY; a client output operates directly or
 * selects before operating, a server output offers direct operation with SBO or SBO only. The
 * ordinal fills bits 0-1 of the ORT control byte, so the order never changes.
 */
public enum ENodeModuleDNP3CmdType {
	STATUS_ONLY("Status Only"),
	DIRECT_OPERATION("Direct Operate"),
	DIRECT_OPERATION_SBO("Direct Operate and SBO"),
	SELECT_BEFORE_OPERATION("Select Before Operate");

	private final String label;

	private ENodeModuleDNP3CmdType(String label) {
		this.label = label;
	}

	public boolean isRead() {
		return this == STATUS_ONLY;
	}

	/**
	 * @return the value of bits 0-1 of the ORT control byte, 0 to 3
	 */
	public int toBinary() {
		return ordinal();
	}

	/**
	 * @return the modes for the point, the default first: STATUS_ONLY for data, DIRECT_OPERATION
	 * for commands, and every mode for a point whose exchange type is not known
	 */
	public static ArrayList<ENodeModuleDNP3CmdType> getCmdTypeList(AENodeDataPoint dataPoint) {
		final ENodeDataPointExchangeType exchangeType = ENodeModuleDNP3Object.getExchangeType(dataPoint);
		final ArrayList<ENodeModuleDNP3CmdType> validList = new ArrayList<>();
		for (final ENodeModuleDNP3CmdType cmdType : values()) {
			if (exchangeType == null || cmdType.isRead() == exchangeType.isData()) {
				validList.add(cmdType);
			}
		}
		return validList;
	}

	/**
	 * Takes the text of toString or a constant name; other text makes valueOf throw
	 * IllegalArgumentException.
	 */
	public static ENodeModuleDNP3CmdType valueOfString(String text) {
		for (final ENodeModuleDNP3CmdType cmdType : values()) {
			if (cmdType.label.equals(text)) {
				return cmdType;
			}
		}
		return valueOf(text);
	}

	@Override
	public String toString() {
		return label;
	}
}
