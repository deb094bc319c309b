// Stand-in for the commercial JIDE class com.jidesoft.combobox.DateModel (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.combobox;

import java.util.Calendar;

/**
 * The range of dates a {@link DateChooserPanel} lets the user pick.
 */
public class DateModel
{
	private Calendar m_minDate;
	private Calendar m_maxDate;
	Runnable m_changeHandler;

	public void setMinDate(Calendar p_minDate)
	{
		m_minDate = p_minDate == null ? null : DateSelectionModel.midnight(p_minDate.getTime());
		changed();
	}

	public void setMaxDate(Calendar p_maxDate)
	{
		m_maxDate = p_maxDate == null ? null : DateSelectionModel.midnight(p_maxDate.getTime());
		changed();
	}

	/**
	 * @return true if the day lies within the minimum and maximum dates
	 */
	public boolean isValidDate(Calendar p_date)
	{
		Calendar day = DateSelectionModel.midnight(p_date.getTime());
		return (m_minDate == null || !day.before(m_minDate)) && (m_maxDate == null || !day.after(m_maxDate));
	}

	private void changed()
	{
		if (m_changeHandler != null)
		{
			m_changeHandler.run();
		}
	}
}
