package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButtonMenuItem;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * Radio button menu items are used within menus in order to provide the user the possibility to select one of the items in the menu.
 */
public class ARadioButtonMenuItem extends JRadioButtonMenuItem implements IRadioButtonMenuItem {

	/**
    * creates an unselected radio button menu item.
    */
   public ARadioButtonMenuItem() {
      super();
   }

   /**
    * creates an unselected radio menu item with the specified icon.
    *
    * @param icon the icon to display on the menu item
    */
   public ARadioButtonMenuItem(Icon icon) {
      super(icon);
   }

   /**
    * creates a radio button menu item with the given icon and designates the initial selection key
    *
    * @param icon the icon to display on the menu item
    * @param selected designate whether the menu item should begin as selected or unselected
    */
   public ARadioButtonMenuItem(Icon icon, boolean selected) {
      super(icon, selected);
   }

   /**
    * creates an unselected radio button menu item with the specified text.
    *
    * @param text the text of the menu item
    */
   public ARadioButtonMenuItem(String text) {
      super(text);
   }

   /**
    * creates a radio button menu item with an icon and text
    *
    * @param text the text of the menu item
    * @param icon the icon to display on the menu item
    */
   public ARadioButtonMenuItem(String text, Icon icon) {
      super(text, icon);
   }

   /**
    * creates a radio button menu item with the initial selection state and text.
    *
    * @param text the text of the menu item
    * @param selected designate whether the menu item should begin as selected or unselected
    */
   public ARadioButtonMenuItem(String text, boolean selected) {
      super(text, selected);
   }

   /**
    * creates a radio button menu item with selection state, icon, and text.
    *
    * @param text the text of the menu item
    * @param icon the icon to display on the menu item
    * @param selected designate whether the menu item should begin as selected or unselected
    */
   public ARadioButtonMenuItem(String text, Icon icon, boolean selected) {
      super(text, icon, selected);
   }

   /**
    * creates a radio button menu item whose properties are taken from the Action supplied.
    *
    * @param a an Action
    */
   public ARadioButtonMenuItem(Action a) {
      super(a);
   }

   /**
    * Return itself.
    */
   public AbstractButton getAbstractButton() {
      return this;
   }

   /**
    * Substitution of the method <code>getJComponent</code>.
    * Always returns <b>this</b> object.
    *
    * @return <b>this</b> object.
    */
   public Container getAWTContainer() {
      return this;
   }

   /**
    * This methods returns a component as a <code>JComponent</code>
    *
    * @return this
    */
   public JComponent getJComponent() {
      return this;
   }

   /**
    * This methods returns its component as a <code>Component</code>
    *
    * @return this
    */
   public Component getAWTComponent() {
      return this;
   }

   /**
    * Returns this menu item.
    *
    * @return this
    */
   public JMenuItem getMenuItem() {
      return this;
   }
}
