/*
 * Callbacks for user interaction: the selected row and column indices after a change, a popup
 * request at a cell with its mouse event, and a double click.
 */
package com.quadetro.framework.gui.table.handler;

import java.awt.event.MouseEvent;

public interface ITableSelectionHandler extends ITableHandler {

  public void selectionChanged(int[] p_rows, int[] p_cols);

  public void showPopupMenu(int p_row, int p_col, MouseEvent p_evt);

  public void doubleClick(MouseEvent p_e);
}
