package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.table.handler.ITableHandler;

import java.awt.Color;
import java.awt.Event;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Klasse fuer eine Tabelle zur Auswahl (das heisst keine einzelne Zellen koennen selektiert werden, keine Editieren
 * mit Popup-Menue).
 */
public class ASelectionTable extends ATableControl
{
    /** Construct Table with NoSelectionHandling */
    public ASelectionTable(String tableID) {
        super(tableID);
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(false);
        getTable().addKeyListener(new ATableKeyListener());
        // Tabelle nicht sofort editierbar machen
        getTable().putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);
    }
    
    /** construct table and register the given handler */
    public ASelectionTable(String tableID, ITableHandler handler) {
        super(tableID);
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(false);
        getTable().addKeyListener(new ATableKeyListener());
        // Tabelle nicht sofort editierbar machen
        getTable().putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);
        registerHandler(handler);
    }

    /**
     * SelectionTable uses only the corresponding selection colors
     */
    public Color getSelectionBackgroundNotEditable() {
        return getTable().getSelectionBackground();
    }
    public Color getBackgroundNotEditable() {
        return getTable().getBackground();
    }

    /**
     * SelectionTable itself is not editable
     */
    protected boolean isEditable() {
        return false;
    }

    // KeyListener for auto selection
    private class ATableKeyListener extends KeyAdapter
    {
        public void keyPressed(KeyEvent e) {
            // Action keys such as arrows keep their normal table behaviour.
            if (!e.isActionKey()) {
                // Enter without Alt triggers handleEnterPressed and is consumed so the table does
                // not move the selection.
                if (e.getKeyCode() == KeyEvent.VK_ENTER && !isAltDown(e)) {
                    handleEnterPressed();
                    e.consume();
                }
                else {
                    selectViaCharKey(e);
                }
            }
        }

        private boolean isAltDown(KeyEvent event) {
            return isAltDown(event.getModifiers()) || event.getKeyCode() == KeyEvent.VK_ALT;
        }
        private boolean isAltDown(int modifiers) {
            return (modifiers & Event.ALT_MASK) != 0;
        }

        private void selectViaCharKey(KeyEvent e) {
            // Matching is case-insensitive on the first character of column 0.
            char cTyped = String.valueOf(e.getKeyChar()).toLowerCase().charAt(0);
            int nSelRow = getTable().getSelectedRow();
            int nRows = getRowCount();
            int nSel = 0;
            // Search starts after the selected row; from the last row or with no selection (-1) it
            // starts at row 0.
            if (nSelRow + 1 < nRows) {
                // continue search with next row
                nSel = nSelRow + 1;
            }

            boolean bSearchFromStart = false;
            // Searches to the end, then wraps from row 0 up to, not including, the selected row;
            // e.g. 5 rows and row 2 selected checks 3, 4, 0, 1.
            while ((nSel < nRows && !bSearchFromStart) ||
                   (nSel < nSelRow && bSearchFromStart)) {
                Object selObj = getTable().getValueAt(nSel, 0);
                // A null or empty value in column 0 ends the search; later rows are not checked.
                if (selObj == null) break;
                String s = selObj.toString().toLowerCase();
                if (s.length() == 0) break;

                char cp = s.charAt(0);
                if (cp == cTyped) {
                    // element found -> select
                    getTable().getSelectionModel().setSelectionInterval(nSel, nSel);
                    scrollCellToVisible(nSel, 0);
                    break;
                }

                nSel++;
                // Wraps only once; the second pass stops before the selected row.
                if (nSel == nRows && !bSearchFromStart) {
                    // Search not finished -> repeat from top
                    bSearchFromStart = true;
                    nSel = 0;
                }
            }
        }
    }
    // new selection from enter key pressed
    protected void handleEnterPressed() {}
}
