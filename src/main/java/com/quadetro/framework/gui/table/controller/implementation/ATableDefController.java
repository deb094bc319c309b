/*
 * Answers table-definition queries by delegating to a definition handler and, separately, to an
 * optional index-column handler. The constructor installs a default definition handler built from
 * null data, so queries have a target before registerHandler is called. Explicit row heights go to
 * the definition handler when it also implements the row-height handler interface; otherwise they
 * are kept in a local map that is reset whenever a new definition handler is registered. While no
 * index-column handler is registered, index-column queries return empty or non-sortable defaults.
 */
package com.quadetro.framework.gui.table.controller.implementation;

import com.quadetro.framework.gui.table.controller.ITableDefController;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.core.IIndexColumnItem;
import com.quadetro.framework.gui.table.handler.IIndexColumnComparator;
import com.quadetro.framework.gui.table.handler.ITableDefHandler;
import com.quadetro.framework.gui.table.handler.ITableHandler;
import com.quadetro.framework.gui.table.handler.ITableIndexColumnHandler;
import com.quadetro.framework.gui.table.handler.ITableRowHeightHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;

import java.util.HashMap;
import java.util.Locale;

public class ATableDefController implements ITableDefController {

	private ITableDefHandler m_tableDefHandler = null;

	//key: row, value: Integer
	private HashMap m_explizitRowHeights = new HashMap();

	/**
	 * Stays null until a handler implementing the index-column interface is registered, and every
	 * index-column getter checks for that.
	 */
	private ITableIndexColumnHandler m_indexColumnHandler = null;

	public ATableDefController() {
		m_tableDefHandler = new ADefaultTableDefHandler((ITableValue[][]) null, null);
	}

	/**
	 * One handler object that implements both interfaces fills both roles; null or a handler of
	 * neither type changes nothing.
	 */
	public void registerHandler(ITableHandler p_handler) {
		if (p_handler instanceof ITableDefHandler) {
			m_tableDefHandler = (ITableDefHandler) p_handler;
			// Heights stored for the previous handler's rows are dropped so they are not applied
			// to the new data.
			m_explizitRowHeights = new HashMap();
		}
		if (p_handler instanceof ITableIndexColumnHandler) {
			m_indexColumnHandler = (ITableIndexColumnHandler) p_handler;
		}
	}

	/**
	 * Builds a new array on each call by asking the handler for column 0 up to count-1; a count of
	 * 0 gives an empty array.
	 */
	public IColumnHeader[] getColumns() {
		int l_lSize = m_tableDefHandler.getColumnCount();
		IColumnHeader[] l_columns = new IColumnHeader[l_lSize];
		for (int i = 0; i < l_lSize; i++) {
			l_columns[i] = m_tableDefHandler.getColumn(i);
		}
		return l_columns;
	}

	public int getRowCount() {
		return m_tableDefHandler.getRowCount();
	}

	public ITableValue getTableValue(int p_rowIndex, int p_columnIndex) {
		return m_tableDefHandler.getTableValue(p_rowIndex, p_columnIndex);
	}

	public int getAutoResizeMode() {
		return m_tableDefHandler.getAutoResizeMode();
	}

	public int getSelectionMode() {
		return m_tableDefHandler.getSelectionMode();
	}

	public boolean getReorderingAllowed() {
		return m_tableDefHandler.getReorderingAllowed();
	}

	public Locale getInterfaceLocale() {
		return m_tableDefHandler.getInterfaceLocale();
	}

	/**
	 * Clear, set and get all test the same handler type, so a height is written, read and removed
	 * in the same place.
	 */
	public void clearExplizitRowHeigh(int p_row) {
		if (m_tableDefHandler instanceof ITableRowHeightHandler) {
			((ITableRowHeightHandler) m_tableDefHandler).clearExplizitRowHeight(p_row);
		} else {
			m_explizitRowHeights.remove(new Integer(p_row));
		}
	}

	public void setExplizitRowHeight(int p_row, int p_rowHeight) {
		if (m_tableDefHandler instanceof ITableRowHeightHandler) {
			((ITableRowHeightHandler) m_tableDefHandler).setExplizitRowHeight(p_row, p_rowHeight);
		} else {
			m_explizitRowHeights.put(new Integer(p_row), new Integer(p_rowHeight));
		}
	}

	/**
	 * Returns null for rows without an explicit height; in the map fallback, set(4, 30) followed
	 * by clear(4) makes get(4) return null again.
	 */
	public Integer getExplizitRowHeight(int p_row) {

		if (m_tableDefHandler instanceof ITableRowHeightHandler) {
			return ((ITableRowHeightHandler) m_tableDefHandler).getExplizitRowHeight(p_row);
		} else {
			return (Integer) m_explizitRowHeights.get(new Integer(p_row));
		}
	}

	public ITableHandler getHandler() {
		return m_tableDefHandler;
	}



	/**
	 * False while no index-column handler is registered, whatever else is configured.
	 */
	public boolean useIndexColumn() {
		return m_indexColumnHandler != null && 
					 m_indexColumnHandler.useIndexColumn();
	}
	
	public String getIndexColumnName() {
		return m_indexColumnHandler == null
					 ? ""
					 : m_indexColumnHandler.getIndexColumnName();
	}

	public IIndexColumnItem[] getIndexColumnItems() {
		return m_indexColumnHandler == null 
					 ? new IIndexColumnItem[0]
					 : m_indexColumnHandler.getIndexColumnValues();
	}
	
	/**
	 * Without a handler the index column offers exactly one order, NOT_SORTABLE.
	 */
	public APossibleSortOrder[] getPossibleIndexCoulumnSortOrders() {
		return m_indexColumnHandler == null 
					 ? new APossibleSortOrder[] { APossibleSortOrder.NOT_SORTABLE }
					 : m_indexColumnHandler.getPossibleSortOrders();
	}
	
	/**
	 * Null while no index-column handler is registered, so callers must check before comparing.
	 */
	public IIndexColumnComparator<IIndexColumnItem> getIndexColumnComparator() {
		return m_indexColumnHandler == null 
					 ? null
					 : m_indexColumnHandler.getComparator();
	}
	
	

}
