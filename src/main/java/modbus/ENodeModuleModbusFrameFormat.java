package modbus;

/**
 * How Modbus messages are framed: TCP on an Ethernet port, RTU or ASCII on a serial port.
 */
public enum ENodeModuleModbusFrameFormat {
    TCP,
    RTU,
    ASCII;
}
