/*
 * Extends AButtonUI with two factory methods. One returns a fixed-size arrow button that points
 * south, and the other returns a text button painted without a focus ring or a filled content
 * area. The arrow button reports the same preferred, minimum and maximum size, 15x17 by default,
 * so layouts can neither stretch nor shrink it. It also narrows the rectangles used for its border
 * and background inside its own bounds.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.AButton;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.metal.MetalButtonUI;

public class ATableActionChooserUI extends AButtonUI {

    public AArrowButton createArrowButton() {
        return new AActionChooserTable();
    }

    public AButton createTextButton(String p_sText) {
        return new AActionChooserText(p_sText);
    }

    private static class AActionChooserTable extends AArrowButton {
        protected final int m_buttonWidth;
        protected final int m_buttonHeight;

        public AActionChooserTable() {
            this(15, 17);
        }

        public AActionChooserTable(int width, int height) {
            // Points the arrow south and passes the width on to the superclass.
            super(SwingConstants.SOUTH, width);
            m_buttonWidth = width;
            m_buttonHeight = height;
        }

        @Override
        public Dimension getPreferredSize() {
            // All three size methods return the same width and height.
            return new Dimension(m_buttonWidth, m_buttonHeight);
        }

        @Override
        public Dimension getMaximumSize() {
            return new Dimension(m_buttonWidth, m_buttonHeight);
        }

        @Override
        public Dimension getMinimumSize() {
            return new Dimension(m_buttonWidth, m_buttonHeight);
        }

        @Override
        protected Rectangle getBorderBounds() {
            // The border rectangle is one pixel smaller so its right and bottom edges fall inside
            // the component; for 15x17 this is (0,0,14,16), and the background is (2,2,11,13).
            return new Rectangle(0, 0, getWidth() - 1, getHeight() - 1);
        }

        @Override
        protected Rectangle getBackgroundBounds() {
            return new Rectangle(2, 2, getWidth() - 4, getHeight() - 4);
        }
    }
    private static class AActionChooserText extends AButton {

        public AActionChooserText(String p_sText) {
            super(p_sText);
            // The installed UI clears the focus-painted and content-area-filled flags each time it
            // updates.
            setUI(new AActionChooserTextUI());
        }

        @Override
        public ButtonUI getUI() {
            // Returns a new AActionChooserTextUI on every call, not the instance installed in the
            // constructor.
            return new AActionChooserTextUI();
        }

        private static class AActionChooserTextUI extends MetalButtonUI {

            @Override
            public void update(Graphics g, JComponent c) {
                // paint is called directly instead of super.update, so no background is filled;
                // the two flags are cleared on the button itself on every repaint.
                AbstractButton b = (AbstractButton) c;
                b.setFocusPainted(false);
                b.setContentAreaFilled(false);
                paint(g, c);
            }
        }
    }
}
