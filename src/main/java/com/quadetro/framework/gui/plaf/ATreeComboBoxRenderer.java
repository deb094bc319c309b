package com.quadetro.framework.gui.plaf;

import java.awt.Component;

import javax.swing.JTree;

/**
 * Renders a node of a tree combo box with its text and icon. Row -1 is the combo's current value,
 * which is never drawn with the selection colours.
 */
public class ATreeComboBoxRenderer extends ATreeCellRenderer
{
	public ATreeComboBoxRenderer()
	{
	}

	public Component getTreeCellRendererComponent(JTree p_tree, Object p_value, boolean p_selected, boolean p_expanded,
		boolean p_leaf, int p_row, boolean p_hasFocus)
	{
		// Row -1 is always passed as unselected, whatever the combo's selection is.
		boolean selected = p_row != -1 && p_selected;
		Component c = super.getTreeCellRendererComponent(p_tree, p_value, selected, p_expanded, p_leaf, p_row, p_hasFocus);
		// A null value shows no text and no icon.
		if (p_value == null)
		{
			setText("");
			setIcon(null);
		}
		return c;
	}
}
