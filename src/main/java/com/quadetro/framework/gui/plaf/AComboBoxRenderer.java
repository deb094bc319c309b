package com.quadetro.framework.gui.plaf;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * Combo box renderer that shows selected entries in the look and feel's selection colours.
 */
public class AComboBoxRenderer extends BasicComboBoxRenderer
{
	@Override
	public Component getListCellRendererComponent(JList p_list, Object p_value, int p_index, boolean p_isSelected, boolean p_cellHasFocus)
	{
		// Sets text and the basic colours; the selected case overrides them below.
		super.getListCellRendererComponent(p_list, p_value, p_index, p_isSelected, p_cellHasFocus);
		// Unselected entries keep the list colours the basic renderer set.
		if (p_isSelected)
		{
			setBackground(UIManager.getColor("A_CONTROL_SELECTION_COLOR"));
			setForeground(UIManager.getColor("A_CONTROL_TEXT_COLOR"));
		}
		return this;
	}
}
