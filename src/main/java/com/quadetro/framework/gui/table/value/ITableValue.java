/*
 * Contract for one table cell: raw value and editability, comparison under a sort order and
 * locale, its own renderer and editor, an order number, tooltip text and a resizable flag.
 */
package com.quadetro.framework.gui.table.value;

import java.util.Locale;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public interface ITableValue {

  public Object getValue();

  public void setValue(Object p_data);

  public void setEditable(boolean p_editable);

  public boolean isEditable();

  /**
   * The locale is used for text collation when the order compares by text.
   */
  public int compare(ITableValue other, ASortOrder order, Locale p_locale);

  public TableCellRenderer getCellRenderer();

  public TableCellEditor getCellEditor();

  public void setOrderNum(int p_order);

  public int getOrderNum();

  public void setTooltipText(String p_text);

  public String getTooltipText();

  public boolean isResizable();

  public void setResizable(boolean p_resizable);
}
