package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextArea;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Kapselt die Sonderbehandlung für eine beschraenkte Textarea.
 * 
 * Diese Klasse wird für das Editieren von long texten benutzt.
 */
public class ALimitedTextArea extends ATextArea
{
  private int m_nMaxLen;
  /**
   * True until the first key is processed after this editor is created.
   */
  private boolean m_isVirgin = true;
  private boolean m_startedOverMouse = false;
  
  /**
   * Erzeugt eine Instanz
   */
  public ALimitedTextArea(String p_sName, int p_iMaxLen)
  {
    super(p_sName);

    m_nMaxLen = p_iMaxLen;
    m_isVirgin = true;
  }

  /**
   * Erzeugt eine Instanz
   */
  public ALimitedTextArea(int p_iMaxLen)
  {
    super ();
    m_nMaxLen = p_iMaxLen;
  }

  /**
   * Returns the maximum text length of this editor.
   * 
   * @return The maximum text length.
   */
  public int getMaxLen()
  {
    return m_nMaxLen;
  }

  /**
   * Set the maximum text length.
   */
  public void setMaxLen(int maxLen)
  {
    m_nMaxLen = maxLen;
  }
  
  
  

  /**
   * Kuerzt den eingefuegten Text auf die verbleibende Laenge.
   * 
   * @param p_sContent
   */
  @Override
  public void replaceSelection(String p_sContent)
  {
    if (p_sContent != null)
    {
      int nSel = getSelectionEnd() - getSelectionStart();
      // Room left once the selection is replaced: max 10, text 8, selection 3 gives 10 - 5 = 5.
      int contMax = m_nMaxLen - (super.getText().length() - nSel);

      // With no room left the insert is dropped completely, and the selection is kept.
      if (contMax <= 0)
        return;

      if (p_sContent.length() > contMax)
        p_sContent = p_sContent.substring(0, contMax);
    }
    super.replaceSelection(p_sContent);
  }

  /**
   * Beim ersten Tastendruck wird der Text geleert, bei F2 nur der Cursor ans Ende gesetzt.
   * 
   * @param ks
   * @param e
   * @param condition
   * @param pressed
   * @return
   */
  @Override
  public boolean processKeyBinding(final KeyStroke ks, final KeyEvent e, final int condition, final boolean pressed)
  {
    boolean result = super.processKeyBinding(ks, e, condition, pressed);
    
    // Only the first key is handled here, and only when editing did not start with the mouse.
    if(m_isVirgin && !m_startedOverMouse)
    {
      if (ks.getKeyCode() == KeyEvent.VK_F2)
      {
        setCaretPosition(getText().length());
      }
      else 
      {
        // The text is cleared after the key has already been processed by the superclass.
        setText("");
      }
      m_isVirgin = false;
    }

    return result;
  }

  /**
   * @param p_editorStartedOverMouse
   */
  public void setStartedOverMouse(final boolean p_editorStartedOverMouse)
  {
    this.m_startedOverMouse = p_editorStartedOverMouse;
  }

}
