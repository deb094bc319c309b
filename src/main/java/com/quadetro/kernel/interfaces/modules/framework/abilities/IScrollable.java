package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * Ability of an object that indicates whether the implementing object can be put into a scroll pane.
 *
 */
@External
public interface IScrollable
{
    /**
     * Indicates whether the implementing object can be put into a scroll pane.
     *
     * @return True if the implementing object can be put into a scroll pane, false if not.
     */
    boolean isScrollable();

    /**
     * Set whether the implementing object can be put into a scroll pane.
     *
     * @param isScrollable Boolean value that defines whether the implementing object can be put into a scroll pane.
     */
    void setScrollable(boolean isScrollable);
}
