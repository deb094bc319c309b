/*
 * Shared base for cell values: keeps editability, tooltip, order number, resizable flag, an
 * optional verifier and font, and an editor and renderer built on first use that subclasses swap
 * by overriding the getters. Subclasses supply getValue and setValue, and compare, toString and
 * getPreferedRowHeight all work from getValue, so the value's runtime type decides between
 * compareTo and text collation.
 */
package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ASingleLineEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.gui.table.value.ASortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.IValidatingTableValue;

import java.awt.Component;
import java.awt.Font;
import java.text.Collator;
import java.util.Locale;

import javax.swing.InputVerifier;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class AAbstractTableValue implements ITableValue, IValidatingTableValue {
  protected boolean m_isEditable = true;
  protected TableCellRenderer m_renderer;
  protected TableCellEditor m_editor;

  /**
   * Used by SORT_METHODICAL in place of the value itself.
   */
  protected int m_orderNum;

  protected String m_tooltipText = null;

  protected boolean m_resizable = true;

  protected int m_maxLen=100;
  private InputVerifier m_inputVerifier;

  private Font m_explizitFont = null;

  public abstract void setValue(Object p_data);

  public String toString() {
    return getValue().toString();
  }

  public int getMaxLen() {
    return m_maxLen;
  }

  public void setMaxLen(int p_maxLen) {
    this.m_maxLen = p_maxLen;
  }

  public void setTooltipText(String p_tooltipText) {
    this.m_tooltipText = p_tooltipText;
  }

  public String getTooltipText() {
    return m_tooltipText;
  }

  public void setEditable(boolean p_isEditable) {
    m_isEditable = p_isEditable;
  }

  public boolean isEditable() {
    return m_isEditable;
  }

  public int compare(ITableValue p_anotherTableValue, ASortOrder p_sortOrder, Locale p_locale) {
    if (ASortOrder.SORT_METHODICAL == p_sortOrder) {
      return compareByOrder(p_anotherTableValue);
    }

    // SECONDARY strength ignores case but keeps accent differences, so "apple" and "Apple" compare
    // as equal.
    Collator collator = Collator.getInstance(p_locale);
    collator.setStrength(Collator.SECONDARY);

    Object value1 = getValue();
    Object value2 = p_anotherTableValue.getValue();

    int nCompare = 0;
    // Two non-String Comparables such as Integers compare with compareTo; any other pair compares
    // by toString() text, where "10" would sort before "9".
    if (value1 instanceof Comparable &&
        !(value1 instanceof String) &&
        value2 instanceof Comparable &&
        !(value2 instanceof String)) {
      nCompare = ((Comparable)value1).compareTo(value2);
    }
    else {
      String s1 = value1.toString();
      String s2 = value2.toString();

      if (s1.equals(s2))
        return 0;
      else
        nCompare = collator.compare(s1, s2);
    }

    // The sign is kept for SORT_ALPHA_DESCENDING and flipped for any other order: Integers 1
    // against 2 give -1, returned as 1 under SORT_ALPHA_ASCENDING.
    if (nCompare != 0) {
      return (ASortOrder.SORT_ALPHA_DESCENDING == p_sortOrder) ? nCompare : -nCompare;
    }
    else {
      return nCompare;
    }
  }

  /**
   * Reverses integer order: order number 3 against 5 returns 1.
   */
  private int compareByOrder(ITableValue p_anotherTableValue) {
    if (m_orderNum < p_anotherTableValue.getOrderNum())
      return 1;

    if (m_orderNum > p_anotherTableValue.getOrderNum())
      return -1;

    return 0;
  }

  public InputVerifier getInputVerifier() {
    return m_inputVerifier;
  }

  public void setInputVerifier(InputVerifier p_inputVerifier) {
    this.m_inputVerifier = p_inputVerifier;
  }

  public TableCellEditor getCellEditor() {
    // Built once and cached, so repeated calls return the same editor.
    if (m_editor == null) {
      m_editor = new ASingleLineEditor();
    }

    return m_editor;
  }

  public TableCellRenderer getCellRenderer() {
    if (m_renderer == null) {
      m_renderer = ASingleLineRenderer.theInstance();
    }
    return m_renderer;
  }

  public int getOrderNum() {
    return m_orderNum;
  }

  public void setOrderNum(int pPos) {
    this.m_orderNum = pPos;
  }

  public boolean isResizable() {
    return m_resizable;
  }

  public void setResizable(boolean p_resizable) {
    this.m_resizable = p_resizable;
  }

  public int getPreferedRowHeight(JTable p_table, int p_row, int p_col) {
    // The renderer's component for this value, unselected and unfocused, gets the column's
    // preferred width and unbounded height, so after validate its preferred height reflects layout
    // at that width.
    TableCellRenderer r = getCellRenderer();
    Component c = r.getTableCellRendererComponent(p_table, this, false, false, p_row, p_col);
    c.setBounds(0, 0, p_table.getColumnModel().getColumn(p_col).getPreferredWidth(), Integer.MAX_VALUE);
    c.validate();
    return c.getPreferredSize().height;
  }

  public Font getFont(){
    return m_explizitFont;
  }


  public void setDefaultFont(Font p_font) {
    this.m_explizitFont = p_font;
  }
}
