package com.quadetro.framework.gui;

import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.framework.gui.plaf.AComboBoxRenderer;
import com.quadetro.framework.util.ACharacterAttributes;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;

/**
 * Color picker shown as a combo box with a list of recently used colors.
 */
public class AComboColorPicker extends AAbstractColorPicker
{
   private final JComboBox                m_comboBox;
   private Color m_selectedColor = null;
   /**
    * Shared by all pickers: slots 0 to 2 hold fixed colors, slots 3 to 7 hold recently used
    * colors.
    */
   private static Color[] m_colors;
   // static color pointer as colors are static
   private static int m_colorPointer = 0;
   /**
    * Cleared while initComboBox refills the combo box, so its own add and select calls do not
    * re-enter selected().
    */
   private boolean m_listenerActive = true;
   private boolean m_containesUndefined = false;
   private String m_sMoreColors = "more colors";
   private String m_sDifferentColor = "different";

   @Override
   public void setSelectedBrush(IGraphicsBrush brush)
   {
      // The brush, undefined and different setters are not supported by this picker.
      throw new UnsupportedOperationException();
   }

   @Override
   public void setUndefined()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setDifferent()
   {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean isReadOnly()
   {
      return super.isReadOnly();
   }

   @Override
   public void setReadOnly(boolean p_readOnly)
   {
      super.setReadOnly(p_readOnly);
      // Readonly only disables the combo box; setSelectedColor still changes the value.
      m_comboBox.setEnabled(!p_readOnly);
   }

   public AComboColorPicker(Component p_theParent)
   {
      super(p_theParent, null);
      m_comboBox = new JComboBox();
      m_comboBox.setRenderer(new AComboRenderer());
      initColors();
      // With init set to true, an undefined start color does not add the different item.
      initComboBox(true);

      m_comboBox.addActionListener(new ActionListener()
         {
            public void actionPerformed(ActionEvent e)
            {
               if (m_listenerActive)
               {
                  Object selected = m_comboBox.getSelectedItem();
                  selected(selected);
               }
            }
         });
   }

   private static void initColors()
   {
      // Runs only on first use, so later pickers keep the recent colors of earlier ones.
      if (m_colors == null)
      {
         m_colors = new Color[8];
         m_colors[0] = Color.BLACK;
         m_colors[1] = Color.WHITE;
         m_colors[2] = Color.GRAY;
         m_colorPointer = 0;
      }
   }

   @Override
   public JComponent getComponent()
   {
      return m_comboBox;
   }

   @Override
   public void setEnabled(boolean enabled)
   {
      m_comboBox.setEnabled(enabled);
   }

   /**
    * Handles the item chosen in the combo box.
    */
   private void selected(Object p_selected)
   {
      // The string entries are matched by equals, so any item with the same text acts as that
      // command.
      if (p_selected.equals(m_sDifferentColor))
      {
         setSelectedColor(ACharacterAttributes.UNDEFINED_FONTSCOLOR);
         return;
      }
      // open color chooser dialog
      if (p_selected.equals(m_sMoreColors))
      {
         // Whatever the chooser returns is stored as the selection; a null result leaves no color
         // selected.
         setSelectedColor(showColorChooserDialog(m_selectedColor));
         return;
      }
      if (p_selected instanceof Color)
      {
         setSelectedColor((Color)p_selected);
         return;
      }
      else
      {
         return;
      }
   }

   /**
    * sets selected color in ui
    *
    * @param color
    */
   public void setSelectedColor(Color color)
   {
      m_selectedColor = color;
      // Refills the list first, so a new color gets a slot before listeners read it.
      initComboBox(false);
      fireValueChangedListeners();
   }

   public Color getSelectedColor()
   {
      return m_selectedColor;
   }

   /**
    * fills combobox
    * if not init, an undefined color adds the different item
    */
   private void initComboBox(boolean init)
   {
      // deactivate listener to ignore actionevents
      m_listenerActive = false;
      // test if m_selectedColor is in colorlist
      boolean newColor = false;
      boolean undefinedColor = false;
      // if m_selcetedColor not null and not in the list, add color to list
      if ((m_selectedColor != null) && (containsColor(m_selectedColor) == -1))
      {
         newColor = true;
      }
      // Compared by identity: only the ACharacterAttributes constant itself counts as undefined.
      if (m_selectedColor == ACharacterAttributes.UNDEFINED_FONTSCOLOR)
      {
         undefinedColor = true;
      }
      // selection has to be set at the end (after renderer text is set)
      // in this case, the set selected item before an add item would set this
      // item as selected itemt,
      // so it is done at the end
      if (newColor)
      {
         // override the oldest
         m_colorPointer = Math.max(3, ++m_colorPointer % 8);
         m_colors[m_colorPointer] = m_selectedColor;
      }
      // refill combobox with colors
      m_comboBox.removeAllItems();
      for (Color c : m_colors)
      {
         addColorItem(c);
      }
      // different colors item (if needed)
      if ((undefinedColor && !init) || m_containesUndefined)
      {
         // Once added, the different item stays in every later refill of this picker.
         m_containesUndefined = true;
         // if undefined, add a different colorsitem
         addStringItem(m_sDifferentColor);
         m_comboBox.setSelectedItem(m_sDifferentColor);
      }
      // setselected item to new selected item
      if (newColor)
      {
         m_comboBox.setSelectedIndex(m_colorPointer);
         // The selection is read back from the shared array slot.
         m_selectedColor = m_colors[m_colorPointer];
      }
      else if (m_selectedColor != ACharacterAttributes.UNDEFINED_FONTSCOLOR)
      {
         m_comboBox.setSelectedItem(m_selectedColor);
      }
      // more colors item
      addStringItem(m_sMoreColors);
      m_listenerActive = true;
   }

   /**
    * returns pos, which is an indicator if color is in list
    */
   private int containsColor(Color c)
   {
      Color color;
      for (int i = 0; i < m_colors.length; i++)
      {
         color = m_colors[i];
         if (color != null)
         {
            if (color.equals(c))
            {
               return i;
            }
         }
      }
      // -1 means not found; null slots are skipped.
      return -1;
   }

   private void addColorItem(Color item)
   {
      if (item == null)
      {
         return;
      }
      m_comboBox.addItem(item);
   }

   private void addStringItem(String item)
   {
      if ((item == null) || (item.length() == 0))
      {
         return;
      }
      m_comboBox.addItem(item);
   }

   private static String getResourceString(String p_stringRepKey, String p_suffix)
   {
      return "Picker";
   }

   private class AComboRenderer extends AComboBoxRenderer
   {

      @Override
      public Component getListCellRendererComponent(JList list, Object value, final int index,
         boolean isSelected, boolean hasFocus)
      {
         if (value instanceof Color)
         {
            setText("");
            final Color itemColor = (Color) value;
            value = new Icon() {

               public void paintIcon(Component c, Graphics g, int x, int y)
               {
                  Graphics2D g2d = (Graphics2D) g;
                  Rectangle rect = new Rectangle(x, y, getIconWidth(), getIconHeight());
                  // Index -1 is the closed combo box, which paints the current selection. The
                  // swatch paints the color of the item itself.
                  g2d.setColor(itemColor);
                  g2d.fill(rect);
                  Color borderColor = Color.BLACK;
                  g2d.setColor(borderColor);
                  g2d.draw(rect);
               }

               public int getIconWidth()
               {
                  // The swatch fills the cell less room for the arrow button, so its size follows
                  // the combo box size.
                  return m_comboBox.getSize().width - 30;
               }

               // SUPPRESS CHECKSTYLE MagicNumber:1
               public int getIconHeight()
               {
                  return m_comboBox.getSize().height - 6;
               }
            };
         }
         else
         {
            setText(value == null ? "" : value.toString());
            setIcon(null);
         }
         return super.getListCellRendererComponent(list, value, index, isSelected, hasFocus);
      }
   }
}
