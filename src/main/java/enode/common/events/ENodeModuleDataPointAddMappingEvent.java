package enode.common.events;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointReference;

import java.util.ArrayList;
import java.util.function.Function;

/**
 * A module asks the designer for mappings. Either it offers one of its points to other modules
 * (push), or it asks for references to the points of other modules that the acceptance function
 * accepts (pull). The designer puts the chosen references on the event before it answers.
 */
public class ENodeModuleDataPointAddMappingEvent extends ENodeModuleEvent {

    private final AENodeDataPoint dataPoint;
    private final Function<ENodeDataPoint, Boolean> acceptableDataPoints;
    private final ArrayList<ENodeDataPointReference> references = new ArrayList<>();

    public ENodeModuleDataPointAddMappingEvent(Object source, AENodeDataPoint dataPoint) {
        super(ENodeModuleEventType.DATA_POINT_ADD_MAPPING, source);
        this.dataPoint = dataPoint;
        this.acceptableDataPoints = null;
    }

    public ENodeModuleDataPointAddMappingEvent(Object source, Function<ENodeDataPoint, Boolean> acceptableDataPoints) {
        super(ENodeModuleEventType.DATA_POINT_ADD_MAPPING, source);
        this.dataPoint = null;
        this.acceptableDataPoints = acceptableDataPoints;
    }

    /**
     * @return the point to map, or null when references are asked for
     */
    public AENodeDataPoint getDataPoint() {
        return dataPoint;
    }

    /**
     * @return the function that accepts the points to reference, or null for a push
     */
    public Function<ENodeDataPoint, Boolean> getAcceptableDataPoints() {
        return acceptableDataPoints;
    }

    /**
     * @return the live list of references that the designer made for this request
     */
    public ArrayList<ENodeDataPointReference> getReferences() {
        return references;
    }
}
