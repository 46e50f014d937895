package dnp3;

/**
 * How the module's frames travel: TCP on an Ethernet port, RTU or ASCII on a serial port.
 */
public enum ENodeModuleDNP3FrameFormat {
	TCP,
	RTU,
	ASCII;
}
