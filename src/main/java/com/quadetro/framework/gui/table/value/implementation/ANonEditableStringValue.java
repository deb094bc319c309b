package com.quadetro.framework.gui.table.value.implementation;

/**
 * String value whose isEditable always returns false, so the cell cannot be edited.
 */
public class ANonEditableStringValue extends AStringValue {
    /**
     * This is a non editable string value.
     */

////////////////Constructor/////////////////////////////////////

    /**
     * Creates the object for the given Object.
     *
     * @param sStringValue The value of the string
     */
    public ANonEditableStringValue(String sStringValue) {
        super(sStringValue);
    }

////////////////Method/////////////////////////////////////

    /**
     * Returns true if the value is editable.
     *
     * @return true if the value is editable.
     */
    public boolean isEditable() {
        return false;
    }

}
