package dnp3;

import java.util.ResourceBundle;

/**
 * Event variations of counters. toString gives the label from the DNP3 bundle, whose key is the
 * constant name with spaces for underscores, and valueOfString maps that label back.
 */
public enum ENodeModuleDNP3EventVariationCInput {
	COUNTEREVENT_32BIT_WITHFLAG(1),
	COUNTEREVENT_16BIT_WITHFLAG(2),
	COUNTEREVENT_32BIT_WITHFLAG_WITHTIME(5),
	COUNTEREVENT_16BIT_WITHFLAG_WITHTIME(6);

	private final int binaryMap;

	private ENodeModuleDNP3EventVariationCInput(int binaryMap) {
		this.binaryMap = binaryMap;
	}

	/**
	 * @return the DNP3 variation number written to the configuration files
	 */
	public int getBinaryMap() {
		return binaryMap;
	}

	/**
	 * Takes a label of toString or a constant name; other text makes valueOf throw
	 * IllegalArgumentException.
	 */
	public static ENodeModuleDNP3EventVariationCInput valueOfString(String text) {
		for (final ENodeModuleDNP3EventVariationCInput variation : values()) {
			if (variation.toString().equals(text)) {
				return variation;
			}
		}
		return valueOf(text);
	}

	@Override
	public String toString() {
		return ResourceBundle.getBundle("dnp3/resources/BundleDNP3").getString(name().replace('_', ' '));
	}
}
