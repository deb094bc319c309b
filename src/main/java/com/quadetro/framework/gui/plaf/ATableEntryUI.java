package com.quadetro.framework.gui.plaf;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.metal.MetalLabelUI;
import javax.swing.text.View;

/**
 * Label UI for table entries that remembers the last Graphics and layout rectangles so
 * isTooltipToShow can repeat the text layout outside of painting.
 */
public class ATableEntryUI extends MetalLabelUI {
      
    /**
     * clipped icon
     */
    private static Rectangle m_paintIconR = new Rectangle();         

    /**
     * clipped text
     */
    private static Rectangle m_paintTextR = new Rectangle();         

    /**
     * view rectangle
     */
    private static Rectangle m_paintViewR = new Rectangle();         

    /**
     * insets
     */
    private static Insets m_paintViewInsets = new Insets(0, 0, 0, 0);
        
    /**
     * Text für Tooltip, der mit setSpecialTooltipText(String p_tttext) gesetzt wird
     */
    private String m_tttext;
    
    /**
     * graphics als membervariable, das zuletzt in paint verwendet wurde,
     * damit isTooltipToShow die FontMetrics ermitteln kann
     */
    private Graphics m_graphics = null;
    
    /**
     * Each component gets its own instance, because m_tttext and m_graphics are held per instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return new ATableEntryUI();
    }

    /**
     * install UI
     * 
     * @param c a component.
     */
    public void installUI(JComponent c) {
        super.installUI(c);
    }

    /**
     * liefert true, falls an der Komponente c ein Tooltip angezeigt 
     * werden soll, d.h. falls der geclippte Text vom speziellen
     * Tooltiptext m_tttext abweicht.
     * @param c Komponente auf der der Tooltip angezeigt werden soll.
     * @return true, wenn ein Tooltip angezeigt werden soll, sonst false
     */
    public boolean isTooltipToShow(JComponent c) {
        // Before the first paint no Graphics is known, so no FontMetrics can be taken and no
        // tooltip is shown.
        if(this.m_graphics != null) {
            Graphics g = m_graphics;
            JLabel label = (JLabel)c;
            Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();

            FontMetrics fm = g.getFontMetrics();
            String text = label.getText();

            if(m_paintViewR == null) {
            	return false;
            }
            
            // The view rectangle is reused from the last paint, which may have belonged to another
            // label because the rectangles are static.
            String clippedText = layoutCL(label, fm, text, icon, 
                    m_paintViewR, m_paintIconR, m_paintTextR);

            // falls der so ermittelte geclippte Text sich vom unzulässig groß übergegebenen 
            // OriginalText unterscheidet, wird gewünscht einen SpecialTooltip anzuzeigen, 
            // also ein true zurückgegeben
            if(!clippedText.equals(getSpecialTooltipText()))
                return true;
            // ansonsten eben ein false 
            else 
                return false;
        }
        else 
            return false;
    }
    
    /**
     * gibt den mit {@link #setSpecialTooltipText(String)} gesetzten 
     * speziellen Tooltiptext zurueck
     * @return liefert den speziellen Tooltiptext
     */
    public String getSpecialTooltipText() {
        return m_tttext;
    }

 
    /**
     * Setzt den speziellen Tooltip
     * @param p_tttext der Ttooltiptext
     */
    public void setSpecialTooltipText(String p_tttext) {
        this.m_tttext = p_tttext;
    }

    /**
     * paint UI
     * 
     * @param g a Graphics object.
     * @param c a component.
     */
    public void paint(Graphics g, JComponent c) {
        // falls moeglich, graphics fuer den Tooltiptext fuellen
        m_graphics = g;
        
        
        JLabel label = (JLabel) c;
        String text = label.getText();
        Icon icon = (label.isEnabled()) ? label.getIcon() : label.getDisabledIcon();
        // A label without icon and text paints nothing.
        if ((icon == null) && (text == null))
            return;
        FontMetrics fm = g.getFontMetrics();
        // getInsets fills the passed object, so the shared insets are reused instead of a new one
        // being allocated.
        m_paintViewInsets = c.getInsets(m_paintViewInsets);
        m_paintViewR.x = m_paintViewInsets.left;
        m_paintViewR.y = m_paintViewInsets.top;
        // The view area is the component size minus the insets, for example 100 wide with insets 2
        // and 3 gives 95.
        m_paintViewR.width = c.getWidth() - (m_paintViewInsets.left + m_paintViewInsets.right);
        m_paintViewR.height = c.getHeight() - (m_paintViewInsets.top + m_paintViewInsets.bottom);
        // initialzie these to empty rectangles
        m_paintIconR.x = m_paintIconR.y = m_paintIconR.width = m_paintIconR.height = 0;
        m_paintTextR.x = m_paintTextR.y = m_paintTextR.width = m_paintTextR.height = 0;
        String clippedText =  layoutCL(label, fm, text, icon, m_paintViewR, m_paintIconR, m_paintTextR);
        // paint the icon
        if (icon != null) {
            icon.paintIcon(c, g, m_paintIconR.x, m_paintIconR.y);
        }

        // paint the text
        if (text != null) {
            // An HTML label carries its prepared View as a client property and is painted through
            // that view, not as the clipped string.
            View v = (View) c.getClientProperty(BasicHTML.propertyKey);
            if (v != null) {
                v.paint(g, m_paintTextR);
            }
            else {
                int textX = m_paintTextR.x;
                // drawString takes the baseline, so the ascent is added to the top of the text
                // rectangle.
                int textY = m_paintTextR.y + fm.getAscent();

                if (label.isEnabled()) {
                    this.paintEnabledText(label, g, clippedText, textX, textY);
                }
                else {
                    this.paintDisabledText(label, g, clippedText, textX, textY);
                }
            }
        }
    }
       

}
