/*
 * Base contract for all table controllers: register a handler and return the one in use.
 */
package com.quadetro.framework.gui.table.controller;

import com.quadetro.framework.gui.table.handler.ITableHandler;

public interface ITableController
{
	// Handler
	public void registerHandler(ITableHandler   p_handler);

	public ITableHandler getHandler();

}
