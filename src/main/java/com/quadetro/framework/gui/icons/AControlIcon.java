/*
 * Holds shared icons for GUI controls as constants. Each constant is built once, when the class is
 * first loaded, from a GIF resource beside this class on the class path. The private constructor
 * means only these constants ever exist.
 */
package com.quadetro.framework.gui.icons;

import javax.swing.ImageIcon;

/**
 * Collection of icons for GUI controls
 */ 
public class AControlIcon extends ImageIcon{
  
  public static final ImageIcon SORT_UP_TABLE = new AControlIcon("sort_up_table.gif");
  public static final ImageIcon SORT_DOWN_TABLE = new AControlIcon("sort_down_table.gif");
  public static final ImageIcon SORT_METHOD_TABLE = new AControlIcon("sort_method_table.gif");
  
  public static final ImageIcon TASKBAR_LOGO = new AControlIcon("taskbar_logo.gif");

  public static final ImageIcon TOOLBAR_SCROLLBUTTON = new AControlIcon("customize.gif");
  /**
   * AClosablePanel reads this pair and swaps between them as it closes and opens.
   */
  public static final ImageIcon CLOSABLE_PANEL_CLOSED = new AControlIcon("closed_arrow.gif");
  public static final ImageIcon CLOSABLE_PANEL_OPEND = new AControlIcon("opend_arrow.gif");
  
  public static final ImageIcon ARROW_DOWN = new AControlIcon("arrow_down.gif");
  public static final ImageIcon ARROW_DOWN_GRAY = new AControlIcon("arrow_down_gray.gif");
  
  public static final ImageIcon ARROW_RIGHT_GRAY = new AControlIcon("arrow_right_gray.gif");
  public static final ImageIcon ARROW_RIGHT = new AControlIcon("arrow_right.gif");
  
  public static final ImageIcon ARROW_UP_GRAY = new AControlIcon("arrow_up_gray.gif"); 
  public static final ImageIcon ARROW_UP = new AControlIcon("arrow_up.gif");
  
  public static final ImageIcon COPY = new AControlIcon("copy.gif");
  public static final ImageIcon CUT = new AControlIcon("cut.gif");
  public static final ImageIcon PASTE = new AControlIcon("paste.gif");
  
  public static final ImageIcon CLOSE_UNCHANGED = new AControlIcon("close_unchanged.gif");
  
    /**
     * The auto-hide pair loads generic file names, so editing those image files changes these
     * icons too.
     */
    public static final ImageIcon AUTOMATIC_HIDE_ON = new AControlIcon("size_symbol.gif");
    public static final ImageIcon AUTOMATIC_HIDE_OFF = new AControlIcon("empty_pages.gif");
  
  
  private AControlIcon(String p_sFile){
    // getResource resolves the name relative to this class's package and returns null for a
    // missing file. ImageIcon's URL constructor then throws, so class loading fails and no
    // constant is available.
    super(AControlIcon.class.getResource(p_sFile));
  }
  

}
