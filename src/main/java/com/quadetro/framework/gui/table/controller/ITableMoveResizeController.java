/*
 * Marker controller for moving and resizing; it adds nothing beyond handler registration.
 */
package com.quadetro.framework.gui.table.controller;

public interface ITableMoveResizeController extends ITableController {
	
}
