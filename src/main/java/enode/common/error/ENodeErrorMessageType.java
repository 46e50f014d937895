/*
 * Severity of an ENodeErrorMessage; the constructors without a severity choose ERROR.
 */
package enode.common.error;

public enum ENodeErrorMessageType {
    ERROR,
    WARNING;
}
