package enode.common.comport.GUI;

import enode.common.comport.ENodeSerial;
import enode.common.comport.ENodeSerialCommunicationSettings;
import enode.common.generic.ENodeHelper;
import enode.common.generic.ENodeLocaliser;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

/**
 * Edits every setting of a serial port: a combo box for each value, offering the port's available
 * values, and a spinner for each advanced timing setting.
 *
 * The panel follows the port through its property events, so a combo box changes its choices when
 * the port narrows them, as RS485 narrows flow control to NONE. A choice goes to the port only when
 * it differs from the port's value, so the port's events do not come back to it.
 *
 * The panel listens to the port from its creation until it is taken out of its window, and again
 * when it is put back.
 */
public class ENodeSerialDefaultPanel extends JPanel {

    private static final int MAXIMUM_TIME = 0xFFFF;
    private static final int MAXIMUM_RETRIES = 0xFF;

    private final ENodeSerial serial;
    private final ArrayList<PortComboBox<?>> portComboBoxes = new ArrayList<>();
    private final ArrayList<SettingSpinner> settingSpinners = new ArrayList<>();
    private boolean isListening;
    /**
     * The settings object the spinners listen to; the port may replace it.
     */
    private ENodeSerialCommunicationSettings listenedSettings;

    private final PropertyChangeListener settingsListener = event -> refreshSettingSpinners();

    private final PropertyChangeListener serialListener = this::serialPropertyChanged;

    public ENodeSerialDefaultPanel(ENodeSerial serial) {
        this.serial = serial;
        ResourceBundle bundle = ENodeLocaliser.getInterfaceBundle();
        setLayout(new GridBagLayout());

        addRow(this, 0, bundle.getString("SerialBaudRate"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLEBAUDRATES, ENodeSerial.PROP_BAUDRATE,
                serial::getAvailableBaudRates, serial::getBaudRate, serial::setBaudRate).comboBox);
        addRow(this, 1, bundle.getString("SerialDataBits"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLEDATABITS, ENodeSerial.PROP_DATABITS,
                serial::getAvailableDataBits, serial::getDataBits, serial::setDataBits).comboBox);
        addRow(this, 2, bundle.getString("SerialStopBits"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLESTOPBITS, ENodeSerial.PROP_STOPBITS,
                serial::getAvailableStopBits, serial::getStopBits, serial::setStopBits).comboBox);
        addRow(this, 3, bundle.getString("SerialParity"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLEPARITIES, ENodeSerial.PROP_PARITY,
                serial::getAvailableParities, serial::getParity, serial::setParity).comboBox);
        addRow(this, 4, bundle.getString("SerialFlowControl"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLEFLOWCONTROL, ENodeSerial.PROP_FLOWCONTROL,
                serial::getAvailableFlowControl, serial::getFlowControl, serial::setFlowControl).comboBox);
        addRow(this, 5, bundle.getString("SerialCommunicationType"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLECOMMUNICATIONTYPES, ENodeSerial.PROP_COMMUNICATIONTYPE,
                serial::getAvailableCommunicationTypes, serial::getCommunicationType, serial::setCommunicationType).comboBox);
        addRow(this, 6, bundle.getString("SerialReceiverTermResistor"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLERECEIVERTERMRESISTOR, ENodeSerial.PROP_RECEIVERTERMRESISTOR,
                serial::getAvailableReceiverTermResistor, serial::getReceiverTermResistor, serial::setReceiverTermResistor).comboBox);
        addRow(this, 7, bundle.getString("SerialPullResistor"), new PortComboBox<>(ENodeSerial.PROP_AVAILABLEPULLRESISTOR, ENodeSerial.PROP_PULLRESISTOR,
                serial::getAvailablePullResistor, serial::getPullResistor, serial::setPullResistor).comboBox);

        JPanel advancedPanel = new JPanel(new GridBagLayout());
        advancedPanel.setBorder(BorderFactory.createTitledBorder(bundle.getString("SerialAdvanced")));
        addRow(advancedPanel, 0, bundle.getString("SerialPreTransmissionDelay"), new SettingSpinner(MAXIMUM_TIME,
                ENodeSerialCommunicationSettings::getPreTransmissionDelay, ENodeSerialCommunicationSettings::setPreTransmissionDelay).spinner);
        addRow(advancedPanel, 1, bundle.getString("SerialPostTransmissionDelay"), new SettingSpinner(MAXIMUM_TIME,
                ENodeSerialCommunicationSettings::getPostTransmissionDelay, ENodeSerialCommunicationSettings::setPostTransmissionDelay).spinner);
        addRow(advancedPanel, 2, bundle.getString("SerialMessageTimeout"), new SettingSpinner(MAXIMUM_TIME,
                ENodeSerialCommunicationSettings::getMessageTimeout, ENodeSerialCommunicationSettings::setMessageTimeout).spinner);
        addRow(advancedPanel, 3, bundle.getString("SerialMessageRetries"), new SettingSpinner(MAXIMUM_RETRIES,
                ENodeSerialCommunicationSettings::getMessageRetries, ENodeSerialCommunicationSettings::setMessageRetries).spinner);
        addRow(advancedPanel, 4, bundle.getString("SerialCharacterTimeout"), new SettingSpinner(MAXIMUM_TIME,
                ENodeSerialCommunicationSettings::getCharacterTimeout, ENodeSerialCommunicationSettings::setCharacterTimeout).spinner);
        addRow(advancedPanel, 5, bundle.getString("SerialCharacterRetries"), new SettingSpinner(MAXIMUM_RETRIES,
                ENodeSerialCommunicationSettings::getCharacterRetries, ENodeSerialCommunicationSettings::setCharacterRetries).spinner);

        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 8;
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.insets = new Insets(8, 4, 4, 4);
        add(advancedPanel, constraints);

        startListening();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        startListening();
    }

    @Override
    public void removeNotify() {
        serial.removePropertyChangeListener(serialListener);
        listenToSettings(null);
        isListening = false;
        super.removeNotify();
    }

    /**
     * Shows a change of the port in its combo box; a new settings object gets the spinners'
     * listener.
     */
    private void serialPropertyChanged(PropertyChangeEvent event) {
        for (PortComboBox<?> portComboBox : portComboBoxes) {
            if (event.getPropertyName().equals(portComboBox.availableProperty)) {
                portComboBox.refreshAvailable();
            } else if (event.getPropertyName().equals(portComboBox.valueProperty)) {
                portComboBox.refreshValue();
            }
        }
        if (event.getPropertyName().equals(ENodeSerial.PROP_SERIALCOMMUNICATIONSETTINGS)) {
            listenToSettings(serial.getSerialCommunicationSettings());
        }
    }

    /**
     * Listens to the port and shows its present values, unless it listens already.
     */
    private void startListening() {
        if (!isListening) {
            serial.addPropertyChangeListener(serialListener);
            listenToSettings(serial.getSerialCommunicationSettings());
            for (PortComboBox<?> portComboBox : portComboBoxes) {
                portComboBox.refreshAvailable();
            }
            isListening = true;
        }
    }

    /**
     * Moves the settings listener to the given settings, or removes it for null, and shows the
     * settings' values.
     */
    private void listenToSettings(ENodeSerialCommunicationSettings settings) {
        if (listenedSettings != null) {
            listenedSettings.removePropertyChangeListener(settingsListener);
        }
        listenedSettings = settings;
        if (settings != null) {
            settings.addPropertyChangeListener(settingsListener);
            refreshSettingSpinners();
        }
    }

    private void refreshSettingSpinners() {
        for (SettingSpinner settingSpinner : settingSpinners) {
            settingSpinner.refresh();
        }
    }

    /**
     * Puts a label and its component on the given row of a GridBagLayout panel.
     */
    private static void addRow(JPanel panel, int row, String labelText, JComponent component) {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = row;
        constraints.insets = new Insets(4, 4, 4, 4);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridx = 0;
        panel.add(new JLabel(labelText), constraints);
        constraints.gridx = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        panel.add(component, constraints);
    }

    /**
     * A combo box for one setting of the port, with the property names of the setting and of its
     * available values.
     */
    private final class PortComboBox<T> {

        private final JComboBox<T> comboBox = new JComboBox<>();
        private final String availableProperty;
        private final String valueProperty;
        private final Supplier<List<T>> available;
        private final Supplier<T> value;
        /**
         * Set while the combo box is changed to match the port, when its choices are not the
         * user's.
         */
        private boolean isRefreshing;

        private PortComboBox(String availableProperty, String valueProperty, Supplier<List<T>> available, Supplier<T> value, Consumer<T> setter) {
            this.availableProperty = availableProperty;
            this.valueProperty = valueProperty;
            this.available = available;
            this.value = value;
            comboBox.addActionListener(event -> {
                T selected = comboBox.getItemAt(comboBox.getSelectedIndex());
                if (!isRefreshing && selected != null && !selected.equals(value.get())) {
                    setter.accept(selected);
                }
            });
            portComboBoxes.add(this);
        }

        private void refreshAvailable() {
            isRefreshing = true;
            comboBox.setModel(new DefaultComboBoxModel<>(new Vector<>(available.get())));
            comboBox.setSelectedItem(value.get());
            isRefreshing = false;
        }

        private void refreshValue() {
            isRefreshing = true;
            comboBox.setSelectedItem(value.get());
            isRefreshing = false;
        }
    }

    /**
     * A spinner for one advanced setting, 0..maximum.
     */
    private final class SettingSpinner {

        private final JSpinner spinner = new JSpinner();
        private final Function<ENodeSerialCommunicationSettings, Integer> getter;

        private SettingSpinner(int maximum, Function<ENodeSerialCommunicationSettings, Integer> getter, BiConsumer<ENodeSerialCommunicationSettings, Integer> setter) {
            this.getter = getter;
            ENodeHelper.setSpinnerModelValues(spinner, 0, maximum, 1, true, true);
            spinner.addChangeListener(event -> {
                ENodeSerialCommunicationSettings settings = serial.getSerialCommunicationSettings();
                if (!spinner.getValue().equals(getter.apply(settings))) {
                    setter.accept(settings, (Integer) spinner.getValue());
                }
            });
            settingSpinners.add(this);
        }

        private void refresh() {
            spinner.setValue(getter.apply(serial.getSerialCommunicationSettings()));
        }
    }
}
