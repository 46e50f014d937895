package enode.common.generic;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for a dotted IPv4 address. It takes digits and dots only, at most 15 characters,
 * as in "255.255.255.255"; whether the text is a valid address is left to ENodeHelper.isValidIP.
 */
public class JIpTextField extends JTextField {

    private static final int MAXIMUM_LENGTH = 15;

    public JIpTextField() {
        super(MAXIMUM_LENGTH);
        ((AbstractDocument) getDocument()).setDocumentFilter(new IpDocumentFilter());
    }

    /**
     * Drops every other character from typed and pasted text, and cuts it to the room left.
     */
    private static final class IpDocumentFilter extends DocumentFilter {

        @Override
        public void insertString(FilterBypass filterBypass, int offset, String text, AttributeSet attributes) throws BadLocationException {
            replace(filterBypass, offset, 0, text, attributes);
        }

        @Override
        public void replace(FilterBypass filterBypass, int offset, int length, String text, AttributeSet attributes) throws BadLocationException {
            String kept = (text == null) ? "" : text.replaceAll("[^0-9.]", "");
            int room = MAXIMUM_LENGTH - (filterBypass.getDocument().getLength() - length);
            filterBypass.replace(offset, length, kept.substring(0, Math.max(0, Math.min(kept.length(), room))), attributes);
        }
    }
}
