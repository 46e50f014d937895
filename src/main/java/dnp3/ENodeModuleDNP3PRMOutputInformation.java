/*
 * Bundles the settings of one client outstation or of the server with its rows, so that one PRM
 * and its ORT can be written from a single object. Each getter other than getTableRowInformation
 * reads the settings object again on every call, so later edits to those settings show through.
 */
package dnp3;

import java.util.ArrayList;

/**
 * What one PRM and its ORT are written from: a client outstation's or the server's settings, and
 * its rows, data rows first.
 */
public class ENodeModuleDNP3PRMOutputInformation {

	private final ENodeModuleDNP3ServerInformation information;
	private final ArrayList<ENodeModuleDNP3TableRowInformation> tableRowInformation;

	/**
	 * Keeps both arguments as given, without copying them; a null information makes every settings
	 * getter throw NullPointerException.
	 */
	public ENodeModuleDNP3PRMOutputInformation(ENodeModuleDNP3ServerInformation information, ArrayList<ENodeModuleDNP3TableRowInformation> tableRowInformation) {
		this.information = information;
		this.tableRowInformation = tableRowInformation;
	}

	public int getSlaveAddress() {
		return information.getSlaveAddress();
	}

	public int getLinkLayerTimeout() {
		return information.getLinkLayerTimeout();
	}

	public int getApplicationLayerTimeout() {
		return information.getApplicationLayerTimeout();
	}

	public int getClass123PollIntervalTimeout() {
		return information.getClass123PollInterval();
	}

	public int getClass0123PollIntervalTimeout() {
		return information.getClass0123PollInterval();
	}

	public String getEthernetIp() {
		return information.getEthernetIp();
	}

	public int getEthernetPort() {
		return information.getEthernetPort();
	}

	public ArrayList<ENodeModuleDNP3TableRowInformation> getTableRowInformation() {
		return tableRowInformation;
	}
}
