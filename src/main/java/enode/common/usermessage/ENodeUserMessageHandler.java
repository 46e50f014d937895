package enode.common.usermessage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * The messages of one tree node, kept per owner so that each owner can replace its own.
 */
public class ENodeUserMessageHandler {

    private final LinkedHashMap<Object, LinkedHashSet<ENodeUserMessage>> messages = new LinkedHashMap<>();

    /**
     * Adds the message once; an equal message of the same owner is not added again.
     */
    public void putMessage(Object owner, ENodeUserMessage message) {
        messages.computeIfAbsent(owner, key -> new LinkedHashSet<>()).add(message);
    }

    /**
     * Removes all of the owner's messages.
     */
    public void removeMessage(Object owner) {
        messages.remove(owner);
    }

    public void removeMessage(Object owner, ENodeUserMessage message) {
        LinkedHashSet<ENodeUserMessage> ownerMessages = messages.get(owner);
        if (ownerMessages != null) {
            ownerMessages.remove(message);
            if (ownerMessages.isEmpty()) {
                messages.remove(owner);
            }
        }
    }

    /**
     * @return every message of every owner, in the order the owners first put one
     */
    public ArrayList<ENodeUserMessage> getMessages() {
        ArrayList<ENodeUserMessage> allMessages = new ArrayList<>();
        for (LinkedHashSet<ENodeUserMessage> ownerMessages : messages.values()) {
            allMessages.addAll(ownerMessages);
        }
        return allMessages;
    }

    public boolean hasWarnings() {
        return getMessages().stream().anyMatch(ENodeUserMessage::isWarning);
    }
}
