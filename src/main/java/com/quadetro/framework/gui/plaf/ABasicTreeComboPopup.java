package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATreeComboBox;
import com.quadetro.framework.gui.treecombo.ITreeComboPopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.ScrollPaneConstants;
import javax.swing.tree.TreePath;

/**
 * Popup of an {@link ATreeComboBox}: a scrolled tree of the combo's model below the combo, fully
 * expanded, with the combo's selected node selected. Releasing the mouse on a node selects it in
 * the combo and closes the popup.
 */
public class ABasicTreeComboPopup extends JPopupMenu implements ITreeComboPopup
{
	/**
	 * At most this many rows are shown before the tree scrolls.
	 */
	private static final int MAX_VISIBLE_ROWS = 10;

	protected ATreeComboBox m_comboBox;

	private JTree m_tree;

	private JScrollPane m_scroller;

	public ABasicTreeComboPopup(ATreeComboBox p_comboBox)
	{
		m_comboBox = p_comboBox;
		configurePopup();
	}

	/**
	 * Builds the tree and its scroll pane; subclasses may add a border.
	 */
	protected void configurePopup()
	{
		// The tree shares the combo's model, so model changes show in the popup without copying.
		m_tree = new JTree(m_comboBox.getModel());
		m_tree.setRootVisible(true);
		m_tree.setShowsRootHandles(false);
		// Not focusable, so focus and the arrow-key bindings stay on the combo while the popup is
		// open.
		m_tree.setFocusable(false);
		m_tree.addMouseListener(new MouseAdapter()
		{
			public void mouseReleased(MouseEvent p_e)
			{
				// A release over empty space gives null and leaves the popup open.
				TreePath path = m_tree.getPathForLocation(p_e.getX(), p_e.getY());
				if (path != null)
				{
					m_comboBox.setSelectionPath(path);
					hide();
				}
			}
		});

		m_scroller = new JScrollPane(m_tree, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
			ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		m_scroller.setBorder(null);

		setLayout(new BorderLayout());
		add(m_scroller, BorderLayout.CENTER);
		setFocusable(false);
		setLightWeightPopupEnabled(true);
	}

	public JTree getTree()
	{
		return m_tree;
	}

	/**
	 * Shows the popup below the combo, as wide as the combo.
	 */
	public void show()
	{
		m_tree.setCellRenderer(m_comboBox.getRenderer());
		m_tree.setFont(m_comboBox.getFont());
		// getRowCount is read again on every pass and grows as rows expand, so nested nodes open
		// too and the whole tree ends up expanded.
		for (int row = 0; row < m_tree.getRowCount(); row++)
		{
			m_tree.expandRow(row);
		}
		TreePath selected = m_comboBox.getSelectionPath();
		m_tree.setSelectionPath(selected);

		// Clamped to 1 to 10 rows: an empty tree still gets one row of height, and 25 rows show 10
		// with a vertical scroll bar.
		m_tree.setVisibleRowCount(Math.min(Math.max(m_tree.getRowCount(), 1), MAX_VISIBLE_ROWS));
		Insets insets = getInsets();
		Insets scrollerInsets = m_scroller.getInsets();
		int height = m_tree.getPreferredScrollableViewportSize().height + scrollerInsets.top + scrollerInsets.bottom;
		// The popup's insets are taken off the width, so popup and combo are equally wide.
		m_scroller.setPreferredSize(new Dimension(m_comboBox.getWidth() - insets.left - insets.right, height));
		setPopupSize(new Dimension(m_comboBox.getWidth(), height + insets.top + insets.bottom));
		if (selected != null)
		{
			m_tree.scrollPathToVisible(selected);
		}
		// Placed at the combo's bottom-left corner, directly below it.
		show(m_comboBox, 0, m_comboBox.getHeight());
	}

	/**
	 * Hides the popup if it is on the selected menu path.
	 */
	public void hide()
	{
		MenuSelectionManager manager = MenuSelectionManager.defaultManager();
		MenuElement[] selection = manager.getSelectedPath();
		for (int i = 0; i < selection.length; i++)
		{
			if (selection[i] == this)
			{
				manager.clearSelectedPath();
				break;
			}
		}
		// A popup not on the path (shown without a menu selection) is hidden directly.
		if (isVisible())
		{
			setVisible(false);
		}
		m_comboBox.repaint();
	}

	/**
	 * The popup has no list.
	 */
	public JList<Object> getList()
	{
		return null;
	}

	public MouseListener getMouseListener()
	{
		return null;
	}

	public MouseMotionListener getMouseMotionListener()
	{
		return null;
	}

	public KeyListener getKeyListener()
	{
		return null;
	}

	public void uninstallingUI()
	{
		removeAll();
	}
}
