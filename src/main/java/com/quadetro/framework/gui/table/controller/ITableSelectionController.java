/*
 * Passes selection changes, popup requests at a row and column, and double clicks from the table
 * to a controller.
 */
package com.quadetro.framework.gui.table.controller;

import java.awt.event.MouseEvent;

public interface ITableSelectionController extends ITableController {

	public void selectionChanged(int[] p_selectedRows, int[] p_selectedColumns);
	
	public void showPopupMenu(int row, int column, MouseEvent e);
	
	public void doubleClick(MouseEvent e);

}
