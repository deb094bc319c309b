package com.quadetro.kernel.enumerations.dockingframework;

/**
 * <p>This enumeration contains different dockable container button types</p>
 *
 */
public enum EDockableContainerButton
{
    /**
     * The buttons a dockable container can show. Renaming a constant changes the name that valueOf
     * and name() use.
     */
    AUTOHIDE,
    CLOSE,
    FLOATING,
    HIDE_AUTOHIDE,
    MAXIMIZE;
}
