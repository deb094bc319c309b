/*
 * Cell value made of free text plus one entry chosen from an option list, shown joined as a single
 * string. Passing a String[] to setValue(String, Object) replaces the options, while passing an
 * Integer only moves the selection, which is how setValue(Object) copies text and selected index
 * from another ACombinedValue without touching the options.
 */
package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ACombinedEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class ACombinedValue extends AAbstractTableValue {

  private String m_text;
  private String[] m_optionList;
  private int m_curSelection = 0;

  public void setText(String p_text) {
    m_text = p_text;
  }


  public ACombinedValue(String p_value, Object p_options) {
    setValue(p_value, p_options);
  }

  public void setValue(Object p_data) {
    ACombinedValue v = (ACombinedValue)p_data;
    setValue(v.getText(), new Integer(v.getSelectedIndex()));
  }

  public String getText() {
    return m_text;
  }

  public void setValue(String p_value, Object p_options) {
    m_text = p_value;
    // The second argument must be a String[] or an Integer; anything else throws
    // ClassCastException.
    if (p_options instanceof String[]) {
      m_optionList = (String[])p_options;
    }
    else {
      m_curSelection = ((Integer)p_options).intValue();
    }
  }

  public Object getValue() {
    // Text "5" with options {"kg","g"} and selection 1 gives "5 g"; empty text gives "", and with
    // no options the text comes back alone, possibly null.
    if (m_optionList.length > 0) {
      if (m_text != null && m_text.length() > 0) {
        return m_text + " " + m_optionList[m_curSelection];
      }
    }
    else
      return m_text;

    return "";
  }

  public String[] getOptions() {
    return m_optionList;
  }

  public String toString() {
    return getValue().toString();
  }

  public int getSelectedIndex() {
    return m_curSelection;
  }

  public void setSelectedIndex(int p_selectedIndex) {
    this.m_curSelection = p_selectedIndex;
  }

  public TableCellEditor getCellEditor() {
    if (m_editor == null) {
      m_editor = new ACombinedEditor();
    }
    return m_editor;
  }

  public TableCellRenderer getCellRenderer() {
    if (m_renderer == null) {
      m_renderer = ASingleLineRenderer.theInstance();
    }

    return m_renderer;
  }

}
