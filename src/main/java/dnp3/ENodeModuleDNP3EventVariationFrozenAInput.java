package dnp3;

/**
 * Event variations of frozen analog inputs. The panel and the project file use the constant names,
 * so toString stays name().
 */
public enum ENodeModuleDNP3EventVariationFrozenAInput {
	FROZENANALOGINPUT_32BIT_WITHOUTTIME(1),
	FROZENANALOGINPUT_16BIT_WITHOUTTIME(2),
	FROZENANALOGINPUT_32BIT_WITHTIME(3),
	FROZENANALOGINPUT_16BIT_WITHTIME(4),
	FROZENANALOGINPUT_SINGLEPREC_WITHOUTTIME(5),
	FROZENANALOGINPUT_SINGLEPREC_WITHTIME(7),
	FROZENANALOGINPUT_DOUBLEPREC_WITHOUTTIME(6),
	FROZENANALOGINPUT_DOUBLEPREC_WITHTIME(8);

	private final int binaryMap;

	private ENodeModuleDNP3EventVariationFrozenAInput(int binaryMap) {
		this.binaryMap = binaryMap;
	}

	/**
	 * @return the DNP3 variation number written to the server PRM
	 */
	public int getBinaryMap() {
		return binaryMap;
	}
}
