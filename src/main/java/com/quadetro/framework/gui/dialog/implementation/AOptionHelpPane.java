package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.ATabbedPane;
import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IPageChangeListener;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IPropertyAndOptionPage;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Pane mit Möglichkeit den Baum zu wechseln
 */
public class AOptionHelpPane extends AHelpPanel {
  private ATabbedPane m_tabbedPane;

  private AOptionTree m_tree;

  /**
   * Erstellt den Inhalt des ContentPane, der geteilt wird in den Tree- bzw. Help-Bereich.
   * @return Inhalt des ContentPane
   */
  @Override
  protected JComponent createContentPane() {
    // Tab 0 is the tree, tab 1 the help; isHelpVisible, showHelp and showTree rely on these
    // indices.
    m_tabbedPane = new ATabbedPane();
    m_tabbedPane.setContentBorderInsets(new Insets(3, 1, 1, 1));
    
    m_tabbedPane.insertTab(
        getBundle().getString("AOptionsDialog.TreePanel.SELECTION.TAB"), null,
        createTreePane(), null, 0);
    m_tabbedPane.insertTab(
        getBundle().getString("ABaseDialog.HelpPanel.HELP.LBL"), null,
        createContentHelpPane(), null, 1);

    return m_tabbedPane;
  }

  /**
   * Erstellt den Inhalt des Tree-Bereichs des ContentPane mit entsprechendem
   * Titel.
   *
   * @return Inhalt
   */
  protected APanel createTreePane() {
    // Created inside createContentPane, which runs during the superclass constructor, so field
    // initializers of this class must not reset m_tree.
    m_tree = new AOptionTree();
    m_tree.setCellRenderer(createCellRenderer());
    m_tree.setRootVisible(false);
    m_tree.setExpandsSelectedPaths(true);
    // These rows do not exist yet in the empty tree; the real selection is set in setNodes.
    m_tree.setSelectionRow(0);
    m_tree.setSelectionRow(1);

    // create the panel
    APanel panel = new APanel(new BorderLayout());
    panel.add(createScrolledPane(m_tree), BorderLayout.CENTER);
    return panel;
  }
  
  private static DefaultTreeCellRenderer createCellRenderer() {
    return new DefaultTreeCellRenderer() {
      {
        // Null icons remove the folder and leaf images so only the text is drawn.
        setClosedIcon(null);
        setOpenIcon(null);
        setLeafIcon(null);
      }
    };
  }

  @Override
  public boolean isHelpVisible() {
    // Null check because the superclass constructor can call this before the tabbed pane exists.
    return (m_tabbedPane != null && m_tabbedPane.getSelectedIndex() == 1);
  }

  /**
   * Fuegt der {@link AOptionHelpPane}-Komponente einen TreeSelectionListener hinzu
   * 
   * @param p_Listener TreeSelectionListener, der hinzugefuegt werden soll
   */
  public void addTreeSelectionListener(TreeSelectionListener p_Listener) {
    m_tree.addTreeSelectionListener(p_Listener);
  }

  /**
   * Fuegt der Komponente einen {@link IPageChangeListener} hinzu
   */
  public void addChangeListener(IPageChangeListener p_Listener) {
    m_tree.addChangeListener(p_Listener);
  }

  /**
   * Konfiguriert den Options Tree auf Base des IOptionTreeNode
   * 
   * @param p_Root
   *            Der Root-Knoten des Options Trees
   * @param p_isFullExpanded
   *            Sagt aus ob bereits vorhandene Kinder automatisch expandiert werden sollen
   * 
   */
  public void setNodes(IOptionTreeNode p_Root, boolean p_isFullExpanded) {
    DefaultMutableTreeNode root = new DefaultMutableTreeNode(p_Root);
    // The root wrapper itself is hidden; only its descendants become visible rows.
    setNodeRecursively(root, p_Root);
    m_tree.setModel(new DefaultTreeModel(root));

    if (p_isFullExpanded) {
      // Make sure all the nodes are expanded
      DefaultMutableTreeNode node = null;
      // Post-order visits children before parents, so nested paths are expanded before their
      // ancestors.
      Enumeration enPostOrder = root.postorderEnumeration();
      while (enPostOrder.hasMoreElements()) {
        node = (DefaultMutableTreeNode) enPostOrder.nextElement();
        if (!node.isLeaf())
          m_tree.expandPath(new TreePath(node.getPath()));
      }
    } else if (root.getChildCount() != 0) {
      m_tree.expandPath(new TreePath(root.getPath()));
    }

    // The first child is selected; this goes through the tree override and may be refused by the
    // change listener.
    if (root.getChildCount() != 0)
      m_tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) root.getChildAt(0)).getPath()));
  }

  /**
   * Setzt die zu selektierende Seite. Wertet nur Pages aus, die {@link IPropertyAndOptionPage} implementieren.
   * Wenn die Seite bereits selektiert ist, wird sie nicht erneut selektiert.
   * @return false, wenn die Seite nicht gefunden, bereits selektiert oder die Selektion abgelehnt wurde, true wenn die Seite selektiert wurde. 
   * @param pageID	PageID der zu selektierenden Seite. 
   */
  public boolean selectPage(String pageID) {
	 
	  if(pageID!=null && 0!= pageID.length() ){
		  // Dreht jeden Knoten durch lässt die Seiten abfragen
		  Enumeration enTreeNode = ((DefaultMutableTreeNode) m_tree.getModel().getRoot()).depthFirstEnumeration();
		  while (enTreeNode.hasMoreElements()) {
			  DefaultMutableTreeNode node = (DefaultMutableTreeNode) enTreeNode.nextElement();
			  IOptionTreeNode optionTreeNode = (IOptionTreeNode) node.getUserObject();
			  // Only pages implementing IPropertyAndOptionPage are evaluated; other page types are
			  // skipped.
			  IPropertyAndOptionPage thePage = optionTreeNode.getPage() instanceof IPropertyAndOptionPage ? (IPropertyAndOptionPage)optionTreeNode.getPage() : null;
			  if(thePage!=null){
				  // Wenn die Seite die Gesuchte ist wird diese selektiert
				  if(pageID.equals(thePage.getPageId())){
					  TreePath path = new TreePath(node.getPath());
					  // Wenn sie schon selektiert ist wird sie nicht erneut selektiert
					  if (m_tree.isPathSelected(path)) return false; 
					  m_tree.setSelectionPath(path);
					  // The change listener may have refused the switch; the selection is then
					  // unchanged and false is returned.
					  if (!m_tree.isPathSelected(path)) return false;
					  m_tree.scrollPathToVisible(path);
					  return true;
				  }
				  
			  }
		  }
	  }	  
	  return false;
  }
  
  public boolean selectPage(IPage page) {
	 
	if(null == page){
	    return false;
	}
		  // Dreht jeden Knoten durch lässt die Seiten abfragen
	Enumeration enTreeNode = ((DefaultMutableTreeNode) m_tree.getModel().getRoot()).depthFirstEnumeration();
	while (enTreeNode.hasMoreElements()) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) enTreeNode.nextElement();
		IOptionTreeNode optionTreeNode = (IOptionTreeNode) node.getUserObject();
		// Matching uses equals on the page; the first match in depth-first order wins.
		if(page.equals(optionTreeNode.getPage())){
		      TreePath path = new TreePath(node.getPath());
              // Wenn sie schon selektiert ist wird sie nicht erneut selektiert
              if (m_tree.isPathSelected(path)) return false; 
              m_tree.setSelectionPath(path);
              if (!m_tree.isPathSelected(path)) return false;
              return true;
		}
	}
	return false;
  }
  
  /**
   * Hilfsmethode fuer den initialen Aufbau des Baums
   */
  private void setNodeRecursively(DefaultMutableTreeNode p_Parent, IOptionTreeNode p_Node) {
    // Invisible nodes are left out together with their children.
    if (p_Node.hasChildren() && p_Node.isVisible()) {
        IOptionTreeNode[] nodes = p_Node.getChildren();
        DefaultMutableTreeNode node;
        for (int i = 0; i < nodes.length; i++) {
            if (!nodes[i].isVisible()) continue;
            node = new DefaultMutableTreeNode(nodes[i]);
            p_Parent.add(node);
            setNodeRecursively(node, nodes[i]);
        }
    }
  }

  @Override public void showHelp() {
    m_tabbedPane.setSelectedIndex(1);
    m_tabbedPane.validate();
  }
  @Override
  public void hideHelp() {
    showTree();
  }  
  
  /**
   * Schaltet den Tree ein.
   */
  
  public void showTree() {
    m_tabbedPane.setSelectedIndex(0);
    m_tabbedPane.validate();    
    m_tabbedPane.repaint();    
  }

  
  /**
   * Listens to tab switches between tree and help, unlike the overload above that guards page
   * changes.
   */
  public void addChangeListener(ChangeListener p_Listener) {
    m_tabbedPane.addChangeListener(p_Listener);
  }
}
