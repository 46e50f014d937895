/*
 * Edits the settings of a DNP3 server in a Swing panel with two tabs. The first tab is a scrolled
 * page of spinners, check boxes and combo boxes bound to the server information object. The second
 * holds an input point table and an output command table that mirror the pointListData and
 * pointListCommands lists. refresh copies the stored values into the controls and tables with
 * their listeners detached, then reattaches them; a later edit to a setting runs
 * serverInformationChanged, which writes every setting back and fires a SERVER_INFORMATION_UPDATE
 * event. A committed cell edit reaches tableModelChanged, which sends the stored and edited rows
 * as a REQUEST_MODIFY_ROWS event and then refreshes, while the buttons either send remove or
 * modify requests or reorder a point list in place. Both tables address columns by DNP3ColumnEnum
 * ordinal, so column dragging is switched off and the hide, show and editor helpers must run in
 * the constructor's order.
 */
package dnp3.server;

import dnp3.DNP3ColumnEnum;
import dnp3.ENodeModuleDNP3Class;
import dnp3.ENodeModuleDNP3CmdType;
import dnp3.ENodeModuleDNP3EventType;
import dnp3.ENodeModuleDNP3EventVariationAInput;
import dnp3.ENodeModuleDNP3EventVariationBInput;
import dnp3.ENodeModuleDNP3EventVariationCInput;
import dnp3.ENodeModuleDNP3EventVariationDoubleBInput;
import dnp3.ENodeModuleDNP3EventVariationFrozenCInput;
import dnp3.ENodeModuleDNP3FrameFormat;
import dnp3.ENodeModuleDNP3InformationHolder;
import dnp3.ENodeModuleDNP3InvertType;
import dnp3.ENodeModuleDNP3Object;
import dnp3.ENodeModuleDNP3StaticVariationAInput;
import dnp3.ENodeModuleDNP3StaticVariationAInputDeadBand;
import dnp3.ENodeModuleDNP3StaticVariationAOutput;
import dnp3.ENodeModuleDNP3StaticVariationBInput;
import dnp3.ENodeModuleDNP3StaticVariationBOutput;
import dnp3.ENodeModuleDNP3StaticVariationCInput;
import dnp3.ENodeModuleDNP3StaticVariationDoubleBInput;
import dnp3.ENodeModuleDNP3StaticVariationFrozenCInput;
import dnp3.ENodeModuleDNP3TableRowInformation;
import dnp3.ENodeModuleDNP3Warning;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.AutoWideningComboBox;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableAdapter;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.TableColumnHeaderToolTips;
import enode.common.icons.IconHandler;
import enode.common.interfac.IENodeModule;
import enode.common.usermessage.ENodeUserMessage;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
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
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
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

/**
 * A DNP3 information holder for the server side. Besides building its own controls, it overrides
 * the base class getters at the end, handing over its buttons and section labels and returning
 * null from the spinner getters and the plus-one getter. Most shared state lives in inherited
 * members such as serverInformation, pointListData, pointListCommands, ownerModule and
 * eNodeModuleEventHandler, which this class reads and changes directly.
 */
@SuppressWarnings("serial")
public class ENodeModuleDNP3ServerPanel extends ENodeModuleDNP3InformationHolder {

	/**
	 * Prints to standard output, prefixed with the caller's file, line and method.
	 */
	public static void printDebugMessage(String msg)
	{
		// getStackTrace lists the current thread's frames newest first, so the frame two below the
		// top belongs to whoever called printDebugMessage. A JVM may leave frames out, in which
		// case the length check below can fall to the else branch.
		StackTraceElement stackTraceElements[] = Thread.currentThread().getStackTrace();
		if(stackTraceElements.length > 2) // 0 = getStackTrace, 1 = this method, 2 = the caller of this method
		{
			// getFileName can return null and getLineNumber a negative number when the calling
			// class carries no debug information; both are printed as they are, so a line may
			// start with "[null:-1 caller]".
			String methodName = stackTraceElements[2].getMethodName();
			int lineNumber = stackTraceElements[2].getLineNumber();
			String fileName = stackTraceElements[2].getFileName();
			// Example: a cell editor that meets a null object prints the file name, the line, then
			// getTableCellEditorComponent in brackets, followed by "Unknown object type: null".
			System.out.println("[" + fileName + ":" + lineNumber + " " + methodName + "] " + msg);
		}
		else
		{
			// Fewer than three frames means there is no caller frame to name.
			System.out.println("Stack too deep, skipping debug message.");
		}
	}

	/**
	 * Builds the panel in a fixed order: components, base initialisation, spinner bounds from the
	 * resource bundle, key listeners, table editors and listeners, sorters, column widths, then
	 * the first refresh, tooltips and keyboard handling. ownerModule must have a tree node,
	 * because its label is read here and its message handler is used by LabelAddressWarn.
	 */
	public ENodeModuleDNP3ServerPanel(IENodeModule ownerModule)
	{
		super(ownerModule, false);
		// initComponents must run first: every field used below is created there.
		initComponents();
		// initialise is not defined in this class, so it is the base class's; it runs once every
		// component field exists and before any spinner bounds or listeners are set.
		initialise();
		// Blank text instead of an empty string keeps the warning labels from shrinking to zero
		// width while no icon is shown.
		jLabelWarnSlaveAddress.setText("     ");
		jLabelWarnMasterAddress.setText("     ");

		// Row height follows the font, e.g. a 12 point font gives 17 pixel rows.
		jTableInputs.setRowHeight(jTableInputs.getFont().getSize() + 5);
		jTableOutputs.setRowHeight(jTableOutputs.getFont().getSize() + 5);	
		// The default slave address of 1 is set before the refresh at the end copies it into the
		// spinner.
		serverInformation.setSlaveAddress(1);
		// maxValue and minValue are scratch variables reused for every bundle read. Each pair is
		// copied into its own named local straight after it is read, so the next read cannot
		// overwrite a bound that a later setSpinnerModelValues or JSpinnerKeyListener call still
		// needs.
		int maxValue, minValue;
		// initComponents has already loaded this same base name for the label texts;
		// ResourceBundle caches loaded bundles, so this lookup finds the one already in memory.
		ResourceBundle bundle = java.util.ResourceBundle.getBundle("dnp3/resources/BundleDNP3");
		// Each bound comes from the bundle as text. A missing key throws MissingResourceException
		// and non-numeric text throws NumberFormatException; either aborts construction.
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerSlaveAddress.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerSlaveAddress.minValue"));
		int jSpinnerSlaveAddressMaxValue = maxValue;
		int jSpinnerSlaveAddressMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerMasterAddress.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerMasterAddress.minValue"));
		int jSpinnerMasterAddressMaxValue = maxValue;
		int jSpinnerMasterAddressMinValue = minValue;
						
		// The three event classes each have a buffer size spinner and a buffer overflow spinner,
		// and all six get separate bounds from separate bundle keys, read in the same pattern as
		// the addresses.
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass1EventBufferSize.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass1EventBufferSize.minValue"));
		int jSpinnerClass1EventBufferSizeMaxValue = maxValue;
		int jSpinnerClass1EventBufferSizeMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass1EventBufferOverflow.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass1EventBufferOverflow.minValue"));
		int jSpinnerClass1EventBufferOverflowMaxValue = maxValue;
		int jSpinnerClass1EventBufferOverflowMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass2EventBufferSize.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass2EventBufferSize.minValue"));
		int jSpinnerClass2EventBufferSizeMaxValue = maxValue;
		int jSpinnerClass2EventBufferSizeMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass2EventBufferOverflow.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass2EventBufferOverflow.minValue"));
		int jSpinnerClass2EventBufferOverflowMaxValue = maxValue;
		int jSpinnerClass2EventBufferOverflowMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass3EventBufferSize.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass3EventBufferSize.minValue"));
		int jSpinnerClass3EventBufferSizeMaxValue = maxValue;
		int jSpinnerClass3EventBufferSizeMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass3EventBufferOverflow.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerClass3EventBufferOverflow.minValue"));
		int jSpinnerClass3EventBufferOverflowMaxValue = maxValue;
		int jSpinnerClass3EventBufferOverflowMinValue = minValue;
		// The time sync interval, Ethernet port and command timeout follow with one key pair each.
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerTimeSyncInterval.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerTimeSyncInterval.minValue"));
		int jSpinnerTimeSyncIntervalMaxValue = maxValue;
		int jSpinnerTimeSyncIntervalMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerEtherPort.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerEtherPort.minValue"));
		int jSpinnerEtherPortMaxValue = maxValue;
		int jSpinnerEtherPortMinValue = minValue;
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerCommandTimeout.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerCommandTimeout.minValue"));
		
		// Unlike the other spinners, the command timeout model is replaced right after its bounds
		// are read rather than in the block below; since every bound has its own local, this
		// position does not change the result.
		int jSpinnerServerInformationCommandTimeoutMaxValue = maxValue;
		int jSpinnerServerInformationCommandTimeoutMinValue = minValue;
		// These bundle bounds replace the 1..255 model built in initComponents. This call passes
		// 1000 where every other spinner passes 1.
		ENodeHelper.setSpinnerModelValues(jSpinnerCommandTimeout, jSpinnerServerInformationCommandTimeoutMinValue, jSpinnerServerInformationCommandTimeoutMaxValue, 1000, true, true);
		
		// One pair of keys bounds all three regular report spinners, so the three classes share
		// the same range.
		maxValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerRegularReportMinute.maxValue"));
		minValue = Integer.valueOf(bundle.getString("ENodeModuleDNP3ServerPanel.jSpinnerRegularReportMinute.minValue"));
		int jSpinnerRegularReportMinuteMaxValue = maxValue;
		int jSpinnerRegularReportMinuteMinValue = minValue;
		// Replaces the 0..1440 models built in initComponents.
		ENodeHelper.setSpinnerModelValues(jSpinnerRegularReportClass1Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerRegularReportClass2Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerRegularReportClass3Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue , 1 , true, true);

		// setSpinnerModelValues receives the minimum, the maximum, a step and two true flags for
		// each spinner; what the flags select is decided inside ENodeHelper.
		// jSpinnerUnsolicitedMessage gets no bundle bounds in this class, so it keeps the model a
		// new JSpinner starts with, an unbounded integer model at 0.
		ENodeHelper.setSpinnerModelValues(jSpinnerSlaveAddress, jSpinnerSlaveAddressMinValue, jSpinnerSlaveAddressMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerMasterAddress, jSpinnerMasterAddressMinValue, jSpinnerMasterAddressMaxValue , 1 , true, true);
				
		ENodeHelper.setSpinnerModelValues(jSpinnerClass1EventBufferSize, jSpinnerClass1EventBufferSizeMinValue, jSpinnerClass1EventBufferSizeMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerClass1EventBufferOverflow, jSpinnerClass1EventBufferOverflowMinValue, jSpinnerClass1EventBufferOverflowMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerClass2EventBufferSize, jSpinnerClass2EventBufferSizeMinValue, jSpinnerClass2EventBufferSizeMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerClass2EventBufferOverflow, jSpinnerClass2EventBufferOverflowMinValue, jSpinnerClass2EventBufferOverflowMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerClass3EventBufferSize, jSpinnerClass3EventBufferSizeMinValue, jSpinnerClass3EventBufferSizeMaxValue , 1 , true, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerClass3EventBufferOverflow, jSpinnerClass3EventBufferOverflowMinValue, jSpinnerClass3EventBufferOverflowMaxValue , 1 , true, true);

		ENodeHelper.setSpinnerModelValues(jSpinnerTimeSyncInterval, jSpinnerTimeSyncIntervalMinValue, jSpinnerTimeSyncIntervalMaxValue , 1 , true, true);

		// The Ethernet port gets its bounds, and below its key listener, even when the constructor
		// later hides it for a COM tree node.
		ENodeHelper.setSpinnerModelValues(jSpinnerEtherPort, jSpinnerEtherPortMinValue, jSpinnerEtherPortMaxValue , 1 , true, true);	

		// All registrations share one try block. If one throws IOException, the spinners after it
		// get no key listener; the error is logged and construction continues.
		try {
			// Each JSpinnerKeyListener call receives the same minimum and maximum that the
			// matching setSpinnerModelValues call installed, so keyed input and the spinner model
			// work within one range per spinner.
			ENodeHelper.JSpinnerKeyListener(jSpinnerSlaveAddress, jSpinnerSlaveAddressMinValue, jSpinnerSlaveAddressMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerMasterAddress, jSpinnerMasterAddressMinValue, jSpinnerMasterAddressMaxValue);
					
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass1EventBufferSize, jSpinnerClass1EventBufferSizeMinValue, jSpinnerClass1EventBufferSizeMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass1EventBufferOverflow, jSpinnerClass1EventBufferOverflowMinValue, jSpinnerClass1EventBufferOverflowMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass2EventBufferSize, jSpinnerClass2EventBufferSizeMinValue, jSpinnerClass2EventBufferSizeMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass2EventBufferOverflow, jSpinnerClass2EventBufferOverflowMinValue, jSpinnerClass2EventBufferOverflowMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass3EventBufferSize, jSpinnerClass3EventBufferSizeMinValue, jSpinnerClass3EventBufferSizeMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerClass3EventBufferOverflow, jSpinnerClass3EventBufferOverflowMinValue, jSpinnerClass3EventBufferOverflowMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerTimeSyncInterval, jSpinnerTimeSyncIntervalMinValue, jSpinnerTimeSyncIntervalMaxValue);
			ENodeHelper.JSpinnerKeyListener(jSpinnerEtherPort, jSpinnerEtherPortMinValue, jSpinnerEtherPortMaxValue);

			// The command timeout listener gets the bundle bounds, not the 1..255 range that
			// initComponents set first.
			ENodeHelper.JSpinnerKeyListener(jSpinnerCommandTimeout, jSpinnerServerInformationCommandTimeoutMinValue, jSpinnerServerInformationCommandTimeoutMaxValue);	
			
			ENodeHelper.JSpinnerKeyListener(jSpinnerRegularReportClass1Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue);	
			ENodeHelper.JSpinnerKeyListener(jSpinnerRegularReportClass2Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue);	
			ENodeHelper.JSpinnerKeyListener(jSpinnerRegularReportClass3Minute, jSpinnerRegularReportMinuteMinValue, jSpinnerRegularReportMinuteMaxValue);	
		} catch (IOException ex) {
			// The record is logged at SEVERE with a null message, so the log shows only the
			// exception text and stack trace; construction then carries on to the table setup.
			Logger.getLogger(ENodeModuleDNP3ServerPanel.class.getName()).log(Level.SEVERE, null, ex);
		}

		// setupTableEditing installs the tag, object, static and event variation, class and invert
		// editors once per table. The command type, SBO timeout, scale factor and deadband editors
		// are not installed here; refresh_setupTableEditing adds them each time refresh runs.
		setupTableEditing(jTableInputs);				
		setupTableEditing(jTableOutputs);
		
		// Input and output tables share the same selection listener.
		jTableInputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
		jTableOutputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
		new ENodeTableAdapter(jTableInputs).setAllowPaste(true).install();
		new ENodeTableAdapter(jTableOutputs).setAllowPaste(true).install();
		// The char widens to int, so this is the pressed keystroke for VK_BACK_SPACE with no
		// modifiers. Backspace then starts editing the focused cell.
		jTableInputs.getInputMap().put(KeyStroke.getKeyStroke((char)KeyEvent.VK_BACK_SPACE,0), "startEditing");
		jTableOutputs.getInputMap().put(KeyStroke.getKeyStroke((char)KeyEvent.VK_BACK_SPACE,0), "startEditing");
		// The listener fields used here are declared further down, but Java runs instance field
		// initialisers right after the base constructor returns and before the rest of this
		// constructor, so they are already set at this point.
		jButtonAddDataPoint.addActionListener(addReferenceListener);
		jButtonRemoveDataPoints.addActionListener(removeDataPointsListener);
		jButtonModify.addActionListener(renameListener);
		jButtonMoveDown.addActionListener(moveDownListener);
		jButtonMoveUp.addActionListener(moveUpListener);

		// Stays disabled until exactly one row is selected.
		mapPointAction.setEnabled( false );

		// With sorters installed, view row indices can differ from model indices.
		TableRowSorter<TableModel> jTableInputsSorter = new TableRowSorter<TableModel>(jTableInputs.getModel());
		jTableInputs.setRowSorter(jTableInputsSorter);
		
		TableRowSorter<TableModel> jTableOutputsSorter = new TableRowSorter<TableModel>(jTableOutputs.getModel());
		jTableOutputs.setRowSorter(jTableOutputsSorter);
		
		// Hiding must come before ShowColumn_*: the zero maximum set here is what keeps these
		// columns collapsed when the show helpers raise every minimum to 15.
		HideColumn_InputTable( DNP3ColumnEnum.DATATYPE.ordinal() );
		HideColumn_InputTable( DNP3ColumnEnum.SELECTMS.ordinal() );
		HideColumn_OutputTable( DNP3ColumnEnum.DATATYPE.ordinal() );
		HideColumn_InputTable( DNP3ColumnEnum.DESCRIPTION.ordinal() );
		HideColumn_OutputTable( DNP3ColumnEnum.DESCRIPTION.ordinal() );
		HideColumn_OutputTable( DNP3ColumnEnum.STATIC_VARIATION.ordinal() );
		HideColumn_OutputTable( DNP3ColumnEnum.EVENT_VARIATION.ordinal());
		HideColumn_InputTable( DNP3ColumnEnum.CMDTYPE.ordinal() );

		HideColumn_OutputTable( DNP3ColumnEnum.SCALE_FACTOR.ordinal() );
		HideColumn_OutputTable( DNP3ColumnEnum.INVERT.ordinal() );

		// The ShowColumn helpers set widths for indices 0 to 9 only. Columns from index 10 upward
		// keep the preferred widths set in initComponents unless one of the hide calls above
		// collapsed them.
		ShowColumn_InputTable();
		ShowColumn_OutputTable();

		// On a tree node whose label contains "COM", the Ethernet port spinner and jLabel61 are
		// hidden.
		if( ownerModule.getTreeNode().toString().contains("COM") )
		{
			jLabel61.setVisible(false);							
			jSpinnerEtherPort.setVisible(false);						
		}
		// refresh fills every control and both tables and attaches the change listeners, so it
		// must follow the editor and sorter setup above.
		refresh();
		// Header tooltips depend only on DNP3ColumnEnum, not on row data, so they are set once
		// here after the first refresh.
		resetVisibleTableColumnsToolTip( jTableInputs );
		resetVisibleTableColumnsToolTip( jTableOutputs );
		disableTableDrag();
		// The navigation wrappers go on last and capture whatever Tab, Enter, Right and Left
		// actions the tables hold at this moment.
		tableInputHandle(jTableInputs);
		tableInputHandle(jTableOutputs);
	}
	
	// Skips hidden (zero width) columns when navigating with tab, enter and the arrow keys.
	private void tableInputHandle(final JTable jTable)
	{
		// Only these four keys are wrapped. Shift+Tab, Shift+Enter, Up and Down keep their default
		// actions.
		InputMap im = jTable.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		KeyStroke tab = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
		KeyStroke enter = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		KeyStroke right = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
		KeyStroke left = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
		// The default actions are captured before being replaced, so each new action first runs
		// the normal navigation and then corrects the landing cell. They are found through the
		// WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, which is where JTable binds these keys.
		final Action oldTabAction = jTable.getActionMap().get(im.get(tab));
		final Action oldEnterAction = jTable.getActionMap().get(im.get(enter));
		final Action oldRightAction = jTable.getActionMap().get(im.get(right));
		final Action oldLeftAction = jTable.getActionMap().get(im.get(left));
        // Each replacement is stored under the same action key the input map already names, so the
        // key bindings themselves stay as they were and only the action behind them changes.
        jTable.getActionMap().put(im.get(tab), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Example with columns 3 and 4 hidden: Tab from column 2 lands on 3, the loop
                // moves to 4 and then to 5, whose nonzero width ends the loop.
                oldTabAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                // After the default Tab, keep stepping right past zero-width (hidden) columns.
                // Past the last column, wrap to column 0 of the next row; past the last row, wrap
                // to row 0. This relies on at least one column having a nonzero width.
                while( jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0 )
                {
                	int nextColumn = selectColumn + 1;
                	int nextRow = selectRow;
                	if (nextColumn > (jTable.getColumnCount() - 1)) {
                		nextColumn = 0;
                		nextRow += 1;
                	}
                	if (nextRow > (jTable.getRowCount() - 1)) {
                		nextRow = 0;
                	}
                	// changeSelection with both flags false makes this cell the only selected cell
                	// and the lead, so getSelectedColumn and getSelectedRow read it back on the
                	// next pass.
                	jTable.changeSelection(nextRow, nextColumn, false, false);
                	selectColumn = jTable.getSelectedColumn();
                	selectRow = jTable.getSelectedRow();
                }
            }
        });
        
        jTable.getActionMap().put(im.get(enter), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Example with three rows and column 3 hidden: Enter on the last row of column 2
                // lands, through the default wrap, on row 0 of column 3; the loop then walks rows
                // 1 and 2 of that column and reaches row 0 of column 4.
                oldEnterAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                // Enter steps down instead. Past the last row it moves to row 0 of the next
                // column; past the last column it goes back to column 0.
                while( jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0 )
                {
                	int nextColumn = selectColumn;
                	int nextRow = selectRow + 1;
                	if (nextRow > (jTable.getRowCount() - 1)) {
                		nextRow = 0;
                		nextColumn += 1;
                	}
                	if (nextColumn > (jTable.getColumnCount() - 1)) {
                		nextColumn = 0;
                	}
                	jTable.changeSelection(nextRow, nextColumn, false, false);
                	selectColumn = jTable.getSelectedColumn();
                	selectRow = jTable.getSelectedRow();
                }
            }
        });
        
        jTable.getActionMap().put(im.get(right), new AbstractAction() {
             public void actionPerformed(ActionEvent e) {
                 // Example with columns 3 and 4 hidden: Right from column 2 lands on 3 with
                 // preColumn 2, and the loop moves to 4 and then 5. With the last two of fourteen
                 // columns hidden, Right from 11 lands on 12, the loop tries 13, runs past the end
                 // and returns to preColumn 11.
                 oldRightAction.actionPerformed(e);
                 int selectColumn = jTable.getSelectedColumn();
                 int selectRow = jTable.getSelectedRow();
                 // preColumn is the column the caret left, taking the default Right action as a
                 // one-column step. If skipping hidden columns runs off the right edge, the caret
                 // goes back there.
                 int preColumn = selectColumn - 1;
                while( jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0 )
                {
                	int nextColumn = selectColumn + 1;
                	if (nextColumn > (jTable.getColumnCount() - 1)) {
                		nextColumn = preColumn;
                	}
                	// Only the column changes; the row stays the one the default action selected.
                	jTable.changeSelection(selectRow, nextColumn, false, false);
                	selectColumn = jTable.getSelectedColumn();
                }
            }
        });
        
        jTable.getActionMap().put(im.get(left), new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Example with column 1 hidden: Left from 2 lands on 1 with preColumn 2, and the
                // loop moves to 0. With column 0 hidden as well, the loop would step from 0 to -1,
                // fall back to preColumn 2 and stop there.
                oldLeftAction.actionPerformed(e);
                int selectColumn = jTable.getSelectedColumn();
                int selectRow = jTable.getSelectedRow();
                // Mirror of the Right handling: preColumn is the column the caret came from.
                // Running off the left edge returns the caret to it.
                int preColumn = selectColumn + 1;
                while( jTable.getColumnModel().getColumn(selectColumn).getWidth() == 0 )
                {
                	int nextColumn = selectColumn - 1;
                	if (nextColumn < 0) {
                		nextColumn = preColumn;
                	}
                	jTable.changeSelection(selectRow, nextColumn, false, false);
                	selectColumn = jTable.getSelectedColumn();
                }
            }
        });
        
        
	}

	private void disableTableDrag() 
	{
		// With reordering off, every view column index stays equal to its model index and to its
		// DNP3ColumnEnum ordinal. The hide and show helpers, the cell editor setup, the tooltip
		// loop and tableInputHandle all address columns that way.
		jTableInputs.getTableHeader().setReorderingAllowed( false );
		jTableOutputs.getTableHeader().setReorderingAllowed( false );
	}
	
	/**
	 * Builds a new TableColumnHeaderToolTips on the given table on each call and registers the
	 * tooltip text of every DNP3ColumnEnum constant that has any. The loop runs from the last
	 * constant down, but each setToolTip call touches one column, so the direction does not change
	 * the outcome.
	 */
	private void resetVisibleTableColumnsToolTip( final JTable jTable )
	{
		TableColumnHeaderToolTips tableColumnHeaderToolTips = new TableColumnHeaderToolTips(jTable);
		DNP3ColumnEnum values[] = DNP3ColumnEnum.values();		
		for( int iEnum = values.length - 1; iEnum >= 0; iEnum -- )
		{
			DNP3ColumnEnum enumTableColumn = values[iEnum];
			// The enum position is used directly as the column index, so DNP3ColumnEnum may not
			// have more constants than the 14 table columns, or getColumn throws.
			TableColumn tableColumn = jTable.getColumnModel().getColumn(iEnum);
			// Columns whose tooltip text is empty are not registered and show no header tooltip.
			if( !enumTableColumn.getToolTip(false).equals("") )
				tableColumnHeaderToolTips.setToolTip(tableColumn, enumTableColumn.getToolTip(false));
		}
	}

	/**
	 * Each call returns a new menu item bound to the shared mapPointAction. Swing items built from
	 * an Action follow its name and enabled state, so the selection listener's setEnabled call
	 * updates every item made here.
	 */
	private JMenuItem getNewMapPointsMenuItem() 
	{
		return new JMenuItem(mapPointAction);
	}
	
	/**
	 * The name is read from bundleDNP3 while this field is initialised, which happens right after
	 * the base constructor returns and before initComponents runs.
	 */
	private final AbstractAction mapPointAction = new AbstractAction(bundleDNP3.getString("MAP SELECTED POINT")) {
		public void actionPerformed(ActionEvent ae) {
			doMapSelectedPoint();
		}
	};
		
	private void doMapSelectedPoint() 
	{
		// Only the first selected row is mapped; the action is enabled only when one row is
		// selected.
		ArrayList<ENodeModuleDNP3TableRowInformation> selectedRows = getSelectedRows();
		if (selectedRows.size()>0)
		{
			// requestMapPoint receives the row's associated data point, not the row object.
			requestMapPoint(selectedRows.get(0).getAssociatedPoint());
		}
	}
	
	/**
	 * Brings the controls and both tables in line with the stored server information and point
	 * lists. It works in three phases: detach the change listeners, write the values and rebuild
	 * the tables, then reattach the listeners and recheck the address conflict. It runs from the
	 * constructor, after each move and after each table edit.
	 */
	public void refresh() 
	{
		// The base refresh runs first, while this panel's listeners are still attached.
		super.refresh();
		// Remove component specific listeners so that refresh does not
		// cause a trail of unwanted change events.
		jTextFieldName.getDocument().removeDocumentListener(serverInformationChangedDocumentListener);
		// The controls detached here must match the controls reattached below. A control missing
		// from this list would fire serverInformationChanged while only part of the values are
		// loaded; one missing from the second list would stop reporting user edits.
		jSpinnerSlaveAddress.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerMasterAddress.removeChangeListener(serverInformationChangedChangeListener);		
		jCheckBoxSelfAddress.removeChangeListener(serverInformationChangedChangeListener);
		jCheckBoxUnsolicitedResponse.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerUnsolicitedMessage.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass1EventBufferSize.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass1EventBufferOverflow.removeChangeListener(serverInformationChangedChangeListener);	
		jSpinnerClass2EventBufferSize.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass2EventBufferOverflow.removeChangeListener(serverInformationChangedChangeListener);	
		jSpinnerClass3EventBufferSize.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass3EventBufferOverflow.removeChangeListener(serverInformationChangedChangeListener);				
		jSpinnerTimeSyncInterval.removeChangeListener(serverInformationChangedChangeListener);
		
		jComboBoxDefaultStaticVariationBOutput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationFrozenCInput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationFrozenAInput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationAInputDeadBand.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationAOutput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultEventVariationFrozenCInput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultEventVariationFrozenAInput.removeItemListener(serverInformationChangedItemListener);
		jComboBoxCommunicationsMedium.removeItemListener(serverInformationChangedItemListener);
		jSpinnerEtherPort.removeChangeListener(serverInformationChangedChangeListener);
		
		jSpinnerCommandTimeout.removeChangeListener(serverInformationChangedChangeListener);
		
		jSpinnerRegularReportClass1Minute.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerRegularReportClass2Minute.removeChangeListener(serverInformationChangedChangeListener);
		jSpinnerRegularReportClass3Minute.removeChangeListener(serverInformationChangedChangeListener);
		jCheckBoxSyncAOSfromAI.removeChangeListener(serverInformationChangedChangeListener);
		
		// Update all values in displayed components to match any changes
		// made in server information or input/output point lists.
		if (!Objects.equals(jTextFieldName.getText(), serverInformation.getDescription())) 
		{
			// The text is only replaced when it differs, since setText removes and reinserts the
			// whole document and moves the caret.
			jTextFieldName.setText(serverInformation.getDescription());
		}
		// Values go straight from the getters into the spinners; serverInformationChanged later
		// casts each spinner value back to Integer, so an Integer is what these spinners are
		// expected to hold.
		jSpinnerSlaveAddress.setValue(serverInformation.getSlaveAddress());
		jSpinnerMasterAddress.setValue(serverInformation.getMasterAddress());
		jCheckBoxSelfAddress.setSelected(serverInformation.getSelfAddress());
		jCheckBoxUnsolicitedResponse.setSelected(serverInformation.getUnsolicitedResponse());
		// The unsolicited message spinner is hidden in initComponents but is still loaded here and
		// written back by serverInformationChanged.
		jSpinnerUnsolicitedMessage.setValue(serverInformation.getUnsolicitedMessage());
		jSpinnerClass1EventBufferSize.setValue(serverInformation.getClass1EventBufferSize());
		jSpinnerClass1EventBufferOverflow.setValue(serverInformation.getClass1EventBufferOverflow());	
		jSpinnerClass2EventBufferSize.setValue(serverInformation.getClass2EventBufferSize());
		jSpinnerClass2EventBufferOverflow.setValue(serverInformation.getClass2EventBufferOverflow());	
		jSpinnerClass3EventBufferSize.setValue(serverInformation.getClass3EventBufferSize());
		jSpinnerClass3EventBufferOverflow.setValue(serverInformation.getClass3EventBufferOverflow());	
		jSpinnerTimeSyncInterval.setValue(serverInformation.getTimeSyncInterval());
				
		// For a non-editable JComboBox, setSelectedItem ignores a value that is not in its list. A
		// stored variation missing from the list leaves the previous choice showing.
		jComboBoxDefaultStaticVariationBOutput.setSelectedItem(serverInformation.getDefaultStaticVariationBOutput().toString());
		jComboBoxDefaultStaticVariationFrozenCInput.setSelectedItem(serverInformation.getDefaultStaticVariationFrozenCInput().toString());
		jComboBoxDefaultStaticVariationFrozenAInput.setSelectedItem(serverInformation.getDefaultStaticVariationFrozenAInput().toString());
		jComboBoxDefaultStaticVariationAInputDeadBand.setSelectedItem(serverInformation.getDefaultStaticVariationAInputDeadBand().toString());
		jComboBoxDefaultStaticVariationAOutput.setSelectedItem(serverInformation.getDefaultStaticVariationAOutput().toString());
		jComboBoxDefaultEventVariationFrozenCInput.setSelectedItem(serverInformation.getDefaultEventVariationFrozenCInput().toString());
		jComboBoxDefaultEventVariationFrozenAInput.setSelectedItem(serverInformation.getDefaultEventVariationFrozenAInput().toString());
		// The medium's toString has to equal one of the strings informFrameFormats put in the
		// list, such as "TCP" or "Serial", or the previous choice stays showing.
		jComboBoxCommunicationsMedium.setSelectedItem(serverInformation.getCommunicationsMedium().toString());
		// The port is loaded even when its spinner is hidden for a COM tree node, and
		// serverInformationChanged then writes it back unchanged.
		jSpinnerEtherPort.setValue(serverInformation.getEthernetPort());

		jSpinnerCommandTimeout.setValue(serverInformation.getCommandTimeout());

		jSpinnerRegularReportClass1Minute.setValue( serverInformation.getRegularReportClass1Minute() );
		jSpinnerRegularReportClass2Minute.setValue( serverInformation.getRegularReportClass2Minute() );
		jSpinnerRegularReportClass3Minute.setValue( serverInformation.getRegularReportClass3Minute() );
		jCheckBoxSyncAOSfromAI.setSelected( serverInformation.getSyncAOSfromAI() );
		
		// Both tables are rebuilt from the point lists on every refresh. A cell value that never
		// reached the lists is replaced.
		setTableData(jTableInputs, pointListData);		
		setTableData(jTableOutputs, pointListCommands);
		// New command-type, SBO, scale factor and deadband editors are installed on every refresh.
		refresh_setupTableEditing( jTableInputs, true );
		refresh_setupTableEditing( jTableOutputs, false );

		// showTableErrors runs after both tables are rebuilt and while the listeners are still
		// detached, so the error marks reflect the new rows.
		showTableErrors(jTableInputs, jTableOutputs);
		
		// Replace listeners
		jTextFieldName.getDocument().addDocumentListener(serverInformationChangedDocumentListener);
		jSpinnerSlaveAddress.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerMasterAddress.addChangeListener(serverInformationChangedChangeListener);
		jCheckBoxSelfAddress.addChangeListener(serverInformationChangedChangeListener);
		jCheckBoxUnsolicitedResponse.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerUnsolicitedMessage.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass1EventBufferSize.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass1EventBufferOverflow.addChangeListener(serverInformationChangedChangeListener);	
		jSpinnerClass2EventBufferSize.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass2EventBufferOverflow.addChangeListener(serverInformationChangedChangeListener);	
		jSpinnerClass3EventBufferSize.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerClass3EventBufferOverflow.addChangeListener(serverInformationChangedChangeListener);				
		jSpinnerTimeSyncInterval.addChangeListener(serverInformationChangedChangeListener);
				
		jComboBoxDefaultStaticVariationBOutput.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationFrozenCInput.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationFrozenAInput.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationAInputDeadBand.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultStaticVariationAOutput.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultEventVariationFrozenCInput.addItemListener(serverInformationChangedItemListener);
		jComboBoxDefaultEventVariationFrozenAInput.addItemListener(serverInformationChangedItemListener);
		jComboBoxCommunicationsMedium.addItemListener(serverInformationChangedItemListener);
		jSpinnerEtherPort.addChangeListener(serverInformationChangedChangeListener);
		
		jSpinnerCommandTimeout.addChangeListener(serverInformationChangedChangeListener);	
		jSpinnerRegularReportClass1Minute.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerRegularReportClass2Minute.addChangeListener(serverInformationChangedChangeListener);
		jSpinnerRegularReportClass3Minute.addChangeListener(serverInformationChangedChangeListener);
		jCheckBoxSyncAOSfromAI.addChangeListener(serverInformationChangedChangeListener);
		// Conflicts are rechecked against the freshly loaded addresses once the listeners are
		// back.
		refreshConflicts();
	}
	
	/**
	 * Rebuilds the communications medium choices from the frame format: TCP offers TCP and UDP,
	 * and any other format, null included, offers Serial only. Example: with TCP and a stored
	 * medium of "Serial", the list is TCP and UDP, the selection stays on TCP, and TCP is then
	 * stored.
	 */
	public void informFrameFormats(ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats, ENodeModuleDNP3FrameFormat frameFormat) 
	{
		// The listener is detached while the model is swapped, so building the new list fires no
		// change.
		jComboBoxCommunicationsMedium.removeItemListener(serverInformationChangedItemListener);
		// A fresh DefaultComboBoxModel selects the first element added, so "TCP" or "Serial" is
		// selected by default.
		jComboBoxCommunicationsMedium.setModel(new DefaultComboBoxModel());
		if(frameFormat == ENodeModuleDNP3FrameFormat.TCP) 
		{
			jComboBoxCommunicationsMedium.addItem("TCP");
			jComboBoxCommunicationsMedium.addItem("UDP");
		} 
		else
		{
			jComboBoxCommunicationsMedium.addItem("Serial");
		}
		// If the stored medium is not one of the new items, the selection stays on the first item.
		jComboBoxCommunicationsMedium.setSelectedItem(serverInformation.getCommunicationsMedium().toString());
		// Reattaching before the write below fires nothing, because that write changes only the
		// server information, not the combo.
		jComboBoxCommunicationsMedium.addItemListener(serverInformationChangedItemListener);
		// The shown choice is written straight back, so the stored medium is always one of the
		// listed values. No SERVER_INFORMATION_UPDATE is sent from here.
		getServerInformation().setCommunicationsMedium((String)jComboBoxCommunicationsMedium.getSelectedItem());
	}

	/**
	 * Fires on every insert, remove and attribute change of the name field, and each one rewrites
	 * all settings and sends an update event; typing a five letter name runs
	 * serverInformationChanged five times.
	 */
	private final DocumentListener serverInformationChangedDocumentListener = new DocumentListener() {
		@Override
		public void insertUpdate(DocumentEvent de) {
			serverInformationChanged();
		}
		@Override
		public void removeUpdate(DocumentEvent de) {
			serverInformationChanged();
		}
		@Override
		public void changedUpdate(DocumentEvent de) {
			serverInformationChanged();
		}
	};
	
	/**
	 * The Add Reference button only calls requestAddReferences; no row is added to either table
	 * here.
	 */
	private final ActionListener addReferenceListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ae) {
			requestAddReferences();
		}
	};
	
	private final ActionListener removeDataPointsListener = new ActionListener() {
		public void actionPerformed(ActionEvent ae)	{
			removeSelectedDataPoints();
		}
	};
	
	/**
	 * Modify Selected Points goes to doRename, which sends the selected rows in a modify request.
	 */
	private final ActionListener renameListener = new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent ae) {
			doRename();
		}
	};
	
	/**
	 * Move Down passes false and Move Up passes true to doMoveUpDown.
	 */
	private final ActionListener moveDownListener = new ActionListener() {
		public void actionPerformed(ActionEvent ae)	{
			doMoveUpDown(false);
		}
	};
	
	private final ActionListener moveUpListener = new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			doMoveUpDown(true);
		}
	};
	
	/**
	 * A JComboBox fires itemStateChanged twice for a new choice, once as DESELECTED for the old
	 * item and once as SELECTED for the new one, so each choice runs serverInformationChanged
	 * twice. The first run already reads the new selected item.
	 */
	private final ItemListener serverInformationChangedItemListener = new ItemListener() {
		@Override
		public void itemStateChanged(ItemEvent ie) {
			serverInformationChanged();
		}
	};
		
	/**
	 * Shared by the spinners and the check boxes. A check box fires stateChanged for armed and
	 * pressed changes of its button model as well as for selection, so one click can run
	 * serverInformationChanged several times.
	 */
	private final ChangeListener serverInformationChangedChangeListener = new ChangeListener() {
		public void stateChanged(ChangeEvent ce) {
			serverInformationChanged();
		}
	};
	
	/**
	 * Shared by both tables' selection models. It keeps at most one table with a selection and
	 * enables the map action only when exactly one row is selected.
	 */
	private ListSelectionListener ioTableListSelectionListener = new ListSelectionListener() {
		public void valueChanged(ListSelectionEvent lse) {
			// Remove listeners to temporary disconnect them
			jTableInputs.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);
			jTableOutputs.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);			
			// Each change is acted on once it is complete, whether the mouse, the keyboard or
			// the code made it; the events sent while a mouse selection is in progress are not.
			if (!lse.getValueIsAdjusting()) {
				// A selection was made on one of the tables, this should
				// deselect all other tables.
				JTable otherTable = lse.getSource() == jTableInputs.getSelectionModel() ? jTableOutputs : jTableInputs;
				// clearSelection runs while this listener is detached from both models, so the
				// other table's selection event does not come back here and clear the first table
				// in turn.
				otherTable.getSelectionModel().clearSelection();				
				// Mapping needs exactly one selected row, counted in the table getSelectedTable
				// picks.
				mapPointAction.setEnabled( getSelectedRows().size() == 1 );					
			}		
			// Add listeners back so that changes to selection are handled
			jTableInputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);			
			jTableOutputs.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
		}
	};

	/**
	 * setTableData attaches this to each table model only after filling it, so only changes made
	 * after a refresh, such as a committed cell edit, reach tableModelChanged.
	 */
	private TableModelListener ioTableModelListener = new TableModelListener() {
		@Override
		public void tableChanged(TableModelEvent tme) {
			tableModelChanged(tme);
		}
	};

	/**
	 * The components below are created in initComponents and not reassigned anywhere else in this
	 * class.
	 */
	private JButton jButtonAddDataPoint;
	private JButton jButtonModify;
	private JButton jButtonMoveDown;
	private JButton jButtonMoveUp;
	private JButton jButtonRemoveDataPoints;
	private JCheckBox jCheckBoxSelfAddress;
	private JCheckBox jCheckBoxUnsolicitedResponse;
	private JCheckBox jCheckBoxSyncAOSfromAI;
	private JComboBox jComboBoxCommunicationsMedium;
	private JComboBox jComboBoxDefaultEventVariationFrozenAInput;
	private JComboBox jComboBoxDefaultEventVariationFrozenCInput;
	private JComboBox jComboBoxDefaultStaticVariationAInputDeadBand;
	private JComboBox jComboBoxDefaultStaticVariationAOutput;
	private JComboBox jComboBoxDefaultStaticVariationBOutput;
	private JComboBox jComboBoxDefaultStaticVariationFrozenAInput;
	private JComboBox jComboBoxDefaultStaticVariationFrozenCInput;
	private JLabel jLabel33;
	private JLabel jLabel34;
	private JLabel jLabel35;
	private JLabel jLabel36;
	private JLabel jLabel37;
	private JLabel jLabel38;
	private JLabel jLabel39;
	private JLabel jLabel40;
	private JLabel jLabel41;
	private JLabel jLabel42;
	private JLabel jLabel43;
	private JLabel jLabel44;
	private JLabel jLabel47;
	private JLabel jLabel49;
	private JLabel jLabel5;
	private JLabel jLabel50;
	private JLabel jLabel51;
	private JLabel jLabel56;
	private JLabel jLabel58;
	private JLabel jLabel59;
	private JLabel jLabel60;
	private JLabel jLabel61;
	private JLabel jLabel62;
	private JLabel jLabelCommandTimeout;
	private JLabel jLabelCommands;
	private JLabel jLabelData;
	private JLabel jLabelWarnMasterAddress;
	private JLabel jLabelWarnSlaveAddress;
	private JLabel jLabelRegularReportClass1;
	private JLabel jLabelRegularReportClass2;
	private JLabel jLabelRegularReportClass3;
	private JLabel jLabelRegularReportClass1MinuteSuffix;
	private JLabel jLabelRegularReportClass2MinuteSuffix;
	private JLabel jLabelRegularReportClass3MinuteSuffix;
	private JLabel jLabelSyncAOSfromAI;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JPanel jPanel5;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private JPanel jPanel2;
	private JScrollPane jScrollPane4;
	private JSpinner jSpinnerClass1EventBufferOverflow;
	private JSpinner jSpinnerClass1EventBufferSize;
	private JSpinner jSpinnerClass2EventBufferOverflow;
	private JSpinner jSpinnerClass2EventBufferSize;	
	private JSpinner jSpinnerClass3EventBufferOverflow;
	private JSpinner jSpinnerClass3EventBufferSize;	
	private JSpinner jSpinnerCommandTimeout;
	private JSpinner jSpinnerEtherPort;
	private JSpinner jSpinnerMasterAddress;
	private JSpinner jSpinnerSlaveAddress;
	private JSpinner jSpinnerTimeSyncInterval;
	private JSpinner jSpinnerUnsolicitedMessage;
	private JSpinner jSpinnerRegularReportClass1Minute;
	private JSpinner jSpinnerRegularReportClass2Minute;
	private JSpinner jSpinnerRegularReportClass3Minute;
	private JTabbedPane jTabbedPane1;
	private JTable jTableInputs;
	private JTable jTableOutputs;
	private JTextField jTextFieldName;
	
    /**
     * Collects the selected row objects of the selected table, converted from view to model
     * indices, and hands them to the event handler in a REQUEST_MODIFY_ROWS event. No point list
     * or table cell is changed here, and nothing is sent when neither table has a selection.
     */
    private void doRename() {
		ArrayList<ENodeModuleDNP3TableRowInformation> renameRowList = new ArrayList<ENodeModuleDNP3TableRowInformation>();
		JTable table = getSelectedTable();
		if (table != null) {
			ArrayList<ENodeModuleDNP3TableRowInformation>  tableRowList = getPointListForTable(table.getModel());		
			int[] selectedRows = table.getSelectedRows();
			for( int iSelectedRow : selectedRows ) {
				renameRowList.add(tableRowList.get(table.convertRowIndexToModel(iSelectedRow)));
			}
			// The event is built with an empty payload array; the type and the rows travel in the
			// additional objects instead.
			ENodeModuleEvent event = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[0]);
			// REQUEST_MODIFY_ROWS here carries only the selected rows. tableModelChanged sends the
			// same type with original and modified lists, so the two forms differ in payload
			// length.
			event.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_MODIFY_ROWS, renameRowList});
			eNodeModuleEventHandler.fireENodeModuleEvent(event);
		}
	}
	private JTable getSelectedTable()
	{		
		// When both tables have a selection, the input table wins. Null means neither table has a
		// selected row, and callers then do nothing.
		if (jTableInputs.getSelectedRow() != -1) {
			// Input point table has selected rows.
			return jTableInputs;
		} else if (jTableOutputs.getSelectedRow() != -1) {
			// Output point table has selected rows.
			return jTableOutputs;
		}
		return null;
	}

	/**
	 * Returns the live pointListData or pointListCommands list, not a copy, so callers that modify
	 * the result change what this panel shows. Any other model gives null.
	 */
	public ArrayList<ENodeModuleDNP3TableRowInformation> getPointListForTable(TableModel tableModel) {
		if (tableModel == jTableInputs.getModel()) {
			// Get reference row information from input point list.
			return pointListData;
		}
		if (tableModel == jTableOutputs.getModel()) {
			// Get reference row information from output point list.
			return pointListCommands;
		}
		// Unknown table.
		return null;
	}
	
	/**
	 * Shifts each selected row one place up or down in the selected table's own point list, moves
	 * the selection with it and rebuilds the tables with refresh. The list is changed in place and
	 * no event is fired, so the new order is seen by anything that holds the same list.
	 */
	private void doMoveUpDown(boolean moveUp) {
		JTable table = getSelectedTable();
		// The list returned is the panel's own point list, so the moves below change the data
		// directly. refresh then rebuilds the table from it.
		ArrayList<ENodeModuleDNP3TableRowInformation> pointList = table != null ? getPointListForTable(table.getModel()) : null;
		if (table != null && pointList != null ) {
			// get arraylist of selected rows
			int[] selectedRowsArray = table.getSelectedRows();
			ArrayList<Integer> selectedRows = new ArrayList<Integer>();
			// The point list is in model order, so the selected view rows are taken as model
			// rows, in that order.
			for( int i : selectedRowsArray ) {
				selectedRows.add(table.convertRowIndexToModel(i));
			}		
			// Sorting puts the model indices in ascending order whatever order the rows were
			// selected in, which the walk below relies on.
			Collections.sort(selectedRows);
			// Moving up walks the selection from the top and moving down from the bottom, so a
			// contiguous block shifts as one unit. Example: rows 2 and 3 moving up become 1 and 2,
			// because row 2 vacates its slot before row 3 checks it. A row whose target is still
			// selected or outside the list stays put. With rows 0 and 1 selected, nothing moves
			// up.
			int selectionIndex = moveUp ? 0 : selectedRows.size() - 1;
			int selectionIndexChange = moveUp ? 1 : -1;
			while( selectionIndex >= 0 && selectionIndex < selectedRows.size() ) {
				// Move selected row.
				int selectedRow = selectedRows.get(selectionIndex);
				int newRowOffset = moveUp ? -1 : 1;
				int newRowLocation = selectedRow + newRowOffset;
				if( isWithinListBounds(newRowLocation, pointList ) &&
					!table.getSelectionModel().isSelectedIndex(table.convertRowIndexToView(newRowLocation)) ) { // make sure position to move row to is not beyond bounds of list and not a selected row
					ENodeModuleDNP3TableRowInformation rowInfo = pointList.get(selectedRow);
					// Removing the row and inserting it at the target swaps it with its neighbour.
					// Example: moving index 3 up turns [A, B, C, D] into [A, B, D, C].
					pointList.remove(selectedRow);
					pointList.add(newRowLocation,rowInfo);
					// The selection follows the row, which frees the old slot for the next row in
					// the walk and keeps the moved rows selected.
					table.getSelectionModel().removeSelectionInterval(table.convertRowIndexToView(selectedRow), table.convertRowIndexToView(selectedRow));
					table.getSelectionModel().addSelectionInterval(table.convertRowIndexToView(newRowLocation), table.convertRowIndexToView(newRowLocation));
				}
				selectionIndex += selectionIndexChange;
			}
			// refresh copies the reordered list into the table model, so the table shows the new
			// order.
			refresh();
		}
	}
	
	/**
	 * True for 0 up to size - 1; an empty list accepts no index, and the -1 from moving the first
	 * row up is refused.
	 */
	@SuppressWarnings("rawtypes")
	private boolean isWithinListBounds(int index, ArrayList list) {
		return index >= 0 && index < list.size();
	}
	
	/**
	 * Returns the row objects themselves, not copies, in ascending view order of the selection.
	 * The list is empty when neither table has a selection.
	 */
	private ArrayList<ENodeModuleDNP3TableRowInformation> getSelectedRows() {
		ArrayList<ENodeModuleDNP3TableRowInformation> selectedRowList = new ArrayList<ENodeModuleDNP3TableRowInformation>();
		JTable table = getSelectedTable();
		if (table == null) {
			return selectedRowList;
		} else {
			ArrayList<ENodeModuleDNP3TableRowInformation> pointList = getPointListForTable(table.getModel());
			if (pointList != null) {
				int[] selectedRows = table.getSelectedRows();
				for(int selectIndex = 0; selectIndex < selectedRows.length; selectIndex++) {
					// View rows are converted through the row sorter, because a sorted view can
					// order rows differently from the point list.
					int selectedRow = table.convertRowIndexToModel(selectedRows[selectIndex]);
					selectedRowList.add(pointList.get(selectedRow));						
				}
			}
			return selectedRowList;
		}
	}

	private void removeSelectedDataPoints() {
		// The rows come from the table getSelectedTable picks, so only one table's rows are sent.
		ArrayList<ENodeModuleDNP3TableRowInformation> rowsToDelete = getSelectedRows();
		if (rowsToDelete.size()>0)
		{
			ENodeModuleEvent newEvent = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[0]);
			// An empty selection sends nothing. This only requests removal; the rows stay in the
			// point lists until whoever handles REQUEST_REMOVE_ROWS acts.
			newEvent.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_REMOVE_ROWS, rowsToDelete});
			eNodeModuleEventHandler.fireENodeModuleEvent(newEvent);
		}
	}

	/**
	 * Reads every settings control back into getServerInformation(), sends a
	 * SERVER_INFORMATION_UPDATE event, then redraws table error marks, the address warning and the
	 * tree. It runs on each callback from the settings listeners, including every keystroke in the
	 * name field.
	 */
	private void serverInformationChanged() 
	{
		// Every field is rewritten on any single change.
		getServerInformation().setDescription(jTextFieldName.getText());
		// The casts need spinner values that are Integer and combo items that are String. Every
		// combo read below is filled only with strings in this panel, else ClassCastException.
		getServerInformation().setSlaveAddress((Integer)jSpinnerSlaveAddress.getValue());
		getServerInformation().setMasterAddress((Integer)jSpinnerMasterAddress.getValue());
		getServerInformation().setSelfAddress(jCheckBoxSelfAddress.getModel().isSelected());
		getServerInformation().setUnsolicitedResponse(jCheckBoxUnsolicitedResponse.getModel().isSelected());
		getServerInformation().setClass1EventBufferSize((Integer)jSpinnerClass1EventBufferSize.getValue());
		getServerInformation().setUnsolicitedMessage((Integer)jSpinnerUnsolicitedMessage.getValue());
		getServerInformation().setClass1EventBufferOverflow((Integer)jSpinnerClass1EventBufferOverflow.getValue());
		getServerInformation().setClass2EventBufferSize((Integer)jSpinnerClass2EventBufferSize.getValue());
		getServerInformation().setClass2EventBufferOverflow((Integer)jSpinnerClass2EventBufferOverflow.getValue());
		getServerInformation().setClass3EventBufferSize((Integer)jSpinnerClass3EventBufferSize.getValue());
		getServerInformation().setClass3EventBufferOverflow((Integer)jSpinnerClass3EventBufferOverflow.getValue());
		getServerInformation().setTimeSyncInterval((Integer)jSpinnerTimeSyncInterval.getValue());
		getServerInformation().setDefaultStaticVariationBOutput((String)jComboBoxDefaultStaticVariationBOutput.getSelectedItem());
		getServerInformation().setDefaultStaticVariationFrozenCInput((String)jComboBoxDefaultStaticVariationFrozenCInput.getSelectedItem());
		getServerInformation().setDefaultStaticVariationFrozenAInput((String)jComboBoxDefaultStaticVariationFrozenAInput.getSelectedItem());
		getServerInformation().setDefaultStaticVariationAInputDeadBand((String)jComboBoxDefaultStaticVariationAInputDeadBand.getSelectedItem());
		getServerInformation().setDefaultStaticVariationAOutput((String)jComboBoxDefaultStaticVariationAOutput.getSelectedItem());
		getServerInformation().setDefaultEventVariationFrozenCInput((String)jComboBoxDefaultEventVariationFrozenCInput.getSelectedItem());
		getServerInformation().setDefaultEventVariationFrozenAInput((String)jComboBoxDefaultEventVariationFrozenAInput.getSelectedItem());
		getServerInformation().setCommunicationsMedium((String)jComboBoxCommunicationsMedium.getSelectedItem());
		// The port is written even when its spinner is hidden for a COM node, in which case it
		// keeps the value refresh loaded.
		getServerInformation().setEthernetPort((Integer)jSpinnerEtherPort.getValue());

		getServerInformation().setCommandTimeout((Integer)jSpinnerCommandTimeout.getValue());
		
		getServerInformation().setRegularReportClass1Minute( (Integer)jSpinnerRegularReportClass1Minute.getValue()  );
		getServerInformation().setRegularReportClass2Minute( (Integer)jSpinnerRegularReportClass2Minute.getValue()  );
		getServerInformation().setRegularReportClass3Minute( (Integer)jSpinnerRegularReportClass3Minute.getValue() );
		getServerInformation().setSyncAOSfromAI( jCheckBoxSyncAOSfromAI.getModel().isSelected()  );
		
		// Inform listeners of changes.
		ENodeModuleEvent event = new ENodeModuleEvent(
			ENodeModuleEventType.CUSTOM_MODULE_EVENT,
			this,
			new Object[]{ENodeModuleDNP3EventType.SERVER_INFORMATION_UPDATE}
		);
		eNodeModuleEventHandler.fireENodeModuleEvent(event);
		// Table error marks are redrawn after listeners have seen the new server information.
		showTableErrors(jTableInputs, jTableOutputs);
		// showTableErrors removes this panel's messages, so the address warning is put back after
		// it, and the tree is told again.
		refreshConflicts();
		// The tree update comes last, after the description and the warning state are both set.
		ownerModule.getTreeNode().triggerTreeUpdate();
	}

	private void linkInformationChanged() 
	{
	}

	public void setLinkInformation(ENodeModuleDNP3FrameFormat frameFormat) 
	{
	}
	
	/**
	 * Reads the shown spinner values, not serverInformation, so it judges what the user sees.
	 * Example: slave 5 and master 5 call LabelAddressWarn(true); changing master to 6 calls
	 * LabelAddressWarn(false). The casts need Integer spinner values.
	 */
	public void refreshConflicts()
	{
		// Equal slave and master addresses raise the warning; any difference clears it.
		if(((Integer)jSpinnerSlaveAddress.getValue()).intValue() != ((Integer)jSpinnerMasterAddress.getValue()).intValue())
		{
			LabelAddressWarn(false);
		}
		else
		{
			LabelAddressWarn(true);
		}
	}
	
	/**
	 * Sets or clears the two warning labels, the icon, tooltip and background of tab 0, and the
	 * tree node message together, so each call leaves all of them in the same state. Calling it
	 * twice with the same flag repeats the same settings.
	 */
	protected void LabelAddressWarn(boolean warn)
	{
		// The icon is rescaled to 20 by 20 on every call.
		ImageIcon warningIcon = IconHandler.OptionPaneWarning.newSize(20, 20);
		if (warn) 
		{
			jLabelWarnSlaveAddress.setIcon(warningIcon);
			jLabelWarnMasterAddress.setIcon(warningIcon);
			// The placeholder spaces are dropped while the icon is shown, so the label holds only
			// the icon.
			jLabelWarnSlaveAddress.setText("");
			jLabelWarnMasterAddress.setText("");
			jLabelWarnSlaveAddress.setVisible(true);
			jLabelWarnMasterAddress.setVisible(true);
			// Tab 0 is the settings tab, the first one added in initComponents.
			jTabbedPane1.setIconAt(0, warningIcon);
			jTabbedPane1.setToolTipTextAt(0, ENodeModuleDNP3Warning.SLAVE_ADDRESS_NOT_UNIQUE.getUserMessage());
			jTabbedPane1.setBackgroundAt(0, ENodeTableCellRenderer.CELL_CONFLICTING);
			// The message is registered with the tree node's message handler under this panel.
			ownerModule.getTreeNode().getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(ENodeModuleDNP3Warning.SLAVE_ADDRESS_NOT_UNIQUE.getUserMessage(),true));
		} 
		else 
		{
			// Restores the blank placeholder text that keeps the labels' width while they have no
			// icon.
			jLabelWarnSlaveAddress.setText("     ");
			jLabelWarnMasterAddress.setText("     ");
			jLabelWarnSlaveAddress.setIcon(null);
			jLabelWarnMasterAddress.setIcon(null);
			jTabbedPane1.setIconAt(0, null);
			jTabbedPane1.setToolTipTextAt(0, null);
			jTabbedPane1.setBackgroundAt(0, null);
			// Removal passes a new message with the same text and flag as the one put.
			ownerModule.getTreeNode().getENodeUserMessageHandler().removeMessage(this, new ENodeUserMessage(ENodeModuleDNP3Warning.SLAVE_ADDRESS_NOT_UNIQUE.getUserMessage(),true));
		}
	}

	/**
	 * Turns a table model change into a REQUEST_MODIFY_ROWS event that pairs each stored row
	 * object with a new one read from the edited cells, then calls refresh. The point lists are
	 * not changed here, so refresh rebuilds the table from whatever the lists hold after the event
	 * handler has run.
	 */
	private void tableModelChanged(TableModelEvent event) 
	{
		// Both tables use DefaultTableModel; any other source model would fail this cast.
		DefaultTableModel tableModel = (DefaultTableModel)event.getSource();
		// The event has to come from one of the two table models, because a model from neither
		// table gives a null list here.
		ArrayList<ENodeModuleDNP3TableRowInformation> rowInfoList = getPointListForTable(tableModel);			
		
		ArrayList<ENodeModuleDNP3TableRowInformation> originalRows = new ArrayList<ENodeModuleDNP3TableRowInformation>();
		ArrayList<ENodeModuleDNP3TableRowInformation> modifiedRows = new ArrayList<ENodeModuleDNP3TableRowInformation>();
		
		// Each edited model row pairs the stored row object with a new one read back from the
		// table cells.
		for (int row = event.getFirstRow(); row <= event.getLastRow(); row++) {
			ENodeModuleDNP3TableRowInformation originalRowInfo = rowInfoList.get(row);			
			// The new row keeps the original's isClient flag, so only the table values differ
			// between the pair.
			ENodeModuleDNP3TableRowInformation modifiedRowInfo = new ENodeModuleDNP3TableRowInformation(originalRowInfo.isClient);			
			// fromDefaultRow reads that model row's cells into the new object.
			modifiedRowInfo.fromDefaultRow(tableModel, row);			
			originalRows.add(originalRowInfo);
			modifiedRows.add(modifiedRowInfo);
		}

		// An event whose first row is above its last row adds no pair, sends nothing and still
		// refreshes.
		if (modifiedRows.size() > 0) {
			// Notify listeners of modified rows. 
			ENodeModuleEvent newEvent = new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[0]);
			newEvent.setAdditionalObjects(new Object[]{ENodeModuleDNP3EventType.REQUEST_MODIFY_ROWS, originalRows, modifiedRows});
			eNodeModuleEventHandler.fireENodeModuleEvent(newEvent);	
		}

		// Force refresh of table and text fields.
		refresh();
	}
	
	private void setTableData(JTable table, ArrayList<ENodeModuleDNP3TableRowInformation> tableRows) 
	{
		// Filling the model fires a TableModelEvent for each cell, so the
		// listener is detached until everything is set.
		table.getModel().removeTableModelListener(ioTableModelListener);
		DefaultTableModel tableModel = (DefaultTableModel)table.getModel();
		// setRowCount adds or drops rows to match the list; an empty list leaves 0 rows. This also
		// replaces the placeholder rows created in initComponents.
		tableModel.setRowCount(tableRows.size());
		for (int row = 0; row < tableRows.size(); row++) 
		{
			// Model row i gets list entry i, so model order equals list order; getSelectedRows,
			// doMoveUpDown and the cell editors rely on that when they convert view rows to model
			// rows.
			tableRows.get(row).intoDefaultRow(tableModel, row);
		}
		// Removing at the start and adding here leaves this listener registered once per model
		// after each call.
		table.getModel().addTableModelListener(ioTableModelListener);
	}

	/**
	 * Installs the editors whose choices depend only on the row's object, point or the class
	 * constants, once per table from the constructor. Each combo editor looks its row up through
	 * getPointListForTable with the view row converted to a model index, so it finds the right row
	 * when the table is sorted.
	 */
	private void setupTableEditing(JTable table)
	{		
		// With this property, JTable stops the edit and commits the pending value when focus
		// leaves the table. The commit reaches tableModelChanged.
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		DefaultCellEditor ObjectCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column)
			{
				// The super call prepares the shared combo for this cell; its model is then
				// replaced, so the selection that counts is the one set on the new model from the
				// row object.
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				// Each combo editor builds a new model on every edit, so its choices follow the
				// row's current object and point.
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
				AENodeDataPoint dataPoint = rowInfo.getAssociatedPoint();
				for (ENodeModuleDNP3Object object : ENodeModuleDNP3Object.values())
				{
					// Only objects compatible with the row's associated data point are offered.
					// The stored object is preselected when it is not null.
					if (object.isCompatiblePoint(dataPoint))
					{
						newModel.addElement(object);
					}
				}
				if (rowInfo.getObject() != null) 
				{
					// DefaultComboBoxModel selects the first element added, and setSelectedItem
					// accepts an object even when it is not in the list, so the stored object
					// shows even if it is no longer compatible with the point.
					newModel.setSelectedItem(rowInfo.getObject());
				}
				c.setModel(newModel);
				return c;
			}
		};
		
		
		// Every ENodeModuleDNP3Class constant is offered for every row; only the preselection
		// depends on the row.
		DefaultCellEditor ClassCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) 
			{
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
				for (ENodeModuleDNP3Class dnp3Class : ENodeModuleDNP3Class.values()) 
				{
					newModel.addElement(dnp3Class);
				}

				// With no stored class, the first constant added stays selected.
				if( rowInfo.getAssignClass() != null )
				{
					newModel.setSelectedItem(rowInfo.getAssignClass());
				}
				
				c.setModel(newModel);
				return c;
			}
		};
		
		DefaultCellEditor staticVariationCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				// rowInfo.getObject() is switched on below, and a switch on a null enum value
				// throws NullPointerException.
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
				
				// The static variation list depends on the row's object and covers only the four
				// input kinds. Any other object gets an empty list and a debug line.
				switch( rowInfo.getObject() )
				{
				case BINARY_INPUT:
					for (ENodeModuleDNP3StaticVariationBInput static_variation : ENodeModuleDNP3StaticVariationBInput.values()) {
						newModel.addElement(static_variation);
					}
					break;
				case DOUBLE_INPUT:
					for (ENodeModuleDNP3StaticVariationDoubleBInput static_variation : ENodeModuleDNP3StaticVariationDoubleBInput.values()) {
						newModel.addElement(static_variation);
					}
					break;
				case COUNTER_INPUT:
					for (ENodeModuleDNP3StaticVariationCInput static_variation : ENodeModuleDNP3StaticVariationCInput.values()) {
						newModel.addElement(static_variation);
					}
					break;
				case ANALOG_INPUT:
					for (ENodeModuleDNP3StaticVariationAInput static_variation : ENodeModuleDNP3StaticVariationAInput.values()) {
						newModel.addElement(static_variation);
					}
					break;
				default:
					printDebugMessage( "Unknown object type: " + rowInfo.getObject() );
					break;
				}

				// The stored variation is preselected even if it belongs to another object's list,
				// since DefaultComboBoxModel does not check membership.
				if( rowInfo.getStaticVariation() != null )
					newModel.setSelectedItem(rowInfo.getStaticVariation());
				
				c.setModel(newModel);
				return c;
			}
		};

		DefaultCellEditor eventVariationCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) {
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));

				// Same per-object choice as the static variation editor, using the event variation
				// enums.
				switch( rowInfo.getObject() )
				{
				case BINARY_INPUT:
					for (ENodeModuleDNP3EventVariationBInput event_variation : ENodeModuleDNP3EventVariationBInput.values()) {
						newModel.addElement(event_variation);
					}
					break;
				case DOUBLE_INPUT:
					for (ENodeModuleDNP3EventVariationDoubleBInput event_variation : ENodeModuleDNP3EventVariationDoubleBInput.values()) {
						newModel.addElement(event_variation);
					}
					break;
				case COUNTER_INPUT:
					for (ENodeModuleDNP3EventVariationCInput event_variation : ENodeModuleDNP3EventVariationCInput.values()) {
						newModel.addElement(event_variation);
					}
					break;
				case ANALOG_INPUT:
					for (ENodeModuleDNP3EventVariationAInput event_variation : ENodeModuleDNP3EventVariationAInput.values()) {
						newModel.addElement(event_variation);
					}
					break;
				default:
					printDebugMessage( "Unknown object type: " + rowInfo.getObject() );
					break;
				}

				// With an empty list and no stored variation, the combo has nothing selected.
				if( rowInfo.getEventVariation() != null )
					newModel.setSelectedItem(rowInfo.getEventVariation());
				c.setModel(newModel);				
				return c;
			}
		};
		// The tag column is not editable in place.
		DefaultCellEditor referenceCellEditor = new DefaultCellEditor(new JTextField() ) 
		{
			// Returning null makes JTable.editCellAt abandon the edit, so typing or double
			// clicking on a tag cell opens no editor.
			@SuppressWarnings({ "rawtypes", "unused" })
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column)
			{
				ArrayList<ENodeModuleDNP3TableRowInformation> rowInformationList = getPointListForTable(jTable.getModel());
				return null;
			}
		};
		DefaultCellEditor invertTypeCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) 
		{
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
			
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));

				// Binary inputs can invert logic and analog inputs can invert sign. Double and
				// counter inputs only offer NO_INVERT.
				switch( rowInfo.getObject() )
				{
				case BINARY_INPUT:
					newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
					newModel.addElement(ENodeModuleDNP3InvertType.INVERT_LOGIC);
					break;
				case DOUBLE_INPUT:
					newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
					break;
				case COUNTER_INPUT:
					newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);
					break;
				case ANALOG_INPUT:
					newModel.addElement(ENodeModuleDNP3InvertType.NO_INVERT);					
					newModel.addElement(ENodeModuleDNP3InvertType.INVERT_SIGN);
					break;
				default:
					printDebugMessage( "Unknown object type: " + rowInfo.getObject() );
					break;
				}

				// A stored invert type outside the offered list, such as INVERT_LOGIC on an analog
				// input row, still shows as selected.
				if( rowInfo.getInvertType() != null )
					newModel.setSelectedItem(rowInfo.getInvertType());
				c.setModel(newModel);				
				return c;
			}
		};
			
		// Editors are attached by enum ordinal, so the table's column order must match
		// DNP3ColumnEnum.
		table.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setCellEditor(referenceCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setCellEditor(ObjectCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setCellEditor(staticVariationCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setCellEditor(eventVariationCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setCellEditor(ClassCellEditor);	 
		table.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setCellEditor(invertTypeCellEditor);
	}

	/**
	 * Builds new command type, SBO timeout, scale factor and deadband editors and installs them on
	 * the given table; refresh calls it for both tables on every run, replacing the previous
	 * editors. The editors tell the tables apart by comparing the table with jTableInputs and
	 * jTableOutputs.
	 */
	private void refresh_setupTableEditing( JTable table, boolean input )
	{		
		DefaultCellEditor cmdtypeCellEditor = new DefaultCellEditor(new AutoWideningComboBox()) 
		{
			@SuppressWarnings("rawtypes")
			@Override
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column) {
			
				JComboBox c = (JComboBox)super.getTableCellEditorComponent(jTable, value, isSelected, row, column);
				DefaultComboBoxModel newModel = new DefaultComboBoxModel();
				ENodeModuleDNP3TableRowInformation rowInfo = getPointListForTable(table.getModel()).get(table.convertRowIndexToModel(row));
				// The row's associated point must be a reference whose owner module has a tree
				// node. Its concise location string is split on " / " below.
				String referenceLocation = rowInfo.getAssociatedPoint().asReference().getReference().getOwnerModule().getTreeNode().getTreeLocationStringConcise();				
				// Input rows only ever offer STATUS_ONLY.
				if( table == jTableInputs )
				{
					newModel.addElement(ENodeModuleDNP3CmdType.STATUS_ONLY );
				}

				if( table == jTableOutputs )
				{
					// The third " / " part of the location must have at least three parts, else
					// ArrayIndexOutOfBoundsException. It is matched exactly, including the "(1)"
					// suffix. Any other text falls to the default and offers both command types.
					switch( referenceLocation.split(" / ")[2] )
					{
					// Example: a location "A / B / Modbus (C): (1) / D" splits into four parts,
					// part 2 matches this second case, and only DIRECT_OPERATION_SBO is offered. A
					// third part of "Modbus (C): (2)" would fall to the default and offer both
					// types.
					case "IEC 60870-5-103 (C): (1)":
						newModel.addElement(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
						break;
					case "Modbus (C): (1)":
						newModel.addElement(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
						break;
					default:
						newModel.addElement(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
						newModel.addElement(ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION);
						break;
					}	
				}

				// The stored command type is preselected even when the list above does not contain
				// it.
				if( rowInfo.getCmdType() != null )
					newModel.setSelectedItem(rowInfo.getCmdType());
				c.setModel(newModel);				
				return c;
			}
		};
		
		// This and the two editors below look the row up through the table passed to
		// refresh_setupTableEditing and hand that table to the super call rather than the jTable
		// argument; each editor is installed on that same table, so both refer to it.
		DefaultCellEditor SBOCellEditor = new DefaultCellEditor(new JTextField() ) 
		{
			@SuppressWarnings("rawtypes")
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column)
			{
				JTextField editor;
				ArrayList<ENodeModuleDNP3TableRowInformation> rowInformationList = getPointListForTable(table.getModel());
				ENodeModuleDNP3TableRowInformation rowInfo = rowInformationList.get(table.convertRowIndexToModel(row));
				if( rowInfo.getCmdType() == ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION )
				{
					editor = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
					return editor;
				}
				else
				{
					editor = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
					return editor;
				}
			}
		};
		
		DefaultCellEditor AISFCellEditor = new DefaultCellEditor(new JTextField() ) 
		{
			@SuppressWarnings("rawtypes")
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column)
			{
				JTextField editor;
				ArrayList<ENodeModuleDNP3TableRowInformation> rowInformationList = getPointListForTable(table.getModel());
				ENodeModuleDNP3TableRowInformation rowInfo = rowInformationList.get(table.convertRowIndexToModel(row));
				// Returning null makes JTable.editCellAt drop the edit, so only analog input rows
				// accept a scale factor.
				if(rowInfo.getObject() == ENodeModuleDNP3Object.ANALOG_INPUT)
				{
					editor = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
					return editor;
				}
				else
				{
					return null;
				}
			}
		};
		
		DefaultCellEditor AIDCellEditor = new DefaultCellEditor(new JTextField() ) 
		{
			@SuppressWarnings("rawtypes")
			public Component getTableCellEditorComponent(JTable jTable, Object value, boolean isSelected, int row, int column)
			{
				JTextField editor;
				ArrayList<ENodeModuleDNP3TableRowInformation> rowInformationList = getPointListForTable(table.getModel());
				ENodeModuleDNP3TableRowInformation rowInfo = rowInformationList.get(table.convertRowIndexToModel(row));
				// The deadband is editable for analog input and analog output rows only; other
				// rows return null and no edit starts.
				if((rowInfo.getObject() == ENodeModuleDNP3Object.ANALOG_INPUT) || (rowInfo.getObject() == ENodeModuleDNP3Object.ANALOG_OUTPUT))
				{
					editor = (JTextField)super.getTableCellEditorComponent(table, value, isSelected, row, column);
					return editor;
				}
				else
				{
					return null;
				}
			}
		};
		
		table.getSelectionModel().removeListSelectionListener(ioTableListSelectionListener);
		table.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setCellEditor(cmdtypeCellEditor);	
		table.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setCellEditor(SBOCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setCellEditor(AISFCellEditor);
		table.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setCellEditor(AIDCellEditor);
		table.getSelectionModel().addListSelectionListener(ioTableListSelectionListener);
	}

	private void HideColumn_InputTable( int index )
	{
		// TableColumn never lets the maximum width fall below the current minimum, which defaults
		// to 15. The minimum is therefore lowered first. With the two calls swapped, the column
		// would stay 15 pixels wide. With min and max both 0, setWidth and setPreferredWidth are
		// clamped into that range and the column collapses fully.
		jTableInputs.getColumnModel().getColumn(index).setMinWidth(0);
		jTableInputs.getColumnModel().getColumn(index).setMaxWidth(0);
		jTableInputs.getColumnModel().getColumn(index).setWidth(0);
		jTableInputs.getColumnModel().getColumn(index).setPreferredWidth(0);
		this.doLayout();
	}
	
	private void HideColumn_OutputTable( int index )
	{
		// Same order as HideColumn_InputTable: lower the minimum before the maximum, or the
		// maximum stays at the default minimum of 15.
		jTableOutputs.getColumnModel().getColumn(index).setMinWidth(0);
		jTableOutputs.getColumnModel().getColumn(index).setMaxWidth(0);
		jTableOutputs.getColumnModel().getColumn(index).setWidth(0);
		jTableOutputs.getColumnModel().getColumn(index).setPreferredWidth(0);
		this.doLayout();
	}

	private void ShowColumn_InputTable()
	{
		// Entry i sets view column i, so only the first ten columns are touched. TableColumn
		// clamps the width into [min, max] and caps the minimum at the maximum. A column already
		// hidden with maximum 0 therefore stays at 0 even where this array asks for 100. A visible
		// column given 0 here ends at the 15 pixel minimum.
		int column_width[]={250,0,130,0,0,50,80,150,0,100};
		for(int index =0;index<column_width.length;index++) 
		{
			jTableInputs.getColumnModel().getColumn(index).setMinWidth(15);
			jTableInputs.getColumnModel().getColumn(index).setWidth(column_width[index]);
			jTableInputs.getColumnModel().getColumn(index).setPreferredWidth(column_width[index]);		
		}
		this.doLayout();
	}
	
	private void ShowColumn_OutputTable()
	{
		// Same clamping as the input table: hidden columns keep width 0 whatever this array says.
		// This array differs from the input one only in the last two entries.
		int column_width[]={250,0,130,0,0,50,80,150,100,0};
		for(int index =0;index<column_width.length;index++) 
		{
			jTableOutputs.getColumnModel().getColumn(index).setMinWidth(15);
			jTableOutputs.getColumnModel().getColumn(index).setWidth(column_width[index]);
			jTableOutputs.getColumnModel().getColumn(index).setPreferredWidth(column_width[index]);		
		}
		this.doLayout();
	}

	/**
	 * Commits any cell edit in progress in either table. The input table is stopped first, so its
	 * commit and the refresh it triggers finish before the output table is stopped; an exception
	 * from the input editor skips the output editor, since both share one try block.
	 */
	public void stopCellEditing()
	{
		try {
			// Stopping an editor commits its pending value into the model, which triggers
			// tableModelChanged. Any exception thrown from an editor is ignored, so callers always
			// carry on.
			if (jTableInputs.getCellEditor() != null) {
				jTableInputs.getCellEditor().stopCellEditing();
			}
			if (jTableOutputs.getCellEditor() != null) {
				jTableOutputs.getCellEditor().stopCellEditing();
			}
		} catch (Exception e) {
		}
	}
		
    /**
     * Creates every component, sets texts from the bundle and lays them out in two tabs: a
     * scrolled settings page and the point tables page. No listener is attached here; the
     * constructor and refresh do that afterwards.
     */
    private void initComponents() {

        jTabbedPane1 = new JTabbedPane();
        jScrollPane4 = new JScrollPane();
        jPanel3 = new JPanel();
        jLabel33 = new JLabel();
        jLabel34 = new JLabel();
        jLabel35 = new JLabel();
        jLabel36 = new JLabel();
        jLabel37 = new JLabel();
        jLabel38 = new JLabel();
        jLabel39 = new JLabel();
        jLabel40 = new JLabel();
        jLabel41 = new JLabel();
        jLabel42 = new JLabel();
        jTextFieldName = new JTextField();
        jLabel43 = new JLabel();
        jCheckBoxUnsolicitedResponse = new JCheckBox();
        jLabel44 = new JLabel();
        jSpinnerSlaveAddress = new JSpinner();
        jSpinnerMasterAddress = new JSpinner();
        jSpinnerUnsolicitedMessage = new JSpinner();
        jSpinnerClass1EventBufferSize = new JSpinner();
        jSpinnerClass1EventBufferOverflow = new JSpinner();
        jSpinnerClass2EventBufferSize = new JSpinner();
        jSpinnerClass2EventBufferOverflow = new JSpinner();
        jSpinnerClass3EventBufferSize = new JSpinner();
        jSpinnerClass3EventBufferOverflow = new JSpinner();
        jSpinnerTimeSyncInterval = new JSpinner();
        jLabel5 = new JLabel();
        jPanel5 = new JPanel();
        jPanel4 = new JPanel();
        jComboBoxDefaultStaticVariationAOutput = new JComboBox<>();
        jComboBoxDefaultStaticVariationAInputDeadBand = new JComboBox<>();
        jComboBoxDefaultStaticVariationFrozenCInput = new JComboBox<>();
        jLabel50 = new JLabel();
        jLabel47 = new JLabel();
        jLabel49 = new JLabel();
        jLabel51 = new JLabel();
        jComboBoxDefaultEventVariationFrozenCInput = new JComboBox<>();
        jComboBoxDefaultEventVariationFrozenAInput = new JComboBox<>();
        jLabel56 = new JLabel();
        jLabel59 = new JLabel();
        jLabel60 = new JLabel();
        jLabel58 = new JLabel();
        jComboBoxCommunicationsMedium = new JComboBox<>();
        jComboBoxDefaultStaticVariationFrozenAInput = new JComboBox<>();
        jComboBoxDefaultStaticVariationBOutput = new JComboBox<>();
        jCheckBoxSelfAddress = new JCheckBox();
        jLabel62 = new JLabel();
        jLabelWarnSlaveAddress = new JLabel();
        jLabelWarnMasterAddress = new JLabel();
        jLabelCommandTimeout = new JLabel();
        jSpinnerCommandTimeout = new JSpinner();
        jLabel61 = new JLabel();
        jSpinnerEtherPort = new JSpinner();
        jPanel2 = new JPanel();
        jLabelData = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTableInputs = new JTable();
        jLabelCommands = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTableOutputs = new JTable();
        jButtonAddDataPoint = new JButton();
        jButtonRemoveDataPoints = new JButton();
        jButtonModify = new JButton();
        jButtonMoveUp = new JButton();
        jButtonMoveDown = new JButton();
        jLabelRegularReportClass1 = new JLabel();
        jLabelRegularReportClass2 = new JLabel();
        jLabelRegularReportClass3 = new JLabel();
        jLabelRegularReportClass1MinuteSuffix = new JLabel();
        jLabelRegularReportClass2MinuteSuffix = new JLabel();
        jLabelRegularReportClass3MinuteSuffix = new JLabel();
        jSpinnerRegularReportClass1Minute = new JSpinner();
        jSpinnerRegularReportClass2Minute = new JSpinner();
        jSpinnerRegularReportClass3Minute = new JSpinner();
        jLabelSyncAOSfromAI = new JLabel();
        jCheckBoxSyncAOSfromAI = new JCheckBox();

        // The panel holds only the tabbed pane, added in the centre at the end.
        setLayout(new BorderLayout());

        ResourceBundle bundle = ResourceBundle.getBundle("dnp3/resources/BundleDNP3"); // NOI18N
        jLabel33.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel33.text")); // NOI18N

        jLabel34.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel34.text")); // NOI18N

        jLabel35.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel35.text")); // NOI18N

        jLabel36.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel36.text")); // NOI18N

        jLabel37.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel37.text")); // NOI18N

        jLabel38.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel38.text")); // NOI18N
        jLabel38.setFocusable(false);
        jLabel38.setHorizontalTextPosition(SwingConstants.LEADING);

        jLabel39.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel39.text")); // NOI18N

        jLabel40.setHorizontalAlignment(SwingConstants.LEFT);
        jLabel40.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel40.text")); // NOI18N
        jLabel40.setVerticalAlignment(SwingConstants.TOP);
        jLabel40.setHorizontalTextPosition(SwingConstants.LEFT);

        jLabel41.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel41.text")); // NOI18N

        jLabel42.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel42.text")); // NOI18N

        // The group layout below fixes the field's minimum, preferred and maximum width at 74 and
        // its height at 25, so this maximum size of 6 by 25 is not what the layout uses.
        jTextFieldName.setMaximumSize(new Dimension(6, 25));
        jTextFieldName.setName(""); // NOI18N

        jLabel43.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel43.text")); // NOI18N
        jLabel43.setHorizontalTextPosition(SwingConstants.CENTER);

        jCheckBoxUnsolicitedResponse.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jCheckBoxUnsolicitedResponse.text")); // NOI18N

        jLabel44.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel44.text")); // NOI18N

        jLabel5.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel5.text")); // NOI18N

        // The default-variation combos hold the enum constants' toString text rather than the
        // constants, which is why refresh selects by toString and serverInformationChanged casts
        // the items to String.
        jComboBoxDefaultStaticVariationAOutput.setModel(new DefaultComboBoxModel<>(new String[] { ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_32BIT_WITHFLAG.toString(), ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_16BIT_WITHFLAG.toString(), ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG.toString(), ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_DOUBLEPRECFLOAT_WITHFLAG.toString() }));

        jComboBoxDefaultStaticVariationAInputDeadBand.setModel(new DefaultComboBoxModel<>(new String[] { ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_16BIT.toString(), ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_32BIT.toString(), ENodeModuleDNP3StaticVariationAInputDeadBand.ANALOGINPUT_DEADBAND_SINGLEPRECFLOAT.toString() }));

        jComboBoxDefaultStaticVariationFrozenCInput.setModel(new DefaultComboBoxModel<>(new String[] { ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_32BIT_WITHFLAG.toString(), ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_16BIT_WITHFLAG.toString(), ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_32BIT_WITHFLAGANDTIME.toString(), ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_16BIT_WITHFLAGANDTIME.toString(), ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_32BIT_WITHOUTFLAG.toString(), ENodeModuleDNP3StaticVariationFrozenCInput.FROZENCOUNTER_16BIT_WITHOUTFLAG.toString() }));

        jLabel50.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel50.text")); // NOI18N

        jLabel47.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel47.text")); // NOI18N

        jLabel49.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel49.text")); // NOI18N

        jLabel51.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel51.text")); // NOI18N

        jComboBoxDefaultEventVariationFrozenCInput.setModel(new DefaultComboBoxModel<>(new String[] { ENodeModuleDNP3EventVariationFrozenCInput.FCIE_32BIT_WITHFLAG.toString(), ENodeModuleDNP3EventVariationFrozenCInput.FCIE_16BIT_WITHFLAG.toString(), ENodeModuleDNP3EventVariationFrozenCInput.FCIE_32BIT_WITHFLAG_WITHTIME.toString(), ENodeModuleDNP3EventVariationFrozenCInput.FCIE_16BIT_WITHFLAG_WITHTIME.toString() }));

        // These lists are literal strings; refresh shows a stored variation only when its toString
        // equals one of them exactly.
        jComboBoxDefaultEventVariationFrozenAInput.setModel(new DefaultComboBoxModel<>(new String[] { "FROZENANALOGINPUT_32BIT_WITHOUTTIME", "FROZENANALOGINPUT_16BIT_WITHOUTTIME", "FROZENANALOGINPUT_32BIT_WITHTIME", "FROZENANALOGINPUT_16BIT_WITHTIME", "FROZENANALOGINPUT_SINGLEPREC_WITHOUTTIME", "FROZENANALOGINPUT_SINGLEPREC_WITHTIME", "FROZENANALOGINPUT_DOUBLEPREC_WITHOUTTIME", "FROZENANALOGINPUT_DOUBLEPREC_WITHTIME" }));

        jLabel56.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel56.text")); // NOI18N

        jLabel59.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel59.text")); // NOI18N

        jLabel60.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel60.text")); // NOI18N

        jLabel58.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel58.text")); // NOI18N

        // Replaced by informFrameFormats once the frame format is known.
        jComboBoxCommunicationsMedium.setModel(new DefaultComboBoxModel<>(new String[] { "Serial", "TCP" }));

        jComboBoxDefaultStaticVariationFrozenAInput.setModel(new DefaultComboBoxModel<>(new String[] { "FROZEN_ANALOGINPUT_32BIT_WITHFLAG", "FROZEN_ANALOGINPUT_16BIT_WITHFLAG", "FROZEN_ANALOGINPUT_32BIT_WITHTIMEOFFREEZE", "FROZEN_ANALOGINPUT_16BIT_WITHTIMEOFFREEZE", "FROZEN_ANALOGINPUT_32BIT_WITHOUTFLAG", "FROZEN_ANALOGINPUT_16BIT_WITHOUTFLAG", "FROZEN_ANALOGINPUT_SINGLEPRECFLOAT_WITHFLAG", "FROZEN_ANALOGINPUT_DOUBLEPRECFLOAT_WITHFLAG" }));

        // A single choice is offered, so this combo can hold only that value.
        jComboBoxDefaultStaticVariationBOutput.setModel(new DefaultComboBoxModel<>(new String[] { ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS.toString() }));

        jLabelRegularReportClass1.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelRegularReportClass1.text")); // NOI18N

        jLabelRegularReportClass2.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelRegularReportClass2.text"));

        jLabelRegularReportClass3.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelRegularReportClass3.text"));

        // The suffix text is fixed here rather than read from the bundle.
        jLabelRegularReportClass1MinuteSuffix.setText(" minute");

        jLabelRegularReportClass2MinuteSuffix.setText(" minute");

        jLabelRegularReportClass3MinuteSuffix.setText(" minute");

        // 1440 is 24 × 60, one day in minutes; the constructor later replaces these bounds.
        jSpinnerRegularReportClass1Minute.setModel(new SpinnerNumberModel(0, 0, 1440, 1));

        jSpinnerRegularReportClass2Minute.setModel(new SpinnerNumberModel(0, 0, 1440, 1));

        jSpinnerRegularReportClass3Minute.setModel(new SpinnerNumberModel(0, 0, 1440, 1));

        jLabelSyncAOSfromAI.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelSyncAOSfromAI.text"));

        jCheckBoxSyncAOSfromAI.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jCheckBoxSyncAOSfromAI.text"));

        // jPanel5 holds the sync label and its check box on one row; the stretching container gap
        // keeps the pair at the left.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createSequentialGroup()
            .addComponent(jLabelSyncAOSfromAI)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(jCheckBoxSyncAOSfromAI)
            .addContainerGap(-1, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createSequentialGroup()
            .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabelSyncAOSfromAI)
                .addComponent(jCheckBoxSyncAOSfromAI)
                )
            .addContainerGap(-1, Short.MAX_VALUE)
        );

        // jPanel4 has a label column and a control column holding the combos and the three report
        // spinners with their suffixes, each spinner fixed at 55 pixels wide. The control column
        // is not resizable, so the stretchable combos all take the width of the widest one.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel50)
                    .addComponent(jLabel51)
                    .addComponent(jLabel56)
                    .addComponent(jLabel58)
                    .addComponent(jLabel60)
                    .addComponent(jLabel47)
                    .addComponent(jLabelRegularReportClass1)
                    .addComponent(jLabelRegularReportClass2)
                    .addComponent(jLabelRegularReportClass3)
                    .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(jLabel59)
                        .addComponent(jLabel49)
                        )
                    )
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jComboBoxDefaultStaticVariationFrozenAInput, 0, 0, Short.MAX_VALUE)
                    .addComponent(jComboBoxCommunicationsMedium, 0, -1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultEventVariationFrozenCInput, 0, -1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultStaticVariationAOutput, 0, 1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultStaticVariationAInputDeadBand, 0, 1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultStaticVariationFrozenCInput, 0, 1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultEventVariationFrozenAInput, GroupLayout.Alignment.TRAILING, 0, 1, Short.MAX_VALUE)
                    .addComponent(jComboBoxDefaultStaticVariationBOutput, 0, -1, Short.MAX_VALUE)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jSpinnerRegularReportClass1Minute, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelRegularReportClass1MinuteSuffix)
                        )
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jSpinnerRegularReportClass2Minute, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelRegularReportClass2MinuteSuffix)
                        )
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addComponent(jSpinnerRegularReportClass3Minute, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jLabelRegularReportClass3MinuteSuffix)
                        )
                    )
                .addContainerGap(-1, Short.MAX_VALUE)
            )
        );
        // The vertical rows pair each label with its control in an order different from the
        // horizontal listing; the vertical group decides which row each pair sits on, with the
        // hidden frozen analog pairs at the bottom.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxDefaultStaticVariationBOutput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel47, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxDefaultStaticVariationFrozenCInput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel56, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxDefaultStaticVariationAInputDeadBand, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel50, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(10, 10, 10)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxDefaultStaticVariationAOutput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel51, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxDefaultEventVariationFrozenCInput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel58, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBoxCommunicationsMedium, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel60, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelRegularReportClass1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerRegularReportClass1Minute, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRegularReportClass1MinuteSuffix, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelRegularReportClass2, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerRegularReportClass2Minute, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRegularReportClass2MinuteSuffix, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGap(11, 11, 11)
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabelRegularReportClass3, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jSpinnerRegularReportClass3Minute, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabelRegularReportClass3MinuteSuffix, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    )
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel49, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxDefaultStaticVariationFrozenAInput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel59, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBoxDefaultEventVariationFrozenAInput, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    )
                .addContainerGap(-1, Short.MAX_VALUE)
            )
        );

        // These pairs are laid out but hidden. GroupLayout skips invisible components by default,
        // so they take no space.
        jLabel49.setVisible(false);
        jComboBoxDefaultEventVariationFrozenAInput.setVisible(false);
        jLabel59.setVisible(false);
        jComboBoxDefaultStaticVariationFrozenAInput.setVisible(false);

        jCheckBoxSelfAddress.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jCheckBoxSelfAddress.text")); // NOI18N

        jLabel62.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel62.text")); // NOI18N

        // The warning labels get a red foreground; their bundle text is replaced by placeholder
        // spaces in the constructor.
        jLabelWarnSlaveAddress.setForeground(new Color(255, 0, 0));
        jLabelWarnSlaveAddress.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelWarnSlaveAddress.text")); // NOI18N

        jLabelWarnMasterAddress.setForeground(new Color(255, 0, 0));
        jLabelWarnMasterAddress.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelWarnMasterAddress.text")); // NOI18N

        jLabelCommandTimeout.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelCommandTimeout.text")); // NOI18N
        jLabelCommandTimeout.setToolTipText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabelCommandTimeout.toolTipText")); // NOI18N
        jLabelCommandTimeout.setMaximumSize(new Dimension(115, 19));
        jLabelCommandTimeout.setMinimumSize(new Dimension(115, 19));
        jLabelCommandTimeout.setPreferredSize(new Dimension(115, 19));

        // Initial range only; the constructor installs the bundle bounds.
        jSpinnerCommandTimeout.setModel(new SpinnerNumberModel(1, 1, 255, 1));

        // jLabel61 is the label the constructor hides together with the Ethernet port spinner for
        // a COM tree node.
        jLabel61.setText(bundle.getString("ENodeModuleDNP3ServerPanel.jLabel61.text")); // NOI18N

        // jPanel3's left block has a label column and a control column, with the two warning
        // labels to the right of the controls; jPanel4 above jPanel5 form the right block, 18
        // pixels away.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addComponent(jLabel61, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel41, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel44, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel33, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel34, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel35, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel62, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel42, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel43, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel36, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel37, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel39, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabelCommandTimeout, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel38, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel40, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxUnsolicitedResponse)
                            .addComponent(jCheckBoxSelfAddress)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jTextFieldName, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jSpinnerEtherPort)
                                    .addComponent(jSpinnerClass3EventBufferOverflow)
                                    .addComponent(jSpinnerClass3EventBufferSize)
                                    .addComponent(jSpinnerClass2EventBufferSize)
                                    .addComponent(jSpinnerClass1EventBufferOverflow)
                                    .addComponent(jSpinnerClass1EventBufferSize)
                                    .addComponent(jSpinnerCommandTimeout)
                                    .addComponent(jSpinnerMasterAddress)
                                    .addComponent(jSpinnerSlaveAddress)
                                    .addComponent(jSpinnerClass2EventBufferOverflow, GroupLayout.Alignment.TRAILING)
                                    .addComponent(jSpinnerTimeSyncInterval, GroupLayout.Alignment.TRAILING)
                                    .addComponent(jSpinnerUnsolicitedMessage, GroupLayout.Alignment.TRAILING)
                                    )
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabelWarnMasterAddress)
                                    .addComponent(jLabelWarnSlaveAddress)
                                    )
                                )
                            )
                        )
                    .addComponent(jLabel5)
                    )
                .addGap(18, 18, 18)
                .addGroup(jPanel3Layout.createSequentialGroup()
                    .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        )
                    .addContainerGap(-1, Short.MAX_VALUE)
                )
            )
        );
        // Vertically the settings rows start 19 pixels down with jLabel5, while jPanel4 and
        // jPanel5 stack from the same top.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGap(19, 19, 19)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        )
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(16, 16, 16)
                                .addComponent(jLabel33))
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addGap(13, 13, 13)
                                .addComponent(jTextFieldName, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel34)
                            .addComponent(jSpinnerSlaveAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelWarnSlaveAddress, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            )
                        .addGap(13, 13, 13)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel35)
                            .addComponent(jSpinnerMasterAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabelWarnMasterAddress, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                            )
                        .addGap(13, 13, 13)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jCheckBoxSelfAddress)
                            .addGroup(jPanel3Layout.createSequentialGroup()
                                .addComponent(jLabel62, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                .addGap(13, 13, 13)
                                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabelCommandTimeout, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(jSpinnerCommandTimeout, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                    )
                                )
                            )
                        .addGap(13, 13, 13)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jSpinnerClass1EventBufferSize)
                            .addComponent(jLabel38, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel39)
                            .addComponent(jSpinnerClass1EventBufferOverflow, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel40)
                            .addComponent(jSpinnerClass2EventBufferSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel41)
                            .addComponent(jSpinnerClass2EventBufferOverflow, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel42)
                            .addComponent(jSpinnerClass3EventBufferSize, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jSpinnerClass3EventBufferOverflow, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jLabel44)
                            )
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jSpinnerTimeSyncInterval)
                            .addComponent(jLabel43, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(13, 13, 13)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel61, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jSpinnerEtherPort, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        .addGap(13, 13, 13)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jCheckBoxUnsolicitedResponse, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel36, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(jLabel37)
                            .addComponent(jSpinnerUnsolicitedMessage, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                            )
                        )
                    )
                .addContainerGap(-1, Short.MAX_VALUE)
            )
        );

        // Hidden the same way; GroupLayout leaves no gap for them.
        jLabel37.setVisible(false);
        jSpinnerUnsolicitedMessage.setVisible(false);

        // The settings page sits in a scroll pane, so it keeps its preferred size and scrolls when
        // the window is smaller.
        jScrollPane4.setViewportView(jPanel3);

        // Added first, so this is tab index 0, which LabelAddressWarn marks.
        jTabbedPane1.addTab(bundle.getString("ENodeModuleDNP3ServerPanel.jScrollPane4.TabConstraints.tabTitle"), jScrollPane4); // NOI18N

        // The section titles above the tables are fixed text; the base class reaches these labels
        // through getLabelData and getLabelCommands.
        jLabelData.setText("Data Point");

        jScrollPane1.setPreferredSize(new Dimension(800, 150)
        );

        // Fourteen columns in DNP3ColumnEnum order. The four empty rows are placeholders replaced
        // by setTableData.
        jTableInputs.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Tag", "Description", "Group", "Data Type", "Strat Address", "Count", "Static Variation", "Event Variation", "Class", "Operation Mode", "SBO Timeout", "Scale Factor", "Value Invert", "AI Deadband"
            }
        ) {
            // Every column reports String, so a column without its own editor uses the table's
            // default text editor.
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };
            // On inputs, columns 1 and 9 are read-only.
            boolean[] canEdit = new boolean [] {
                true, false, true, true, true, true, true, true, true, false, true, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            // Editability depends on the column alone; refusing an edit row by row is left to the
            // editors that return null.
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableInputs.setFillsViewportHeight(true);
        jScrollPane1.setViewportView(jTableInputs);
        // autoCreateColumnsFromModel is on by default, so setModel has already built the fourteen
        // columns and this branch runs.
        if (jTableInputs.getColumnModel().getColumnCount() > 0) {
            // The widths set here are overwritten for indices 0 to 9 by ShowColumn_InputTable; the
            // header texts from the bundle replace the model's column names in the header.
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title0_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title1_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title2_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title8")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title9")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setPreferredWidth(25);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title3_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setPreferredWidth(55);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title10")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setPreferredWidth(55);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title11")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setPreferredWidth(55);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title4_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setPreferredWidth(60);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title5_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title6_1")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.ScaleFactor")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.InvertType")); // NOI18N
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setPreferredWidth(50);
            jTableInputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableInputs.columnModel.title7_1")); // NOI18N
        }

        jLabelCommands.setText("Commands");

        jScrollPane2.setPreferredSize(new Dimension(800, 150)
        );

        // Same shape as the input model; the first column name, the bundle keys and the editable
        // flags differ.
        jTableOutputs.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null},
                {null, null, null, null, null, null, null, null, null, null, null, null, null, null}
            },
            new String [] {
                "Reference Command", "Description", "Group", "Data Type", "Strat Address", "Count", "Static Variation", "Event Variation", "Class", "Operation Mode", "SBO Timeout", "Scale Factor", "Value Invert", "AI Deadband"
            }
        ) {
            Class[] types = new Class [] {
                String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class
            };
            // On outputs, only column 1 is read-only.
            boolean[] canEdit = new boolean [] {
                true, false, true, true, true, true, true, true, true, true, true, true, true, true
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return canEdit [columnIndex];
            }
        });
        jTableOutputs.setFillsViewportHeight(true);
        jScrollPane2.setViewportView(jTableOutputs);
        if (jTableOutputs.getColumnModel().getColumnCount() > 0) {
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.TAG.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title0")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DESCRIPTION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title1")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.OBJECT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title2")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DATATYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title8")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.ADDRESS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title9")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setPreferredWidth(25);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.RANGE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title3")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setPreferredWidth(55);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.STATIC_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title10")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setPreferredWidth(55);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.EVENT_VARIATION.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title11")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setPreferredWidth(55);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CLASS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title4")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setPreferredWidth(60);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.CMDTYPE.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title5")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SELECTMS.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title6")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.SCALE_FACTOR.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.ScaleFactor")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.INVERT.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.InvertType")); // NOI18N
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setPreferredWidth(50);
            jTableOutputs.getColumnModel().getColumn(DNP3ColumnEnum.DEADBAND.ordinal()).setHeaderValue(bundle.getString("ENodeModuleDNP3ServerPanel.jTableOutputs.columnModel.title7")); // NOI18N
        }

        // The button texts are fixed here rather than read from the bundle.
        jButtonAddDataPoint.setText("Add Reference");

        jButtonRemoveDataPoints.setText("Delete");

        jButtonModify.setText("Modify Selected Points");

        jButtonMoveUp.setText("Move Up");

        jButtonMoveDown.setText("Move Down");

        // jPanel2 stacks the data label, the input table, the commands label, the output table and
        // the button row; only the two scroll panes and the trailing gap can grow, so the tables
        // take any extra height.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 1021, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabelCommands)
                            .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(jButtonAddDataPoint)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonRemoveDataPoints)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonModify)
                                .addGap(18, 18, 18)
                                .addComponent(jButtonMoveUp)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jButtonMoveDown))
                            .addComponent(jLabelData))
                        .addGap(0, 492, Short.MAX_VALUE)
                    )
                )
                .addContainerGap()
            )
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelData)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 255, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jLabelCommands)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 256, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButtonRemoveDataPoints)
                    .addComponent(jButtonModify)
                    .addComponent(jButtonMoveUp)
                    .addComponent(jButtonMoveDown)
                    .addComponent(jButtonAddDataPoint))
                .addGap(31, 31, 31)
            )
        );

        // Tab index 1 holds the two point tables and their buttons.
        jTabbedPane1.addTab(bundle.getString("ENodeModuleDNP3ServerPanel.jScrollPane3.TabConstraints.tabTitle"), jPanel2); // NOI18N

        // The tabbed pane is added last, once both pages are complete.
        add(jTabbedPane1, BorderLayout.CENTER);
    }

	@Override
	protected JSpinner getSpinnerSlaveAddress() {
		return null;
	}

	/**
	 * The getters below hand the base class this panel's own components and return the same
	 * instance on every call.
	 */
	@Override
	public JLabel getLabelCommands() {
		return jLabelCommands;
	}

	@Override
	public JLabel getLabelData() {
		return jLabelData;
	}

	@Override
	public JButton getButtonAdd() {
		return jButtonAddDataPoint;
	}

	/**
	 * This panel has no plus-one button; the base class receives null.
	 */
	@Override
	public JButton getButtonPlusOne() {
		return null;
	}

	@Override
	public JButton getButtonMoveDown() {
		return jButtonMoveDown;
	}

	@Override
	public JButton getButtonMoveUp() {
		return jButtonMoveUp;
	}

	@Override
	public JButton getButtonDelete() {
		return jButtonRemoveDataPoints;
	}

	@Override
	public JButton getButtonModify() {
		return jButtonModify;
	}

	/**
	 * This panel has no link layer timeout spinner; the base class receives null.
	 */
	@Override
	protected JSpinner getSpinnerLinkLayerTimeout() {
		return null;
	}

	/**
	 * This panel has no application layer timeout spinner; the base class receives null.
	 */
	@Override
	protected JSpinner getSpinnerApplicationLayerTimeout() {
		return null;
	}

	/**
	 * This panel has no poll interval spinners; the base class receives null here and from the
	 * next method.
	 */
	@Override
	protected JSpinner getSpinnerClass123PollInterval() {
		return null;
	}

	@Override
	protected JSpinner getSpinnerClass0123PollInterval() {
		return null;
	}

	@Override
	protected JSpinner getSpinnerPort() {
		return null;
	}

}
