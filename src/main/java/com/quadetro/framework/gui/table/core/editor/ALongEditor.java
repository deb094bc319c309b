package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.core.ATextFieldFilter;
import com.quadetro.framework.gui.table.value.implementation.ALongValue;
import com.quadetro.framework.resource.ALocale;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.EventObject;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Dieser Zellen-Editor wird für das Editieren für Long Felder in den A-Tables Tabellen benutzt.
 */
public class ALongEditor extends ABaseEditor implements TableCellEditor {

    /**
     * The value when editing started; it is returned when the new text cannot be used.
     */
    private Integer m_lastoldValue;

    private ATextField m_textField;

    /**
     * Set in isCellEditable, which runs before getTableCellEditorComponent, so the text field gets
     * the current start mode.
     */
    private boolean m_editorStartedOverMouse;

    /**
     * 
     * @deprecated always use parameterless ctor
     */
    @Deprecated
    public ALongEditor(Locale p_interfaceLocale) {
        this();
    }
    
    /**
     * Dieser Editor reagiert auf Doppelklick, d.h. ABaseEditor wird signalisiert,
     * dass der Editor einen Doppelklick braucht um gestartet zu werden.
     */
    public ALongEditor() {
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
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        ALongValue v = (ALongValue) value;

        // The cast assumes this value always holds an Integer or null.
        m_lastoldValue = (Integer) v.getValue();

        // The text is set below after the filter document is installed, so the constructor must
        // not set it (false).
        m_textField = new ASavingTextField(m_lastoldValue, m_editorStartedOverMouse, false);

        Font font = v.getFont();

        if (font != null) {
            m_textField.setFont(font);
        } else {
            m_textField.setFont(table.getFont());
        }

        ATextFieldFilter filter = new ATextFieldFilter(false);

        // The text is set only after the filter is installed, so the start value is also passed
        // through the filter.
        m_textField.setDocument(filter);

        if (m_lastoldValue != null) {
            m_textField.setText(m_lastoldValue.toString());
        }

        // Adjust the height to the table row.
        ATableControlManager.adjustHeight(m_textField, table, row);

        ATableControlManager.registerFocusLostHandler(m_textField, table);

        // Input-Verifier des Werts übernehmen
        m_textField.setInputVerifier(v.getInputVerifier());

        return m_textField;
    }


    /**
     * Liefert den Inhalt des Editors als Integer. Bei leerem Text null, bei ungültiger
     * oder zu großer Zahl der vorherige Wert.
     *
     * @return Object Integer mit dem editierten Wert
     */
    public Object getCellEditorValue() {
        String text = m_textField.getText();

        // Empty text clears the cell to null rather than keeping the old value.
        if (text.length() == 0) {
            return null;
        }

        // Zahl nach dem System-Locale parsen, Tausendertrenner erlaubt
        try {
            // System-Locale, NICHT interface-locale!
            Number num = NumberFormat.getNumberInstance(ALocale.getSystemLocale()).parse(text);
            // Parsing into a long first lets values outside the int range be detected instead of
            // silently wrapping.
            long newValue = num.longValue();
            // Example: 3,000,000,000 is above Integer.MAX_VALUE (2147483647), so the old value is
            // kept.
            if (newValue < Integer.MIN_VALUE || newValue > Integer.MAX_VALUE) {
                return m_lastoldValue;
            }
            return new Integer((int) newValue);
        } catch (ParseException ex) {
            return m_lastoldValue;
        }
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
     * Prüft, ob das Ereignis die Bearbeitung startet, und merkt sich, ob sie per Maus gestartet wurde.
     *
     * @param anEvent EventObject
     *
     * @return boolean True, falls die Bearbeitung starten soll
     */
    public boolean isCellEditable(EventObject anEvent) {
        boolean result = super.isCellEditable(anEvent);
        // Only a start that actually succeeds and came from the mouse counts as a mouse start.
        m_editorStartedOverMouse = result && anEvent instanceof MouseEvent;
        return result;
    }


    /**
     * Editing stops only if the input verifier accepts the text; with no validator at all this
     * returns true without calling super.
     */
    public boolean stopCellEditing() {
        if (m_validator != null) {
            if (m_validator.getInputVerifier() != null) {
                if (m_validator.getInputVerifier().shouldYieldFocus(m_textField)) {
                    return super.stopCellEditing();
                }
                return false;
            } else
                return super.stopCellEditing();
        }
        return true;
    }
}
