package dnp3;

import java.util.ResourceBundle;

/**
 * Static variations of analog input deadbands; the deadband checks and the ORT deadband encoding
 * rely on 1, 2 and 3. toString gives the label from the DNP3 bundle, whose key is the constant
 * name with spaces for underscores, and valueOfString maps that label back.
 */
public enum ENodeModuleDNP3StaticVariationAInputDeadBand {
	ANALOGINPUT_DEADBAND_16BIT(1),
	ANALOGINPUT_DEADBAND_32BIT(2),
	ANALOGINPUT_DEADBAND_SINGLEPRECFLOAT(3);

	private final int binaryMap;

	private ENodeModuleDNP3StaticVariationAInputDeadBand(int binaryMap) {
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
	public static ENodeModuleDNP3StaticVariationAInputDeadBand valueOfString(String text) {
		for (final ENodeModuleDNP3StaticVariationAInputDeadBand variation : values()) {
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
