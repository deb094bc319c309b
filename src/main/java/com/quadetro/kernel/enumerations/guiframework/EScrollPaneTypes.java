package com.quadetro.kernel.enumerations.guiframework;

/**
 * Enumeration for different scrollpane types.
 *
 */
public enum EScrollPaneTypes
{
	/**
	 * DEFAULT has both scrollbars. SIMPLE has one, chosen by a parameter when it is set up.
	 */
	DEFAULT, // Default scrollpane vith vertical and horizontal scrollbar
	SIMPLE; // "simple" scrollpane with only one scrollbar (determined via initializing param)  
}
