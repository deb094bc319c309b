/*
 * Marker controller for table headers; it adds nothing beyond handler registration.
 */
package com.quadetro.framework.gui.table.controller;

public interface ITableHeaderController extends ITableController {

}
