/*
 * Extends the multi-line cell editor so the cell's text is loaded as HTML into an AHtmlTextPane
 * and returned as HTML. getTableTextComponent wraps each edit in a TableEditorHTMLEditor. That
 * wrapper reads the markup, binds the keys that finish editing according to the pane's newline
 * mode, and listens to the document so the scroll panel is resized whenever the preferred height
 * changes. Its stop action ends editing on the table, compacts the row and hands focus back to the
 * table later on the event thread.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.controls.AHtmlTextPane;
import com.quadetro.framework.gui.controls.IFinishEditHandler;
import com.quadetro.framework.gui.controls.INewLineHandler;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineValue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Eine Spezialisierung des {@link AMultiLineEditor}, die den Import eines HTML Textes erlaubt und als HTML wieder
 * exportiert.
 *
 */
public class AHTMLEditor extends AMultiLineEditor
{
  
  /**
   * Character that replaces every SOFT_HYPHEN_PATTERN occurrence in the incoming text before it is
   * read.
   */
  public static final String SOFT_HYPHEN = "\u00AC";
  public static final String SOFT_HYPHEN_PATTERN = "<em></em>";
  
  protected class TableEditorHTMLEditor implements ITableTextComponent, DocumentListener
  {
    private JTable m_Table = null;
    private int m_iRow = -1;
    private int m_iCol = -1;
    private int m_maxlen = Integer.MAX_VALUE;

    private final AHtmlTextPane m_TextPane;
    
    private int m_prefHeighBefore;

    public TableEditorHTMLEditor(AHtmlTextPane p_textPane, JTable p_Table, int p_iRow, int p_iCol, String p_sText, int p_iMaxLen)
    {
      // A null pane gets a new AHtmlTextPane; getTableTextComponent always passes null.
      m_TextPane = p_textPane == null ? new AHtmlTextPane() : p_textPane;

      try
      {
        Document doc = m_TextPane.getDocument();
        // Example: "a<em></em>b" becomes "a", SOFT_HYPHEN, "b" before parsing. The pattern
        // contains no regex metacharacters, so it matches literally.
        p_sText = p_sText.replaceAll(SOFT_HYPHEN_PATTERN, SOFT_HYPHEN);
        if (p_sText.equals(""))
        {
          // Ein leerer Text bekommt einen leeren Absatz als Vorgabe.
          p_sText = "<p></p>";
        }
        // Reads into the pane's existing document at offset 0, installs that document again and
        // registers this wrapper as its listener. Read failures are only printed, and construction
        // continues.
        m_TextPane.getEditorKit().read(new StringReader(p_sText), doc, 0);
        m_TextPane.setDocument(doc);
        doc.addDocumentListener(this);
      }
      catch (BadLocationException e)
      {
        e.printStackTrace();
      }
      catch (IOException e)
      {
        e.printStackTrace();
      }

      m_maxlen = p_iMaxLen;
      m_TextPane.setMaxLen(p_iMaxLen);

      String stopEditingActionMapKey = "stop-editing";

      // Exactly one of three setups applies. With an undefined newline mode and no finish handler,
      // a new finish handler runs the stop action. In PRESSED_ENTER mode, CTRL+ENTER is bound to
      // it. Otherwise plain ENTER is bound, which includes UNDEFINED_ENTER with an existing
      // handler.
      if (m_TextPane.getNewLineMode().equals(INewLineHandler.ANewlineType.UNDEFINED_ENTER) && m_TextPane.getFinishEditHandler() == null)
      {
        // ENTER beendet die Texteingabe und erzeugt keinen Zeilenumbruch
        m_TextPane.setFinishEditHandler(new IFinishEditHandler() {
          public void finishEdit()
          {
            new MyStopEditingAction().actionPerformed(null);
          }
        });
      }
      else if (m_TextPane.getNewLineMode().equals(INewLineHandler.ANewlineType.PRESSED_ENTER))
      {
        // CTRL_ENTER beendet die Texteingabe
          m_TextPane.getInputMap().put(KeyStroke.getKeyStroke(INewLineHandler.ANewlineType.PRESSED_CTRL_ENTER.toString()),
                                       stopEditingActionMapKey);
      }
      else
      {
        // ENTER beendet die Texteingabe
        m_TextPane.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), stopEditingActionMapKey);
      }
      if (m_TextPane.isForceSingleLine())
      {
        // CTRL_ENTER beendet die Texteingabe auch dann, wenn nur ENTER eingegeben werden kann
        m_TextPane.getInputMap().put(KeyStroke.getKeyStroke("ctrl pressed ENTER"),
                                     stopEditingActionMapKey);
      }
      // Every binding above uses this key, so all of them reach a MyStopEditingAction.
      m_TextPane.getActionMap().put(stopEditingActionMapKey, new MyStopEditingAction());

      // F2, on key release, only moves the caret to the end of the text.
      KeyStroke key = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0, true);
      m_TextPane.getKeymap().addActionForKeyStroke(key, new AbstractAction() {
        public void actionPerformed(ActionEvent e)
        {
          m_TextPane.setCaretPosition(m_TextPane.getDocument().getLength());
        }
      });

      AGuiHelper.adaptComponentOrientation(m_TextPane);

      // Unless a mouse event started editing, the whole text is selected so typing replaces it.
      if(!m_editorStartedOverMouse)
      {
        m_TextPane.selectAll();
      }
      // Table, row and column are set last; until then MyStopEditingAction does nothing, because
      // it needs a table and a row above -1.
      m_Table = p_Table;
      m_iRow = p_iRow;
      m_iCol = p_iCol;
    }

    public int getMaxLen()
    {
      return m_maxlen;
    }

    public JTextComponent getTextComponent()
    {
      return m_TextPane;
    }

    public JTable getEmbeddingTable()
    {
      return m_Table;
    }

    public int getRow()
    {
      return m_iRow;
    }

    public int getColumn()
    {
      return m_iCol;
    }

    /**
     * Returns null when the caret offset cannot be mapped to view coordinates.
     */
    public Rectangle getCaretRect()
    {
      try
      {
        return m_TextPane.modelToView(m_TextPane.getCaretPosition());
      }
      catch (BadLocationException e)
      {
        return null;
      }
    }

    /**
     * Stays false until a key delegated to a keymap action has been handled; after that, keys
     * without an input map entry are no longer delegated.
     */
    private boolean m_fistProcessed;
    /**
     * Forwards a key event to the pane. Keys in the pane's WHEN_FOCUSED input map run their mapped
     * action. Other keys run the keymap action, or its default action, but only until one
     * succeeds. The event is rebuilt with the pane as its source so the action works on the pane.
     */
    public boolean delegateFirstKeyStroke(KeyStroke p_ks, KeyEvent p_e, int p_condition, boolean p_pressed)
    {
      if (p_condition == JComponent.WHEN_FOCUSED)
      {
        Object mapping = m_TextPane.getInputMap(p_condition).get(p_ks);
        if (mapping != null)
        {
          Action action = m_TextPane.getActionMap().get(mapping);
          if (action != null)
          {
            return SwingUtilities.notifyAction(action, p_ks, p_e, m_TextPane, p_e.getModifiers());
          }
        }
        else
        {
          Action action = m_TextPane.getKeymap().getAction(p_ks);
          if (action == null)
            action = m_TextPane.getKeymap().getDefaultAction();
          //At the beginning ignore the first Key Event which was send by the simulation of the GUI-Thread work around.
          if (action != null && !m_fistProcessed)
          {
            KeyEvent event = new KeyEvent(m_TextPane, p_e.getID() , p_e.getWhen(), p_e.getModifiers(), p_e.getKeyCode(), p_e.getKeyChar(), p_e.getKeyLocation());
            m_fistProcessed = SwingUtilities.notifyAction(action, p_ks, event, m_TextPane, event.getModifiers());
            return m_fistProcessed;
          }
        }
      }

      return false;
    }

    public void insertUpdate(DocumentEvent e)
    {
      updateScrollBar(e);
    }

    /**
     * Defers the height check to a later event-thread run, so it executes after the current
     * document event has been handled.
     */
    private void updateScrollBar(DocumentEvent e)
    {
      SwingUtilities.invokeLater(new Runnable() {
        public void run()
        {
          updateScrollBarAsyncron();
        }
      });
    }

    private void updateScrollBarAsyncron()
    {
      int prefHeight = m_TextPane.getPreferredSize().height;
      // Example: the preferred height going from 16 to 32 pixels after a line break triggers one
      // bounds update, while typing on the same line does not. The stored height starts at 0, so
      // the first check counts as a change unless the height is 0.
      boolean linesChanged = prefHeight != m_prefHeighBefore;
      m_prefHeighBefore = prefHeight;
      if (linesChanged && m_scrollPanel != null)
      {
        // change bounds to force updateBounds(), this method will add/remove the scrollbars
        AHTMLEditor.this.m_scrollPanel.setBounds(m_Table.getCellRect(m_iRow, m_iCol, false));
      }
    }

    public void removeUpdate(DocumentEvent e)
    {
     updateScrollBar(e);
    }

    public void changedUpdate(DocumentEvent e)
    {
      updateScrollBar(e);
    }

    private class MyStopEditingAction extends AbstractAction
    {

      public void actionPerformed(ActionEvent e)
      {
        // Does nothing until the constructor has set the table and row.
        if (m_Table != null && m_iRow > -1)
        {
          m_Table.getCellEditor().stopCellEditing();
          m_Table.repaint();

          // Compacts the row and hands the table to a DelayedFocusRequestor that runs later on the
          // event thread.
          compactRow(m_Table);
          SwingUtilities.invokeLater(new DelayedFocusRequestor(m_Table));
        }
      }
    }

  }
  
  /**
   * Erzeugt einen {@link TableEditorHTMLEditor}
   */
  @Override
  protected ITableTextComponent getTableTextComponent(JTable p_table, final int p_row, final int p_column, AMultiLineValue value)
  {
    // Uses the value's string as HTML source and its maximum length as the pane's limit.
    return new TableEditorHTMLEditor(null, p_table, p_row, p_column, value.getStringValue(), value.getMaxLen());
  }

  @Override
  public void removeCellEditorListener(CellEditorListener l)
  {
    super.removeCellEditorListener(l);
  }

  @Override
  public Object getCellEditorValue()
  {
    // Returns the pane's text as its editor kit writes it, so markup is included.
    JTextPane jEditorPane = getTextPane();
    return jEditorPane.getText();
  }

  /**
   * @return Returns the textPane.
   */
  protected JTextPane getTextPane()
  {
    // The cast fails with a ClassCastException unless the wrapper's text component is a JTextPane.
    return (JTextPane) m_tableTextComponentWrapper.getTextComponent();
  }

}
