package enode.common.generic;

/**
 * The command ports of the device's applications.
 */
public enum ModulePortEnum {
    /**
     * Held by a module until it knows its role.
     */
    MODULE_PORT_COMMAND_TEMP(0),
    MODULE_PORT_COMMAND_DNP3_C(5020),
    MODULE_PORT_COMMAND_DNP3_S(5021),
    MODULE_PORT_COMMAND_MODBUS_C(5022),
    MODULE_PORT_COMMAND_IEC101_C(5030),
    MODULE_PORT_COMMAND_IEC104_C(5031),
    MODULE_PORT_COMMAND_IEC104_S(5032);

    private final int port;

    private ModulePortEnum(int port) {
        this.port = port;
    }

    public int toBinary() {
        return port;
    }
}
