package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.gui.controls.editors.ATimeEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.resource.ALocale;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * The table value for time stamps without specified date.
 *
 */
public class ATimeValue extends AAbstractTableValue {

    /**
     * Used to format and parse time objects of class java.util.Date.
     */
    private final DateFormat m_timeFormat = ADateFormat.getTimeInstance(DateFormat.MEDIUM, ALocale.getSystemLocale());
    /**
     * The value of the object.
     */
    private Date m_data;

    /**
     * Constructor
     */
    public ATimeValue() {
        super();
    }

    /**
     * Constructor
     *
     * @param p_interfaceLocale not used
     */
    @Deprecated
    public ATimeValue(Locale p_interfaceLocale) {
        // The locale argument is ignored.
        this();
    }

    /**
     * Returns the renderer to render the object.
     *
     * @return The renderer to render the object.
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) {
            m_renderer = ASingleLineRenderer.theInstance();
        }
        return m_renderer;
    }

    /**
     * Returns the editor to edit the value. Returns an ATimeEditor.
     *
     * @return The editor to edit the value.
     * @see ATimeEditor
     */
    public TableCellEditor getCellEditor() {
        if (m_editor == null) {
            // create new editor
            m_editor = new ATimeEditor();
        }
        return m_editor;
    }

    /**
     * Retrieves the time stamp of this value.
     *
     * @return The time stamp.
     */
    public Date getTime() {
        return (Date) getValue();
    }

    /**
     * Returns the object as a Date.
     *
     * @return The value of the object.
     */
    public Object getValue() {
        return m_data;
    }

    /**
     * Return the value of the object formated as a string.
     *
     * @return the value of the object formated as a string.
     */
    public String toString() {
        // is the data set?
        Date date = getTime();
        // do we have the date
        return (date == null) ? null : m_timeFormat.format(date);
    }

    /**
     * Sets the value of the object.
     *
     * @param p_value the value of the object.
     * @see java.util.Date
     */
    public void setValue(Object p_value) {
        m_data = (Date) p_value;
    }

}
