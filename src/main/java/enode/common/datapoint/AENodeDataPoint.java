package enode.common.datapoint;

import enode.common.interfac.IENodeModule;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * A data point held by a module: either a real point that the module owns, or a reference to a
 * real point of another module.
 */
public abstract class AENodeDataPoint {

    protected final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private final IENodeModule ownerModule;

    protected AENodeDataPoint(IENodeModule ownerModule) {
        this.ownerModule = ownerModule;
    }

    /**
     * @return the module that holds this point
     */
    public IENodeModule getOwnerModule() {
        return ownerModule;
    }

    public abstract boolean isRealPoint();

    public boolean isReference() {
        return !isRealPoint();
    }

    /**
     * @throws ClassCastException for a reference
     */
    public ENodeDataPoint asRealPoint() {
        return (ENodeDataPoint) this;
    }

    /**
     * @throws ClassCastException for a real point
     */
    public ENodeDataPointReference asReference() {
        return (ENodeDataPointReference) this;
    }

    public abstract String getTagName();

    public abstract String getDescription();

    /**
     * @return the value type, or null when it is not known
     */
    public abstract ENodeDataPointDataType getDataType();

    public abstract Integer getRange();

    /**
     * @return true when a real point is referenced by another module, or when a reference is
     * linked to its real point
     */
    public abstract boolean isMapped();

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
