/*
 * Names the fourteen columns of a DNP3 point table. Each column gets an index from its declaration
 * position and a tooltip text from the BundleDNP3 resource bundle. Code that indexes table columns
 * relies on the constant order, so inserting or reordering constants shifts every later column.
 */
package dnp3;

import java.util.ResourceBundle;

public enum DNP3ColumnEnum {

    TAG,
    DESCRIPTION,
    OBJECT,
    DATATYPE,
    ADDRESS,
    RANGE,
    STATIC_VARIATION,
    EVENT_VARIATION,
    CLASS,
    CMDTYPE,
    SELECTMS,
    SCALE_FACTOR,
    INVERT,
    DEADBAND,;

    /**
     * The index is the declaration position, so TAG is 0, ADDRESS is 4 and DEADBAND is 13; a new
     * constant placed in the middle renumbers every column after it.
     */
    public int intColumn() {
        return this.ordinal();
    }

    /**
     * Looks the bundle up on each call and maps each constant to a key under one shared tooltip
     * prefix. A key absent from the bundle makes getString throw MissingResourceException rather
     * than falling back to the constant name.
     */
    public String getToolTip(boolean isClient) {
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
        String tipString = "";

        switch (this) {
            case TAG:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.TAG");
                break;
            case DESCRIPTION:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.DESCRIPTION");
                break;
            case OBJECT:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.OBJECT");
                break;
            case DATATYPE:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.DATATYPE");
                break;
            case ADDRESS:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.ADDRESS");
                break;
            case RANGE:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.RANGE");
                break;

            case STATIC_VARIATION:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.STATIC_VARIATION");
                break;
            case EVENT_VARIATION:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.EVENT_VARIATION");
                break;
            case CLASS:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.CLASS");
                break;
            case CMDTYPE:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.CMDTYPE");
                break;
            case SELECTMS:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.SELECTMS");
                break;
            case SCALE_FACTOR:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.SCALE_FACTOR");
                break;
            // INVERT and DEADBAND use key suffixes that differ from their constant names,
            // InvertType and Deadband, so these spellings must match the bundle exactly.
            case INVERT:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.InvertType");
                break;
            case DEADBAND:
                tipString = bundle.getString("ENodeModuleDNP3ClientTabPanel.jTable.toolTipText.Deadband");
                break;
            default:
                tipString = this.name();
                break;
        }

        return tipString;
    }
}
