/*
 * Uses one component both to edit and to render table cells, wrapping a check box, combo box, text
 * field or ATextBrowseButton. Rendering loads the value into the component and sets its border and
 * background from the cell's selection, focus and editability. While this editor is the table's
 * active editor, rendering is handed to a separate renderer, so the shared component keeps the
 * text being typed. Editing always shows a white background with the no-focus border.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ATextBrowseButton;
import com.quadetro.framework.gui.ATextField;

import java.awt.Color;
import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class AInputTableCellEditor extends DefaultCellEditor implements TableCellEditor, TableCellRenderer{
	
	/**
	 * The border has one pixel at top and bottom and none at the sides.
	 */
	protected static Border noFocusBorder = new EmptyBorder(1, 0, 1, 0);

	/** Draws the other cells while this editor edits one, as the editor component is in use. */
	private final TableCellRenderer editingRenderer = new ATableCellRenderer();

	public AInputTableCellEditor(JCheckBox p_checkBox) {
		super(p_checkBox);
	}

	public AInputTableCellEditor(JComboBox p_comboBox) {
		super(p_comboBox);
	}

	public AInputTableCellEditor(JTextField p_textField) {
		super(p_textField);
	}

	public AInputTableCellEditor(final ATextBrowseButton p_editorComponent) {
		// The base constructor needs a text field, so a spare one is passed, and then both the
		// component and the delegate are replaced. The new delegate reads and writes the browse
		// button's inner text field.
		super(new JTextField());
		editorComponent = p_editorComponent;
		final ATextField textField = p_editorComponent.getTextField();
		delegate = new DefaultCellEditor.EditorDelegate() {
			public void setValue(Object value) {
				textField.setText((value != null) ? value.toString() : "");
			}

			public Object getCellEditorValue() {
				return textField.getText();
			}
		};
		// With the delegate registered as the field's action listener, pressing Enter in the field
		// stops editing, as the EditorDelegate action does.
		textField.addActionListener(delegate);
	}
	
	/**
	 * The same component serves as renderer and editor; while this editor edits a cell, the other
	 * cells are drawn by a separate renderer, so the text typed into the editor is kept.
	 */
	public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		
		// This is an identity check: it is true only while this instance is the table's active
		// editor.
		if (table.getCellEditor() == this) {
			return editingRenderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
		// The value is loaded before the styling.
		delegate.setValue(value);
		setBorderAndBackground(table, row, column, isSelected, hasFocus);
		return editorComponent;
	}
	
	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {

		// Selection state is ignored while editing: the cell is always white, uses the table's
		// foreground and has the no-focus border.
		delegate.setValue(value);
		editorComponent.setBorder(noFocusBorder);
		editorComponent.setBackground(Color.white);
		editorComponent.setForeground(table.getForeground());
		return editorComponent;
	}
	
	/**
	 * Not selected gives the no-focus border, with white and the table's foreground when editable,
	 * or the not-editable color otherwise, leaving the foreground as last set. Selected with focus
	 * gives the highlight border and a background that depends on editability. Selected without
	 * focus gives the editable color plus a border from ATableCellRenderer, or the not-editable
	 * color with the no-focus border.
	 */
	private void setBorderAndBackground(JTable table, int row, int column, boolean isSelected, boolean hasFocus) {
		
		if (!isSelected) {
			editorComponent.setBorder(noFocusBorder);
			if (table.isCellEditable(row, column)) {
				editorComponent.setBackground(Color.white);
				editorComponent.setForeground(table.getForeground());
			}
			else {
				editorComponent.setBackground(UIManager.getColor("Table.notSelectionBackgroundNotEditable"));
			}
		}
		else {
			if (hasFocus) {
				editorComponent.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
				if (table.isCellEditable(row, column)) {
					editorComponent.setBackground(UIManager.getColor("Table.selectionBackgroundFocusEditable"));
				}
				else {
					editorComponent.setBackground(UIManager.getColor("Table.selectionBackgroundNotEditable"));
				}
			}
			else {
				if (table.isCellEditable(row, column)) {
					editorComponent.setBackground(UIManager.getColor("Table.selectionBackgroundFocusEditable"));
					ATableCellRenderer.setBorderOfEditabeItems(table, editorComponent, row);
				}
				else {
					editorComponent.setBackground(UIManager.getColor("Table.selectionBackgroundNotEditable"));
					editorComponent.setBorder(noFocusBorder);
				}
			}
		}
	}
}
