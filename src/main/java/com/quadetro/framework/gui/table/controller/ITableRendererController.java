/*
 * Marker controller for renderers; it adds nothing beyond handler registration.
 */
package com.quadetro.framework.gui.table.controller;

public interface ITableRendererController extends ITableController {
	
}
