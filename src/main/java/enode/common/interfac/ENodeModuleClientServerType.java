package enode.common.interfac;

public enum ENodeModuleClientServerType {
    CLIENT(" (C)"),
    SERVER(" (S)");

    private final String treeSuffix;

    private ENodeModuleClientServerType(String treeSuffix) {
        this.treeSuffix = treeSuffix;
    }

    public static ENodeModuleClientServerType fromIsClient(boolean isClient) {
        return isClient ? CLIENT : SERVER;
    }

    /**
     * @return the text put after the module name in the tree
     */
    public String getTreeSuffix() {
        return treeSuffix;
    }
}
