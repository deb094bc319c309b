/*
 * Edits a date cell value through a single ADateTextField that is created on first use and reused
 * for every later edit. Each edit sets the field's font and date from the ADateValue. A property
 * listener ends editing as soon as one date replaces another, and getCellEditorValue then returns
 * the field's date.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.controls.ADateTextField;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ADateValue;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Diese Klasse wird für das Editieren von Datumswerten benutzt.
 */
public class ADateEditor extends ABaseEditor implements TableCellEditor
{
  /**
   * The frame and bundle are used only when the date field is first created.
   */
  private Frame m_parentFrame;
  private ADateTextField m_textField;
  private IResourceBundle m_bundle;

  /**
   * Gibt den editierten Wert zurück.
   */
  public Object getCellEditorValue()
  {
    return m_textField.getDate();
  }

  /**
   * Erzeugt eine Instanz.
   *
   * @param p_ParentFrame
   * @param p_Bundle
   */
  public ADateEditor(Frame p_ParentFrame, IResourceBundle p_Bundle)
  {
    m_parentFrame = p_ParentFrame;
    m_bundle = p_Bundle;
    
    // Editing starts only on a double click.
    setClickCountToStart(2);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    // The field is created once and then reused, so getCellEditorValue only works after the first
    // editor request.
    if (m_textField == null)
      m_textField = new ADateTextField(m_parentFrame, null, 2, m_bundle, true);

    ADateValue v = (ADateValue) value;
    Font font = v.getFont();
    if (font != null)
    {
      m_textField.setFont(font);
    }
    else
    {
      m_textField.setFont(table.getFont());
    }
    // A null date is replaced by the current date, so the editor never opens without a date.
    Date date = (Date) v.getValue();

    if (date == null)
    {
      date = new Date();
    }

    m_textField.setDate(date);
    m_textField.setOpaque(true);
    
    ATableControlManager.adjustHeight(m_textField, table, row);
    ATableControlManager.registerFocusLostHandler(m_textField, table);
    
    m_textField.addPropertyChangeListener(new MyListener());

    return m_textField;
  }
  
  /**
   * Beendet das Editieren, sobald ein Datum durch ein anderes ersetzt wird.
   */
  private class MyListener implements PropertyChangeListener
  {
    /**
     * Reacts only when both the old and the new value are Dates, so changes from or to null do not
     * stop editing.
     */
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (evt.getNewValue() instanceof Date
          && evt.getOldValue() instanceof Date)
      {
        stopCellEditing();
      }
    }
  }
}
