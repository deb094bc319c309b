package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.AMultiLineEditor;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Value for the editor with functionality
 */
public class AMultiLineStringValue extends AMultiLineValue {
    /**
     * Empty or null text keeps the table's row height; only real text asks the base class for a
     * taller row.
     */
    @Override
    /**
     * Gets the prefered row height for this value.
     *
     * @param table
     * @param p_row
     * @param p_col
     *
     * @return the prefered row height for a component that contains the current value
     */
    public int getPreferedRowHeight(JTable table, int p_row, int p_col) {
        // Holds the row height chosen below.
        int rowHeight = 0;

        if(m_value == null || "".equals(m_value)) {
            rowHeight = table.getRowHeight();
        } else {
            rowHeight = super.getPreferedRowHeight(table, p_row, p_col);
        }
        return rowHeight;
    }

    /**
     * The string value of the object.
     */
    private String m_value;

    /**
     * @param value
     * @invar value != null
     */
    public AMultiLineStringValue(String value) {
        this(value, null);
    }

    /**
     * @param value
     * @invar value != null
     */
    public AMultiLineStringValue(String value, Icon icon) {
        // The icon is set before the value, and the row is made resizable so multi-line text can
        // grow the row.
        m_icon = icon;
        this.setValue(value);
        this.setResizable(true);
    }


    /**
     * Sets the value of the object.
     *
     * @param value the new value of the object.
     * @invar value != null
     */
    public void setValue(Object value) {
        // Null is allowed; any type other than String throws ClassCastException.
        m_value = (String) value;
    }

    /**
     * Returns the value of the object.
     *
     * @return the value of the object.
     * @invar value != null
     */
    public Object getValue() {
        return m_value;
    }

    /**
     * Returns a string that describes the value of the object in plain text.
     *
     * @return a string that describes the value of the object in plain text.
     */
    public String toString() {
        // May return null, unlike AStringValue, which maps null to an empty string.
        return m_value;
    }

    /**
	 * Returns the editor that allows the user to specify the value of the object
	 * @return The editor that allows the user to specify the value of the object
	 */
	public TableCellEditor getCellEditor() {
		if (m_editor == null) {
			m_editor = new AMultiLineEditor();
		}
		return m_editor;
	}


    /**
     * @return String
     */
    public String getStringValue() {
        // Same as toString here and can be null.
        return (String) getValue();
    }

}
