package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextField;

/**
 * Diese Klasse wird für das Editieren von Feldern mit begrenzter Länge benutzt.
 * 
 */
public class ALimitedTextField extends ATextField
{
  private int m_nMaxLen;

  
  /**
   * Erzeugt eine Instanz
   */
  public ALimitedTextField(String p_sName, int p_iMaxLen)
  {
    super(p_sName);

    m_nMaxLen = p_iMaxLen;
  }

  /**
   * Erzeugt eine Instanz
   */
  public ALimitedTextField(int p_iMaxLen)
  {
    super ();
    m_nMaxLen = p_iMaxLen;
  }
  
  /**
   * Erzeugt eine Instanz
   */
  public ALimitedTextField(int cols, int p_iMaxLen)
  {
    super (cols);
    m_nMaxLen = p_iMaxLen;
  }
  
  
  /**
   * @param maxLen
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
      // Room left once the selection is replaced: max 10, text 10, selection 2 gives 2.
      int contMax = m_nMaxLen - (super.getText().length() - nSel);
      
      // With no room left the insert is dropped and the text stays as it is.
      if(contMax <= 0)
        return;

      if (p_sContent.length() > contMax)
        p_sContent = p_sContent.substring(0, contMax);
    }
    
    super.replaceSelection(p_sContent);
  }
}
