/*
 * Boolean cell value with an optional title; it overrides the getters to use a boolean editor and
 * renderer, each built on first request and then cached.
 */
package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ABooleanEditor;
import com.quadetro.framework.gui.table.core.renderer.ABooleanRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ABooleanValue extends AAbstractTableValue {
  private Boolean m_value;
  private String m_title;

  public ABooleanValue(Boolean p_value) {
    setValue(p_value);
  }


  public ABooleanValue(Boolean p_value, String p_title) {
    setValue(p_value);
    setTitle(p_title);
  }

  /**
   * Private, so the title can be set only through the two-argument constructor.
   */
  private void setTitle(String p_title) {
    m_title = p_title;
  }

  public void setValue(Object p_data) {
    // A non-Boolean argument throws ClassCastException; null is stored, but toString then throws
    // NullPointerException.
    m_value = (Boolean)p_data;
  }

  public Object getValue() {
    return m_value;
  }

  public String toString() {
    return m_value.toString();
  }

  public String getTitle() {
    return m_title;
  }

  public TableCellEditor getCellEditor() {
    if (m_editor == null) {
      m_editor = new ABooleanEditor();
    }
    return m_editor;
  }

  public TableCellRenderer getCellRenderer() {
    if (m_renderer == null) {
      m_renderer = ABooleanRenderer.theInstance();
    }

    return m_renderer;
  }

}
