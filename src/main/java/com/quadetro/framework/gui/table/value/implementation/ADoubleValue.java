package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.table.core.editor.ADoubleEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.resource.ALocale;

import java.text.NumberFormat;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table value holding a nullable Double; null renders as an empty string and keeps the table's
 * default row height.
 */
public class ADoubleValue extends AAbstractTableValue {
    /**
     * This class shows double values.
     */

////////////////Data-Members/////////////////////////////////////

    /**
     * Internal value.
     */
    private Double m_value;
    /**
     * Minimum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @serial
     */
    private final double m_minValue;

    /**
     * Maximum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @serial
     */
    private final double m_maxValue;

    /**
     * Shared by all instances and created lazily on first format, so the system locale in effect
     * at that moment is kept for the rest of the run.
     */
    private static NumberFormat m_numberFormat;

    // definition of methods
////////////////Constructors/////////////////////////////////////

    /**
     * Creates a double value. The minimum value will be -Double.MAX_VALUE and the maximum value will be Double.MAX_VALUE.
     *
     * @param beginValue The beginValue of the double value.
     */
    public ADoubleValue(Double beginValue) {
        // The lower bound is -Double.MAX_VALUE, not Double.MIN_VALUE, because MIN_VALUE is the
        // smallest positive double and would forbid negatives.
        this(beginValue, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    /**
     * Creates a double value.
     *
     * @param beginValue The beginValue of the double value.
     * @param minValue   Minimum value allowed for this field. This value is used by spinbox and slider editor.
     * @param maxValue   Maximum value allowed for this field. This value is used by spinbox and slider editor.
     * @deprecated Use the constructor with double values
     */
    @Deprecated
    public ADoubleValue(Double beginValue, int minValue, int maxValue) {
        // Ints widen to double exactly, so the bounds are kept unchanged.
        this(beginValue, (double) minValue, (double) maxValue);
    }

    /**
     * Creates a double value.
     *
     * @param beginValue The beginValue of the double value.
     * @param minValue   Minimum value allowed for this field. This value is used by spinbox and slider editor.
     * @param maxValue   Maximum value allowed for this field. This value is used by spinbox and slider editor.
     */
    public ADoubleValue(Double beginValue, double minValue, double maxValue) {
        // initialize members
        m_minValue = minValue;
        // Bounds are not checked against each other or against the start value; min greater than
        // max is accepted as given.
        m_maxValue = maxValue;
        // Goes through setValue, so a non-Double argument fails here with a ClassCastException.
        this.setValue(beginValue);
    }

    // definition of methods
////////////////Methods//////////////////////////////////////////

    /**
     * Return the minimum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @return Minimum allowed value
     * @deprecated
     */
    @Deprecated
    public int getMinValue() {
        // Truncates toward zero and saturates: the default -Double.MAX_VALUE comes back as
        // Integer.MIN_VALUE, and 2.9 comes back as 2.
        return (int) m_minValue;
    }

    /**
     * Return the minimum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @return Minimum allowed value
     */
    public double getMinimum() {
        return m_minValue;
    }

    /**
     * Return the maximum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @return Maximum allowed value
     * @deprecated
     */
    @Deprecated
    public int getMaxValue() {
        // Truncates and saturates, so the default Double.MAX_VALUE comes back as
        // Integer.MAX_VALUE.
        return (int) m_maxValue;
    }

    /**
     * Return the maximum value allowed for this field. This value is used by spinbox and slider editor.
     *
     * @return Maximum allowed value
     */
    public double getMaximum() {
        return m_maxValue;
    }

    /**
     * Returns the NumberFormat used to format the number.
     * A NumberInstance specified for the user locale is the default.
     *
     * @return The NumberFormat used to format the number.
     */
    protected NumberFormat getNumberFormat() {
        // Lazy and unsynchronized; NumberFormat is not thread safe, so formatting is expected to
        // stay on one thread, such as the Swing event thread.
        if (m_numberFormat == null) {
            // create the formatter for the number
            m_numberFormat = NumberFormat.getInstance(ALocale.getSystemLocale());
            // set number of fraction digits
            m_numberFormat.setMaximumFractionDigits(10);
        }
        // The returned instance is the shared one, so changing it affects every ADoubleValue.
        return m_numberFormat;
    }

    /**
     * Sets the value of the cell.
     * @param value The value of the cell.
     * @invar value != null
     */
    @Override
    public void setValue(Object value) {
        // Null passes the cast and is kept; any type other than Double throws ClassCastException.
        m_value = (Double) value;
    }

    /**
     * Returns the value of the cell.
     * @return The value of the cell.
     */
    public Object getValue() {
        return m_value;
    }

    /**
     * Returns the value of the cell as a string.
     * @return The value of the cell as a string.
     */
    @Override
    public String toString() {
        // is val empty
        return m_value == null ? "" : getNumberFormat().format(m_value);
    }

    /**
     * Returns the editor to edit the value.
     * @return The editor to edit the value.
     */
    @Override
    public TableCellEditor getCellEditor() {
        // Each instance creates and keeps its own editor the first time it is asked.
        if (m_editor == null) // is editor not created
        {
            // create editor
            m_editor = new ADoubleEditor();
        }
        return m_editor;
    }

    /**
     * Returns the renderer to render the value.
     * @return The renderer to render the value.
     */
    @Override
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) // is renderer not created
        {
            // create renderer
            m_renderer = ASingleLineRenderer.theInstance();
        }
        return m_renderer;
    }

    @Override
    public int getPreferedRowHeight(JTable table, int p_row, int p_col) {
        // An empty cell uses the table's row height instead of the base class's preferred height.
        if (m_value == null) {
            return table.getRowHeight();
        } else {
            return super.getPreferedRowHeight(table, p_row, p_col);
        }
    }

}
