package com.quadetro.framework.help.gui.viewer.views;

import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.text.Element;
import javax.swing.text.View;

/**
 * Expanding block view that takes no space and paints nothing, so a collapsed block stays hidden.
 */
public class AHiddenExpandingBlockView extends AExpandingBlockView {

    public AHiddenExpandingBlockView(Element p_element) {

        super(p_element);
    }

    /**
     * The block has no height; its width follows the normal block layout.
     */
    @Override
    public float getPreferredSpan(int p_axis) {

        // Minimum, preferred and maximum height are all zero, so the parent can never stretch the
        // block open.
        return (p_axis == View.Y_AXIS) ? 0 : super.getPreferredSpan(p_axis);
    }

    @Override
    public float getMinimumSpan(int p_axis) {

        return (p_axis == View.Y_AXIS) ? 0 : super.getMinimumSpan(p_axis);
    }

    @Override
    public float getMaximumSpan(int p_axis) {

        return (p_axis == View.Y_AXIS) ? 0 : super.getMaximumSpan(p_axis);
    }

    /**
     * Paints nothing.
     */
    @Override
    public void paint(Graphics p_g, Shape p_allocation) {

    }

    @Override
    public boolean isVisible() {

        // Reports false whatever the content, so the block counts as hidden.
        return false;
    }

}
