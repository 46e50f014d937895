package dnp3;

import enode.common.interfac.IENodeModuleGlobalSettings;

/**
 * Settings shared by every DNP3 module of a project. DNP3 has none yet.
 */
public class ENodeModuleDNP3GlobalSettings implements IENodeModuleGlobalSettings {
}
