package com.quadetro.framework.gui.table.value.implementation;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.gui.controls.editors.ATimestampEditor;
import com.quadetro.framework.gui.table.core.renderer.ASingleLineRenderer;
import com.quadetro.framework.resource.ALocale;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Date and time value whose format is fixed when the value is constructed.
 */
public class ATimeStampValue extends AAbstractTableValue {
    private Date m_value;
    private final DateFormat m_dateFormat;
    private final boolean m_isTimeZoneRelevant;

    private DateFormat getDateFormat() {
        return m_dateFormat;
    }

    /**
     * Creates instance.
     *
     * @param isTimeZoneRelevant flag if time zone shall be considered.
     */
    public ATimeStampValue(boolean isTimeZoneRelevant) {
        // The last argument is the negation, so the format ignores time zones when they are not
        // relevant.
        m_dateFormat = ADateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.MEDIUM, ALocale.getSystemLocale(), !isTimeZoneRelevant);
        m_isTimeZoneRelevant = isTimeZoneRelevant;
    }

    /**
     * Returns a string representation of this table value for use in reports.
     * This usually is the same as a call to toString.
     * Format is merely date and time without time zone.
     *
     * @return a string representation of this table value.
     */
    public String toString() {
        // Null yields an empty string, not null.
        String strResult = "";
        if (getTimeStamp() != null) {
            strResult = m_dateFormat.format(getTimeStamp());
        }
        return strResult;
    }

    /**
     * Returns the editor to edit the value.
     *
     * @return The editor to edit the value.
     */
    public TableCellEditor getCellEditor() {
        // The editor gets the same format instance, so the cell parses and displays text the same
        // way.
        if (m_editor == null) {
            // create editor
            m_editor = new ATimestampEditor(getDateFormat());
        }
        return m_editor;
    }

    /**
     * Returns the renderer to render the value.
     *
     * @return The renderer to render the value.
     */
    public TableCellRenderer getCellRenderer() {
        if (m_renderer == null) {
            m_renderer = ASingleLineRenderer.theInstance();
        }
        return m_renderer;
    }

    /**
     * Returns the value as a Date.
     *
     * @return The value as a Date.
     */
    public Date getTimeStamp() {
        return (Date) getValue();
    }

    /**
     * Returns the table value.
     *
     * @return The table value.
     */
    public Object getValue() {
        return m_value;
    }

    /**
     * Sets the value.
     *
     * @param value The new date as a Date.
     */
    public void setValue(Object value) {
        // Null is allowed; any type other than Date throws ClassCastException.
        m_value = (Date) value;
    }

    /**
     * Returns flag informing if time zone is relevant
     *
     * @return flag informing if time zone is relevant
     */
    public boolean isTimeZoneRelevant() {
        return m_isTimeZoneRelevant;
    }
}
