package com.quadetro.framework.gui.table;

import java.awt.event.KeyEvent;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.TableModel;

/**
 * Table with no editable cells, and Enter and Escape unbound while it keeps focus.
 */
public class AReadOnlyTable extends ATable
{
	public AReadOnlyTable(TableModel dm)
	{
		super(dm);
		removeActionsOnEnterAndEscape();
	}
	
	public AReadOnlyTable(Object[][] rowData, Object[] columnNames)
	{
		super(rowData, columnNames);
		removeActionsOnEnterAndEscape();
	}

	private void removeActionsOnEnterAndEscape()
	{
		// The parent map of the ancestor-focus map holds the default bindings.
		InputMap inputMap = getParentInputMap();
		inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		inputMap.remove(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
	}

	private InputMap getParentInputMap()
	{
		return getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).getParent();
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

}
