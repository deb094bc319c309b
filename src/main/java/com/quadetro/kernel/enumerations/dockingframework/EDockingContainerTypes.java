package com.quadetro.kernel.enumerations.dockingframework;

/**
 * This enum is deprecated as a whole. Its constants are grouped by origin, and USER_DEFINED is
 * used for persistence.
 */
@Deprecated
public enum EDockingContainerTypes
{
	// General types
	ROOT, DOCUMENT, INVISIBLE, 
	
	// Desktopmodule based types
	MODULES, MODULE, MODULEBAR,
	
	// Mode based Tool Types
	TOOL, TOOLBOX, TOOLBOX_NOTITLE, TOOLBOX_SINGLE, TOOLBOX_AUTOHIDE, 
	
	// AARIS IDPs
	XI_MODULE, XI_DOCUMENT, 
	
	// For persistency ...
	USER_DEFINED;	

}
