/*
 * Turns a key stroke into accelerator text in parentheses with a leading space, such as "
 * (Ctrl+S)"; a null key stroke gives an empty string.
 */
package com.quadetro.framework.gui;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * A key stroke helper.
 */
public class AKeyStrokeHelper
{
  //--------------------------------------------------------------------------
  // Interface
  //--------------------------------------------------------------------------
  public static String getKeyStrokeAsNiceText( KeyStroke keyStroke )
  {
    String acceleratorText = "";
    if( keyStroke != null )
    {

      int modifiers = keyStroke.getModifiers();
      acceleratorText = " (";
      // The delimiter comes from the current look and feel and falls back to "+" when it defines
      // none.
      String acceleratorDelimiter = UIManager.getString( "MenuItem.acceleratorDelimiter" );
      if( acceleratorDelimiter == null )
      {
        acceleratorDelimiter = "+";
      }
      if( modifiers > 0 )
      {
        acceleratorText = acceleratorText + KeyEvent.getKeyModifiersText( modifiers );
        acceleratorText = acceleratorText + acceleratorDelimiter;
      }

      int keyCode = keyStroke.getKeyCode();
      // A key code of 0 marks a stroke defined by a typed character, so the character itself is
      // shown instead of a key name.
      if( keyCode != 0 )
      {
        acceleratorText = acceleratorText + KeyEvent.getKeyText( keyCode );
      }
      else
      {
        acceleratorText = acceleratorText + keyStroke.getKeyChar();
      }
      acceleratorText = acceleratorText + ")";
    }
    return acceleratorText;
  }
}
