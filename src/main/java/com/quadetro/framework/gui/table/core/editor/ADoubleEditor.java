/*
 * Edits a numeric cell given as an ADoubleValue in a new text field, built for each edit, with a
 * filtering document. The value's minimum and maximum are stored at that point. getCellEditorValue
 * parses the text with the system locale and clamps the result into that range. isCellEditable
 * records whether a mouse event started editing, and the next editor field is created with that
 * flag.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.core.ATextFieldFilter;
import com.quadetro.framework.gui.table.value.implementation.ADoubleValue;
import com.quadetro.framework.resource.ALocale;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Diese Klasse wird fuer das Editieren von Double-Werten benutzt.
 */
public class ADoubleEditor extends ABaseEditor implements TableCellEditor
{

  protected ATextField m_textField;
  private double m_minValue;
  /**
   * The default bounds span the whole double range until a value's own bounds replace them.
   */
  private double m_maxValue = Double.MAX_VALUE;
  /**
   * Set by isCellEditable and read when the next text field is created.
   */
  private boolean m_editorStartedOverMouse;

  /**
   * Erzeugt eine ADoubleEditor-Instanz.
   */
  public ADoubleEditor()
  {
    super();
    // The minimum is the negated maximum, -Double.MAX_VALUE, rather than Double.MIN_VALUE, which
    // is the smallest positive double.
    m_minValue = m_maxValue * -1;
    setClickCountToStart(2);
  }

  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
  {
    ADoubleValue v = (ADoubleValue) value;
    Object origVal = v.getValue();
    // The field receives the original value and whether a mouse event started editing.
    m_textField = new ASavingTextField(origVal, m_editorStartedOverMouse, false);        
    ATextFieldFilter filter = new ATextFieldFilter(true);
    m_textField.setDocument(filter);

    m_minValue = v.getMinimum();
    m_maxValue = v.getMaximum();

    // The text is set after the filter document is installed, so it goes into that document.
    m_textField.setText(v.toString());

    Font font = v.getFont();
    if (font != null)
    {
      m_textField.setFont(font);
    }
    else
    {
      m_textField.setFont(table.getFont());
    }

    ATableControlManager.adjustHeight(m_textField, table, row);
    ATableControlManager.registerFocusLostHandler(m_textField, table);
    
    return m_textField;
  }

  /**
   * Liefert den eingegebenen Wert, begrenzt auf Minimum und Maximum.
   *
   * @return der Wert oder null bei leerem Text
   */
  public Object getCellEditorValue()
  {
    // Example: with minimum 0, maximum 100 and a system locale using a decimal comma, "123,5"
    // parses to 123.5 and is returned as 100.0. NumberFormat parses a leading number, so "12abc"
    // gives 12. Text with no leading number gives 0.0, and empty text gives null.
    String sContent = m_textField.getText();
    if (sContent.length() > 0)
    {
      try
      {
        Number nDouble = NumberFormat.getInstance(ALocale.getSystemLocale()).parse(sContent);
        double newValue = Math.min(m_maxValue, nDouble.doubleValue());
        newValue = Math.max(m_minValue, newValue);
        return new Double (newValue);
      }
      catch (ParseException p)
      {
        // kein Wert
        return new Double (0.0);
      }
    }
    return null;
  }

  @Override
  public boolean shouldSelectCell(EventObject anEvent)
  {
    // Returning true lets the table select the cell when editing starts.
    return true;
  }

  @Override
  public boolean isCellEditable(EventObject anEvent)
  {
    boolean result = super.isCellEditable(anEvent);

    // The flag is set only when a mouse event actually starts editing; a keyboard or programmatic
    // start clears it.
    m_editorStartedOverMouse = result && (anEvent instanceof MouseEvent);

    return result;
  }
}
