package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextField;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Konkrete Ausprägung für ATextField Editoren.
 * Merkt sich den Startwert des Feldes.
 */
class ASavingTextField
        extends ATextField {

    /**
     * Hilfsflag, zeigt an ob noch kein Tastendruck verarbeitet wurde
     */
    private boolean m_isVirgin = true;

    /**
     * Editor wurde per Maus gestartet
     */
    private boolean m_startedOverMouse = false;

    /**
     * Startwert des TextFields
     */
    private Object startValue;

    /**
     * Editor Start. Der Startwert wird intern gemerkt und auf Wunsch direkt als Text gesetzt.
     */
    public ASavingTextField(Object p_startValue, boolean p_editorStartedOverMouse, boolean setTextInCtor) {
        super();
        startValue = p_startValue;
        m_startedOverMouse = p_editorStartedOverMouse;
        // Only sets the text when asked to and when there is a start value; otherwise the field
        // stays empty.
        if (setTextInCtor && startValue != null) {
            setText(startValue.toString());
        }
    }

    /**
     * Beim ersten Tastendruck nach einem Start über die Tastatur wird bei F2 der Cursor
     * ans Textende gesetzt, sonst wird der Text geleert.
     *
     * @param ks           Der Tastendruck KeyStroke
     * @param e            Der Tastendruck als KeyEvent
     * @param condition    Bedingung der Tastenbindung
     * @param pressed        True, falls die Taste gedrückt wurde
     * @return boolean        True, erfolgreich verarbeitet
     */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        final boolean result = super.processKeyBinding(ks, e, condition, pressed);
        // Only the first key after a keyboard start counts; a mouse start keeps the text. F2 keeps
        // the value and moves the caret to the end, any other key clears the text.
        if (m_isVirgin && !m_startedOverMouse) {
            if (ks.getKeyCode() == KeyEvent.VK_F2) {
                // der aktuelle Zellenwert wird übernommen, dahinter
                // weiterschreiben
                if (startValue != null) {
                    // The caret is only moved when there was a start value; with no start value
                    // the empty text stays unchanged.
                    setCaretPosition(this.getText().length());
                }
            } else {
                // ansonsten Text zurücksetzen
                setText("");
            }
            m_isVirgin = false;
        }

        return result;
    }

}
