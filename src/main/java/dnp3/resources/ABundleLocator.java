package dnp3.resources;

import java.util.ResourceBundle;

/**
 * Finds the DNP3 bundle, the same one that the panels and the variation enums load by name.
 */
public abstract class ABundleLocator {

	/**
	 * @return the bundle dnp3/resources/BundleDNP3 for the current locale
	 */
	public static ResourceBundle getResourceBundle() {
		return ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
	}
}
