package com.quadetro.framework.gui.table;

import com.quadetro.utils.text.ATextHelper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Static helpers that sort IRow rows by one column, breaking ties with the remaining columns in
 * index order.
 */
public class ARowSorter
{
	private ARowSorter()
	{
	}

	/**
	 * sorts 'rows' in place according to 'column'
	 * 
	 * @param rows
	 *            'rows', presumed IRow, to be sorted
	 * @param columCount
	 *            number of columns in row
	 * @param column
	 *            the column (0-based) according to which sorting is to be done
	 * @param ascending
	 * @param collator
	 *            If null, the collator from ATextHelper will be used.
	 * @see IRow
	 */
	public static void sortByColumn(IRow[] rows, final int columCount, final int column, final boolean ascending, final Collator collator)
	{
		// A null array is left alone; a null ArrayList in the other overload is not checked.
		if (rows == null)
		{
			return;
		}
		Arrays.sort(rows, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return compareToByColum((IRow)o1, (IRow)o2, columCount, column, ascending, collator);
			}
		});
	}

	public static void sortByColumn(ArrayList rows, final int columCount, final int column, final boolean ascending, final Collator collator)
	{
		Collections.sort(rows, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				return compareToByColum((IRow)o1, (IRow)o2, columCount, column, ascending, collator);
			}
		});
	}

	/**
	 * sort like this: sort by sort by column. Than sort by all other columns. exclude sort column from second sort.
	 * 
	 * @param r1
	 *            row1
	 * @param r2
	 *            row2
	 * @param columCount
	 *            number of columns in row
	 * @param p_iColumn
	 *            column number to compare
	 * @param p_bAscending
	 *            see sortByColum
	 * @param collator
	 *            If null, the collator from ATextHelper will be used.
	 * @return lesser 0, equal 0, greater 0
	 */
	public static int compareToByColum(IRow r1, IRow r2, final int columCount, final int p_iColumn, final boolean p_bAscending,
			Collator collator)
	{
		if (collator == null)
		{
			collator = ATextHelper.getCollator();
		}

		int ret;
		// The chosen column decides first and is the only one whose result is flipped for
		// descending order.
		ret = compareColumns(r1, r2, p_iColumn, p_iColumn, p_bAscending, collator);
		if (ret != 0)
		{
			return ret;
		}

		// Tie-breaks run in ascending column order and always ascend, skipping the sort column;
		// rows equal in every column compare as 0.
		for (int curCol = 0; curCol < columCount; curCol++)
		{
			if (curCol != p_iColumn)
			{
				ret = compareColumns(r1, r2, curCol, p_iColumn, p_bAscending, collator);
				if (ret != 0)
				{
					return ret;
				}
			}
		}
		return 0;
	}

	private static int compareColumns(IRow r1, IRow r2, int curCol, int p_iColumn, boolean p_bAscending, Collator collator)
	{
		Object o1 = r1.getElementAt(curCol);
		Object o2 = r2.getElementAt(curCol);
		int nCompare = 0;

		// Strings go to the collator so they sort by locale; other Comparables use their own
		// compareTo and must accept the other cell's type.
		if (o1 instanceof Comparable && !(o1 instanceof String))
		{
			nCompare = ((Comparable)o1).compareTo(o2);
		}
		else
		{
			// Non-comparable cells are compared by toString; a null cell here throws
			// NullPointerException.
			String s1 = o1.toString();
			String s2 = o2.toString();
			// Equal strings return 0 at once, so the collator is asked only for strings that
			// differ.
			if (s1.equals(s2))
			{
				return 0;
			}

			nCompare = collator.compare(s1, s2);
		}

		if (nCompare != 0)
		{
			if (curCol == p_iColumn)
			{
				return p_bAscending ? nCompare : -nCompare;
			}
			else
			{
				return nCompare;
			}
		}
		return nCompare;
	}

}
