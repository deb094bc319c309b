package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem;
import com.quadetro.utils.os.OperatingSystemHelper;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

/**
 * Wrapper for JMenuItem.
 */
public class AMenuItem extends JMenuItem implements IMenuItem {
   /**
    * Constructs a new item.
    * @param p_action  the action
    */
   public AMenuItem(Action p_action) {
      // The superclass installs the action's icon first, so checkIcon only fills in the empty icon
      // when the action has none.
      super(p_action);
      checkIcon();
   }

   /**
    * Set an empty icon in case no icon is set.
    * Note that this call should be made after the action/icon
    * have been installed, otherwise it won't work.
    */
   private void checkIcon()
   {
       if (getIcon() == null) {
           setIcon(UIManager.getIcon("A_EMPTY_ICON"));
       }
   }

   /**
    * Construct AMenuItem
    */
   public AMenuItem()
   {
      checkIcon();
   }

   /**
    * Construct AMenuItem with name of AMenuItem
    * @param text name of AMenuItem
    */
   public AMenuItem(String text) {
      super(text);
      checkIcon();
   }

   /**
    * Construct AMenuItem with name of AMenuItem and icon
    * @param text name of AMenuItem
    * @param icon Icon of AMenuItem
    */
   public AMenuItem(String text, Icon icon) {
      super(text, icon);
      checkIcon();
   }

   /**
    * Construct AMenuItem with name of AMenuItem, icon, mnemonic and accelerator
	*/
   public AMenuItem(String p_text, Icon p_icon, char mnemonic,
   				KeyStroke p_accelerator, ActionListener p_actionListener)
   {
   	// Going through this(p_text) means checkIcon runs before the icon passed here replaces it.
   	this(p_text);
   	if (p_icon == null)
		{
			p_icon = UIManager.getIcon("A_EMPTY_ICON");
   	}
   	setIcon(p_icon);
      // A mnemonic of zero means none. Non-zero values go through the Mac OS check in setMnemonic.
      if (mnemonic != 0) setMnemonic(mnemonic);
      if (p_accelerator != null) setAccelerator(p_accelerator);
      if (p_actionListener != null) addActionListener(p_actionListener);
   }

  /**
   * Sets the text operation of the button. For Mac OS the mnemonic does
   * not need to be set.
   */
  public void setMnemonic(char p_mnemonic)
  {
    if (OperatingSystemHelper.isMacOS())
    {
      return;
    }
    // The label text is adjusted before the superclass records the mnemonic, matching
    // AMenu.setMnemonic.
    AGuiHelper.setTextWithMnemonic(this, p_mnemonic);
    super.setMnemonic(p_mnemonic);
  }


   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem#getJComponent()
    */
   public JComponent getJComponent()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem#getAWTContainer()
    */
   public Container getAWTContainer()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem#getAWTComponent()
    */
   public Component getAWTComponent()
   {
      return this;
   }

   /**
    * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem#getMenuItem()
    */
   public JMenuItem getMenuItem()
   {
      return this;
   }

	/* (non-Javadoc)
	 * @see com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem#getAbstractButton()
	 */
	public AbstractButton getAbstractButton() {
		return this;
	}
}
