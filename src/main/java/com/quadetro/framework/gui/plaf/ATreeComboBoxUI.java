/*
 * Supplies the Metal-styled parts of a tree combo box through factory methods: a popup with a
 * control-shadow line border, a non-focusable arrow button, a layout that places that button at
 * the trailing edge, and a default renderer. paintCurrentValue renders the selected tree node
 * through the current-value pane. It uses the combo's colours when the combo is enabled and the
 * UIManager's disabled colours when it is not. The popup repaints the combo when it opens, so the
 * focus shown by paintCurrentValue, which depends on whether the popup is visible, is redrawn.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATreeComboBox;
import com.quadetro.framework.gui.treecombo.ITreeComboPopup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.tree.TreeCellRenderer;

public class ATreeComboBoxUI extends ABasicTreeComboBoxUI
{
   private static class ATreeComboPopup extends ABasicTreeComboPopup
   {
      public ATreeComboPopup(ATreeComboBox p_comboBox)
      {
         super(p_comboBox);
      }

      protected void configurePopup()
      {
         super.configurePopup();
         setBorder(BorderFactory.createLineBorder(MetalLookAndFeel.getControlShadow()));
      }


      public void show()
      {
         super.show();
         // Repainting after the popup opens lets paintCurrentValue drop its focus highlight, since
         // it passes focus only while the popup is hidden.
         m_comboBox.repaint();
      }
   }

   protected static class AComboBoxButton extends AArrowButton
   {
      public AComboBoxButton()
      {
         super(SwingConstants.SOUTH);
      }

      protected Rectangle getBorderBounds()
      {
         return new Rectangle(2, 1, getWidth() - 3, getHeight() - 3);
      }

      protected Rectangle getBackgroundBounds()
      {
         return new Rectangle(4, 3, getWidth() - 6, getHeight() - 6);
      }

      @Override
      public boolean isFocusable()
      {
         // The arrow button never takes focus, so clicking it does not move focus away from the
         // combo.
         return false;
      }
   }

   public class ATreeComboBoxLayoutManager extends ABasicTreeComboBoxUI.ATreeComboBoxLayoutManager 
   {
      public ATreeComboBoxLayoutManager()
      {
         super();
      }

      /**
       * Lays out the arrow button of the combo box manually.
       */
      public void layoutContainer(Container parent)
      {
         ATreeComboBox cb = (ATreeComboBox) parent;
         int width = cb.getWidth();
         int height = cb.getHeight();

         // Shrink the area...
         Insets insets = getInsets();
         // The button is as tall as the inner height and 2 pixels narrower. With width 120, height
         // 22 and insets of 1 on every side, buttonSize is 20 and the left-to-right bounds are
         // (100, 1, 18, 20). Only the arrow button is positioned here.
         int buttonSize = height - (insets.top + insets.bottom);
         if (m_arrowButton != null)
         {
            if (cb.getComponentOrientation().isLeftToRight())
            {
               m_arrowButton.setBounds((width - (insets.right + buttonSize)) + 1, insets.top, buttonSize - 2, buttonSize);
            }
            else
            {
               m_arrowButton.setBounds(insets.left + 1, insets.top, buttonSize - 2, buttonSize);
            }
         }
      }
   }

   public static ComponentUI createUI(JComponent c)
   {
      return new ATreeComboBoxUI();
   }

   public void paintCurrentValue(Graphics g, Rectangle bounds, boolean hasFocus)
   {
      // Row -1 means nothing is selected, so no value is painted.
      if (m_comboBox.getSelectedRow() == -1)
         return;

      // The arguments are the selected node, not selected, expanded, non-leaf, row -1, and focus
      // only when the combo has focus and its popup is closed.
      Component c = m_comboBox.getRenderer()
         .getTreeCellRendererComponent(
            m_tree,
            null != m_comboBox.getSelectionPath() ? m_comboBox.getSelectionPath().getLastPathComponent() : null,
            false, 
            true, 
            false, 
            -1, 
            hasFocus && !isPopupVisible(m_comboBox));

      c.setFont(m_comboBox.getFont());
      {
         if (m_comboBox.isEnabled())
         {
            c.setForeground(m_comboBox.getForeground());
            c.setBackground(m_comboBox.getBackground());
         }
         else
         {
            c.setForeground(UIManager.getColor("ComboBox.disabledForeground"));
            c.setBackground(UIManager.getColor("ComboBox.disabledBackground"));
         }
      }

      // The component is painted into the bounds given by the caller, with the combo as the
      // parent.
      m_currentValuePane.paintComponent(g,
         c, m_comboBox, bounds.x, bounds.y, bounds.width, bounds.height);
   }

   protected TreeCellRenderer createRenderer()
   {
      return new ATreeComboBoxRenderer();
   }

   protected ITreeComboPopup createPopup()
   {
      return new ATreeComboPopup(m_comboBox);
   }

   protected LayoutManager createLayoutManager()
   {
      return new ATreeComboBoxLayoutManager();
   }


   protected JButton createArrowButton()
   {
      return new AComboBoxButton();
   }


}
