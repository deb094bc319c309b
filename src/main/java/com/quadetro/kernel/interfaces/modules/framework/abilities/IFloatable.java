package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * Ability of an object that indicates whether the implementing object can be toggled to mode {@link EDockableContainerMode#FLOATING}.
 * 
 * @see EDockableContainerMode#FLOATING
 */
@External
public interface IFloatable
{
    /**
     * @return True if the implementing object can be toggled to {@link EDockableContainerMode#FLOATING}, false if not.
     * @see EDockableContainerMode#FLOATING
     */
    boolean isFloatable();

    /**
     * Set whether the object can be toggled to mode {@link EDockableContainerMode#FLOATING}.
     *
     * @param isFloatable Boolean value that defines whether the implementing object can be toggled to {@link EDockableContainerMode#FLOATING}.
     * @see EDockableContainerMode#FLOATING
     */
    void setFloatable(boolean isFloatable);
}
