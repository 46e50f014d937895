/*
 * Two-state aggregate-command switch: getBinaryMap gives Enable 1 and Disable 0, while
 * getDefaultIndex yields 0 for both (Enable by its ordinal, Disable by its ordinal minus itself).
 */
package modbus;

public enum ENodeModuleModbusAggregateCmd {
    Enable,
    Disable;

    public int getDefaultIndex() {
        if (compareTo(Disable) < 0) {
            return ordinal();
        }
        return (ordinal() - Disable.ordinal());
    }

    public int getBinaryMap() {
        switch (this) {
        case Disable:
            return 0;
        case Enable:
            return 1;
        default:
            break;
        }
        throw new RuntimeException("Binary map must be defined " + this);
    }
}
