package dnp3;

import java.util.ResourceBundle;

/**
 * Event variations of binary inputs. toString gives the label from the DNP3 bundle, whose key is
 * the constant name with spaces for underscores, and valueOfString maps that label back.
 */
public enum ENodeModuleDNP3EventVariationBInput {
	BINARYINPUTEVENT_WITHOUT_TIME(1),
	BINARYINPUTEVENT_WITH_ABSOLUTE_TIME(2),
	BINARYINPUTEVENT_WITH_RELATIVE_TIME(3);

	private final int binaryMap;

	private ENodeModuleDNP3EventVariationBInput(int binaryMap) {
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
	public static ENodeModuleDNP3EventVariationBInput valueOfString(String text) {
		for (final ENodeModuleDNP3EventVariationBInput variation : values()) {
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
