package enode.common.usermessage;

import java.util.Objects;

/**
 * A message with its text and kind. Two messages with the same text and kind are equal, so a
 * message can be removed by an equal new one.
 */
public class ENodeUserMessage implements IENodeUserMessage {

    private final String userMessage;
    private final boolean isWarning;

    public ENodeUserMessage(String userMessage, boolean isWarning) {
        this.userMessage = userMessage;
        this.isWarning = isWarning;
    }

    @Override
    public String getUserMessage() {
        return userMessage;
    }

    @Override
    public boolean isWarning() {
        return isWarning;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ENodeUserMessage)) {
            return false;
        }
        ENodeUserMessage message = (ENodeUserMessage) other;
        return isWarning == message.isWarning && Objects.equals(userMessage, message.userMessage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(userMessage, isWarning);
    }

    @Override
    public String toString() {
        return userMessage;
    }
}
