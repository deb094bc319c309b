/*
 * Forwards selection changes, popup requests and double clicks unchanged to a selection handler. A
 * default selection handler is created in the constructor, so each forwarding method has a target
 * before any registration.
 */
package com.quadetro.framework.gui.table.controller.implementation;

import com.quadetro.framework.gui.table.controller.ITableSelectionController;
import com.quadetro.framework.gui.table.handler.ITableHandler;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableSelectionHandler;

import java.awt.event.MouseEvent;

public class ATableSelectionController implements ITableSelectionController {
	
	private ITableSelectionHandler m_selectionHandler;
	
	public ATableSelectionController() {
		m_selectionHandler = new ADefaultTableSelectionHandler();
	}
	
	public void registerHandler(ITableHandler p_handler){
				 // Only selection handlers replace the current one; null and other handler types
				 // leave it in place, so m_selectionHandler is never null.
				 if (p_handler instanceof ITableSelectionHandler) {
						 m_selectionHandler = (ITableSelectionHandler) p_handler;
				 }
	}
	
	public ITableHandler getHandler() {
		return m_selectionHandler;
	}

	/**
	 * The row and column index arrays are handed on as given, with no copying or checks.
	 */
	public void selectionChanged(int[] p_selectedRows, int[] p_selectedColumns) {
					m_selectionHandler.selectionChanged(p_selectedRows, p_selectedColumns);
	}
	
	public void showPopupMenu(int row, int column, MouseEvent e) {
		m_selectionHandler.showPopupMenu(row, column, e);
	}
	
	public void doubleClick(MouseEvent e) {
		m_selectionHandler.doubleClick(e);
	}

}
