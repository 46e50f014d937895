package enode.common.interfac;

/**
 * Settings shared by every module of one class.
 */
public interface IENodeModuleGlobalSettings {
}
