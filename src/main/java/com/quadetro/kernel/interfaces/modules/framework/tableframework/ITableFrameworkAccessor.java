package com.quadetro.kernel.interfaces.modules.framework.tableframework;

import com.quadetro.annotations.Experimental;

/**
 * Accessor allowing to access internal functionality of table.
 *
 */
@Experimental
public interface ITableFrameworkAccessor {
}
