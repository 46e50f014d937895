package enode.common.interfac;

/**
 * The menus that a module adds to the designer.
 */
public class ENodeModuleMenus {
}
