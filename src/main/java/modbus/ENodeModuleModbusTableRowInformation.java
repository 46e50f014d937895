package modbus;

import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointExchangeType;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * One row of a slave's point table. The row owns a real point, which keeps the tag, description,
 * count and data point type; the row keeps the register address, the Modbus data type and the
 * swap.
 */
public class ENodeModuleModbusTableRowInformation {

    private final ENodeDataPoint dataPoint;
    private int address;
    private ENodeModuleModbusDataType dataType;
    private ENodeModuleModbusDataSwap dataSwap;

    /**
     * A new row at address 0, with a new real point of one value of the first data type.
     */
    public ENodeModuleModbusTableRowInformation(IENodeModule ownerModule) {
        this(new ENodeDataPoint(ownerModule, "", ENodeDataPointExchangeType.DATA, null, 1, 0));
        setDataType(ENodeModuleModbusDataType.getDataTypeList(null).get(0));
    }

    private ENodeModuleModbusTableRowInformation(ENodeDataPoint dataPoint) {
        this.dataPoint = dataPoint;
    }

    public ENodeDataPoint getDataPoint() {
        return dataPoint;
    }

    public int getAddress() {
        return address;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public ENodeModuleModbusDataType getDataType() {
        return dataType;
    }

    /**
     * Also changes the point's data type, and takes the type's default swap.
     */
    public void setDataType(ENodeModuleModbusDataType dataType) {
        this.dataType = dataType;
        this.dataSwap = (ENodeModuleModbusDataSwap) dataType.getSupportDataSwap().getSelectedItem();
        dataPoint.changeDataType(dataType.getENodeDataPointDataType());
    }

    public ENodeModuleModbusDataSwap getDataSwap() {
        return dataSwap;
    }

    public void setDataSwap(ENodeModuleModbusDataSwap dataSwap) {
        this.dataSwap = dataSwap;
    }

    public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
        element.setAttribute("address", String.valueOf(address));
        element.setAttribute("dataSwap", dataSwap.name());
        eNodeModuleConfigurer.saveDataPoint(dataPoint, document, (Element) element.appendChild(document.createElement("DataPoint")));
        return element;
    }

    /**
     * The point is read through the configurer, which registers it as a real point. The Modbus
     * data type is read back from the point's data type.
     */
    public static ENodeModuleModbusTableRowInformation loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer, IENodeModule ownerModule) {
        ENodeModuleModbusTableRowInformation row = new ENodeModuleModbusTableRowInformation(
                (ENodeDataPoint) eNodeModuleConfigurer.loadDataPointSkeleton(XMLHelper.getChildByTagName(element, "DataPoint"), ownerModule));
        row.address = Integer.parseInt(element.getAttribute("address"));
        row.dataType = ENodeModuleModbusDataType.toValue(String.valueOf(row.dataPoint.getDataType()));
        row.dataSwap = ENodeModuleModbusDataSwap.valueOf(element.getAttribute("dataSwap"));
        return row;
    }
}
