/*
 * Describes a table component that combines component, enabled, visible and Swing component
 * support with a row count, cell access and three handlers for definition, editing and selection.
 * Cells are reached by index through getValueAt, which returns an ITableValue, and getTable
 * exposes the underlying Swing JTable.
 */
package com.quadetro.kernel.interfaces.modules.framework.tableframework;

import com.quadetro.annotations.External;
import com.quadetro.framework.gui.table.handler.ITableDefHandler;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISwingComponent;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IVisibleSupport;

import javax.swing.JTable;

@External
public interface ITable extends
    IJComponentSupport,
    IEnabledSupport,
    IVisibleSupport,
    ISwingComponent {

    int getRowCount();

    ITableDefHandler getTableDefHandler();

    ITableEditorHandler getTableEditorHandler();

    ITableSelectionHandler getTableSelectionHandler();

    /**
     * Row index comes first, then column.
     */
    ITableValue getValueAt(int row, int col);

    void updateData();
    
    JTable getTable();
}
