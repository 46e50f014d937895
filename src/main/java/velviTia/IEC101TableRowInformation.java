package velviTia;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One point row of an IED: its information object, the real point it owns and how the point's
 * value is inverted. The tag and the description are the point's own.
 */
public class IEC101TableRowInformation
{
    private final ENodeDataPoint associatedPoint;
    private IEC101DataType dataType;
    private int informationObjectAddress;
    private IECInvertType invertType = IECInvertType.getDefault();

    /**
     * A new row with a new point of the data type.
     */
    public IEC101TableRowInformation(IENodeModule ownerModule, String tag, IEC101DataType dataType, int informationObjectAddress)
    {
        this(new ENodeDataPoint(ownerModule, tag, dataType.getExchangeType(), dataType.getENodeDataPointDataType(), 1, dataType.ordinal()), dataType, informationObjectAddress);
    }

    private IEC101TableRowInformation(ENodeDataPoint associatedPoint, IEC101DataType dataType, int informationObjectAddress)
    {
        this.associatedPoint = associatedPoint;
        this.dataType = dataType;
        this.informationObjectAddress = informationObjectAddress;
    }

    /**
     * Reads back a row that saveToXMLElement wrote. Its point is registered by the configurer.
     */
    public static IEC101TableRowInformation loadFromXMLElement(Element element, IENodeModule ownerModule, IENodeModuleConfigurer configurer)
    {
        ENodeDataPoint point = configurer.loadDataPointSkeleton(XMLHelper.getChildByTagName(element, "Point"), ownerModule).asRealPoint();
        IEC101TableRowInformation row = new IEC101TableRowInformation(point, IEC101DataType.valueOf(element.getAttribute("dataType")), Integer.parseInt(element.getAttribute("informationObjectAddress")));
        row.invertType = IECInvertType.valueOf(element.getAttribute("invertType"));
        return row;
    }

    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer configurer)
    {
        element.setAttribute("dataType", dataType.name());
        element.setAttribute("informationObjectAddress", "" + informationObjectAddress);
        element.setAttribute("invertType", invertType.name());
        Element ePoint = (Element) element.appendChild(document.createElement("Point"));
        configurer.saveDataPoint(associatedPoint, document, ePoint);
        return element;
    }

    public String getTag()
    {
        return associatedPoint.getTagName();
    }

    public void setTag(String tag)
    {
        associatedPoint.setTagName(tag);
    }

    public String getDescription()
    {
        return associatedPoint.getDescription();
    }

    public void setDescription(String description)
    {
        associatedPoint.setDescription(description);
    }

    public IEC101DataType getDataType()
    {
        return dataType;
    }

    /**
     * The point takes the new type, and an invert type that the new type does not offer falls back
     * to the default.
     */
    public void setDataType(IEC101DataType dataType)
    {
        this.dataType = dataType;
        associatedPoint.changeDataType(dataType.getENodeDataPointDataType());
        associatedPoint.changePointFunctionType(dataType.getExchangeType(), dataType.ordinal());
        if (!IECInvertType.getAvailable(this, true).contains(invertType))
        {
            invertType = IECInvertType.getDefault();
        }
    }

    public int getInformationObjectAddress()
    {
        return informationObjectAddress;
    }

    public void setInformationObjectAddress(int informationObjectAddress)
    {
        this.informationObjectAddress = informationObjectAddress;
    }

    public IECInvertType getInvertType()
    {
        return invertType;
    }

    public void setInvertType(IECInvertType invertType)
    {
        this.invertType = invertType;
    }

    public AENodeDataPoint getAssociatedPoint()
    {
        return associatedPoint;
    }

    public boolean isComplete()
    {
        return isCompleteMessage().isEmpty();
    }

    /**
     * @return the names of the missing values, empty when none is missing
     */
    public String isCompleteMessage()
    {
        return getTag().isEmpty() ? "Tag" : "";
    }
}
