/*
 * Toggle button UI shared by all toggle buttons through one instance. A button counts as pressed
 * when its model is pressed, selected or armed, so a selected toggle keeps the pressed look. paint
 * draws that background first and then calls the inherited paint.
 */
package com.quadetro.framework.gui.plaf;

import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

/**
 * UI-Komponente eines {@link javax.swing.JToggleButton}.
 */
public class AToggleButtonUI extends AButtonUI {

    private static final AToggleButtonUI g_toggleButtonUI = new AToggleButtonUI();

    public static ComponentUI createUI(JComponent c) {
        return g_toggleButtonUI;
    }

    protected boolean isPressed(ButtonModel p_model) {
        // Selected is included, so a toggled-on button looks pressed even after the mouse is
        // released.
        return p_model.isPressed() || p_model.isSelected() || p_model.isArmed();
    }

    public void paint(Graphics g, JComponent c) {
        AbstractButton b = (AbstractButton) c;
        if (isPressed(b.getModel())) {
            // Drawn before super.paint so the content is painted on top of the pressed background.
            paintButtonPressed(g, b);
        }
        super.paint(g, c);
    }

}
