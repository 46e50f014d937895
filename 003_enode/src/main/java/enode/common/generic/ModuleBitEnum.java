package enode.common.generic;

/**
 * The bits that mark the modules running on a device. DNP3 on Ethernet is a client or server, on a
 * serial port a master or slave.
 */
public enum ModuleBitEnum {
    BIT_DNP3_CLIENT,
    BIT_DNP3_MASTER,
    BIT_DNP3_SERVER,
    BIT_DNP3_SLAVE;
}
