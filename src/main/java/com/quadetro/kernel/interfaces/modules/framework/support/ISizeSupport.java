/*
 * Exposes a component's size as java.awt Dimension values for maximum, minimum, preferred and
 * actual size, plus int height and width, with two ways to set the actual size.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

import java.awt.Dimension;

@External
public interface ISizeSupport extends ISupport {

    /**
     * Flat table read in groups of four: name, label, description, category. Six groups give 24
     * entries, so the width group starts at index 4. The trailing comma adds no element.
     */
    String PROPERTIES[] = new String[]{
        "height", "Height", "Height of the component", "Size",
        "width", "Width", "Width of the component", "Size",
        "maximumSize", "Maximum size", "Maximum size a component can consume", "Size",
        "minimumSize", "Minimum size", "Minimum size a component must consume", "Size",
        "preferredSize", "Preferred size", "Preferred size a component would like to consume", "Size",
        "size", "Size", "Actual size of a component", "Size",};

    int getHeight();

    Dimension getMaximumSize();

    Dimension getMinimumSize();

    Dimension getPreferredSize();

    Dimension getSize();

    int getWidth();

    void setMaximumSize(Dimension maximumSize);

    void setMinimumSize(Dimension minimumSize);

    void setPreferredSize(Dimension preferredSize);

    void setSize(Dimension size);

    void setSize(int width, int height);
}
