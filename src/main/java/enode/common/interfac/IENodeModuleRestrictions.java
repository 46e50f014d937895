package enode.common.interfac;

/**
 * What a user may change in a module.
 */
public interface IENodeModuleRestrictions {
}
