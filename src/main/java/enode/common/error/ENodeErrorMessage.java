/*
 * Holds one problem as a severity, a text and an optional throwable. Each public constructor
 * passes these to the private one, and the ones without a severity choose ERROR.
 */
package enode.common.error;

/**
 * One problem found while generating configuration files.
 */
public class ENodeErrorMessage {

    private final ENodeErrorMessageType type;
    private final String message;
    private final Throwable cause;

    public ENodeErrorMessage(String message) {
        this(message, null);
    }

    public ENodeErrorMessage(String message, Throwable cause) {
        this(ENodeErrorMessageType.ERROR, message, cause);
    }

    /**
     * The message is the throwable's own.
     */
    public ENodeErrorMessage(ENodeErrorMessageType type, Throwable cause) {
        // String.valueOf turns a null cause into the text "null" instead of throwing.
        this(type, String.valueOf(cause), cause);
    }

    private ENodeErrorMessage(ENodeErrorMessageType type, String message, Throwable cause) {
        this.type = type;
        this.message = message;
        this.cause = cause;
    }

    public ENodeErrorMessageType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        // Prints the type name, a colon and the text, as in "WARNING: some text".
        // ENodeCheckedException builds its own message from these strings.
        return type + ": " + message;
    }
}
