/*
 * Contract for a table model that ASortableTable can sort, made of sort order codes, the
 * sortability codes returned by columnSortable, and the sort call itself.
 */
package com.quadetro.framework.gui.table;

public interface ISortableTableModel
{
	public static final int UNSORTED = -1;
	public static final int SORT_ALPHA_ASCENDING = 0;
	public static final int SORT_ALPHA_DESCENDING = 1;
	public static final int SORT_METHODICAL = 2;

	// ret values for columnSortable()
	public static final int NOT_SORTABLE = 0;
	public static final int ALPHABETICALLY_SORTABLE = 1;
	public static final int METHODICALLY_SORTABLE = 2;

	void sortByColumn(int p_nColumn, int p_nSortOrder);

	// ret values see top of file
	int columnSortable(int col);

}
