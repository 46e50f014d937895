package enode.common.treenode;

import enode.common.comport.IENodeCommunicationPort;
import enode.common.events.ENodeModuleEvent;
import enode.common.events.ENodeModuleEventHandler;
import enode.common.events.ENodeModuleEventListener;
import enode.common.events.ENodeModuleEventType;
import enode.common.interfac.IENodeModule;
import enode.common.usermessage.ENodeUserMessageHandler;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

/**
 * A node of the device tree: the device at the root, its ports under it and the modules under the
 * ports. A node shows its base name followed by its custom name, as in "DNP3 (C): (1)", and keeps
 * the user messages about it.
 */
public class ENodeTreeNode extends DefaultMutableTreeNode {

    private String baseName;
    private String customName = "";
    private final Image icon;
    private final IENodeModule eNodeModule;
    private final IENodeCommunicationPort eNodeCommunicationPort;
    private final ENodeUserMessageHandler eNodeUserMessageHandler = new ENodeUserMessageHandler();
    private final ENodeModuleEventHandler eNodeModuleEventHandler = new ENodeModuleEventHandler();

    /**
     * A node for a module, or for the device.
     */
    public ENodeTreeNode(String baseName, Image icon, IENodeModule eNodeModule) {
        this(baseName, icon, eNodeModule, null);
    }

    /**
     * A node for a port.
     */
    public ENodeTreeNode(String baseName, Image icon, IENodeCommunicationPort eNodeCommunicationPort) {
        this(baseName, icon, null, eNodeCommunicationPort);
    }

    private ENodeTreeNode(String baseName, Image icon, IENodeModule eNodeModule, IENodeCommunicationPort eNodeCommunicationPort) {
        this.baseName = baseName;
        this.icon = icon;
        this.eNodeModule = eNodeModule;
        this.eNodeCommunicationPort = eNodeCommunicationPort;
    }

    @Override
    public ENodeTreeNode getParent() {
        return (ENodeTreeNode) super.getParent();
    }

    /**
     * @return the port of a port node, else null
     */
    public IENodeCommunicationPort getENodeCommunicationPort() {
        return eNodeCommunicationPort;
    }

    /**
     * @return true for the nodes of modules and of the device
     */
    public boolean isModule() {
        return eNodeModule != null;
    }

    public IENodeModule getENodeModule() {
        return eNodeModule;
    }

    public Image getIcon() {
        return icon;
    }

    public String getBaseName() {
        return baseName;
    }

    public void setBaseName(String baseName) {
        this.baseName = baseName;
    }

    /**
     * @return "(n)", or "" before the node is named
     */
    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /**
     * Names the node "(n)" with the lowest n that no sibling of the same base name holds.
     */
    public void triggerAutoName() {
        int number = 0;
        boolean numberTaken = true;
        while (numberTaken) {
            number++;
            numberTaken = false;
            if (getParent() != null) {
                Enumeration<TreeNode> siblings = getParent().children();
                while (siblings.hasMoreElements()) {
                    ENodeTreeNode sibling = (ENodeTreeNode) siblings.nextElement();
                    if (sibling != this && sibling.baseName.equals(baseName) && sibling.customName.equals("(" + number + ")")) {
                        numberTaken = true;
                    }
                }
            }
        }
        customName = "(" + number + ")";
    }

    /**
     * @return the label shown in the tree
     */
    public String getText() {
        return customName.isEmpty() ? baseName : baseName + ": " + customName;
    }

    /**
     * @return the labels from the device down to this node, as "Device / COM1 / DNP3 (C): (1)"
     */
    public String getTreeLocationStringConcise() {
        return (getParent() == null) ? getText() : getParent().getTreeLocationStringConcise() + " / " + getText();
    }

    /**
     * The location, so that the port shows even before the node itself is named.
     */
    @Override
    public String toString() {
        return getTreeLocationStringConcise();
    }

    public ENodeUserMessageHandler getENodeUserMessageHandler() {
        return eNodeUserMessageHandler;
    }

    public void addENodeModuleEventListener(ENodeModuleEventListener listener) {
        eNodeModuleEventHandler.addENodeModuleEventListener(listener);
    }

    public void removeENodeModuleEventListener(ENodeModuleEventListener listener) {
        eNodeModuleEventHandler.removeENodeModuleEventListener(listener);
    }

    /**
     * Tells this node's listeners that its text, icon or messages changed.
     */
    public void triggerTreeUpdate() {
        eNodeModuleEventHandler.fireENodeModuleEvent(new ENodeModuleEvent(ENodeModuleEventType.TREE_UPDATE, this));
    }
}
