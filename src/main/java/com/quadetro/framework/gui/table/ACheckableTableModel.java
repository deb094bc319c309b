/*
 * A table model whose column 0 is a check column: the header list gets an empty title at index 0,
 * new rows are ACheckableRowItem instances that start with a check cell, and getRow returns rows
 * without that cell. The check-state methods act on column 0 of a row, leave disabled items
 * untouched and fire a cell update for that cell.
 */
package com.quadetro.framework.gui.table;

import java.util.ArrayList;

public class ACheckableTableModel extends ATableModel implements ISortableTableModel
{
    private static int CHECKBOXINDEX = 0;

    public void createTableHeader(String[] listHeaderNames)
    {
        super.createTableHeader(listHeaderNames);
        m_headers.add(CHECKBOXINDEX, "");
    }

    public ATableCellItem[] getRow(int p_nIndex)
    {
        ArrayList listItems = getItemsAtRow(p_nIndex);
        listItems.remove(CHECKBOXINDEX);

        return convertCollection(listItems);
    }

    /**
     * Rows passed in hold only data cells, one fewer than the columns: three headers give four
     * columns and rows of three cells.
     */
    protected boolean checkCellItems(ATableCellItem[] p_singleRow)
    {
        return ((null != p_singleRow) && (p_singleRow.length == getColumnCount() - 1));
    }

    protected ARowItem createRowItem()
    {
        return new ACheckableRowItem(getColumnCount());
    }
    /**
     * Decided by the cell in row 0, which makes the check column editable for every row.
     */
    public boolean isCellEditable(int row, int col)
    {
        return getValueAt(0, col) instanceof ACheckableTableCellItem;
    }

    /**
     * Returns the checked state from before the change, or false for a disabled item.
     */
    public boolean setCheckStateAtRow(int p_iRowNumber, boolean p_bCheckState)
    {
        boolean bOldCheckedState = false;
        ACheckableTableCellItem item = getCheckableItem(p_iRowNumber);

        if (!item.isEnabled())
        {
            return bOldCheckedState;
        }

        bOldCheckedState = bOldCheckedState || item.isChecked();

        item.setChecked(p_bCheckState);

        fireTableCellUpdated(p_iRowNumber, 0);

        return bOldCheckedState;
    }

    /**
     * Returns true when the item changed; disabled items stay as they are.
     */
    public boolean toggleItemStateAtRow(int p_iRowNumber)
    {
        ACheckableTableCellItem item = getCheckableItem(p_iRowNumber);

        if (!item.isEnabled())
        {
            return false;
        }

        item.setChecked(!item.isChecked());

        fireTableCellUpdated(p_iRowNumber, 0);

        return true;
    }

    public boolean setItemUndefined(int p_iRowNumber)
    {
        ACheckableTableCellItem item = getCheckableItem(p_iRowNumber);

        if (!item.isEnabled())
        {
            return false;
        }

        item.setUndefined(true);

        fireTableCellUpdated(p_iRowNumber, 0);

        return true;
    }

    public boolean isItemUndefined(int p_iRowNumber)
    {
        return getCheckableItem(p_iRowNumber).isUndefined();
    }

    public boolean isItemChecked(int p_iRowNumber)
    {
        return getCheckableItem(p_iRowNumber).isChecked();
    }

    public void sortByColumn(int column, int sortOrder)
    {
        // sort order 0 means ascending
        ARowSorter.sortByColumn(m_listRows, getColumnCount(), column, sortOrder == SORT_ALPHA_ASCENDING, null);
    }

    /**
     * Every column reports itself as alphabetically sortable.
     */
    public int columnSortable(int col)
    {
        return ALPHABETICALLY_SORTABLE;
    }

    private ACheckableTableCellItem getCheckableItem(int p_iRowNumber)
    {
        return (ACheckableTableCellItem) getValueAt(p_iRowNumber, 0);
    }
}
