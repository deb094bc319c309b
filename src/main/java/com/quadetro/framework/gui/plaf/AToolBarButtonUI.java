/*
 * Flat toolbar button look. One shared instance serves every button, so all state lives in the
 * button and its model. installDefaults turns off border, content fill and focus painting, and
 * builds pressed, disabled and rollover icons from the main icon; a property listener rebuilds
 * them when the icon changes. update paints a rounded background for the pressed, selected or
 * rollover state of an enabled button and then calls paint for icon and text. All colors come from
 * UIManager keys.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalButtonUI;

public class AToolBarButtonUI extends MetalButtonUI {

    /**
     * Shared by all buttons, so no field may hold per-button state.
     */
    private static final AToolBarButtonUI g_toolBarButtonUI = new AToolBarButtonUI();

    public static ComponentUI createUI(JComponent c) {
        return g_toolBarButtonUI;
    }

    public void installDefaults(AbstractButton b) {
        super.installDefaults(b);

        b.setBackground(UIManager.getColor("ToolBar.background"));
        // Not opaque and no content fill, so only update draws a background, and only for certain
        // states.
        b.setOpaque(false);

        // A 3-pixel empty border leaves room around the icon; it is never painted.
        b.setBorder(new EmptyBorder(3, 3, 3, 3));
        b.setBorderPainted(false);
        b.setContentAreaFilled(false);
        b.setRolloverEnabled(true);
        b.setFocusPainted(false);

        // A button without an icon here gets its derived icons later from the property listener.
        if (b.getIcon() != null) {
            createIcons(b, b.getIcon());
        }
    }

    protected void installListeners(AbstractButton b) {
        super.installListeners(b);
        // Each install adds one listener, which keeps the derived icons in step with later icon
        // changes.
        b.addPropertyChangeListener(new PropertyChangeHandler());
    }

    private static class PropertyChangeHandler implements PropertyChangeListener {

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt.getPropertyName().equals("icon")) {
                AbstractButton b = (AbstractButton) evt.getSource();
                // A null new icon leaves the earlier derived icons in place, since createIcons
                // does nothing for null.
                createIcons(b, (Icon) evt.getNewValue());
            }
        }

    }

    private static void createIcons(AbstractButton b, Icon newIcon) {
        if (newIcon != null) {
            b.setPressedIcon(AIconHelper.createPressedIcon(newIcon));
            b.setDisabledIcon(AIconHelper.createDisabledIcon(newIcon));
            b.setRolloverIcon(AIconHelper.createRolloverIcon(newIcon));
        }
    }

    /**
     * update component
     * 
     * @param g a graphics object.
     * @param c a Jcomponent.
     */
    public void update(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        ButtonModel model = b.getModel();

        if (model.isEnabled()) {
            // Pressed and armed means the mouse is still over the button; pressed wins over
            // selected, selected over rollover. Disabled buttons get no background.
            if (model.isPressed() && model.isArmed()) {          
                paintPressedState(g, b);
            } else if (model.isSelected()) {
                paintSelectedState(g, b);
            } else if (model.isRollover()) {
            	/*
            	 * ROLLOVER
            	 */                
                paintRolloverState(b, g);
            }
        }

        // Called after the background so icon and text are drawn on top of it.
        paint(g, c);
    }
    
    protected void paintPressedState(final Graphics g, final AbstractButton b) {
        // The whole area is filled with the border color, then the inner fill is inset by 1 pixel,
        // leaving a 1-pixel rim. Three lines at offsets 1, 2 and 3 on the top and left edges give
        // a sunken look; for width 24 the fill spans x 1 to 22.
        paintBorder((Graphics2D) g, b);
        
        g.setColor(UIManager.getColor("A_BUTTON_PRESSED_BACKGROUND_COLOR"));
        g.fillRoundRect(1, 1, b.getWidth() - 2, b.getHeight() - 2, 3, 3);   
        
        g.setColor(UIManager.getColor("A_BUTTON_PRESSED_FIRST_COLOR"));
        g.drawLine(2, 1, b.getWidth() - 3, 1);
        g.drawLine(1, 2, 1, b.getHeight() - 3);  
                
        g.setColor(UIManager.getColor("A_BUTTON_PRESSED_MIDDLE_COLOR"));
        g.drawLine(2, 2, b.getWidth() - 2, 2);
        g.drawLine(2, 2, 2, b.getHeight() - 2);      
                
        g.setColor(UIManager.getColor("A_BUTTON_PRESSED_LAST_COLOR"));
        g.drawLine(3, 3, b.getWidth() - 2, 3);
        g.drawLine(3, 3, 3, b.getHeight() - 2);   
    }
    
    private void paintBorder(final Graphics2D g, final JComponent c) {
        g.setColor(UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR"));
        g.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), 3, 3);
    }
   
    protected void paintSelectedState(final Graphics g, final AbstractButton b) {
        g.setColor(UIManager.getColor("A_BUTTON_BORDER_TOGGLED_COLOR"));
        // Same rim method as the pressed state: a full fill in the border color, then a fill inset
        // by 1 pixel.
        g.fillRoundRect(0, 0, b.getWidth(), b.getHeight(), 3, 3);
        
        g.setColor(UIManager.getColor("A_TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR"));
        g.fillRoundRect(1, 1, b.getWidth() - 2, b.getHeight() - 2, 3, 3);   
        
    }

    protected void paintRolloverState(final AbstractButton b, final Graphics g) {
        g.setColor(UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR"));
        g.fillRoundRect(0, 0, b.getWidth(), b.getHeight(), 3, 3);
        
        // Both end points lie on the horizontal center, from y 1 to height minus 1, so the color
        // changes only top to bottom; with cyclic false, points outside use the end colors.
        GradientPaint border = createGradient(b.getWidth() / 2, 1, b.getWidth() / 2, b.getHeight() - 1,
                UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR"),
                UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR"));
        ((Graphics2D) g).setPaint(border);        
        g.fillRoundRect(1, 1, b.getWidth() - 2, b.getHeight() - 2, 3, 3);   
    }
    
    private static GradientPaint createGradient(final int x1, final int y1, final int x2, final int y2, final Color firstColor,
            final Color lastColor) {
        return new GradientPaint(x1, y1, firstColor, x2, y2, lastColor, false);
    }

}
