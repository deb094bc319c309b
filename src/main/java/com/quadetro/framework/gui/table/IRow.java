package com.quadetro.framework.gui.table;

/**
* @see ARowSorter
 */
public interface IRow
{
	/**
	 * @param column
	 *            (0-based) of element to get from Row
	 * @return Object, preferrably comparable
	 * @see IRow
	 */
	public Object getElementAt(int column);
}
