package com.quadetro.kernel.enumerations.guiframework;

/**
 * Modes for the ModuleBar buttons
 *
 */
public enum EModuleBarButtonModes
{
	/**
	 * Only two modes exist, small icons alone or large icons with text.
	 */
	SMALL_ICONS, LARGE_ICONS_WITH_TEXT;

}
