package enode.common.events;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the listeners of one event source and tells them of each event in the order they were
 * added. A listener may add or remove listeners while it is told.
 */
public class ENodeModuleEventHandler {

    private final CopyOnWriteArrayList<ENodeModuleEventListener> listeners = new CopyOnWriteArrayList<>();

    public void addENodeModuleEventListener(ENodeModuleEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeENodeModuleEventListener(ENodeModuleEventListener listener) {
        listeners.remove(listener);
    }

    public void fireENodeModuleEvent(ENodeModuleEvent event) {
        for (ENodeModuleEventListener listener : listeners) {
            listener.ENodeModuleEventOccurred(event);
        }
    }
}
