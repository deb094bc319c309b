package com.quadetro.framework.gui.controls.editors;

import com.quadetro.framework.gui.table.core.ATableControlManager;
import com.quadetro.framework.gui.table.core.editor.ABaseEditor;
import com.quadetro.framework.gui.table.value.implementation.ATimeStampValue;

import java.awt.Component;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Editor class that for editing an timestamp value of type {@link Date} as text.
 * A timestamp is a combination of a date and a time, usually with an optional time zone info.
 */
public class ATimestampEditor extends ABaseEditor {
    /**
     * The text field used for showing the formatted timestamp value.
     */
    private JTextField m_textField;

    /**
     * This value is returned when the typed text cannot be parsed, so bad input falls back to the
     * value the cell had before editing.
     */
    private Date m_originalDate;

    /**
     * The format used for formatting timestamps into text and for parsing text to 
     * get a timestamp.
     */
    private final DateFormat m_TimestampFormat;

    public ATimestampEditor(DateFormat p_TimestampFormat) {
        super();
        m_TimestampFormat = p_TimestampFormat;
        m_textField = new JTextField();

        setClickCountToStart(2);
    }

    public Component getTableCellEditorComponent(final JTable p_Table,
            Object p_Value, boolean p_bIsSelected, int p_iRow, int p_iCol) {

        JTextField editField = m_textField;
        // The cast throws a ClassCastException for any value that is not an ATimeStampValue.
        ATimeStampValue value = (ATimeStampValue) p_Value;

        Date timeStamp = value.getTimeStamp();
        m_originalDate = timeStamp;
        if (timeStamp == null) {
            timeStamp = new Date();
            // An empty cell is shown as "now" in the local time zone. The format's own zone is
            // restored right after, so parsing in getCellEditorValue still uses that zone.
            TimeZone oldTimeZone = m_TimestampFormat.getTimeZone();
            m_TimestampFormat.setTimeZone(Calendar.getInstance().getTimeZone());
            editField.setText(m_TimestampFormat.format(timeStamp));
            m_TimestampFormat.setTimeZone(oldTimeZone);
        } else {
            editField.setText(m_TimestampFormat.format(timeStamp));
        }

        ATableControlManager.registerFocusLostHandler(editField, p_Table);
        return editField;
    }

    public Object getCellEditorValue() {
        try {
            String sTxtVal = m_textField.getText();
            // Blank or whitespace-only text clears the value to null.
            if (sTxtVal.trim().length() <= 0) {
                return null;
            }
            Date date = m_TimestampFormat.parse(sTxtVal);
            return normalizeDate(date);
        } catch (ParseException e) {
            return m_originalDate;
        }
    }
    
    //neue century-Bestimmung
    protected static Date normalizeDate(Date date) {
        // The Calendar uses the default time zone, which may differ from the zone of
        // m_TimestampFormat.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int year = cal.get(Calendar.YEAR);
        // Two-digit years are mapped to a century: 0 to 38 become 2000 to 2038, and 39 to 99
        // become 1939 to 1999. Years of 100 and above are left as they are. The first branch never
        // feeds the second, because 38 becomes 2038.
        if (year<39) {
            year+=2000;
        }
        if (year <100) {
            year+=1900;
        }
        cal.set(Calendar.YEAR, year);
        date = cal.getTime();
        return date;
    }
}
