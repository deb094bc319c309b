/*
 * Exposes a grid's column and row counts as int getter and setter pairs.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ITableGridSupport extends ISupport {

    /**
     * Read in groups of four: name, label, description, category. Two groups make eight entries,
     * both filed under Functionality.
     */
    String PROPERTIES[] = new String[]{
        "columns", "Column count", "Number of columns a component consists of", "Functionality",
        "rows", "Row count", "Number of rows a component consists of", "Functionality",};

    int getColumns();

    int getRows();

    void setColumns(int columns);

    void setRows(int rows);
}
