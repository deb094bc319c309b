package com.quadetro.kernel.interfaces.modules.framework.abilities;

import com.quadetro.annotations.External;

/**
 * Ability of an object that indicates whether the object can be deleted by other objects.
 *
 */
@External
public interface IDeletable
{
    /**
     * This has the same four-entry layout as ICustomizable.PROPERTIES. It is public and mutable,
     * so keep the order and do not write to it.
     */
    String[] PROPERTIES = new String[] { "deletable", "Deletable", "Define that an object can be deleted by another one",
                    "Functionality" };

    /**
     * Get whether the object can be deleted by other objects.
     *
     * @return True if the implementing object can be deleted by other objects, false if not.
     */
    boolean isDeletable();

    /**
     * Set whether the object can be deleted by other objects.
     *
     * @param isDeletable Boolean value that defines whether the implementing object can be deleted by other objects.
     */
    void setDeletable(boolean isDeletable);

}
