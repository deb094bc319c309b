// Stand-in for the commercial JIDE class com.jidesoft.grid.PropertyTable (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table of a {@link PropertyTableModel}: bold category rows that expand or collapse on a click,
 * values shown and edited by type (check box, enum combo box, text through a property editor,
 * else read-only text).
 */
public class PropertyTable extends JTable
{
	public PropertyTable()
	{
		super(new PropertyTableModel(null, new java.util.ArrayList<PropertyDescriptor>()));
		getTableHeader().setReorderingAllowed(false);
		addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				int row = rowAtPoint(e.getPoint());
				if (row >= 0 && getModel() instanceof PropertyTableModel
					&& ((PropertyTableModel) getModel()).isCategoryRow(row))
				{
					((PropertyTableModel) getModel()).toggleCategory(row);
				}
			}
		});
	}

	public void expandAll()
	{
		if (getModel() instanceof PropertyTableModel)
		{
			((PropertyTableModel) getModel()).expandAll();
		}
	}

	private PropertyDescriptor propertyAt(int p_row)
	{
		return getModel() instanceof PropertyTableModel ? ((PropertyTableModel) getModel()).getPropertyAt(p_row) : null;
	}

	/**
	 * Text conversion here goes through the java.beans PropertyEditorManager, so a type with no
	 * registered editor shows as read-only text; JIDE's grid looks up converters and editors in
	 * its own ObjectConverterManager and CellEditorManager instead.
	 */
	private static PropertyEditor textEditor(Class<?> p_type)
	{
		return p_type == null ? null : PropertyEditorManager.findEditor(p_type);
	}

	public TableCellRenderer getCellRenderer(int p_row, int p_column)
	{
		PropertyDescriptor property = propertyAt(p_row);
		if (property == null)
		{
			return new DefaultTableCellRenderer()
			{
				public Component getTableCellRendererComponent(JTable table, Object value, boolean selected,
					boolean focused, int row, int column)
				{
					super.getTableCellRendererComponent(table, value, selected, focused, row, column);
					setFont(getFont().deriveFont(Font.BOLD));
					return this;
				}
			};
		}
		Class<?> type = property.getPropertyType();
		if (p_column == 1 && (type == boolean.class || type == Boolean.class))
		{
			return getDefaultRenderer(Boolean.class);
		}
		final PropertyEditor editor = p_column == 1 ? textEditor(type) : null;
		return new DefaultTableCellRenderer()
		{
			protected void setValue(Object p_value)
			{
				if (editor != null && p_value != null)
				{
					editor.setValue(p_value);
					setText(editor.getAsText());
				}
				else
				{
					setText(p_value == null ? "" : p_value.toString());
				}
			}
		};
	}

	public TableCellEditor getCellEditor(int p_row, int p_column)
	{
		TableCellEditor editor = editorFor(p_row, p_column);
		return editor != null ? editor : super.getCellEditor(p_row, p_column);
	}

	public boolean isCellEditable(int p_row, int p_column)
	{
		return super.isCellEditable(p_row, p_column) && editorFor(p_row, p_column) != null;
	}

	private TableCellEditor editorFor(int p_row, int p_column)
	{
		PropertyDescriptor property = propertyAt(p_row);
		if (property == null || p_column != 1)
		{
			return null;
		}
		Class<?> type = property.getPropertyType();
		if (type == boolean.class || type == Boolean.class)
		{
			return getDefaultEditor(Boolean.class);
		}
		if (type != null && type.isEnum())
		{
			return new DefaultCellEditor(new JComboBox<Object>(type.getEnumConstants()));
		}
		final PropertyEditor textEditor = textEditor(type);
		if (textEditor == null)
		{
			return null;
		}
		return new DefaultCellEditor(new JTextField())
		{
			public Component getTableCellEditorComponent(JTable table, Object value, boolean selected, int row,
				int column)
			{
				textEditor.setValue(value);
				return super.getTableCellEditorComponent(table, textEditor.getAsText(), selected, row, column);
			}

			public Object getCellEditorValue()
			{
				return textEditor.getValue();
			}

			public boolean stopCellEditing()
			{
				try
				{
					textEditor.setAsText((String) super.getCellEditorValue());
				}
				catch (IllegalArgumentException e)
				{
					return false;
				}
				return super.stopCellEditing();
			}
		};
	}
}
