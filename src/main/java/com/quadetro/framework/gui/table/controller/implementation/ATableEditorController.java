/*
 * Routes edited cell values to an editor handler. The constructor installs a default editor
 * handler bound to the given table control, and registerHandler replaces it only with another
 * editor handler. prepareForCellEditing never vetoes, so every cell may open its editor, while
 * changeTableValue passes the old value, new object and position straight to the current handler.
 */
package com.quadetro.framework.gui.table.controller.implementation;

import com.quadetro.framework.gui.table.controller.ITableEditorController;
import com.quadetro.framework.gui.table.core.ATableControl;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.ITableHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableEditorHandler;
import com.quadetro.framework.gui.table.value.ITableValue;

public class ATableEditorController implements ITableEditorController 
{

  private ITableEditorHandler m_handler;
  private final ATableControl 	m_tableControl;
  
  public ATableEditorController(ATableControl p_tableControl)
  {
    m_tableControl = p_tableControl;
    m_handler = new ADefaultTableEditorHandler(p_tableControl);
  }

  
  public ITableHandler   getHandler()
  {
    return m_handler;
  }


  public boolean prepareForCellEditing(ITableValue  p_tableValue,
                                       int          p_rowIndex,
                                       int          p_columnIndex)
  {
    return true;
  }

  public void registerHandler(ITableHandler p_handler)
  {
    // A null or non-editor handler fails this test, so m_handler stays non-null after
    // construction.
    if (p_handler instanceof ITableEditorHandler)
    {
      m_handler = (ITableEditorHandler) p_handler;
    }
  }

  public void changeTableValue(ITableValue p_oldValue, 
                               Object p_aValue, 
                               int p_rowIndex, 
                               int p_columnIndex)
  {
    m_handler.changeTableValue(p_oldValue, p_aValue, p_rowIndex, p_columnIndex);
  }

}
