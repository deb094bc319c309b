/*
 * Base for the table cell renderers in this package, giving them one shared color rule. Each
 * subclass fills a reused component with a cell's value and then calls adjustColors. That method
 * picks the foreground from the master row and the selection, and the background from the
 * selection and editable flags.
 */
package com.quadetro.framework.gui.table.core.renderer;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.table.core.ABaseTable;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

@Internal
public abstract class ABaseRenderer implements TableCellRenderer {

    protected ABaseRenderer() {
    }

    protected void adjustColors(JComponent component, boolean isSelected, JTable table, boolean isEditable,
            int row) {
        // The cast requires the renderer to be installed on an ABaseTable; any other JTable throws
        // ClassCastException here.
        ABaseTable theTable = (ABaseTable) table;

        // Four UIManager keys cover selected or not times editable or not; in both branches the
        // control's master row overrides the foreground with red.
        if (isSelected) {

            if (theTable.getControl().getMasterRow() == row) {
                component.setForeground(Color.RED);
            } else {
                component.setForeground(theTable.getSelectionForeground());
            }

            if (isEditable) {
                component.setBackground(UIManager.getColor("A_TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR"));
            } else {
                component.setBackground(UIManager.getColor("Table.selectionBackgroundNotEditable"));
            }
        } else {

            if (theTable.getControl().getMasterRow() == row) {
                component.setForeground(Color.RED);
            } else {
                component.setForeground(theTable.getForeground());
            }

            if (isEditable) {
                component.setBackground(UIManager.getColor("A_TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR"));
            } else {
                component.setBackground(UIManager.getColor("Table.notSelectionBackgroundNotEditable"));
            }
        }
    }
}
