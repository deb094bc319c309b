package com.quadetro.kernel.enumerations.dockingframework;

/**
 * <p>This enumeration represents an abstraction of dockable container state changes</p>
 *
 */
public enum EDockableContainerStateChanges 
{          
		/**
		 * Kept only so existing callers still compile. Report one of the specific changes below
		 * instead.
		 */
		@Deprecated
        DOCKABLE_GENERAL_CHANGE, // -> do not use general change
        /**
         * Shown and hidden, foreground and background, activated and deactivated, and the two
         * focus pairs come in opposite pairs.
         */
        DOCKABLE_SHOWN,
        DOCKABLE_HIDDEN,
        DOCKABLE_IN_FOREGROUND,
        DOCKABLE_IN_BACKGROUND,
        DOCKABLE_ACTIVATED,
        DOCKABLE_DEACTIVATED,
        DOCKABLE_FOCUS_GAINED,
        DOCKABLE_FOCUS_LOST,
        DOCKABLE_TITLE_FOCUS_GAINED,
        DOCKABLE_TITLE_FOCUS_LOST,
        DOCKABLE_RESIZED,
        DOCKABLE_MOVED,
        DOCKABLE_RENAMED,
        ;

}
