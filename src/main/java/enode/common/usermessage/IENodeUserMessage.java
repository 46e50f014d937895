package enode.common.usermessage;

/**
 * A message shown to the user about a node.
 */
public interface IENodeUserMessage {

    String getUserMessage();

    /**
     * @return true for a warning, false for plain information
     */
    boolean isWarning();
}
