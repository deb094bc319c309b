package com.quadetro.framework.gui.dialog.implementation;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * Raender fuer die Dialogpanels
 */
public class ADialogGuiHelper implements IDialogGuiConstants
{
  /** Rueckgabe-Border fuer den Hilfe-Panel */
  private static Border g_HelpBorder = null;

  /** Rueckgabe-Border fuer den Seitenpanel */
  private static Border g_PageBorder = null;

  /** Rueckgabe-Border fuer die Buttons-Panel */
  private static Border g_ButtonBorder = null;

  /**
   * Liefert einen leeren Rand fuer den Hilfe-Panel
   * 
   * @return Liefert einen leeren Rand fuer den Hilfe-Panel
   */
  public static Border getHelpPanelBorder()
  {
    // Borders are created lazily once and shared by all panels; no synchronization, so access is
    // expected from one thread.
    if (g_HelpBorder == null)
    {
      g_HelpBorder = BorderFactory.createEmptyBorder(
          HELP_INDENT_VERTICAL, HELP_INDENT_HORIZONTAL, HELP_INDENT_VERTICAL, HELP_INDENT_HORIZONTAL);
    }
    return g_HelpBorder;
  } // getHelpPanelBorder

  /**
   * Liefert einen leeren Rand fuer den Seiten-Panel
   * 
   * @return Liefert einen leeren Rand fuer den Seiten-Panel
   */
  public static Border getPagePanelBorder()
  {
    if (g_PageBorder == null)
    {
      // No bottom inset so the page area joins the button panel below without extra space.
      g_PageBorder = BorderFactory.createEmptyBorder(
          PAGE_INDENT_TOP, PAGE_INDENT_HORIZONTAL, PAGE_INDENT_BOTTOM_WITH_BUTTONS, PAGE_INDENT_HORIZONTAL);
    }
    return g_PageBorder;
  } // getPagePanelBorder

  /**
   * Liefert einen leeren Rand fuer den Buttons-Panel
   * 
   * @return Liefert einen leeren Rand fuer den Buttons-Panel
   */
  public static Border getButtonPanelBorder()
  {
    if (g_ButtonBorder == null)
    {
      // Narrow 4-pixel sides because each button already brings an 8-pixel strut after it.
      g_ButtonBorder = BorderFactory.createEmptyBorder(
          BUTTON_PANEL_INDENT_VERTICAL, BUTTON_PANEL_INDENT_HORIZONTAL, 
          BUTTON_PANEL_INDENT_VERTICAL, BUTTON_PANEL_INDENT_HORIZONTAL);
    }
    return g_ButtonBorder;
  } // getButtonPanelBorder

} // class ADialogGuiHelper
