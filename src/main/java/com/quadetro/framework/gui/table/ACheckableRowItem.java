/*
 * A list of row cells that starts with an empty-text checkable cell at index 0, the check column.
 */
package com.quadetro.framework.gui.table;

public class ACheckableRowItem extends ARowItem
{
	public ACheckableRowItem(int initialCapacity)
	{
		super(initialCapacity);
		add(new ACheckableTableCellItem(""));		
	}
}
