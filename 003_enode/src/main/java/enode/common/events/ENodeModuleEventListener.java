package enode.common.events;

@FunctionalInterface
public interface ENodeModuleEventListener {

    void ENodeModuleEventOccured(ENodeModuleEvent event);
}
