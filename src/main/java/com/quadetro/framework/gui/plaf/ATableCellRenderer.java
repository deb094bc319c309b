/*
 * Renders table cells with a white background when they are not selected. A selected cell gets a
 * background colour from UIManager that depends on whether the table has focus or is being edited.
 * In an unfocused table, selected editable cells get white border pieces that leave out the edges
 * touching other selected rows, so a selected block of rows shows as one outlined area. Cell
 * insets are fixed at 2 pixels top and bottom and 4 pixels left and right.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

public class ATableCellRenderer extends DefaultTableCellRenderer {

    /**
     * These are white borders one pixel wide: a full box, one without the top edge, one without
     * the bottom edge, and one with only the sides.
     */
    protected static final Border emptyBorder = BorderFactory.createLineBorder(Color.white, 1);
    protected static final Border emptyBorderTop = BorderFactory.createMatteBorder(0, 1, 1, 1, Color.white);
    protected static final Border emptyBorderButtom = BorderFactory.createMatteBorder(1, 1, 0, 1, Color.white);
    protected static final Border emptyBorderSide = BorderFactory.createMatteBorder(0, 1, 0, 1, Color.white);

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // The super call sets the text, colours and border first; the call below then overrides
        // the border and background.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setBorderAndBackground(isSelected, table, row, column, hasFocus);
        return this;
    }

    protected void setBorderAndBackground(boolean isSelected, JTable table, int row, int column, boolean hasFocus) {
        // In an unselected cell, the foreground is reset to the table's own colour only for
        // editable cells; other cells keep the colour the super call set.
        if (!isSelected) {
            setBorder(noFocusBorder);
            setBackground(Color.white);

            if (table.isCellEditable(row, column)) {
                setForeground(table.getForeground());
            }
        }
        else {
            Color backgroundColor;
            // When the table is focused or editing, only the focused cell gets the highlight
            // border; other selected cells keep the border the super call gave them.
            if (table.hasFocus() || table.isEditing()) {
                if (hasFocus) {
                    setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
                }
                backgroundColor = UIManager.getColor("Table.selectionBackgroundFocusEditable");
            }
            else {
                if (table.isCellEditable(row, column)) {
                    setBorderOfEditabeItems(table, this, row);
                }
                else {
                    setBorder(noFocusBorder);
                }
                backgroundColor = UIManager.getColor("A_TABLE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR");
            }
            setBackground(backgroundColor);
        }
    }

    /**
     * The border is chosen from the rows above and below. For example, with rows 3 to 5 selected,
     * row 3 gets no bottom edge, row 4 only sides and row 5 no top edge. For the first row it asks
     * about row -1.
     */
    public static void setBorderOfEditabeItems(JTable table, JComponent renderer, int row) {
        if (!table.isRowSelected(row - 1)) {
            if (!table.isRowSelected(row + 1)) {
                renderer.setBorder(emptyBorder);
            }
            else {
                renderer.setBorder(emptyBorderButtom);
            }
        }
        else {
            if (!table.isRowSelected(row + 1)) {
                renderer.setBorder(emptyBorderTop);
            } else {
                renderer.setBorder(emptyBorderSide);
            }
        }
    }

    @Override
    public Insets getInsets(Insets insets) {
        // The passed Insets object is ignored, and a new 2,4,2,4 instance is returned on every
        // call.
        return new Insets(2, 4, 2, 4);
    }
}
