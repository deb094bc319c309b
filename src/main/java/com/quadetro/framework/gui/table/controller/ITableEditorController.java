/*
 * Controller contract for cell editing: a veto check before an editor opens, then delivery of the
 * edited value.
 */
package com.quadetro.framework.gui.table.controller;

import com.quadetro.framework.gui.table.value.ITableValue;

public interface ITableEditorController extends ITableController{

	public boolean prepareForCellEditing(ITableValue  oldValue,
                                       		int           rowIndex,
                                       		int           columnIndex);

  /**
   * oldValue is the cell's current table value and aValue is the raw object produced by the
   * editor.
   */
  public void    changeTableValue
                              (ITableValue  oldValue,
                               Object       aValue,
                               int          rowIndex,
                               int          columnIndex);
}
