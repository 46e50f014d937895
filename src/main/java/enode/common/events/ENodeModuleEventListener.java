/*
 * Receives each event that an ENodeModuleEventHandler fires.
 */
package enode.common.events;

/**
 * A lambda can listen, but removal needs that same instance.
 */
@FunctionalInterface
public interface ENodeModuleEventListener {

    /**
     * Called synchronously inside fireENodeModuleEvent, once per event.
     */
    void ENodeModuleEventOccurred(ENodeModuleEvent event);
}
