/*
 * Date cell value: holds a Date, edits it through a date editor built from the parent frame and
 * resource bundle, and renders with the single-line renderer. Display text uses a medium date
 * format for the system locale, chosen once at construction.
 */
package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.gui.table.core.editor.ADateEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Frame;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ADateValue extends AAbstractTableValue{
  private java.awt.Frame m_parentFrame;
  private IResourceBundle m_bundle;
  private Date m_date;
  private DateFormat m_dateFormat;

  public ADateValue(Date p_value, java.awt.Frame p_parentFrame, IResourceBundle p_bundle) {
    this.m_parentFrame = p_parentFrame;
    this.m_bundle = p_bundle;
    m_dateFormat = ADateFormat.getDateInstance(DateFormat.MEDIUM, ALocale.getSystemLocale());
    setValue(p_value);
  }

  public void setValue(Object p_value) {
    m_date = (Date)p_value;
  }

  /**
   * Returning the Date itself lets AAbstractTableValue.compare order cells by compareTo,
   * chronologically, not by formatted text.
   */
  public Object getValue() {
    return m_date;
  }

  public TableCellRenderer getCellRenderer() {
    if (m_renderer == null) {
      m_renderer = ASingleLineRenderer.theInstance();
    }
    return m_renderer;
  }

  public TableCellEditor getCellEditor() {
    if (m_editor == null) {
      m_editor = new ADateEditor(m_parentFrame, m_bundle);
    }
    return m_editor;
  }


  public String toString() {
    // A null date shows as empty text instead of reaching the formatter.
    if (null == m_date) {
      return "";
    }
    return m_dateFormat.format(m_date);
  }

}
