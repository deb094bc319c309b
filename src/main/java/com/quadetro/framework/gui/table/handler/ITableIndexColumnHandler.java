/*
 * Describes an optional extra index column: whether it is used, its items and name, the sort
 * orders it offers, and the comparator that orders its items.
 */
package com.quadetro.framework.gui.table.handler;

import com.quadetro.framework.gui.table.core.IIndexColumnItem;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;

public interface ITableIndexColumnHandler extends ITableHandler {

  public boolean useIndexColumn();

  public IIndexColumnItem[] getIndexColumnValues();

  public String getIndexColumnName();

  public APossibleSortOrder[] getPossibleSortOrders();

  public IIndexColumnComparator getComparator();
}
