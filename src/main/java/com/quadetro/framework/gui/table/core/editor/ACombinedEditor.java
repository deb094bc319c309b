/*
 * Edits a table cell holding an ACombinedValue through a panel that shows a text field with a
 * combo box of the value's options beside it. Each call to getTableCellEditorComponent builds a
 * new text field, combo box and panel and stores them in fields. getCellEditorValue and
 * stopCellEditing later read those fields, so they must only run after an editor component has
 * been created. Key handling is spread over the three inner classes: TAB and SHIFT+TAB move focus
 * between the two controls, ENTER stops editing, and unhandled printable keys on the panel replace
 * the text.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.AComboBox;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.APanelBorder;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.value.implementation.ACombinedValue;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.EventObject;

import javax.swing.InputVerifier;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

/**
 * Diese Klasse wird als Editor für Spalten mit großen Texten benutzt.
 * Der Text wird in einem Feld editiert und kann mittels einer beim Tabellenmodell
 * anzugebenen Optionsliste verändert werden. Dazu wird eine ComboBox beim Editieren
 * zugeschaltet, die die Auswahl der Optionen erlaubt. 
 */
public class ACombinedEditor extends ABaseEditor implements TableCellEditor
{   
  /**
   * Panel returned as the editor component; stopCellEditing passes it to the input verifier, and
   * the table's container listener compares removed children against it.
   */
  private MyEditorPanel m_panel;
  private ATextField m_textField;
  private AComboBox m_comboBox;
  /**
   * Options of the value being edited, kept so getCellEditorValue can put them into the new value
   * it builds.
   */
  private String[] m_options;

  /**
   * Textfeld, das mit TAB den Fokus an die ComboBox weitergibt.
   */
  public class MyTextField extends ATextField
  {
    public MyTextField(String text)
    {
      super(text);
    }

    @Override
    protected boolean processKeyBinding(final KeyStroke ks, KeyEvent e, final int condition,
        final boolean pressed)
    {
      // Any TAB event is consumed here, so the text field never moves focus on its own; on the
      // press, the combo box gets focus after the current event has been handled.
      if (e.getKeyCode() == KeyEvent.VK_TAB)
      {
        if (pressed)
        {
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              m_comboBox.requestFocus();
            }
          });
        }
        return true;
      }

      return super.processKeyBinding(ks, e, condition, pressed);
    }
  }

  public class MyComboBox extends AComboBox
  {
    public MyComboBox(Object[] items)
    {
      super(items);
    }

    @Override
    protected boolean processKeyBinding(final KeyStroke ks, KeyEvent e, final int condition,
        final boolean pressed)
    {
      // Plain TAB returns false, so the key is not consumed and can be processed further up; only
      // a SHIFT+TAB press is consumed.
      if (e.getKeyCode() == KeyEvent.VK_TAB)
      {
        // SHIFT+TAB springt zurück in das Textfeld
        if (pressed && (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK) != 0)
        {
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              m_textField.requestFocus();
            }
          });
          return true;
        }
        return false;
      }
      // ENTER ends editing only while the option popup is closed; with the popup open it goes to
      // the combo box's own bindings.
      if (e.getKeyCode() == KeyEvent.VK_ENTER
          && !m_comboBox.isPopupVisible())
      {
        stopCellEditing();
        // Returns false after stopping, so the ENTER key is not reported as consumed.
        return false;
      }
      return super.processKeyBinding(ks, e, condition, pressed);
    }
  }

  /**
   * Lays the text field and combo box out in one row: the text field takes any extra width, while
   * the combo box keeps the size that getTableCellEditorComponent sets.
   */
  public class MyEditorPanel extends ALayoutablePanel
  {
    public final ATextField m_textField;
    public final AComboBox m_comboBox;

    public MyEditorPanel(AComboBox p_comboBox, ATextField p_textField)
    {
      m_comboBox = p_comboBox;
      m_textField = p_textField;

      ARow r = new ARow();
      r.add(m_textField, AResizing.HORIZONTAL);
      r.add(m_comboBox, AResizing.NONE);
      add(r, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);

      m_comboBox.setBorder(getComboBoxBorder());
      m_textField.setBorder(getTextFieldBorder());

      // The panel background follows the text field, so areas the controls leave uncovered match
      // it.
      setBackground(m_textField.getBackground());

      // As focus cycle root, focus traversal stays within the two controls.
      setFocusCycleRoot(true);
    }

    @Override
    public void requestFocus()
    {
      super.requestFocus();
      // Focus requested on the panel is passed down to the first component of its cycle, so typed
      // keys reach a control rather than the panel.
      transferFocusDownCycle();
    }

    /*
     * Nicht behandelte druckbare Tasten ersetzen den Text im Textfeld.
     */
    @Override
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition,
        boolean pressed)
    {
      boolean superResult = super.processKeyBinding(ks, e, condition, pressed);
      // Example: pressing 'a' while the panel has focus, with no binding consuming it, selects all
      // text, replaces it with "a" and focuses the text field. Key codes below VK_SPACE, DELETE
      // and keys without a printable character are excluded.
      if (superResult == false && condition == WHEN_FOCUSED && e.getKeyCode() >= KeyEvent.VK_SPACE
          && e.getKeyCode() != KeyEvent.VK_DELETE
          && e.getKeyChar() != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(e.getKeyChar()))
      {
        m_textField.selectAll();
        m_textField.replaceSelection(e.getKeyChar() + "");
        m_textField.requestFocus();
      }
      return superResult;
    }

  }

  /**
   * Erzeugt eine ACombinedEditor-Instanz
   */
  public ACombinedEditor()
  {
    // Editing starts only on a double click.
    setClickCountToStart(2);
  }

  public Component getTableCellEditorComponent(final JTable table, Object value, boolean isSelected, int row,
      int column)
  {
    // The value must be an ACombinedValue; any other type fails with a ClassCastException.
    ACombinedValue v = (ACombinedValue) value;
    m_options = v.getOptions();
    m_comboBox = new MyComboBox(m_options);
    Rectangle cellRect = table.getCellRect(row, column, false);
    // Example: a 301 pixel wide cell gives the combo box a width of 150, because the cast
    // truncates 150.5.
    Dimension newSize = new Dimension((int) (cellRect.width / 2.0f), cellRect.height);

    m_comboBox.setPreferredSize(newSize);
    m_comboBox.setMaximumSize(newSize);

    m_textField = new MyTextField(v.getText());

    // Stopping can fail, for example when the input verifier rejects the text. In that case focus
    // goes back to the editor component so the entry can be corrected.
    m_textField.addActionListener(new ActionListener()
    {
           public void actionPerformed(ActionEvent e)
            {
              // Enter beendet das Editieren und gibt den Fokus an die Tabelle zurück
              if(table.getCellEditor().stopCellEditing())
              {
                table.requestFocus();
              }
              else
              {
                table.getEditorComponent().requestFocus();
              }
            }
    });

    // The text field's preferred width is half the cell width, rounded, for example 151 for a 301
    // pixel cell. Because the row resizes it horizontally, this is only its starting width.
    Dimension newSizeText = new Dimension((int) Math.round(0.5 * table.getCellRect(row, column, false).width),
        cellRect.height);

    m_textField.setPreferredSize(newSizeText);

    m_panel = new MyEditorPanel(m_comboBox, m_textField);

    // Without options, the combo box is disabled and the text field made read-only, so the cell
    // cannot be changed. With options, the value's selected index is applied to the combo box.
    if (v.getOptions().length > 0)
    {
      m_comboBox.setSelectedIndex(v.getSelectedIndex());
    }
    else
    {
      m_comboBox.setEnabled(false);
      m_textField.setEditable(false);
    }

    // Both controls get the table's focus-lost handling, because either one can hold focus while
    // editing.
    ATableControlManager.registerFocusLostHandler(m_comboBox, table);
    ATableControlManager.registerFocusLostHandler(m_textField, table);
    
    m_panel.setFocusCycleRoot(true);
    
    // When the table removes the panel currently held in m_panel, the listener removes itself and
    // returns focus to the table.
    table.addContainerListener(new ContainerAdapter()
    {
      @Override
      public void componentRemoved(ContainerEvent e)
      {
        if (e.getChild() == m_panel)
        {
          table.removeContainerListener(this);
          table.requestFocus();
        }
      }
    });
    
    return m_panel;
  }

  private EmptyBorder getTextFieldBorder()
  {
    return new EmptyBorder(2, 3, 0, 0);
  }

  private CompoundBorder getComboBoxBorder()
  {
    // Wraps an APanelBorder drawn in the look and feel's control shadow color around one pixel of
    // left padding.
    return new CompoundBorder(new APanelBorder(true, false, false,
      false, ALookAndFeel.getControlShadow()), new EmptyBorder(0, 1, 0, 0));
  }

  /**
   * Reads the controls created by the latest getTableCellEditorComponent call, so it must not run
   * before one.
   */
  public Object getCellEditorValue()
  {
    // Carries the cell's options like the cell's own value; the selected index is -1 when nothing
    // is selected.
    ACombinedValue value = new ACombinedValue(m_textField.getText(), m_options);
    value.setSelectedIndex(m_comboBox.getSelectedIndex());
    return value;
  }

  @Override
  public boolean shouldSelectCell(EventObject anEvent)
  {
    // Returning false leaves the table's selection unchanged when editing starts.
    return false;
  }

  @Override
  public boolean stopCellEditing()
  {
    // A rejecting input verifier keeps editing active and returns false. With no validator, or a
    // validator without a verifier, stopping goes straight to the base class.
    InputVerifier inputVerifier = m_validator != null ? m_validator.getInputVerifier() : null;
    if (inputVerifier != null && !inputVerifier.shouldYieldFocus(m_panel))
    {
      return false;
    }
    return super.stopCellEditing();
  }
}
