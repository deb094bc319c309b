/*
 * No-op selection handler: every callback ignores its arguments, so selection changes, popup
 * requests and double clicks have no effect unless a subclass overrides them.
 */
package com.quadetro.framework.gui.table.handler.implementation;

import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;

import java.awt.event.MouseEvent;

public class ADefaultTableSelectionHandler implements ITableSelectionHandler {

  public void selectionChanged(int[] p_rows, int[] p_cols) {
  }

  public void showPopupMenu(int p_row, int p_col, MouseEvent e) {
  }

  public void doubleClick(MouseEvent p_e) {
  }
}
