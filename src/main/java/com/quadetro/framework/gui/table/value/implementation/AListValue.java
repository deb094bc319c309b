package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.AListEditor;
import com.quadetro.framework.gui.table.core.renderer.AListRenderer;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table value that picks one entry from an option array; getValue returns the selected element,
 * not its index.
 */
public class AListValue extends AAbstractTableValue {
    /**
     * List of Options for the selector . This list has to be an array.
     *
     * @element-type Object
     * @invar m_optionList != null
     * @serial
     */
    private Object[] m_optionList;

    /**
     * The current selection of the table value.
     */
    private int m_curSelection = 0;

    /**
     * Creates a list value with the given values.
     *
     * @param options The possible values of the list.
     * @invar options != null
     * @invar "At least one element is inside this list."
     */
    public AListValue(Object[] options) {
        // Starts with the first option selected, so an empty array makes getValue throw.
        this(options, 0);
    }

    /**
     * Creates a list value.
     *
     * @param options          The possible values of the list.
     * @param currentSelection The initial selection.
     * @invar options != null
     * @invar "At least one element is inside this list."
     * @invar currentSelection < options.length && currentSelection >= 0
     */
    public AListValue(Object[] options, int currentSelection) {
        // An array argument replaces the options; the index is then set directly, without going
        // through the Integer branch.
        this.setValue(options);
        // The index is not range checked; an invalid one only fails later in getValue.
        this.m_curSelection = currentSelection;
    }

    /**
     * Sets the value of the cell.
     * If the parameter is an array of objects, the values will be set as selection values.
     * If the parameter is an integer, it is the current selection
     *
     * @param value The value of the cell.
     * @invar value != null
     */
    public void setValue(Object value) {
        // An Object[] replaces the options and keeps the current index, which can leave the index
        // past the end of a shorter array.
        if (value instanceof Object[]) {
            this.m_optionList = (Object[]) value;
        } else {
            // Any other argument must be an Integer; a null or other type throws during the cast
            // or unboxing.
            this.m_curSelection = (Integer) value;
        }
    }

    /**
     * Returns the value of the current selection.
     *
     * @return The value of the current selection.
     */
    public Object getValue() {
        // Throws ArrayIndexOutOfBoundsException when the index is outside the option array.
        return this.m_optionList[this.m_curSelection];
    }

    /**
     * Returns all possible values.
     *
     * @return all possible values.
     */
    public Object[] getOptions() {
        // Returns the stored array itself, so changes the caller makes to it affect this value.
        return this.m_optionList;
    }

    /**
     * Returns the value of the cell as a string.
     *
     * @return The value of the cell as a string.
     */
    public String toString() {
        // Always empty; the list renderer draws the cell from the options instead of this text.
        return "";
    }

    /**
     * Returns the index of the current selection
     *
     * @return the index of the current selection
     */
    public int getSelectedIndex() {
        return this.m_curSelection;
    }

    /**
     * Sets the current selection
     *
     * @param selectedIndex the current selection
     * @invar selectedIndex < options.length && selectedIndex >= 0
     */
    public void setSelectedIndex(int selectedIndex) {
        // Not range checked.
        this.m_curSelection = selectedIndex;
    }

    /**
     * Returns the editor that allows the user
     * to specify the value of the object.
     *
     * @return The editor that allows the user
     * to specify the value of the object.
     */
    public TableCellEditor getCellEditor() {
        if (m_editor == null) // do we have the editor
        {
            // create editor
            m_editor = new AListEditor();
        }
        return m_editor;
    }

    /**
     * Returns the renderer to render the object.
     *
     * @return The renderer to render the object.
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) // do we have the renderer
        {
            // create the renderer
            m_renderer = AListRenderer.theInstance();
        }
        return m_renderer;
    }
}
