package com.quadetro.framework.gui.controls;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Text field for a date, shown and parsed in the given date style of the system locale. Enter or
 * leaving the field commits the typed text: a new date is reported as property "date" (old and
 * new value); text that is no date is reset to the last date.
 */
public class ADateTextField extends ATextField implements IDateComponent
{
	/**
	 * Name of the property fired when a typed date is committed.
	 */
	private static final String DATE_PROPERTY = "date";

	private final DateFormat m_format;

	private Date m_date;

	/**
	 * The owner and the bundle are taken for the caller's sake; the field has no dialog that needs them.
	 *
	 * @param p_owner The caller's frame; may be null
	 * @param p_initialDate The date shown first; null for none
	 * @param p_dateStyle The DateFormat style, e.g. DateFormat.MEDIUM
	 * @param p_bundle The caller's texts; may be null
	 * @param p_switchTimeZone true to show and parse the date in the standard time zone
	 *            (IDateComponent.STD_TIME_ZONE), false for the local one
	 */
	public ADateTextField(Frame p_owner, Date p_initialDate, int p_dateStyle, IResourceBundle p_bundle,
		boolean p_switchTimeZone)
	{
		m_format = ADateFormat.getDateInstance(p_dateStyle, ALocale.getSystemLocale(), p_switchTimeZone);
		// Non-lenient parsing rejects out-of-range fields, such as a 32nd day, instead of rolling
		// them over into the next month.
		m_format.setLenient(false);
		setDate(p_initialDate);

		// Both Enter and focus loss commit. A commit without a change fires equal old and new
		// values, which firePropertyChange drops.
		addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent p_e)
			{
				commit();
			}
		});
		addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent p_e)
			{
				commit();
			}
		});
	}

	/**
	 * @return The date of the typed text if it is one, else the last date (null for none); an
	 *         unchanged text gives the last date with its time of day
	 */
	public Date getDate()
	{
		Date typed = parse();
		// Empty text gives null (no date); text that is no date gives the last date.
		return typed != null || getText().trim().length() == 0 ? typed : m_date;
	}

	/**
	 * Shows the date without reporting a change; null empties the field.
	 */
	public void setDate(Date p_date)
	{
		m_date = p_date;
		setText(p_date == null ? "" : m_format.format(p_date));
	}

	/**
	 * Takes the typed date: reports it if it differs from the last one, resets a text that is no
	 * date.
	 */
	private void commit()
	{
		String text = getText().trim();
		Date typed = parse();
		// Non-empty text that is no date gets the last date's text back, and no change is
		// reported.
		if (typed == null && text.length() > 0)
		{
			setDate(m_date);
			return;
		}
		Date old = m_date;
		// setDate runs before the event, so listeners that call getDate see the new date.
		setDate(typed);
		firePropertyChange(DATE_PROPERTY, old, typed);
	}

	/**
	 * @return The date of the text (the last date if the text still shows it), or null if the text
	 *         is empty or no date
	 */
	private Date parse()
	{
		String text = getText().trim();
		// Text that still shows the last date returns that Date unchanged and keeps its time of
		// day; parsing the text would lose the time.
		if (m_date != null && text.equals(m_format.format(m_date)))
		{
			return m_date;
		}
		ParsePosition position = new ParsePosition(0);
		Date date = m_format.parse(text, position);
		// The parse position must reach the end, so "1.2.2003x" counts as no date.
		if (date == null || position.getIndex() != text.length())
		{
			return null;
		}
		return date;
	}

	public String getUIClassID()
	{
		return "ADateTextFieldUI";
	}
}
