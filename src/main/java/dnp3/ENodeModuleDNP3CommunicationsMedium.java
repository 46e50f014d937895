package dnp3;

/**
 * The link a DNP3 application uses. The constant names are the texts of the panels' combo boxes
 * and of the project file, so toString stays name().
 */
public enum ENodeModuleDNP3CommunicationsMedium {
	Serial(0),
	TCP(1),
	UDP(2);

	private final int binaryMap;

	private ENodeModuleDNP3CommunicationsMedium(int binaryMap) {
		this.binaryMap = binaryMap;
	}

	/**
	 * @return the value written to the client ACT and the server PRM
	 */
	public int getBinaryMap() {
		return binaryMap;
	}
}
