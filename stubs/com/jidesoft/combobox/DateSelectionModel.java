// Stand-in for the commercial JIDE class com.jidesoft.combobox.DateSelectionModel (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.combobox;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import javax.swing.ListSelectionModel;

/**
 * Selected days (midnight dates) of a {@link DateChooserPanel}; intervals are whole days,
 * inclusive. Listeners are told after every mutating call.
 */
public class DateSelectionModel
{
	private final TreeSet<Date> m_dates = new TreeSet<Date>();
	private final List<DateSelectionListener> m_listeners = new ArrayList<DateSelectionListener>();
	private int m_selectionMode = ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;

	static Calendar midnight(Date p_date)
	{
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(p_date);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}

	public int getSelectionMode()
	{
		return m_selectionMode;
	}

	/**
	 * @param p_mode a ListSelectionModel selection mode; single selection keeps the last date
	 */
	public void setSelectionMode(int p_mode)
	{
		m_selectionMode = p_mode;
		if (p_mode == ListSelectionModel.SINGLE_SELECTION && m_dates.size() > 1)
		{
			Date last = m_dates.last();
			m_dates.clear();
			m_dates.add(last);
		}
		fireValueChanged();
	}

	public void addDateSelectionListener(DateSelectionListener p_listener)
	{
		m_listeners.add(p_listener);
	}

	public void addSelectionInterval(Date p_first, Date p_last)
	{
		if (m_selectionMode != ListSelectionModel.MULTIPLE_INTERVAL_SELECTION)
		{
			m_dates.clear();
		}
		if (m_selectionMode == ListSelectionModel.SINGLE_SELECTION)
		{
			m_dates.add(midnight(p_last).getTime());
		}
		else
		{
			m_dates.addAll(days(p_first, p_last));
		}
		fireValueChanged();
	}

	public void removeSelectionInterval(Date p_first, Date p_last)
	{
		m_dates.removeAll(days(p_first, p_last));
		fireValueChanged();
	}

	public void clearSelection()
	{
		m_dates.clear();
		fireValueChanged();
	}

	public void setSelectedDate(Date p_date)
	{
		m_dates.clear();
		if (p_date != null)
		{
			m_dates.add(midnight(p_date).getTime());
		}
		fireValueChanged();
	}

	/**
	 * Replaces the selection; nulls are skipped, single selection keeps the last date.
	 */
	public void setSelectedDates(Date... p_dates)
	{
		m_dates.clear();
		if (p_dates != null)
		{
			for (Date date : p_dates)
			{
				if (date != null)
				{
					if (m_selectionMode == ListSelectionModel.SINGLE_SELECTION)
					{
						m_dates.clear();
					}
					m_dates.add(midnight(date).getTime());
				}
			}
		}
		fireValueChanged();
	}

	/**
	 * @return the selected days, sorted; never null
	 */
	public Date[] getSelectedDates()
	{
		return m_dates.toArray(new Date[m_dates.size()]);
	}

	public boolean isDateSelected(Date p_date)
	{
		return m_dates.contains(midnight(p_date).getTime());
	}

	private static List<Date> days(Date p_first, Date p_last)
	{
		Calendar first = midnight(p_first);
		Calendar last = midnight(p_last);
		if (first.after(last))
		{
			Calendar swap = first;
			first = last;
			last = swap;
		}
		List<Date> days = new ArrayList<Date>();
		for (Calendar day = first; !day.after(last); day.add(Calendar.DAY_OF_MONTH, 1))
		{
			days.add(day.getTime());
		}
		return days;
	}

	private void fireValueChanged()
	{
		DateSelectionEvent event = new DateSelectionEvent(this);
		for (DateSelectionListener listener : new ArrayList<DateSelectionListener>(m_listeners))
		{
			listener.valueChanged(event);
		}
	}
}
