package enode.common.datapoint;

import enode.common.interfac.IENodeDesignerPlatformInformation;
import enode.common.interfac.IENodeModule;

import java.util.ArrayList;

/**
 * A real point, owned by the module that reads or writes it. Other modules reach it through
 * references. Every change fires a property change named after the field, and the references pass
 * it on to their own listeners.
 */
public class ENodeDataPoint extends AENodeDataPoint {

    private String tagName;
    private String description = "";
    private ENodeDataPointExchangeType exchangeType;
    private ENodeDataPointDataType dataType;
    private Integer range;
    private int functionType;
    private IENodeDataPointIdentifier id;
    private final ArrayList<ENodeDataPointReference> mappedList = new ArrayList<>();

    public ENodeDataPoint(IENodeModule ownerModule, String tagName, ENodeDataPointExchangeType exchangeType, ENodeDataPointDataType dataType, Integer range, int functionType) {
        super(ownerModule);
        this.tagName = tagName;
        this.exchangeType = exchangeType;
        this.dataType = dataType;
        this.range = range;
        this.functionType = functionType;
    }

    @Override
    public boolean isRealPoint() {
        return true;
    }

    @Override
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        String oldTagName = this.tagName;
        this.tagName = tagName;
        propertyChangeSupport.firePropertyChange("tagName", oldTagName, tagName);
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        String oldDescription = this.description;
        this.description = description;
        propertyChangeSupport.firePropertyChange("description", oldDescription, description);
    }

    @Override
    public Integer getRange() {
        return range;
    }

    public void setRange(Integer range) {
        Integer oldRange = this.range;
        this.range = range;
        propertyChangeSupport.firePropertyChange("range", oldRange, range);
    }

    @Override
    public ENodeDataPointDataType getDataType() {
        return dataType;
    }

    public void changeDataType(ENodeDataPointDataType dataType) {
        ENodeDataPointDataType oldDataType = this.dataType;
        this.dataType = dataType;
        propertyChangeSupport.firePropertyChange("dataType", oldDataType, dataType);
    }

    public ENodeDataPointExchangeType getExchangeType() {
        return exchangeType;
    }

    public int getFunctionType() {
        return functionType;
    }

    public void setFunctionType(int functionType) {
        int oldFunctionType = this.functionType;
        this.functionType = functionType;
        propertyChangeSupport.firePropertyChange("pointType", oldFunctionType, functionType);
    }

    public void changePointFunctionType(ENodeDataPointExchangeType exchangeType, int functionType) {
        this.exchangeType = exchangeType;
        setFunctionType(functionType);
    }

    public IENodeDataPointIdentifier getID() {
        return id;
    }

    public void setID(IENodeDataPointIdentifier id) {
        this.id = id;
    }

    /**
     * @return the command port of the module that owns this point
     */
    public int getCommandPort(IENodeDesignerPlatformInformation edpSettings) {
        return edpSettings.getENodeInformationADHApplication(getOwnerModule()).getCommandPort();
    }

    /**
     * @return the live list of references that are linked to this point
     */
    public ArrayList<ENodeDataPointReference> getMappedList() {
        return mappedList;
    }

    @Override
    public boolean isMapped() {
        return !mappedList.isEmpty();
    }

    /**
     * Fires a property change that every holder of this point and of its references reacts to.
     */
    public void firePropertyChange(String propertyName) {
        propertyChangeSupport.firePropertyChange(propertyName, null, this);
    }
}
