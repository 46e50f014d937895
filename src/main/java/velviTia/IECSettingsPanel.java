package velviTia;

import velviTia.resources.ABundleLocator;

import enode.common.generic.ENodeHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.ObjIntConsumer;
import java.util.function.ToIntFunction;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;

/**
 * A settings form: one row per setting, its label first and its editor after it. The editors are
 * bound READ_WRITE to the properties of one settings bean, so edits go straight into it.
 */
public class IECSettingsPanel extends JPanel
{
    protected final ResourceBundle bundle = ABundleLocator.getResourceBundle();
    private final Object settings;
    private int rows;

    public IECSettingsPanel(Object settings)
    {
        super(new GridBagLayout());
        this.settings = settings;
    }

    /**
     * Adds a row of the label with the text and the component.
     */
    public <T extends JComponent> T addRow(String text, T component)
    {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridy = rows++;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(2, 8, 2, 8);
        add(new JLabel(text), constraints);
        // The editors keep their own widths, left in the column.
        constraints.weightx = 1;
        add(component, constraints);
        return component;
    }

    /**
     * Adds a spinner over min..max, labelled with the bundle text of the key and bound to the
     * integer property.
     */
    public JSpinner addSpinner(String key, String property, int min, int max, int step)
    {
        JSpinner spinner = addRow(bundle.getString(key), newSpinner(min, max, step));
        bind(property, spinner, "value");
        return spinner;
    }

    /**
     * Adds a check box, labelled with the bundle text of the key and bound to the boolean property.
     */
    public JCheckBox addCheckBox(String key, String property)
    {
        JCheckBox checkBox = addRow(bundle.getString(key), new JCheckBox());
        bind(property, checkBox, "selected");
        return checkBox;
    }

    /**
     * Binds a property of the component to the property of the settings, both ways.
     */
    public void bind(String property, JComponent component, String componentProperty)
    {
        Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, settings, ELProperty.create("${" + property + "}"), component, BeanProperty.create(componentProperty)).bind();
    }

    /**
     * Adds one spinner of seconds per interrogation cause. The intervals are no bean properties,
     * so they are read and written through the getter and setter given.
     *
     * @return the listener that the settings must be given, so that the spinners follow a change
     * of any interval
     */
    public PropertyChangeListener addIntervalSpinners(ToIntFunction<IEC101CauseOfTransmission> getter, ObjIntConsumer<IEC101CauseOfTransmission> setter)
    {
        Map<IEC101CauseOfTransmission, JSpinner> spinners = new EnumMap<>(IEC101CauseOfTransmission.class);
        for (IEC101CauseOfTransmission cause : IEC101CauseOfTransmission.values())
        {
            JSpinner spinner = addRow(cause.toString(), newSpinner(0, 86400, 1));
            spinner.setValue(getter.applyAsInt(cause));
            spinner.addChangeListener(event -> setter.accept(cause, (Integer) spinner.getValue()));
            spinners.put(cause, spinner);
        }
        // The settings tell a change of one interval with the cause as the old value, and a load
        // with two nulls, so every spinner is brought up to date on either.
        return event -> {
            if (event.getPropertyName().equals("interrogationInterval"))
            {
                spinners.forEach((cause, spinner) -> spinner.setValue(getter.applyAsInt(cause)));
            }
        };
    }

    private static JSpinner newSpinner(int min, int max, int step)
    {
        JSpinner spinner = new JSpinner();
        ENodeHelper.setSpinnerModelValues(spinner, min, max, step, true, true);
        try
        {
            ENodeHelper.JSpinnerKeyListener(spinner, min, max);
        }
        catch (IOException ex)
        {
            throw new IllegalStateException(ex);
        }
        return spinner;
    }
}
