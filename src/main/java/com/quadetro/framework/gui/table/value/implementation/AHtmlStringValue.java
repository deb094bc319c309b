package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.AHTMLEditor;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;

/**
 * Value for the editor with functionality
 */
public class AHtmlStringValue extends AMultiLineStringValue {

	/**
	 * @param value
	 * @invar value != null
	 */
	public AHtmlStringValue(String value, Icon icon) {
		// The icon is stored by the multi-line base class; the value is kept as a plain string.
		super(value, icon);
	}

	/**
	 * Returns the editor that allows the user to specify the value of the object
	 * @return The editor that allows the user to specify the value of the object
	 */
	@Override
	public TableCellEditor getCellEditor() {
		// Swaps in the HTML editor, while the multi-line renderer is inherited unchanged.
		if (m_editor == null) {
			m_editor = new AHTMLEditor();
		}
		return m_editor;
	}

}
