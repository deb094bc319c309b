package com.quadetro.framework.gui.controls.editors;

import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.core.editor.ABaseEditor;
import com.quadetro.framework.gui.table.value.implementation.ATimeValue;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class ATimeEditor extends ABaseEditor implements TableCellEditor {

    private ADateTimeEditor m_EditorPanel;
    private FocusListener m_PanelFocusListener;
    private FocusListener m_InnerFocusListener;
    
     /**
     * use the other constructor 
	 * @deprecated
     */
	@Deprecated
	public ATimeEditor(Locale p_Locale) {
		this();
	}

    public ATimeEditor() {
        super();
        // A double click is needed to start editing.
        setClickCountToStart(2);
        createEditorPanel();
    }

    /**
     * @return Object defines the value, which was entered into the editor
     */
    public Object getCellEditorValue() {
        return m_EditorPanel.getDate();
    }

    /**
     * @param p_Table the table containing the edited cell
     * @param p_Value Object defines the value, which should be shown in 
     * the editor
     */
    public Component getTableCellEditorComponent(final JTable p_Table,
            Object p_Value, boolean p_bIsSelected, int p_iRow, int p_iColumn) {

        Date date = null;

        // For an ATimeValue, the listeners of the previous call are replaced on the shared
        // panel. Focus given to the panel is passed on to its inner component, and when that
        // component loses focus, focus goes back to the table.
        if (p_Value instanceof ATimeValue){
            if (m_PanelFocusListener != null) {
                m_EditorPanel.removeFocusListener(m_PanelFocusListener);
            }
            if (m_InnerFocusListener != null) {
                m_EditorPanel.getFocusRelevantComponent().removeFocusListener(m_InnerFocusListener);
            }
            m_PanelFocusListener = new FocusListener(){
              public void focusGained(FocusEvent e) {
                  m_EditorPanel.getFocusRelevantComponent().requestFocus();
              }
              public void focusLost(FocusEvent e){}
            };
            m_EditorPanel.addFocusListener(m_PanelFocusListener);
            m_InnerFocusListener = new FocusListener(){
                public void focusGained(FocusEvent e) {}
                public void focusLost(FocusEvent e){
                    p_Table.requestFocus();
                }
            };
            m_EditorPanel.getFocusRelevantComponent().addFocusListener(m_InnerFocusListener);
        }

        if (p_Value instanceof Date) {
            date = (Date) p_Value;

        } else if (p_Value instanceof ATimeValue) {
            date = (Date) ((ATimeValue) p_Value).getValue();

        }
        // A null value or an unknown type starts the editor at the current date and time.
        if (date == null) {
            date = new Date();
        }

        // A copy is handed to the panel, so edits to it never change the Date object held by the
        // cell value.
        Date clone = new Date(date.getTime());
        m_EditorPanel.setDate(clone);

        ATableControlManager.adjustHeight(m_EditorPanel, p_Table, p_iRow);
        ATableControlManager.registerFocusLostHandler(m_EditorPanel.getFocusRelevantComponent(), p_Table);
        return m_EditorPanel;
    }

    private void createEditorPanel() {
        // time-only editor panel
        m_EditorPanel = new ADateTimeEditor(0, DateFormat.MEDIUM);
        
    }

}
