/*
 * Table model whose columns come from a list of header names and whose rows are ARowItem objects
 * appended in order. Each added row must hold exactly one cell per header, so createTableHeader
 * has to be called before rows are added; a mismatched or null row raises
 * IllegalArgumentException. Only addRows(ArrayList) and clearRows notify listeners; the other add
 * methods fire no event.
 */
package com.quadetro.framework.gui.table;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;

public class ATableModel extends AbstractTableModel
{
	protected ArrayList m_headers;
	protected ArrayList m_listRows = new ArrayList<>();

	public ATableModel()
	{
		m_headers = new ArrayList<>();
	}

	/**
	 * Replaces the headers and with them the column count, but fires no event and leaves existing
	 * rows unchanged.
	 */
	public void createTableHeader(String[] listHeaderNames)
	{
		m_headers = new ArrayList<>();
		for (int nIndex = 0; nIndex < listHeaderNames.length; nIndex++)
		{
			m_headers.add(listHeaderNames[nIndex]);
		}
	}

	public void clearRows()
	{
		if (null != m_listRows)
		{
			m_listRows.clear();
			// Fires a structure change, which a JTable with autoCreateColumnsFromModel answers by
			// rebuilding its columns as well.
			fireTableStructureChanged();
		}
	}

	public ATableCellItem[] getRow(int p_nIndex)
	{
		final ArrayList listItems = getItemsAtRow(p_nIndex);
		return convertCollection(listItems);
	}

	/**
	 * Copies into an array of the collection's size; an element that is not an ATableCellItem
	 * makes toArray throw ArrayStoreException.
	 */
	ATableCellItem[] convertCollection(final Collection p_cellItems)
	{
		ATableCellItem[] rowItems = new ATableCellItem[p_cellItems.size()];
		p_cellItems.toArray(rowItems);
		return rowItems;
	}

	public ARowItem getRowItem(int nIndex)
	{
		return (ARowItem)m_listRows.get(nIndex);
	}

	/**
	 * Returns a new list, so changing it does not change the stored row.
	 */
	ArrayList getItemsAtRow(int nIndex)
	{
		final ARowItem row = (ARowItem)m_listRows.get(nIndex);
		ArrayList items = new ArrayList<>();
		for (int i = 0; i < row.size(); i++)
		{
			items.add(row.get(i));
		}
		return items;

	}

	public void addRows(ARowItem[] p_Items)
	{
		if (p_Items == null)
		{
			throw new IllegalArgumentException();
		}

		for (int i = 0; i < p_Items.length; i++)
		{
			addRow(p_Items[i]);
		}
	}

	public void addRows(ArrayList p_listOfRows)
	{
		for (int i = 0; i < p_listOfRows.size(); i++)
		{
			final ATableCellItem[] rowItems = (ATableCellItem[])p_listOfRows.get(i);
			addRow(rowItems);
		}
		// Fires one event after all rows are added, not one per row.
		fireTableDataChanged();
	}

	public void addRow(ATableCellItem[] p_singleRow)
	{
		ARowItem newRow = createRowItem(p_singleRow);
		addRow(newRow);
	}

	private ARowItem createRowItem(ATableCellItem[] p_singleRow)
	{
		if (!checkCellItems(p_singleRow))
		{
			throw new IllegalArgumentException();
		}

		final ARowItem newRow = createRowItem();

		for (int nIndex = 0; nIndex < p_singleRow.length; nIndex++)
		{
			newRow.add(p_singleRow[nIndex]);
		}
		return newRow;
	}

	/**
	 * Example: with headers Name and Size, a row of 3 cells fails and createRowItem throws.
	 */
	boolean checkCellItems(ATableCellItem[] p_singleRow)
	{
		return null != p_singleRow && p_singleRow.length == getColumnCount();
	}

	ARowItem createRowItem()
	{
		return new ARowItem(getColumnCount());
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnCount()
	 */
	public int getColumnCount()
	{
		return null == m_headers ? 0 : m_headers.size();
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getRowCount()
	 */
	public int getRowCount()
	{
		return null == m_listRows ? 0 : m_listRows.size();
	}

	/**
	 * 
	 * @see javax.swing.table.AbstractTableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int p_row, int p_column)
	{
		// Indices past the end throw IllegalArgumentException, as does a column missing from a
		// shorter row.
		if (getColumnCount() <= p_column || getRowCount() <= p_row)
		{
			throw new IllegalArgumentException();
		}

		final ARowItem row = (ARowItem)m_listRows.get(p_row);
		if (row.size() <= p_column)
		{
			throw new IllegalArgumentException();
		}

		return row.get(p_column);
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */
	public String getColumnName(final int index)
	{
		// An index past the last header gives an empty name instead of an exception.
		if (null != m_headers && m_headers.size() > index)
		{
			return m_headers.get(index).toString();
		}

		return "";
	}

	/**
	 * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
	 */
	public Class getColumnClass(final int c)
	{
		// Uses the class of row 0's value, or the default class for an empty model, so every row
		// must hold the same class in that column.
		if (getRowCount() == 0)
		{
			return super.getColumnClass(c);
		}
		return getValueAt(0, c).getClass();
	}

	protected void addRow(final ARowItem p_newRow)
	{
		if (null == m_listRows)
		{
			throw new IllegalArgumentException();
		}

		int nRowIndex = getRowInsertIndex(p_newRow);

		m_listRows.add(nRowIndex, p_newRow);
	}

	private int getRowInsertIndex(final ARowItem p_newRow)
	{
		// Always the end of the list, so rows keep the order in which they were added.
		return m_listRows.size();
	}
}
