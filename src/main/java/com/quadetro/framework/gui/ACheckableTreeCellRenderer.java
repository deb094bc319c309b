/*
 * Wraps the tree's existing cell renderer so that nodes the handler reports as checkable are drawn
 * with a checkbox to the left of the delegate's component, and nodes that are not checkable are
 * drawn by the delegate alone. The check state lives in the handler, not here: a click near a
 * row's left edge or the space key on the selected node asks the handler to flip it. After each
 * flip the model is told the node changed, so the row repaints, and the state-changed listeners
 * are notified.
 */
package com.quadetro.framework.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Tree cell renderer with checkbox
 * A tree cell renderer which delegates the calls to another tree cell renderer
 * but adds a checkbox in front of the custom component at the part where the checkbox is necessary
 */
public class ACheckableTreeCellRenderer implements TreeCellRenderer {
  /**
   * Raw list holding only StateChangedListener entries, cast back in fireStateChanged.
   */
  private ArrayList m_listeners = new ArrayList();
  private TreeCellRenderer m_renderer;
  private ACheckBox m_checkBox;
  private APanel m_panel;
  private ICheckableTreeHandler m_handler;
  
  public static void registerFor(ATree p_tree, ICheckableTreeHandler p_handler) {
    p_tree.setCellRenderer(new ACheckableTreeCellRenderer(p_tree, p_handler));
  }

  public static void registerFor(ATree p_tree, ICheckableTreeHandler p_handler, StateChangedListener l) {
    ACheckableTreeCellRenderer renderer = new ACheckableTreeCellRenderer(p_tree, p_handler);
    renderer.addStateChangedListener(l);
    p_tree.setCellRenderer(renderer);
  }

	public ACheckableTreeCellRenderer(ATree p_tree, ICheckableTreeHandler p_handler) {
		// Captured before registerFor installs this object, so rendering delegates to whatever
		// renderer the tree had at construction time.
		m_renderer = p_tree.getCellRenderer();
    m_handler = p_handler;
		p_tree.addMouseListener(new AMouseHandler(p_tree));
		p_tree.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_SPACE) {
					TreePath oSelectionPath = ((ATree) e.getSource()).getSelectionPath();
					if (oSelectionPath != null) {
						TreeNode node = (TreeNode) oSelectionPath.getLastPathComponent();
            if (m_handler.isNodeCheckable(node)) {
              m_handler.toggleNodeCheck(node);
              fireStateChanged();
              ((DefaultTreeModel) p_tree.getModel()).nodeChanged(node);
            }
					}
					// Space is consumed even with no selection or a node that is not checkable, so
					// the tree's own space handling never runs.
					e.consume();
				}
			}
		});
		// Keeps clicks on rows from opening a cell editor, leaving the mouse handler as the only
		// click reaction.
		p_tree.setEditable(false);
		createCheckBox();
    createPanel();
	}
  
  private void createPanel() {
    m_panel = new APanel(new BorderLayout());
    m_panel.setOpaque(false);
  }

	private void createCheckBox() {
		m_checkBox = new ACheckBox();
		m_checkBox.setOpaque(false);
	}
  
  /**
   * @see javax.swing.tree.TreeCellRenderer#getTreeCellRendererComponent(JTree, Object, boolean, boolean, boolean, int, boolean)
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded,
    boolean leaf, int row, boolean hasFocus) {
      
    //para: value DefaultMutableTreeNode, class TreeNode or ICheckableTreeNode, for every item of tree
    
    JComponent component = (JComponent)m_renderer.getTreeCellRendererComponent(
    		tree, value, selected, expanded, leaf, row, hasFocus);

    // Values that are not TreeNode instances fail here with a ClassCastException.
    TreeNode node = (TreeNode)value;        
    if(!m_handler.isNodeCheckable(node)) {
      return component;
    }
    // One panel and one checkbox are shared by every row, so they are emptied and refilled on each
    // call; the returned panel is only valid until the next call.
    m_panel.removeAll();
    m_panel.add(m_checkBox, BorderLayout.WEST);
    m_panel.add(component, BorderLayout.CENTER);

    // The panel covers the delegate component, so its tooltip is copied up to stay visible.
    m_panel.setToolTipText(component.getToolTipText());

    m_checkBox.setSelected(m_handler.isNodeChecked(node));
        
    return m_panel;        
  }

  /**
   * MouseHandler checking on mouseClick events that are within the clickable
   * checkbox region
   */
  private class AMouseHandler extends MouseAdapter {
    private JTree m_tree;
    public AMouseHandler(JTree p_tree) {
      m_tree = p_tree;
    }

    public void mouseClicked(MouseEvent e) {
      int row = m_tree.getRowForLocation(e.getX(), e.getY());
      // getRowForLocation gives -1 when the click is outside every row, and getPathForRow then
      // yields null, which the check below skips.
      TreePath path = m_tree.getPathForRow(row);
      if(path != null) {
        Rectangle bounds = m_tree.getRowBounds(row);
        // The hit area is the top-left 18 by 24 pixels of the row; for a row starting at x=40,
        // only clicks with x from 40 to 57 toggle.
        bounds.setSize(18, 24);
        TreeNode node = (TreeNode)path.getLastPathComponent();
        if(bounds.contains(e.getPoint()) && m_handler.isNodeCheckable(node)) {
          m_handler.toggleNodeCheck(node);
          ((DefaultTreeModel)m_tree.getModel()).nodeChanged(node);
          ACheckableTreeCellRenderer.this.fireStateChanged();
          e.consume();
        }
      }      
    }
  }
  
  // Listeners notified when the check state of a node is toggled
   public void addStateChangedListener(StateChangedListener l) {
    m_listeners.add(l);
  }

  public void removeStateChangedListener(StateChangedListener l) {
    m_listeners.remove(l);
  }

  /**
   * Listeners run in the order they were added.
   */
  public void fireStateChanged() {
    for(int i = 0; i < m_listeners.size(); i++) {
      ((StateChangedListener)m_listeners.get(i)).stateChanged();
    }
  }

}
