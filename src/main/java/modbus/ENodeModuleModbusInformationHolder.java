/*
 * Holds one Modbus slave's server settings and point rows behind a Swing panel, and gives it one
 * title for both its tab and its tree node. Subclasses build the view and receive the valid frame
 * formats and aggregate commands through the two abstract inform methods. User changes go out
 * through fireModbusEvent to the listeners added here. The getters return the live objects, so
 * callers edit this holder's own state.
 */
package modbus;

import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.interfac.IENodeModule;
import enode.common.tabtree.IENodeTabbedTreeNodeUserObject;

import java.util.ArrayList;
import java.util.ResourceBundle;

import modbus.resources.ABundleLocator;

/**
 * Abstract Swing panel holding one Modbus slave's settings and its point rows. It tells its
 * listeners of the user's changes and requests as CUSTOM_MODULE_EVENTs whose first additional
 * object is the ENodeModuleModbusEventType.
 */
public abstract class ENodeModuleModbusInformationHolder extends javax.swing.JPanel implements IENodeTabbedTreeNodeUserObject {

    protected final ResourceBundle bundleModbus = ABundleLocator.getResourceBundle();
    /**
     * The description starts empty, so the title uses the bundle's base text until a description
     * is set.
     */
    protected final ENodeModuleModbusServerInformation serverInformation = new ENodeModuleModbusServerInformation("");
    /**
     * getTableRows returns this list itself, so rows added or removed through it change the
     * holder.
     */
    protected final ArrayList<ENodeModuleModbusTableRowInformation> pointList = new ArrayList<>();
    protected final ENodeModuleEventHandler eNodeModuleEventHandler = new ENodeModuleEventHandler();
    public final IENodeModule ownerModule;

    public ENodeModuleModbusInformationHolder(IENodeModule ownerModule) {
        this.ownerModule = ownerModule;
    }

    public ENodeModuleModbusServerInformation getServerInformation() {
        return serverInformation;
    }

    public ArrayList<ENodeModuleModbusTableRowInformation> getTableRows() {
        return pointList;
    }

    @Override
    public String getTabTitle() {
        String newTitle = serverInformation.getDescription();
        // Example: an empty description with slave address 5 gives the TabTitleBase text followed
        // by " [5]".
        if (newTitle.isEmpty()) {
            newTitle = bundleModbus.getString("TabTitleBase");
        }
        return newTitle + " [" + serverInformation.getSlaveAddress() + "]";
    }

    @Override
    public String getTreeTitle() {
        // The tree node and the tab always show the same text.
        return getTabTitle();
    }

    public abstract void informFrameFormats(ArrayList<ENodeModuleModbusFrameFormat> validFrameFormats, ENodeModuleModbusFrameFormat frameFormat);

    public abstract void informAggregateCmd(ArrayList<ENodeModuleModbusAggregateCmd> validAggregateCmd, ENodeModuleModbusAggregateCmd aggregateCmd);

    /**
     * @param value the new value or the rows the event is about; null when there is none
     */
    protected void fireModbusEvent(ENodeModuleModbusEventType eventType, Object value) {
        // The source is this panel. The array always has two slots, event type then value, even
        // when the value is null.
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.CUSTOM_MODULE_EVENT, this, new Object[]{eventType, value}));
    }

    public void addENodeModuleEventListener(ENodeModuleEventListener e) {
        eNodeModuleEventHandler.addENodeModuleEventListener(e);
    }
}
