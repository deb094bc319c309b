/*
 * Empty marker interface extended by the definition, editor, index-column and selection handler
 * interfaces.
 */
package com.quadetro.framework.gui.table.handler;

public interface ITableHandler {

}
