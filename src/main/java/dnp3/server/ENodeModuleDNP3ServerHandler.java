/*
 * Uses the single server panel as the only information holder, so the inherited handler logic
 * always sees a one-element list, and the panel's events reach that logic through
 * holderEventListener. Saving puts the settings and the rows on the same element; loading reads
 * both before refreshing the panel.
 */
package dnp3.server;

import dnp3.ENodeModuleDNP3GlobalSettings;
import dnp3.ENodeModuleDNP3Handler;
import dnp3.ENodeModuleDNP3InformationHolder;

import enode.common.interfac.IENodeModule;
import enode.common.interfac.IENodeModuleConfigurer;

import java.util.ArrayList;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A DNP3 server: one panel with its settings and its rows, which reference the points of other
 * modules.
 */
public class ENodeModuleDNP3ServerHandler extends ENodeModuleDNP3Handler {

	private final ENodeModuleDNP3ServerPanel serverPanel;

	public ENodeModuleDNP3ServerHandler(IENodeModule ownerModule, ENodeModuleDNP3GlobalSettings eNodeModuleGlobalSettings) {
		super(ownerModule, eNodeModuleGlobalSettings, false);
		serverPanel = new ENodeModuleDNP3ServerPanel(ownerModule);
		serverPanel.addENodeModuleEventListener(holderEventListener);
	}

	@Override
	public ENodeModuleDNP3ServerPanel getPanelContents() {
		return serverPanel;
	}

	@Override
	protected ArrayList<ENodeModuleDNP3InformationHolder> getInformationHolders() {
		// A new list on each call, holding only the panel.
		return new ArrayList<>(Arrays.asList(serverPanel));
	}

	/**
	 * The settings go into the element's attributes, the rows into Row children.
	 */
	@Override
	public Element saveToXMLElement(Document document, Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
		serverPanel.getServerInformation().saveToXMLElement(document, element, eNodeModuleConfigurer);
		saveRows(document, element, serverPanel, eNodeModuleConfigurer);
		return element;
	}

	@Override
	public void loadFromXMLElement(Element element, IENodeModuleConfigurer eNodeModuleConfigurer) {
		serverPanel.getServerInformation().loadFromXMLElement(element);
		loadRows(element, serverPanel, eNodeModuleConfigurer);
		// Refreshed last, so the panel shows both the loaded settings and the loaded rows.
		serverPanel.refresh();
	}
}
