/*
 * A Swing arrow button that always points down and hands itself out through the IArrowButton
 * accessors, so callers can use it as a button, Swing component or AWT component.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IArrowButton;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * An arrow button pointing downwards.
 * 
 */
@Internal
final class AArrowButton extends BasicArrowButton implements IArrowButton {

    /**
     * Constructor
     */
    public AArrowButton() {
        // The direction is fixed here, since no constructor takes one.
        super(BasicArrowButton.SOUTH);
    }

    /**
     * Each accessor returns this same instance, not a wrapper.
     */
    public AbstractButton getAbstractButton() {
        return this;
    }

    public JComponent getJComponent() {
        return this;
    }

    public Container getAWTContainer() {
        return this;
    }

    public Component getAWTComponent() {
        return this;
    }

}
