package enode.common.generic;

import java.awt.Component;
import java.awt.Dimension;

import javax.accessibility.Accessible;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A combo box whose popup is as wide as its widest item, even when the box itself is narrow, as in
 * a table cell. The popup takes its width from getSize, so getSize reports the widened width while
 * the popup is being shown. Its items are plain objects, shown by the renderer, so callers can put
 * any model in it.
 */
public class AutoWideningComboBox extends JComboBox<Object> {

    private boolean isPopupBeingShown;

    public AutoWideningComboBox() {
        addPopupMenuListener(new PopupMenuListener() {
            @Override
            public void popupMenuWillBecomeVisible(PopupMenuEvent popupMenuEvent) {
                // The popup reads the size right after this event, within the same call.
                isPopupBeingShown = true;
                SwingUtilities.invokeLater(() -> isPopupBeingShown = false);
            }

            @Override
            public void popupMenuWillBecomeInvisible(PopupMenuEvent popupMenuEvent) {
            }

            @Override
            public void popupMenuCanceled(PopupMenuEvent popupMenuEvent) {
            }
        });
    }

    @Override
    public Dimension getSize() {
        Dimension size = super.getSize();
        if (isPopupBeingShown) {
            size.width = Math.max(size.width, getPopupWidth());
        }
        return size;
    }

    /**
     * @return the width that shows the widest item, with room for the popup's scroll bar and
     * border
     */
    private int getPopupWidth() {
        Accessible popup = getUI().getAccessibleChild(this, 0);
        if (!(popup instanceof ComboPopup)) {
            return 0;
        }
        JList<Object> list = ((ComboPopup) popup).getList();
        ListCellRenderer<Object> renderer = getRenderer();
        int width = 0;
        for (int index = 0; index < getItemCount(); index++) {
            Component rendered = renderer.getListCellRendererComponent(list, getItemAt(index), index, false, false);
            width = Math.max(width, rendered.getPreferredSize().width);
        }
        JScrollPane scrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, list);
        if (scrollPane != null) {
            width += scrollPane.getInsets().left + scrollPane.getInsets().right;
            if (getItemCount() > getMaximumRowCount()) {
                width += scrollPane.getVerticalScrollBar().getPreferredSize().width;
            }
        }
        return width;
    }
}
