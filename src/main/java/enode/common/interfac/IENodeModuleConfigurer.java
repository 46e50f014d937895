package enode.common.interfac;

import enode.common.datapoint.AENodeDataPoint;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Saves and loads the data points of the modules for the project file.
 */
public interface IENodeModuleConfigurer {

    /**
     * Writes the point into the given element.
     */
    void saveDataPoint(AENodeDataPoint dataPoint, Document document, Element element);

    /**
     * Reads a point that saveDataPoint wrote. A reference is not linked to its real point until the
     * whole project is read.
     */
    AENodeDataPoint loadDataPointSkeleton(Element element, IENodeModule ownerModule);
}
