package enode.constant;

/**
 *
 * This class defines the current version and build information.
 *
 */
public class VerSCMInfo {
    /**
     * The VERSION field should almost always be a string of three numbers
     * delimited by periods.
     */
    public static String VERSION = "4.2.0";

    public static String SERIALNUM = "213";

    public static String GITCOMMITID = "1e8ffd8";

    public static String getVersion() {

        // Drop any suffix that follows a dash
        String[] ver = VERSION.split("-");
        // Only the text before the first dash is returned, so "4.2.0-rc1" yields "4.2.0".
        return ver[0];

    }


}
