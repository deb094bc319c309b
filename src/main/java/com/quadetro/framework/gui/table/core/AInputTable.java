package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.gui.IHasReadOnlyState;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.MouseInputAdapter;

/**
 * Klasse fuer eine Tabelle zur Eingabe (das heisst einzelne Zelle kann selektiert werden, editiert werden koennen
 * Zeilen und Spalten mit Popup-Menue).
 */
public class AInputTable extends ATableControl implements IHasReadOnlyState
{
    public AInputTable(String tableID) {
        this(tableID, true);
    }

    public AInputTable(String tableID, boolean useScrollPane) {
        super(tableID, useScrollPane);

        // One listener instance serves both mouse and motion events, so the cursor flag and resize
        // state are shared between them.
        APopupAndResizeListener theMouseListener = new APopupAndResizeListener();

        // register popup menu creation listener
        getTable().addMouseListener(theMouseListener);

        // will handle row resize
        getTable().addMouseMotionListener(theMouseListener);

        // Both flags set means individual cells are selected, not whole rows or columns.
        getTable().setRowSelectionAllowed(true);
        getTable().setColumnSelectionAllowed(true);
    }

    /**
     * inner class, which handles the detection and processing of mouse event on the row border area.
     */
    private class APopupAndResizeListener extends MouseInputAdapter
    {
        // cursor for resizing
        private Cursor m_resizeCursor = new Cursor(Cursor.S_RESIZE_CURSOR);
        // is not Null=resizing in progress
        private AResizeListener m_resizer = null;
        // row, which has to be resized
        private int m_nRow = 0;
        // indicates if default cursor (contrary to the above resize cursor)
        // is active
        private boolean m_bDefaultCursorActive = true;

        /**
         * inner class, which performs the dynamic resizing.
         */
        private class AResizeListener extends MouseMotionAdapter
        {
            // reacts on mouse motion
            public void mouseDragged(MouseEvent p_e) {
                // if dragging -> resizing in progress, therefore make
                // no selection
                AInputTable.this.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
                Point pt = p_e.getPoint();
                // column 0 contains always the row label
                Rectangle rect = AInputTable.this.getTable().getCellRect(m_nRow, 0, true);
                // New height is the drag distance from the row's top edge; e.g. row top at 40 and
                // mouse at y 95 gives 55.
                int nNewHeight = pt.y - (int)rect.getY();
                // we left the default height -> the same behaviour
                // as in Excel
                int defaultHeight = AInputTable.this.getRowHeight();
                // Rows never shrink below the table's default row height while dragging.
                if (nNewHeight < defaultHeight)
                    nNewHeight = defaultHeight;
                AInputTable.this.getTable().setRowHeight(m_nRow, nNewHeight);
                // The height is set on the table and its super table so both stay aligned row by
                // row.
                AInputTable.this.getTable().setSuperTableRowHeight(m_nRow, nNewHeight);
                // Consumed so the drag does not also extend a selection.
                p_e.consume();
            }
        }

        // reacts on mouse exit -> sets default cursor
        public void mouseExited(MouseEvent e) {
            super.mouseExited(e);
            // Only resets when the resize cursor was set, avoiding a setCursor call on every exit.
            if (!m_bDefaultCursorActive) {
                AInputTable.this.setCursor(Cursor.getDefaultCursor());
                m_bDefaultCursorActive = true;
            }
        }

        // reacts on mouse move -> sets resize cursor and process
        // potential dragging activity
        public void mouseMoved(MouseEvent p_e) {
            // While a drag is active the resize cursor stays, even if the mouse leaves the border
            // area.
            if (m_resizer == null) {
                // not resizing -> check if in resize area ->
                // switch to resize cursor in this case
                int rowToResize = ABaseTable.findRowToResize(p_e.getPoint(), AInputTable.this.getTable());
                if (rowToResize != -1) {
                    AInputTable.this.setCursor(m_resizeCursor);
                    m_bDefaultCursorActive = false;
                }
                else {
                    // resize cursor was already active, but now we are
                    // outside of resize area
                    if (!m_bDefaultCursorActive) {
                        AInputTable.this.setCursor(Cursor.getDefaultCursor());
                        m_bDefaultCursorActive = true;
                    }
                }
            }
        }

        // reacts on mouse buttons press
        public void mousePressed(MouseEvent p_e) {
            super.mousePressed(p_e);
            if (SwingUtilities.isRightMouseButton(p_e)) {
            	// rows and columns can not be selected from input table
                Point pt = p_e.getPoint();
                int nRow = AInputTable.this.rowAtPoint(pt);
                int nColumn = AInputTable.this.columnAtPoint(pt);
                // Control plus right click adds the cell to the selection instead of replacing it.
                if (p_e.isControlDown()) {
                    // add to given selection
                    AInputTable.this.getTable().getColumnModel().getSelectionModel().addSelectionInterval(
                        nColumn, nColumn);
                    AInputTable.this.getTable().getSelectionModel().addSelectionInterval(nRow, nRow);
                }
                else {
                    // select column and element in given row and
                    // column
                    if (!AInputTable.this.getTable().isCellSelected(nRow, nColumn)) {
                        AInputTable.this.getTable().getColumnModel().getSelectionModel().setSelectionInterval(
                            nColumn, nColumn);
                        AInputTable.this.getTable().getSelectionModel().setSelectionInterval(nRow, nRow);
                    }
                }
            }
            if (SwingUtilities.isLeftMouseButton(p_e)) {
                // check if left mouse button was pressed in resize area.
                // In this case start resizing operation
                if (!p_e.isPopupTrigger()) {
                    // A press on a row border starts resizing; the extra motion listener exists
                    // only until the release.
                    int rowToResize = ABaseTable.findRowToResize(p_e.getPoint(), AInputTable.this.getTable());
                    if (rowToResize != -1) {
                        m_nRow = rowToResize;
                        AInputTable.this.setCursor(m_resizeCursor);
                        // create resizing class
                        m_resizer = new AResizeListener();
                        // add current listener
                        AInputTable.this.getTable().addMouseMotionListener(m_resizer);
                        // Consumed so the press does not change the selection.
                        p_e.consume();
                    }
                }
            }
        }

        // reacts an mouse button release
        public void mouseReleased(MouseEvent p_e) {
            // Undoes everything mousePressed set for a resize: selection mode, extra listener,
            // cursor and state.
            if (m_resizer != null) {
                // resizing operation finished
                AInputTable.this.setDefaultSelectionMode();
                AInputTable.this.getTable().removeMouseMotionListener(m_resizer);
                AInputTable.this.setCursor(Cursor.getDefaultCursor());
                m_bDefaultCursorActive = true;
                m_resizer = null;
                p_e.consume();
            }
        }

        // handles resize by double-click: the height will be calculated to have
        // enough sapce for the cell representations
        public void mouseClicked(MouseEvent e) {
            // if resizing with left mouse and double click, then
            // automatically do optimal resizing
            if (e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
                if (!e.isPopupTrigger()) {
                    // Double click on a row border fits the row height to its content.
                    int rowToResize = ABaseTable.findRowToResize(e.getPoint(), AInputTable.this.getTable());
                    if (rowToResize != -1) {
                        AInputTable.this.setOptimalRowHeight(rowToResize);
                        e.consume();
                    }
                }
            }
        }
    }

    // selection mode for normal input table: multiple interval selection
    protected void setDefaultSelectionMode() {
        getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    }
    /**
     * Liest den ReadOnly-Status der Tabelle aus.
     */
    public boolean isReadOnly() {
        return getTable().isReadOnly();
    }

    /**
     * Propagiert den ReadOnly-Status an die Tabelle.
     */
    public void setReadOnly(boolean p_readOnly) {
        getTable().setReadOnly(p_readOnly);
    }
}
