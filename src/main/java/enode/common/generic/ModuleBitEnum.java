package enode.common.generic;

/**
 * The bits that mark the modules running on a device. DNP3 on Ethernet is a client or server, on a
 * serial port a master or slave. IEC is 101 on a serial port and 104 on Ethernet.
 */
public enum ModuleBitEnum {
    BIT_DNP3_CLIENT,
    BIT_DNP3_MASTER,
    BIT_DNP3_SERVER,
    BIT_DNP3_SLAVE,
    BIT_IEC101_CLIENT,
    BIT_IEC104_CLIENT,
    BIT_IEC104_SERVER;
}
