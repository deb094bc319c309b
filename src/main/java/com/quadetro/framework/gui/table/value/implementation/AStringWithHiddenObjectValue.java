package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.value.ASortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;

import java.util.Locale;

/**
 * Shows a fixed text and hands back a separate hidden object through getValue.
 */
public class AStringWithHiddenObjectValue extends AAbstractTableValue {
    /**
     * This class is a extended table value which can return a String-object
     * with the toString() method and give back the Object the String were
     * created with.
     */
    private Object m_hiddenObject;
    /**
     * The text can also be replaced later by passing a String to setValue.
     */
    private String m_sTextToShow;

    /**
     * A String passed as the hidden object replaces the display text instead, and leaves the
     * hidden object null.
     */
    public AStringWithHiddenObjectValue(String p_sTextToShow, Object p_hiddenObject) {
        m_sTextToShow = p_sTextToShow;
        setValue(p_hiddenObject);
    }

    /**
     * Compares two values.
     *
     * @param other       The other value
     * @param sortOrder   The sort order
     * @param localeOrder The sort locale
     * @return A negative integer, zero, or a positive integer, as this object is less than,
     *         equal to, or greater than the specified object.
     */
    public int compare(ITableValue other, ASortOrder sortOrder, Locale localeOrder) {
        // Case-insensitive compare on the display text; a null text on either side throws
        // NullPointerException.
        int nCompare = this.toString().compareToIgnoreCase(other.toString());

        if (nCompare != 0) {
            // Only SORT_ALPHA_DESCENDING keeps the natural result; every other order negates it.
            return (ASortOrder.SORT_ALPHA_DESCENDING == sortOrder) ? nCompare : -nCompare;
        }
        return nCompare;
    }

    /**
     * Returns a String-Representation of the Object.
     *
     * @return A String-Representation of the Object.
     */
    public String toString() {
        return m_sTextToShow;
    }

    /**
     * Returns true if the value is editable.
     * Default is false: That means that the value cannot be edited
     * in the GUI.
     *
     * @return true if the value is editable.
     * @invar true
     */
    public boolean isEditable() {
        return false;
    }

    /**
     * Sets the Object.
     *
     * @param value The value of the cell.
     * @invar value != null
     */
    public void setValue(Object value) {
        if (value instanceof String) {
            m_sTextToShow = (String) value;
        } else {
            m_hiddenObject = value;
        }
    } // setValue

    /**
     * Returns the Object.
     *
     * @return The value of the cell.
     */
    public Object getValue() {
        return m_hiddenObject;
    }

}
