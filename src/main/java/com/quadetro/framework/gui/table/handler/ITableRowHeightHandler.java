/*
 * Sets, reads and clears an explicit height per row index; unlike the other handlers it does not
 * extend ITableHandler.
 */
package com.quadetro.framework.gui.table.handler;

public interface ITableRowHeightHandler {

  public void clearExplizitRowHeight (int p_row);

  public void setExplizitRowHeight (int p_row, int p_height);

  public Integer getExplizitRowHeight (int p_row);
}
