package dnp3;

import java.util.ResourceBundle;

/**
 * Static variations of binary output status. toString gives the label from the DNP3 bundle, whose
 * key is the constant name with spaces for underscores, and valueOfString maps that label back.
 */
public enum ENodeModuleDNP3StaticVariationBOutput {
	BINARY_OUTPUT_PACKED_FORMAT(1),
	BINARY_OUTPUT_WITH_FLAGS(2);

	private final int binaryMap;

	private ENodeModuleDNP3StaticVariationBOutput(int binaryMap) {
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
	public static ENodeModuleDNP3StaticVariationBOutput valueOfString(String text) {
		for (final ENodeModuleDNP3StaticVariationBOutput variation : values()) {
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
