/*
 * Builds a bordered panel with a title strip on top (a label plus an optional icon) and one
 * swappable content panel below. The oval flag picks one of two looks: an oval border, a bold
 * title and the home background colour on the panel, strip and content, or a group-box border with
 * the title-bar colour on the strip. The constructor builds and adds the title row. setPanel then
 * swaps in the content, removing the previous one first.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.gui.layout.AAnchor;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Panel with given title at top and a content panel below.
 */
public class AOvalPanel extends ALayoutablePanel {

	static final long serialVersionUID = 1L;

   private APanel m_PageGuiPanel = null;

   protected APanel m_HeadGuiPanel = null;

   private ALabel m_IconLabel = null;
   
   private boolean m_OvalBorder = false;

   public AOvalPanel(String title, ImageIcon icon, AAnchor anchor, boolean oval) {
      // Must be set before createTitleLabel runs, because that method reads it to pick the font,
      // border and colours of the title strip.
      m_OvalBorder = oval;
      if(m_OvalBorder) {
          setBorder(new AOvalBorder());
          setBackground(getBackgroundColor());
      }  else {
        setBorder((ALookAndFeel.createGroupBoxBorder()));
      }
      
      m_HeadGuiPanel = createTitleLabel(title, icon, anchor);

      ARow panelRow = new ARow();
      panelRow.add(m_HeadGuiPanel, AResizing.HORIZONTAL);
      if(m_OvalBorder) {
         add(panelRow);
      } else {
         // In group-box mode the row is added with no spacing on any side, so the title strip sits
         // flush against the border.
         add(panelRow, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
      }       
   }

   /**
    * Constructs an AOvalPanel with halfOval border and oval form.
    * {@link #AOvalPanel(String, ImageIcon, AAnchor, boolean)}
    */
   public AOvalPanel(String title) {
      this(title, null, AAnchor.NORTHWEST,true);
   }

   private APanel createTitleLabel(String title, ImageIcon icon, AAnchor titleAnchor) {
      ALayoutablePanel labelPanel = new ALayoutablePanel();
      ALabel textLabel = new ALabel(title);
      if(m_OvalBorder) {
          textLabel.setFont(textLabel.getFont().deriveFont(Font.BOLD));
      }
      ARow row = new ARow();
      AAnchor anchor;
      // The caller's anchor is honoured only together with an icon. For example, NORTHEAST with a
      // null icon still places the title NORTHWEST.
      if (titleAnchor != null && icon != null) {
          anchor = titleAnchor;
      } else {
          anchor = AAnchor.NORTHWEST;
      }
      row.add(textLabel, AResizing.HORIZONTAL, anchor);
      if (icon != null) {
          m_IconLabel = new ALabel(icon);
          row.add(m_IconLabel, AResizing.NONE);
      }
      if(m_OvalBorder) {
         final AOvalBorder border = new AOvalBorder();
         border.setHalfOval(true);
         labelPanel.setBorder(border);
         labelPanel.setOpaque(true);
         labelPanel.setBackground(getBackgroundColor());
      } else {
         labelPanel.setBackground(UIManager.getColor("A_TITLEBAR_BACKGROUND_COLOR"));
      }      
      // The height is fixed at 27 pixels. The width is read from this panel while it is still
      // being constructed.
      labelPanel.setPreferredSize(new Dimension(this.getWidth(), 27));
      labelPanel.add(row, ASpace.NONE, ASpace.NONE);
      return labelPanel;
  } 

   /**
    * Sets the defined panel to the pane view.
    *
    * @param p_Panel
    *        The new page's panel.
    */
   public void setPanel(final APanel p_Panel) {
      // p_Panel must not be null, since it is added and dereferenced below. Removing the old page
      // first keeps a single content panel in the layout.
      if (m_PageGuiPanel != null)
         remove(m_PageGuiPanel);

      m_PageGuiPanel = p_Panel;
      add(m_PageGuiPanel);
      if(m_OvalBorder) {
          m_PageGuiPanel.setBackground(getBackgroundColor());
      }
      m_PageGuiPanel.repaint();
   }
   
   /**
    * @return the background color
    */
   protected Color getBackgroundColor() {
     // Subclasses may override this to recolour the panel, the title strip, the content and the
     // gap panels in oval mode.
     return UIManager.getColor("A_HOME_BACKGROUND_COLOR");
   }
   
   /**
    * @return an empty panel, with the background color if the border is oval
    */
   protected APanel createGapPanel() {
       final APanel emptyPanel = new APanel();
       if(m_OvalBorder) {
          emptyPanel.setBackground(getBackgroundColor());
       }
       return emptyPanel;
   }

   /**
    * @return the icon label from title
    */
   protected ALabel getIconLabel() {
       // Null when the panel was built without an icon.
       return m_IconLabel;
   }
 
}
