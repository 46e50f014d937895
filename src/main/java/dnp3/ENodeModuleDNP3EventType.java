package dnp3;

/**
 * What a DNP3 panel tells or asks its handler. The type is the first additional object of a
 * CUSTOM_MODULE_EVENT; the REQUEST_ types carry their rows after it.
 */
public enum ENodeModuleDNP3EventType {
	REQUEST_ADD_NEW_POINTS,
	REQUEST_ADD_SINGLE_NEW_POINTS,
	REQUEST_MODIFY_ROWS,
	REQUEST_REMOVE_ROWS,
	SERVER_INFORMATION_UPDATE,
	ADDRESS_CHANGED;
}
