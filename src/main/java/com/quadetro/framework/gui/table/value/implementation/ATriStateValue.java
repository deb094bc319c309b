package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ATriStateEditor;
import com.quadetro.framework.gui.table.core.renderer.ATriStateRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Tri-state value kept as a primitive int, so it cannot be null once set.
 */
public class ATriStateValue extends AAbstractTableValue {
    /**
     * This is a table value that represents a tri-state value.
     */
    private int m_value;
    /**
     * Set only through the constructor; the title setter is private.
     */
    private String m_title;

////////////////Constructors/////////////////////////////////////

    /**
     * Creates the object with a default value.
     *
     * @param value The value of the object.
     * @invar value != null
     */
    public ATriStateValue(Integer value) {
        this.setValue(value);
    }

    /**
     * Creates the object with a default value and a title.
     *
     * @param value The value of the object.
     * @param title The title of the object.
     * @invar value != null
     */
    public ATriStateValue(Integer value, String title) {
        this.setValue(value);
        this.setTitle(title);
    }

////////////////Methods//////////////////////////////////////////

    /**
     * Set the value of the Object.
     *
     * @param value The value of the Object.
     */
    public void setValue(Object value) {
        // Throws NullPointerException on null and ClassCastException on any type other than
        // Integer; the int range is not checked.
        m_value = ((Integer) value).intValue();
    }

    /**
     * Get value of the Object.
     *
     * @return The value of the Object.
     */
    public Object getValue() {
        // Returns a new Integer each time, so compare with equals, not ==.
        return new Integer(m_value);
    }

    /**
     * Return the value of the Object formated as a string.
     *
     * @return The value of the Object formated as a string.
     */
    public String toString() {
        return Integer.toString(m_value);
    }

    /**
     * Returns the editor that allows the user
     * to specify the value of the Object.
     *
     * @return The editor that allows the user
     * to specify the value of the Object.
     */
    public TableCellEditor getCellEditor() {
        if (m_editor == null) // do we have the editor
        {
            // create new editor
            m_editor = new ATriStateEditor();
        }
        return m_editor;
    }

    /**
     * Returns the renderer to render the Object.
     *
     * @return The renderer to render the Object.
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) // do we have the renderer
        {
            // create new renderer
            m_renderer = ATriStateRenderer.theInstance();
        }
        return m_renderer;
    }

////////////////Methods//////////////////////////////////////////

    /**
     * Set the title of the Object.
     *
     * @param title The title of the Object.
     * @invar value != null
     */
    private void setTitle(String title) {
        m_title = title;
    }

    /**
     * Get the title of the Object.
     *
     * @return The title of the Object.
     * @invar value != null
     */
    public String getTitle() {
        return m_title;
    }

}
