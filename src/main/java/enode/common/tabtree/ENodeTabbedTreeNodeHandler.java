package enode.common.tabtree;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JTabbedPane;

/**
 * Shows panels as the tabs of one tabbed pane, each titled by its tab title.
 */
public class ENodeTabbedTreeNodeHandler<T extends Component & IENodeTabbedTreeNodeUserObject> {

    private final JTabbedPane tabbedPane = new JTabbedPane();
    private final ArrayList<ENodeTabbedTreeNodeItem<T>> itemList = new ArrayList<>();

    public JTabbedPane getTabbedPane() {
        return tabbedPane;
    }

    /**
     * @return the live list of tabs, in tab order
     */
    public ArrayList<ENodeTabbedTreeNodeItem<T>> getItemList() {
        return itemList;
    }

    public void addItem(T userObject) {
        itemList.add(new ENodeTabbedTreeNodeItem<>(userObject));
        tabbedPane.addTab(userObject.getTabTitle(), userObject);
    }

    public void removeItem(T userObject) {
        itemList.removeIf(item -> item.getUserObject() == userObject);
        tabbedPane.remove(userObject);
    }

    /**
     * @return the panel of the selected tab, or null when there is no tab
     */
    @SuppressWarnings("unchecked")
    public T getSelectedUserObject() {
        return (T) tabbedPane.getSelectedComponent();
    }

    /**
     * Sets every tab's title from its panel.
     */
    public void refreshTitles() {
        for (int index = 0; index < itemList.size(); index++) {
            tabbedPane.setTitleAt(index, itemList.get(index).getUserObject().getTabTitle());
        }
    }
}
