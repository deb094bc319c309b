/*
 * Editing hooks for a cell at a given row and column: one call answers whether the cell may enter
 * editing, the other writes a new raw object into the cell's value.
 */
package com.quadetro.framework.gui.table.handler;

import com.quadetro.framework.gui.table.value.ITableValue;

public interface ITableEditorHandler extends ITableHandler {

  public boolean prepareForCellEditing (ITableValue p_oldValue, int p_row, int p_col);

  public void changeTableValue (ITableValue p_tableValueToChange, Object p_newRawObject, int p_row, int p_col);
}
