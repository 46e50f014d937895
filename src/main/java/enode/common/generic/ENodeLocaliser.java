package enode.common.generic;

import enode.common.events.ENodeModuleEventHandler;
import enode.common.interfac.ENodeModuleClientServerType;
import enode.common.interfac.IENodeModule;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * The enode interface texts, and the questions that the framework asks the user on behalf of a
 * module.
 */
public final class ENodeLocaliser {

    private ENodeLocaliser() {
    }

    /**
     * @return the bundle enode/resources/BundleENode, for the current locale
     */
    public static ResourceBundle getInterfaceBundle() {
        return ResourceBundle.getBundle("enode/resources/BundleENode");
    }

    /**
     * Asks in a modal dialog whether a new module is a client or a server.
     *
     * @param module the new module, named in the question by its menu name
     * @param eNodeModuleEventHandler the module's event handler; the answer is returned rather than
     * fired, so the dialog does not use it
     * @param parent the component the dialog is placed over, or null for the screen centre
     * @return CLIENT or SERVER, or null when the user cancels or closes the dialog
     */
    public static ENodeModuleClientServerType askNewApplicationClientOrServer(IENodeModule module, ENodeModuleEventHandler eNodeModuleEventHandler, Component parent) {
        ResourceBundle bundle = getInterfaceBundle();
        String moduleName = module.getENodeModuleInformation().getMenuName();
        Object[] options = {
            bundle.getString("ClientOrServerClient"),
            bundle.getString("ClientOrServerServer"),
            bundle.getString("ClientOrServerCancel")
        };
        int choice = JOptionPane.showOptionDialog(parent,
                MessageFormat.format(bundle.getString("ClientOrServerMessage"), moduleName),
                MessageFormat.format(bundle.getString("ClientOrServerTitle"), moduleName),
                JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
        switch (choice) {
            case 0:
                return ENodeModuleClientServerType.CLIENT;
            case 1:
                return ENodeModuleClientServerType.SERVER;
            default:
                return null;
        }
    }
}
