package com.quadetro.framework.gui;

import javax.swing.UIManager;

/**
 * The "AMainMenu"-Class is used instead of a menu class, in case an own menu design is required.
 * It shows no icon.
 */
public class AMainMenu extends AMenu
{
  /**
   * Creates a new AMainMenu object
   */
  public AMainMenu( String p_sTitle )
  {
    super( p_sTitle );
    // Clears any icon the base menu sets.
    setIcon( null );
  }

  public AMainMenu( String p_sTitle, char p_cMnemonic )
  {
    super( p_sTitle, p_cMnemonic );
    setIcon( null );
  }

  /**
   * Returns the name of the UI class that implements the AMenu's L&F.
   * Only ARIS-Look&Feel has a specific ID.
   *
   * @return the string "MainMenuUI" or the standard ID of JMenu
   */
  public String getUIClassID()
  {
    // Only the look and feel with this exact name registers "MainMenuUI"; all others use the
    // standard menu UI.
    if( UIManager.getLookAndFeel().getName().equals( "ARIS Look And Feel" ) )
    {
      return "MainMenuUI";
    }
    else
    {
      return super.getUIClassID();
    }
  }
}
