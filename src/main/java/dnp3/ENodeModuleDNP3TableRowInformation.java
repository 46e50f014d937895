/*
 * Holds the settings of one DNP3 table row (tag, description, object, data type, address, count,
 * variations, class, command type, select time, scale factor, invert type and deadband) and keeps
 * them in step with an optional associated data point. Rows move between a Swing
 * DefaultTableModel, by a fixed column order, and XML attributes. While a point is associated, the
 * tag, description, range, object and data type setters push changes into it. A property-change
 * listener on the point refreshes the row and forwards some events to this row's own listeners.
 * The isClient flag is fixed at construction and decides which fields are required, which defaults
 * apply and how object or data type changes against a mapped point are allowed.
 */
package dnp3;

import enode.common.datapoint.AENodeDataPoint;
import enode.common.datapoint.ENodeDataPoint;
import enode.common.datapoint.ENodeDataPointDataType;
import enode.common.datapoint.ENodeDataPointExchangeType;
import enode.common.datapoint.ENodeDataPointReference;
import enode.common.generic.XMLHelper;
import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.function.Supplier;

import javax.swing.table.DefaultTableModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class is used to store a row of the table. It also keeps up to date with
 * a GUI table that displays this information and allows the user to change it.
 *
 */
public class ENodeModuleDNP3TableRowInformation {

    public String tagName;
    public String description;
    /**
     * Count of values. setRange keeps it null or in 1..65000 and maps any other number to 0, which
     * the completeness methods then treat as missing.
     */
    public Integer range;
    public String StaticVariation;
    public String EventVariation;
    public ENodeModuleDNP3Class AssignClass;
    public ENodeModuleDNP3CmdType CmdType;
    public Integer SelectMS;
    /**
     * Primitive float, so 0 stands for "never set"; refreshPointInformation replaces 0 with 1, and
     * setScaleFactor clamps any value into 1e-20..1e20.
     */
    public float ScaleFactor;
    public String Deadband;
    public ENodeModuleDNP3InvertType InvertType;

    /**
     * <p>
     * The point to be communicated.
     * </p>
     */
    public ENodeModuleDNP3Object object;

    /**
     * <p>
     * The data point type to be communicated.
     * </p>
     */
    public ENodeModuleDNP3DataType DNP3DataType;

    /**
     * Changed only through setAssociatedPoint, so that the listener is always registered on
     * exactly the point held here. While it is non-null, the tag and description setters store
     * whatever the point reports back.
     */
    private AENodeDataPoint associatedPoint;

    /**
     * Kept by setAddress in 0..65535, or null when unset or invalid.
     */
    public Integer address;

    /**
     * Chosen at construction and never changed; true selects the client rules for completeness,
     * defaults, XML data type and object changes on mapped points.
     */
    public final boolean isClient;

    /**
     * Prints the message prefixed with the caller's file, line and method. On common JVMs stack
     * element 0 is getStackTrace and element 1 is this method, so element 2 is the caller; a
     * shorter trace prints a notice instead.
     */
    public static void printDebugMessage(final String msg) {

        final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();

        if (stackTraceElements.length > 2) {
            final String methodName = stackTraceElements[2].getMethodName();
            final int lineNumber = stackTraceElements[2].getLineNumber();
            final String fileName = stackTraceElements[2].getFileName();
            System.out.println("[" + fileName + ':' + lineNumber + ' ' + methodName + "] " + msg);
        } else {
            System.out.println("Stack too deep, skipping debug message.");
        }
    }

    /**
     * Leaves every field at null or 0; updateFromRow uses such a row as a scratch holder before
     * copying into the real one.
     */
    public ENodeModuleDNP3TableRowInformation(final boolean isClient) {
        this.isClient = isClient;
    }

    /**
     * Associates the given reference at once, which also picks the object and fills defaults from
     * the referenced point.
     */
    public ENodeModuleDNP3TableRowInformation(final boolean isClient, final ENodeDataPointReference reference) {
        this.isClient = isClient;
        setReference(reference);
    }

    /**
     * Associates the reference first, so the listener is attached and defaults are filled, then
     * picks the first object, in declaration order, whose exchange type equals that of the point
     * behind the reference. If none matches, object keeps its previous value, and a server row
     * then needs that value to be non-null, because isWrite is called on it.
     */
    public void setReference(final ENodeDataPointReference reference) {
        setAssociatedPoint(reference);
        final ENodeDataPoint realPoint = reference.getReference();

        for (final ENodeModuleDNP3Object object : ENodeModuleDNP3Object.values()) {
            if (object.getENodeDataPointExchangeType() == realPoint.getExchangeType()) {
                this.object = object;
                break;
            }
        }

        // Server rows start writable objects in select-before-operate mode and readable objects
        // with no inversion; client rows keep what the refresh chose.
        if (!isClient) {
            if (this.object.isWrite()) {
                setCmdType(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
            }
            if (this.object.isRead()) {
                setInvertType(ENodeModuleDNP3InvertType.NO_INVERT);
            }
        }
    }

    /**
     * Detaches the listener from any previous point and clears the tag, then attaches the new
     * point and refreshes all fields from it. Passing null only detaches. A reference point is
     * also given the module's acceptable data points as its mapping requirement before the
     * listener is added.
     */
    public void setAssociatedPoint(final AENodeDataPoint dataPoint) {
        if (associatedPoint != null) {
            associatedPoint.removePropertyChangeListener(associatedPointPropertyChangeListener);
            // Cleared before setTagName runs, so the empty tag goes into this row's field and is
            // not written into the point being released.
            associatedPoint = null; //clear the data
            setTagName("");
        }

        if (dataPoint != null) {
            associatedPoint = dataPoint;
            if (associatedPoint.isReference()) {
                associatedPoint.asReference().setMappingAcceptanceRequirement(ENodeModuleDNP3.getAcceptableDataPoints());
            }
            dataPoint.addPropertyChangeListener(associatedPointPropertyChangeListener);
            refreshPointInformation();
        }
    }

    /**
     * OpenConfig events only refresh the row, refresh_OpenConfig is only forwarded, and pointType
     * is ignored. Every other property both refreshes and is forwarded unchanged, so listeners of
     * this row see the point as the event source. PropertyChangeSupport drops a forwarded event
     * whose old and new values are equal and non-null.
     */
    private final PropertyChangeListener associatedPointPropertyChangeListener = pce -> {
        switch (pce.getPropertyName()) {
            case "pointType_OpenConfig":
            case "tagName_OpenConfig":
            case "description_OpenConfig":
            case "mappedList_OpenConfig":
                refreshPointInformation();
                break;
            case "refresh_OpenConfig":
                this.propertyChangeSupport.firePropertyChange(pce);
                break;
            case "pointType":
                break;
            default:
                refreshPointInformation();
                this.propertyChangeSupport.firePropertyChange(pce);
                break;
        }
    };

    /**
     * Copies tag and description from the point, swaps an object the point cannot carry for the
     * first compatible one, and fills every unset field with a default. Fields that already hold a
     * value are kept, so repeated refreshes never overwrite user choices other than tag,
     * description and an incompatible object.
     */
    private void refreshPointInformation() {
        //requires an associated data point; missing values are filled with defaults
        if (associatedPoint != null) {
            setTagName(associatedPoint.getTagName());
            setDescription(associatedPoint.getDescription());

            // getObjectList must return at least one entry here, since get(0) throws on an empty
            // list.
            if ((object != null) && (!object.isCompatiblePoint(associatedPoint))) {
                object = ENodeModuleDNP3Object.getObjectList(associatedPoint).get(0);
            }
            // The variation defaults are those of the object, or the binary input ones while no
            // object is chosen yet.
            if (getStaticVariation() == null) {
                if (object != null) {
                    // The empty string makes setStaticVariation choose the default variation of
                    // the current object.
                    setStaticVariation("");
                } else {
                    StaticVariation = ENodeModuleDNP3StaticVariationBInput.BINARY_INPUT_WITH_FLAGS.toString();
                }
            }
            if (getEventVariation() == null) {
                if (object != null) {
                    setEventVariation("");
                } else {
                    EventVariation = ENodeModuleDNP3EventVariationBInput.BINARYINPUTEVENT_WITHOUT_TIME.toString();
                }
            }
            // Class, command type and invert type each take the first entry of the list that the
            // point allows, so those lists must not be empty.
            if (getAssignClass() == null) {
                AssignClass = ENodeModuleDNP3Class.getClassList(associatedPoint).get(0);
            }
            if (getCmdType() == null) {
                CmdType = ENodeModuleDNP3CmdType.getCmdTypeList(associatedPoint).get(0);
            }
            if (getInvertType() == null) {
                InvertType = ENodeModuleDNP3InvertType.getInvertTypeList(associatedPoint).get(0);
            }
            // Goes through setRange, so a point range outside 1..65000 is stored as 0.
            if (range == null) {
                setRange(associatedPoint.getRange());
            }
            if (SelectMS == null) {
                SelectMS = Integer.valueOf(1000);
            }
            // A float field cannot be null, so 0 marks it as unset; for example a fresh row gets
            // 1.0 here.
            if (ScaleFactor == (float) 0) {
                ScaleFactor = (float) 1;
            }
            if (Deadband == null) {
                Deadband = "0";
            }

            if (address == null) {
                address = Integer.valueOf(0);
            }
            // The data type is first derived from the point's data type by its string form. If
            // that type does not suit the point, the first compatible DNP3 type is used instead,
            // or null when the point allows none.
            if (DNP3DataType == null) {
                if (associatedPoint.getDataType() != null) {
                    setDNP3DataType(ENodeModuleDNP3DataType.toValue(String.valueOf(associatedPoint.getDataType())));
                }
                if ((getDNP3DataType() != null) && (!getDNP3DataType().isCompatibleDataTypePoint(associatedPoint))) {
                    final ArrayList<ENodeModuleDNP3DataType> DataTypeList = ENodeModuleDNP3DataType.getDataTypeList(associatedPoint);
                    DNP3DataType = DataTypeList.isEmpty() ? null : DataTypeList.get(0);
                }
            }
        }
    }

    /**
     * Only client rows poll; an unset object counts as needing a poll time, so the field is shown
     * before an object is chosen.
     */
    public boolean getRequiresPollTime() {
        return isClient && (object == null || object.isRead());
    }

    /**
     * Client rows require the data type but not the variations or invert type, and server rows
     * require the reverse. ScaleFactor is boxed into a Float whose text, such as "1.0", is never
     * empty, so it never makes a row incomplete.
     */
    public boolean isComplete() {
        if (isClient) {
            return isComplete(tagName)
                    && isComplete(description)
                    && isComplete(object)
                    && isComplete(range)
                    && isComplete(AssignClass)
                    && isComplete(CmdType)
                    && isComplete(SelectMS)
                    && isComplete(ScaleFactor)
                    && isComplete(Deadband)
                    && isComplete(address)
                    && isComplete(DNP3DataType);
        } else {

            return isComplete(tagName)
                    && isComplete(description)
                    && isComplete(object)
                    && isComplete(range)
                    && isComplete(AssignClass)
                    && isComplete(StaticVariation)
                    && isComplete(EventVariation)
                    && isComplete(CmdType)
                    && isComplete(SelectMS)
                    && isComplete(ScaleFactor)
                    && isComplete(Deadband)
                    && isComplete(address)
                    && isComplete(InvertType);
        }
    }

    /**
     * True exactly when getInsufficientlyCompleteValuesString finds nothing missing; note that
     * that method may also clear a zero range.
     */
    public boolean isSufficientlyComplete() {
        return getInsufficientlyCompleteValuesString().isEmpty();
    }

    /**
     * A value whose text is empty counts as missing, so an empty tag or a Deadband of "" fails
     * just as null does.
     */
    private boolean isComplete(final Object o) {
        return (o != null) && (!o.toString().isEmpty());
    }

    /**
     * Needs a non-null object; it reports whether the object's exchange type carries data.
     */
    public boolean isData() {
        return this.object.getENodeDataPointExchangeType().isData();
    }

    /**
     * Appends the label and a newline only when the value fails isComplete, building a list with
     * one missing field per line.
     */
    private void buildIncompleteString(final StringBuilder sb, final String message, final Object toTest) {
        if (!isComplete(toTest)) {
            sb.append(message);
            sb.append('\n');
        }
    }

    /**
     * Returns the labels of all missing fields, one per line, in display order. It also has a side
     * effect on range: a count that is null, 0, below 1 or above 65000 is set to null and reported
     * as "Count", so for example a range of 70000 is cleared and listed.
     */
    public String getIncompleteValuesString() {
        final StringBuilder newString = new StringBuilder();

        buildIncompleteString(newString, "Tag", tagName);
        buildIncompleteString(newString, "Object", this.object);
        if (isClient) {
            buildIncompleteString(newString, "Data Type", this.DNP3DataType);
        }
        buildIncompleteString(newString, "Value Invert", this.InvertType);
        // range is checked for null first, so the unboxing comparisons after it only run on a
        // non-null value.
        if ((range == null) || ((range != null) && (range == 0)) || (range < 1) || (range > 65000)) {
            range = null;
            buildIncompleteString(newString, "Count", range);
        }
        buildIncompleteString(newString, "Address", address);
        buildIncompleteString(newString, "Static Variation", this.StaticVariation);
        buildIncompleteString(newString, "Event Variation", this.EventVariation);
        buildIncompleteString(newString, "Class", this.AssignClass);
        buildIncompleteString(newString, "Operation Mode", this.CmdType);
        buildIncompleteString(newString, "SelectMS", this.SelectMS);
        buildIncompleteString(newString, "ScaleFactor", this.ScaleFactor);
        buildIncompleteString(newString, "Deadband", this.Deadband);

        return newString.toString();
    }

    /**
     * The looser check behind isSufficientlyComplete: tag and description are required only on
     * client rows, and the data type only on client rows. A count of 0, which setRange stores for
     * invalid input, is first turned into null so it is listed as a missing "Count".
     */
    public String getInsufficientlyCompleteValuesString() {
        final StringBuilder newString = new StringBuilder();

        if (isClient) {
            buildIncompleteString(newString, "Tag", tagName);
            buildIncompleteString(newString, "Description", description);
        }
        buildIncompleteString(newString, "Object", object);
        if (isClient) {
            buildIncompleteString(newString, "Data Type", this.DNP3DataType);
        }
        buildIncompleteString(newString, "Value Invert", InvertType);
        if ((range != null) && (range == 0)) {
            range = null;
        }
        buildIncompleteString(newString, "Address", address);
        buildIncompleteString(newString, "Count", range);
        buildIncompleteString(newString, "Static Variation", this.StaticVariation);
        buildIncompleteString(newString, "Event Variation", this.EventVariation);
        buildIncompleteString(newString, "Class", this.AssignClass);
        buildIncompleteString(newString, "Operation Mode", this.CmdType);
        buildIncompleteString(newString, "SelectMS", this.SelectMS);
        buildIncompleteString(newString, "ScaleFactor", this.ScaleFactor);
        buildIncompleteString(newString, "Deadband", this.Deadband);

        return newString.toString();
    }

    /**
     * Builds a new point for a row that has none, from the object's exchange type, the DNP3 data
     * type's point data type, the tag, the range and the object's ordinal. It then associates the
     * new point, which also refreshes defaults from it. Both object and data type must be set, and
     * a row that already has a point throws instead.
     */
    public ENodeDataPoint generateAssociatedPoint(final IENodeModule ownerModule) {
        if (associatedPoint == null) {
            final ENodeDataPointExchangeType exchangeType = getObject().getENodeDataPointExchangeType();
            final ENodeDataPointDataType dataType = getDNP3DataType().getENodeDataPointDataType();

            final ENodeDataPoint newDataPoint = new ENodeDataPoint(ownerModule, getTagName(),
                    exchangeType, dataType, getRange(), getObject().ordinal());
            newDataPoint.setDescription(getDescription());
            setAssociatedPoint(newDataPoint);
            return newDataPoint;
        } else {
            throw new RuntimeException("Illegal operation");
        }
    }

    public AENodeDataPoint getAssociatedPoint() {
        return associatedPoint;

    }

    /**
     * The scratch row shares isClient so that the cells are parsed with the same rules; only after
     * a full parse are values copied, through updateFrom.
     */
    public void updateFromRow(final DefaultTableModel tableModel, final int row, final Supplier<Boolean> removeMappingOnObjectChange) {
        //use a dummy holder to prevent this from getting into an inconsistent state.
        final ENodeModuleDNP3TableRowInformation dummy = new ENodeModuleDNP3TableRowInformation(isClient);
        dummy.fromDefaultRow(tableModel, row);
        updateFrom(dummy, removeMappingOnObjectChange);
    }

    /**
     * Copies the plain fields through their setters, which also push tag, description and range
     * into the point, and then decides separately whether the object and the data type may change.
     * The object is set after the command type was copied, so an object change that switches the
     * point type overwrites that command type again through setObject.
     */
    public void updateFrom(final ENodeModuleDNP3TableRowInformation dummy, final Supplier<Boolean> removeMappingOnObjectChange) {

        setTagName(dummy.getTagName());
        setDescription(dummy.getDescription());
        setStaticVariation(dummy.getStaticVariation());
        setEventVariation(dummy.getEventVariation());
        setAssignClass(dummy.getAssignClass());
        setAddress(dummy.getAddress());
        setRange(dummy.getRange());
        setCmdType(dummy.getCmdType());
        setSelectMS(dummy.getSelectMS());
        setScaleFactor(dummy.getScaleFactor());
        setInvertType(dummy.getInvertType());
        setDeadband(dummy.getDeadband());

        // With no point, any object change is allowed. An empty object in the source keeps the
        // current one, and an object producing the same point type is always allowed. On a mapped
        // client point whose exchange type would change, the supplier decides; for example a
        // change from an input to an output object applies only if the supplier returns true.
        boolean changeObject = true;
        if (associatedPoint == null) {
            changeObject = true;
        } else if (dummy.getObject() == null) {
            changeObject = false;
        } else if (this.getObject().producesSameDataPointType(dummy.getObject())) {
            changeObject = true;
        } else if (associatedPoint.isMapped()) {
            if (isClient) {
                if (this.getObject().getENodeDataPointExchangeType() != dummy.getObject().getENodeDataPointExchangeType()) {
                    if (removeMappingOnObjectChange.get()) {
                        changeObject = true;
                    } else {
                        changeObject = false;
                    }
                } else {
                    changeObject = true;
                }
            } else {
                changeObject = true;
            }
        } else {
            changeObject = true;
        }
        if (changeObject) {
            setObject(dummy.getObject());
        }

        // Same pattern as for the object, except that on a mapped client point any data type
        // change of a different point type asks the supplier, so one call can query the supplier
        // twice.
        boolean changeDataType = true;
        if (associatedPoint == null) {
            changeDataType = true;
        } else if (dummy.getDNP3DataType() == null) {
            changeDataType = false;
        } else if (this.getDNP3DataType().producesSameDataTypePointType(dummy.getDNP3DataType())) {
            changeDataType = true;
        } else if (associatedPoint.isMapped()) {
            if (isClient) {
                if (removeMappingOnObjectChange.get()) {
                    changeDataType = true;
                } else {
                    changeDataType = false;
                }
            } else {
                changeDataType = true;
            }
        } else {
            changeDataType = true;
        }
        if (changeDataType) {
            setDNP3DataType(dummy.getDNP3DataType());
        }
        //** set value to the data point in the tree
        if ((associatedPoint != null) && (associatedPoint.isRealPoint())) {
            associatedPoint.asRealPoint().setTagName(this.tagName);
            associatedPoint.asRealPoint().setDescription(this.description);
            associatedPoint.asRealPoint().setRange(this.range);
            associatedPoint.asRealPoint().setFunctionType(this.getObject().ordinal());
        }
    }

    //this method is used to prevent an updateFrom from making the rowInfo into an inconsistent state.
    public boolean canUpdateFrom(final ENodeModuleDNP3TableRowInformation dummy, final Supplier<Boolean> removeMappingOnFunctionChange) {
        boolean canUpdateFrom = false;

        boolean changeObject = true;
        if (associatedPoint == null) {
            changeObject = true;
        } else if (dummy.getObject() == null) {
            changeObject = false;
        } else if (this.getObject().producesSameDataPointType(dummy.getObject())) {
            changeObject = true;
        } else if (associatedPoint.isMapped()) {
            if (isClient) {
                if (this.getObject().getENodeDataPointExchangeType() != dummy.getObject().getENodeDataPointExchangeType()) {
                    if (removeMappingOnFunctionChange.get()) {
                        changeObject = false;
                    } else {
                        changeObject = false;
                    }
                } else {
                    changeObject = true;
                }
            } else {
                changeObject = true;
            }
        } else {
            changeObject = true;
        }

        boolean changeDataType = true;
        if (associatedPoint == null) {
            changeDataType = true;
        } else if (dummy.getDNP3DataType() == null) {
            changeDataType = false;
        } else if (this.getDNP3DataType().producesSameDataTypePointType(dummy.getDNP3DataType())) {
            changeDataType = true;
        } else if (associatedPoint.isMapped()) {
            if (isClient) {
                if (removeMappingOnFunctionChange.get()) {
                    changeDataType = false;
                } else {
                    changeDataType = false;
                }
            } else {
                changeDataType = true;
            }
        } else {
            changeDataType = true;
        }

        // Returns true only when both the object and the data type could be taken from the source
        // row.
        canUpdateFrom = changeDataType && changeObject;
        return canUpdateFrom;
    }

    /**
     * Reads cells in this column order: tag, description, object, data type, address, count,
     * static variation, event variation, class, command type, select time, scale factor, invert
     * type and deadband, the same order that intoDefaultRow writes. Tag, description, address,
     * count, select time, scale factor and deadband cells must hold Strings, and the object, data
     * type, class, command type and invert cells must hold the enum values, or the casts throw.
     */
    public void fromDefaultRow(final DefaultTableModel tableModel, final int row) {
        int column = 0;

        ENodeModuleDNP3Object dnp3Object = null;
        setTagName((String) tableModel.getValueAt(row, column++));
        setDescription((String) tableModel.getValueAt(row, column++));
        dnp3Object = (ENodeModuleDNP3Object) tableModel.getValueAt(row, column++);
        // On a scratch row there is no point, so setObject just stores the value, and it must run
        // before the variations, which depend on the object.
        setObject(dnp3Object);
        setDNP3DataType((ENodeModuleDNP3DataType) tableModel.getValueAt(row, column++));
        setAddress((String) tableModel.getValueAt(row, column++));
        setRange((String) tableModel.getValueAt(row, column++));

        //the variation columns hold either a display string or the enum value, depending on the object type
        switch (dnp3Object) {
            // Every branch must advance column by exactly two, so that the class column lines up.
            // The object cell must be non-null, because switching on a null enum throws
            // NullPointerException. A cell that cannot be converted, an empty one included, falls
            // back to the default variation named in the debug message.
            case BINARY_INPUT:
                // The column increment sits in the getValueAt argument, which is evaluated before
                // the call, the cast and valueOfString. Column therefore advances by one whether
                // the cell converts or throws, which keeps later columns aligned even on the
                // fallback path.
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_BInput(ENodeModuleDNP3StaticVariationBInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_BInput((ENodeModuleDNP3StaticVariationBInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Binary_input_with_flags)");
                    setStaticVariation_BInput(ENodeModuleDNP3StaticVariationBInput.BINARY_INPUT_WITH_FLAGS);
                }

                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setEventVariation_BInput(ENodeModuleDNP3EventVariationBInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setEventVariation_BInput((ENodeModuleDNP3EventVariationBInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Binaryinputevent_without_time)");
                    setEventVariation_BInput(ENodeModuleDNP3EventVariationBInput.BINARYINPUTEVENT_WITHOUT_TIME);
                }
                break;

            case DOUBLE_INPUT:
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_DoubleBInput(ENodeModuleDNP3StaticVariationDoubleBInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_DoubleBInput((ENodeModuleDNP3StaticVariationDoubleBInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Doublebit_binary_input_with_flags)");
                    setStaticVariation_DoubleBInput(ENodeModuleDNP3StaticVariationDoubleBInput.DOUBLEBIT_BINARY_INPUT_WITH_FLAGS);
                }
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setEventVariation_DoubleBInput(ENodeModuleDNP3EventVariationDoubleBInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setEventVariation_DoubleBInput((ENodeModuleDNP3EventVariationDoubleBInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Doublebinaryinputevent_without_time)");
                    setEventVariation_DoubleBInput(ENodeModuleDNP3EventVariationDoubleBInput.DOUBLEBINARYINPUTEVENT_WITHOUT_TIME);
                }
                break;
            case COUNTER_INPUT:
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_CounterInput(ENodeModuleDNP3StaticVariationCInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_CounterInput((ENodeModuleDNP3StaticVariationCInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Counter_32bit_withflag)");
                    setStaticVariation_CounterInput(ENodeModuleDNP3StaticVariationCInput.COUNTER_32BIT_WITHFLAG);
                }
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setEventVariation_CounterInput(ENodeModuleDNP3EventVariationCInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setEventVariation_CounterInput((ENodeModuleDNP3EventVariationCInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Counterevent_32bit_withflag)");
                    setEventVariation_CounterInput(ENodeModuleDNP3EventVariationCInput.COUNTEREVENT_32BIT_WITHFLAG);
                }
                break;
            case ANALOG_INPUT:
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_AnalogInput(ENodeModuleDNP3StaticVariationAInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_AnalogInput((ENodeModuleDNP3StaticVariationAInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Analoginput_32bit_withflag)");
                    setStaticVariation_AnalogInput(ENodeModuleDNP3StaticVariationAInput.ANALOGINPUT_32BIT_WITHFLAG);
                }

                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setEventVariation_AnalogInput(ENodeModuleDNP3EventVariationAInput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setEventVariation_AnalogInput((ENodeModuleDNP3EventVariationAInput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Aie_singleprec_withtime)");
                    setEventVariation_AnalogInput(ENodeModuleDNP3EventVariationAInput.AIE_SINGLEPREC_WITHTIME);

                }
                break;
            case BINARY_OUTPUT:
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_BOutput(ENodeModuleDNP3StaticVariationBOutput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_BOutput((ENodeModuleDNP3StaticVariationBOutput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Binary_output_with_flags)");
                    setStaticVariation_BOutput(ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS);
                }
                // Output objects have no event variation, so the field is marked unsupported and
                // its column is skipped to keep the class column in place.
                EventVariation = "Unsupport";
                column++;
                break;
            case ANALOG_OUTPUT:
                try {
                    if (tableModel.getValueAt(row, column) instanceof String) {
                        setStaticVariation_AnalogOutput(ENodeModuleDNP3StaticVariationAOutput.valueOfString((String) tableModel.getValueAt(row, column++)));
                    } else {
                        setStaticVariation_AnalogOutput((ENodeModuleDNP3StaticVariationAOutput) tableModel.getValueAt(row, column++));
                    }
                } catch (Exception e) {
                    printDebugMessage("Set the default value (Analogoutputstatus_singleprecfloat_withflag)");
                    setStaticVariation_AnalogOutput(ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG);
                }
                EventVariation = "Unsupport";
                column++;
                break;

            // Objects without a variation rule get both variations marked unsupported, and both
            // columns are skipped.
            default:
                printDebugMessage("Unknown object type:" + dnp3Object);

                StaticVariation = "Unsupport";
                column++;

                EventVariation = "Unsupport";
                column++;
                break;
        }

        setAssignClass((ENodeModuleDNP3Class) tableModel.getValueAt(row, column++));
        setCmdType((ENodeModuleDNP3CmdType) tableModel.getValueAt(row, column++));
        setSelectMS((String) tableModel.getValueAt(row, column++));
        setScaleFactor((String) tableModel.getValueAt(row, column++));
        // convertInvertType already stores the adjusted value in the field; setInvertType then
        // stores the same value again.
        setInvertType(convertInvertType(dnp3Object, (ENodeModuleDNP3InvertType) tableModel.getValueAt(row, column++)));
        setDeadband((String) tableModel.getValueAt(row, column++));
    }

    /**
     * Writes cells in the order fromDefaultRow reads them. Numbers, variations, the scale factor
     * and the deadband are written as Strings, null staying null, while object, data type, class,
     * command type and invert type are written as enum values.
     */
    public void intoDefaultRow(final DefaultTableModel tableModel, final int row) {
        int column = 0;
        tableModel.setValueAt(tagName, row, column++);
        tableModel.setValueAt(description, row, column++);
        tableModel.setValueAt(object, row, column++);
        tableModel.setValueAt(DNP3DataType, row, column++);
        tableModel.setValueAt(strvalue(address), row, column++);
        tableModel.setValueAt(strvalue(range), row, column++);
        tableModel.setValueAt(strvalue(StaticVariation), row, column++);
        tableModel.setValueAt(strvalue(EventVariation), row, column++);
        tableModel.setValueAt(AssignClass, row, column++);
        tableModel.setValueAt(CmdType, row, column++);
        tableModel.setValueAt(strvalue(SelectMS), row, column++);
        tableModel.setValueAt(strvalue(ScaleFactor), row, column++);
        tableModel.setValueAt(InvertType, row, column++);
        tableModel.setValueAt(strvalue(Deadband), row, column++);
    }

    /**
     * Writes the same cells, in the same order and form, as intoDefaultRow.
     */
    public void intoDefaultRowForDataType(final DefaultTableModel tableModel, final int row) {
        int column = 0;

        tableModel.setValueAt(tagName, row, column++);
        tableModel.setValueAt(description, row, column++);
        tableModel.setValueAt(object, row, column++);
        tableModel.setValueAt(DNP3DataType, row, column++);
        tableModel.setValueAt(strvalue(address), row, column++);
        tableModel.setValueAt(strvalue(range), row, column++);
        tableModel.setValueAt(strvalue(StaticVariation), row, column++);
        tableModel.setValueAt(strvalue(EventVariation), row, column++);
        tableModel.setValueAt(AssignClass, row, column++);
        tableModel.setValueAt(CmdType, row, column++);
        tableModel.setValueAt(strvalue(SelectMS), row, column++);
        tableModel.setValueAt(strvalue(ScaleFactor), row, column++);
        tableModel.setValueAt(InvertType, row, column++);
        tableModel.setValueAt(strvalue(Deadband), row, column++);
    }

    /**
     * Keeps null as null, so an unset field gives an empty table cell and passes through the
     * setters' empty-input paths.
     */
    private String strvalue(final Object o) {
        if (o == null) {
            return null;
        } else {
            return o.toString();
        }
    }

    /**
     * Writes the word null instead, so toString shows unset fields in its output.
     */
    private String strvalueNullAsWord(final Object o) {
        if (o == null) {
            return "null";
        } else {
            return o.toString();
        }
    }

    public String getTagName() {
        return tagName;
    }

    /**
     * Without a point, stores the value directly. With a point, it tries to rename the real point,
     * discarding any Throwable, then reads the tag back from the point, so the row always shows
     * the point's actual tag; if the point refuses the name, the old tag remains.
     */
    public void setTagName(final String tagName) {
        if (associatedPoint == null) {
            this.tagName = tagName;
        } else {
            try {
                associatedPoint.asRealPoint().setTagName(tagName);
            } catch (final Throwable e) {
            }
            this.tagName = associatedPoint.getTagName();
        }
    }

    public String getDescription() {
        return description;
    }

    /**
     * Same write-then-read-back scheme as setTagName, applied to the description.
     */
    public void setDescription(final String description) {
        if (associatedPoint == null) {
            this.description = description;
        } else {
            try {
                associatedPoint.asRealPoint().setDescription(description);
            } catch (final Throwable e) {
            }
            this.description = associatedPoint.getDescription();
        }
    }

    public ENodeModuleDNP3Object getObject() {
        return object;
    }

    /**
     * Does nothing when the object is unchanged. Without a point any value, null included, is
     * stored; with a point, null is ignored. Switching a real point to an object of a different
     * point type also changes the point's function type and resets the command type: DATA exchange
     * gets STATUS_ONLY and any other gets DIRECT_OPERATION.
     */
    public void setObject(final ENodeModuleDNP3Object newObject) {
        if (this.object != newObject) {
            if (associatedPoint == null) {
                this.object = newObject;
            } else if (newObject != null) {
                if (!newObject.producesSameDataPointType(this.object) && associatedPoint.isRealPoint()) {
                    associatedPoint.asRealPoint().changePointFunctionType(newObject.getENodeDataPointExchangeType(), newObject.ordinal());//change pointFunction when data point change. 
                    if (newObject.getENodeDataPointExchangeType() == ENodeDataPointExchangeType.DATA) {
                        this.CmdType = ENodeModuleDNP3CmdType.STATUS_ONLY;
                    } else {
                        this.CmdType = ENodeModuleDNP3CmdType.DIRECT_OPERATION;
                    }
                }
                this.object = newObject;
            }
        }
    }

    /**
     * An empty or unknown name becomes null, which clears the object only when no point is
     * associated.
     */
    public void setObject(final String ObjectString) {
        ENodeModuleDNP3Object newObject;

        if ((ObjectString == null) || (ObjectString.isEmpty())) {
            newObject = null;
        } else {
            try {
                newObject = ENodeModuleDNP3Object.toValue(ObjectString);
            } catch (final IllegalArgumentException ex) {
                newObject = null;
            }
        }

        setObject(newObject);
    }

    public ENodeModuleDNP3DataType getDNP3DataType() {

        if (this.DNP3DataType == null) {
            return null;
        } else {
            return this.DNP3DataType;
        }
    }

    /**
     * A row without a data type takes the first value directly, without touching the point; the
     * equality test after that then skips the point update. Later changes follow the setObject
     * pattern: null is ignored while a point exists, and a different point data type is pushed
     * into a real point.
     */
    public void setDNP3DataType(final ENodeModuleDNP3DataType dnp3datatype) {

        if (this.DNP3DataType == null) {
            this.DNP3DataType = dnp3datatype;
        }
        if (this.DNP3DataType != dnp3datatype) {
            if (associatedPoint == null) {
                this.DNP3DataType = dnp3datatype;
            } else if (dnp3datatype != null) {
                if (!dnp3datatype.producesSameDataTypePointType(this.DNP3DataType) && associatedPoint.isRealPoint()) {
                    associatedPoint.asRealPoint().changeDataType(dnp3datatype.getENodeDataPointDataType());
                }
                this.DNP3DataType = dnp3datatype;
            }
        }
    }

    public Integer getAddress() {
        return address;
    }

    /**
     * Accepts 0..65535; anything else, for example 70000 or -1, is stored as null.
     */
    public void setAddress(Integer address) {
        if ((address != null) && ((address < 0) || (address > 65535))) {
            address = null;
        }
        this.address = address;
    }

    /**
     * The field is cleared before parsing, so text that is not a number, such as "12a", leaves the
     * address null.
     */
    public void setAddress(final String addressString) {
        if ((addressString == null) || (addressString.isEmpty())) {
            this.address = null;
        } else {
            this.address = null;
            try {
                setAddress(Integer.valueOf(addressString));
            } catch (final NumberFormatException ex) {
            }
        }
    }

    public String getStaticVariation() {

        return StaticVariation;
    }

    /**
     * Each typed variation setter stores the enum's display text, so StaticVariation is always a
     * String whichever object kind set it; a null argument throws.
     */
    public void setStaticVariation_BInput(final ENodeModuleDNP3StaticVariationBInput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    public void setStaticVariation_DoubleBInput(final ENodeModuleDNP3StaticVariationDoubleBInput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    public void setStaticVariation_CounterInput(final ENodeModuleDNP3StaticVariationCInput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    public void setStaticVariation_AnalogInput(final ENodeModuleDNP3StaticVariationAInput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    public void setStaticVariation_BOutput(final ENodeModuleDNP3StaticVariationBOutput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    public void setStaticVariation_AnalogOutput(final ENodeModuleDNP3StaticVariationAOutput newStaticVariation) {
        this.StaticVariation = newStaticVariation.toString();
    }

    /**
     * An empty or null text selects the default static variation of the current object, which must
     * be non-null because the switch would throw on null. Object kinds without a rule get
     * "Un-supported". Any other text is stored unchecked.
     */
    public void setStaticVariation(final String staticVariationString) {
        String newStaticVariation = null;
        if ((staticVariationString == null) || (staticVariationString.isEmpty())) {
            //default variation for the current object type
            switch (object) {
                case BINARY_INPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationBInput.BINARY_INPUT_WITH_FLAGS.toString();
                    break;
                case DOUBLE_INPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationDoubleBInput.DOUBLEBIT_BINARY_INPUT_WITH_FLAGS.toString();
                    break;
                case COUNTER_INPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationCInput.COUNTER_32BIT_WITHFLAG.toString();
                    break;
                case ANALOG_INPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationAInput.ANALOGINPUT_32BIT_WITHFLAG.toString();
                    break;
                case BINARY_OUTPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationBOutput.BINARY_OUTPUT_WITH_FLAGS.toString();
                    break;
                case ANALOG_OUTPUT:
                    newStaticVariation = ENodeModuleDNP3StaticVariationAOutput.ANALOGOUTPUTSTATUS_SINGLEPRECFLOAT_WITHFLAG.toString();
                    break;
                default:
                    newStaticVariation = "Un-supported";
            }
        } else {
            newStaticVariation = staticVariationString;
        }
        this.StaticVariation = newStaticVariation;
    }

    public String getEventVariation() {
        return EventVariation;
    }

    /**
     * Stores the display text of the input event variation, like the static variation setters.
     */
    public void setEventVariation_BInput(final ENodeModuleDNP3EventVariationBInput newEventVariation) {
        this.EventVariation = newEventVariation.toString();
    }

    public void setEventVariation_DoubleBInput(final ENodeModuleDNP3EventVariationDoubleBInput newEventVariation) {
        this.EventVariation = newEventVariation.toString();
    }

    public void setEventVariation_CounterInput(final ENodeModuleDNP3EventVariationCInput newEventVariation) {
        this.EventVariation = newEventVariation.toString();
    }

    public void setEventVariation_AnalogInput(final ENodeModuleDNP3EventVariationAInput newEventVariation) {
        this.EventVariation = newEventVariation.toString();
    }

    /**
     * Only the four input objects have default event variations; outputs and any other object get
     * "Un-supported" when the text is empty. The object must be non-null on that path.
     */
    public void setEventVariation(final String eventVariationString) {
        final String newEventVariation;
        if ((eventVariationString == null) || (eventVariationString.isEmpty())) {
            switch (object) {
                case BINARY_INPUT:
                    newEventVariation = ENodeModuleDNP3EventVariationBInput.BINARYINPUTEVENT_WITHOUT_TIME.toString();
                    break;
                case DOUBLE_INPUT:
                    newEventVariation = ENodeModuleDNP3EventVariationDoubleBInput.DOUBLEBINARYINPUTEVENT_WITHOUT_TIME.toString();
                    break;
                case COUNTER_INPUT:
                    newEventVariation = ENodeModuleDNP3EventVariationCInput.COUNTEREVENT_32BIT_WITHFLAG.toString();
                    break;
                case ANALOG_INPUT:
                    newEventVariation = ENodeModuleDNP3EventVariationAInput.AIE_SINGLEPREC_WITHTIME.toString();
                    break;
                default:
                    newEventVariation = "Un-supported";
            }
        } else {
            newEventVariation = eventVariationString;
        }
        this.EventVariation = newEventVariation;
    }

    public ENodeModuleDNP3Class getAssignClass() {
        return AssignClass;
    }

    public void setAssignClass(final ENodeModuleDNP3Class newClass) {
        this.AssignClass = newClass;
    }

    /**
     * An empty text selects NO_CLASS_ASSIGNMENT, while an unknown name stores null and so makes
     * the row incomplete.
     */
    public void setAssignClass(final String classString) {
        ENodeModuleDNP3Class newClass;

        if ((classString == null) || (classString.isEmpty())) {
            getAssignClass();
            newClass = ENodeModuleDNP3Class.NO_CLASS_ASSIGNMENT;
        } else {
            try {
                newClass = ENodeModuleDNP3Class.valueOfString(classString);
            } catch (final IllegalArgumentException ex) {
                newClass = null;
            }
        }

        setAssignClass(newClass);
    }

    public Integer getRange() {
        return range;
    }

    /**
     * Values outside 1..65000 are stored as 0 rather than null, for example 70000 becomes 0, and
     * null stays null. With a point, the value is also pushed to the real point, failures are
     * discarded, and the local value is kept even if the point refused it.
     */
    public void setRange(Integer range) {
        if ((range != null) && ((range < 1) || (range > 65000))) {
            range = 0;
        }
        if (associatedPoint == null) {
            this.range = range;
        } else {
            try {
                associatedPoint.asRealPoint().setRange(range);
            } catch (final Throwable e) {
            }
            this.range = range;
        }
    }

    /**
     * Empty text or text that is not a number sets the count to 0, which the completeness methods
     * later report as a missing count.
     */
    public void setRange(final String rangeString) {
        if ((rangeString == null) || (rangeString.isEmpty())) {
            this.range = null;
            setRange(0);
        } else {
            try {
                this.range = null;
                setRange(Integer.valueOf(rangeString));
            } catch (final NumberFormatException ex) {
                setRange(0);
            }
        }
    }

    public ENodeModuleDNP3CmdType getCmdType() {
        return CmdType;
    }

    public void setCmdType(final ENodeModuleDNP3CmdType newCmdType) {
        this.CmdType = newCmdType;
    }

    /**
     * Empty text selects STATUS_ONLY, while an unknown name stores null.
     */
    public void setCmdType(final String cmdTypeString) {
        ENodeModuleDNP3CmdType newCmdType;

        if ((cmdTypeString == null) || (cmdTypeString.isEmpty())) {

            newCmdType = ENodeModuleDNP3CmdType.STATUS_ONLY;
        } else {
            try {
                newCmdType = ENodeModuleDNP3CmdType.valueOfString(cmdTypeString);
            } catch (final IllegalArgumentException ex) {
                newCmdType = null;
            }
        }

        setCmdType(newCmdType);
    }

    public ENodeModuleDNP3InvertType getInvertType() {
        return InvertType;
    }

    public void setInvertType(final ENodeModuleDNP3InvertType newInvertType) {
        this.InvertType = newInvertType;
    }

    /**
     * Empty text selects NO_INVERT, while an unknown name stores null.
     */
    public void setInvertType(final String invertTypeString) {
        ENodeModuleDNP3InvertType newInvertType;

        if ((invertTypeString == null) || (invertTypeString.isEmpty())) {

            newInvertType = ENodeModuleDNP3InvertType.NO_INVERT;
        } else {
            try {
                newInvertType = ENodeModuleDNP3InvertType.valueOfString(invertTypeString);
            } catch (final IllegalArgumentException ex) {
                newInvertType = null;
            }
        }

        setInvertType(newInvertType);
    }

    /**
     * Stores and returns the invert type adjusted to the object: binary inputs turn a sign
     * inversion into a logic inversion, analog inputs turn a logic inversion into a sign
     * inversion, and double inputs, counters and all other objects get NO_INVERT. For example an
     * analog input with INVERT_LOGIC ends with INVERT_SIGN. A null invert type gives NO_INVERT
     * before the object is looked at; otherwise the object must be non-null.
     */
    public ENodeModuleDNP3InvertType convertInvertType(final ENodeModuleDNP3Object dnp3Object, final ENodeModuleDNP3InvertType InvertType) {
        if (InvertType == null) {
            this.InvertType = ENodeModuleDNP3InvertType.NO_INVERT;
            return this.InvertType;
        } else {
            this.InvertType = InvertType;
        }
        //map the invert type onto the one the object type supports
        switch (dnp3Object) {
            case BINARY_INPUT:
                if (InvertType == ENodeModuleDNP3InvertType.INVERT_SIGN) {
                    this.InvertType = ENodeModuleDNP3InvertType.INVERT_LOGIC;
                }
                break;
            case DOUBLE_INPUT:
            case COUNTER_INPUT:
                this.InvertType = ENodeModuleDNP3InvertType.NO_INVERT;
                break;
            case ANALOG_INPUT:
                if (InvertType == ENodeModuleDNP3InvertType.INVERT_LOGIC) {
                    this.InvertType = ENodeModuleDNP3InvertType.INVERT_SIGN;
                }
                break;
            default:
                this.InvertType = ENodeModuleDNP3InvertType.NO_INVERT;
        }
        return this.InvertType;
    }

    public Integer getSelectMS() {
        return SelectMS;
    }

    /**
     * Accepts 0..65000 milliseconds; anything outside, such as 70000, is stored as null.
     */
    public void setSelectMS(Integer SelectMS) {
        if ((SelectMS != null) && ((SelectMS < 0) || (SelectMS > 65000))) {
            SelectMS = null;
        }
        this.SelectMS = SelectMS;
    }

    /**
     * The field is cleared before parsing, so empty or non-numeric text leaves the select time
     * null.
     */
    public void setSelectMS(final String SelectMSString) {
        if ((SelectMSString == null) || (SelectMSString.isEmpty())) {
            this.SelectMS = null;
        } else {
            this.SelectMS = null;
            try {
                setSelectMS(Integer.valueOf(SelectMSString));
            } catch (final NumberFormatException e) {
            }
        }
    }

    public float getScaleFactor() {
        return ScaleFactor;
    }

    /**
     * Clamps into 1e-20..1e20, so 0 and every negative value become 1e-20 and, for example, 1e25
     * becomes 1e20.
     */
    public void setScaleFactor(final float ScaleFactor) {
        final float min = 1e-20f;
        final float max = 1e20f;
        if (ScaleFactor < min) {
            this.ScaleFactor = min;
        } else {
            if (ScaleFactor > max) {
                this.ScaleFactor = max;
            } else {
                this.ScaleFactor = ScaleFactor;
            }
        }
    }

    /**
     * Empty text gives 1. Text is parsed by Float.valueOf, so "1e3" gives 1000, and text that does
     * not parse is logged and also gives 1.
     */
    public void setScaleFactor(final String ScaleFactorString) {
        if ((ScaleFactorString == null) || (ScaleFactorString.isEmpty())) {
            this.ScaleFactor = 1f;
        } else {
            try {
                setScaleFactor(Float.valueOf(ScaleFactorString));
            } catch (final NumberFormatException ex) {
                printDebugMessage("Error: " + ex);
                printDebugMessage("Set the default value (1f)");
                this.ScaleFactor = 1f;
            }
        }
    }

    public String getDeadband() {
        return Deadband;
    }

    /**
     * Empty text is stored as null so that both completeness checks report the deadband as
     * missing.
     */
    public void setDeadband(String Deadband) {
        if ((Deadband == null) || (Deadband.isEmpty())) {
            Deadband = null;
        }
        this.Deadband = Deadband;
    }

    /**
     * Shows only tag, object and count, with unset ones written as null.
     */
    @Override
    public String toString() {
        return String.format("{tag=\"%s\" object=\"%s\" range=\"%s\"}",
                strvalueNullAsWord(tagName),
                strvalueNullAsWord(object),
                strvalueNullAsWord(range)
        );
    }

    /**
     * Writes each field as an attribute; the data type is written only for client rows and by enum
     * name. Class, command type and invert type are written by name() and must therefore be
     * non-null. A DataPoint child is always appended and stays empty without a point, which is how
     * loadFromXMLElement tells whether a point was saved.
     */
    public Element saveToXMLElement(final Document document, final Element element, final IENodeModuleConfigurer eNodeModuleConfigurer) {

        element.setAttribute("tagName", tagName);
        element.setAttribute("description", description);
        element.setAttribute("object", strvalue(object));
        if (isClient) {
            element.setAttribute("dnp3datatype", DNP3DataType == null ? null : DNP3DataType.name());
        }
        element.setAttribute("address", strvalue(address));
        element.setAttribute("range", strvalue(range));
        element.setAttribute("static_variation", strvalue(StaticVariation));
        element.setAttribute("event_variation", strvalue(EventVariation));
        element.setAttribute("class", strvalue(AssignClass.name()));
        element.setAttribute("cmdtype", strvalue(CmdType.name()));
        element.setAttribute("selectms", strvalue(SelectMS));
        element.setAttribute("ScaleFactor", strvalue(ScaleFactor));
        element.setAttribute("invertType", strvalue(InvertType.name()));
        element.setAttribute("Deadband", strvalue(Deadband));

        final Element eDataPoint = (Element) element.appendChild(document.createElement("DataPoint"));
        if (associatedPoint != null) {
            eNodeModuleConfigurer.saveDataPoint(associatedPoint, document, eDataPoint);
        }

        return element;
    }

    /**
     * Attributes are applied in an order that matters: the object comes before the variations,
     * whose empty-text defaults depend on it. A missing attribute reads as an empty string under
     * DOM rules and so takes each setter's empty-input default.
     */
    public void loadFromXMLElement(final Element element, final IENodeModuleConfigurer eNodeModuleConfigurer, final IENodeModule ownerModule) {
        tagName = element.getAttribute("tagName");
        description = element.getAttribute("description");
        setObject(element.getAttribute("object").isEmpty() ? null : ENodeModuleDNP3Object.toValue(element.getAttribute("object")));
        if (isClient) {
            // Read with valueOf, matching the name() used when saving; a name that is not a
            // constant throws.
            setDNP3DataType(element.getAttribute("dnp3datatype").isEmpty() ? null : ENodeModuleDNP3DataType.valueOf(element.getAttribute("dnp3datatype")));
        }
        setAddress(element.getAttribute("address"));
        setRange(element.getAttribute("range"));
        setStaticVariation(element.getAttribute("static_variation"));
        setEventVariation(element.getAttribute("event_variation"));
        setAssignClass(element.getAttribute("class"));
        setCmdType(element.getAttribute("cmdtype"));
        setSelectMS(element.getAttribute("selectms"));
        setScaleFactor(element.getAttribute("ScaleFactor"));
        setInvertType(element.getAttribute("invertType"));
        setDeadband(element.getAttribute("Deadband"));

        final Element eDataPoint
                = XMLHelper.getChildByTagName(element, "DataPoint");
        // A point is loaded only when the DataPoint element has attributes or children, that is,
        // when one was saved.
        if (eDataPoint.hasAttributes() || eDataPoint.hasChildNodes()) {
            setAssociatedPoint(eNodeModuleConfigurer.loadDataPointSkeleton(eDataPoint, ownerModule));
        }
        // Associating the point refreshes tag and description from it, so the saved values are
        // restored into the fields here without being written back into the point.
        tagName = element.getAttribute("tagName");
        description = element.getAttribute("description");
        // Server write objects stored with direct operation are switched to select-before-operate
        // and client write objects the other way round, so loaded rows match the defaults each
        // side uses; object and command type must be non-null here.
        if (!isClient && object.isWrite() && CmdType.equals(ENodeModuleDNP3CmdType.DIRECT_OPERATION)) {
            setCmdType(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO);
        }
        if (isClient && object.isWrite() && CmdType.equals(ENodeModuleDNP3CmdType.DIRECT_OPERATION_SBO)) {
            setCmdType(ENodeModuleDNP3CmdType.DIRECT_OPERATION);
        }
    }

    //<editor-fold defaultstate="collapsed" desc="PropertyChange stuff">
    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        // Listeners added here receive the events this row forwards from its associated point.
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Declared after the point listener, which only reads this field when an event arrives, after
     * construction; events are sent with this row as the support's source.
     */
    protected transient final PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    //</editor-fold>
}
