package com.quadetro.framework.gui.table;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Keeps the selected rows across a re-sort by remembering each row's cell values rather than its
 * index.
 */
public class ASelectionHelper
{
	private final JTable m_theTable;
	private Collection m_lstRowSignature;

	public ASelectionHelper(JTable p_theTable)
	{
		m_theTable = p_theTable;
	}

	public void backupSelectedRow()
	{
		// rows are found again by comparing their cell values, so the values should implement equals and hashCode.
		int[] lstRows = m_theTable.getSelectedRows();
		// Nothing is stored when no row or every row is selected, so a later restore does nothing
		// and the selection is left as the sort leaves it.
		if (lstRows.length != m_theTable.getRowCount() && 0 < lstRows.length)
		{
			m_lstRowSignature = new ArrayList<>();
			for (int i = 0; i < lstRows.length; i++)
			{
				m_lstRowSignature.add(getRowSignature(lstRows[i]));
			}
		}
	}

	public void restoreSelectedRow(int p_iSelectedCol)
	{
		boolean bCellSelect = m_theTable.getCellSelectionEnabled();
		boolean bFirstCell = true;
		// Restore only runs after a backup that stored rows; the backup is used up at the end.
		if (null != m_lstRowSignature && 0 < m_lstRowSignature.size())
		{
			m_theTable.clearSelection();
			int nRowCount = m_theTable.getModel().getRowCount();
			int nFirstVisibleRow = 0;

			for (Iterator iterator = m_lstRowSignature.iterator(); iterator.hasNext();)
			{
				Object[] objects = (Object[]) iterator.next();
				// Each saved row is matched against every model row, so the cost is saved rows
				// times row count; duplicate rows match the first equal one.
				for (int iRow = 0; iRow < nRowCount; iRow++)
				{
					Object[] rowItems = getRowSignature(iRow);
					if (Arrays.equals(rowItems, objects))
					{
						// Row 0 also counts as "not yet set", so a later match can replace a first
						// match at row 0.
						if (0 == nFirstVisibleRow)
						{
							nFirstVisibleRow = iRow;
						}
						if (bCellSelect)
						{
							// is used instead of setColumnSelectionInterval because of better visibility when
							// selecting only one cell; later matches are toggled in, except a row already
							// selected for an equal saved row, which a toggle would deselect again
							if (bFirstCell || !m_theTable.isCellSelected(iRow, p_iSelectedCol))
							{
								m_theTable.changeSelection(iRow, p_iSelectedCol, !bFirstCell, false);
							}
							bFirstCell = false;
							break;
						}
						else
						{
							m_theTable.addRowSelectionInterval(iRow, iRow);
							break;
						}
					}
				}
			}
			Rectangle rect = m_theTable.getCellRect(nFirstVisibleRow, 0, false);
			m_theTable.scrollRectToVisible(rect);
			m_lstRowSignature = null;
		}
	}

	/**
	 * Reads model rows, not view rows, so the indices only match the view when the model itself is
	 * reordered.
	 */
	private Object[] getRowSignature(int p_iRow)
	{
		final LinkedList columns = new LinkedList<>();
		final TableModel model = m_theTable.getModel();
		final int nColCount = model.getColumnCount();
		for (int iCol = 0; iCol < nColCount; iCol++)
		{
			final Object obj = model.getValueAt(p_iRow, iCol);
			columns.add(obj);
		}
		return columns.toArray(new Object[columns.size()]);
	}

}
