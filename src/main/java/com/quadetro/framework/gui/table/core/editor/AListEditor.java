package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.AComboBox;
import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.AListValue;

import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

/**
 * Dieser Editor wird für die ALIST Listenfelder im ATable benutzt.
 * Der Editor reagiert auf Doppelklick (siehe ABaseEditor).
 *
 * Man merke: Es handelt sich um einen Dropdown Listeneditor, das Feld modifiziert den Inhalt.
 */
public class AListEditor extends ABaseEditor implements TableCellEditor {
    /**
    * Die Eingabekomponente des Benutzers, eine AComboBox
    */
    private MyTableEditorComboBox m_comboBox;

    /**
     * Combobox des Editors mit eigenen Aktionen für SPACE, ENTER und ESC.
     */
    private class MyTableEditorComboBox extends AComboBox {
        /**
         * Bound to the existing "enterPressed" key; closes the popup first, then commits the edit
         * via the table's current editor.
         */
        private class MyEnterAction extends AbstractAction {
            private JTable m_table;

            /**
             * The table is held only until the first action and is released after it runs.
             */
            public MyEnterAction(JTable table) {
                m_table = table;
            }

            public void actionPerformed(ActionEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();

                // A disabled combo box ignores ENTER, so a read-only cell cannot be committed this
                // way.
                if (!comboBox.isEnabled()) {
                    return;
                }

                if (comboBox.isPopupVisible()) {
                    comboBox.setPopupVisible(false);
                }

                // The table may no longer be editing; without this null check a stray ENTER would
                // throw.
                TableCellEditor cellEditor = m_table.getCellEditor();

                if (cellEditor != null) {
                    cellEditor.stopCellEditing();
                }

                // Drops the table reference, so a second ENTER on the same combo box would fail on
                // the null table.
                m_table = null;
            }
        }

        /**
         * ESC closes the popup and discards the edit instead of committing it.
         */
        private class MyESCAction extends AbstractAction {
            private JTable m_table;

            public MyESCAction(JTable table) {
                m_table = table;
            }

            public void actionPerformed(ActionEvent e) {
                JComboBox comboBox = (JComboBox) e.getSource();

                if (!comboBox.isEnabled()) {
                    return;
                }

                if (comboBox.isPopupVisible()) {
                    comboBox.setPopupVisible(false);
                }

                // Unlike the ENTER action there is no null check, so this assumes the table is
                // still editing.
                m_table.getCellEditor().cancelCellEditing();

                m_table = null;
            }
        }

        /**
         * SPACE opens the popup through the look-and-feel's "showPopup" action, ESC cancels, and
         * ENTER commits.
         */
        public MyTableEditorComboBox(Object[] items, JTable p_table) {
            super(items);
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "spacePopup");
            getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelEdit");

            // Reuses the existing "showPopup" action, so SPACE behaves exactly like the platform's
            // popup key.
            getActionMap().put("spacePopup", getActionMap().get("showPopup"));
            getActionMap().put("enterPressed", new MyEnterAction(p_table));
            getActionMap().put("cancelEdit", new MyESCAction(p_table));
        }
    }

    /**
     * Dieser Editor reagiert auf Doppelklick, d.h. ABaseEditor wird signalisiert,
     * dass der Editor einen Doppelklick braucht um gestartet zu werden.
     */
    public AListEditor() {
        // A single click only selects the cell; two clicks start editing, unless the click hits
        // the arrow area (see isCellEditable).
        setClickCountToStart(2);
    }

    /**
     * Wird beim Start der Bearbeitung aufgerufen und erzeugt das Swing Objekt,
     * das für die Editierung der Zelle benutzt wird.
     * Hier wird also eine Drop Down Liste erzeugt.
     *
     * @param table     die Swing Table, in die der Editor kommen soll
     * @param value     das aktuelle Element in der Zelle
     * @param isSelected Boolean, zeigt an ob das Element selektiert ist
     * @param row    int Zeile der Zelle
     * @param column  int Spalte der Zelle
     *
     * @return Component Swing Komponente, die als Editor benutzt wird
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // get the value of current cell 
        AListValue v = (AListValue) value;

        // create a list box 
        m_comboBox = new MyTableEditorComboBox(v.getOptions(), table);

        // set the font of combo box 
        Font font = v.getFont();

        if (font != null) {
            m_comboBox.setFont(font);
        }


        // select the current item in the combo box 
        m_comboBox.setSelectedIndex(v.getSelectedIndex());

        // Sizes the combo box to the row height so it fits inside the cell.
        ATableControlManager.adjustHeight(m_comboBox, table, row);

        // Registers the table's focus-lost handling so leaving the combo box is handled like
        // leaving the cell.
        ATableControlManager.registerFocusLostHandler(m_comboBox, table);

        // SPACE is also handled here as a key listener, in addition to the input-map binding
        // above.
        m_comboBox.addKeyListener(new KeyListener() {
            public void keyTyped(KeyEvent e) {
            }


            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
                }

                if (e.getKeyCode() == KeyEvent.VK_SPACE) {
                    m_comboBox.showPopup();
                }
            }


            public void keyReleased(KeyEvent e) {
            }
        });

        // Follows the column's text direction, for example for right-to-left layouts.
        AGuiHelper.adaptToTableColumnOrientation(m_comboBox, table, column);

        return m_comboBox; // return it.
    }

    /**
     * Liefert den Inhalt des Editors. Der Inhalt ist der Listenindex (int).
     *
     * @return Object Liefert einen Integer mit dem ausgewählten Index zurück
     */
    public Object getCellEditorValue() {
        // The value is the selected index, not the option object; -1 means nothing is selected.
        return new Integer(m_comboBox.getSelectedIndex());
    }

    /**
     * Die Selektion der Zelle ist immer erlaubt.
     *
     * @param anEvent EventObject
     *
     * @return boolean True, da Selektion immer ok
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }

    /**
     * Prüft, ob das Ereignis die Bearbeitung startet. Neben dem Doppelklick startet auch ein
     * Klick in den quadratischen Bereich am rechten Zellrand den Editor.
     *
     * @param anEvent EventObject
     *
     * @return boolean True, falls die Bearbeitung starten soll
     */
    public boolean isCellEditable(EventObject anEvent) {
        // A click count equal to the start count goes the normal way; any other click only starts
        // editing inside the square at the right edge.
        if (anEvent instanceof MouseEvent) {
            MouseEvent event = (MouseEvent) anEvent;
            // let the super class do the computation for doubleclick.
            if (event.getClickCount() == m_clickCountToStart) {
                return super.isCellEditable(anEvent);
            }

            // Editor erzwingen, wenn der Mausklick im quadratischen Bereich am rechten Zellrand erfolgte
            JTable table = (JTable) event.getSource();
            Point mousePoint =  event.getPoint();
            int row = table.rowAtPoint(mousePoint);
            int column = table.columnAtPoint(mousePoint);
            // The square is as wide as the cell is high. For a cell at x=100, width 80 and height
            // 20, clicks with 160 < x < 180 start the editor.
            Rectangle cellRect = table.getCellRect(row, column, false);
            return 
                mousePoint.getX() > cellRect.getX() + cellRect.getWidth() - cellRect.getHeight() &&
                mousePoint.getX() < cellRect.getX() + cellRect.getWidth() &&
                mousePoint.getY() > cellRect.getY() &&
                mousePoint.getY() < cellRect.getY() + cellRect.getHeight();
        }

        return super.isCellEditable(anEvent);
    }
}
