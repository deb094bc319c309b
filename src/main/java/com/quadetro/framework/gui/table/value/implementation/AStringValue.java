package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ASingleLineEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;

import javax.swing.Icon;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Single-line string value with its own icon fields, which hide the base class fields; only the
 * accessors below see these fields.
 */
public class AStringValue extends AMultiLineStringValue {
    /**
     * Optional Icon
     */
    private Icon m_icon = null;

    /**
     * Allignment for optional icon
     */
    private int m_iconAlignment = SwingConstants.LEFT;

    /**
     * @param value
     * @invar value != null
     */
    public AStringValue(Object value) {
        // Throws NullPointerException on a null argument; any object is stored by its toString
        // text.
        super(value.toString());
        // Turns off the resizing that the base constructor turned on, so the row keeps a single
        // line.
        this.setResizable(false);
    }

    /**
     * Sets the value of the object.
     *
     * @param value the new value of the object.
     * @invar value != null
     */
    public void setValue(Object value) {
        // The argument is still cast to String, so non-String objects are rejected here even
        // though the constructor accepts them.
        String str = (String) value;
        super.setValue(str);
    }

    /**
     * Sets the icon
     */
    public void setIcon(Icon icon) {
        m_icon = icon;
    }

    /**
     * Sets the icon alignment
     */
    public void setIconAligment(int alignment) {
        m_iconAlignment = alignment;
    }

    /**
     * Returns the icon alignment
     */
    public int getIconAlignment() {
        return m_iconAlignment;
    }

    /**
     * Returns the icon
     */
    public Icon getIcon() {
        return m_icon;
    }


    /**
     * Returns a string that describes the value of the object in plain text.
     *
     * @return a string that describes the value of the object in plain text.
     */
    public String toString() {
        String value = (String) getValue();
        // Null text is shown as an empty string.
        return (value == null) ? "" : value;
    }

    /**
	 * Returns the editor that allows the user to specify the value of the object
	 * @return The editor that allows the user to specify the value of the object
	 */
	public TableCellEditor getCellEditor() {
		if (m_editor == null) {
			m_editor = new ASingleLineEditor();
		}
		return m_editor;
	}

    /**
     * Returns the renderer to render the object.
     *
     * @return The renderer to render the object.
     * @invar renderer != null
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) {
            m_renderer = ASingleLineRenderer.theInstance();
        }
        return m_renderer;
    }

}
