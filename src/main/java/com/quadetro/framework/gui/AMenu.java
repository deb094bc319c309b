package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.utils.os.OperatingSystemHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Wrapper for JMenu.
 */
public class AMenu extends JMenu implements ComponentListener, PropertyChangeListener, IMenu {
    /**
     * Public constructor, creates the menu
     */
    public AMenu() {
       super();
    }

    /**
     * Public constructor, creates the menu with the label given
     * @param p_text label for the menu entry
     */
    public AMenu(String p_text) {
       super(p_text);
    }

   /**
    * Public constructor, creates the menu with the label and an empty icon
    * @param p_text label for the menu entry
    * @param p_mnemonic the mnemonic, ignored if it equals the look and feel's "no mnemonic" marker
    */
   public AMenu(String p_text, char p_mnemonic)
   {
      super(p_text);
      // Items without their own icon get the look and feel's empty icon, so their text lines up
      // with items that have one.
      setIcon(UIManager.getIcon("A_EMPTY_ICON"));
      // The cast assumes the look and feel registers a Character under this key; if it is missing,
      // unboxing the null throws a NullPointerException.
      if (p_mnemonic != ((Character)UIManager.get("A_NO_MNEMONIC")).charValue()) {
      	setMnemonic(p_mnemonic);
      }
   }

  /**
   * Sets the text operation of the button. For Mac OS the mnemonic does
   * not need to be set.
   */
  public void setMnemonic(char p_mnemonic)
  {
    // On Mac OS neither the text nor the mnemonic is changed, so the label keeps whatever text it
    // already has.
    if (OperatingSystemHelper.isMacOS())
    {
      return;
    }
    // The text is updated before the mnemonic is set on the superclass, so the mnemonic index is
    // worked out against the adjusted text.
    AGuiHelper.setTextWithMnemonic(this, p_mnemonic);
    super.setMnemonic(p_mnemonic);
  }

  /**
   * Adds an own menu item to this menu
   *
   * @param p_item  the menu item
   *
   * @return the menu item
   */
  public JMenuItem add(final JMenuItem p_item)
  {
    // The item returned by the superclass is the one prepared and returned, so callers get exactly
    // what was added.
    final JMenuItem menuItem = super.add(p_item);
    prepareMenuItem(menuItem);
    return menuItem;
  }

    /**
    * Prepares a newly added menu item.
    * <p>The menu visibility will change if the item is visible.
    * @param p_item
    */
    private void prepareMenuItem(JMenuItem p_item) {
       // This only checks when the menu's visibility differs from the new item's, e.g. a hidden
       // menu that receives a visible item.
       if(isVisible() != p_item.isVisible()) {
          checkMenuVisibility();
       }
       // The listeners keep the menu's visibility and enabled state following its items
       // afterwards. Only the "enabled" property is observed.
       p_item.addComponentListener(this);
       p_item.addPropertyChangeListener("enabled", this);
    }

    /** 
     * Creates the Menu-Component for an Action. To use this method in your own Subclass of 
     * AMenu, override createActionComponent(Action). If the visibility of this item changes,
     * the visibility of this menu will change also.
     * 
     * @param p_action Action for this Menu
     */
    protected JMenuItem createActionComponent(Action p_action) {
    	// Action-created items hear show and hide events only; no enabled-state listener is
    	// registered here.
    	AMenuItem mi = new AMenuItem((String)p_action.getValue(Action.NAME), (Icon)p_action.getValue(Action.SMALL_ICON)) {
    		protected PropertyChangeListener createActionPropertyChangeListener(Action a) {
    			// The listener from createActionChangeListener is preferred, and the item's
    			// default listener is used only when that returns null.
    			PropertyChangeListener pcl = createActionChangeListener(this);
    			if (pcl == null) {
    				pcl = super.createActionPropertyChangeListener(a);
    			}
    			return pcl;
    		 }
    	};
       mi.addComponentListener(this);
       mi.setHorizontalTextPosition(SwingConstants.TRAILING);
       mi.setVerticalTextPosition(SwingConstants.CENTER);
       // This copies the action's enabled state once, when the item is created.
       mi.setEnabled(p_action.isEnabled());
       return mi;
    }

    
    /* NON-JAVADOC see interface
     */
    public void componentHidden(ComponentEvent e) {
        checkMenuVisibility();
    }

    /* NON-JAVADOC see interface
     */
    public void componentMoved(ComponentEvent e) {
    }

    /* NON-JAVADOC see interface
     */
    public void componentResized(ComponentEvent e) {
    }

    /* NON-JAVADOC see interface
     */
    public void componentShown(ComponentEvent e) {
        checkMenuVisibility();
    }

    /**
     * Sets this menu visible when it has visible sub-items.
     */
    private void checkMenuVisibility() {

       // An open popup is closed first, so the user never sees a menu whose entries are changing
       // under it.
       if (isPopupMenuVisible()) {
			 /*
			  * Close the open menu when the visibility changes
			  * */
			 MenuSelectionManager.defaultManager().clearSelectedPath();
		 }

		 // The recount is deferred to the event dispatch thread, so it runs after the current show
		 // or hide event has finished. hasVisibleItem must run on that thread.
		 SwingUtilities.invokeLater(new Runnable() {
          public void run() {
             boolean hasVisibleComp = hasVisibleItem();
             if(isVisible() != hasVisibleComp) {
                // The menu is only changed when its visibility really differs, which avoids firing
                // extra component events.
                setVisible(hasVisibleComp);  
             }
          }
       });
    }

    /**
     * NOTE: must be called in AWT-Thread
     * @return true if this menu has any visible menu-item
     */
    private boolean hasVisibleItem() {
       // Null entries such as separators are skipped. A menu with no items comes out as hidden.
       for(int i = 0; i < getItemCount(); i++) {
           JMenuItem menuItem = getItem(i);
           if(menuItem != null && menuItem.isVisible()) {
              return true;
           }
       }
       return false;
    }
    
    /**
     * Changes the enabled state of this menu if an enabled state
     * of a sub-menu item has changed.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        // An empty menu, or one whose items are all disabled, becomes disabled itself.
        boolean hasEnabledItem = hasEnabledItem();
        if(isEnabled() != hasEnabledItem) {
           setEnabled(hasEnabledItem);
        }
    }
    
   
   /**
    *
    * @return true if this menu has at least one enabled sub-item
    */
    private boolean hasEnabledItem() {
       for(int i = 0; i < getItemCount(); i++) {
           JMenuItem menuItem = getItem(i);
           if(menuItem != null && menuItem.isEnabled()) {
              return true;
           }
       }
       return false;
    }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu#getJComponent()
    */
   public JComponent getJComponent()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu#getAWTContainer()
    */
   public Container getAWTContainer()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu#getAWTComponent()
    */
   public Component getAWTComponent()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu#getMenuItem()
    */
   public JMenuItem getMenuItem()
   {
      return this;
   }

  /**@see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenu#addMenuItem(com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport)
    */
  public void addMenuItem(IMenuItemSupport menuItem) {
 	  // Items added this way skip prepareMenuItem, so their visibility and enabled state do not
 	  // affect this menu.
 	  super.add(menuItem.getMenuItem());      
  }

  public AbstractButton getAbstractButton() {
		return this;
  }
}
