package velviTia.resources;

import java.util.ResourceBundle;

/**
 * Finds the one bundle of the IEC 101/104 texts and panel bounds.
 */
public abstract class ABundleLocator
{
    /**
     * @return the bundle velviTia/resources/BundleIEC, for the current locale
     */
    public static ResourceBundle getResourceBundle()
    {
        return ResourceBundle.getBundle("velviTia/resources/BundleIEC");
    }
}
