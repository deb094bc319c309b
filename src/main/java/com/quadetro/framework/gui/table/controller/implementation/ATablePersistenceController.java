/*
 * Registers nothing: registerHandler discards its argument and getHandler returns null, so callers
 * must accept a missing handler here.
 */
package com.quadetro.framework.gui.table.controller.implementation;

import com.quadetro.framework.gui.table.controller.ITablePersistenceController;
import com.quadetro.framework.gui.table.handler.ITableHandler;

public class ATablePersistenceController implements ITablePersistenceController {
	
	public ATablePersistenceController(){ 
		}
	
	public void registerHandler(ITableHandler handler) {
	
	}
	public ITableHandler getHandler() {
		return null;
	}
	
}
