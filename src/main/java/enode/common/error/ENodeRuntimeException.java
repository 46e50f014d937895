/*
 * An unchecked exception that carries only a message and no cause.
 */
package enode.common.error;

public class ENodeRuntimeException extends RuntimeException {

    public ENodeRuntimeException(String message) {
        super(message);
    }
}
