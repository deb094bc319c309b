package com.quadetro.framework.help.gui.viewer.views;

import java.awt.Component;

import javax.swing.text.ComponentView;
import javax.swing.text.Element;

/**
 * Used to display empty elements.
 */
public class AEmptyView extends ComponentView {

    /**
     * Constructor.
     * 
     * @param p_element
     *            element
     */
    public AEmptyView(Element p_element) {

        super(p_element);
    }

    /**
     * Creates the component displayed here.
     * 
     * @return the component
     */
    @Override
    protected Component createComponent() {

        // Returning null means no component is shown, so the element takes up no visible space.
        return null;
    }

}
