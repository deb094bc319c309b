/*
 * Renders table cells as wrapped multi-line text, reusing this one JTextArea for every cell. Each
 * call sets text, border and background afresh from selection, focus and editability, with colours
 * and some borders looked up in the UIManager. Selected editable cells without focus take a border
 * chosen by whether the rows above and below are selected too.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class AMultiLineTableCellRenderer extends JTextArea implements TableCellRenderer {

  //==================================================================================
  protected static Border noFocusBorder = new EmptyBorder(1, 1, 1, 1);

  //==================================================================================
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

    // A null cell value shows as empty text rather than the word null.
    setText((value != null) ? value.toString() : "");
    setBorderAndBackground(isSelected, table, row, column, hasFocus);

    return this;
  }

  //==================================================================================
  private void setBorderAndBackground(boolean isSelected, JTable table, int row, int column, boolean hasFocus) {
    // line not selected
    if (!isSelected) {
      setBorder(noFocusBorder);
      // set white background and table foreground, if the item is editable
      if (table.isCellEditable(row, column)) {
        setBackground(Color.white);
        // Foreground is set only here; in every other branch it keeps whatever an earlier cell
        // left.
        setForeground(table.getForeground());
      }
      else {
        setBackground(UIManager.getColor("Table.notSelectionBackgroundNotEditable"));
      }
    }
    // line is selected
    else {
      // set background if the line has the focus
      if (hasFocus) {
        setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        if (table.isCellEditable(row, column))
          setBackground(UIManager.getColor("Table.selectionBackgroundFocusEditable"));
        else {
          setBackground(UIManager.getColor("Table.selectionBackgroundNotEditable"));
        }
      }
      else {
        // set background and border, if the item is editable
        if (table.isCellEditable(row, column)) {
          setBackground(UIManager.getColor("Table.selectionBackgroundFocusEditable"));
          // Example: with rows 2 to 4 selected, row 2 gets emptyBorderButtom, row 3
          // emptyBorderSide and row 4 emptyBorderTop.
          setBorderOfEditabeItems(table, row);
        }
        else {
          setBackground(UIManager.getColor("Table.selectionBackgroundNotEditable"));
          setBorder(noFocusBorder);
        }
      }
    }
  }

  /**
   * Neighbour rows are queried unchecked: row - 1 is -1 for the first row and row + 1 can be past
   * the last, which the default selection model reports as unselected.
   */
  private void setBorderOfEditabeItems(JTable table, int row) {
    // upper is not selected
    if (!table.isRowSelected(row - 1)) {
      if (!table.isRowSelected(row + 1)) {
        // lower and upper is not selected
        setBorder(ATableCellRenderer.emptyBorder);
      } else {
        // only lower is selected
        setBorder(ATableCellRenderer.emptyBorderButtom);
      }
    } else {
      // lower is not selected
      if (!table.isRowSelected(row + 1)) {
        setBorder(ATableCellRenderer.emptyBorderTop);
      } else {
        // lower and upper is selected
        setBorder(ATableCellRenderer.emptyBorderSide);
      }
    }
  }

  //==================================================================================
  public Insets getInsets(Insets inInsets) {
    // This overload ignores its argument and the border and always returns a new 2,4,2,4.
    return new Insets(2, 4, 2, 4);
  }


}
