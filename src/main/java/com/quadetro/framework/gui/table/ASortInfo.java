/*
 * Holds a table's sort state, made of a column index, an optional column name and a sort order,
 * and resolves it against a JTable so that a matching column name outranks the stored index.
 */
package com.quadetro.framework.gui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class ASortInfo
{
	private int m_nSortOrder;
	private int m_nSortColumn;
	private String m_strSortColumn;

	public ASortInfo(int p_nSortColumn, String p_strSortColumn, int p_nSortOrder)
	{
		m_nSortColumn = p_nSortColumn;
		m_nSortOrder = p_nSortOrder;
		m_strSortColumn = p_strSortColumn;
	}

	public ASortInfo(int p_nSortColumn, int p_nSortOrder)
	{
		this(p_nSortColumn, null, p_nSortOrder);
	}

	public ASortInfo(String p_strSortColumn, int p_nSortOrder)
	{
		this(0, p_strSortColumn, p_nSortOrder);
	}

	/**
	 * An index past the last column becomes 0, then the first column whose name equals the stored
	 * name exactly wins. Example: index 5, name "Size", columns Name, Size, Date gives 1; with no
	 * "Size" column it gives 0. A negative index such as UNSORTED is returned unchanged when no
	 * name matches.
	 */
	public int getSortColumn(JTable p_table)
	{
		TableModel tableModel = p_table.getModel();
		int columnCount = tableModel.getColumnCount();
		int nSortColumn = getSortColumn() >= columnCount ? 0 : getSortColumn();

		if (null == getSortColumnName())
		{
			return nSortColumn;
		}

		for (int i = 0; i < columnCount; i++)
		{
			String columnName = tableModel.getColumnName(i);
			if (0 == columnName.compareTo(getSortColumnName()))
			{
				return i;
			}
		}

		return nSortColumn;
	}

	public int getSortColumn()
	{
		return m_nSortColumn;
	}

	public void setSortColumn(int p_nSortColumn)
	{
		m_nSortColumn = p_nSortColumn;
	}

	public int getSortOrder()
	{
		return m_nSortOrder;
	}

	public void setSortOrder(int p_nSortOrder)
	{
		m_nSortOrder = p_nSortOrder;
	}

	private String getSortColumnName()
	{
		return m_strSortColumn;
	}

	public void setSortColumnName(String p_strSortColumn)
	{
		m_strSortColumn = p_strSortColumn;
	}

	public boolean isSorted()
	{
		return ISortableTableModel.UNSORTED != getSortColumn();
	}

}
