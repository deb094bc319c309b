package com.quadetro.kernel.enumerations.framework;

/**
 * Enumeration of different types of panes that can be used to dock {@link IComponent}s into.
 *
 */
public enum EComponentPaneType
{
    /**
     * The kinds of pane an IComponent can be docked into.
     */
    DOCUMENT,
    TOOLPANE,
    WORKSPACE;

}
