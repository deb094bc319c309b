/*
 * Listener type for table selection; it declares no methods.
 */
package com.quadetro.framework.gui.table.listener;

public interface ITableSelectionListener {


}
