package com.quadetro.framework.gui;

import com.quadetro.framework.gui.combutcon.AComboButton;

import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/**
 * A combo button that shows a menu when pressed.
 *
 */
public class AMenuButton extends AComboButton implements AncestorListener
{
  /**
   * The items by their Action keys, in the order added.
   */
  private final LinkedHashMap m_items = new LinkedHashMap();

   public AMenuButton(Icon p_icon) {
      super(p_icon);
   }

   /**
    * Creates a combo button with text and an icon.
    * @param p_text the text to be displayed on the button
    * @param p_icon the icon for the button
    */
   public AMenuButton(String p_text, Icon p_icon)
   {
      super(p_text, p_icon);
   }

   /**
    * Creates a new instance, sets the image and the tooltip text.
    *
    * @param p_icon     the icon image
    * @param p_tooltip  the tooltip text
    */
    public AMenuButton(Icon p_icon, String p_tooltip)
   {
      this(p_icon);
      setToolTipText(p_tooltip);
   }

   /**
    * Adds the given action and a corresponding menu item.
    *
    * @param p_action  the button action
    *
    * @see #add(javax.swing.Action, com.quadetro.framework.gui.AMenuItem)
    */
   public void add(Action p_action)
   {
      add(p_action, new AMenuItem(p_action));
   }

   /**
    * Adds the given action and a corresponding menu item.
    *
    * @param p_action  the button action
    * @param p_item    the menu item
    */
   public void add(Action p_action, AMenuItem p_item)
   {
      // When an action is already present, the first item stays and the new one is ignored.
      if (!m_items.containsKey(p_action))
       m_items.put(p_action, p_item);
   }

  protected void createPopup(JPopupMenu popup) {
     Iterator it = m_items.values().iterator();

     while (it.hasNext())
     {
       JMenuItem item = (JMenuItem)it.next();
       // Hidden items are left out of the popup; items keep the order they were added in.
       if (item.isVisible())
       {
         popup.add(item);
       }
     }
  }

	/* (non-Javadoc)
	 * @see javax.swing.event.AncestorListener#ancestorAdded(javax.swing.event.AncestorEvent)
	 */
	public void ancestorAdded(AncestorEvent theEvent) {
      // The button is shown only when at least one item is visible, so a button with no items
      // hides itself.
      setVisible(hasVisibleItems());
   }

	/* (non-Javadoc)
	 * @see javax.swing.event.AncestorListener#ancestorMoved(javax.swing.event.AncestorEvent)
	 */
	public void ancestorMoved(AncestorEvent theEvent) {
   }

	/* (non-Javadoc)
	 * @see javax.swing.event.AncestorListener#ancestorRemoved(javax.swing.event.AncestorEvent)
	 */
	public void ancestorRemoved(AncestorEvent theEvent) {
	   setVisible(hasVisibleItems());
	}

   /**
    * @return true, if at least one visible item exists
    */
   private boolean hasVisibleItems() {
      Iterator it = m_items.values().iterator();
      while (it.hasNext()) {
         JMenuItem item = (JMenuItem)it.next();
         if (item.isVisible()) {
            return true;
         } 
      }
      return false;
   }
}
