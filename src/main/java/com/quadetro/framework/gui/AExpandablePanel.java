/*
 * Shows a link-styled button with an arrow icon at the top of the panel. A click toggles a content
 * component between shown and hidden, and then revalidates and repaints a given parent. The
 * content is either placed in the panel's centre or only shown and hidden wherever the caller put
 * it. Disabling greys the label and arrow, and clicks then no longer toggle.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.plaf.ALinkButtonUI;
import com.quadetro.framework.testframework.ACommonDialogElementID;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JComponent;

public class AExpandablePanel extends APanel implements ActionListener
{


   private JButton     m_button = new AButton();
   private ALabel      m_label;
   private JComponent  m_content;
   private Component   m_parent;
   private ALabel m_icon;
   /**
    * Starts false, matching the collapsed state set in the constructor.
    */
   private boolean     m_isVisible;
   /**
    * Gates toggling in actionPerformed and picks the grey icons.
    */
   private boolean     m_isEnabeld;

   /**
    *
    * @param p_buttonText
    * @param p_content
    * @param p_parent
    * @param iconLeft defines wether icon should be on the left or on the right side of the btn text
    * @param p_includeContent if true, the content is added to this panel, else it will only be hidden/unhidden
    */
   public AExpandablePanel(String p_buttonText, JComponent p_content, Component p_parent, boolean iconLeft, boolean p_includeContent)
   {
      super(new BorderLayout());
      m_button.setName(ACommonDialogElementID.EXPAND_BUTTON.toString());
      // The model always reports armed and never pressed, whatever the mouse does.
      m_button.setModel(new DefaultButtonModel()
         {
            @Override
            public boolean isArmed()
            {
               return true;
            }

            @Override
            public boolean isPressed()
            {
               return false;
            }
         });
      m_button.setLayout(new GridBagLayout());
      m_content = p_content;
      m_parent = p_parent;
      // The button text goes into HTML unescaped, so markup inside it is interpreted.
      m_label = new ALabel("<html><U>" + p_buttonText + "</html>");
      m_icon = new ALabel("");
      GridBagConstraints c = new GridBagConstraints();
      c.anchor = GridBagConstraints.WEST;
      c.fill = GridBagConstraints.NONE;
      // When p_includeContent is false, the caller must place the content itself. It is hidden
      // here either way.
      if (p_includeContent) add(m_content, BorderLayout.CENTER);
      m_content.setVisible(false);
      // With iconLeft true the icon takes column 0 and the label column 1; with false they swap.
      c.gridx = iconLeft ? 0 : 1;
      m_button.add(m_icon, c);
      c.gridx = iconLeft ? 1 : 0;
      m_button.add(m_label, c);
      m_isEnabeld = true;
      setIcon(false, true);
      // show the button as a link
      m_button.setUI(new ALinkButtonUI());
      m_label.setForeground(Color.blue);
      APanel buttonPanel = new APanel(new BorderLayout());
      buttonPanel.add(m_button, BorderLayout.WEST);
      add(buttonPanel, BorderLayout.NORTH);
      m_button.addActionListener(this);
   }

   public void expand(boolean p_expand)
   {
      m_isVisible = p_expand;
      m_content.setVisible(p_expand);
      m_content.setVisible(m_isVisible);
      setIcon(m_isVisible, m_isEnabeld);
      // The parent is laid out again, not just this panel, so the space the content needs is
      // reflowed. p_parent must therefore be non-null.
      m_parent.validate();
      m_parent.repaint();
   }



   public void actionPerformed(ActionEvent e)
   {
      // While disabled, clicks are ignored even if the button itself still fires.
      if (e.getSource() == m_button && m_isEnabeld)
      {
         // From collapsed, expand(true) shows the content and switches to the up arrow.
         expand(!m_isVisible);
      }
   }

   @Override
   public void setEnabled(boolean enabled)
   {
      // The flag is stored before setIcon. Collapsed and disabled gives ARROW_DOWN_GRAY.
      m_isEnabeld = enabled;
      m_label.setForeground(enabled ? Color.blue : Color.gray);
      setIcon(m_isVisible, enabled);
      super.setEnabled(enabled);
   }

   /**
    * Open gives an up arrow and closed a down arrow, each with a grey variant when disabled.
    */
   protected void setIcon(boolean p_opend, boolean p_enabled)
   {
      if (p_opend)
      {
         m_icon.setIcon(p_enabled ? AControlIcon.ARROW_UP : AControlIcon.ARROW_UP_GRAY);
      }
      else
      {
         m_icon.setIcon(p_enabled ? AControlIcon.ARROW_DOWN : AControlIcon.ARROW_DOWN_GRAY);
      }
   }

   @Override
   public void setToolTipText(String p_text)
   {
      // The tooltip goes to the button only; the super method is not called, so the panel itself
      // keeps none.
      m_button.setToolTipText(p_text);
   }


}
