/*
 * Client-side Modbus handler that starts with one tab and creates one panel per server. The
 * constructor calls addNewTab, which builds a panel through getNewInfoHolder, registers it, passes
 * it the current frame-format and aggregate-command choices, then rechecks slave-address and IP
 * warnings. Each new panel gets the lowest unused slave address and the global default response
 * timeout. Its events go through one shared listener to processInformationHolderEvent.
 */
package modbus.client;

import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventListener;
import enode.common.interfac.IENodeModule;
import enode.common.tabtree.ENodeTabbedTreeNodeItem;

import javax.swing.JComponent;

import modbus.ENodeModuleModbusGlobalSettings;
import modbus.ENodeModuleModbusHandler;
import modbus.ENodeModuleModbusInformationHolder;

public class ENodeModuleModbusClientHandler extends ENodeModuleModbusHandler {

    public ENodeModuleModbusClientHandler(IENodeModule ownerModule, ENodeModuleModbusGlobalSettings eNodeModuleGlobalSettings) {
        super(ownerModule, eNodeModuleGlobalSettings, true);
        addNewTab();
    }

    @Override
    public JComponent getPanelContents() {
        return eNodeTabbedTreeNodeHandler.getTabbedPane();
    }

    private void addNewTab() {
        ENodeModuleModbusInformationHolder newClientPanel = getNewInfoHolder();
        addInfoHolder(newClientPanel);

        // this will make sure that all new added server tabs will get these
        // variables
        newClientPanel.informFrameFormats(validFrameFormats, frameFormat);
        newClientPanel.informAggregateCmd(validAggregateCmd, aggregateCmd);
        newClientPanel.refresh();

        recalculateSlaveAddressWarnings();
        refreshIPAddressWarnings();
    }

    /**
     * Field initializers run after super() returns and before the constructor body, so this
     * listener is set when addNewTab registers it on the first panel.
     */
    private final ENodeModuleEventListener clientPanelEventListener = new ENodeModuleEventListener() {
        @Override
        public void ENodeModuleEventOccurred(ENodeModuleEvent event) {
            processInformationHolderEvent(event);
        }
    };

    /**
     * Counts up from 1 and rescans every tab per candidate: with tabs using 1, 2 and 4 it returns
     * 3, and with no tabs it returns 1.
     */
    private int getNextUnusedSlaveAddress() {
        boolean slaveAddressExists = true;
        int slaveAddress = 0;
        // find the lowest slave address not used by any tab

        while (slaveAddressExists) {

            slaveAddress++;
            slaveAddressExists = false;
            for (ENodeTabbedTreeNodeItem<ENodeModuleModbusInformationHolder> item : eNodeTabbedTreeNodeHandler.getItemList()) {
                ENodeModuleModbusInformationHolder infoHolder = item.getUserObject();
                if (slaveAddress == infoHolder.getServerInformation().getSlaveAddress()) {
                    slaveAddressExists = true;
                    break;
                }
            }
        }
        return slaveAddress;
    }

    @Override
    public ENodeModuleModbusInformationHolder getNewInfoHolder() {
        ENodeModuleModbusClientTabPanel newClientPanel = new ENodeModuleModbusClientTabPanel(ownerModule);

        // The new panel is not yet in the item list when its address is picked, so its own default
        // address cannot block the choice.
        newClientPanel.getServerInformation().setSlaveAddress(getNextUnusedSlaveAddress());
        newClientPanel.getServerInformation().setResponseTimeout(eNodeModuleGlobalSettings.getDefaultResponseTimeout());
        newClientPanel.refresh();
        newClientPanel.addENodeModuleEventListener(clientPanelEventListener);
        return newClientPanel;
    }

}
