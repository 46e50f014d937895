package enode.common.generic;

import enode.common.interfac.IENodeModule;
import enode.common.treenode.ENodeTreeNode;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.text.DefaultFormatter;

/**
 * Small helpers shared by the module panels: integer spinners with a range, file names and IP
 * addresses, and the device at the root of the tree.
 */
public final class ENodeHelper {

    private ENodeHelper() {
    }

    /**
     * Installs an Integer model with the range on the spinner at once. The spinner keeps its value
     * when it lies in the range, otherwise it takes the nearest end of the range. A spinner that is
     * bound to a bean property follows the new model, because the binding listens to the model.
     *
     * @param editable whether the spinner's text can be typed into
     * @param commitsOnValidEdit whether each valid keystroke becomes the spinner's value at once,
     * rather than on Enter or when the field loses focus
     * @return the installer, to give a default value and install the model again with it
     */
    public static SpinnerModelInstaller setSpinnerModelValues(JSpinner spinner, int minimum, int maximum, int stepSize, boolean editable, boolean commitsOnValidEdit) {
        SpinnerModelInstaller installer = new SpinnerModelInstaller(spinner, new IntegerRange(minimum, maximum, false), stepSize, editable, commitsOnValidEdit);
        installer.reinstall();
        return installer;
    }

    /**
     * As setSpinnerModelValues, but 0 is allowed besides minimum..maximum, as for a poll interval
     * where 0 means off. The arrows step from 0 straight to the minimum and back.
     */
    public static SpinnerModelInstaller setSpinnerModelValuesWithZero(JSpinner spinner, int minimum, int maximum, int stepSize, boolean editable, boolean commitsOnValidEdit) {
        SpinnerModelInstaller installer = new SpinnerModelInstaller(spinner, new IntegerRange(minimum, maximum, true), stepSize, editable, commitsOnValidEdit);
        installer.reinstall();
        return installer;
    }

    /**
     * Shows the spinner's number without grouping separators, as "20000" rather than "20,000", so
     * that addresses and ports read as they are typed.
     */
    public static void setSpinnerDefaultTextFormat(JSpinner spinner) {
        if (spinner.getEditor() instanceof JSpinner.NumberEditor) {
            JSpinner.NumberEditor editor = (JSpinner.NumberEditor) spinner.getEditor();
            editor.getFormat().setGroupingUsed(false);
            editor.getTextField().setValue(spinner.getValue());
        }
    }

    /**
     * Keeps typed text in minimum..maximum. A number above the maximum is replaced by the maximum
     * as it is typed; one below the minimum is replaced by the minimum on Enter or when the field
     * loses focus. Install the spinner's model first, since a new model brings a new text field.
     *
     * @throws IOException declared for the callers, which handle it; nothing here throws it
     */
    public static void JSpinnerKeyListener(JSpinner spinner, int minimum, int maximum) throws IOException {
        addRangeKeyListener(spinner, new IntegerRange(minimum, maximum, false));
    }

    /**
     * As JSpinnerKeyListener, but 0 is also accepted.
     *
     * @throws IOException declared for the callers, which handle it; nothing here throws it
     */
    public static void JSpinnerKeyListenerWithZero(JSpinner spinner, int minimum, int maximum) throws IOException {
        addRangeKeyListener(spinner, new IntegerRange(minimum, maximum, true));
    }

    /**
     * @return the text with every character other than an ASCII letter, a digit, '_' or '-'
     * replaced by '_', so "COM1 / A" gives "COM1___A"
     */
    public static String generateValidFilenameString(String text) {
        StringBuilder filename = new StringBuilder(text.length());
        for (char character : text.toCharArray()) {
            boolean isKept = (character >= 'A' && character <= 'Z') || (character >= 'a' && character <= 'z')
                    || (character >= '0' && character <= '9') || character == '_' || character == '-';
            filename.append(isKept ? character : '_');
        }
        return filename.toString();
    }

    /**
     * @return true for a dotted IPv4 address: four numbers 0..255 without leading zeros, as
     * "192.168.1.2"; false for null
     */
    public static boolean isValidIP(String ipAddress) {
        if (ipAddress == null) {
            return false;
        }
        String[] parts = ipAddress.split("\\.", -1);
        if (parts.length != 4) {
            return false;
        }
        for (String part : parts) {
            if (!part.matches("0|[1-9][0-9]{0,2}") || Integer.parseInt(part) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * @return the module of the node at the root of the module's tree, which is the device
     */
    public static IENodeModule getDeviceAncestor(IENodeModule module) {
        ENodeTreeNode root = (ENodeTreeNode) module.getTreeNode().getRoot();
        return root.getENodeModule();
    }

    private static void addRangeKeyListener(JSpinner spinner, IntegerRange range) {
        JFormattedTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
        textField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent keyEvent) {
                Integer typed = parseInteger(textField.getText());
                if (typed == null) {
                    return;
                }
                // Further digits only make a number above the maximum larger, so it is corrected
                // at once; a number below the minimum may still be on its way to a valid one.
                if (typed > range.maximum || (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && !range.accepts(typed))) {
                    textField.setValue(range.nearest(typed));
                }
            }
        });
        textField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent focusEvent) {
                Integer typed = parseInteger(textField.getText());
                if (typed != null && !range.accepts(typed)) {
                    textField.setValue(range.nearest(typed));
                }
            }
        });
    }

    /**
     * @return the whole number the text holds, kept within the int range, or null for any other
     * text
     */
    private static Integer parseInteger(String text) {
        String trimmed = text.trim();
        if (!trimmed.matches("-?[0-9]{1,18}")) {
            return null;
        }
        long number = Long.parseLong(trimmed);
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, number));
    }

    /**
     * Returned by setSpinnerModelValues: gives a default value that replaces a value outside the
     * range, and installs the model again with it.
     */
    public static final class SpinnerModelInstaller {

        private final JSpinner spinner;
        private final IntegerRange range;
        private final int stepSize;
        private final boolean editable;
        private final boolean commitsOnValidEdit;
        private Integer defaultValue;
        /**
         * The spinner's value before the first installation, which may have moved it into the
         * range.
         */
        private final Object valueBeforeInstalling;
        private Object installedValue;

        private SpinnerModelInstaller(JSpinner spinner, IntegerRange range, int stepSize, boolean editable, boolean commitsOnValidEdit) {
            this.spinner = spinner;
            this.range = range;
            this.stepSize = stepSize;
            this.editable = editable;
            this.commitsOnValidEdit = commitsOnValidEdit;
            this.valueBeforeInstalling = spinner.getValue();
        }

        /**
         * @param defaultValue the value that reinstall gives the spinner when its value is outside
         * the range; it must itself be in the range
         */
        public SpinnerModelInstaller setDefaultValue(int defaultValue) {
            this.defaultValue = defaultValue;
            return this;
        }

        /**
         * Installs a new model with the range. The spinner keeps its value when the range accepts
         * it; otherwise it takes the default value, or without one the nearest accepted value. While
         * the spinner still shows the value installed before, its value from before that counts.
         */
        public void reinstall() {
            int value = getStartValue();
            installedValue = value;
            SpinnerNumberModel model = range.allowsZero
                    ? new ZeroOrRangeSpinnerModel(value, range, stepSize)
                    : new SpinnerNumberModel(value, range.minimum, range.maximum, stepSize);
            spinner.setModel(model);
            setSpinnerDefaultTextFormat(spinner);
            JFormattedTextField textField = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
            textField.setEditable(editable);
            ((DefaultFormatter) textField.getFormatter()).setCommitsOnValidEdit(commitsOnValidEdit);
        }

        private int getStartValue() {
            Object value = spinner.getValue().equals(installedValue) ? valueBeforeInstalling : spinner.getValue();
            if (value instanceof Number && range.accepts(((Number) value).intValue())) {
                return ((Number) value).intValue();
            }
            if (defaultValue != null) {
                return defaultValue;
            }
            return range.nearest((value instanceof Number) ? ((Number) value).intValue() : range.minimum);
        }
    }

    /**
     * The accepted values: minimum..maximum, and 0 when allowsZero is set.
     */
    private static final class IntegerRange {

        private final int minimum;
        private final int maximum;
        private final boolean allowsZero;

        private IntegerRange(int minimum, int maximum, boolean allowsZero) {
            this.minimum = minimum;
            this.maximum = maximum;
            this.allowsZero = allowsZero;
        }

        private boolean accepts(int value) {
            return (value >= minimum && value <= maximum) || (allowsZero && value == 0);
        }

        /**
         * @return the accepted value closest to the value; between 0 and the minimum that is the
         * minimum, and below 0 it is 0 when 0 is allowed
         */
        private int nearest(int value) {
            if (value > maximum) {
                return maximum;
            }
            if (allowsZero && value <= 0 && minimum > 0) {
                return 0;
            }
            return Math.max(value, minimum);
        }
    }

    /**
     * An Integer model over 0 and minimum..maximum. Its own minimum is 0, so the editor accepts 0;
     * the arrows skip the values between 0 and the range's minimum.
     */
    private static final class ZeroOrRangeSpinnerModel extends SpinnerNumberModel {

        private final int rangeMinimum;

        private ZeroOrRangeSpinnerModel(int value, IntegerRange range, int stepSize) {
            super(value, Math.min(0, range.minimum), range.maximum, stepSize);
            this.rangeMinimum = range.minimum;
        }

        @Override
        public Object getNextValue() {
            if (getNumber().intValue() < rangeMinimum) {
                return rangeMinimum;
            }
            return super.getNextValue();
        }

        @Override
        public Object getPreviousValue() {
            int value = getNumber().intValue();
            if (value <= rangeMinimum) {
                return (value > 0) ? 0 : super.getPreviousValue();
            }
            Object previous = super.getPreviousValue();
            if (previous != null && ((Integer) previous) < rangeMinimum) {
                return rangeMinimum;
            }
            return previous;
        }
    }
}
