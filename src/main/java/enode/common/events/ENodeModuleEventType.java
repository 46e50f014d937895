package enode.common.events;

public enum ENodeModuleEventType {
    /**
     * The tree shape or a node's text, icon or messages changed.
     */
    TREE_UPDATE,
    /**
     * A node was moved under another parent.
     */
    TREE_NODE_PARENT_CHANGED,
    /**
     * A module asks for points to be mapped; the event is an ENodeModuleDataPointAddMappingEvent.
     */
    DATA_POINT_ADD_MAPPING,
    /**
     * Real points were made or removed, or references removed. The additional objects are the
     * list of new real points and the list of removed points. A module sends it when its user
     * changes its points, and the designer keeps its list of real points by it and answers with
     * informDataPointChange. The designer sends it to a module, with the list of new points empty,
     * when the real points that the module's references name are gone; the module then removes
     * those references without telling the designer again.
     */
    DATA_POINT_CHANGE,
    /**
     * A module's own event; the first additional object is the module's event type.
     */
    CUSTOM_MODULE_EVENT;
}
