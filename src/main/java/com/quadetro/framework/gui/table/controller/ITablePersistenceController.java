/*
 * Marker controller for persistence; it adds nothing beyond handler registration.
 */
package com.quadetro.framework.gui.table.controller;

public interface ITablePersistenceController extends ITableController {
	
}
