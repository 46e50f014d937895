/*
 * Wraps one panel shown as a tab; the handler finds items to remove by comparing panels by
 * identity.
 */
package enode.common.tabtree;

/**
 * One tab of an ENodeTabbedTreeNodeHandler.
 */
public class ENodeTabbedTreeNodeItem<T extends IENodeTabbedTreeNodeUserObject> {

    private final T userObject;

    public ENodeTabbedTreeNodeItem(T userObject) {
        this.userObject = userObject;
    }

    public T getUserObject() {
        return userObject;
    }
}
