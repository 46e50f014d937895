package enode.common.generic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Gives each column of a table its own header tooltip. It follows the mouse over the header, so
 * the tooltips stay with their columns when these are moved or hidden.
 */
public class TableColumnHeaderToolTips extends MouseMotionAdapter {

    private final JTableHeader tableHeader;
    private final Map<TableColumn, String> toolTips = new HashMap<>();

    /**
     * Hooks itself on the table's header.
     */
    public TableColumnHeaderToolTips(JTable table) {
        this.tableHeader = table.getTableHeader();
        tableHeader.addMouseMotionListener(this);
    }

    /**
     * @param toolTip the text shown over the column's header, or null for none
     */
    public void setToolTip(TableColumn column, String toolTip) {
        if (toolTip == null) {
            toolTips.remove(column);
        } else {
            toolTips.put(column, toolTip);
        }
    }

    @Override
    public void mouseMoved(MouseEvent mouseEvent) {
        int viewColumn = tableHeader.columnAtPoint(mouseEvent.getPoint());
        String toolTip = (viewColumn < 0) ? null : toolTips.get(tableHeader.getColumnModel().getColumn(viewColumn));
        tableHeader.setToolTipText(toolTip);
    }
}
