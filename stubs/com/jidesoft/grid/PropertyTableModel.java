// Stand-in for the commercial JIDE class com.jidesoft.grid.PropertyTableModel (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.grid;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

/**
 * Properties of one bean grouped by their "category" attribute: each category row is followed by
 * its properties while it is expanded. Columns: Name, Value (read by the getter, written by the
 * setter).
 */
public class PropertyTableModel extends AbstractTableModel
{
	private final Object m_bean;
	private final Map<String, List<PropertyDescriptor>> m_categories = new LinkedHashMap<String, List<PropertyDescriptor>>();
	private final Set<String> m_expanded = new HashSet<String>();
	private final List<Object> m_rows = new ArrayList<Object>();

	public PropertyTableModel(Object p_bean, List<PropertyDescriptor> p_properties)
	{
		m_bean = p_bean;
		for (PropertyDescriptor property : p_properties)
		{
			Object category = property.getValue("category");
			String name = category == null ? "" : category.toString();
			m_categories.computeIfAbsent(name, k -> new ArrayList<PropertyDescriptor>()).add(property);
		}
		updateRows();
	}

	private void updateRows()
	{
		m_rows.clear();
		for (Map.Entry<String, List<PropertyDescriptor>> entry : m_categories.entrySet())
		{
			m_rows.add(entry.getKey());
			if (m_expanded.contains(entry.getKey()))
			{
				m_rows.addAll(entry.getValue());
			}
		}
		fireTableDataChanged();
	}

	public void expandAll()
	{
		m_expanded.addAll(m_categories.keySet());
		updateRows();
	}

	/**
	 * Expands or collapses the category at p_row; other rows are ignored.
	 */
	public void toggleCategory(int p_row)
	{
		Object row = m_rows.get(p_row);
		if (row instanceof String)
		{
			if (!m_expanded.remove(row))
			{
				m_expanded.add((String) row);
			}
			updateRows();
		}
	}

	public boolean isCategoryRow(int p_row)
	{
		return m_rows.get(p_row) instanceof String;
	}

	/**
	 * @return the property at p_row, null for a category row
	 */
	public PropertyDescriptor getPropertyAt(int p_row)
	{
		Object row = m_rows.get(p_row);
		return row instanceof PropertyDescriptor ? (PropertyDescriptor) row : null;
	}

	public int getRowCount()
	{
		return m_rows.size();
	}

	public int getColumnCount()
	{
		return 2;
	}

	public String getColumnName(int p_column)
	{
		return p_column == 0 ? "Name" : "Value";
	}

	public Object getValueAt(int p_row, int p_column)
	{
		PropertyDescriptor property = getPropertyAt(p_row);
		if (property == null)
		{
			return p_column == 0 ? m_rows.get(p_row) : null;
		}
		if (p_column == 0)
		{
			return property.getDisplayName();
		}
		try
		{
			return property.getReadMethod().invoke(m_bean);
		}
		catch (IllegalAccessException | InvocationTargetException e)
		{
			return null;
		}
	}

	public boolean isCellEditable(int p_row, int p_column)
	{
		PropertyDescriptor property = getPropertyAt(p_row);
		return p_column == 1 && property != null && property.getWriteMethod() != null;
	}

	public void setValueAt(Object p_value, int p_row, int p_column)
	{
		if (!isCellEditable(p_row, p_column))
		{
			return;
		}
		try
		{
			getPropertyAt(p_row).getWriteMethod().invoke(m_bean, p_value);
		}
		catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e)
		{
			return;
		}
		fireTableRowsUpdated(p_row, p_row);
	}
}
