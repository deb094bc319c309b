package com.quadetro.framework.gui.dialog.helpers;

/**
 * An interface that describes a simple button definition to be used in a wizard
 * dialog.
 */
public interface IButtonDefinition {

	public IActionButton[] getButtons();

}
