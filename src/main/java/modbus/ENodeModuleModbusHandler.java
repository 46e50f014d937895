package modbus;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeTableCellRenderer;
import enode.common.generic.XMLHelper;
import enode.common.icons.IconHandler;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.tabtree.ENodeTabbedTreeNodeHandler;
import enode.common.tabtree.ENodeTabbedTreeNodeItem;
import enode.common.usermessage.ENodeUserMessage;
import enode.common.usermessage.ENodeUserMessageHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;
import java.util.function.Predicate;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the slave tabs of a Modbus module, with the frame format and aggregate command that all of
 * them share. It checks the tabs against each other, and asks the designer before the real points
 * of their rows come or go: the rows change only when the designer answers.
 */
public abstract class ENodeModuleModbusHandler {

    protected final IENodeModule ownerModule;
    protected final ENodeModuleModbusGlobalSettings eNodeModuleGlobalSettings;
    protected final ENodeTabbedTreeNodeHandler<ENodeModuleModbusInformationHolder> eNodeTabbedTreeNodeHandler = new ENodeTabbedTreeNodeHandler<>();
    protected ArrayList<ENodeModuleModbusFrameFormat> validFrameFormats = new ArrayList<>();
    protected ENodeModuleModbusFrameFormat frameFormat;
    protected ArrayList<ENodeModuleModbusAggregateCmd> validAggregateCmd = new ArrayList<>();
    protected ENodeModuleModbusAggregateCmd aggregateCmd;
    private final ENodeModuleEventHandler eNodeModuleEventHandler = new ENodeModuleEventHandler();
    private final ImageIcon warningIcon = IconHandler.OptionPaneWarning.newSize(16, 16);
    /**
     * The tabs that each warning applies to, as last worked out.
     */
    private final EnumMap<ENodeModuleModbusWarning, ArrayList<ENodeModuleModbusInformationHolder>> warnedInfoHolders = new EnumMap<>(ENodeModuleModbusWarning.class);

    /**
     * Adds no tab, since a subclass's holders may need the subclass's fields.
     *
     * @param isClient always true: Modbus has only a client
     */
    public ENodeModuleModbusHandler(IENodeModule ownerModule, ENodeModuleModbusGlobalSettings eNodeModuleGlobalSettings, boolean isClient) {
        this.ownerModule = ownerModule;
        this.eNodeModuleGlobalSettings = eNodeModuleGlobalSettings;
    }

    public abstract JComponent getPanelContents();

    /**
     * @return a new tab, set up and listened to, but not yet added
     */
    public abstract ENodeModuleModbusInformationHolder getNewInfoHolder();

    public void addENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.addENodeModuleEventListener(e);
    }

    /**
     * @return the tabs, in tab order
     */
    private ArrayList<ENodeModuleModbusInformationHolder> getInfoHolders() {
        ArrayList<ENodeModuleModbusInformationHolder> infoHolders = new ArrayList<>();
        for (ENodeTabbedTreeNodeItem<ENodeModuleModbusInformationHolder> item : eNodeTabbedTreeNodeHandler.getItemList()) {
            infoHolders.add(item.getUserObject());
        }
        return infoHolders;
    }

    protected void addInfoHolder(ENodeModuleModbusInformationHolder infoHolder) {
        eNodeTabbedTreeNodeHandler.addItem(infoHolder);
    }

    /**
     * Adds a tab as the first one was added: with the lowest unused slave address, the default
     * response timeout, and the shared frame format and aggregate command.
     */
    public void addNewInfoHolder() {
        ENodeModuleModbusInformationHolder infoHolder = getNewInfoHolder();
        addInfoHolder(infoHolder);
        infoHolder.informFrameFormats(validFrameFormats, frameFormat);
        infoHolder.informAggregateCmd(validAggregateCmd, aggregateCmd);
        recalculateSlaveAddressWarnings();
        refreshIPAddressWarnings();
        fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{ENodeModuleModbusEventType.SERVER_INFORMATION_UPDATE}));
    }

    /**
     * Removes the selected tab, after asking the designer to forget the real points of its rows.
     */
    public void removeSelectedInfoHolder() {
        ENodeModuleModbusInformationHolder infoHolder = eNodeTabbedTreeNodeHandler.getSelectedUserObject();
        if (infoHolder != null) {
            requestDataPointChange(infoHolder, new ArrayList<>(infoHolder.getTableRows()), false);
            eNodeTabbedTreeNodeHandler.removeItem(infoHolder);
            recalculateSlaveAddressWarnings();
            refreshIPAddressWarnings();
        }
    }

    /**
     * Takes the frame formats that the port allows. The current one stays if it is still allowed,
     * else the first allowed one is taken.
     */
    public void setValidFrameFormats(ArrayList<ENodeModuleModbusFrameFormat> validFrameFormats) {
        this.validFrameFormats = validFrameFormats;
        setFrameFormat(validFrameFormats.contains(frameFormat) ? frameFormat : validFrameFormats.get(0));
    }

    private void setFrameFormat(ENodeModuleModbusFrameFormat frameFormat) {
        this.frameFormat = frameFormat;
        for (ENodeModuleModbusInformationHolder infoHolder : getInfoHolders()) {
            infoHolder.informFrameFormats(validFrameFormats, frameFormat);
        }
        // Only TCP has IP addresses to check.
        refreshIPAddressWarnings();
    }

    public void setAggregateCmd(ArrayList<ENodeModuleModbusAggregateCmd> validAggregateCmd, ENodeModuleModbusAggregateCmd aggregateCmd) {
        this.validAggregateCmd = validAggregateCmd;
        this.aggregateCmd = aggregateCmd;
        for (ENodeModuleModbusInformationHolder infoHolder : getInfoHolders()) {
            infoHolder.informAggregateCmd(validAggregateCmd, aggregateCmd);
        }
    }

    /**
     * Warns of every tab whose slave address another tab has too.
     */
    protected void recalculateSlaveAddressWarnings() {
        showWarning(ENodeModuleModbusWarning.SLAVE_ADDRESS_NOT_UNIQUE, infoHolder -> countInfoHolders(
                other -> other.getServerInformation().getSlaveAddress() == infoHolder.getServerInformation().getSlaveAddress()) > 1);
    }

    /**
     * On TCP, warns of every tab whose IP address is invalid, or is valid and another tab has it
     * too. On a serial port there is none.
     */
    protected void refreshIPAddressWarnings() {
        final boolean isTCP = frameFormat == ENodeModuleModbusFrameFormat.TCP;
        showWarning(ENodeModuleModbusWarning.IP_ADDRESS_INVALID, infoHolder -> isTCP && !ENodeHelper.isValidIP(infoHolder.getServerInformation().getEthernetIp()));
        showWarning(ENodeModuleModbusWarning.IP_ADDRESS_CONFLICT, infoHolder -> isTCP && ENodeHelper.isValidIP(infoHolder.getServerInformation().getEthernetIp())
                && countInfoHolders(other -> other.getServerInformation().getEthernetIp().equals(infoHolder.getServerInformation().getEthernetIp())) > 1);
    }

    private long countInfoHolders(Predicate<ENodeModuleModbusInformationHolder> condition) {
        return getInfoHolders().stream().filter(condition).count();
    }

    /**
     * The module's tree node gets the warning, naming the tabs it applies to, or loses it when it
     * applies to none. Each tab shows the warnings that apply to it by icon, colour and tooltip.
     */
    private void showWarning(ENodeModuleModbusWarning warning, Predicate<ENodeModuleModbusInformationHolder> applies) {
        ArrayList<ENodeModuleModbusInformationHolder> infoHolders = getInfoHolders();
        ArrayList<ENodeModuleModbusInformationHolder> warned = new ArrayList<>();
        ArrayList<String> tabTitles = new ArrayList<>();
        for (ENodeModuleModbusInformationHolder infoHolder : infoHolders) {
            if (applies.test(infoHolder)) {
                warned.add(infoHolder);
                tabTitles.add(infoHolder.getTabTitle());
            }
        }
        warnedInfoHolders.put(warning, warned);
        ENodeUserMessageHandler messageHandler = ownerModule.getTreeNode().getENodeUserMessageHandler();
        messageHandler.removeMessage(warning);
        if (!warned.isEmpty()) {
            messageHandler.putMessage(warning, new ENodeUserMessage(warning.getUserMessage() + ": " + String.join(", ", tabTitles), true));
        }
        JTabbedPane tabbedPane = eNodeTabbedTreeNodeHandler.getTabbedPane();
        for (int index = 0; index < infoHolders.size(); index++) {
            ArrayList<String> tabWarnings = new ArrayList<>();
            for (Map.Entry<ENodeModuleModbusWarning, ArrayList<ENodeModuleModbusInformationHolder>> entry : warnedInfoHolders.entrySet()) {
                if (entry.getValue().contains(infoHolders.get(index))) {
                    tabWarnings.add(entry.getKey().getUserMessage());
                }
            }
            tabbedPane.setIconAt(index, tabWarnings.isEmpty() ? null : warningIcon);
            tabbedPane.setToolTipTextAt(index, tabWarnings.isEmpty() ? null : String.join(", ", tabWarnings));
            tabbedPane.setBackgroundAt(index, tabWarnings.isEmpty() ? null : ENodeTableCellRenderer.CELL_CONFLICTING);
        }
        ownerModule.getTreeNode().triggerTreeUpdate();
    }

    /**
     * Settings changes update the tab titles and warnings; the frame format and aggregate command
     * chosen in one tab become those of all tabs. Point requests go to the designer as
     * DATA_POINT_CHANGE. Every event but those requests is passed on to this handler's listeners.
     */
    @SuppressWarnings("unchecked")
    protected void processInformationHolderEvent(ENodeModuleEvent event) {
        ENodeModuleModbusInformationHolder infoHolder = (ENodeModuleModbusInformationHolder) event.getSource();
        Object[] additionalObjects = event.getAdditionalObjects();
        switch ((ENodeModuleModbusEventType) additionalObjects[0]) {
            case SERVER_INFORMATION_UPDATE:
            case ADDRESS_CHANGED:
                eNodeTabbedTreeNodeHandler.refreshTitles();
                recalculateSlaveAddressWarnings();
                refreshIPAddressWarnings();
                break;
            case LINK_INFORMATION_UPDATE:
                setFrameFormat((ENodeModuleModbusFrameFormat) additionalObjects[1]);
                break;
            case AGGREGATE_CMD_UPDATE:
                setAggregateCmd(validAggregateCmd, (ENodeModuleModbusAggregateCmd) additionalObjects[1]);
                break;
            case REQUEST_ADD_NEW_POINTS:
                requestDataPointChange(infoHolder, new ArrayList<>(Arrays.asList(new ENodeModuleModbusTableRowInformation(ownerModule))), true);
                return;
            case REQUEST_REMOVE_ROWS:
                requestDataPointChange(infoHolder, (ArrayList<ENodeModuleModbusTableRowInformation>) additionalObjects[1], false);
                return;
            default:
                break;
        }
        fireENodeModuleEvent(event);
    }

    /**
     * Asks the designer to register the real points of new rows, or to forget those of rows to
     * remove. The tab and the rows travel as the third and fourth additional objects.
     */
    private void requestDataPointChange(ENodeModuleModbusInformationHolder infoHolder, ArrayList<ENodeModuleModbusTableRowInformation> rows, boolean isAdd) {
        ArrayList<ENodeDataPoint> added = new ArrayList<>();
        ArrayList<AENodeDataPoint> removed = new ArrayList<>();
        for (ENodeModuleModbusTableRowInformation row : rows) {
            if (isAdd) {
                added.add(row.getDataPoint());
            } else {
                removed.add(row.getDataPoint());
            }
        }
        fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, this, new Object[]{added, removed, infoHolder, rows}));
    }

    /**
     * The designer's answer to requestDataPointChange: the rows join or leave their tab. A
     * Modbus module holds no references, so nothing else can be asked of it.
     */
    @SuppressWarnings("unchecked")
    public void informDataPointChange(boolean accepted, ENodeModuleEvent event) {
        Object[] additionalObjects = event.getAdditionalObjects();
        if (accepted && additionalObjects.length == 4) {
            ENodeModuleModbusInformationHolder infoHolder = (ENodeModuleModbusInformationHolder) additionalObjects[2];
            ArrayList<ENodeModuleModbusTableRowInformation> rows = (ArrayList<ENodeModuleModbusTableRowInformation>) additionalObjects[3];
            if (((ArrayList<?>) additionalObjects[0]).isEmpty()) {
                infoHolder.getTableRows().removeAll(rows);
            } else {
                infoHolder.getTableRows().addAll(rows);
            }
            infoHolder.refresh();
        }
    }

    private void fireENodeModuleEvent(ENodeModuleEvent event) {
        eNodeModuleEventHandler.fireENodeModuleEvent(event);
    }

    /**
     * Adds a row for each point: the tab title, tag, description, address, count, data type and
     * swap.
     */
    public void getAllPoints(ArrayList<ArrayList<String>> points) {
        for (ENodeModuleModbusInformationHolder infoHolder : getInfoHolders()) {
            for (ENodeModuleModbusTableRowInformation row : infoHolder.getTableRows()) {
                ENodeDataPoint point = row.getDataPoint();
                points.add(new ArrayList<>(Arrays.asList(infoHolder.getTabTitle(), point.getTagName(), point.getDescription(),
                        String.valueOf(row.getAddress()), String.valueOf(point.getRange()), row.getDataType().toString(), row.getDataSwap().toString())));
            }
        }
    }

    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        element.setAttribute("frameFormat", frameFormat.name());
        element.setAttribute("aggregateCmd", aggregateCmd.name());
        for (ENodeModuleModbusInformationHolder infoHolder : getInfoHolders()) {
            Element eSlave = (Element) element.appendChild(infoHolder.getServerInformation().saveToXMLElement(document.createElement("Slave")));
            for (ENodeModuleModbusTableRowInformation row : infoHolder.getTableRows()) {
                eSlave.appendChild(row.saveToXMLElement(document, document.createElement("Point"), eNodeModuleConfigurer));
            }
        }
        return element;
    }

    /**
     * The saved tabs replace the present ones.
     */
    public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        for (ENodeModuleModbusInformationHolder infoHolder : getInfoHolders()) {
            eNodeTabbedTreeNodeHandler.removeItem(infoHolder);
        }
        for (Element eSlave : XMLHelper.getElementChildren(element)) {
            ENodeModuleModbusInformationHolder infoHolder = getNewInfoHolder();
            infoHolder.getServerInformation().loadFromXMLElement(eSlave);
            for (Element ePoint : XMLHelper.getElementChildren(eSlave)) {
                infoHolder.getTableRows().add(ENodeModuleModbusTableRowInformation.loadFromXMLElement(ePoint, eNodeModuleConfigurer, ownerModule));
            }
            infoHolder.refresh();
            addInfoHolder(infoHolder);
        }
        setAggregateCmd(validAggregateCmd, ENodeModuleModbusAggregateCmd.valueOf(element.getAttribute("aggregateCmd")));
        setFrameFormat(ENodeModuleModbusFrameFormat.valueOf(element.getAttribute("frameFormat")));
        recalculateSlaveAddressWarnings();
    }
}
