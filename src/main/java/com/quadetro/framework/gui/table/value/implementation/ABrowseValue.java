/*
 * String-based cell value with a browse button and an optional icon; the icon and maximum text
 * length, fixed at construction, are handed to the renderer and editor when these are first built.
 * onButtonClick and onDMSClick return empty strings here, and subclasses can override them.
 */
package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ABrowseEditor;
import com.quadetro.framework.gui.table.core.renderer.ABrowseRenderer;

import java.util.Locale;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ABrowseValue extends AStringValue {

  private boolean m_textFieldEditable = true;
  private Icon m_dmsIcon;
  /**
   * Unlimited unless the length constructor is used; passed only to the editor.
   */
  private int m_maxTextFieldLength=Integer.MAX_VALUE;
  private Locale m_locale;

  public ABrowseValue(Object p_value) {
    super(p_value);
  }

  public ABrowseValue(Object p_value,int p_textFieldLength) {
    super(p_value);
    m_maxTextFieldLength=p_textFieldLength;
  }

  public ABrowseValue(Object p_value, Icon p_dmsIcon) {
    super(p_value);
    m_dmsIcon = p_dmsIcon;
  }

  public ABrowseValue(Object p_value, Icon p_dmsIcon, Locale p_locale) {
    // Chains to the icon constructor, then records the locale that getLocale returns.
    this(p_value,p_dmsIcon);
    this.m_locale = p_locale;
  }

  public String onButtonClick() {
    return "";
  }

  public String onDMSClick() {
    return "";
  }

  public TableCellRenderer getCellRenderer() {
    if (m_renderer == null) {
      m_renderer = ABrowseRenderer.theInstance(m_dmsIcon);
    }
    return m_renderer;
  }

  public TableCellEditor getCellEditor() {
    if (m_editor == null) {
      m_editor = new ABrowseEditor(m_dmsIcon, m_maxTextFieldLength);
    }
    return m_editor;
  }

  public boolean isTextFieldEditable() {
    // Any icon makes the text field read-only, whatever setTextFieldEditable was given.
    return (m_dmsIcon == null ) && m_textFieldEditable;
  }

  public void setTextFieldEditable(boolean p_editable) {
    this.m_textFieldEditable = p_editable;
  }

  public int getPreferedRowHeight(JTable p_table, int p_row, int p_col) {
    // The height depends only on the icon, not on the cell's text or the column width; the row
    // margin is added since the cell is that much lower than the row.
    return ABrowseRenderer.theInstance(m_dmsIcon).getPreferredHeight() + p_table.getRowMargin();
  }

  public String getTextForRendering() {
    // Casts the stored value, so a non-String value throws ClassCastException.
    return (String)super.getValue();
  }

  public Locale getLocale(){
    return m_locale;
  }

}
