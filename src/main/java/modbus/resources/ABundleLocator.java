package modbus.resources;

import java.util.ResourceBundle;

/**
 * Finds the Modbus texts, the bundle modbus/resources/BundleModbus.
 */
public abstract class ABundleLocator {

    public static ResourceBundle getResourceBundle() {
        return ResourceBundle.getBundle("modbus/resources/BundleModbus");
    }
}
