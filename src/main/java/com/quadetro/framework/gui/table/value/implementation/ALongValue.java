package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ALongEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.gui.table.value.IIconTableValue;
import com.quadetro.framework.resource.ALocale;

import java.text.NumberFormat;
import java.util.Locale;

import javax.swing.Icon;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Integer table value with an optional icon; the bounds are kept as doubles so the newer double
 * accessors can hold any range.
 */
public class ALongValue extends AAbstractTableValue implements IIconTableValue {
    /**
     * This class shows integer values or unique identifier values.
     */

////////////////Data-Members/////////////////////////////////////
    /**
     * Internal value.
     */
    private Integer m_value;
    /**
     * The default bounds are the full int range.
     */
    private double m_maxValue = Integer.MAX_VALUE;
    private double m_minValue = Integer.MIN_VALUE;
    /**
     * Optional Icon.
     */
    protected Icon m_icon;

    /**
     * Shared by all instances and created lazily on first format, with the system locale in effect
     * at that moment.
     */
    private static NumberFormat m_numberFormat;


////////////////Constructors/////////////////////////////////////

    /**
     * Creates the object with the given value.
     * Sets value as internal value.
     *
     * @param value The value of the cell.
     * @invar value != null
     * @deprecated Use constructor without locale parameter
     */
    @Deprecated
    public ALongValue(Integer value, Locale p_interfaceLocale) {
        // The locale argument is ignored; formatting always uses the shared system-locale format.
        this(value);
    }

    /**
     * Creates the object with the given value.
     * Sets value as internal value.
     *
     * @param value The value of the cell.
     * @invar value != null
     */
    public ALongValue(Integer value) {
        this.setValue(value);
    }

////////////////Methods//////////////////////////////////////////

    /**
     * Sets the value of the cell.
     * @param value The value of the cell.
     * @invar value != null
     */
    public void setValue(Object value) {
        // Null is allowed; any type other than Integer throws ClassCastException.
        m_value = (Integer) value;
    }

    /**
     * Returns the value of the cell.
     * @return The value of the cell.
     */
    public Object getValue() {
        return m_value;
    }

    /**
     * Returns the NumberFormat used to format the number.
     * A NumberInstance specified for the user locale is the default.
     *
     * @return The NumberFormat used to format the number.
     */
    protected NumberFormat getNumberFormat() {
        if (m_numberFormat == null) {
            // create the formatter for the number
            m_numberFormat = NumberFormat.getInstance(ALocale.getSystemLocale());
        }
        return m_numberFormat;
    }

    /**
     * Returns the value of the cell as a string.
     * @return The value of the cell as a string.
     */
    public String toString() {
        // is val empty
        return (m_value == null) ? "" : getNumberFormat().format(m_value);
    }

    /**
     * Returns the editor that allows the user
     * to specify the value of the object.
     * @return The editor that allows the user
     * to specify the value of the object.
     */
    public TableCellEditor getCellEditor() {
        if (m_editor == null) // do we have the editor
        {
            // create editor
            m_editor = new ALongEditor();
        }
        return m_editor;
    }

    /**
     * Returns the renderer to render the object.
     * @return The renderer to render the object.
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) // do we have the renderer
        {
            // create the renderer
            m_renderer = ASingleLineRenderer.theInstance();
        }
        return m_renderer;
    }

    /**
     * Sets the icon.
     *
     * @param icon icon to place at far left of this cell.
     */
    public void setIcon(Icon icon) {
        m_icon = icon;
    }

    /**
     * Returns the icon.
     *
     * @return icon place at far left of this cell.
     */
    public Icon getIcon() {
        return m_icon;
    }

    /**
     * Returns the real maximum value of the field.
     *
     * @return the maximum value of the field.
     * @deprecated
     */
    @Deprecated
    public int getMaxValue() {
        // Truncates any fraction set through setMaximum.
        return (int) m_maxValue;
    }

    /**
     * Sets the maximum value of the field.
     *
     * @param maxValue the new maximum value
     * @deprecated
     */
    @Deprecated
    public void setMaxValue(int maxValue) {
        // Writes the same field as setMaximum.
        m_maxValue = maxValue;
    }

    /**
     * Returns the real minimum value of the field.
     *
     * @return the minimum value of the field.
     * @deprecated
     */
    @Deprecated
    public int getMinValue() {
        // Truncates any fraction set through setMinimum.
        return (int) m_minValue;
    }

    /**
     * Sets the minimum value of the field.
     *
     * @param minValue the new minimum value
     * @deprecated
     */
    @Deprecated
    public void setMinValue(int minValue) {
        // Writes the same field as setMinimum.
        m_minValue = minValue;
    }


    /**
     * Returns the maximum value of the field.
     */
    public double getMaximum() {
        return m_maxValue;
    }

    /**
     * Sets the maximum value of the field.
     */
    public void setMaximum(double maxValue) {
        m_maxValue = maxValue;
    }

    /**
     * Returns the minimum value of the field.
     */
    public double getMinimum() {
        return m_minValue;
    }

    /**
     * Sets the minimum value of the field.
     */
    public void setMinimum(double minValue) {
        m_minValue = minValue;
    }
}
