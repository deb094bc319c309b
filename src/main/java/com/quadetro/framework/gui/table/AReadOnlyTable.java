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
		// The default bindings live in the look and feel's map shared by all tables, so they are
		// masked in this table's own map only.
		InputMap inputMap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "none");
		inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
	}

	public boolean isCellEditable(int row, int column)
	{
		return false;
	}

}
