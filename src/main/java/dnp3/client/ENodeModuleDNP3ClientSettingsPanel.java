package dnp3.client;

import dnp3.ENodeModuleDNP3EventType;
import dnp3.ENodeModuleDNP3FrameFormat;
import dnp3.ENodeModuleDNP3InformationHolder;

import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventType;
import enode.common.generic.ENodeHelper;
import enode.common.interfac.IENodeModule;

import java.util.ArrayList;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;

/**
 * The client settings that hold for every outstation: the master address, the communications
 * medium and whether the outstations may send unsolicited responses. It holds no rows, so its data
 * label getter returns null and the holder sets up no table widgets.
 */
public class ENodeModuleDNP3ClientSettingsPanel extends ENodeModuleDNP3InformationHolder {

	private final JSpinner jSpinnerMasterAddress = new JSpinner();
	private final JComboBox<String> jComboBoxCommunicationsMedium = new JComboBox<>();
	private final JCheckBox jCheckBoxUnsolicited = new JCheckBox();
	/**
	 * Set while the widgets are filled from the settings, so that filling them is no user edit.
	 */
	private boolean isRefreshing;

	public ENodeModuleDNP3ClientSettingsPanel(IENodeModule ownerModule) {
		super(ownerModule, true);
		ENodeHelper.setSpinnerModelValues(jSpinnerMasterAddress, 0, 65519, 1, true, true);
		jCheckBoxUnsolicited.setText(bundleDNP3.getString("ENodeModuleDNP3ClientSettingsPanel.jCheckBoxUnsolicited.text"));
		add(new JLabel(bundleDNP3.getString("ENodeModuleDNP3ClientSettingsPanel.jLabelMasterAddress.text")));
		add(jSpinnerMasterAddress);
		add(new JLabel(bundleDNP3.getString("ENodeModuleDNP3ClientSettingsPanel.jLabelCommunicationsMedium.text")));
		add(jComboBoxCommunicationsMedium);
		add(jCheckBoxUnsolicited);
		refresh();
		jSpinnerMasterAddress.addChangeListener(event -> settingsChanged());
		jComboBoxCommunicationsMedium.addItemListener(event -> settingsChanged());
		jCheckBoxUnsolicited.addItemListener(event -> settingsChanged());
	}

	@Override
	public void refresh() {
		isRefreshing = true;
		jSpinnerMasterAddress.setValue(serverInformation.getMasterAddress());
		jComboBoxCommunicationsMedium.setSelectedItem(String.valueOf(serverInformation.getCommunicationsMedium()));
		jCheckBoxUnsolicited.setSelected(serverInformation.getClientUnsolicited());
		isRefreshing = false;
	}

	/**
	 * Copies every widget into the settings and fires SERVER_INFORMATION_UPDATE.
	 */
	private void settingsChanged() {
		if (!isRefreshing) {
			serverInformation.setMasterAddress((Integer) jSpinnerMasterAddress.getValue());
			serverInformation.setCommunicationsMedium((String) jComboBoxCommunicationsMedium.getSelectedItem());
			serverInformation.setClientUnsolicited(jCheckBoxUnsolicited.isSelected());
			eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this,
					new Object[]{ENodeModuleDNP3EventType.SERVER_INFORMATION_UPDATE}));
		}
	}

	/**
	 * TCP offers the TCP and UDP media, the serial formats only Serial. A stored medium that is not
	 * offered gives way to the first one offered.
	 */
	@Override
	public void informFrameFormats(ArrayList<ENodeModuleDNP3FrameFormat> validFrameFormats, ENodeModuleDNP3FrameFormat frameFormat) {
		isRefreshing = true;
		jComboBoxCommunicationsMedium.setModel(new DefaultComboBoxModel<>((frameFormat == ENodeModuleDNP3FrameFormat.TCP) ? new String[]{"TCP", "UDP"} : new String[]{"Serial"}));
		jComboBoxCommunicationsMedium.setSelectedItem(String.valueOf(serverInformation.getCommunicationsMedium()));
		isRefreshing = false;
		serverInformation.setCommunicationsMedium((String) jComboBoxCommunicationsMedium.getSelectedItem());
	}

	@Override
	protected JLabel getLabelData() {
		return null;
	}

	@Override
	protected JLabel getLabelCommands() {
		return null;
	}

	@Override
	protected JButton getButtonAdd() {
		return null;
	}

	@Override
	protected JButton getButtonPlusOne() {
		return null;
	}

	@Override
	protected JButton getButtonDelete() {
		return null;
	}

	@Override
	protected JButton getButtonModify() {
		return null;
	}

	@Override
	protected JButton getButtonMoveUp() {
		return null;
	}

	@Override
	protected JButton getButtonMoveDown() {
		return null;
	}

	@Override
	protected JSpinner getSpinnerSlaveAddress() {
		return null;
	}

	@Override
	protected JSpinner getSpinnerLinkLayerTimeout() {
		return null;
	}

	@Override
	protected JSpinner getSpinnerApplicationLayerTimeout() {
		return null;
	}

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
