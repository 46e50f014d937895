/*
 * Builds the client editor: a settings row with add and remove buttons above a tabbed pane whose
 * tabs are the outstations. The settings panel and every tab report edits through
 * holderEventListener into processInformationHolderEvent, which recomputes warnings or adds rows
 * and then passes every event on to the superclass. Additions and removals of real points are each
 * reported as one batch through fireDataPointChange. Saving writes the settings, then one
 * Outstation element per tab in tab order; loading drops the current tabs before rebuilding them.
 */
package dnp3.client;

import dnp3.ENodeModuleDNP3;
import dnp3.ENodeModuleDNP3DataType;
import dnp3.ENodeModuleDNP3EventType;
import dnp3.ENodeModuleDNP3FrameFormat;
import dnp3.ENodeModuleDNP3GlobalSettings;
import dnp3.ENodeModuleDNP3Handler;
import dnp3.ENodeModuleDNP3InformationHolder;
import dnp3.ENodeModuleDNP3Object;
import dnp3.ENodeModuleDNP3ServerInformation;
import dnp3.ENodeModuleDNP3TableRowInformation;
import dnp3.ENodeModuleDNP3Warning;

import enode.common.datapoint.ENodeDataPoint;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENodeHelper;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;
import enode.common.tabtree.ENodeTabbedTreeNodeHandler;
import enode.common.tabtree.ENodeTabbedTreeNodeItem;
import enode.common.usermessage.ENodeUserMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A DNP3 client: the module-wide settings above a tab per outstation. Its rows own real points,
 * which it makes and removes for its tabs and reports to the designer.
 */
public class ENodeModuleDNP3ClientHandler extends ENodeModuleDNP3Handler {

	/**
	 * Owns the outstation tabs; the order of its item list is the order getInformationHolders
	 * returns, and so the order of the Outstation elements when saving.
	 */
	private final ENodeTabbedTreeNodeHandler<ENodeModuleDNP3ClientTabPanel> eNodeTabbedTreeNodeHandler = new ENodeTabbedTreeNodeHandler<>();
	private final JPanel panelContents = new JPanel(new BorderLayout());

	/**
	 * Starts with one outstation.
	 */
	public ENodeModuleDNP3ClientHandler(IENodeModule ownerModule, ENodeModuleDNP3GlobalSettings eNodeModuleGlobalSettings) {
		super(ownerModule, eNodeModuleGlobalSettings, true);
		settingsPanel = new ENodeModuleDNP3ClientSettingsPanel(ownerModule);
		// Without this listener, edits in the settings panel would not reach
		// processInformationHolderEvent and the warnings would not be recomputed.
		settingsPanel.addENodeModuleEventListener(holderEventListener);
		final JButton addTabButton = new JButton(bundleDNP3.getString("OutstationAdd"));
		addTabButton.addActionListener(event -> addNewTab());
		final JButton removeTabButton = new JButton(bundleDNP3.getString("OutstationRemove"));
		removeTabButton.addActionListener(event -> removeSelectedTab());
		final JPanel settingsAndButtons = new JPanel(new FlowLayout(FlowLayout.LEADING));
		settingsAndButtons.add(settingsPanel);
		settingsAndButtons.add(addTabButton);
		settingsAndButtons.add(removeTabButton);
		panelContents.add(settingsAndButtons, BorderLayout.NORTH);
		panelContents.add(eNodeTabbedTreeNodeHandler.getTabbedPane(), BorderLayout.CENTER);
		// Runs last, once the layout exists; with no tabs yet, the first outstation gets slave
		// address 1.
		addNewTab();
	}

	@Override
	public JComponent getPanelContents() {
		return panelContents;
	}

	@Override
	protected ArrayList<ENodeModuleDNP3InformationHolder> getInformationHolders() {
		// Builds a fresh list on each call, so loadFromXMLElement can remove tabs while looping
		// over it; the settings panel is not included.
		final ArrayList<ENodeModuleDNP3InformationHolder> holders = new ArrayList<>();
		for (final ENodeTabbedTreeNodeItem<ENodeModuleDNP3ClientTabPanel> item : eNodeTabbedTreeNodeHandler.getItemList()) {
			holders.add(item.getUserObject());
		}
		return holders;
	}

	/**
	 * Adds an outstation with the lowest slave address that no other outstation has.
	 */
	private void addNewTab() {
		final ENodeModuleDNP3ClientTabPanel tab = new ENodeModuleDNP3ClientTabPanel(ownerModule);
		// Counts up from 1 to the first unused address: with tabs at 1, 2 and 4, addresses 1 and 2
		// are taken and the new tab gets 3.
		int slaveAddress = 1;
		while (hasSlaveAddress(slaveAddress)) {
			slaveAddress++;
		}
		tab.getServerInformation().setSlaveAddress(slaveAddress);
		addTab(tab);
	}

	private boolean hasSlaveAddress(int slaveAddress) {
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			if (holder.getServerInformation().getSlaveAddress() == slaveAddress) {
				return true;
			}
		}
		return false;
	}

	private void addTab(ENodeModuleDNP3ClientTabPanel tab) {
		// The handler hears the tab's events through this listener; removeSelectedTab and
		// loadFromXMLElement detach it again.
		tab.addENodeModuleEventListener(holderEventListener);
		eNodeTabbedTreeNodeHandler.addItem(tab);
		tab.informFrameFormats(validFrameFormats, frameFormat);
		tab.refresh();
	}

	/**
	 * Removes the selected outstation and the real points of its rows.
	 */
	private void removeSelectedTab() {
		final ENodeModuleDNP3ClientTabPanel tab = eNodeTabbedTreeNodeHandler.getSelectedUserObject();
		if (tab != null) {
			// The listener is detached first, so the removed tab no longer calls back into this
			// handler.
			tab.removeENodeModuleEventListener(holderEventListener);
			eNodeTabbedTreeNodeHandler.removeItem(tab);
			// The rows' points are reported as removed with an empty added list; refreshWarnings
			// then runs without the tab, so conflicts it caused are cleared.
			fireDataPointChange(new ArrayList<>(), removeRows(tab, tab.getTableRowsAll()));
			refreshWarnings();
			eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this,
					new Object[]{ENodeModuleDNP3EventType.SERVER_INFORMATION_UPDATE}));
		}
	}

	/**
	 * Outstations should not share a slave address; on TCP each needs a valid IP address of its
	 * own.
	 */
	@Override
	protected void refreshWarnings() {
		// Every message this handler put is dropped first, so a resolved conflict disappears; the
		// loop below puts back only those still present.
		ownerModule.getTreeNode().getENodeUserMessageHandler().removeMessage(this);
		final ArrayList<Integer> slaveAddresses = new ArrayList<>();
		final ArrayList<String> ipAddresses = new ArrayList<>();
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			final ENodeModuleDNP3ServerInformation information = holder.getServerInformation();
			// The first holder with an address never warns, only later ones: addresses 1, 2, 1
			// warn at the third holder. contains compares the boxed values with equals.
			if (slaveAddresses.contains(information.getSlaveAddress())) {
				putWarning(ENodeModuleDNP3Warning.SLAVE_ADDRESS_NOT_UNIQUE);
			}
			slaveAddresses.add(information.getSlaveAddress());
			// IP addresses are checked only for TCP; for the other formats they are ignored.
			if (frameFormat == ENodeModuleDNP3FrameFormat.TCP) {
				if (!ENodeHelper.isValidIP(information.getEthernetIp())) {
					putWarning(ENodeModuleDNP3Warning.IP_ADDRESS_INVALID);
				} else if (ipAddresses.contains(information.getEthernetIp())) {
					putWarning(ENodeModuleDNP3Warning.IP_ADDRESS_CONFLICT);
				}
				ipAddresses.add(information.getEthernetIp());
			}
		}
		// After the checks, the tab titles and the tree are refreshed so the new state shows.
		eNodeTabbedTreeNodeHandler.refreshTitles();
		ownerModule.getTreeNode().triggerTreeUpdate();
	}

	private void putWarning(ENodeModuleDNP3Warning warning) {
		ownerModule.getTreeNode().getENodeUserMessageHandler().putMessage(this, new ENodeUserMessage(warning.getUserMessage(), warning.isWarning()));
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void processInformationHolderEvent(ENodeModuleEvent event) {
		final Object[] objects = event.getAdditionalObjects();
		// Events of other types, and custom events without objects, skip the switch but still
		// reach the superclass.
		if (event.getEventType() == ENodeModuleEventType.CUSTOM_MODULE_EVENT && objects.length > 0) {
			switch ((ENodeModuleDNP3EventType) objects[0]) {
				case ADDRESS_CHANGED:
				case SERVER_INFORMATION_UPDATE:
					refreshWarnings();
					break;
				case REQUEST_ADD_NEW_POINTS:
					// The event source must be a client tab, since it is cast to one; the tab that
					// asked receives the rows.
					addNewPoints((ENodeModuleDNP3ClientTabPanel) event.getSource());
					break;
				case REQUEST_ADD_SINGLE_NEW_POINTS:
					// The second object must be the list of selected rows, which may be empty.
					addSingleNewPoint((ENodeModuleDNP3ClientTabPanel) event.getSource(), (ArrayList<ENodeModuleDNP3TableRowInformation>) objects[1]);
					break;
				default:
					break;
			}
		}
		super.processInformationHolderEvent(event);
	}

	/**
	 * Asks for the object, data type and number of the new points and adds a row for each.
	 */
	private void addNewPoints(ENodeModuleDNP3ClientTabPanel tab) {
		final JComboBox objectComboBox = ENodeModuleDNP3.getNewObjectComboBox();
		final JComboBox dataTypeComboBox = ENodeModuleDNP3.getNewDNP3DataTypeComboBox();
		final JSpinner numberSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 1000, 1));
		final Object[] message = {bundleDNP3.getString("NewPoints.Object"), objectComboBox, bundleDNP3.getString("NewPoints.DataType"), dataTypeComboBox,
			bundleDNP3.getString("NewPoints.Number"), numberSpinner};
		if (JOptionPane.showConfirmDialog(tab, message, bundleDNP3.getString("DataPointAddReal"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			final ArrayList<ENodeDataPoint> addedPoints = new ArrayList<>();
			// Each addNewRow sees the rows added before it, so tag numbers continue: with Point1
			// and Point2 present, asking for 3 adds Point3, Point4 and Point5.
			for (int number = 0; number < (Integer) numberSpinner.getValue(); number++) {
				addedPoints.add(addNewRow(tab, (ENodeModuleDNP3Object) objectComboBox.getSelectedItem(), (ENodeModuleDNP3DataType) dataTypeComboBox.getSelectedItem()));
			}
			// All new points are reported in one change after the loop; cancelling the dialog adds
			// nothing.
			fireDataPointChange(addedPoints, new ArrayList<>());
			tab.refresh();
		}
	}

	/**
	 * Adds one row like the last selected one, or a binary input when none is selected, at the end
	 * of its table, where the panel then selects it.
	 */
	private void addSingleNewPoint(ENodeModuleDNP3ClientTabPanel tab, ArrayList<ENodeModuleDNP3TableRowInformation> selectedRows) {
		// With several rows selected, only the last one serves as the template for object and data
		// type.
		final ENodeModuleDNP3TableRowInformation lastRow = selectedRows.isEmpty() ? null : selectedRows.get(selectedRows.size() - 1);
		final ArrayList<ENodeDataPoint> addedPoints = new ArrayList<>();
		addedPoints.add((lastRow == null) ? addNewRow(tab, ENodeModuleDNP3Object.BINARY_INPUT, ENodeModuleDNP3DataType.SINGLE_POINT)
				: addNewRow(tab, lastRow.getObject(), lastRow.getDNP3DataType()));
		fireDataPointChange(addedPoints, new ArrayList<>());
		tab.refresh();
	}

	/**
	 * Adds a row of count 1 at the next free start address of its object, tagged "Point" and the
	 * lowest number no row of this client has, and makes its real point.
	 */
	private ENodeDataPoint addNewRow(ENodeModuleDNP3ClientTabPanel tab, ENodeModuleDNP3Object object, ENodeModuleDNP3DataType dataType) {
		final ENodeModuleDNP3TableRowInformation row = new ENodeModuleDNP3TableRowInformation(true);
		int number = 1;
		// The search covers the rows of every tab of this client, so tags stay unique across
		// outstations; with Point1 and Point3 taken, the row gets Point2.
		while (hasTagName("Point" + number)) {
			number++;
		}
		row.setObject(object);
		row.setDNP3DataType(dataType);
		row.setTagName("Point" + number);
		row.setDescription(row.getTagName());
		// The start address is chosen by the inherited getNextFreeAddress for this tab and object.
		row.setAddress(getNextFreeAddress(tab, object));
		row.setRange(1);
		(object.isRead() ? tab.getTableRowsData() : tab.getTableRowsCommands()).add(row);
		// The point is made once the row is in its table and returned, so the caller can report
		// all new points together.
		return row.generateAssociatedPoint(ownerModule);
	}

	private boolean hasTagName(String tagName) {
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
				// Calling equals on the searched name keeps a row without a tag name from
				// throwing.
				if (tagName.equals(row.getTagName())) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The settings go into the element's attributes, each outstation into an Outstation child with
	 * its rows.
	 */
	@Override
	public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
		settingsPanel.getServerInformation().saveToXMLElementClientSetting(document, element, eNodeModuleConfigurer);
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			final Element eOutstation = (Element) element.appendChild(document.createElement("Outstation"));
			holder.getServerInformation().saveToXMLElementClientinformation(document, eOutstation, eNodeModuleConfigurer);
			saveRows(document, eOutstation, holder, eNodeModuleConfigurer);
		}
		return element;
	}

	/**
	 * The saved outstations replace the one the handler starts with.
	 */
	@Override
	public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
		settingsPanel.getServerInformation().loadFromXMLElementClientSetting(element);
		settingsPanel.refresh();
		// Every current tab, including the one the constructor made, is detached and removed; the
		// cast holds because this handler's holders are all client tabs.
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			holder.removeENodeModuleEventListener(holderEventListener);
			eNodeTabbedTreeNodeHandler.removeItem((ENodeModuleDNP3ClientTabPanel) holder);
		}
		for (final Element eOutstation : XMLHelper.getElementChildren(element)) {
			final ENodeModuleDNP3ClientTabPanel tab = new ENodeModuleDNP3ClientTabPanel(ownerModule);
			// The slave address and rows come from the file, not from the search in addNewTab, and
			// are in place before addTab refreshes the tab.
			tab.getServerInformation().loadFromXMLElementClientinformation(eOutstation);
			loadRows(eOutstation, tab, eNodeModuleConfigurer);
			addTab(tab);
		}
	}
}
