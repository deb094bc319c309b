/*
 * Read-only description of a table: columns, row count, cell values, Swing resize and selection
 * modes, reordering, interface locale, explicit heights per row, and an optional index column.
 */
package com.quadetro.framework.gui.table.controller;

import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.core.IIndexColumnItem;
import com.quadetro.framework.gui.table.handler.IIndexColumnComparator;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;

import java.util.Locale;

public interface ITableDefController extends ITableController {

	public IColumnHeader[] getColumns();
	public int             getRowCount();
	public ITableValue     getTableValue(int p_rowIndex, int p_columnIndex);
	public int             getAutoResizeMode();
	public int             getSelectionMode();
	public boolean         getReorderingAllowed();

	public Locale	         getInterfaceLocale();

	/**
	 * The three explicit-height methods work per row index; the Integer return of the getter lets
	 * callers receive null for a row with no explicit height.
	 */
	public void            clearExplizitRowHeigh(int p_row);
	public void            setExplizitRowHeight(int p_row, int p_height);
	public Integer   			 getExplizitRowHeight(int p_row);
	
	/**
	 * The index-column members describe one extra column with its own name, items, allowed sort
	 * orders and comparator.
	 */
	public boolean         useIndexColumn();
	public String          getIndexColumnName();
	public IIndexColumnItem[] getIndexColumnItems();
	public APossibleSortOrder[] getPossibleIndexCoulumnSortOrders();
	public IIndexColumnComparator<IIndexColumnItem> getIndexColumnComparator();

}
