/*
 * An abstract Swing panel that holds one DNP3 server's settings and two ordered point lists, data
 * and commands, shared by a client and a server variant chosen by isClient. Subclasses supply the
 * concrete labels, buttons and spinners through abstract getters, and initialise reads them to set
 * captions and, for clients, spinner ranges. showTableErrors validates every row of both lists,
 * colours table cells, posts messages to the owner module's tree node, and then fires an
 * ADDRESS_CHANGED custom event to listeners registered through addENodeModuleEventListener.
 * refresh attaches a property change listener to every row, and that listener calls refresh again.
 */
package dnp3;

import dnp3.resources.ABundleLocator;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.events.ENodeModuleDataPointAddMappingEvent;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.interfac.IENodeModule;
import enode.common.tabtree.IENodeTabbedTreeNodeUserObject;
import enode.common.treenode.ENodeTreeNode;
import enode.common.usermessage.ENodeUserMessage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * Acts as the tab and tree user object, so both titles are built from the current server
 * information.
 */
public abstract class ENodeModuleDNP3InformationHolder extends javax.swing.JPanel implements IENodeTabbedTreeNodeUserObject {

    /**
     * Supplies the captions, the client poll-interval spinner limits, the fallback tab title and
     * the range-overlap tooltip.
     */
    protected final ResourceBundle bundleDNP3 = ABundleLocator.getResourceBundle();
    /**
     * Public and replaced wholesale by setServerInformation; it starts with an empty description,
     * so getTabTitle falls back to the bundle title until a real description is set.
     */
    public ENodeModuleDNP3ServerInformation serverInformation;
    /**
     * The getters return this list itself, not a copy, so callers that add, remove or reorder rows
     * change what refresh and showTableErrors see.
     */
    protected final ArrayList<ENodeModuleDNP3TableRowInformation> pointListData;
    protected final ArrayList<ENodeModuleDNP3TableRowInformation> pointListCommands;
    /**
     * Dispatches the mapping events and the ADDRESS_CHANGED event to listeners added through
     * addENodeModuleEventListener.
     */
    protected final ENodeModuleEventHandler eNodeModuleEventHandler;
    public final IENodeModule ownerModule;
    /**
     * Decides which spinners get ranges, the Add button caption, whether the plus-one button is
     * captioned, and which validation branch colours the cells.
     */
    private final boolean isClient;

    /**
     * Does not call initialise; a subclass calls it once its components exist, because initialise
     * reads them through the abstract getters.
     */
    public ENodeModuleDNP3InformationHolder(IENodeModule ownerModule, boolean isClient) {
        this.ownerModule = ownerModule;
        this.isClient = isClient;
        this.eNodeModuleEventHandler = new ENodeModuleEventHandler();
        this.serverInformation = new ENodeModuleDNP3ServerInformation("");
        this.pointListData = new ArrayList<ENodeModuleDNP3TableRowInformation>();
        this.pointListCommands = new ArrayList<ENodeModuleDNP3TableRowInformation>();
    }

    /**
     * The whole method does nothing while getLabelData returns null. A missing bundle key makes
     * getString throw MissingResourceException, and a non-numeric limit makes Integer.valueOf
     * throw NumberFormatException.
     */
    protected void initialise() {
        if (getLabelData() != null) {
            if (this.isClient) {
                // Only the two poll-interval spinners take their limits from the bundle; the other
                // client spinners use fixed limits.
                int jSpinnerClass123PollIntervalMaxValue = Integer.valueOf(bundleDNP3.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass123PollInterval.maxValue"));
                int jSpinnerClass123PollIntervalMinValue = Integer.valueOf(bundleDNP3.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass123PollInterval.minValue"));
                int jSpinnerClass0123PollIntervalMaxValue = Integer.valueOf(bundleDNP3.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass0123PollInterval.maxValue"));
                int jSpinnerClass0123PollIntervalMinValue = Integer.valueOf(bundleDNP3.getString("ENodeModuleDNP3ClientTabPanel.jSpinnerClass0123PollInterval.minValue"));
                // Fixed limits: slave address 1 to 255, link-layer timeout 100 to 65535,
                // application-layer timeout 2000 to 65535, port 0 to 65535.
                ENodeHelper.setSpinnerModelValues(getSpinnerSlaveAddress(), 0x0001, 0x00FF, 1, true, true);
                ENodeHelper.setSpinnerModelValues(getSpinnerLinkLayerTimeout(), 100, 0xFFFF, 1, true, true);
                ENodeHelper.setSpinnerModelValues(getSpinnerApplicationLayerTimeout(), 2000, 0xFFFF, 1, true, true);
                ENodeHelper.setSpinnerModelValues(getSpinnerPort(), 0, 0xFFFF, 1, true, true);
                ENodeHelper.setSpinnerModelValuesWithZero(getSpinnerClass123PollInterval(), jSpinnerClass123PollIntervalMinValue, jSpinnerClass123PollIntervalMaxValue, 1, true, true);
                ENodeHelper.setSpinnerModelValuesWithZero(getSpinnerClass0123PollInterval(), jSpinnerClass0123PollIntervalMinValue, jSpinnerClass0123PollIntervalMaxValue, 1, true, true);
            }
            getLabelData().setText(bundleDNP3.getString("Data"));
            getLabelCommands().setText(bundleDNP3.getString("Commands"));
            // Clients get the DataPointAddReal caption and servers the DataPointAddReference
            // caption.
            getButtonAdd().setText(this.isClient ? bundleDNP3.getString("DataPointAddReal") : bundleDNP3.getString("DataPointAddReference"));
            getButtonDelete().setText(bundleDNP3.getString("DataPointDelete"));
            getButtonModify().setText(bundleDNP3.getString("DataPointModify"));
            getButtonMoveUp().setText(bundleDNP3.getString("MoveUp"));
            getButtonMoveDown().setText(bundleDNP3.getString("MoveDown"));
            // Only clients caption this button, so a server subclass must still implement
            // getButtonPlusOne, but initialise never calls it there.
            if (this.isClient) {
                getButtonPlusOne().setText(bundleDNP3.getString("DataPointAddSingle"));
            }
        }
    }

    /**
     * A null return here makes initialise skip all captions and spinner setup.
     */
    protected abstract javax.swing.JLabel getLabelData();

    protected abstract javax.swing.JLabel getLabelCommands();

    protected abstract javax.swing.JButton getButtonAdd();

    protected abstract javax.swing.JButton getButtonPlusOne();

    protected abstract javax.swing.JButton getButtonDelete();

    protected abstract javax.swing.JButton getButtonModify();

    protected abstract javax.swing.JButton getButtonMoveUp();

    protected abstract javax.swing.JButton getButtonMoveDown();

    /**
     * The spinner getters are called only when isClient is true.
     */
    protected abstract javax.swing.JSpinner getSpinnerSlaveAddress();

    protected abstract javax.swing.JSpinner getSpinnerLinkLayerTimeout();

    protected abstract javax.swing.JSpinner getSpinnerApplicationLayerTimeout();

    protected abstract javax.swing.JSpinner getSpinnerClass123PollInterval();

    protected abstract javax.swing.JSpinner getSpinnerClass0123PollInterval();

    protected abstract javax.swing.JSpinner getSpinnerPort();

    /**
     * The value is stored without a null check, and getTabTitle and the server deadband validation
     * both dereference it.
     */
    public void setServerInformation(ENodeModuleDNP3ServerInformation serverInfo) {
        this.serverInformation = serverInfo;
    }

    public ENodeModuleDNP3ServerInformation getServerInformation() {
        return this.serverInformation;
    }

    /**
     * Builds a fresh list on each call, data rows first and then command rows. Changing the
     * returned list leaves the holder's lists alone, but the row objects are shared.
     */
    public ArrayList<ENodeModuleDNP3TableRowInformation> getTableRowsAll() {
        ArrayList<ENodeModuleDNP3TableRowInformation> list = new ArrayList<ENodeModuleDNP3TableRowInformation>();

        list.addAll(getTableRowsData());
        list.addAll(getTableRowsCommands());
        return list;
    }

    public ArrayList<ENodeModuleDNP3TableRowInformation> getTableRowsData() {
        return this.pointListData;
    }

    public ArrayList<ENodeModuleDNP3TableRowInformation> getTableRowsCommands() {
        return this.pointListCommands;
    }

    /**
     * With an empty description and slave address 5, the title is the bundle's TabTitleBase
     * followed by " [5]"; with description "Pump" it is "Pump [5]". A null description throws
     * here.
     */
    @Override
    public String getTabTitle() {
        String newTitle;

        newTitle = getServerInformation().getDescription();
        if (newTitle.equals("")) {
            newTitle = bundleDNP3.getString("TabTitleBase");
        }
        newTitle = newTitle + " [" + getServerInformation().getSlaveAddress() + "]";
        return newTitle;
    }

    @Override
    public String getTreeTitle() {
        return getTabTitle();
    }

    /**
     * Each row has the listener removed before it is added, so repeated refresh calls do not
     * register it twice on the same row, provided removal cancels an earlier add.
     */
    @Override
    public void refresh() {
        for (ENodeModuleDNP3TableRowInformation rowInfo : this.getTableRowsData()) {
            rowInfo.removePropertyChangeListener(rowDataPointPropertyChangeListener);
            rowInfo.addPropertyChangeListener(rowDataPointPropertyChangeListener);
        }
        for (ENodeModuleDNP3TableRowInformation rowInfo : this.getTableRowsCommands()) {
            rowInfo.removePropertyChangeListener(rowDataPointPropertyChangeListener);
            rowInfo.addPropertyChangeListener(rowDataPointPropertyChangeListener);
        }
    }

    /**
     * Implemented by subclasses to receive the list of valid frame formats together with the
     * selected one.
     */
    public abstract void informFrameFormats(ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats, ENodeModuleDNP3FrameFormat frameFormat);

    /**
     * Creates new renderers on each call and clears this holder's earlier user messages first, so
     * a problem that has been corrected no longer shows after revalidation. The renderers are
     * installed and the tables repainted only after both lists are checked.
     */
    protected void showTableErrors(javax.swing.JTable tableData, javax.swing.JTable tableCommands) {
        ENodeTableCellRenderer tableDataRenderer = new ENodeTableCellRenderer(Object.class);
        ENodeTableCellRenderer tableCommandRenderer = new ENodeTableCellRenderer(Object.class);
        ArrayList<ENodeModuleDNP3TableRowInformation> allPoints = new ArrayList<ENodeModuleDNP3TableRowInformation>();

        allPoints.addAll(this.getTableRowsData());
        allPoints.addAll(this.getTableRowsCommands());

        ENodeTreeNode treeNode = ownerModule.getTreeNode();
        treeNode.getENodeUserMessageHandler().removeMessage(this);

        showTableErrors(tableDataRenderer, this.getTableRowsData(), allPoints, treeNode);
        showTableErrors(tableCommandRenderer, this.getTableRowsCommands(), allPoints, treeNode);

        treeNode.triggerTreeUpdate();
        tableData.setDefaultRenderer(Object.class, tableDataRenderer);
        tableCommands.setDefaultRenderer(Object.class, tableCommandRenderer);
        tableData.repaint();
        tableCommands.repaint();
        // Fires on every validation pass, whether or not any address actually changed.
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{ENodeModuleDNP3EventType.ADDRESS_CHANGED}));
    }

    /**
     * Renaming the panel also runs refresh; the name is used later as the prefix of validation
     * messages.
     */
    @Override
    public void setName(String string) {
        super.setName(string);
        this.refresh();
    }

    /**
     * A panel named "Outstation" gives the prefix "Outstation: "; a null name gives an empty
     * prefix.
     */
    private String getTooltipName() {
        String componentName = getName();

        return ((componentName == null) ? "" : (componentName + ": "));
    }

    /**
     * Validates one list against the renderer for its table. Each row gets its base colour and
     * tooltip, then one coloured and tooltipped cell per failed check; most checks also post an
     * error message to the tree node.
     */
    private void showTableErrors(ENodeTableCellRenderer renderer, ArrayList<ENodeModuleDNP3TableRowInformation> pointList, ArrayList<ENodeModuleDNP3TableRowInformation> combinedPointList, ENodeTreeNode treeNode) {
        renderer.clearRowColours();

        ArrayList<ENodeModuleDNP3TableRowInformation> rangeOverlapAlert = null;
        // Overlaps are computed once per list, before the row loop, and only within this list, so
        // data and command rows never overlap each other.
        rangeOverlapAlert = countDNP3RestrictRangeOverlapAlert(pointList);

        for (int row = 0; row < pointList.size(); row++) {

            boolean existAddressAlert = false;
            ENodeModuleDNP3TableRowInformation baseRow = pointList.get(row);
            renderer.setupRowColourAndTooltip(row, baseRow.getAssociatedPoint());
            // On a client, the SELECTMS cell is coloured as data or command only for
            // select-before-operate rows; every other row has it disabled.
            if (this.isClient) {
                if (baseRow.getCmdType() == ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION) {
                    if (baseRow.getObject().isRead()) {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_CLIENT_DATA);
                    } else {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_CLIENT_COMMAND);
                    }
                } else {
                    renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_DISABLED);
                }
            } else {
                // On a server, both branches colour SELECTMS the same way, by whether the object
                // is read, so the command type does not affect it.
                if (baseRow.getCmdType() == ENodeModuleDNP3CmdType.SELECT_BEFORE_OPERATION) {
                    if (baseRow.getObject().isRead()) {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_SERVER_DATA);
                    } else {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_SERVER_COMMAND);
                    }
                } else {
                    if (baseRow.getObject().isRead()) {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_SERVER_DATA);
                    } else {
                        renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_SERVER_COMMAND);
                    }
                }
                // Only analog input and analog output rows keep their scale factor and deadband
                // cells enabled, coloured by read or write.
                if ((baseRow.getObject() != ENodeModuleDNP3Object.ANALOG_INPUT) && (baseRow.getObject() != ENodeModuleDNP3Object.ANALOG_OUTPUT)) {
                    renderer.setCellColour(row, DNP3ColumnEnum.SCALE_FACTOR.intColumn(), ENodeTableCellRenderer.CELL_DISABLED);
                    renderer.setCellColour(row, DNP3ColumnEnum.DEADBAND.intColumn(), ENodeTableCellRenderer.CELL_DISABLED);
                } else {
                    if (baseRow.getObject().isRead()) {
                        renderer.setCellColour(row, DNP3ColumnEnum.SCALE_FACTOR.intColumn(), ENodeTableCellRenderer.CELL_SERVER_DATA);
                        renderer.setCellColour(row, DNP3ColumnEnum.DEADBAND.intColumn(), ENodeTableCellRenderer.CELL_SERVER_DATA);
                    } else {
                        renderer.setCellColour(row, DNP3ColumnEnum.SCALE_FACTOR.intColumn(), ENodeTableCellRenderer.CELL_SERVER_COMMAND);
                        renderer.setCellColour(row, DNP3ColumnEnum.DEADBAND.intColumn(), ENodeTableCellRenderer.CELL_SERVER_COMMAND);
                    }
                }
            }
            // A null range and a zero range are treated the same, because a zero count covers no
            // addresses.
            if ((baseRow.getRange() == null) || (baseRow.getRange() == 0)) {
                String message = getTooltipName() + "Count incomplete";
                treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                renderer.setCellColour(row, DNP3ColumnEnum.RANGE.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                renderer.setCellTooltip(row, DNP3ColumnEnum.RANGE.intColumn(), message);
            }
            if ((baseRow.getDescription() == null) || baseRow.getDescription().equals("")) {
                String message = getTooltipName() + "Table cell cannot be empty";
                treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                renderer.setCellColour(row, DNP3ColumnEnum.DESCRIPTION.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                renderer.setCellTooltip(row, DNP3ColumnEnum.DESCRIPTION.intColumn(), message);
            }
            if (baseRow.getSelectMS() == null) {
                String message = getTooltipName() + "Select Before Operate Timeout in milliseconds incomplete";
                treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                renderer.setCellColour(row, DNP3ColumnEnum.SELECTMS.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                renderer.setCellTooltip(row, DNP3ColumnEnum.SELECTMS.intColumn(), message);
            }
            // A missing start address also sets existAddressAlert, which later stops range-overlap
            // colouring from replacing this cell's tooltip.
            if (baseRow.getAddress() == null) {
                String message = getTooltipName() + "Start Address incomplete";
                existAddressAlert = true;
                treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                renderer.setCellColour(row, DNP3ColumnEnum.ADDRESS.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                renderer.setCellTooltip(row, DNP3ColumnEnum.ADDRESS.intColumn(), message);
            } else {
                // Compares the row with every other row in the same list, skipping itself by
                // identity. Two rows at address 10 with the same object both get flagged; with
                // different objects neither is flagged. A conflict only colours the cell and posts
                // no tree message.
                for (int rowTest = 0; rowTest < pointList.size(); rowTest++) {
                    ENodeModuleDNP3TableRowInformation testRow = pointList.get(rowTest);
                    renderer.setupRowColourAndTooltip(rowTest, testRow.getAssociatedPoint());
                    if (baseRow != testRow) {
                        if (baseRow.getAddress().equals(testRow.getAddress()) && (baseRow.getObject() == testRow.getObject())) {
                            String message = getTooltipName() + "Start Address Conflict";
                            existAddressAlert = true;
                            renderer.setCellColour(row, DNP3ColumnEnum.ADDRESS.intColumn(), ENodeTableCellRenderer.CELL_RANGE_OVERLAP);
                            renderer.setCellTooltip(row, DNP3ColumnEnum.ADDRESS.intColumn(), message);
                        }
                    }
                }
            }
            // Relies on the declaration order of ENodeModuleDNP3Object: any object declared at or
            // before ANALOG_INPUT must use STATUS_ONLY, and any other command type is an error.
            if (baseRow.getObject().ordinal() <= ENodeModuleDNP3Object.ANALOG_INPUT.ordinal() && (baseRow.getCmdType() != ENodeModuleDNP3CmdType.STATUS_ONLY)) {
                String message = getTooltipName() + "Operation Mode select error";
                treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                renderer.setCellColour(row, DNP3ColumnEnum.CMDTYPE.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                renderer.setCellTooltip(row, DNP3ColumnEnum.CMDTYPE.intColumn(), message);
            }

            // Only servers check the deadband, and the server information's default analog-input
            // deadband variation picks the check. Variation 1 accepts integers from 0 to 65535, 2
            // accepts longs from 0 to 4294967295, and 3 accepts doubles from 0 to 3.4e38. Any
            // other variation only rejects null.
            if (this.isClient != true) {
                int deadbandVariation = getServerInformation().getDefaultStaticVariationAInputDeadBand().getBinaryMap();
                boolean errFlag = false;
                if (baseRow.getDeadband() == null) {
                    errFlag = true;
                } else if (deadbandVariation == 1) {
                    try {
                        // Input "70000" fails the range check and "-1" fails too; "abc" throws
                        // NumberFormatException, which is also treated as an error.
                        int DeadbandI = Integer.valueOf(baseRow.getDeadband());
                        if ((0 > DeadbandI) || (DeadbandI > 65535)) {
                            errFlag = true;
                        }
                    } catch (NumberFormatException ex) {
                        errFlag = true;
                    }
                } else if (deadbandVariation == 2) {
                    try {
                        long DeadbandL = Long.parseLong(baseRow.getDeadband());
                        if ((0 > DeadbandL) || (DeadbandL > Math.pow(2, 32) - 1)) {
                            errFlag = true;
                        }
                    } catch (NumberFormatException ex) {
                        errFlag = true;
                    }
                } else if (deadbandVariation == 3) {
                    try {
                        double DeadbandD = Double.parseDouble(baseRow.getDeadband());
                        if ((0 > DeadbandD) || (DeadbandD > 3.4 * Math.pow(10, 38))) {
                            errFlag = true;
                        }
                    } catch (NumberFormatException ex) {
                        errFlag = true;
                    }
                }
                if (errFlag) {
                    String message = getTooltipName() + "Analog Input/Output_status Deadband incomplete";
                    treeNode.getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(message, true));
                    renderer.setCellColour(row, DNP3ColumnEnum.DEADBAND.intColumn(), ENodeTableCellRenderer.CELL_EMPTY);
                    renderer.setCellTooltip(row, DNP3ColumnEnum.DEADBAND.intColumn(), message);
                }
            }

            // Range overlap is shown only when the row has no address alert, so the incomplete or
            // conflict tooltip on the address cell stays visible.
            if (!existAddressAlert) {
                if (rangeOverlapAlert.contains(baseRow)) {
                    renderer.setCellColour(row, DNP3ColumnEnum.RANGE.intColumn(), ENodeTableCellRenderer.CELL_RANGE_OVERLAP);
                    renderer.setCellTooltip(row, DNP3ColumnEnum.RANGE.intColumn(), bundleDNP3.getString("Tooltip.RangeOverlap.Client"));
                    renderer.setCellColour(row, DNP3ColumnEnum.ADDRESS.intColumn(), ENodeTableCellRenderer.CELL_RANGE_OVERLAP);
                    renderer.setCellTooltip(row, DNP3ColumnEnum.ADDRESS.intColumn(), bundleDNP3.getString("Tooltip.RangeOverlap.Client"));
                }
            }
        }
    }

    /**
     * Asks listeners to map this single data point through an add-mapping event.
     */
    protected void requestMapPoint(AENodeDataPoint dataPoint) {
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleDataPointAddMappingEvent(this, dataPoint));
    }

    /**
     * Offers every data point type the module accepts, and passes this holder as an additional
     * object so the listener knows which holder the references belong to.
     */
    protected void requestAddReferences() {
        ENodeModuleDataPointAddMappingEvent event;

        event = new ENodeModuleDataPointAddMappingEvent(this, ENodeModuleDNP3.getAcceptableDataPoints());
        event.setAdditionalObjects(new Object[]{this});
        eNodeModuleEventHandler.fireENodeModuleEvent(event);
    }

    public void addENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.addENodeModuleEventListener(e);
    }

    public void removeENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.removeENodeModuleEventListener(e);
    }
    /**
     * Any property change on a row calls refresh, which subclasses may override to do more than
     * re-register this listener.
     */
    private final PropertyChangeListener rowDataPointPropertyChangeListener = (PropertyChangeEvent pce) -> {
        refresh();
    };

    /**
     * Keeps two address lists per object type, indexed by ordinal. The first pass records each
     * address a row covers, from start to start plus range minus one; an address already seen goes
     * to the alert list. The second pass returns each row that covers any alerted address.
     */
    ArrayList<ENodeModuleDNP3TableRowInformation> countDNP3RestrictRangeOverlapAlert(ArrayList<ENodeModuleDNP3TableRowInformation> pointList) {
        ArrayList<ArrayList<Integer>> addressUsedList = new ArrayList<ArrayList<Integer>>();
        ArrayList<ArrayList<Integer>> addressAlertList = new ArrayList<ArrayList<Integer>>();
        for (ENodeModuleDNP3Object dnp3Object : ENodeModuleDNP3Object.values()) {
            // Indexed insertion works because values() yields constants in ordinal order, so each
            // index equals the list's current size.
            addressUsedList.add(dnp3Object.ordinal(), new ArrayList<Integer>());
            addressAlertList.add(dnp3Object.ordinal(), new ArrayList<Integer>());
        }
        ArrayList<ENodeModuleDNP3TableRowInformation> restrictRangeOverlapRows = new ArrayList<ENodeModuleDNP3TableRowInformation>();

        for (int row = 0; row < pointList.size(); row++) {
            ENodeModuleDNP3TableRowInformation baseRow = pointList.get(row);
            // A row with a null address or a null range is skipped, and a zero range adds nothing.
            if (baseRow.getAddress() != null && baseRow.getRange() != null) {
                for (int i = 0; i < baseRow.getRange(); i++) {
                    int addressStart = baseRow.getAddress();
                    int functionType = baseRow.getObject().ordinal();
                    // A row at 0 with range 5 covers 0 to 4, and a row at 3 with range 4 covers 3
                    // to 6. With the same object, 3 and 4 go to the alert list, so both rows are
                    // returned.
                    if (addressUsedList.get(functionType).contains(addressStart + i)) {
                        addressAlertList.get(functionType).add(addressStart + i);
                    } else {
                        addressUsedList.get(functionType).add(addressStart + i);
                    }
                }
            }
        }

        for (int row = 0; row < pointList.size(); row++) {
            ENodeModuleDNP3TableRowInformation baseRow = pointList.get(row);
            if (baseRow.getAddress() != null && baseRow.getRange() != null) {
                for (int i = 0; i < baseRow.getRange(); i++) {
                    int addressStart = baseRow.getAddress();
                    int functionType = baseRow.getObject().ordinal();
                    if (addressAlertList.get(functionType).contains(addressStart + i)) {
                        restrictRangeOverlapRows.add(baseRow);
                        // Stopping at the first alerted address adds each overlapping row at most
                        // once.
                        break;
                    }
                }
            }
        }
        return restrictRangeOverlapRows;
    }
}
