package enode.common.interfac;

import enode.common.comport.ENodeEthernet;

import java.io.File;
import java.util.ArrayList;

import org.w3c.dom.Element;

/**
 * The settings of one device: its ID, the Ethernet channel of its database, the database port,
 * where its configuration files are written and which modules set its clock, first one first.
 */
public class ENodeDeviceSettings {

    private int deviceID = 1;
    private final ENodeEthernet adhEthernetChannel = new ENodeEthernet("ADH");
    private int databasePort = 5000;
    private String localConfigurationDirectory = new File(System.getProperty("user.home"), "ENodeConfiguration").getPath();
    private final ArrayList<IENodeModule> timeSyncSources = new ArrayList<>();

    public ENodeDeviceSettings() {
        adhEthernetChannel.setIpAddress("192.168.1.2");
    }

    public int getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(int deviceID) {
        this.deviceID = deviceID;
    }

    public ENodeEthernet getAdhEthernetChannel() {
        return adhEthernetChannel;
    }

    public int getDatabasePort() {
        return databasePort;
    }

    public void setDatabasePort(int databasePort) {
        this.databasePort = databasePort;
    }

    public String getLocalConfigurationDirectory() {
        return localConfigurationDirectory;
    }

    public void setLocalConfigurationDirectory(String localConfigurationDirectory) {
        this.localConfigurationDirectory = localConfigurationDirectory;
    }

    /**
     * @return the live list of time sync sources, in priority order
     */
    public ArrayList<IENodeModule> getTimeSyncSources() {
        return timeSyncSources;
    }

    /**
     * Writes every setting but the time sync sources, which name modules and are written by the
     * designer.
     */
    public void saveToXMLElement(Element element) {
        element.setAttribute("deviceID", String.valueOf(deviceID));
        element.setAttribute("ipAddress", adhEthernetChannel.getIpAddress());
        element.setAttribute("databasePort", String.valueOf(databasePort));
        element.setAttribute("configurationDirectory", localConfigurationDirectory);
    }

    public void loadFromXMLElement(Element element) {
        deviceID = Integer.parseInt(element.getAttribute("deviceID"));
        adhEthernetChannel.setIpAddress(element.getAttribute("ipAddress"));
        databasePort = Integer.parseInt(element.getAttribute("databasePort"));
        localConfigurationDirectory = element.getAttribute("configurationDirectory");
    }
}
