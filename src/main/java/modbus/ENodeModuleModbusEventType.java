/*
 * Request and update kinds for Modbus module events: adding, modifying or removing rows, and
 * settings or address changes.
 */
package modbus;

public enum ENodeModuleModbusEventType {
    REQUEST_ADD_NEW_POINTS,
    REQUEST_ADD_REFERENCE,
    REQUEST_MODIFY_ROWS,
    REQUEST_REMOVE_ROWS,
    LINK_INFORMATION_UPDATE,
    AGGREGATE_CMD_UPDATE,
    SERVER_INFORMATION_UPDATE,
    ADDRESS_CHANGED,
    REQUEST_ADD_SINGLE_NEW_POINTS;
}
