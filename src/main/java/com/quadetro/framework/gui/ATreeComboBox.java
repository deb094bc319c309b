package com.quadetro.framework.gui;

import com.quadetro.framework.gui.plaf.ABasicTreeComboBoxUI;
import com.quadetro.framework.gui.treecombo.ITreeComboBoxModel;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Combo box whose popup shows the nodes of an {@link ITreeComboBoxModel} as a tree. One node can
 * be selected; the combo shows it through its renderer. The look comes from the UI registered
 * under "TreeComboBoxUI".
 */
public class ATreeComboBox extends JComponent
{
	private static final String UI_CLASS_ID = "TreeComboBoxUI";

	private final ITreeComboBoxModel m_model;

	/**
	 * Single selection; the model maps its paths to rows of the model's node list.
	 */
	private final TreeSelectionModel m_selectionModel;

	private TreeCellRenderer m_renderer;

	/**
	 * Creates a combo over the given model with nothing selected.
	 *
	 * @param p_model The model giving the nodes and their rows
	 */
	public ATreeComboBox(ITreeComboBoxModel p_model)
	{
		m_model = p_model;
		m_selectionModel = new DefaultTreeSelectionModel();
		// With single selection, getSelectedRow can read the one selected row through
		// getMinSelectionRow.
		m_selectionModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		// The model serves as the RowMapper, so paths map to rows without a JTree. Without it the
		// selection model reports no rows, and getSelectedRow stays -1.
		m_selectionModel.setRowMapper(p_model);
		// This runs last so the installed UI finds the model and the selection model already set.
		updateUI();
	}

	public ITreeComboBoxModel getModel()
	{
		return m_model;
	}

	public TreeSelectionModel getSelectionModel()
	{
		return m_selectionModel;
	}

	public TreeCellRenderer getRenderer()
	{
		return m_renderer;
	}

	public void setRenderer(TreeCellRenderer p_renderer)
	{
		TreeCellRenderer old = m_renderer;
		m_renderer = p_renderer;
		// The event lets the UI pick up the new renderer.
		firePropertyChange("renderer", old, p_renderer);
		repaint();
	}

	/**
	 * @return The path of the selected node, or null if none is selected
	 */
	public TreePath getSelectionPath()
	{
		return m_selectionModel.getSelectionPath();
	}

	/**
	 * Selects the node at the end of the path; null clears the selection.
	 */
	public void setSelectionPath(TreePath p_path)
	{
		if (p_path == null)
		{
			m_selectionModel.clearSelection();
		}
		else
		{
			m_selectionModel.setSelectionPath(p_path);
		}
		// Repainted so the closed combo shows the new selection.
		repaint();
	}

	/**
	 * @return The row of the selected node in the model's node list, or -1 if none is selected
	 */
	public int getSelectedRow()
	{
		return m_selectionModel.getMinSelectionRow();
	}

	public boolean isPopupVisible()
	{
		// A null UI counts as a closed popup, and setPopupVisible then does nothing.
		return getUI() != null && getUI().isPopupVisible(this);
	}

	public void setPopupVisible(boolean p_visible)
	{
		if (getUI() != null)
		{
			getUI().setPopupVisible(this, p_visible);
		}
	}

	public ABasicTreeComboBoxUI getUI()
	{
		// Throws ClassCastException if the UI registered under "TreeComboBoxUI" is not an
		// ABasicTreeComboBoxUI.
		return (ABasicTreeComboBoxUI) ui;
	}

	public void updateUI()
	{
		setUI(UIManager.getUI(this));
	}

	public String getUIClassID()
	{
		return UI_CLASS_ID;
	}
}
