package enode.common.tabtree;

/**
 * The panel of one tab, such as one outstation of a client.
 */
public interface IENodeTabbedTreeNodeUserObject {

    String getTabTitle();

    String getTreeTitle();

    /**
     * Brings the panel up to date with its settings and rows.
     */
    void refresh();

    void setName(String name);
}
