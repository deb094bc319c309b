package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;

/**
 * Einzeiliger Editor. Implementiert das Bearbeiten von Feldern mit Strings (ausser multiline Strings).
 * Im Prinzip ein Textfeld. Der Editor reagiert auf Doppelklick (siehe ABaseEditor).
 * ENTER im Textfeld beendet die Bearbeitung.
 */
public class ASingleLineEditor
        extends ABaseEditor
        implements TableCellEditor {

    /**
     * Textfeld des Editors. Beim ersten Tastendruck nach einem Start über die Tastatur
     * wird der Text ersetzt.
     */
    private class MyEditorTextField extends ALimitedTextField {
        /**
         * Hilfsflag, zeigt an ob noch kein Tastendruck verarbeitet wurde
         */
        private boolean m_isVirgin = true;
        /**
         * A mouse start keeps the existing text when typing begins.
         */
        private boolean m_startedOverMouse = false;

        public void setStartedOverMouse(final boolean p_editorStartedOverMouse) {
            this.m_startedOverMouse = p_editorStartedOverMouse;
        }

        public MyEditorTextField(String name, int p_iMaxLen) {
            super(name, p_iMaxLen);

            // ENTER in the field fires an action event, which ends editing.
            addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    stopCellEditing();
                }
            });
        }

        /**
         * Beim ersten Tastendruck nach einem Start über die Tastatur wird bei F2 der Cursor
         * ans Textende gesetzt, sonst (ohne Ctrl) wird der Text geleert.
         *
         * @param ks           Der Tastendruck KeyStroke
         * @param e                Der Tastendruck als KeyEvent
         */
        protected boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition,
                final boolean pressed) {
            final boolean result = super.processKeyBinding(ks, e, condition, pressed);
            if (m_isVirgin && !m_startedOverMouse) {
                if (ks.getKeyCode() == KeyEvent.VK_F2) {
                    setCaretPosition(this.getText().length());
                } else if (!e.isControlDown()) {
                    setText("");
                }
            }

            // Unlike ASavingTextField this is reset on every key, including keys typed after a
            // mouse start.
            m_isVirgin = false;
            return result;
        }        
    }
    
    /**
    * Die Eingabekomponente des Benutzers, ein TextField
    */
    private MyEditorTextField m_textField;

    /**
     * Zeigt an, ob die Bearbeitung per Maus gestartet wurde
     */
    private boolean m_editorStartedOverMouse = false;

    /**
     * Prüft, ob das Ereignis die Bearbeitung startet, und merkt sich, ob sie per Maus gestartet wurde.
     *
     * @param anEvent Ereignis, das den Start der Editierung darstellt.
     * @return gibt die Editierbarkeit der Zelle wieder
     */
    public boolean isCellEditable(final EventObject anEvent) {
        boolean result = super.isCellEditable(anEvent);
        m_editorStartedOverMouse = result && anEvent instanceof MouseEvent;
        return result;
    }

    /**
     * Dieser Editor reagiert auf Doppelklick, d.h. ABaseEditor wird signalisiert,
     * dass der Editor einen Doppelklick braucht um gestartet zu werden.
     */
    public ASingleLineEditor() {
        setClickCountToStart(2);
    }

    /**
     * Wird beim Start der Bearbeitung aufgerufen und erzeugt das Swing Objekt,
     * das für die Editierung der Zelle benutzt wird.
     * Hier wird also ein Textfeld erzeugt.
     *
     * @param table     die Swing Table, in die der Editor kommen soll
     * @param value     das aktuelle Element in der Zelle
     * @param isSelected Boolean, zeigt an ob das Element selektiert ist
     * @param row    int Zeile der Zelle
     * @param column  int Spalte der Zelle
     *
     * @return Component Swing Komponente, die als Editor benutzt wird
     */
    public Component getTableCellEditorComponent(JTable table,
                                                 Object value,
                                                 boolean isSelected,
                                                 int row,
                    int column) {

        // get the value of current cell 
        AStringValue v = (AStringValue) value;

        // create a text field
        m_textField = new MyEditorTextField((String) v.getValue(), v.getMaxLen());
        // Uses the flag set by isCellEditable just before this call.
        m_textField.setStartedOverMouse(this.m_editorStartedOverMouse);

        // set the font of text field
        Font font = v.getFont();

        if (font != null) {
            m_textField.setFont(font);
        }
        
        // Adjust the height to the table row.
        ATableControlManager.adjustHeight(m_textField, table, row);

        ATableControlManager.registerFocusLostHandler(m_textField, table);

        // adapt the orientation to the column.
        adaptComponentOrientation(table, column, m_textField);

        return m_textField; // return it.
    }


    /**
     * Liefert den Inhalt des Editors, einen String mit dem editierten Inhalt.
     *
     * @return Object String mit dem editierten Inhalt
     */
    public Object getCellEditorValue() {
        return m_textField.getText();
    }

    /**
     * Die Selektion der Zelle ist immer erlaubt.
     *
     * @param anEvent EventObject
     * @return boolean True, da Selektion immer ok
     */
    public boolean shouldSelectCell(EventObject anEvent) {
        return true;
    }
}
