/*
 * Tree model that also supplies table columns, where cells are addressed by tree node and column
 * instead of by row index.
 */
package com.quadetro.framework.gui.table;

import javax.swing.tree.TreeModel;

public interface ITreeTableModel extends TreeModel
{
	public int getColumnCount();

	public String getColumnName(int column);

	public Class getColumnClass(int column);

	Object getValueAt(Object node, int column);

	boolean isCellEditable(Object node, int column);

	void setValueAt(Object aValue, Object node, int column);
}
