/*
 * Draws like its parent text field UI, then after every update sets the component's background to
 * the UIManager's viewport background color.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class ADateTextFieldUI extends ATextFieldUI {
   public static ComponentUI createUI(final JComponent jcomponent) { 
	   return new ADateTextFieldUI();
   }
   
   public void update(final Graphics g, final JComponent c) { 
	   super.update(g, c); 
	   c.setBackground(UIManager.getColor("Viewport.background"));
   }
}
