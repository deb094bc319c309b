/*
 * Comparator over index-column items whose ordering direction is switched by passing an ASortOrder
 * before sorting.
 */
package com.quadetro.framework.gui.table.handler;

import com.quadetro.framework.gui.table.core.IIndexColumnItem;
import com.quadetro.framework.gui.table.value.ASortOrder;

import java.util.Comparator;

public interface IIndexColumnComparator<T extends IIndexColumnItem> extends Comparator<T> {

  public void setSortOrder(ASortOrder p_order);

}
