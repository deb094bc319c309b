/*
 * Sortable table that also allows row selection. Its private init is a separate method from
 * ASortableTable's own private init, so each constructor runs that one first through super and
 * then this one, and header sorting and row selection both apply.
 */
package com.quadetro.framework.gui.table;

import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class ATable extends ASortableTable
{
    public ATable()
    {
        super();
        init();
    }

    public ATable(TableModel dm)
    {
        super(dm);
        init();
    }

    public ATable(TableModel dm, TableColumnModel cm)
    {
        super(dm, cm);
        init();
    }

    public ATable(TableModel dm, TableColumnModel cm, ListSelectionModel sm)
    {
        super(dm, cm, sm);
        init();
    }

    public ATable(int numRows, int numColumns)
    {
        super(numRows, numColumns);
        init();
    }

    public ATable(Object[][] rowData, Object[] columnNames)
    {
        super(rowData, columnNames);
        init();
    }

    private void init()
    {
        setRowSelectionAllowed(true);
    }
}
