/*
 * A list of a row's cells; getElementAt returns null instead of throwing for an index at or past
 * the end.
 */
package com.quadetro.framework.gui.table;

import java.util.ArrayList;

public class ARowItem extends ArrayList implements IRow 
{
	
	
	public ARowItem()
	{
		
	}

	public ARowItem(int initialCapacity) 
	{
		super(initialCapacity);
	}
	public Object getElementAt(int p_i)
	{	
		if (p_i>=size())
		{
			return null;
		}
		return get(p_i);
	}
}
