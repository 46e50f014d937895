package enode.common.generic;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Colours the rows of a point table by the kind of point they show, and single cells by their
 * state, each with a tooltip. A cell's own colour or tooltip wins over its row's.
 *
 * Rows and columns are those of the table model, in the order of the module's point list, so the
 * colours stay with their points when a row sorter changes the view order.
 */
public class ENodeTableCellRenderer extends DefaultTableCellRenderer {

    /** A row of a real point that is read from the field. */
    public static final Color CELL_CLIENT_DATA = new Color(210, 240, 210);
    /** A row of a real point that is written to the field. */
    public static final Color CELL_CLIENT_COMMAND = new Color(250, 225, 195);
    /** A row of a reference to a point that is read from the field. */
    public static final Color CELL_SERVER_DATA = new Color(205, 225, 250);
    /** A row of a reference to a point that is written to the field. */
    public static final Color CELL_SERVER_COMMAND = new Color(230, 215, 250);
    /** A cell whose value does not apply to its row. */
    public static final Color CELL_DISABLED = new Color(215, 215, 215);
    /** A cell that must be filled in, or a row without a point. */
    public static final Color CELL_EMPTY = new Color(255, 250, 160);
    /** A cell whose addresses overlap those of another row. */
    public static final Color CELL_RANGE_OVERLAP = new Color(255, 195, 120);
    /** A value that conflicts with another or is not valid; also used for fields and tabs. */
    public static final Color CELL_CONFLICTING = new Color(255, 160, 160);

    private final Class<?> columnClass;
    private final Map<Integer, Color> rowColours = new HashMap<>();
    private final Map<Integer, String> rowTooltips = new HashMap<>();
    private final Map<Point, Color> cellColours = new HashMap<>();
    private final Map<Point, String> cellTooltips = new HashMap<>();

    /**
     * @param columnClass the class of the columns this renderer colours, the class it is installed
     * for with JTable.setDefaultRenderer; cells of other columns are shown plainly
     */
    public ENodeTableCellRenderer(Class<?> columnClass) {
        this.columnClass = columnClass;
    }

    /**
     * Forgets every row and cell colour and tooltip.
     */
    public void clearRowColours() {
        rowColours.clear();
        rowTooltips.clear();
        cellColours.clear();
        cellTooltips.clear();
    }

    /**
     * Sets the row's colour and tooltip by its point: a real point takes a client colour and a
     * reference a server colour, data or command by the real point's exchange type. A row without a
     * point, or with a reference that is not linked, takes CELL_EMPTY. The tooltip names the point's
     * tag and, for a reference, where the real point lies.
     */
    public void setupRowColourAndTooltip(int row, AENodeDataPoint point) {
        ResourceBundle bundle = ENodeLocaliser.getInterfaceBundle();
        if (point == null) {
            rowColours.put(row, CELL_EMPTY);
            rowTooltips.remove(row);
        } else if (point.isRealPoint()) {
            boolean isData = point.asRealPoint().getExchangeType().isData();
            rowColours.put(row, isData ? CELL_CLIENT_DATA : CELL_CLIENT_COMMAND);
            rowTooltips.put(row, MessageFormat.format(bundle.getString("TableTooltipPoint"), point.getTagName()));
        } else if (point.asReference().getReference() == null) {
            rowColours.put(row, CELL_EMPTY);
            rowTooltips.put(row, bundle.getString("TableTooltipUnlinkedReference"));
        } else {
            ENodeDataPoint realPoint = point.asReference().getReference();
            rowColours.put(row, realPoint.getExchangeType().isData() ? CELL_SERVER_DATA : CELL_SERVER_COMMAND);
            rowTooltips.put(row, MessageFormat.format(bundle.getString("TableTooltipReference"), realPoint.getTagName(),
                    realPoint.getOwnerModule().getTreeNode().getTreeLocationStringConcise()));
        }
    }

    public void setCellColour(int row, int column, Color colour) {
        cellColours.put(new Point(row, column), colour);
    }

    public void setCellTooltip(int row, int column, String tooltip) {
        cellTooltips.put(new Point(row, column), tooltip);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int viewRow, int viewColumn) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, viewRow, viewColumn);
        Color colour = null;
        String tooltip = null;
        if (columnClass.isAssignableFrom(table.getColumnClass(viewColumn))) {
            int row = table.convertRowIndexToModel(viewRow);
            int column = table.convertColumnIndexToModel(viewColumn);
            Point cell = new Point(row, column);
            colour = cellColours.containsKey(cell) ? cellColours.get(cell) : rowColours.get(row);
            tooltip = cellTooltips.containsKey(cell) ? cellTooltips.get(cell) : rowTooltips.get(row);
        }
        // The background is set on every call, because DefaultTableCellRenderer keeps the last one
        // set for the cells that follow.
        if (!isSelected) {
            setBackground((colour == null) ? table.getBackground() : colour);
        }
        setToolTipText(tooltip);
        return this;
    }
}
