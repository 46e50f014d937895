/*
 * Shows one project's device tree, the selected node's panel and a message list, and drives the
 * project from menus and a popup on the tree. Selecting a node runs showSelectedNode, which picks
 * the port's or module's panel (initialising a module that has none yet) and lists that node's
 * messages. The frame listens to the tree model of one project at a time; setProject moves that
 * listener, so tree updates repaint the tree and refresh the messages. Exit, New and Open first
 * ask confirmDiscard, so unsaved changes are only dropped with the user's consent.
 */
package enode.designer;

import enode.common.icons.IconHandler;
import enode.common.interfac.IENodeModule;
import enode.common.treenode.ENodeTreeNode;
import enode.common.usermessage.ENodeUserMessage;
import enode.constant.VerSCMInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.WindowConstants;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * The designer's window: the device tree on the left, the selected node's panel on the right, and
 * below them the selected node's messages and the result of the last generation.
 */
public class DesignerFrame extends JFrame {

    private DesignerProject project;
    /**
     * Built with no model; setProject at the end of the constructor supplies the project's model,
     * and the cast picks the TreeModel constructor overload.
     */
    final JTree tree = new JTree((TreeModel) null);
    final JPanel nodePanel = new JPanel(new BorderLayout());
    final DefaultListModel<String> messages = new DefaultListModel<>();
    /**
     * Drawn in place of a node's own icon while the node holds any warning.
     */
    private final ImageIcon warningIcon = IconHandler.OptionPaneWarning.newSize(16, 16);
    /**
     * The node whose panel is shown; a module node may show no panel while it is not initialised.
     */
    private ENodeTreeNode shownNode;

    /**
     * Tree updates refresh the selected node's messages, and show its panel once it has one.
     */
    private final TreeModelListener treeModelListener = new TreeModelListener() {
        @Override
        public void treeNodesChanged(TreeModelEvent event) {
            // A module whose panel was still null when it was selected gets it shown on a later
            // change event; the empty-nodePanel check keeps an already shown panel from being
            // rebuilt on every event.
            if (shownNode != null && shownNode.isModule() && nodePanel.getComponentCount() == 0 && shownNode.getENodeModule().getPanel() != null) {
                showPanel(shownNode.getENodeModule().getPanel());
            }
            // Runs on a change to any node, not only the shown one, and also repaints the tree so
            // warning icons follow the message handlers.
            refreshMessages();
        }

        @Override
        public void treeNodesInserted(TreeModelEvent event) {
        }

        @Override
        public void treeNodesRemoved(TreeModelEvent event) {
        }

        @Override
        public void treeStructureChanged(TreeModelEvent event) {
        }
    };

    public DesignerFrame() {
        // Closing is routed through exit, so the user can cancel via confirmDiscard instead of the
        // window simply closing.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                exit();
            }
        });
        setJMenuBar(createMenuBar());
        tree.setCellRenderer(new DefaultTreeCellRenderer() {
            @Override
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                // The superclass sets the selection colours and the default leaf or folder icon;
                // that default stays when the node has neither warnings nor an icon.
                super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
                ENodeTreeNode node = (ENodeTreeNode) value;
                // A module that is not initialised has no name yet; it shows its kind.
                setText((node.getText().isEmpty() && node.isModule()) ? node.getENodeModule().getENodeModuleInformation().getMenuName() : node.getText());
                if (node.getENodeUserMessageHandler().hasWarnings()) {
                    setIcon(warningIcon);
                } else if (node.getIcon() != null) {
                    setIcon(new ImageIcon(node.getIcon()));
                }
                return this;
            }
        });
        tree.addTreeSelectionListener(event -> showSelectedNode());
        // The popup check runs on both press and release, since Swing platforms differ on which of
        // the two events is the popup trigger.
        tree.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent event) {
                showPopup(event);
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                showPopup(event);
            }
        });
        JSplitPane treeAndPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(tree), nodePanel);
        treeAndPanel.setDividerLocation(280);
        JScrollPane messageList = new JScrollPane(new JList<>(messages));
        messageList.setPreferredSize(new Dimension(0, 120));
        JSplitPane mainSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true, treeAndPanel, messageList);
        // A weight of 1 gives all extra height to the tree and panel, so the message list keeps
        // its 120-pixel preferred height.
        mainSplit.setResizeWeight(1);
        add(mainSplit);
        setSize(1280, 860);
        setProject(new DesignerProject());
    }

    public DesignerProject getProject() {
        return project;
    }

    /**
     * Shows the project, with its device selected.
     */
    public void setProject(DesignerProject project) {
        // Without this the old project's tree events would keep refreshing this window after it is
        // replaced.
        if (this.project != null) {
            this.project.getTreeModel().removeTreeModelListener(treeModelListener);
        }
        this.project = project;
        project.getTreeModel().addTreeModelListener(treeModelListener);
        tree.setModel(project.getTreeModel());
        // getRowCount grows as rows expand, so nested nodes are reached too: a device with two
        // ports of one module each starts with 1 row, has 3 after row 0 is expanded, then 4 and 5
        // as each port opens.
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
        // Selecting the device fires the selection listener, which shows its panel.
        tree.setSelectionRow(0);
        updateTitle();
    }

    private void updateTitle() {
        String fileName = (project.getFile() == null) ? "untitled" : project.getFile().getName();
        setTitle("ENode Designer " + VerSCMInfo.getVersion() + " - " + fileName);
    }

    private JMenuBar createMenuBar() {
        JMenu fileMenu = new JMenu("File");
        fileMenu.add(menuItem("New", () -> {
            if (confirmDiscard()) {
                setProject(new DesignerProject());
            }
        }));
        fileMenu.add(menuItem("Open...", this::open));
        // A project never saved has a null file, so Save then asks for one just like Save As.
        fileMenu.add(menuItem("Save", () -> save(project.getFile())));
        fileMenu.add(menuItem("Save As...", () -> save(null)));
        fileMenu.addSeparator();
        fileMenu.add(menuItem("Exit", this::exit));
        JMenu deviceMenu = new JMenu("Device");
        deviceMenu.add(menuItem("Generate configuration files", this::generate));
        deviceMenu.add(menuItem("All points", this::showAllPoints));
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(fileMenu);
        menuBar.add(deviceMenu);
        return menuBar;
    }

    private static JMenuItem menuItem(String text, Runnable action) {
        JMenuItem menuItem = new JMenuItem(text);
        menuItem.addActionListener(event -> action.run());
        return menuItem;
    }

    /**
     * @return true when there are no unsaved changes, or the user lets them go
     */
    private boolean confirmDiscard() {
        // Short-circuits, so no dialog appears when nothing changed.
        return !project.isChanged() || JOptionPane.showConfirmDialog(this, "Discard the unsaved changes?", getTitle(), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION;
    }

    private void exit() {
        if (confirmDiscard()) {
            dispose();
        }
    }

    private void open() {
        // Starts at the project's file, or at the chooser's default directory when the project has
        // none.
        JFileChooser chooser = new JFileChooser(project.getFile());
        // The discard question comes before the file dialog; a failed load never reaches
        // setProject, so the current project stays shown.
        if (confirmDiscard() && chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            try {
                setProject(DesignerProject.load(chooser.getSelectedFile()));
            } catch (Exception ex) {
                showError("Cannot open " + chooser.getSelectedFile(), ex);
            }
        }
    }

    /**
     * Saves to the file, or to one the user chooses when it is null.
     */
    private void save(File file) {
        if (file == null) {
            JFileChooser chooser = new JFileChooser(project.getFile());
            if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
                return;
            }
            file = chooser.getSelectedFile();
        }
        try {
            project.save(file);
            // project.save records the new file, so the title now shows its name.
            updateTitle();
        } catch (Exception ex) {
            showError("Cannot save " + file, ex);
        }
    }

    private void showError(String message, Exception ex) {
        JOptionPane.showMessageDialog(this, message + ":\n" + ex, getTitle(), JOptionPane.ERROR_MESSAGE);
    }

    private void generate() {
        ArrayList<String> errors = project.generateConfigurationFiles();
        // Replaces the selected node's messages; the next selection or tree change puts those back
        // via refreshMessages.
        messages.clear();
        messages.addElement(errors.isEmpty() ? "Generate configuration files: done" : "Generate configuration files: " + errors.size() + " error(s)");
        for (String error : errors) {
            messages.addElement(error);
        }
    }

    private void showAllPoints() {
        ArrayList<ArrayList<String>> points = project.getAllPoints();
        // Starts at 1 so headers[0] exists even with no points; rows shorter than the widest leave
        // empty cells, e.g. rows of 3 and 5 values give 5 columns.
        int columns = 1;
        for (ArrayList<String> point : points) {
            columns = Math.max(columns, point.size());
        }
        String[][] cells = new String[points.size()][columns];
        for (int row = 0; row < points.size(); row++) {
            points.get(row).toArray(cells[row]);
        }
        String[] headers = new String[columns];
        Arrays.fill(headers, "");
        headers[0] = "Module";
        JScrollPane table = new JScrollPane(new JTable(cells, headers));
        table.setPreferredSize(new Dimension(900, 400));
        JOptionPane.showMessageDialog(this, table, "All points", JOptionPane.PLAIN_MESSAGE);
    }

    private ENodeTreeNode getSelectedNode() {
        return (ENodeTreeNode) tree.getLastSelectedPathComponent();
    }

    /**
     * Shows the device settings, a port's panel or a module's panel. A module that is not
     * initialised yet is initialised first.
     */
    private void showSelectedNode() {
        // Set before any initialisation, so change events fired while the module initialises
        // already find it as the shown node.
        shownNode = getSelectedNode();
        JPanel panel = null;
        if (shownNode != null) {
            // Port nodes hold no module; every other node, the device included, holds one.
            if (shownNode.getENodeCommunicationPort() != null) {
                panel = shownNode.getENodeCommunicationPort().getDefaultPanel();
            } else {
                IENodeModule module = shownNode.getENodeModule();
                if (module.getPanel() == null) {
                    module.initialise();
                }
                panel = module.getPanel();
            }
        }
        showPanel(panel);
        refreshMessages();
    }

    private void showPanel(JPanel panel) {
        // Components change after the window is visible, so revalidate and repaint are needed for
        // the new panel to be laid out and drawn.
        nodePanel.removeAll();
        if (panel != null) {
            nodePanel.add(new JScrollPane(panel));
        }
        nodePanel.revalidate();
        nodePanel.repaint();
    }

    /**
     * Lists the messages of the selected node.
     */
    private void refreshMessages() {
        messages.clear();
        tree.repaint();
        if (shownNode != null) {
            for (ENodeUserMessage message : shownNode.getENodeUserMessageHandler().getMessages()) {
                messages.addElement((message.isWarning() ? "Warning: " : "") + message.getUserMessage());
            }
        }
    }

    private void showPopup(MouseEvent event) {
        TreePath path = tree.getPathForLocation(event.getX(), event.getY());
        // The path is null for a click outside every row, which shows no menu.
        if (!event.isPopupTrigger() || path == null) {
            return;
        }
        // Selecting first shows the clicked node's panel and keeps selection and menu on the same
        // node.
        tree.setSelectionPath(path);
        ENodeTreeNode node = (ENodeTreeNode) path.getLastPathComponent();
        JPopupMenu popupMenu = new JPopupMenu();
        // The root is the device, which only takes ports; a port gets an Add module submenu,
        // possibly empty, and every non-root node gets Remove.
        if (node.getParent() == null) {
            popupMenu.add(menuItem("Add serial port", () -> select(project.addSerialPort())));
            popupMenu.add(menuItem("Add Ethernet port", () -> select(project.addEthernetPort())));
        } else {
            if (node.getENodeCommunicationPort() != null) {
                JMenu addModuleMenu = new JMenu("Add module");
                for (String moduleClass : project.getAddableModuleClasses(node)) {
                    addModuleMenu.add(menuItem(DesignerProject.getModuleInformation(moduleClass).getMenuName(),
                            () -> select(project.addModule(node, moduleClass).getTreeNode())));
                }
                popupMenu.add(addModuleMenu);
            }
            popupMenu.add(menuItem("Remove", () -> {
                // Moving the selection to the parent first makes the window show the parent
                // instead of the node that is about to leave the tree.
                tree.setSelectionPath(new TreePath(node.getParent().getPath()));
                project.remove(node);
            }));
        }
        popupMenu.show(tree, event.getX(), event.getY());
    }

    /**
     * Selects the node, which shows its panel and initialises a new module.
     */
    void select(ENodeTreeNode node) {
        TreePath path = new TreePath(node.getPath());
        // Expanding the parent makes a newly added node visible; the selection change then runs
        // showSelectedNode, which initialises a new module.
        tree.expandPath(path.getParentPath());
        tree.setSelectionPath(path);
    }
}
