/*
 * Minimal editing policy: every cell may enter editing, and an edit writes the new raw object
 * straight into the cell's value object whatever its row and column.
 */
package com.quadetro.framework.gui.table.handler.implementation;

import com.quadetro.framework.gui.table.core.ATableControl;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.value.ITableValue;

public class ADefaultTableEditorHandler implements ITableEditorHandler {

  private final ATableControl m_table;

  public ADefaultTableEditorHandler(ATableControl p_table) {
    m_table = p_table;
  }

  public void changeTableValue(ITableValue p_tableValueToChange, Object p_newRawObject, int p_row, int p_col) {

    // The value object is changed in place; this method sends no change notification of its own.
    p_tableValueToChange.setValue(p_newRawObject);
  }

  public boolean prepareForCellEditing(ITableValue p_oldValue, int p_row, int p_col) {
    return true;
  }
}
