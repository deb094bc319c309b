package com.quadetro.framework.gui.controls.editors;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.resource.ALocale;

import java.awt.BorderLayout;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

/**
 * Spinner for a date and time, formatted like the table's time values (system locale, standard
 * time zone). The arrows change the field at the caret.
 */
public class ADateTimeEditor extends JPanel
{
	private final JSpinner m_spinner;

	private final JFormattedTextField m_textField;

	/**
	 * Format of the text; in time-only mode typed text gives only the time of day.
	 */
	private final DateFormat m_format;

	private final boolean m_timeOnly;

	/**
	 * @param p_mode 0 edits the time only; any other mode the date and the time
	 * @param p_style The DateFormat style, e.g. DateFormat.MEDIUM
	 */
	public ADateTimeEditor(int p_mode, int p_style)
	{
		super(new BorderLayout());
		m_timeOnly = p_mode == 0;
		m_format = m_timeOnly ? ADateFormat.getTimeInstance(p_style, ALocale.getSystemLocale())
			: ADateFormat.getDateTimeInstance(p_style, p_style, ALocale.getSystemLocale());

		m_spinner = new JSpinner(new SpinnerDateModel());
		// The spinner uses m_format's pattern, so text it formats compares equal in getDate.
		JSpinner.DateEditor editor = new JSpinner.DateEditor(m_spinner, ((SimpleDateFormat) m_format).toPattern());
		// The same zone as m_format, so the spinner's text and getDate's parse agree.
		editor.getFormat().setTimeZone(m_format.getTimeZone());
		m_spinner.setEditor(editor);
		m_textField = editor.getTextField();
		m_textField.setValue(m_spinner.getValue());
		add(m_spinner, BorderLayout.CENTER);
	}

	/**
	 * @return The edited date; valid text typed but not yet committed counts (in time-only mode
	 *         as the time of day of the date's day)
	 */
	public Date getDate()
	{
		Date value = (Date) m_spinner.getValue();
		String text = m_textField.getText().trim();
		// Unchanged text is not parsed again, so parts the format does not show, such as seconds
		// at a short style, are kept.
		if (text.equals(m_format.format(value)))
		{
			return value;
		}
		try
		{
			Date typed = m_format.parse(text);
			// A time-only parse gives its own day, so only the time fields are moved onto the day
			// of the current value.
			if (m_timeOnly)
			{
				Calendar day = Calendar.getInstance(m_format.getTimeZone());
				day.setTime(value);
				Calendar time = Calendar.getInstance(m_format.getTimeZone());
				time.setTime(typed);
				day.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
				day.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
				day.set(Calendar.SECOND, time.get(Calendar.SECOND));
				day.set(Calendar.MILLISECOND, time.get(Calendar.MILLISECOND));
				typed = day.getTime();
			}
			m_spinner.setValue(typed);
		}
		catch (ParseException e)
		{
			// invalid text: the last valid date stays
		}
		return (Date) m_spinner.getValue();
	}

	public void setDate(Date p_date)
	{
		m_spinner.setValue(p_date);
	}

	/**
	 * @return The component that takes the focus and the typing
	 */
	public JComponent getFocusRelevantComponent()
	{
		return m_textField;
	}
}
