/*
 * Static factory that builds table components from row values and column headers, each backed by
 * an ADefaultTableDefHandler holding that data. Input tables get the handler registered after
 * construction. Selection tables get it through the constructor, plus an optional selection
 * handler. Tree tables just wrap a tree table model.
 */
package com.quadetro.framework.tableframework;

import com.quadetro.framework.gui.table.ATreeTable;
import com.quadetro.framework.gui.table.ITreeTableModel;
import com.quadetro.framework.gui.table.core.AInputTable;
import com.quadetro.framework.gui.table.core.ASelectionTable;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.handler.ITableSelectionHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.tableframework.ITable;

import javax.swing.ListSelectionModel;

public final class ATableFramework
{

    /**
     * Private, so the class cannot be instantiated and is used only through its static methods.
     */
    private ATableFramework()
    {
        // Util
    }

    public static ITable createInputTable(String p_sTableId, ITableValue[][] p_rowData,
            IColumnHeader[] p_columnHeader)
    {
        ADefaultTableDefHandler tableHandler = new ADefaultTableDefHandler(p_rowData, p_columnHeader);
        AInputTable table = new AInputTable(p_sTableId);
        // The handler is attached only after the table exists, because this constructor takes just
        // the identifier.
        table.registerHandler(tableHandler);

        return table;
    }

    /**
     * Unlike the input table, this table receives its handler through the constructor. The extra
     * argument MULTIPLE_INTERVAL_SELECTION is passed to the handler as it stands.
     */
    public static ITable createSelectionTable(String p_sTableId, ITableValue[][] p_rowData,
            IColumnHeader[] p_columnHeader, ITableSelectionHandler p_selectionHandler)
    {
        ADefaultTableDefHandler tableHandler = new ADefaultTableDefHandler(p_rowData, p_columnHeader,
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        ASelectionTable table = new ASelectionTable(p_sTableId, tableHandler);
        // A null selection handler is allowed; registerHandler is then not called at all.
        if (p_selectionHandler != null)
        {
            table.registerHandler(p_selectionHandler);
        }

        return table;
    }

    public static IJComponentSupport createTreeTable(ITreeTableModel p_treeTableModel)
    {
        // Returned through the IJComponentSupport interface rather than as the concrete tree
        // table.
        return new ATreeTable(p_treeTableModel);
    }
}
