package enode.common.datapoint;

import enode.common.interfac.IENodeModule;

import java.beans.PropertyChangeListener;
import java.util.function.Function;

/**
 * A module's reference to a real point of another module. Until it is linked, as after loading a
 * project, it has no real point and reports empty values.
 */
public class ENodeDataPointReference extends AENodeDataPoint {

    private ENodeDataPoint reference;
    private Function<ENodeDataPoint, Boolean> mappingAcceptanceRequirement;

    /**
     * Changes of the real point are passed on to this reference's listeners.
     */
    private final PropertyChangeListener referencePropertyChangeListener = propertyChangeSupport::firePropertyChange;

    public ENodeDataPointReference(IENodeModule ownerModule, ENodeDataPoint reference) {
        super(ownerModule);
        setReference(reference);
    }

    @Override
    public boolean isRealPoint() {
        return false;
    }

    public ENodeDataPoint getReference() {
        return reference;
    }

    /**
     * Links this reference to a real point, or unlinks it with null, and tells the listeners.
     */
    public final void setReference(ENodeDataPoint reference) {
        if (this.reference != null) {
            this.reference.removePropertyChangeListener(referencePropertyChangeListener);
            this.reference.getMappedList().remove(this);
        }
        this.reference = reference;
        if (reference != null) {
            reference.getMappedList().add(this);
            reference.addPropertyChangeListener(referencePropertyChangeListener);
            reference.firePropertyChange("mappedList_OpenConfig");
        }
        propertyChangeSupport.firePropertyChange("mappedList_OpenConfig", null, this);
        propertyChangeSupport.firePropertyChange("refresh_OpenConfig", null, this);
    }

    public Function<ENodeDataPoint, Boolean> getMappingAcceptanceRequirement() {
        return mappingAcceptanceRequirement;
    }

    public void setMappingAcceptanceRequirement(Function<ENodeDataPoint, Boolean> mappingAcceptanceRequirement) {
        this.mappingAcceptanceRequirement = mappingAcceptanceRequirement;
    }

    @Override
    public String getTagName() {
        return (reference == null) ? "" : reference.getTagName();
    }

    @Override
    public String getDescription() {
        return (reference == null) ? "" : reference.getDescription();
    }

    @Override
    public ENodeDataPointDataType getDataType() {
        return (reference == null) ? null : reference.getDataType();
    }

    @Override
    public Integer getRange() {
        return (reference == null) ? null : reference.getRange();
    }

    @Override
    public boolean isMapped() {
        return reference != null;
    }
}
