package enode.common.events;

import java.util.EventObject;

/**
 * An event that modules, their panels and tree nodes send to their listeners.
 */
public class ENodeModuleEvent extends EventObject {

    private final ENodeModuleEventType eventType;
    private Object[] additionalObjects;

    public ENodeModuleEvent(ENodeModuleEventType eventType, Object source) {
        this(eventType, source, new Object[0]);
    }

    public ENodeModuleEvent(ENodeModuleEventType eventType, Object source, Object[] additionalObjects) {
        super(source);
        this.eventType = eventType;
        this.additionalObjects = additionalObjects;
    }

    public ENodeModuleEventType getEventType() {
        return eventType;
    }

    /**
     * Lets a module forward an event under its own name.
     */
    public void setSource(Object source) {
        this.source = source;
    }

    public Object[] getAdditionalObjects() {
        return additionalObjects;
    }

    public void setAdditionalObjects(Object[] additionalObjects) {
        this.additionalObjects = additionalObjects;
    }
}
