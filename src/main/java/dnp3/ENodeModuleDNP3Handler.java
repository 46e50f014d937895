package dnp3;

import dnp3.resources.ABundleLocator;

import enode.common.comport.ENodeSerial;
import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointReference;
import enode.common.events.ENodeModuleDataPointAddMappingEvent;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Joins a DNP3 module to its panels: a client has a tab per outstation and a settings panel, a
 * server one panel. The handler answers the panels' requests, keeps their rows in the project file,
 * and tells the module, and through it the designer, which points were made or removed.
 */
public abstract class ENodeModuleDNP3Handler {

	/**
	 * The module-wide client settings: master address, communications medium and unsolicited
	 * responses. Null on a server.
	 */
	public ENodeModuleDNP3InformationHolder settingsPanel;
	protected final IENodeModule ownerModule;
	protected final ENodeModuleDNP3GlobalSettings eNodeModuleGlobalSettings;
	protected final ENodeModuleEventHandler eNodeModuleEventHandler = new ENodeModuleEventHandler();
	protected final ResourceBundle bundleDNP3 = ABundleLocator.getResourceBundle();
	protected ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats = new ArrayList<>();
	protected ENodeModuleDNP3FrameFormat frameFormat;
	private final boolean isClient;

	/**
	 * Every panel of the handler reports to this listener.
	 */
	protected final ENodeModuleEventListener holderEventListener = this::processInformationHolderEvent;

	protected ENodeModuleDNP3Handler(IENodeModule ownerModule, ENodeModuleDNP3GlobalSettings eNodeModuleGlobalSettings, boolean isClient) {
		this.ownerModule = ownerModule;
		this.eNodeModuleGlobalSettings = eNodeModuleGlobalSettings;
		this.isClient = isClient;
	}

	public abstract JComponent getPanelContents();

	/**
	 * @return the panels that hold rows: the client's tabs in tab order, or the server panel
	 */
	protected abstract ArrayList<ENodeModuleDNP3InformationHolder> getInformationHolders();

	/**
	 * Reads back what saveToXMLElement wrote into the element.
	 */
	public abstract void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer);

	/**
	 * Fills the given element and returns it.
	 */
	public abstract Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer);

	public void addENodeModuleEventListener(ENodeModuleEventListener listener) {
		eNodeModuleEventHandler.addENodeModuleEventListener(listener);
	}

	/**
	 * Keeps the current frame format while it stays valid, else takes the first valid one, and
	 * tells every panel.
	 */
	public void setValidFrameFormats(ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats) {
		this.validFrameFormats = validFrameFormats;
		if (!validFrameFormats.contains(frameFormat)) {
			frameFormat = validFrameFormats.get(0);
		}
		if (settingsPanel != null) {
			settingsPanel.informFrameFormats(validFrameFormats, frameFormat);
		}
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			holder.informFrameFormats(validFrameFormats, frameFormat);
		}
		refreshWarnings();
	}

	/**
	 * Recomputes the warnings that compare the panels with each other. The server has none.
	 */
	protected void refreshWarnings() {
	}

	/**
	 * A DNP3 link on a serial port uses eight data bits.
	 */
	public void refreshDataBits() {
		if (ownerModule.getTreeNode().getParent().getENodeCommunicationPort() instanceof ENodeSerial) {
			((ENodeSerial) ownerModule.getTreeNode().getParent().getENodeCommunicationPort()).setDataBits(8);
		}
	}

	/**
	 * @return the points of every row: the client's real points or the server's references
	 */
	public ArrayList<AENodeDataPoint> getDataPointsProduced() {
		final ArrayList<AENodeDataPoint> points = new ArrayList<>();
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
				if (row.getAssociatedPoint() != null) {
					points.add(row.getAssociatedPoint());
				}
			}
		}
		return points;
	}

	/**
	 * @return one entry per panel that holds rows
	 */
	public ArrayList<ENodeModuleDNP3PRMOutputInformation> getPRMOutputInformationList() {
		final ArrayList<ENodeModuleDNP3PRMOutputInformation> informationList = new ArrayList<>();
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			informationList.add(new ENodeModuleDNP3PRMOutputInformation(holder.getServerInformation(), holder.getTableRowsAll()));
		}
		return informationList;
	}

	/**
	 * Adds a row of text per table row: its panel, tag, description, object, start address and
	 * count, and for a reference where its real point lies.
	 */
	public void getAllPoints(ArrayList<ArrayList<String>> points) {
		for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
			for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
				final ArrayList<String> point = new ArrayList<>(Arrays.asList(holder.getTabTitle(), row.getTagName(), row.getDescription(),
						String.valueOf(row.getObject()), String.valueOf(row.getAddress()), String.valueOf(row.getRange())));
				final AENodeDataPoint associatedPoint = row.getAssociatedPoint();
				if (associatedPoint != null && associatedPoint.isReference() && associatedPoint.asReference().getReference() != null) {
					point.add(bundleDNP3.getString("ReferenceTo") + " " + associatedPoint.asReference().getReference().getOwnerModule().getTreeNode().getTreeLocationStringConcise());
				}
				points.add(point);
			}
		}
	}

	/**
	 * The designer's answer to a request of this handler. A DATA_POINT_CHANGE whose source is the
	 * designer itself says that the real points of some of these references are gone, and their
	 * rows go.
	 */
	public void informDataPointChange(boolean accepted, ENodeModuleEvent event) {
		if (event instanceof ENodeModuleDataPointAddMappingEvent) {
			if (accepted) {
				addReferences((ENodeModuleDataPointAddMappingEvent) event);
			}
		} else if (event.getSource() != ownerModule) {
			@SuppressWarnings("unchecked")
			final ArrayList<AENodeDataPoint> removedPoints = (ArrayList<AENodeDataPoint>) event.getAdditionalObjects()[1];
			for (final ENodeModuleDNP3InformationHolder holder : getInformationHolders()) {
				final ArrayList<ENodeModuleDNP3TableRowInformation> rows = new ArrayList<>();
				for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
					if (removedPoints.contains(row.getAssociatedPoint())) {
						rows.add(row);
					}
				}
				if (!rows.isEmpty()) {
					removeRows(holder, rows);
				}
			}
		}
	}

	/**
	 * Adds a row per new reference to the panel that asked, or to the first panel when the
	 * designer mapped a point of another module into this one. Each row takes the next free start
	 * address of its object.
	 */
	private void addReferences(ENodeModuleDataPointAddMappingEvent event) {
		final ENodeModuleDNP3InformationHolder holder = (event.getAdditionalObjects().length > 0)
				? (ENodeModuleDNP3InformationHolder) event.getAdditionalObjects()[0] : getInformationHolders().get(0);
		for (final ENodeDataPointReference reference : event.getReferences()) {
			final ENodeModuleDNP3TableRowInformation row = new ENodeModuleDNP3TableRowInformation(isClient, reference);
			// The row filled its variations for a binary input before it chose its object.
			row.setStaticVariation("");
			row.setEventVariation("");
			row.setAddress(getNextFreeAddress(holder, row.getObject()));
			(row.getObject().isRead() ? holder.getTableRowsData() : holder.getTableRowsCommands()).add(row);
		}
		holder.refresh();
	}

	/**
	 * @return the first start address after every row of the object in the panel
	 */
	protected int getNextFreeAddress(ENodeModuleDNP3InformationHolder holder, ENodeModuleDNP3Object object) {
		int address = 0;
		for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
			if (row.getObject() == object && row.getAddress() != null) {
				address = Math.max(address, row.getAddress() + ((row.getRange() == null) ? 1 : Math.max(1, row.getRange())));
			}
		}
		return address;
	}

	/**
	 * Handles the requests of a panel and passes every event on to the module: the mapping events
	 * for the designer to answer, the others so that it knows the project changed.
	 */
	@SuppressWarnings("unchecked")
	protected void processInformationHolderEvent(ENodeModuleEvent event) {
		final ENodeModuleDNP3InformationHolder holder = (ENodeModuleDNP3InformationHolder) event.getSource();
		final Object[] objects = event.getAdditionalObjects();
		if (event.getEventType() == ENodeModuleEventType.CUSTOM_MODULE_EVENT && objects.length > 0) {
			switch ((ENodeModuleDNP3EventType) objects[0]) {
				case REQUEST_MODIFY_ROWS:
					if (objects.length > 2) {
						final ArrayList<ENodeModuleDNP3TableRowInformation> originalRows = (ArrayList<ENodeModuleDNP3TableRowInformation>) objects[1];
						final ArrayList<ENodeModuleDNP3TableRowInformation> modifiedRows = (ArrayList<ENodeModuleDNP3TableRowInformation>) objects[2];
						for (int index = 0; index < originalRows.size(); index++) {
							final ENodeModuleDNP3TableRowInformation originalRow = originalRows.get(index);
							originalRow.updateFrom(modifiedRows.get(index), () -> removeMappings(originalRow));
							// A row whose object now goes the other way moves to the other table.
							if (holder.getTableRowsData().contains(originalRow) != originalRow.getObject().isRead()) {
								holder.getTableRowsData().remove(originalRow);
								holder.getTableRowsCommands().remove(originalRow);
								(originalRow.getObject().isRead() ? holder.getTableRowsData() : holder.getTableRowsCommands()).add(originalRow);
							}
						}
						holder.refresh();
					} else if (!((ArrayList<ENodeModuleDNP3TableRowInformation>) objects[1]).isEmpty()) {
						modifyRows(holder, (ArrayList<ENodeModuleDNP3TableRowInformation>) objects[1]);
					}
					break;
				case REQUEST_REMOVE_ROWS:
					fireDataPointChange(new ArrayList<>(), removeRows(holder, (ArrayList<ENodeModuleDNP3TableRowInformation>) objects[1]));
					break;
				default:
					break;
			}
		}
		eNodeModuleEventHandler.fireENodeModuleEvent(event);
	}

	/**
	 * Asks whether the references to a mapped client point may go, as its object or data type is
	 * about to make another kind of point, and has the designer remove them if so.
	 */
	private boolean removeMappings(ENodeModuleDNP3TableRowInformation row) {
		final ENodeDataPoint point = row.getAssociatedPoint().asRealPoint();
		if (JOptionPane.showConfirmDialog(getPanelContents(), MessageFormat.format(bundleDNP3.getString("REMOVE MAPPINGS OF {0}?"), point.getTagName()),
				bundleDNP3.getString("DataPointModify"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
			return false;
		}
		fireDataPointChange(new ArrayList<>(), new ArrayList<>(point.getMappedList()));
		return true;
	}

	/**
	 * Lets the user give the selected rows new start addresses, one after another from the first,
	 * and on a client a new tag; several rows get the tag followed by their number.
	 */
	private void modifyRows(ENodeModuleDNP3InformationHolder holder, ArrayList<ENodeModuleDNP3TableRowInformation> rows) {
		final JTextField tagField = new JTextField(rows.get(0).getTagName(), 20);
		final Integer firstAddress = rows.get(0).getAddress();
		final JSpinner addressSpinner = new JSpinner(new SpinnerNumberModel((firstAddress == null) ? 0 : firstAddress.intValue(), 0, 0xFFFF, 1));
		final Object[] message = isClient
				? new Object[]{bundleDNP3.getString("Modify.Tag"), tagField, bundleDNP3.getString("Modify.StartAddress"), addressSpinner}
				: new Object[]{bundleDNP3.getString("Modify.StartAddress"), addressSpinner};
		if (JOptionPane.showConfirmDialog(holder, message, bundleDNP3.getString("DataPointModify"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
			int address = (Integer) addressSpinner.getValue();
			for (int index = 0; index < rows.size(); index++) {
				final ENodeModuleDNP3TableRowInformation row = rows.get(index);
				if (isClient) {
					// The client shows no description, so it follows the tag.
					final String tagName = (rows.size() == 1) ? tagField.getText() : tagField.getText() + "_" + (index + 1);
					row.setTagName(tagName);
					row.setDescription(tagName);
				}
				row.setAddress(address);
				address += (row.getRange() == null) ? 1 : Math.max(1, row.getRange());
			}
			holder.refresh();
		}
	}

	/**
	 * Takes the rows out of the panel and off their points, and refreshes the panel.
	 *
	 * @return the points the rows had
	 */
	protected ArrayList<AENodeDataPoint> removeRows(ENodeModuleDNP3InformationHolder holder, List<ENodeModuleDNP3TableRowInformation> rows) {
		final ArrayList<AENodeDataPoint> removedPoints = new ArrayList<>();
		for (final ENodeModuleDNP3TableRowInformation row : new ArrayList<>(rows)) {
			holder.getTableRowsData().remove(row);
			holder.getTableRowsCommands().remove(row);
			if (row.getAssociatedPoint() != null) {
				removedPoints.add(row.getAssociatedPoint());
				row.setAssociatedPoint(null);
			}
		}
		holder.refresh();
		return removedPoints;
	}

	/**
	 * Tells the designer which real points were made and which points were removed.
	 */
	protected void fireDataPointChange(ArrayList<ENodeDataPoint> addedPoints, ArrayList<AENodeDataPoint> removedPoints) {
		if (!addedPoints.isEmpty() || !removedPoints.isEmpty()) {
			eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.DATA_POINT_CHANGE, this, new Object[]{addedPoints, removedPoints}));
		}
	}

	/**
	 * Writes a Row element per row, data rows first.
	 */
	protected void saveRows(Document document, Element element, ENodeModuleDNP3InformationHolder holder, IENodeModuleConfigurer eNodeModuleConfigurer) {
		for (final ENodeModuleDNP3TableRowInformation row : holder.getTableRowsAll()) {
			row.saveToXMLElement(document, (Element) element.appendChild(document.createElement("Row")), eNodeModuleConfigurer);
		}
	}

	/**
	 * Reads the Row elements into the panel's data or command rows by their object.
	 */
	protected void loadRows(Element element, ENodeModuleDNP3InformationHolder holder, IENodeModuleConfigurer eNodeModuleConfigurer) {
		for (final Element eRow : XMLHelper.getElementChildren(element)) {
			if (eRow.getTagName().equals("Row")) {
				final ENodeModuleDNP3TableRowInformation row = new ENodeModuleDNP3TableRowInformation(isClient);
				row.loadFromXMLElement(eRow, eNodeModuleConfigurer, ownerModule);
				(row.getObject().isRead() ? holder.getTableRowsData() : holder.getTableRowsCommands()).add(row);
			}
		}
	}
}
