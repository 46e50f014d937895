package enode.common.error;

import java.util.ArrayList;

/**
 * Carries the errors that a writer gathered before it gave up.
 */
public class ENodeCheckedException extends Exception {

    private final ArrayList<ENodeErrorMessage> errorMessages;

    public ENodeCheckedException(ArrayList<ENodeErrorMessage> errorMessages) {
        super(String.valueOf(errorMessages));
        this.errorMessages = errorMessages;
    }

    public ArrayList<ENodeErrorMessage> getErrorMessages() {
        return errorMessages;
    }
}
