/*
 * Extends the Swing Action contract with a refresh-buttons property key, access to its menu
 * elements, and a configuration hook.
 */
package com.quadetro.framework.actions;

import javax.swing.Action;
import javax.swing.MenuElement;

public interface IAction extends Action, IActionControl {
	/** property name */
    public static final String PROP_REFRESH_BUTTONS = "refreshButtons";

    /**
     * gets graphical elements
     */
    public MenuElement[] getMenuElements();
    
    public void configureAction();
}
