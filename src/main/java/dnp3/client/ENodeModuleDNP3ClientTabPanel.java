/*
 * Swing panel that edits a DNP3 client's server settings and its two point lists, data points and
 * commands, each shown in its own JTable. refresh() copies the inherited serverInformation,
 * pointListData and pointListCommands into the widgets while the widget listeners are detached.
 * User edits flow the other way: spinner and IP changes are written straight into
 * serverInformation, while Add, +1, Delete, Modify and cell edits become CUSTOM_MODULE_EVENT
 * events fired on eNodeModuleEventHandler, and Move Up/Down reorder a list in place. A selection
 * listener keeps rows selected in only one table at a time, so getSelectedTable can name the table
 * every row action works on. Hidden columns are given zero width rather than removed, and the
 * rebound navigation keys step over them.
 */
package dnp3.client;

import dnp3.DNP3ColumnEnum;
import dnp3.ENodeModuleDNP3;
import dnp3.ENodeModuleDNP3CmdType;
import dnp3.ENodeModuleDNP3EventType;
import dnp3.ENodeModuleDNP3FrameFormat;
import dnp3.ENodeModuleDNP3InformationHolder;
import dnp3.ENodeModuleDNP3InvertType;
import dnp3.ENodeModuleDNP3Object;
import dnp3.ENodeModuleDNP3TableRowInformation;

import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.AutoWideningComboBox;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableAdapter;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.JIpTextField;
import enode.common.generic.TableColumnHeaderToolTips;
import enode.common.interfac.IENodeModule;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/*
* This is the documentation for the DNP3Client Tab JPanel.
* 
*/
public class ENodeModuleDNP3ClientTabPanel extends ENodeModuleDNP3InformationHolder {
    /**
     * Prints msg to standard output prefixed with the caller's file, line and method. Element 0 of
     * the trace is normally getStackTrace and element 1 this method, so element 2 is the code that
     * called printDebugMessage.
     */
    public static void printDebugMessage(String msg) {
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        // With two or fewer frames there is no caller entry to read, so only a fixed notice is
        // printed and msg is dropped.
        if (stackTraceElements.length > 2) {
            String methodName = stackTraceElements[2].getMethodName();
            int lineNumber = stackTraceElements[2].getLineNumber();
            String fileName = stackTraceElements[2].getFileName();
            System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
        } else {
            System.out.println("Stack too deep, skipping debug message.");
        }
    }
    /**
    * This method is called from the constructor, initialise the objects within this class.
    * @param ownerModule the IENodeModule that owns this UI component
    */
    public ENodeModuleDNP3ClientTabPanel(IENodeModule ownerModule)
    {

     //pass arguments to the super
        super(ownerModule, true);

     //Auto Generated
        initComponents();

     //initialise the panel
        initialise();

     //set the table row height
        jTableInputs.setRowHeight(jTableInputs.getFont().getSize() + 5);
        // Each row's height is the table font's point size plus 5, so a 12-point font gives
        // 17-pixel rows in both tables; the tables already exist because initComponents ran first.
        jTableOutputs.setRowHeight(jTableOutputs.getFont().getSize() + 5);

//add the combo box cell editors to the tables
        setupTableEditing(jTableInputs, true);
        // Installs the fixed per-column editors, including the invert editor that builds its
        // choices per row. The command-type and SBO editors are installed later, in refresh, by
        // refresh_setupTableEditing.
        setupTableEditing(jTableOutputs, false);
        
        // The same listener instance watches both selection models so it can tell from the event
        // source which table changed and clear the other one. Field initialisers run before this
        // constructor body, so the listener is already non-null here.
        jTableInputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
        jTableOutputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);

        
        
        // Backspace is bound to JTable's built-in startEditing action in each table's focused-key
        // map, so pressing it opens the editor on the lead cell instead of doing nothing.
        jTableInputs.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "startEditing");
        jTableOutputs.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, 0), "startEditing");
        
        // Each table gets an adapter with paste allowed and a context menu holding its own
        // map-point menu item. Both items are built on the single mapPointAction, so enabling or
        // disabling that action changes both menus at once.
        new ENodeTableAdapter(jTableInputs).setAllowPaste(true).addMenu(getNewMapPointsMenuItem(), this).install();
        new ENodeTableAdapter(jTableOutputs).setAllowPaste(true).addMenu(getNewMapPointsMenuItem(), this).install();
        
//set the spinner number ranges needed for the DNP3 exclusive settings
        ENodeHelper.setSpinnerModelValues(jSpinnerServerInformationSlaveAddress, 0, 65519, 1, true, true);
        // Only the slave address spinner gets a range here, 0 to 65519 in steps of 1. The timeout
        // and poll interval spinners get only a text format, and their bounds come from the
        // bundle-driven key listeners set up below.
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerLinkLayerTimeout);
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerApplicationLayerTimeout);
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerClass123PollInterval);
        ENodeHelper.setSpinnerDefaultTextFormat(jSpinnerClass0123PollInterval);
        // The port spinner is limited to 1..65535, the TCP port range without 0.
        ENodeHelper.setSpinnerModelValues(jSpinnerEthernetPort, 1, 65535, 1, true, true);
        
        
        
        
//user input keyboard input validity layer

        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3");

        // Every bound below is read from the BundleDNP3 resource bundle. A missing key throws
        // MissingResourceException and a non-numeric value throws NumberFormatException; neither
        // is caught, so either one aborts construction.
        int jSpinnerServerInformationSlaveAddressMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerServerInformationSlaveAddress.maxValue"));
        int jSpinnerServerInformationSlaveAddressMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerServerInformationSlaveAddress.minValue"));

        int jSpinnerLinkLayerTimeoutMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerLinkLayerTimeout.maxValue"));
        int jSpinnerLinkLayerTimeoutMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerLinkLayerTimeout.minValue"));

        int jSpinnerApplicationLayerTimeoutMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerApplicationLayerTimeout.maxValue"));
        int jSpinnerApplicationLayerTimeoutMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerApplicationLayerTimeout.minValue"));

        int jSpinnerClass123PollIntervalMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass123PollInterval.maxValue"));
        int jSpinnerClass123PollIntervalMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass123PollInterval.minValue"));

        int jSpinnerClass0123PollIntervalMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass0123PollInterval.maxValue"));
        int jSpinnerClass0123PollIntervalMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass0123PollInterval.minValue"));

        int jSpinnerEthernetPortMaxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerEthernetPort.maxValue"));
        int jSpinnerEthernetPortMinValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerEthernetPort.minValue"));
        
        // The two poll interval spinners use the WithZero variant of the helper and the other four
        // use the plain one. If any call throws IOException, the exception is logged at SEVERE and
        // the calls after it are skipped, so those spinners get no key validation.
        try {
            ENodeHelper.JSpinnerKeyListener(jSpinnerServerInformationSlaveAddress, jSpinnerServerInformationSlaveAddressMinValue, jSpinnerServerInformationSlaveAddressMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerLinkLayerTimeout, jSpinnerLinkLayerTimeoutMinValue, jSpinnerLinkLayerTimeoutMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerApplicationLayerTimeout, jSpinnerApplicationLayerTimeoutMinValue, jSpinnerApplicationLayerTimeoutMaxValue);
            ENodeHelper.JSpinnerKeyListener(jSpinnerEthernetPort, jSpinnerEthernetPortMinValue, jSpinnerEthernetPortMaxValue);
            ENodeHelper.JSpinnerKeyListenerWithZero(jSpinnerClass123PollInterval, jSpinnerClass123PollIntervalMinValue, jSpinnerClass123PollIntervalMaxValue);
            ENodeHelper.JSpinnerKeyListenerWithZero(jSpinnerClass0123PollInterval, jSpinnerClass0123PollIntervalMinValue, jSpinnerClass0123PollIntervalMaxValue);
        }
catch (IOException ex) {Logger.getLogger(ENodeModuleDNP3ClientTabPanel.class.getName()).log(Level.SEVERE, null, ex);}






//add the action listeners
        jButtonAddDataPoint.addActionListener(addNewPointListener);
        // These listeners are instance fields, so each is created once and shared. Each one only
        // forwards to a private do-method.
        jButtonPlusOne.addActionListener(plusOneListener);
        jButtonRemoveDataPoints.addActionListener(removeDataPointsListener);
        jButtonModify.addActionListener(renameListener);

        
        // Move Down passes false and Move Up passes true to the same doMoveUpDown routine.
        jButtonMoveDown.addActionListener(moveDownListener);
        jButtonMoveUp.addActionListener(moveUpListener);
        
//the map point menu stays disabled until a single row is selected
        
        mapPointAction.setEnabled(false);
        
        // Once a sorter is installed, view and model row indexes can differ, which is why every
        // row lookup in this class goes through convertRowIndexToModel or convertRowIndexToView.
        TableRowSorter<TableModel> jTableInputsSorter = new TableRowSorter<>(jTableInputs.getModel());

        jTableInputs.setRowSorter(jTableInputsSorter);
        
        TableRowSorter<TableModel> jTableOutputsSorter = new TableRowSorter<>(jTableOutputs.getModel());

        jTableOutputs.setRowSorter(jTableOutputsSorter);
        
        
        
// Hiding only narrows a column to zero width; the column stays in both the model and the column
// model, so DNP3ColumnEnum ordinals still index it and setTableData still fills it.
HideColumn_InputTable(DNP3ColumnEnum.SELECTMS.ordinal());
HideColumn_InputTable(DNP3ColumnEnum.DEADBAND.ordinal());

HideColumn_OutputTable(DNP3ColumnEnum.SELECTMS.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.DEADBAND.ordinal());
        
        
HideColumn_InputTable(DNP3ColumnEnum.CLASS.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.CLASS.ordinal());


HideColumn_InputTable(DNP3ColumnEnum.STATIC_VARIATION.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.STATIC_VARIATION.ordinal());
        
        
HideColumn_InputTable(DNP3ColumnEnum.EVENT_VARIATION.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.EVENT_VARIATION.ordinal());

        
HideColumn_InputTable(DNP3ColumnEnum.DESCRIPTION.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.DESCRIPTION.ordinal());

        
// The command type column is hidden only on the input table; the output table keeps it visible,
// because that is where its editor offers choices.
HideColumn_InputTable(DNP3ColumnEnum.CMDTYPE.ordinal());

HideColumn_InputTable(DNP3ColumnEnum.SCALE_FACTOR.ordinal());
HideColumn_OutputTable(DNP3ColumnEnum.SCALE_FACTOR.ordinal());

// The invert column is hidden only on the output table; on the input table it stays visible for
// the per-object invert editor.
HideColumn_OutputTable(DNP3ColumnEnum.INVERT.ordinal());



// Applies preferred widths and a 15-pixel minimum to the first ten columns of each table, after
// the hide calls above.
ShowColumn_InputTable();
ShowColumn_OutputTable();

        
//add contents into the table
        refresh();
        
    // Header tooltips are attached after initComponents has built every column, since the tooltip
    // loop indexes columns by enum ordinal.
    resetVisibleTableColumnsToolTip(jTableInputs);
    resetVisibleTableColumnsToolTip(jTableOutputs);
        
    // Header dragging is turned off so view column order always equals model column order. The
    // ordinal-based getColumn calls, the hide calls and the tooltip loop all depend on that.
    disableTableDrag();
    
    
        
// Runs last, after columns are hidden, because the replacement key actions find hidden columns by
// their zero width.
tableInputHandle(jTableInputs);
tableInputHandle(jTableOutputs);
        
    }
    
/**
 * Wraps the table's Tab, Enter, Right and Left actions. Each new action first runs the original
 * one, then, while the selected cell lies in a zero-width column, keeps moving in the same
 * direction until it reaches a visible column. JTable keeps these navigation keys in the
 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map.
 */
private void tableInputHandle(JTable jTable)
{
        final InputMap im = jTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        final KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
        final KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
        final KeyStroke right = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
        final KeyStroke left = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
        
        // The original actions are captured before any replacement is installed. Each replacement
        // is then stored under the same action name from the input map, so the key stroke keeps
        // its binding and the new action can delegate to the old one.
        final Action oldTabAction = jTable.getActionMap().get(im.get(tab));
        final Action oldEnterAction = jTable.getActionMap().get(im.get(enter));

        final Action oldRightAction = jTable.getActionMap().get(im.get(right));
        final Action oldLeftAction = jTable.getActionMap().get(im.get(left));

        
                // Tab example on a 14-column table: Tab from column 12 lands on hidden column 13.
                // The next column would be 14, which is past the end, so the loop wraps to column
                // 0 of the next row, or to row 0 if that was the last row, and stops there if
                // column 0 is visible.
                jTable.getActionMap().put(im.get(tab), new AbstractAction()
        {
             @Override
            public void actionPerformed(ActionEvent e) 
            {
                oldTabAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                // The loop condition re-reads the real selection after each changeSelection, so a
                // move that lands on another hidden column simply takes another step.
                while (jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0)
                {
                       
                        int nextColumn = selectColumn + 1;
                        int nextRow = selectRow;
                        if (nextColumn > jTable.getColumnCount() - 1)
                        {
                            nextColumn = 0;
                            
                            nextRow = selectRow + 1;
                            
                        }
                        
                        if (nextRow > jTable.getRowCount() - 1)
                        {
                            nextRow = 0;
                        }
                        
                        jTable.changeSelection(nextRow, nextColumn, false, false);
                        
                        selectColumn = jTable.getSelectedColumn();
                        selectRow = jTable.getSelectedRow();
                        
                   
                }
                
            }
        });
                
                // Enter moves down first: inside a hidden column the loop steps down row by row.
                // From the last row it wraps to row 0 of the next column, and after the last
                // column to column 0. Every cell of a column has the same width, so all rows of a
                // hidden column are passed before the next column is reached.
                jTable.getActionMap().put(im.get(enter), new AbstractAction()
        {
             @Override
            public void actionPerformed(ActionEvent e) 
            {
                oldEnterAction.actionPerformed(e);

                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                while (jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0)
                {
                       
                    
                    int nextRow = selectRow + 1;
                    int nextColumn = selectColumn;
                    
                    if (nextRow > jTable.getRowCount() - 1)
                    {
                        nextRow = 0;
                        nextColumn = selectColumn + 1;
                    }
                    
                    if (nextColumn > jTable.getColumnCount() - 1)
                    {
                        nextColumn = 0;
                    }
                    

                    
                    jTable.changeSelection(nextRow, nextColumn, false, false);
                    
                    //Loop variable
                    selectColumn = jTable.getSelectedColumn();
                    selectRow = jTable.getSelectedRow();
                    
                }
            }
        });
                
                // Right stays on the same row. preColumn is the column just left of where the
                // default action landed, so for example landing on hidden column 13 with nothing
                // to its right sends the selection back to column 12.
                jTable.getActionMap().put(im.get(right), new AbstractAction()
        {
             @Override
            public void actionPerformed(ActionEvent e) 
            {
                oldRightAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                int preColumn = selectColumn - 1;

                while (jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0)
                {
                       
                        
                        int nextColumn = selectColumn + 1;
                        
                        if (nextColumn > jTable.getColumnCount() - 1)
                        {
                            nextColumn = preColumn;
                            
                        }
                        
                        jTable.changeSelection(selectRow, nextColumn, false, false);
                        selectColumn = jTable.getSelectedColumn();
                    
                }
            }
        });
                
                // Left mirrors Right. Landing on hidden column 1 steps to column 0; if column 0
                // were hidden too, nextColumn would become -1 and the selection would go back to
                // preColumn, here column 2.
                jTable.getActionMap().put(im.get(left), new AbstractAction()
        {
             @Override
            public void actionPerformed(ActionEvent e) 
            {
                oldLeftAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();

                int preColumn = selectColumn + 1;
                
                while (jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0)
                {

                    
                    int nextColumn = selectColumn - 1;
                   
                    if (nextColumn < 0)
                    {
                            nextColumn = preColumn;
                    }
                    
                        jTable.changeSelection(selectRow, nextColumn, false, false);
                        
                    
                        selectColumn = jTable.getSelectedColumn();

                       
                    
                }
            }
        });
}
    
/**
 * Prevents the user from dragging header cells to reorder columns, for the reason given in the
 * constructor.
 */
private void disableTableDrag()
{
    jTableInputs.getTableHeader().setReorderingAllowed(false);
    jTableOutputs.getTableHeader().setReorderingAllowed(false);
}
    
/**
 * Attaches header tooltips taken from DNP3ColumnEnum to the given table's columns.
 */
private void resetVisibleTableColumnsToolTip(JTable jTable)
{
    TableColumnHeaderToolTips tableColumnHeaderToolTips = new TableColumnHeaderToolTips(jTable);

   DNP3ColumnEnum[] values = DNP3ColumnEnum.values();
   
   
   // The loop index serves both as an enum ordinal and as a column-model index, so the enum's
   // constant order must match the column order built in initComponents. Walking from last to
   // first does not change the result, since each column is handled on its own.
   for (int iEnum = values.length - 1; iEnum >= 0; iEnum--)
   {
       
       DNP3ColumnEnum enumTableColumn = values[iEnum];

       TableColumn tableColumn = jTable.getColumnModel().getColumn(iEnum);

//if tooltip enum empty then skip it
       if (!enumTableColumn.getToolTip(false).equals(""))
       {
            tableColumnHeaderToolTips.setToolTip(tableColumn, enumTableColumn.getToolTip(false));
       }

       
   }
       
}



/**
    * This method is called by the UI design panel to inform that the user has selected to communicate using the
    * particular DNP3FrameFormat. The IP address and port fields are only shown for TCP.
    * @param validFrameFormats an ArrayList of valid frame formats for this module
    * @param frameFormat the about to be used frame format
    */
    @Override
    public void informFrameFormats(ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats, ENodeModuleDNP3FrameFormat frameFormat) {
        
// Only the TCP format shows the IP field, the port spinner and the two labels laid out beside
// them; every other format hides all four. validFrameFormats is not consulted.
if(frameFormat == ENodeModuleDNP3FrameFormat.TCP)
{
    jIpTextFieldIPAddress.setVisible(true);
    jSpinnerEthernetPort.setVisible(true);
    
    jLabel6.setVisible(true);
    jLabel7.setVisible(true);
}
else
{
    jIpTextFieldIPAddress.setVisible(false);
    jSpinnerEthernetPort.setVisible(false);
    
    jLabel6.setVisible(false);
    jLabel7.setVisible(false);
}
        
    }
     
    /**
     * Each call returns a fresh menu item, but every item shares mapPointAction, so its enabled
     * state follows the selection listener.
     */
    private JMenuItem getNewMapPointsMenuItem()
    {
      return new JMenuItem(mapPointAction);
      
    }
    
    /**
     * The label comes from the inherited bundleDNP3 bundle. The constructor disables this action,
     * and after that only the selection listener changes it, enabling it when exactly one row is
     * selected.
     */
    private final AbstractAction mapPointAction = new AbstractAction(bundleDNP3.getString("MAP SELECTED POINT"))
    {
            @Override
            public void actionPerformed(ActionEvent ae)
            {

        // Delegates to the outer panel so the mapping logic stays with the panel's selection
        // helpers.
        ENodeModuleDNP3ClientTabPanel.this.doMapSelectedPoint();

            }
    };
     
     
    private void doMapSelectedPoint()
{
    
    // Only the first selected row is used; through the menu the action is enabled only when one
    // row is selected, so that row is the one the user picked.
    ArrayList<ENodeModuleDNP3TableRowInformation> selectedRows = getSelectedRows();
    if (selectedRows.size() > 0)
    {
        requestMapPoint(selectedRows.get(0).getAssociatedPoint());
    }
    
}



  /**
   * Reloads every widget from the inherited model: server settings first, then both tables, then
   * the per-refresh editors and the error highlighting.
   */
  @Override
  public void refresh()
  {

    // The base refresh runs before anything here reads serverInformation, pointListData or
    // pointListCommands.
    super.refresh();

    //Disabling listeners to avoid feedback loop
    jSpinnerServerInformationSlaveAddress.removeChangeListener(serverInformationChangedChangeListener);
    // Without detaching, the first setValue below would fire serverInformationChanged, which reads
    // every spinner back into serverInformation. The spinners not yet loaded would then overwrite
    // their stored values with stale widget contents and fire update events mid-load.
    jSpinnerLinkLayerTimeout.removeChangeListener(serverInformationChangedChangeListener);
    jSpinnerApplicationLayerTimeout.removeChangeListener(serverInformationChangedChangeListener);
    jSpinnerClass123PollInterval.removeChangeListener(serverInformationChangedChangeListener);
    jSpinnerClass0123PollInterval.removeChangeListener(serverInformationChangedChangeListener);

    // The IP field's document listener is detached too, since setText would call
    // serverInformationChanged through both removeUpdate and insertUpdate.
    jIpTextFieldIPAddress.getDocument().removeDocumentListener(serverInformationChangedDocumentListener);

    jSpinnerEthernetPort.removeChangeListener(serverInformationChangedChangeListener);
    

    
    //Set values
    jSpinnerServerInformationSlaveAddress.setValue(serverInformation.getSlaveAddress());
    jSpinnerLinkLayerTimeout.setValue(serverInformation.getLinkLayerTimeout());
    jSpinnerApplicationLayerTimeout.setValue(serverInformation.getApplicationLayerTimeout());
    jSpinnerClass123PollInterval.setValue(serverInformation.getClass123PollInterval());
    jSpinnerClass0123PollInterval.setValue(serverInformation.getClass0123PollInterval());
    // Objects.equals copes with a null on either side, and skipping setText when the text already
    // matches leaves the field content and caret untouched.
    if (!Objects.equals(jIpTextFieldIPAddress.getText(), serverInformation.getEthernetIp()))
    {
        jIpTextFieldIPAddress.setText(serverInformation.getEthernetIp());
    }
    

//refresh the IP address warning
    refreshIPAddressWarning();

    
    
    // The port is loaded while its listener is still detached. Listeners are reattached only after
    // every widget holds the stored values.
    jSpinnerEthernetPort.setValue(serverInformation.getEthernetPort());
    


    
    //Re-enabling listeners
    jSpinnerServerInformationSlaveAddress.addChangeListener(serverInformationChangedChangeListener);
    // Reattached in the same set as detached above; a listener missing here would leave that
    // widget's edits unsaved.
    jSpinnerLinkLayerTimeout.addChangeListener(serverInformationChangedChangeListener);
    jSpinnerApplicationLayerTimeout.addChangeListener(serverInformationChangedChangeListener);
    jSpinnerClass123PollInterval.addChangeListener(serverInformationChangedChangeListener);
    jSpinnerClass0123PollInterval.addChangeListener(serverInformationChangedChangeListener);
    
    jIpTextFieldIPAddress.getDocument().addDocumentListener(serverInformationChangedDocumentListener);

    jSpinnerEthernetPort.addChangeListener(serverInformationChangedChangeListener);

    //Refresh Tables!
    setTableData(jTableInputs, pointListData);
    // Inputs are filled from pointListData and outputs from pointListCommands, the same pairing
    // getPointListForTable uses to map a model back to its list.
    setTableData(jTableOutputs, pointListCommands);
    
    
    //Auto column value changing link with ComboBox
    refresh_setupTableEditing(jTableInputs, true);
    // The command-type and SBO timeout editors are rebuilt and reinstalled on every refresh.
    refresh_setupTableEditing(jTableOutputs, false);
    
//show table errors
    showTableErrors(jTableInputs, jTableOutputs);
    
  }

    
    /**
     * Commits an open cell edit in either table, for callers that need edited values written back
     * before they act. Any exception thrown by an editor is caught and discarded, so the call
     * always returns normally.
     */
    public void stopCellEditing()
    {
        try
        {
            if (jTableInputs.getCellEditor() != null)
            {
                jTableInputs.getCellEditor().stopCellEditing();
            }
            if (jTableOutputs.getCellEditor() != null)
            {
                jTableOutputs.getCellEditor().stopCellEditing();
            }
        }
        catch(Exception ex)
        {
        }
        
    }
    
    
    public void refreshIPAddressWarning()
    {
        // Validates the IP stored in serverInformation, not the text in the field, so the field
        // has to be written back before this runs for the colour to match what was typed.
        if (ENodeHelper.isValidIP(serverInformation.getEthernetIp()))
        {
            jIpTextFieldIPAddress.setBackground(Color.WHITE);
        }
        else
        {
            jIpTextFieldIPAddress.setBackground(ENodeTableCellRenderer.CELL_CONFLICTING);
        }
                    //Fire off a server information update event
                    ENodeModuleEvent event = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]
                    {
                        ENodeModuleDNP3EventType.SERVER_INFORMATION_UPDATE
                    });
                    // The update event is fired on every call, whether or not anything changed,
                    // including the call made from refresh.
                    eNodeModuleEventHandler.fireENodeModuleEvent(event);
                    
    }
    
    //DNP3 general information
private final ChangeListener serverInformationChangedChangeListener = new ChangeListener()
{
    // One listener instance is shared by all six spinners, so refresh can detach and reattach it
    // by reference.
    @Override
    public void stateChanged(ChangeEvent ce)
    {
        ENodeModuleDNP3ClientTabPanel.this.serverInformationChanged();
    }
};

/**
 * Every insert, remove or attribute change in the IP field triggers a full write-back, so typing
 * one character stores all six spinner values and the IP text again.
 */
private final DocumentListener serverInformationChangedDocumentListener = new DocumentListener()
{
    @Override
    public void insertUpdate(DocumentEvent de)
    {
        ENodeModuleDNP3ClientTabPanel.this.serverInformationChanged();
    }

    @Override
    public void removeUpdate(DocumentEvent de)
    {
        ENodeModuleDNP3ClientTabPanel.this.serverInformationChanged();
    }

    @Override
    public void changedUpdate(DocumentEvent de)
    {
        ENodeModuleDNP3ClientTabPanel.this.serverInformationChanged();
    }
};

    private final ItemListener frameFormatItemListener = new ItemListener() {
        @Override
        public void itemStateChanged(ItemEvent ie) {

            ENodeModuleDNP3ClientTabPanel.this.linkInformationChanged();
        }
    };
    
/**
 * Add button: asks the owner for new points.
 */
private final ActionListener addNewPointListener = new ActionListener()
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.doAddPoints();

}
};




/**
 * +1 button: asks for one new point based on the current selection.
 */
private final ActionListener plusOneListener = new ActionListener()
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.doSingleAddPoint();

}
};



/**
 * Delete button: asks for removal of the selected rows.
 */
private final ActionListener removeDataPointsListener = new ActionListener()
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.removeSelectedDataPoints();
    

}
};

/**
 * Modify button: asks for the selected rows to be modified.
 */
private final ActionListener renameListener = new ActionListener()
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.doRename();
}
};


/**
 * Move Down: reorders the selected rows one step down in place.
 */
private final ActionListener moveDownListener = new ActionListener()
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.doMoveUpDown(false);
}
};

/**
 * Move Up: reorders the selected rows one step up in place.
 */
private final ActionListener moveUpListener = new ActionListener() 
{
    @Override
    public void actionPerformed(ActionEvent ae)
{
    ENodeModuleDNP3ClientTabPanel.this.doMoveUpDown(true);
}
};

//request that new points be added
private void doAddPoints()
{
    // The event is built with an empty array and then given its payload through
    // setAdditionalObjects. The payload is the request type followed by false, and what the
    // boolean means is left to the event handler.
    ENodeModuleEvent event = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{});
    event.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_ADD_NEW_POINTS, false});
    eNodeModuleEventHandler.fireENodeModuleEvent(event);
}

private void doSingleAddPoint()
{
    // Both full lists go out with the request alongside the selected rows, so the handler can
    // place the new point relative to them.
    ArrayList<ENodeModuleDNP3TableRowInformation> inputPointList = getPointListForTable(jTableInputs.getModel());
    ArrayList<ENodeModuleDNP3TableRowInformation> outputPointList = getPointListForTable(jTableOutputs.getModel());

    ENodeModuleEvent event = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{});
    // The payload holds the request type, the selected row objects, the input list and the output
    // list.
    event.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_ADD_SINGLE_NEW_POINTS, getSelectedRows(), inputPointList, outputPointList});
    eNodeModuleEventHandler.fireENodeModuleEvent(event);
//add the last row to the selection
JTable table = getSelectedTable();
// getSelectedTable returns null when neither table has a selection; in that case nothing is added
// to the selection.
if (table != null)
{
    // After the event returns, the table's last view row is added to the current selection;
    // addSelectedRows keeps the rows that were already selected.
    int lastRowNumber = table.getRowCount() - 1;
    addSelectedRows(lastRowNumber);
}


}


private void doRename()
{
    ArrayList<ENodeModuleDNP3TableRowInformation> renameRowList = new ArrayList<>();
    // Only the table that holds the selection is considered; with no selection no event is fired.
    JTable table = getSelectedTable();
            if (table != null)
            {
                    ArrayList<ENodeModuleDNP3TableRowInformation> tableRowList = getPointListForTable(table.getModel());
        int[] selectedRows = table.getSelectedRows();

        for (int selectedRow : selectedRows)
        {
            // Selected view rows are mapped to model indexes, since the point list is in model
            // order and the table may be sorted.
            renameRowList.add(tableRowList.get(table.convertRowIndexToModel(selectedRow)));
        }
                    

  
        // Unlike tableModelChanged, this request carries a single list of rows and no modified
        // copies.
        ENodeModuleEvent event = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{});
        event.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_MODIFY_ROWS, renameRowList});
        eNodeModuleEventHandler.fireENodeModuleEvent(event);

                
            }
    
}

/**
* Returns the selected table
* @return
*/
private JTable getSelectedTable()
{
    // The input table is checked first. The selection listener keeps only one table selected, so
    // at most one of these checks can succeed.
    if (jTableInputs.getSelectedRow() != -1)
    {
        return jTableInputs;
    }
    if (jTableOutputs.getSelectedRow() != -1)
    {
        return jTableOutputs;
    }
    return null;
}

private ArrayList<ENodeModuleDNP3TableRowInformation> getPointListForTable(TableModel tableModel)
{

    // Tables are matched by model identity. Any other model yields null, so callers must pass the
    // model of one of these two tables.
    if (tableModel == jTableInputs.getModel())
    {
        return pointListData;
    }
    else if (tableModel == jTableOutputs.getModel())
    {
        return pointListCommands;
    }
    return null;
    
}


/**
 * Shifts each selected row one place up or down in the table's point list, keeps those rows
 * selected, then refreshes so the tables show the new order.
 */
private void doMoveUpDown(boolean moveUp)
{
    
    JTable table = getSelectedTable();

            if (table != null)
            {
                    ArrayList<ENodeModuleDNP3TableRowInformation> pointList = getPointListForTable(table.getModel());
                    // These are view indexes; they are turned into model indexes before the list
                    // is touched.
                    int[] selectedRowsArray = table.getSelectedRows();
                    
                    ArrayList<Integer> selectedRows  = new ArrayList<>();
                    // The point list is in model order, so the selected view rows are taken as
                    // model rows, in that order.
                    for (int i : selectedRowsArray)
                    {
                    selectedRows.add(table.convertRowIndexToModel(i));    
                    }
                    // Sorting in ascending order lets the loop below visit the rows nearest the
                    // direction of travel first.
                    Collections.sort(selectedRows);

            // Moving up walks the sorted rows from first to last, and moving down walks them from
            // last to first, so the leading row moves first and frees the slot the next row needs.
            int selectionIndex = moveUp ? 0 : selectedRows.size() - 1;
            int selectionIndexChange = moveUp ? 1 : -1;
            for (; selectionIndex >= 0 && selectionIndex < selectedRows.size(); selectionIndex += selectionIndexChange)
            {
                int selectedRow = selectedRows.get(selectionIndex);
                int newRowOffset = moveUp ? -1 : 1;
                int newRowLocation = selectedRow + newRowOffset;
                // A row moves only when its target is inside the list and not itself selected.
                // Example moving up with rows 0 and 1 selected: row 0 fails the bounds check, then
                // row 1 finds row 0 still selected, so the block stays together instead of
                // swapping. With rows 2 and 3 selected, row 2 moves to 1, then row 3 moves to the
                // freed row 2.
                if (isWithinListBounds(newRowLocation, pointList) && !table.getSelectionModel().isSelectedIndex(table.convertRowIndexToView(newRowLocation)))
                {
                    ENodeModuleDNP3TableRowInformation rowInfo = pointList.get(selectedRow);
                    // Removing and inserting shifts just the two rows involved, because the target
                    // is adjacent.
                    pointList.remove(selectedRow);
                    pointList.add(newRowLocation, rowInfo);

//doing a reset of the selected rows
                    table.getSelectionModel().removeSelectionInterval(table.convertRowIndexToView(selectedRow), table.convertRowIndexToView(selectedRow));                    
                    // The selection follows the moved row, which is what makes the selected check
                    // in the next iteration see the updated positions.
                    table.getSelectionModel().addSelectionInterval(table.convertRowIndexToView(newRowLocation), table.convertRowIndexToView(newRowLocation));



                    }
                }
        // Runs once for every call, even when no row moved; this rewrites both tables from their
        // lists.
        refresh();
            
    }


}




/**
 * True when index is a valid position in list, 0 to size - 1.
 */
private boolean isWithinListBounds(int index, ArrayList list)
{
    return index >= 0 && index < list.size();
}



/**
     * Adds the given row to the current selection of the selected table
     * @param index the row to add to the selection
     */
    public void addSelectedRows(Integer index) {

        // Callers must make sure a row is selected; with no selection getSelectedTable returns
        // null and the calls below on table would fail.
        final JTable table = getSelectedTable();
        int[] selectedRowNumbers = table.getSelectedRows();
        // Without an existing selection the new row is not added, so this only ever extends a
        // selection.
        if (selectedRowNumbers.length == 0) {
            return;
        }

        //Keep selections
        final ArrayList<Integer> rowNums = new ArrayList<Integer>();
        // These are view row indexes, and index is treated as a view index as well.
        for (int rowNumber : selectedRowNumbers) {
            rowNums.add(rowNumber);
        }

        //Adding the new row
        rowNums.add(index);

        //Restore the selection
        table.clearSelection();
        // Each row is re-added as its own one-row interval. Every call fires a selection event
        // that the shared listener handles, clearing the other table's selection.
        rowNums.forEach((rowNum) -> {
            table.addRowSelectionInterval(rowNum, rowNum);
        });
    }







/**
* Gets a list of selected rows
* @return
*/
private ArrayList<ENodeModuleDNP3TableRowInformation> getSelectedRows()
{
    
    // Maps each selected view row to the model row and returns the point objects held in the list,
    // in the table's view selection order.
    JTable table = getSelectedTable();
    ArrayList<ENodeModuleDNP3TableRowInformation> selectedRowList = new ArrayList<ENodeModuleDNP3TableRowInformation>();
            if (table != null)
            {
            // The list is taken from whichever table currently holds the selection; with none, the
            // returned list is empty rather than null.
            ArrayList<ENodeModuleDNP3TableRowInformation> pointList = getPointListForTable(table.getModel());
            int[] selectedRows = table.getSelectedRows();
            for (int selectRow = 0; selectRow < selectedRows.length; selectRow++)
            {
                int selectedRow = table.convertRowIndexToModel(selectedRows[selectRow]);
                selectedRowList.add(pointList.get(selectedRow));
            }
            
            }
            return selectedRowList;
            
}


    /**
* Fires an event requesting removal of the selected rows
*/
private void removeSelectedDataPoints()
{
    // Nothing is fired when no rows are selected.
    ArrayList<ENodeModuleDNP3TableRowInformation> rowsToDelete = getSelectedRows();
    if (rowsToDelete.size() > 0)
    {
        ENodeModuleEvent newEvent = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[0]);
        newEvent.setAdditionalObjects(new Object[]
        {ENodeModuleDNP3EventType.REQUEST_REMOVE_ROWS, rowsToDelete
        });
        eNodeModuleEventHandler.fireENodeModuleEvent(newEvent);
    }
}

    
    /**
     * Keeps a selection in only one table at a time and enables the map-point action only for a
     * single-row selection.
     */
    private ListSelectionListener ioTableListSelectionListener = new ListSelectionListener(){

        @Override
        public void valueChanged(ListSelectionEvent lse) {

            // The listener detaches itself from both models first, because clearing the other
            // table's selection would otherwise call it again. It is reattached at the end of
            // every call, whichever branch ran.
            jTableInputs.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);
            jTableOutputs.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);

            // Each change clears the other table and updates the map action once it is complete,
            // whether the mouse, the keyboard or the code made it; the events sent while a mouse
            // selection is in progress pass through unchanged.
            if (!lse.getValueIsAdjusting()) {

                //If table has selection, clear other table
                JTable otherTable = lse.getSource() == jTableInputs.getSelectionModel() ? jTableOutputs : jTableInputs;
                // Clears the table that did not fire the event, found by comparing the event
                // source with the input selection model.
                otherTable.getSelectionModel().clearSelection();
                // getSelectedRows reads from whichever table still holds a selection, so this
                // counts the rows of the table that just changed.
                mapPointAction.setEnabled(getSelectedRows().size() == 1);//only 1 row selected
            }
            
            jTableInputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
            jTableOutputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
        }

    };

    /**
     * Attached to a table model only while that table is not being refilled; setTableData detaches
     * it during the bulk load.
     */
    private TableModelListener ioTableModelListener = new TableModelListener() {

        @Override
        public void tableChanged(TableModelEvent tme) {
            ENodeModuleDNP3ClientTabPanel.this.tableModelChanged(tme);
        }
    };

    private void serverInformationChanged()
    {


// Each spinner value is cast to Integer. Everything is written into serverInformation before the
// IP check and the event, so both see the full new state.
serverInformation.setSlaveAddress((Integer) jSpinnerServerInformationSlaveAddress.getValue());
serverInformation.setLinkLayerTimeout((Integer) jSpinnerLinkLayerTimeout.getValue());
serverInformation.setApplicationLayerTimeout((Integer) jSpinnerApplicationLayerTimeout.getValue());
serverInformation.setClass123PollInterval((Integer) jSpinnerClass123PollInterval.getValue());
serverInformation.setClass0123PollInterval((Integer) jSpinnerClass0123PollInterval.getValue());
serverInformation.setEthernetPort((Integer) jSpinnerEthernetPort.getValue());
// The IP text is stored as typed, and refreshIPAddressWarning then colours the field according to
// whether it is valid.
serverInformation.setEthernetIp(jIpTextFieldIPAddress.getText());
//refresh the IP address warning
refreshIPAddressWarning();
        //Fire event for server information change
        ENodeModuleEvent eventToFire = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]
        {
            ENodeModuleDNP3EventType.SERVER_INFORMATION_UPDATE
        });
        //fire event
        eNodeModuleEventHandler.fireENodeModuleEvent(eventToFire);
    }


    private void linkInformationChanged()
    {

    }

    private void tableModelChanged(TableModelEvent event)
    {

        //Get data point rows that have been changed
        DefaultTableModel tableModel = (DefaultTableModel) event.getSource();
        // The source model maps back to its point list; the event's row numbers are model rows, so
        // they index that list directly.
        ArrayList<ENodeModuleDNP3TableRowInformation> rowInfoList = getPointListForTable(tableModel);
        ArrayList<ENodeModuleDNP3TableRowInformation> originalRows = new ArrayList<ENodeModuleDNP3TableRowInformation>();
        ArrayList<ENodeModuleDNP3TableRowInformation> modifiedRows = new ArrayList<ENodeModuleDNP3TableRowInformation>();
        // For each changed row the stored object is kept as the original, and a fresh object with
        // the same isClient flag is filled from the model row as the modified version. Nothing is
        // written into the list here; the handler receives both lists side by side at matching
        // positions.
        for (int row = event.getFirstRow(); row <= event.getLastRow(); row++) {
            ENodeModuleDNP3TableRowInformation originalRowInfo = rowInfoList.get(row);
            ENodeModuleDNP3TableRowInformation modifiedRowInfo = new ENodeModuleDNP3TableRowInformation(originalRowInfo.isClient);
            modifiedRowInfo.fromDefaultRow(tableModel, row);
            originalRows.add(originalRowInfo);
            modifiedRows.add(modifiedRowInfo);
        }

        //Fire event for data point change
        if (modifiedRows.size() > 0) {
            // The payload holds the request type, the original rows and the modified rows, in that
            // order.
            ENodeModuleEvent newEvent = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[0]);
            newEvent.setAdditionalObjects(new Object[]{
                        ENodeModuleDNP3EventType.REQUEST_MODIFY_ROWS, originalRows, modifiedRows
                    });
            eNodeModuleEventHandler.fireENodeModuleEvent(newEvent);
        }
    }


    /**
     * Rewrites a table's model from a point list. The model listener is detached for the duration,
     * so this bulk load is not reported back as user edits.
     */
    private void setTableData(JTable table, ArrayList<ENodeModuleDNP3TableRowInformation> tableRows)
    {
        table.getModel().removeTableModelListener(ioTableModelListener);
        
        DefaultTableModel tableModel = (DefaultTableModel) table.getModel();
        // setRowCount grows or shrinks the model to match the list, dropping any surplus rows,
        // such as the four placeholder rows from initComponents on the first call.
        tableModel.setRowCount(tableRows.size());
        for (int row = 0; row < tableRows.size(); row++)
        {
            // Each point object writes its own fields into its row, so the column layout is owned
            // by the row information class.
            tableRows.get(row).intoDefaultRow(tableModel, row);
        }

        // Reattached only after every row has been written, so the next change seen by
        // tableModelChanged comes from a user edit.
        table.getModel().addTableModelListener(ioTableModelListener);
    }

    /**
     * Sets the fixed editors for the object, data type, variation, class and invert columns. The
     * variation editors are built once for BINARY_INPUT and are not rebuilt per row.
     */
    private void setupTableEditing(JTable table, boolean input)
    {
        
        // The invert editor rebuilds its combo model every time a cell opens, so the choices match
        // that row's object type.
        DefaultCellEditor invertTypeCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
                
                //Return the associated JComboBox
                JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
                DefaultComboBoxModel newModel = new DefaultComboBoxModel();

//add the values allowed for the row's object type
                //What row am I editing?
                ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
                // For example, an ANALOG_INPUT row offers NO_INVERT and INVERT_SIGN, a
                // BINARY_INPUT row offers NO_INVERT and INVERT_LOGIC, and double and counter
                // inputs offer only NO_INVERT.
                switch (rowInfo.getObject())
                {
                    case BINARY_INPUT:
                    {
                        newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
                        newModel.addElement(ENodeModuleDNP3InvertType.INVERT_LOGIC);
                        break;
                    }
                    case DOUBLE_INPUT:
                    {
                        newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
                        break;
                    }
                    case COUNTER_INPUT:
                    {
                        newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);

                        break;
                    }
                    case ANALOG_INPUT:
                    {
                        newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
                        newModel.addElement(ENodeModuleDNP3InvertType.INVERT_SIGN);
                        break;
                    }
                    // Any other object type leaves the model empty and prints a debug line; the
                    // editor still opens, with no choices.
                    default:
                    {
                       printDebugMessage("Unknown object type: " + rowInfo.getObject());
                       break;
                    }
                }
//reselect the row's current value
                if (rowInfo.getInvertType() != null)
                {
                    // Preselecting the stored value makes the combo open on the row's current
                    // setting instead of its first entry; a null invert type leaves no selection.
                    newModel.setSelectedItem(rowInfo.getInvertType());
                }
                
                // The fresh model replaces the previous one on the shared combo box, so choices
                // from another row never carry over.
                c.setModel(newModel);
                
                return(c);
            }
        };
        
        //DNP3 specific cell editors
        table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        // terminateEditOnFocusLost is a JTable client property that stops an open edit when focus
        // leaves the table. The editors below are bound by enum ordinal, relying on the fixed
        // column order.
        table.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setCellEditor(new DefaultCellEditor(ENodeModuleDNP3.getNewObjectComboBox()));
        table.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setCellEditor(new DefaultCellEditor(ENodeModuleDNP3.getNewDNP3DataTypeComboBox()));
        table.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setCellEditor(new DefaultCellEditor(ENodeModuleDNP3.getNewStaticVariationComboBox(ENodeModuleDNP3Object.BINARY_INPUT)));
        table.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setCellEditor(new DefaultCellEditor(ENodeModuleDNP3.getNewEventVariationComboBox(ENodeModuleDNP3Object.BINARY_INPUT)));
        table.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setCellEditor(new DefaultCellEditor(ENodeModuleDNP3.getNewClassComboBox()));
        table.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setCellEditor(invertTypeCellEditor);

    }

    /**
     * Installs the command-type and SBO timeout editors. Both look up the point list row by the
     * edited row's model index when a cell opens.
     */
    private void refresh_setupTableEditing(JTable table, boolean input)
    {
        // Looks up the edited row's point object when a cell opens and offers DIRECT_OPERATION and
        // SELECT_BEFORE_OPERATION on the output table.
        DefaultCellEditor cmdtypeCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {

            @Override
            public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
                JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
                DefaultComboBoxModel newModel = new DefaultComboBoxModel();

                //What row am I editing?
                ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
                //the command type of the input table is not editable
                if (table == jTableInputs)
                {
                    // On the input table the method returns null before the model is used. JTable
                    // treats a null editor component as a refused edit, so command types on the
                    // input table cannot be edited.
                    newModel.addElement(ENodeModuleDNP3CmdType.STATUS_ONLY);
                    return null;
                }
                // Only output rows reach this point, and they offer the two operation modes.
                if (table == jTableOutputs)
                {
                    newModel.addElement(ENodeModuleDNP3CmdType.DIRECT_OPERATION);
                    newModel.addElement(ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION);
                }

//reselect the row's current value
                if (rowInfo.getCmdType() != null)
                {
                    // The row's stored command type is preselected when it is set.
                    newModel.setSelectedItem(rowInfo.getCmdType());
                }

                
                c.setModel(newModel);
                
                return(c);
            }
        };
        
        
// The SBO timeout editor is a plain text field that opens only for rows whose command type is
// SELECT_BEFORE_OPERATION.
DefaultCellEditor SBOCellEditor = new DefaultCellEditor(new JTextField()) {
    
    @Override
    public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
        
        
// The row is resolved through the model index, so sorting cannot make it read another row's
// command type.
ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
//the SBO timeout is only editable for select before operation
if (rowInfo.getCmdType() == ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION)
{
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
}
else
{
    // Returning null refuses the edit for direct-operation rows and rows with no command type.
    return null;
}

        
    }
    
};

// The selection listener is detached while the two editors are swapped in, and reattached
// afterwards.
table.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);  
     table.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setCellEditor(cmdtypeCellEditor);
     table.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setCellEditor(SBOCellEditor);
table.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);  
    }


    /**
     * These overrides hand the panel's own labels and buttons to the inherited base class.
     */
    @Override
    public JLabel getLabelCommands()
    {
        return jLabelCommands;
    }

    @Override
    public JLabel getLabelData()
    {
        return jLabelData;
    }

    /**
     * getter for the add button
     * @return 
     */
    @Override
    public JButton getButtonAdd()
    {
        return jButtonAddDataPoint;
    }

    @Override
    public JButton getButtonMoveDown()
    {
        return jButtonMoveDown;
    }

    @Override
    public JButton getButtonMoveUp()
    {
        return jButtonMoveUp;
    }

    @Override
    public JButton getButtonPlusOne()
    {
        return jButtonPlusOne;
    }

    @Override
    public JButton getButtonDelete()
    {
        return jButtonRemoveDataPoints;
    }

    @Override
    public JButton getButtonModify()
    {
        return jButtonModify;
    }

    /**
     * Collapses a column of the input table to zero width while leaving it in the column model.
     */
    private void HideColumn_InputTable(int index)
    {
        //Hides the column
        jTableInputs.getColumnModel().getColumn(index).setMinWidth(0);
        // The order matters. TableColumn.setMaxWidth never lets the maximum fall below the current
        // minimum, so the minimum must reach 0 first for the 0 maximum to take effect.
        jTableInputs.getColumnModel().getColumn(index).setMaxWidth(0);
        jTableInputs.getColumnModel().getColumn(index).setWidth(0);
        jTableInputs.getColumnModel().getColumn(index).setPreferredWidth(0);
        // Relays out the panel after the width change.
        doLayout();
    }


    /**
     * Same zero-width hiding as for the input table, applied to the output table.
     */
    private void HideColumn_OutputTable(int index)
    {
        //Hides the column
        jTableOutputs.getColumnModel().getColumn(index).setMinWidth(0);
        jTableOutputs.getColumnModel().getColumn(index).setMaxWidth(0);
        jTableOutputs.getColumnModel().getColumn(index).setWidth(0);
        jTableOutputs.getColumnModel().getColumn(index).setPreferredWidth(0);
        doLayout();
    }

    /**
     * Sets a 15-pixel minimum and the listed width and preferred width on the input table's first
     * ten columns.
     */
    private void ShowColumn_InputTable()
    {
    // The array has ten entries, so only columns 0 to 9 are touched and columns 10 to 13 keep the
    // widths set earlier.
    int[] column_width = new int[]{250, 0, 200, 200, 150, 150, 0, 200, 0, 0};

    for (int index = 0; index < column_width.length; index ++)
    {
    jTableInputs.getColumnModel().getColumn(index).setMinWidth(15);

    jTableInputs.getColumnModel().getColumn(index).setWidth(column_width[index]);
    jTableInputs.getColumnModel().getColumn(index).setPreferredWidth(column_width[index]);
    }
    doLayout();

    }
    /**
     * The same sizing as for the input table, using an identical width list, applied to the output
     * table.
     */
    private void ShowColumn_OutputTable()
    {
        int[] column_width = new int[]{250, 0, 200, 200, 150, 150, 0, 200, 0, 0};

        for (int index = 0; index < column_width.length; index ++)
        {

        jTableOutputs.getColumnModel().getColumn(index).setMinWidth(15);
        jTableOutputs.getColumnModel().getColumn(index).setWidth(column_width[index]);
        jTableOutputs.getColumnModel().getColumn(index).setPreferredWidth(column_width[index]);
        }
        doLayout();
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents()
    {

        // Generated form code: creates every widget, builds both table models and lays out the
        // panel. It must run before any other setup, since the rest of the class uses these
        // fields.
        jLabelData = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTableInputs = new JTable();
        jLabelCommands = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTableOutputs = new JTable();
        jButtonAddDataPoint = new JButton();
        jButtonPlusOne = new JButton();
        jButtonRemoveDataPoints = new JButton();
        jButtonModify = new JButton();
        jButtonMoveUp = new JButton();
        jButtonMoveDown = new JButton();
        jLabel1 = new JLabel();
        jSpinnerServerInformationSlaveAddress = new JSpinner();
        jLabel2 = new JLabel();
        jSpinnerLinkLayerTimeout = new JSpinner();
        jLabel3 = new JLabel();
        jSpinnerApplicationLayerTimeout = new JSpinner();
        jLabel4 = new JLabel();
        jSpinnerClass123PollInterval = new JSpinner();
        jLabel5 = new JLabel();
        jSpinnerClass0123PollInterval = new JSpinner();
        jLabel6 = new JLabel();
        jIpTextFieldIPAddress = new JIpTextField();
        jLabel7 = new JLabel();
        jSpinnerEthernetPort = new JSpinner();
        jSeparator1 = new JSeparator();

        setLayout(new BorderLayout());

        jLabelData.setText("Data Point");

        jScrollPane1.setPreferredSize(new Dimension(800, 150));

        // Both tables start with 14 String-typed columns and four all-null placeholder rows, which
        // setTableData replaces through setRowCount.
        jTableInputs.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Tag", "Description", "Group", "Data Type", "Start Address", "Count", "Static Variation", "Event Variation", "Class", "Operation Mode", "SBO Timeout", "Scale Factor", "Value Invert", "AI Deadband"
            }
        ) {
            // The per-column class list makes getColumnClass report String for every column, so
            // the default String renderer and editor apply where no custom editor is set.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        jTableInputs.setFillsViewportHeight(true);
        jScrollPane1.setViewportView(jTableInputs);

        // Header text comes from the bundle and replaces the literal column names given to the
        // model.
        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3"); // NOI18N
        // Columns are addressed by DNP3ColumnEnum ordinal, so the enum's order has to match the 14
        // model columns declared above.
        if (jTableInputs.getColumnModel().getColumnCount() > 0) {
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title0")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title2_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title9")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title8")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title3")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title10")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title11")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title4")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title5")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title6")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.ScaleFactor")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.InvertType")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableInputs.columnModel.title7")); // NOI18N
        }

        jLabelCommands.setText("Commands");

        jScrollPane2.setPreferredSize(new Dimension(800, 150));

        // The output table gets the same 14-column String model and four placeholder rows as the
        // input table.
        jTableOutputs.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Tag", "Description", "Group", "Data Type", "Start Address", "Count", "Static Variation", "Evnet Variation", "Class", "Operation Mode", "SBO Timeout", "Scale Factor", "Value Invert", "AI Deadband"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };

            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        jTableOutputs.setFillsViewportHeight(true);
        jScrollPane2.setViewportView(jTableOutputs);

        // Output headers are looked up by their own bundle keys, separate from the input table's
        // keys.
        if (jTableOutputs.getColumnModel().getColumnCount() > 0) {
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title0")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title1")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title2")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title8")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title7_1")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title3")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title10")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title11")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title9")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title4")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title5")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.ScaleFactor")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.InvertType")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ClientTabPanel.jTableOutputs.columnModel.title6")); // NOI18N
        }

        // Button captions are fixed strings, unlike the labels below, which come from the bundle.
        jButtonAddDataPoint.setText("Add");

        jButtonPlusOne.setText("+1");

        jButtonRemoveDataPoints.setText("Delete");

        jButtonModify.setText("Modify Selected Points");

        jButtonMoveUp.setText("Move Up");

        jButtonMoveDown.setText("Move Down");

        jLabel1.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel1.text")); // NOI18N

        // Slave address spinner cursor and focus-verification settings, as set by the form editor.
        jSpinnerServerInformationSlaveAddress.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        jSpinnerServerInformationSlaveAddress.setVerifyInputWhenFocusTarget(false);

        jLabel2.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel2.text")); // NOI18N

        jLabel3.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel3.text")); // NOI18N

        jLabel4.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel4.text_1")); // NOI18N

        jLabel5.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel5.text_1")); // NOI18N

        jLabel6.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel6.text_1")); // NOI18N

        jLabel7.setText(bundle.getString("ENodeModuleDNP3ClientTabPanel.jLabel7.text")); // NOI18N

        // GroupLayout on the panel itself replaces the BorderLayout set just above.
        GroupLayout jPanel1Layout = new GroupLayout(this);
        this.setLayout(jPanel1Layout);
        // Horizontally the settings form sits in columns beside its labels, with the button row
        // below, and both scroll panes span the full width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 1018, Short.MAX_VALUE)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelCommands)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jButtonAddDataPoint)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonPlusOne)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonRemoveDataPoints)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonModify)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonMoveUp)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonMoveDown))
                            .addComponent(jLabelData)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel4)
                                    .addComponent(jLabel1))
                                .addGap(6, 6, 6)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jSpinnerServerInformationSlaveAddress, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jSpinnerClass123PollInterval, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                                .addGap(8, 8, 8)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(74, 74, 74)
                                        .addComponent(jLabel2))
                                    .addComponent(jLabel5, GroupLayout.Alignment.TRAILING))
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(6, 6, 6)
                                        .addComponent(jSpinnerLinkLayerTimeout, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(5, 5, 5)
                                        .addComponent(jSpinnerClass0123PollInterval, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)))
                                .addGap(66, 66, 66)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(58, 58, 58)
                                        .addComponent(jLabel3))
                                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jIpTextFieldIPAddress, GroupLayout.PREFERRED_SIZE, 141, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel7)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jSpinnerEthernetPort, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jSpinnerApplicationLayerTimeout, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))))
                        .addGap(0, 148, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically from the top: two rows of settings, a separator, the data label and table,
        // the commands label and table, then the button row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jSpinnerLinkLayerTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(jSpinnerApplicationLayerTimeout, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerServerInformationSlaveAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel6, GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(jLabel4)
                        .addComponent(jSpinnerClass123PollInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel5)
                        .addComponent(jSpinnerClass0123PollInterval, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabel7)
                        .addComponent(jSpinnerEthernetPort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jIpTextFieldIPAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabelData)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabelCommands)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 160, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonAddDataPoint)
                    .addComponent(jButtonPlusOne)
                    .addComponent(jButtonRemoveDataPoints)
                    .addComponent(jButtonModify)
                    .addComponent(jButtonMoveUp)
                    .addComponent(jButtonMoveDown))
                .addGap(26, 26, 26))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * These overrides give the inherited base class access to the six settings spinners.
     */
    @Override
    protected JSpinner getSpinnerSlaveAddress()
    {
        return jSpinnerServerInformationSlaveAddress;
    }

    @Override
    protected JSpinner getSpinnerLinkLayerTimeout()
    {
        return jSpinnerLinkLayerTimeout;
    }

    @Override
    protected JSpinner getSpinnerApplicationLayerTimeout()
    {
        return jSpinnerApplicationLayerTimeout;
    }

    @Override
    protected JSpinner getSpinnerClass123PollInterval()
    {
        return jSpinnerClass123PollInterval;
    }

    @Override
    protected JSpinner getSpinnerClass0123PollInterval()
    {
        return jSpinnerClass0123PollInterval;
    }

    @Override
    protected JSpinner getSpinnerPort()
    {
        return jSpinnerEthernetPort;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButtonAddDataPoint;
    /**
     * Widgets created by initComponents and used throughout the panel.
     */
    private JButton jButtonPlusOne;
    private JButton jButtonModify;
    private JButton jButtonMoveDown;
    private JButton jButtonMoveUp;
    private JButton jButtonRemoveDataPoints;
    private JIpTextField jIpTextFieldIPAddress;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabelCommands;
    private JLabel jLabelData;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JSeparator jSeparator1;
    private JSpinner jSpinnerApplicationLayerTimeout;
    private JSpinner jSpinnerClass0123PollInterval;
    private JSpinner jSpinnerClass123PollInterval;
    private JSpinner jSpinnerEthernetPort;
    private JSpinner jSpinnerLinkLayerTimeout;
    private JSpinner jSpinnerServerInformationSlaveAddress;
    private JTable jTableInputs;
    private JTable jTableOutputs;
    // End of variables declaration//GEN-END:variables

}
