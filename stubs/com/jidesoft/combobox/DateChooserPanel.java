// Stand-in for the commercial JIDE class com.jidesoft.combobox.DateChooserPanel (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.combobox;

import com.jidesoft.swing.ButtonStyle;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MouseInputAdapter;
import javax.swing.event.MouseInputListener;

/**
 * Month view: a title (month and year with arrows), the weekday names and a 6 x 7 grid of day
 * buttons; clicks select days in the {@link DateSelectionModel} (Ctrl toggles, Shift selects an
 * interval, dragging selects from the pressed day), Today and None buttons below.
 */
public class DateChooserPanel extends JPanel
{
	private static final int CELLS = 42;

	/** Drag selection on the panel; day buttons forward their drags to it. */
	protected MouseInputListener _selectionMouseInputListener;

	private final DateSelectionModel m_selectionModel = new DateSelectionModel();
	private final DateModel m_dateModel = new DateModel();
	private final Calendar m_displayed = Calendar.getInstance();
	private final Calendar[] m_cellDates = new Calendar[CELLS];
	private final JComponent[] m_cells = new JComponent[CELLS];
	private final JLabel[] m_weekdayLabels = new JLabel[7];
	private JPanel m_titlePanel;
	private JLabel m_titleLabel;
	private JPanel m_dayPanel;
	private JButton m_todayButton;
	private JButton m_noneButton;
	private Date m_anchor;
	private boolean m_bViewOnly;

	public DateChooserPanel()
	{
		super(new BorderLayout());
		setFocusable(true);
		m_displayed.setTime(DateSelectionModel.midnight(new Date()).getTime());
		m_displayed.set(Calendar.DAY_OF_MONTH, 1);
		m_selectionModel.addDateSelectionListener(new DateSelectionListener()
		{
			public void valueChanged(DateSelectionEvent p_event)
			{
				updateDateLabels();
			}
		});
		m_dateModel.m_changeHandler = new Runnable()
		{
			public void run()
			{
				updateDateLabels();
			}
		};
		_selectionMouseInputListener = new MouseInputAdapter()
		{
			public void mouseDragged(MouseEvent e)
			{
				int index = cellAt(e);
				if (!m_bViewOnly && index >= 0 && m_anchor != null && isEnabledCell(index))
				{
					m_selectionModel.setSelectedDate(null);
					m_selectionModel.addSelectionInterval(m_anchor, m_cellDates[index].getTime());
				}
			}
		};
		addMouseListener(_selectionMouseInputListener);
		addMouseMotionListener(_selectionMouseInputListener);
		initComponents();
	}

	protected JPanel createPanel(LayoutManager p_layout)
	{
		return new JPanel(p_layout);
	}

	/**
	 * Builds the title, weekday, day and button panels.
	 */
	protected void initComponents()
	{
		m_titlePanel = createPanel(new BorderLayout());
		JButton back = new JButton("<");
		JButton forward = new JButton(">");
		back.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveMonth(-1);
			}
		});
		forward.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				moveMonth(1);
			}
		});
		m_titleLabel = new JLabel("", SwingConstants.CENTER);
		m_titlePanel.add(back, BorderLayout.WEST);
		m_titlePanel.add(m_titleLabel, BorderLayout.CENTER);
		m_titlePanel.add(forward, BorderLayout.EAST);

		JPanel weekdayPanel = createPanel(new GridLayout(1, 7));
		for (int i = 0; i < 7; i++)
		{
			m_weekdayLabels[i] = new JLabel("", SwingConstants.CENTER);
			weekdayPanel.add(m_weekdayLabels[i]);
		}
		m_dayPanel = createPanel(new GridLayout(6, 7));
		for (int i = 0; i < CELLS; i++)
		{
			m_cells[i] = createDateLabel(i);
			m_dayPanel.add(m_cells[i]);
		}
		JPanel calendarPanel = createPanel(new BorderLayout());
		calendarPanel.add(weekdayPanel, BorderLayout.NORTH);
		calendarPanel.add(m_dayPanel, BorderLayout.CENTER);

		JPanel buttonPanel = createPanel(new GridLayout(1, 2));
		m_todayButton = new JButton(UIManager.getString("DateChooserPanel.today") != null
			? UIManager.getString("DateChooserPanel.today") : "Today");
		m_todayButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				Calendar today = Calendar.getInstance();
				setDisplayedMonth(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
				if (!m_bViewOnly)
				{
					m_selectionModel.setSelectedDate(today.getTime());
				}
			}
		});
		m_noneButton = new JButton(UIManager.getString("DateChooserPanel.none") != null
			? UIManager.getString("DateChooserPanel.none") : "None");
		m_noneButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (!m_bViewOnly)
				{
					m_selectionModel.clearSelection();
				}
			}
		});
		buttonPanel.add(m_todayButton);
		buttonPanel.add(m_noneButton);

		add(m_titlePanel, BorderLayout.NORTH);
		add(calendarPanel, BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
		updateWeekdayNames();
		updateDateLabels();
	}

	/**
	 * A toolbox-style button for day cell p_index; clicking it selects its day.
	 */
	protected JComponent createDateLabel(final int p_index)
	{
		JideButton button = new JideButton();
		button.setButtonStyle(ButtonStyle.TOOLBOX_STYLE);
		button.setFocusable(false);
		button.setHorizontalAlignment(SwingConstants.CENTER);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				select(p_index, e.getModifiers());
			}
		});
		MouseAdapter forward = new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				if (!e.isShiftDown() && m_cellDates[p_index] != null)
				{
					m_anchor = m_cellDates[p_index].getTime();
				}
			}

			public void mouseDragged(MouseEvent e)
			{
				dispatchEvent(SwingUtilities.convertMouseEvent(e.getComponent(), e, DateChooserPanel.this));
			}
		};
		button.addMouseListener(forward);
		button.addMouseMotionListener(forward);
		return button;
	}

	/**
	 * Shows the day of p_date: selected state, today in bold, other months in grey, dates outside
	 * the date model's range disabled.
	 */
	protected void updateDateLabel(JComponent p_component, Calendar p_date, boolean p_bSelected, boolean p_bToday,
		boolean p_bWithinCurrentMonth)
	{
		if (p_component instanceof JButton)
		{
			JButton button = (JButton) p_component;
			button.setText(String.valueOf(p_date.get(Calendar.DAY_OF_MONTH)));
			button.setSelected(p_bSelected);
		}
		Font font = p_component.getFont();
		if (font != null)
		{
			p_component.setFont(font.deriveFont(p_bToday ? Font.BOLD : Font.PLAIN));
		}
		p_component.setForeground(p_bWithinCurrentMonth ? UIManager.getColor("Label.foreground") : Color.GRAY);
		p_component.setEnabled(m_dateModel.isValidDate(p_date));
	}

	private void select(int p_index, int p_modifiers)
	{
		if (m_bViewOnly || !isEnabledCell(p_index))
		{
			return;
		}
		Date date = m_cellDates[p_index].getTime();
		if ((p_modifiers & ActionEvent.SHIFT_MASK) != 0 && m_anchor != null)
		{
			m_selectionModel.setSelectedDate(null);
			m_selectionModel.addSelectionInterval(m_anchor, date);
			return;
		}
		if ((p_modifiers & ActionEvent.CTRL_MASK) != 0)
		{
			if (m_selectionModel.isDateSelected(date))
			{
				m_selectionModel.removeSelectionInterval(date, date);
			}
			else
			{
				m_selectionModel.addSelectionInterval(date, date);
			}
		}
		else
		{
			m_selectionModel.setSelectedDate(date);
		}
		m_anchor = date;
	}

	private boolean isEnabledCell(int p_index)
	{
		return m_cellDates[p_index] != null && m_dateModel.isValidDate(m_cellDates[p_index]);
	}

	private int cellAt(MouseEvent p_event)
	{
		Component component = SwingUtilities.getDeepestComponentAt(this, p_event.getX(), p_event.getY());
		for (int i = 0; i < CELLS; i++)
		{
			if (m_cells[i] != null && component != null
				&& (component == m_cells[i] || SwingUtilities.isDescendingFrom(component, m_cells[i])))
			{
				return i;
			}
		}
		return -1;
	}

	private void moveMonth(int p_months)
	{
		Calendar calendar = getDisplayedCalendar();
		calendar.add(Calendar.MONTH, p_months);
		setDisplayedMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
	}

	private void updateWeekdayNames()
	{
		Locale locale = getLocale();
		String[] names = new DateFormatSymbols(locale).getShortWeekdays();
		int first = Calendar.getInstance(locale).getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
		{
			if (m_weekdayLabels[i] != null)
			{
				m_weekdayLabels[i].setText(names[(first - 1 + i) % 7 + 1]);
			}
		}
	}

	/**
	 * Fills the 42 cells from the first day of the week on or before the 1st of the shown month.
	 */
	private void updateDateLabels()
	{
		if (m_titleLabel == null)
		{
			return;
		}
		m_titleLabel.setText(new SimpleDateFormat("MMMM yyyy", getLocale()).format(m_displayed.getTime()));
		Calendar day = (Calendar) m_displayed.clone();
		day.setFirstDayOfWeek(Calendar.getInstance(getLocale()).getFirstDayOfWeek());
		int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
		day.add(Calendar.DAY_OF_MONTH, -offset);
		Calendar today = DateSelectionModel.midnight(new Date());
		for (int i = 0; i < CELLS; i++)
		{
			m_cellDates[i] = (Calendar) day.clone();
			if (m_cells[i] != null)
			{
				updateDateLabel(m_cells[i], m_cellDates[i], m_selectionModel.isDateSelected(day.getTime()),
					day.getTimeInMillis() == today.getTimeInMillis(),
					day.get(Calendar.MONTH) == m_displayed.get(Calendar.MONTH));
			}
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		repaint();
	}

	public DateSelectionModel getSelectionModel()
	{
		return m_selectionModel;
	}

	public DateModel getDateModel()
	{
		return m_dateModel;
	}

	public JComponent getTitlePanel()
	{
		return m_titlePanel;
	}

	public void setShowTodayButton(boolean p_bShow)
	{
		m_todayButton.setVisible(p_bShow);
	}

	public void setShowNoneButton(boolean p_bShow)
	{
		m_noneButton.setVisible(p_bShow);
	}

	/**
	 * @return a copy set to the first day of the shown month
	 */
	public Calendar getDisplayedCalendar()
	{
		return (Calendar) m_displayed.clone();
	}

	/**
	 * Shows another month; the selection is not changed.
	 */
	public void setDisplayedMonth(int p_year, int p_month)
	{
		m_displayed.set(Calendar.DAY_OF_MONTH, 1);
		m_displayed.set(Calendar.YEAR, p_year);
		m_displayed.set(Calendar.MONTH, p_month);
		updateDateLabels();
	}

	public void setViewOnly(boolean p_bViewOnly)
	{
		m_bViewOnly = p_bViewOnly;
	}

	public void setLocale(Locale p_locale)
	{
		super.setLocale(p_locale);
		updateWeekdayNames();
		updateDateLabels();
	}
}
