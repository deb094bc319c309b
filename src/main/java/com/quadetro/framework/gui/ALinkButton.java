package com.quadetro.framework.gui;

import javax.swing.UIManager;

/**
 * A "<A></A>" like button.
 */
public class ALinkButton extends AButton
{
  //--------------------------------------------------------------------------
  // Construction
  //--------------------------------------------------------------------------
  public ALinkButton( String p_sText )
  {
    super( p_sText );

  }

  /**
   * Returns  the name of the UI class that implements the AButton's L&F.
   * Only ARIS-Look&Feel has a specific ID.
   * <P>
   * @return the string "LinkButtonUI" or the standard ID of JButton
   */
  public String getUIClassID()
  {
    // The custom UI ID is used only under the look and feel with this exact name, since other ones
    // do not register "LinkButtonUI".
    if( UIManager.getLookAndFeel().getName().equals( "ARIS Look And Feel" ) )
    {
      return "LinkButtonUI";
    }
    else
    {
      return super.getUIClassID();
    }
  }

}
