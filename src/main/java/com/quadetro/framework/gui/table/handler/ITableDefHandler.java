/*
 * Table definition read by index: column headers, row and column counts, cell values by row and
 * column, and display settings such as resize mode, selection mode, column reordering and
 * interface locale, plus a row swap that reports success as a boolean.
 */
package com.quadetro.framework.gui.table.handler;

import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.value.ITableValue;

import java.util.Locale;

public interface ITableDefHandler extends ITableHandler {
  
  public IColumnHeader getColumn(int p_index);
  
  public int getColumnCount();
  
  public int getRowCount();
  
  public ITableValue getTableValue(int p_row, int p_col);

  public int getAutoResizeMode();
  
  public int getSelectionMode();
  
  public boolean getReorderingAllowed();
  
  public Locale getInterfaceLocale();
  
  public boolean switchRows(int p_row1, int p_row2);
}
