package enode.common.generic;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.KeyStroke;

/**
 * Gives a table clipboard copy and paste, with Ctrl+C and Ctrl+V and with a popup menu on the right
 * mouse button, which also holds the items added by the table's panel.
 *
 * The clipboard text has a line per row and a tab between cells, as spreadsheets use. Columns
 * hidden by a zero width are left out of both copy and paste.
 *
 * Configure it, then call install once: new ENodeTableAdapter(table).setAllowPaste(true).install().
 */
public class ENodeTableAdapter {

    private static final String COPY_ACTION_KEY = "eNodeTableCopy";
    private static final String PASTE_ACTION_KEY = "eNodeTablePaste";

    private final JTable table;
    private boolean allowPaste;
    private final ArrayList<JMenuItem> menuItems = new ArrayList<>();
    private final ArrayList<Component> menuItemOwners = new ArrayList<>();

    public ENodeTableAdapter(JTable table) {
        this.table = table;
    }

    /**
     * @param allowPaste whether clipboard text may be pasted into the table's editable cells
     */
    public ENodeTableAdapter setAllowPaste(boolean allowPaste) {
        this.allowPaste = allowPaste;
        return this;
    }

    /**
     * Adds an item below copy and paste in the popup menu.
     *
     * @param owner the component the item acts for; the item is offered only while it is enabled
     */
    public ENodeTableAdapter addMenu(JMenuItem menuItem, Component owner) {
        menuItems.add(menuItem);
        menuItemOwners.add(owner);
        return this;
    }

    /**
     * Binds the keys and the popup menu to the table.
     */
    public void install() {
        ResourceBundle bundle = ENodeLocaliser.getInterfaceBundle();
        Action copyAction = new AbstractAction(bundle.getString("TableCopy")) {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                copy();
            }
        };
        Action pasteAction = new AbstractAction(bundle.getString("TablePaste")) {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
                paste();
            }
        };
        table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK), COPY_ACTION_KEY);
        table.getActionMap().put(COPY_ACTION_KEY, copyAction);
        if (allowPaste) {
            table.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), PASTE_ACTION_KEY);
            table.getActionMap().put(PASTE_ACTION_KEY, pasteAction);
        }
        table.addMouseListener(new MouseAdapter() {
            // Platforms differ in whether the press or the release opens a popup.
            @Override
            public void mousePressed(MouseEvent mouseEvent) {
                if (mouseEvent.isPopupTrigger()) {
                    showPopupMenu(mouseEvent, copyAction, pasteAction);
                }
            }

            @Override
            public void mouseReleased(MouseEvent mouseEvent) {
                if (mouseEvent.isPopupTrigger()) {
                    showPopupMenu(mouseEvent, copyAction, pasteAction);
                }
            }
        });
    }

    /**
     * Selects the row under the mouse unless it is selected already, so that the menu acts on the
     * row that was clicked, and shows the menu there. The selection changes as a mouse click
     * changes it, with the value adjusting, which the table's panel may listen for.
     */
    private void showPopupMenu(MouseEvent mouseEvent, Action copyAction, Action pasteAction) {
        int viewRow = table.rowAtPoint(mouseEvent.getPoint());
        if (viewRow >= 0 && !table.isRowSelected(viewRow)) {
            table.getSelectionModel().setValueIsAdjusting(true);
            table.changeSelection(viewRow, table.columnAtPoint(mouseEvent.getPoint()), false, false);
            table.getSelectionModel().setValueIsAdjusting(false);
        }
        JPopupMenu popupMenu = new JPopupMenu();
        popupMenu.add(copyAction);
        if (allowPaste) {
            popupMenu.add(pasteAction);
        }
        boolean isSeparated = false;
        for (int index = 0; index < menuItems.size(); index++) {
            if (menuItemOwners.get(index).isEnabled()) {
                if (!isSeparated) {
                    popupMenu.addSeparator();
                    isSeparated = true;
                }
                popupMenu.add(menuItems.get(index));
            }
        }
        popupMenu.show(table, mouseEvent.getX(), mouseEvent.getY());
    }

    /**
     * Puts the selected cells on the clipboard. Without column selection every shown column of the
     * selected rows is copied.
     */
    private void copy() {
        int[] viewRows = table.getSelectedRows();
        if (viewRows.length == 0) {
            return;
        }
        ArrayList<Integer> viewColumns = new ArrayList<>();
        for (int viewColumn = 0; viewColumn < table.getColumnCount(); viewColumn++) {
            boolean isSelected = !table.getColumnSelectionAllowed() || table.isColumnSelected(viewColumn);
            if (isSelected && isShown(viewColumn)) {
                viewColumns.add(viewColumn);
            }
        }
        StringBuilder text = new StringBuilder();
        for (int viewRow : viewRows) {
            for (int index = 0; index < viewColumns.size(); index++) {
                Object value = table.getValueAt(viewRow, viewColumns.get(index));
                text.append((index == 0) ? "" : "\t").append((value == null) ? "" : value);
            }
            text.append('\n');
        }
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(text.toString()), null);
    }

    /**
     * Pastes the clipboard text with its first cell at the selected cell, into as many rows and
     * shown columns as the text holds and the table has. Only editable cells change. A cell holding
     * an enum constant takes the constant whose text or name is pasted; a cell of any other type
     * than text is left as it is.
     */
    private void paste() {
        int firstViewRow = table.getSelectedRow();
        if (firstViewRow < 0) {
            return;
        }
        String text;
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        try {
            text = (String) clipboard.getData(DataFlavor.stringFlavor);
        } catch (UnsupportedFlavorException | IOException | IllegalStateException ex) {
            return;
        }
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        int firstViewColumn = Math.max(0, table.getColumnModel().getSelectionModel().getLeadSelectionIndex());
        ArrayList<Integer> modelColumns = new ArrayList<>();
        for (int viewColumn = firstViewColumn; viewColumn < table.getColumnCount(); viewColumn++) {
            if (isShown(viewColumn)) {
                modelColumns.add(table.convertColumnIndexToModel(viewColumn));
            }
        }
        String[] lines = text.split("\r?\n");
        // Model rows are taken before any cell changes, as a change may sort the rows anew.
        ArrayList<Integer> modelRows = new ArrayList<>();
        for (int line = 0; line < lines.length && firstViewRow + line < table.getRowCount(); line++) {
            modelRows.add(table.convertRowIndexToModel(firstViewRow + line));
        }
        for (int line = 0; line < modelRows.size(); line++) {
            String[] cells = lines[line].split("\t", -1);
            for (int cell = 0; cell < cells.length && cell < modelColumns.size(); cell++) {
                int modelRow = modelRows.get(line);
                int modelColumn = modelColumns.get(cell);
                if (table.getModel().isCellEditable(modelRow, modelColumn)) {
                    Object value = toCellValue(cells[cell], table.getModel().getValueAt(modelRow, modelColumn), table.getModel().getColumnClass(modelColumn));
                    if (value != null) {
                        table.getModel().setValueAt(value, modelRow, modelColumn);
                    }
                }
            }
        }
    }

    private boolean isShown(int viewColumn) {
        return table.getColumnModel().getColumn(viewColumn).getWidth() > 0;
    }

    /**
     * @return the text as a value for a cell that holds the current value, or null when it does not
     * fit
     */
    private static Object toCellValue(String text, Object currentValue, Class<?> columnClass) {
        if (currentValue instanceof Enum) {
            for (Object constant : ((Enum<?>) currentValue).getDeclaringClass().getEnumConstants()) {
                if (constant.toString().equals(text) || ((Enum<?>) constant).name().equals(text)) {
                    return constant;
                }
            }
            return null;
        }
        boolean isText = (currentValue == null) ? columnClass.isAssignableFrom(String.class) : currentValue instanceof String;
        return isText ? text : null;
    }
}
