package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * A label that drops a trailing colon from its text unless the UIManager flag
 * "A_SHOW_LABEL_COLON" is set, and that shifts texts starting with "W" one pixel to the right.
 */
public class ALabel extends JLabel implements ILabel
{
  /**
   * the default constructor
   */
  public ALabel()
  {
    super();
  }

  /**
   * @param text  the label's text
   * @param icon  the label's icon
   */
  public ALabel( String text, Icon icon )
  {
    super( text, icon, LEFT );
    checkBorder( text );
    // This call's result is discarded; the following setText applies the suffix rule.
    checkSuffix( text );
    setText( text );
  }

  /**
   * Constructs an ALabel object.
   * 
   * @param text			Label's text.
   */
  public ALabel( String text )
  {
    super( text );
    checkBorder( text );
    checkSuffix( text );
    setText( text );
  }

  @Override
  public void setText( String text )
  {
    // The border check uses the original text, before a trailing colon is removed.
    super.setText( checkSuffix( text ) );
    checkBorder( text );
  }

  /**
   * Sets the label's displayed mnemonic key.
   * 
   * @param p_mnemonic  the mnemonic key character.
   */
  public void setMnemonic( char p_mnemonic )
  {
    super.setDisplayedMnemonic( p_mnemonic );
  }

  /**
   * Instance constants compared by identity, so only this label's own offset border is ever reset.
   */
  private final EmptyBorder DEFAULT_BORDER = new EmptyBorder( 0, 0, 0, 0 );
  private final EmptyBorder OFFSET_BORDER = new EmptyBorder( 0, 1, 0, 0 );

  private void checkBorder( String text )
  {
    Border border = this.getBorder();
    boolean startsWithW = startsWithW( text );
    // A one-pixel left offset is added only when no visible border is present, keeping custom
    // borders intact.
    if( startsWithW )
    {
      if( isEmpty( border ) )
      {
        this.setBorder( OFFSET_BORDER );
      }
    }
    else
    {
      if( border == OFFSET_BORDER )
      {
        this.setBorder( DEFAULT_BORDER );
      }
    }
  }

  private static boolean isEmpty( Border border )
  {
    if( border == null )
    {
      return true;
    }
    if( border instanceof EmptyBorder )
    {
      Insets insets = ( ( EmptyBorder ) border ).getBorderInsets();
      return insets.top == 0 && insets.left == 0 && insets.bottom == 0 && insets.right == 0;
    }
    // Borders of other types count as visible here, so they are kept and not replaced by the
    // offset border.
    return false;
  }

  private static boolean startsWithW( String t )
  {
    return t != null && t.startsWith( "W" );
  }

  public ALabel( Icon image )
  {
    super( image );
  }

  private static boolean endsWithColon( String t )
  {
    return t != null && t.endsWith( ":" );
  }

  private String checkSuffix( String text )
  {
    // The colon is kept only when the look and feel sets the "A_SHOW_LABEL_COLON" flag.
    if( !UIManager.getBoolean( "A_SHOW_LABEL_COLON" ) && endsWithColon( text ) )
    {
      return text.substring( 0, text.length() - 1 );
    }
    return text;
  }

  public Container getAWTContainer()
  {
    return this;
  }

  public JComponent getJComponent()
  {
    return this;
  }

  public Component getAWTComponent()
  {
    return this;
  }
}
