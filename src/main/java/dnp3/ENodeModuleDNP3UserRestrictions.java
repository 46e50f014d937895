package dnp3;

import enode.common.interfac.IENodeModuleRestrictions;

/**
 * User restrictions are not provided for DNP3, so this holds nothing.
 */
public class ENodeModuleDNP3UserRestrictions implements IENodeModuleRestrictions {
}
