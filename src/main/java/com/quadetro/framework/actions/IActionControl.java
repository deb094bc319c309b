/*
 * Holds shared string constants: property keys for visibility, enablement, selection, click and
 * menu display, plus menu item kind names, button style names and a separator marker.
 */
package com.quadetro.framework.actions;

public interface IActionControl {
	public static final String VISIBLE = "visible";

	public static final String ENABLED = "enabled";

    public static final String SELECTED = "selected";

    /**
     * The key's text differs from the constant's name, so code should use the constant rather than
     * the word.
     */
    public static final String CLICKED = "doClick";

    public static final String SHOW_MENU = "ShowMenu";
    
    public static final String MENU_POSTFIX = ".MNI";
    public static final String MENU_CHECKBOX = "Checkbox";
    public static final String MENU_LABEL = "Label";
    public static final String MENU_MENU = "Menu";
    public static final String MENU_NAME = "Menu_name";
    public static final String MENU_RADIOBUTTON = "Radiobutton";
    
    public static final String BUTTON_DEFAULT = "default";
    public static final String BUTTON_TOGGLE = "toggle";
    public static final String BUTTON_BORDERLESSICON = "borderless_icon";
    
    public static final String SEPARATOR = "Separator";
    
}
