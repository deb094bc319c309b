/*
 * A date and time chooser assembled from framework widgets around a JIDE DateChooserPanel: a row
 * of selection mode radio buttons, a month and year navigation row, the calendar grid, hour,
 * minute and second spinners, and Today, None, OK and Cancel buttons. A panel, a popup and a
 * button that opens a modal dialog can each host these same widgets; each host is created lazily
 * once and returns this chooser. Calendar selection changes go through CalendarListener into
 * performSelection, which widens newly added or removed days to whole work weeks, weeks or months
 * and then notifies the registered IDateSelectionListener objects. Three boolean fields coordinate
 * this. One mutes the navigation, time and button handlers while the code itself changes widgets.
 * The other two keep the widening and the notification from reentering while processDates edits
 * the selection model.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.ADialog;
import com.quadetro.framework.gui.APopupMenu;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.kernel.enumerations.guiframework.ESelectionMode;
import com.quadetro.kernel.interfaces.modules.framework.events.IDateSelectionEvent;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IArrowButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButtonGroup;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IComboBox;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDatePanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDatePopup;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISpinner;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IDateSelectionListener;
import com.quadetro.utils.resource.IResourceBundle;
import com.jidesoft.combobox.DateChooserPanel;
import com.jidesoft.combobox.DateSelectionListener;
import com.jidesoft.plaf.basic.ThemePainter;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Internal
final class ADateChooser implements IDateChooser
{
	/**
	 * Stays null until setResourceBundle is called; while it is null the bracketed placeholder
	 * texts and mnemonics stay on the widgets.
	 */
	private IResourceBundle m_resourceBundle;
	
	/**
	 * Decides how processDates widens a changed day. setSelectionMode and SelectionModeListener
	 * keep it in line with the radio buttons.
	 */
	private ESelectionMode m_selectionMode;
	
	/**
	 * Holds only the last value passed to setEditable; getEditable reads this field, not the
	 * widgets.
	 */
	private boolean m_bEditable;
	
	/**
	 * False while the code itself changes combo boxes or spinners, so that NavigationListener,
	 * TimeListener and ButtonListener ignore the events this causes. setYearRange sets it back to
	 * true during initializeComponents.
	 */
	private boolean m_bProcessInternalEvents;
	/**
	 * When false, performSelection neither notifies nor resets its state. processDates clears it
	 * around each interval it edits and sets it back afterwards.
	 */
	private boolean m_bInformListeners;
	/**
	 * When false, performSelection takes the current selection literally and does not widen it.
	 * setSelectedDates, resetSelection and processDates clear it; a notification in
	 * performSelection sets it again.
	 */
	private boolean m_bProcessSelectionMode;
	
	/**
	 * A set, so adding the same listener twice registers it once, and the order of notification is
	 * not defined.
	 */
	private HashSet<IDateSelectionListener> m_dateSelectionListeners;
	/**
	 * Snapshot of the selection after the last handled change; performSelection compares against
	 * it to find which days were added and which were removed.
	 */
	private Collection<Date> m_previouslySelectedDates;
	
	/**
	 * Created on first use by createDatePanel and reused after that; createDatePopup and the date
	 * button's dialog both take this same panel.
	 */
	private IDatePanel m_datePanel;
	
	private IDatePopup m_datePopup;
	
	private IDateButton m_dateButton;
	
	private IGuiFrameworkRow m_selectionModeRow;
	private IGuiFrameworkRow m_navigationRow;
	private IGuiFrameworkRow m_calendarRow;
	private IGuiFrameworkRow m_timeRow;
	private IGuiFrameworkRow m_buttonRow;
	
	private IRadioButton m_dayRadioButton;
	private IRadioButton m_workWeekRadioButton;
	private IRadioButton m_weekRadioButton;
	private IRadioButton m_monthRadioButton;
	
	private IArrowButton m_navigateBackwardButton;
	private IComboBox m_monthComboBox;
	private IComboBox m_yearComboBox;
	private IArrowButton m_navigateForwardButton;
	
	/**
	 * Selection model in multiple interval mode unless setMultiSelectionEnabled(false) is called,
	 * which happens for the date button.
	 */
	private ADateChooserPanel m_calendar;
	
	private ISpinner m_hourSpinner;
	private ISpinner m_minuteSpinner;
	private ISpinner m_secondSpinner;
	
	private IButton m_todayButton;
	private IButton m_noneButton;
	private IButton m_okButton;
	private IButton m_cancelButton;
	
	/**
	 * Must run before any other member touches a widget, because every field below is assigned
	 * here. The constructor calls it first.
	 */
	private void initializeComponents()
	{
		// One group for all four radio buttons, so selecting one deselects the others.
		IButtonGroup buttonGroup = AGuiFramework.createButtonGroup();
		
		// Shared by the four radio buttons; SelectionModeListener tells them apart by event
		// source.
		ActionListener actionListener = new SelectionModeListener();
		
		// selection mode components

		m_dayRadioButton = AGuiFramework.createRadioButton("[DAY]", 'D', false);
		// The bracketed texts and mnemonic characters used throughout this method remain in place
		// until updateResources replaces them from a resource bundle.
		m_dayRadioButton.addActionListener(actionListener);
		buttonGroup.add(m_dayRadioButton.getAbstractButton());
		
		m_workWeekRadioButton = AGuiFramework.createRadioButton("[WORK WEEK]", 'O', false);
		m_workWeekRadioButton.addActionListener(actionListener);
		buttonGroup.add(m_workWeekRadioButton.getAbstractButton());
		
		m_weekRadioButton = AGuiFramework.createRadioButton("[WEEK]", 'W', false);
		m_weekRadioButton.addActionListener(actionListener);
		buttonGroup.add(m_weekRadioButton.getAbstractButton());
		
		m_monthRadioButton = AGuiFramework.createRadioButton("[MONTH]", 'M', false);
		m_monthRadioButton.addActionListener(actionListener);
		buttonGroup.add(m_monthRadioButton.getAbstractButton());
		
		NavigationListener navigationListener = new NavigationListener();
		
		// navigation row components
		
		m_navigateBackwardButton = AGuiFramework.createArrowButton();
		m_navigateBackwardButton.setDirection(SwingConstants.WEST);
		m_navigateBackwardButton.addActionListener(navigationListener);
		
		// The item order matters. The code uses the selected index directly as the Calendar.MONTH
		// value, from 0 for the first entry to 11 for the last.
		m_monthComboBox = AGuiFramework.createComboBox("[JANUARY]", "[FEBRUARY]", "[MARCH]", "[APRIL]",
				"[MAY]", "[JUNE]", "[JULY]", "[AUGUST]", "[SEPTEMBER]", "[OCTOBER]", "[NOVEMBER]", "[DECEMBER]");
		m_monthComboBox.addItemListener(navigationListener);
		
		// Starts empty; setYearRange fills it with Integer items further down.
		m_yearComboBox = AGuiFramework.createComboBox();
		m_yearComboBox.addItemListener(navigationListener);
		
		m_navigateForwardButton = AGuiFramework.createArrowButton();
		m_navigateForwardButton.setDirection(SwingConstants.EAST);
		m_navigateForwardButton.addActionListener(navigationListener);
		
		// calendar row components
		
		m_calendar = new ADateChooserPanel();
		// Multiple interval selection lets processDates add whole weeks or months as ranges next
		// to days that are already selected.
		m_calendar.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Every change to the selection model reaches performSelection through this listener,
		// including the changes the code makes itself.
		m_calendar.getSelectionModel().addDateSelectionListener(new CalendarListener());
		// The calendar's own title and its Today and None buttons are hidden; the navigation row
		// and the button row of this chooser do the same jobs.
		m_calendar.getTitlePanel().setVisible(false);
		m_calendar.setShowTodayButton(false);
		m_calendar.setShowNoneButton(false);
		Calendar today = Calendar.getInstance();
		int currentYear = today.get(Calendar.YEAR);
		// Called only after the month combo box, the year combo box and the calendar all exist,
		// because setYearRange reads or changes all three. For a current year Y the range is Y-10
		// to Y+10, which gives 21 items.
		setYearRange(currentYear - 10, currentYear + 10);
		
		// time row components
		
		ChangeListener timeListener = new TimeListener();
		
		m_hourSpinner = AGuiFramework.createSpinner();
		// Initial value 0, range 0 to 23, step 1. The int arguments make the values Integer
		// objects, which the casts in getSelectedTime depend on.
		m_hourSpinner.setSpinnerModel(new SpinnerNumberModel(0, 0, 23, 1));
		m_hourSpinner.addChangeListener(timeListener);
		
		ILabel label = AGuiFramework.createLabel("[HOUR]:", 'H', null);
		m_hourSpinner.setLabel(label);
		
		m_minuteSpinner = AGuiFramework.createSpinner();
		m_minuteSpinner.setSpinnerModel(new SpinnerNumberModel(0, 0, 59, 1));
		m_minuteSpinner.addChangeListener(timeListener);
		
		label = AGuiFramework.createLabel("[MINUTE]:", 'I', null);
		m_minuteSpinner.setLabel(label);
		
		m_secondSpinner = AGuiFramework.createSpinner();
		m_secondSpinner.setSpinnerModel(new SpinnerNumberModel(0, 0, 59, 1));
		
		label = AGuiFramework.createLabel("[SECOND]:", 'S', null);
		m_secondSpinner.setLabel(label);
		
		m_secondSpinner.addChangeListener(timeListener);
		
		// button row components
		
		actionListener = new ButtonListener();
		
		m_todayButton = AGuiFramework.createButton("[TODAY]", 'T');
		m_todayButton.addActionListener(actionListener);
		
		m_noneButton = AGuiFramework.createButton("[NONE]", 'N');
		m_noneButton.addActionListener(actionListener);
		
		m_okButton = AGuiFramework.createButton("[OK]", 'O');
		m_cancelButton = AGuiFramework.createButton("[CANCEL]", 'C');
		
		m_selectionModeRow = AGuiFramework.createRow();
		m_navigationRow = AGuiFramework.createRow();
		m_calendarRow = AGuiFramework.createRow();
		m_timeRow = AGuiFramework.createRow();
		m_buttonRow = AGuiFramework.createRow();
		
		m_selectionModeRow.add(m_dayRadioButton, 0);
		m_selectionModeRow.add(m_workWeekRadioButton, 0);
		m_selectionModeRow.add(m_weekRadioButton, 0);
		m_selectionModeRow.add(m_monthRadioButton, 0);
		
		m_navigationRow.add(m_navigateBackwardButton, 0);
		m_navigationRow.add(m_monthComboBox, 2);
		m_navigationRow.add(m_yearComboBox, 2);
		m_navigationRow.add(m_navigateForwardButton, 0);

		((ARow) m_calendarRow).add(m_calendar, AResizing.NONE);
		
		m_timeRow.add(m_hourSpinner.getLabel(), 0);
		m_timeRow.add(m_hourSpinner, 2);
		m_timeRow.add(m_minuteSpinner.getLabel(), 0);
		m_timeRow.add(m_minuteSpinner, 2);
		m_timeRow.add(m_secondSpinner.getLabel(), 0);
		m_timeRow.add(m_secondSpinner, 2);
		
		m_buttonRow.add(AGuiFramework.createPanel(), 2);
		m_buttonRow.add(m_todayButton, 0);
		m_buttonRow.add(m_noneButton, 0);
		m_buttonRow.add(m_okButton, 0);
		m_buttonRow.add(m_cancelButton, 0);
		m_buttonRow.add(AGuiFramework.createPanel(), 2);
	}
	
	/**
	 * Does nothing while no bundle is set. Each label text and its mnemonic come from the same
	 * key.
	 */
	private void updateResources()
	{
		if (m_resourceBundle != null)
		{
			m_dayRadioButton.setText(m_resourceBundle.getString("DATECHOOSER.DAY.OBTN"));
			m_dayRadioButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.DAY.OBTN"));
			
			m_workWeekRadioButton.setText(m_resourceBundle.getString("DATECHOOSER.WORK_WEEK.OBTN"));
			m_workWeekRadioButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.WORK_WEEK.OBTN"));
			
			m_weekRadioButton.setText(m_resourceBundle.getString("DATECHOOSER.WEEK.OBTN"));
			m_weekRadioButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.WEEK.OBTN"));
			
			m_monthRadioButton.setText(m_resourceBundle.getString("DATECHOOSER.MONTH.OBTN"));
			m_monthRadioButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.MONTH.OBTN"));
			
			// Replacing the month items fires item events. Muting internal events keeps
			// NavigationListener from moving the displayed month during the swap.
			m_bProcessInternalEvents = false;
			
			// The current index is kept so that the same month is selected again once the
			// localized names are in place.
			int index = m_monthComboBox.getSelectedIndex();
			Calendar calendar = Calendar.getInstance();
			// Day 1 is used because setting MONTH on a lenient calendar that holds a 31st would
			// roll a short month over. For example, month 1 with day 31 becomes early March, and
			// "March" would appear twice.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			// "MMMM" gives the full month name in the bundle's locale.
			DateFormat formatter = new SimpleDateFormat("MMMM", m_resourceBundle.getLocale());
			
			ArrayList<String> months = new ArrayList<String>();
			
			for (int i = 0; i < 12; i++)
			{
				calendar.set(Calendar.MONTH, i);
				months.add(formatter.format(calendar.getTime()));
			}
			
			m_monthComboBox.setItems(months);
			m_monthComboBox.setSelectedIndex(index);
			
			m_bProcessInternalEvents = true;
			
			m_hourSpinner.getLabel().setText(m_resourceBundle.getString("DATECHOOSER.HOUR.DBI"));
			m_hourSpinner.getLabel().setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.HOUR.DBI"));
			m_minuteSpinner.getLabel().setText(m_resourceBundle.getString("DATECHOOSER.MINUTE.DBI"));
			m_minuteSpinner.getLabel().setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.MINUTE.DBI"));
			m_secondSpinner.getLabel().setText(m_resourceBundle.getString("DATECHOOSER.SECOND.DBI"));
			m_secondSpinner.getLabel().setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.SECOND.DBI"));
			
			m_todayButton.setText(m_resourceBundle.getString("DATECHOOSER.TODAY.BTN"));
			m_todayButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.TODAY.BTN"));
			m_noneButton.setText(m_resourceBundle.getString("DATECHOOSER.NONE.BTN"));
			m_noneButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.NONE.BTN"));
			m_okButton.setText(m_resourceBundle.getString("DATECHOOSER.OK.BTN"));
			m_okButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.OK.BTN"));
			m_cancelButton.setText(m_resourceBundle.getString("DATECHOOSER.CANCEL.BTN"));
			m_cancelButton.setMnemonic(m_resourceBundle.getMnemonic("DATECHOOSER.CANCEL.BTN"));
			
			// The calendar gets the same locale, so its own formatting matches the texts set
			// above.
			m_calendar.setLocale(m_resourceBundle.getLocale());
		}
	}
	
	/**
	 * Builds one event object and hands it to every registered listener. The flags tell listeners
	 * whether the date, the time or both changed.
	 */
	private void fireDateSelectionChanged(boolean p_bDateChanged, boolean p_bTimeChanged)
	{
		IDateSelectionEvent dateSelectionEvent = new DateSelectionEvent(this, p_bDateChanged, p_bTimeChanged);
		
		for (IDateSelectionListener listener : m_dateSelectionListeners)
		{
			listener.selectionChanged(dateSelectionEvent);
		}
	}
	
	/**
	 * For each date not yet covered by an earlier one in the collection, works out the day range
	 * of its work week, week or month and adds that range to the selection or removes it. In DAY
	 * mode no case matches, so the range is just the date itself.
	 */
	private void processDates(Collection<Date> dates, boolean p_bAdd)
	{
		HashSet<Date> processedDates = new HashSet<Date>();
		
		for (Date date : dates)
		{
			if (!processedDates.contains(date))
			{
				Calendar firstDate = Calendar.getInstance();
				firstDate.setTime(date);
				Calendar lastDate = Calendar.getInstance();
				lastDate.setTime(date);
				
				int dateOffset;
				
				switch (m_selectionMode)
				{
					case WORK_WEEK:
						// Calendar.DAY_OF_WEEK counts Sunday as 1 and Monday as 2, so the offset
						// is 0 for Monday. For a Wednesday (4) the offset is 2, which gives Monday
						// to Friday. A Sunday (-1) maps to the following Monday to Friday, and a
						// Saturday (5) to the Monday to Friday before it.
						dateOffset = firstDate.get(Calendar.DAY_OF_WEEK) - 2;
						firstDate.add(Calendar.DAY_OF_MONTH, -dateOffset);
						lastDate.add(Calendar.DAY_OF_MONTH, 4 - dateOffset);
						break;
					
					case WEEK:
						dateOffset = firstDate.get(Calendar.DAY_OF_WEEK) - 2;
						
						// Moving Sunday's offset from -1 to 6 makes the week run from Monday to
						// Sunday, and a Sunday ends its own week instead of starting the next.
						if (dateOffset < 0)
						{
							dateOffset += 7;
						}
						
						firstDate.add(Calendar.DAY_OF_MONTH, -dateOffset);
						lastDate.add(Calendar.DAY_OF_MONTH, 6 - dateOffset);
						break;
					
					case MONTH:
						firstDate.set(Calendar.DAY_OF_MONTH, 1);
						// getActualMaximum follows the month and year, for example 29 for February
						// in a leap year and 30 for April.
						lastDate.set(Calendar.DAY_OF_MONTH, lastDate.getActualMaximum(Calendar.DAY_OF_MONTH));
						break;
				}
				
				// Marks each day from the first one up to, but not including, the last, so that
				// later dates in the same collection that fall inside this range are skipped. The
				// loop ends because every case puts lastDate at or after firstDate with the same
				// time of day.
				Calendar actualDate = (Calendar) firstDate.clone();
				
				while (!actualDate.equals(lastDate))
				{
					processedDates.add(actualDate.getTime());
					
					actualDate.add(Calendar.DAY_OF_MONTH, 1);
				}
				
				// Covers the case where first and last are equal, as in DAY mode, when the loop
				// above does not run at all.
				processedDates.add(firstDate.getTime());
				
				// Editing the selection model fires CalendarListener again. Clearing both flags
				// makes that nested performSelection neither widen nor notify, which prevents
				// recursion and a separate event for each interval.
				m_bProcessSelectionMode = false;
				m_bInformListeners = false;
				
				if (p_bAdd)
				{
					// add interval
					m_calendar.getSelectionModel().addSelectionInterval(firstDate.getTime(), lastDate.getTime());
				}
				else
				{
					// remove interval
					m_calendar.getSelectionModel().removeSelectionInterval(firstDate.getTime(), lastDate.getTime());
				}
				
				// Only the notification flag is restored here. m_bProcessSelectionMode stays false
				// until the outer performSelection has notified.
				m_bInformListeners = true;
			}
		}
	}
		
	/**
	 * Runs after every selection model change. When widening is enabled and the mode is not DAY,
	 * it compares the selection with the snapshot and passes the new and the dropped days to
	 * processDates. It then sends a single date-changed event and takes a new snapshot. Example:
	 * in WEEK mode, a click on a Wednesday adds that day, and processDates adds the Monday to
	 * Sunday around it.
	 */
	private void performSelection()
	{
		if (m_bProcessSelectionMode)
		{
			Collection<Date> actuallySelectedDates = getSelectedDates();
			
			if (m_selectionMode != ESelectionMode.DAY)
			{
				// determine added dates
				
				HashSet<Date> addedDates = new HashSet<Date>();
				
				for (Date date : actuallySelectedDates)
				{
					if (!m_previouslySelectedDates.contains(date))
					{
						addedDates.add(date);
					}
				}
				
				// determine removed dates
				
				HashSet<Date> removedDates = new HashSet<Date>();
				
				for (Date date : m_previouslySelectedDates)
				{
					if (!actuallySelectedDates.contains(date))
					{
						removedDates.add(date);
					}
				}
				
				// process added dates
				
				processDates(addedDates, true);
				
				// process removed dates
				
				processDates(removedDates, false);
			}
		}
		
		// False only inside processDates; there the outer call sends the single notification after
		// all intervals are done.
		if (m_bInformListeners)
		{
			fireDateSelectionChanged(true, false);
			
			// Reset state
			m_bProcessSelectionMode = true;
			m_previouslySelectedDates = getSelectedDates();
			// Brings the month and year combo boxes back in line with the month the calendar now
			// displays.
			setDisplayedDate(getDisplayedDate());
		}
	}
	
	/**
	 * Sets the flags to true only after the listener set and the snapshot exist, since
	 * performSelection uses both. OK and Cancel start hidden; the date button shows them.
	 */
	ADateChooser()
	{
		initializeComponents();
		
		m_dateSelectionListeners = new HashSet<IDateSelectionListener>();
		m_previouslySelectedDates = new ArrayList<Date>();
		
		// Initialisation of internal state flags
		m_bProcessSelectionMode = true;
		m_bInformListeners = true;
		
		// Initialisation of selection mode
		setSelectionMode(ESelectionMode.DAY);
		
		// Initialisation of displayed date
		setDisplayedDate(Calendar.getInstance().getTime());
		
		// Default components not visible
		setOkButtonVisible(false);
		setCancelButtonVisible(false);
	}
	
	/**
	 * Returns the same button on every call. Building it the first time reconfigures this chooser
	 * for single-day selection and creates its dialog.
	 */
	public IDateButton createDateButton()
	{
		if (m_dateButton == null)
		{
			m_dateButton = new DateButton();
		}
		
		return m_dateButton;
	}
	
	/**
	 * The visibility changes apply to the shared widgets, so a panel or popup from this chooser is
	 * affected too. The arrows are hidden, but the month and year combo boxes stay. Hidden
	 * spinners keep their values, and getSelectedDate still merges them in.
	 */
	public IDateButton createSimpleDateButton()
	{
		IDateButton dateButton = createDateButton();
		dateButton.setDateFormat(DateFormat.getDateInstance());
		
		setSelectionModeRowVisible(false);
		setNavigationButtonsVisible(false);
		setTimeRowVisible(false);
		setTodayButtonVisible(false);
		setNoneButtonVisible(false);
		
		return dateButton;
	}
	
	/**
	 * Hides the calendar but keeps the selection the date button set, so getSelectedDate returns
	 * that day with the spinner time. Because the button is shared, calling both simple variants
	 * leaves the rows hidden by both calls.
	 */
	public IDateButton createSimpleTimeButton()
	{
		IDateButton timeButton = createDateButton();
		timeButton.setDateFormat(DateFormat.getTimeInstance());
		
		setSelectionModeRowVisible(false);
		setNavigationRowVisible(false);
		setCalendarRowVisible(false);
		setTodayButtonVisible(false);
		setNoneButtonVisible(false);
		
		return timeButton;
	}
	
	/**
	 * Each of the five content rows sits in a layoutable panel, which in turn sits in its own row
	 * inside the date panel. The order of the add calls is the order shown from top to bottom.
	 */
	public IDatePanel createDatePanel()
	{
		if (m_datePanel == null)
		{
			m_datePanel = new DatePanel();
			
			ILayoutablePanel panel;
			IGuiFrameworkRow row;
			
			// add selection mode row
			
			panel = AGuiFramework.createLayoutablePanel();
			row = AGuiFramework.createRow();
			
			panel.add(m_selectionModeRow);
			row.add(panel, 2);
			m_datePanel.add(row, 0, 0, 0, 0);
			
			// add navigation row
			
			panel = AGuiFramework.createLayoutablePanel();
			row = AGuiFramework.createRow();
			
			panel.add(m_navigationRow);
			row.add(panel, 2);
			m_datePanel.add(row, 0, 0, 0, 0);
			
			// add calendar row
			
			panel = AGuiFramework.createLayoutablePanel();
			row = AGuiFramework.createRow();
			
			panel.add(m_calendarRow, 0, 0, 0, 0);
			row.add(panel, 2);
			m_datePanel.add(row, 0, 0, 0, 0);
			
			// add time row
			
			panel = AGuiFramework.createLayoutablePanel();
			row = AGuiFramework.createRow();
			
			panel.add(m_timeRow);
			row.add(panel, 2);
			m_datePanel.add(row, 0, 0, 0, 0);
			
			// add button row
			
			panel = AGuiFramework.createLayoutablePanel();
			row = AGuiFramework.createRow();
			
			panel.add(m_buttonRow);
			row.add(panel, 2);
			m_datePanel.add(row, 0, 0, 0, 0);
		}
		
		return m_datePanel;
	}
	
	/**
	 * The popup wraps the same lazily built date panel.
	 */
	public IDatePopup createDatePopup()
	{
		if (m_datePopup == null)
		{
			m_datePopup = new DatePopup();
			m_datePopup.addComponent(createDatePanel());
		}
		
		return m_datePopup;
	}
	
	public boolean getButtonRowVisible()
	{
		return m_buttonRow.isVisible();
	}
	
	public boolean getCalendarRowVisible()
	{
		return m_calendarRow.isVisible();
	}
	
	public boolean getCancelButtonVisible()
	{
		return m_cancelButton.isVisible();
	}
	
	/**
	 * A date in the month the calendar currently shows; this value is independent of the
	 * selection.
	 */
	public Date getDisplayedDate()
	{
		return m_calendar.getDisplayedCalendar().getTime();
	}
	
	public boolean getEditable()
	{
		return m_bEditable;
	}
	
	public boolean getHourSpinnerVisible()
	{
		return m_hourSpinner.isVisible();
	}
	
	public boolean getMinuteSpinnerVisible()
	{
		return m_minuteSpinner.isVisible();
	}
	
	public boolean getMonthComboBoxVisible()
	{
		return m_monthComboBox.isVisible();
	}
	
	/**
	 * Only the multiple interval mode counts as enabled. setMultiSelectionEnabled switches between
	 * that mode and single selection only.
	 */
	public boolean getMultiSelectionEnabled()
	{
		return m_calendar.getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	}
	
	/**
	 * True only when both arrow buttons are visible.
	 */
	public boolean getNavigationButtonsVisible()
	{
		return m_navigateBackwardButton.isVisible() && m_navigateForwardButton.isVisible();
	}
	
	public boolean getNavigationRowVisible()
	{
		return m_navigationRow.isVisible();
	}
	
	public boolean getNoneButtonVisible()
	{
		return m_noneButton.isVisible();
	}
	
	public boolean getOkButtonVisible()
	{
		return m_okButton.isVisible();
	}
	
	public boolean getSecondSpinnerVisible()
	{
		return m_secondSpinner.isVisible();
	}
	
	/**
	 * Returns null when nothing is selected. Otherwise it takes the first entry of the model's
	 * array and replaces its hour, minute and second with the spinner values; milliseconds stay as
	 * they were. Example: a selected day at 00:00:00 with spinners at 14, 30 and 0 gives that day
	 * at 14:30:00.
	 */
	public Date getSelectedDate()
	{
		Date date = null;
		Date[] dates = m_calendar.getSelectionModel().getSelectedDates();
		
		// check whether dates are selected
		if ((dates != null) && (dates.length > 0))
		{
			date = dates[0];
			
			// fall back to the displayed date
			if (date == null)
			{
				date = getDisplayedDate();
			}
			
			// extract the time information selected in hour, minute and second spinner
			Calendar dateCalendar = Calendar.getInstance();
			dateCalendar.setTime(date);
			Calendar timeCalendar = Calendar.getInstance();
			timeCalendar.setTime(getSelectedTime());
			
			dateCalendar.set(Calendar.HOUR_OF_DAY, timeCalendar.get(Calendar.HOUR_OF_DAY));
			dateCalendar.set(Calendar.MINUTE, timeCalendar.get(Calendar.MINUTE));
			dateCalendar.set(Calendar.SECOND, timeCalendar.get(Calendar.SECOND));
			
			date = dateCalendar.getTime();
		}
		
		return date;
	}
	
	/**
	 * Returns a new list on each call, with null entries from the model left out.
	 */
	public Collection<Date> getSelectedDates()
	{
		ArrayList<Date> dates = new ArrayList<Date>();
		
		for (Date date : m_calendar.getSelectionModel().getSelectedDates())
		{
			if (date != null)
			{
				dates.add(date);
			}
		}
		
		return dates;
	}
	
	/**
	 * Only the hour, minute and second fields of the result carry meaning. The date fields are set
	 * to zero, and the milliseconds keep the value of the current instant.
	 */
	public Date getSelectedTime()
	{
		Calendar time = Calendar.getInstance();
		time.set(0, 0, 0,
			((Integer) m_hourSpinner.getValue()).intValue(),
			((Integer) m_minuteSpinner.getValue()).intValue(),
			((Integer) m_secondSpinner.getValue()).intValue());
		
		return time.getTime();
	}
	
	public ESelectionMode getSelectionMode()
	{
		return m_selectionMode;
	}
	
	public boolean getSelectionModeRowVisible()
	{
		return m_selectionModeRow.isVisible();
	}
	
	public boolean getTimeRowVisible()
	{
		return m_timeRow.isVisible();
	}
	
	public boolean getTodayButtonVisible()
	{
		return m_todayButton.isVisible();
	}
	
	public boolean getYearComboBoxVisible()
	{
		return m_yearComboBox.isVisible();
	}
	
	/**
	 * Turns widening off so that the clear is taken literally; the resulting selection event still
	 * notifies listeners through performSelection.
	 */
	public void resetSelection()
	{
		m_bProcessSelectionMode = false;
		m_bInformListeners = true;
		
		m_calendar.getSelectionModel().clearSelection();
		
		// Update the list of previously selected dates
		m_previouslySelectedDates = Arrays.asList(m_calendar.getSelectionModel().getSelectedDates());
	}
	
	/**
	 * Both flags are set, so the change is widened according to the current selection mode and
	 * reported. With p_bReset the whole selection is replaced; without it, the date is added to
	 * it. A false p_bSelect removes the date.
	 */
	public void selectDate(Date p_date, boolean p_bSelect, boolean p_bReset)
	{
		m_bProcessSelectionMode = true;
		m_bInformListeners = true;
		
		if (p_bSelect)
		{
			if (p_bReset)
			{
				m_calendar.getSelectionModel().setSelectedDate(p_date);
			}
			else
			{
				m_calendar.getSelectionModel().addSelectionInterval(p_date, p_date);
			}
		}
		else
		{
			m_calendar.getSelectionModel().removeSelectionInterval(p_date, p_date);
		}
	}
	
	public void setButtonRowVisible(boolean p_bVisible)
	{
		m_buttonRow.setVisible(p_bVisible);
	}
	
	public void setCancelButtonVisible(boolean p_bVisible)
	{
		m_cancelButton.setVisible(p_bVisible);
	}
	
	/**
	 * The navigation widgets and the Today button stay enabled, so months can still be browsed
	 * while the chooser is not editable.
	 */
	public void setEditable(boolean p_bEditable)
	{
		m_calendar.setViewOnly(!p_bEditable);
		m_hourSpinner.setEnabled(p_bEditable);
		m_minuteSpinner.setEnabled(p_bEditable);
		m_secondSpinner.setEnabled(p_bEditable);
		m_noneButton.setEnabled(p_bEditable);
		
		m_bEditable = p_bEditable;
	}
	
	public void setCalendarRowVisible(boolean p_bVisible)
	{
		m_calendarRow.setVisible(p_bVisible);
	}
	
	/**
	 * Internal events are muted while the combo boxes are set. Without this, NavigationListener
	 * would react to the index change and call this method again.
	 */
	public void setDisplayedDate(Date p_displayedDate)
	{
		m_bProcessInternalEvents = false;
		
		Calendar displayedCalendar = Calendar.getInstance();
		displayedCalendar.setTime(p_displayedDate);
		
		int month = displayedCalendar.get(Calendar.MONTH);
		int year = displayedCalendar.get(Calendar.YEAR);
		
		m_calendar.setDisplayedMonth(year, month);
		
		m_monthComboBox.setSelectedIndex(month);
		m_yearComboBox.setSelectedItem(year);
		
		m_bProcessInternalEvents = true;
	}
	
	public void setHourSpinnerVisible(boolean p_bVisible)
	{
		m_hourSpinner.setVisible(p_bVisible);
		m_hourSpinner.getLabel().setVisible(p_bVisible);
	}
	
	public void setMinuteSpinnerVisible(boolean p_bVisible)
	{
		m_minuteSpinner.setVisible(p_bVisible);
		m_minuteSpinner.getLabel().setVisible(p_bVisible);
	}
	
	public void setMonthComboBoxVisible(boolean p_bVisible)
	{
		m_monthComboBox.setVisible(p_bVisible);
	}
	
	/**
	 * Single selection is used for the date button. Multiple interval selection is what lets week
	 * and month widening keep ranges side by side.
	 */
	public void setMultiSelectionEnabled(boolean p_bEnabled)
	{
		if (p_bEnabled)
		{
			m_calendar.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		}
		else
		{
			m_calendar.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
	}
	
	public void setNavigationButtonsVisible(boolean p_bVisible)
	{
		m_navigateBackwardButton.setVisible(p_bVisible);
		m_navigateForwardButton.setVisible(p_bVisible);
	}
	
	public void setNavigationRowVisible(boolean p_bVisible)
	{
		m_navigationRow.setVisible(p_bVisible);
	}
	
	public void setNoneButtonVisible(boolean p_bVisible)
	{
		m_noneButton.setVisible(p_bVisible);
	}
	
	public void setOkButtonVisible(boolean p_bVisible)
	{
		m_okButton.setVisible(p_bVisible);
	}
	
	public void setSecondSpinnerVisible(boolean p_bVisible)
	{
		m_secondSpinner.setVisible(p_bVisible);
		m_secondSpinner.getLabel().setVisible(p_bVisible);
	}
	
	/**
	 * Widening is off, so exactly the given dates are selected. The model's selection event
	 * notifies listeners, and the snapshot is then taken from the model.
	 */
	public void setSelectedDates(Date... p_selectedDates)
	{
		m_bProcessSelectionMode = false;
		m_bInformListeners = true;
		m_calendar.getSelectionModel().setSelectedDates(p_selectedDates);
		
		// Update the list of previously selected dates
		m_previouslySelectedDates = Arrays.asList(m_calendar.getSelectionModel().getSelectedDates());
	}
	
	/**
	 * With internal events muted, setting three spinners does not produce three TimeListener
	 * events; exactly one time-changed event follows instead.
	 */
	public void setSelectedTime(Date p_selectedTime)
	{
		m_bProcessInternalEvents = false;
		
		Calendar timeCalendar = Calendar.getInstance();
		timeCalendar.setTime(p_selectedTime);
		
		m_hourSpinner.setValue(timeCalendar.get(Calendar.HOUR_OF_DAY));
		m_minuteSpinner.setValue(timeCalendar.get(Calendar.MINUTE));
		m_secondSpinner.setValue(timeCalendar.get(Calendar.SECOND));
		
		m_bProcessInternalEvents = true;
		
		fireDateSelectionChanged(false, true);
	}
	
	/**
	 * A null argument makes the switch throw NullPointerException. The field is assigned here
	 * directly, because SelectionModeListener only updates it on action events from the buttons.
	 */
	public void setSelectionMode(ESelectionMode p_selectionMode)
	{
		switch (p_selectionMode)
		{
			case WORK_WEEK:
				m_workWeekRadioButton.setSelected(true);
				break;
			
			case WEEK:
				m_weekRadioButton.setSelected(true);
				break;
			
			case MONTH:
				m_monthRadioButton.setSelected(true);
				break;
			
			case DAY:
				m_dayRadioButton.setSelected(true);
				break;
		}
		
		m_selectionMode = p_selectionMode;
	}
	
	public void setSelectionModeRowVisible(boolean p_bVisible)
	{
		m_selectionModeRow.setVisible(p_bVisible);
	}
	
	public void setTimeRowVisible(boolean p_bVisible)
	{
		m_timeRow.setVisible(p_bVisible);
	}
	
	public void setTodayButtonVisible(boolean p_bVisible)
	{
		m_todayButton.setVisible(p_bVisible);
	}
	
	public void setYearComboBoxVisible(boolean p_bVisible)
	{
		m_yearComboBox.setVisible(p_bVisible);
	}
	
	/**
	 * Does nothing unless the last year is greater than the first, so a single-year range is
	 * ignored. Example: (2000, 2005) gives count 6 and the items 2000 to 2005.
	 */
	public void setYearRange(int p_iFirstYear, int p_iLastYear)
	{
		if (p_iLastYear > p_iFirstYear)
		{
			int count = p_iLastYear - p_iFirstYear + 1;
			ArrayList<Integer> items = new ArrayList<Integer>(count);
			
			for (int i = 0; i < count; i++)
			{
				items.add(Integer.valueOf(i + p_iFirstYear));
			}
			
			m_bProcessInternalEvents = false;
			m_yearComboBox.setItems(items);
			m_bProcessInternalEvents = true;
			// This runs after internal events are back on, so if the combo box reports the change,
			// NavigationListener moves the display to the first year.
			m_yearComboBox.setSelectedIndex(0);
			
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, p_iFirstYear);
			// The minimum is the first day of the first year, and the maximum below is the last
			// day of the last year: 366 in a leap year, otherwise 365. Both keep the current time
			// of day.
			calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMinimum(Calendar.DAY_OF_YEAR));
			m_calendar.getDateModel().setMinDate(calendar);
			
			calendar.set(Calendar.YEAR, p_iLastYear);
			calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
			m_calendar.getDateModel().setMaxDate(calendar);
			
			m_calendar.setDisplayedMonth((Integer) m_yearComboBox.getSelectedItem(), m_monthComboBox.getSelectedIndex());
		}
	}
	
	public void addDateSelectionListener(IDateSelectionListener p_dateSelectionListener)
	{
		m_dateSelectionListeners.add(p_dateSelectionListener);
	}
	
	/**
	 * Returns the internal set itself, so changes a caller makes to it change who gets notified.
	 */
	public Collection<IDateSelectionListener> getDateSelectionListeners()
	{
		return m_dateSelectionListeners;
	}
	
	public void removeDateSelectionListener(IDateSelectionListener p_dateSelectionListener)
	{
		m_dateSelectionListeners.remove(p_dateSelectionListener);
	}
	
	public IResourceBundle getResourceBundle()
	{
		return m_resourceBundle;
	}
	
	/**
	 * A null bundle leaves the current texts in place.
	 */
	public void setResourceBundle(IResourceBundle p_resourceBundle)
	{
		m_resourceBundle = p_resourceBundle;
		updateResources();
	}
	
	/**
	 * Changes only the mode; days already selected are not widened again, and the new mode applies
	 * from the next selection change.
	 */
	private class SelectionModeListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (e.getSource() == m_dayRadioButton)
			{
				m_selectionMode = ESelectionMode.DAY;
			}
			else if (e.getSource() == m_workWeekRadioButton)
			{
				m_selectionMode = ESelectionMode.WORK_WEEK;
			}
			else if (e.getSource() == m_weekRadioButton)
			{
				m_selectionMode = ESelectionMode.WEEK;
			}
			else if (e.getSource() == m_monthRadioButton)
			{
				m_selectionMode = ESelectionMode.MONTH;
			}
		}
	}
	
	private class NavigationListener implements ActionListener, ItemListener
	{
		/**
		 * Any source other than the backward arrow counts as forward. Calendar.add rolls the year,
		 * so one month past December is January of the next year.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (m_bProcessInternalEvents)
			{
				Calendar displayedCalendar = m_calendar.getDisplayedCalendar();
				
				if (e.getSource() == m_navigateBackwardButton)
				{
					displayedCalendar.add(Calendar.MONTH, -1);
				}
				else
				{
					displayedCalendar.add(Calendar.MONTH, 1);
				}
				
				setDisplayedDate(displayedCalendar.getTime());
			}
		}
		
		/**
		 * The month index goes straight into Calendar.MONTH. setDisplayedDate then updates both
		 * the calendar and the combo boxes from the result.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			if (m_bProcessInternalEvents)
			{
				Calendar displayedCalendar = m_calendar.getDisplayedCalendar();
				
				if (e.getSource() == m_monthComboBox)
				{
					displayedCalendar.set(Calendar.MONTH, m_monthComboBox.getSelectedIndex());
				}
				else
				{
					displayedCalendar.set(Calendar.YEAR, ((Integer) m_yearComboBox.getSelectedItem()).intValue());
				}
				
				setDisplayedDate(displayedCalendar.getTime());
			}
		}
	}
	
	/**
	 * Forwards every model change, whether from the user or the code; the flags in
	 * performSelection decide what happens.
	 */
	private class CalendarListener implements DateSelectionListener
	{
		public void valueChanged(com.jidesoft.combobox.DateSelectionEvent event)
		{
			performSelection();
		}
	}
	
	private class TimeListener implements ChangeListener
	{
		public void stateChanged(ChangeEvent e)
		{
			if (m_bProcessInternalEvents)
			{
				fireDateSelectionChanged(false, true);
			}
		}
	}
	
	/**
	 * Today only moves the displayed month, and the selection is left unchanged. Every other
	 * source, which here means only None, clears the selection.
	 */
	private class ButtonListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			if (m_bProcessInternalEvents)
			{
				if (e.getSource() == m_todayButton)
				{
					setDisplayedDate(Calendar.getInstance().getTime());
				}
				else
				{
					resetSelection();
				}
			}
		}
	}
	
	private class DatePanel extends ALayoutablePanel implements IDatePanel
	{
		public IDateChooser getDateChooser()
		{
			return ADateChooser.this;
		}
	}
	
	private class DatePopup extends APopupMenu implements IDatePopup
	{
		public IDateChooser getDateChooser()
		{
			return ADateChooser.this;
		}
	}
	
	private class DateButton extends AButton implements IDateButton
	{
		/**
		 * Starts as the default date-and-time format; the simple variants replace it with a
		 * date-only or time-only format.
		 */
		private DateFormat m_dateFormat;
		private JDialog m_dialog;
		/**
		 * The date and time from just before the dialog opened; Cancel restores it.
		 */
		private Date m_previousDate = null;
		
		private void updateText()
		{
			// Formats getSelectedDate; with no date selected the text is empty.
			Date date = getSelectedDate();
			setText(date == null ? "" : m_dateFormat.format(date));
		}
		
		/**
		 * An undecorated modal dialog. It hosts the shared date panel, framed by a line border in
		 * the UI color.
		 */
		private void createDialog()
		{
			m_dialog = new ADialog();
			m_dialog.setUndecorated(true);
			m_dialog.setModal(true);
			m_dialog.setLayout(new BorderLayout());
			
			JComponent datePanel = createDatePanel().getJComponent();
			datePanel.setBorder(BorderFactory.createLineBorder(UIManager.getColor("A_PANE_BORDER_COLOR")));
			
			m_dialog.add(datePanel, BorderLayout.CENTER);
		}
		
		/**
		 * pack comes first, so the dialog has its final size. The dialog opens below the button,
		 * is right-aligned if it would run past the screen's right edge, and moves above the
		 * button if it would run past the bottom. Example: a 100x25 button at (900, 700) with a
		 * 250x300 dialog on a 1024x768 screen gives x = 750 and y = 725 - 325 = 400.
		 */
		private Point calculateDialogLocation()
		{
			m_dialog.pack();
			
			Point point = getLocationOnScreen();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			int buttonWidth = getWidth();
			int buttonHeight = getHeight();
			int dialogWidth = m_dialog.getWidth();
			int dialogHeight = m_dialog.getHeight();
			
			point.y += getHeight();
			
			if (point.x + dialogWidth > screenSize.width)
			{
				// align dialog with the right bottom corner of the date button
				point.x += buttonWidth - dialogWidth;
			}
			
			if (point.y + dialogHeight > screenSize.height)
			{
				// be above the button
				point.y -= buttonHeight + dialogHeight;
			}
			
			return point;
		}
		
		
		public DateButton()
		{
			// initialize date format
			
			m_dateFormat = DateFormat.getInstance();
			
			// initialize date chooser
			
			setMultiSelectionEnabled(false);
			// A date button always works on a single day with OK and Cancel shown. The selection
			// starts as the current moment.
			setSelectionMode(ESelectionMode.DAY);
			setOkButtonVisible(true);
			setCancelButtonVisible(true);
			setSelectedDates(Calendar.getInstance().getTime());
			
			// initialize components
			
			createDialog();
			
			// initialize listeners
			
			addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Because the dialog is modal, setVisible(true) blocks until the OK or Cancel
					// listener hides it.
					m_dialog.setLocation(calculateDialogLocation());
					
					m_previousDate = getSelectedDate();
					m_dialog.setVisible(true);
				}
			});
			
			ActionListener dialogButtonListener = new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (e.getSource() == m_cancelButton)
					{
						// Cancel restores the remembered date and time, or no date if none was
						// remembered. OK keeps whatever is currently chosen. In both cases the
						// button text is updated and the dialog is closed.
						if (m_previousDate == null)
						{
							resetSelection();
						}
						else
						{
							setSelectedDates(m_previousDate);
							setSelectedTime(m_previousDate);
						}
					}
					
					updateText();
					
					m_dialog.setVisible(false);
				}
			};
			
			// These are the only listeners on OK and Cancel, so the two buttons do nothing in a
			// plain panel or popup.
			m_okButton.addActionListener(dialogButtonListener);
			m_cancelButton.addActionListener(dialogButtonListener);
			
			// Shows the date selected just above in the current format.
			updateText();
		}
		
		public DateFormat getDateFormat()
		{
			return m_dateFormat;
		}
		
		/**
		 * Reformats at once, so the button text follows the new format.
		 */
		public void setDateFormat(DateFormat p_dateFormat)
		{
			m_dateFormat = p_dateFormat;
			updateText();
		}
		
		public IDateChooser getDateChooser()
		{
			return ADateChooser.this;
		}
	}
	
	/**
	 * Immutable holder of the event source and the two change flags.
	 */
	private static class DateSelectionEvent implements IDateSelectionEvent
	{
		private IDateChooser m_dateChooser;
		private boolean m_bDateChanged;
		private boolean m_bTimeChanged;
		
		public DateSelectionEvent(IDateChooser p_dateChooser, boolean p_bDateChanged, boolean p_bTimeChanged)
		{
			m_dateChooser = p_dateChooser;
			m_bDateChanged = p_bDateChanged;
			m_bTimeChanged = p_bTimeChanged;
		}
		
		public IDateChooser getSource()
		{
			return m_dateChooser;
		}
		
		public boolean isDateChanged()
		{
			return m_bDateChanged;
		}
		
		public boolean isTimeChanged()
		{
			return m_bTimeChanged;
		}
	}
	
	/**
	 * Adjusts the JIDE calendar panel: hovered and selected days get borders and colors from the
	 * UI defaults, and Tab moves focus out of the calendar.
	 */
	private static class ADateChooserPanel extends DateChooserPanel
	{
		private Border m_focussedBorder;
		private Border m_selectedBorder;
		private Border m_unSelectedBorder;
		private Color m_selectedColor;
		private Color m_notSelectedColor;
		
		public ADateChooserPanel()
		{
			// no selection by dragging the mouse
			removeMouseMotionListener(_selectionMouseInputListener);
		}
		
		@Override
		protected JPanel createPanel(LayoutManager layoutManager)
		{
			JPanel panel = super.createPanel(layoutManager);
			
			// Focus that lands on an inner panel is passed on to this calendar panel, so its key
			// listener receives the keys.
			panel.addFocusListener(new FocusAdapter()
			{
				// forward the focus to the calendar panel
				public void focusGained(FocusEvent e)
				{
					requestFocusInWindow();
				}
			});
			
			return panel;
		}
		
		@Override
		protected void initComponents()
		{
			// Assigned here, before super.initComponents, so the borders and colors already hold
			// values if the superclass creates or updates date labels during that call.
			m_focussedBorder = BorderFactory.createLineBorder(UIManager.getColor("A_CONTROL_FOCUS_COLOR"));
			m_selectedBorder = BorderFactory.createLineBorder(UIManager.getColor("A_CONTROL_INFO_COLOR"));
			m_unSelectedBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
			
			// deep copy of selection color to avoid alterations of global ui colors
			m_selectedColor = new Color(UIManager.getColor("A_CONTROL_SELECTION_COLOR").getRGB());
			m_notSelectedColor = Color.WHITE;
			
			super.initComponents();
			
			// With traversal keys disabled, Tab arrives as a key event, and CalendarKeyListener
			// moves the focus. Since the panel is not a focus cycle root, that move can leave the
			// calendar.
			setFocusTraversalKeysEnabled(false);
			addKeyListener(new CalendarKeyListener());
			setFocusCycleRoot(false);
		}
		
		@Override
		protected JComponent createDateLabel(int i)
		{
			// The cast requires the superclass to create a JideButton for each day.
			final JideButton button = (JideButton) super.createDateLabel(i);
			// Rollover gets white and pressed and selected get the selection color.
			button.setBackgroundOfState(ThemePainter.STATE_SELECTED, m_selectedColor);
			button.setBackgroundOfState(ThemePainter.STATE_PRESSED, m_selectedColor);
			button.setBackgroundOfState(ThemePainter.STATE_ROLLOVER, m_notSelectedColor);
			
			button.addMouseListener(new MouseAdapter()
			{
				private Border m_oldBorder = null;
				
				public void mouseEntered(MouseEvent e)
				{
					m_oldBorder = button.getBorder();
					button.setBorder(m_focussedBorder);
				}
				
				public void mouseExited(MouseEvent e)
				{
					// The saved border is restored only if the hover border is still set. If
					// updateDateLabel replaced it meanwhile, for example after a click selected
					// the day, that border stays.
					if (button.getBorder() == m_focussedBorder)
					{
						button.setBorder(m_oldBorder);
					}
				}
			});
			
			return button;
		}
		
		@Override
		protected void updateDateLabel(JComponent jComponent, Calendar calendar, boolean isSelected, boolean isToday,
			boolean withinCurrentMonth)
		{
			super.updateDateLabel(jComponent, calendar, isSelected, isToday, withinCurrentMonth);
			
			JideButton button = (JideButton) jComponent;
			
			// Both borders are 1 pixel thick, so a day keeps the same size whether it is selected
			// or not.
			if (isSelected)
			{
				button.setBorder(m_selectedBorder);
			}
			else
			{
				button.setBorder(m_unSelectedBorder);
			}
		}
	}
	
	/**
	 * Tab moves the focus forward and Shift+Tab moves it backward; all other keys are left to the
	 * calendar.
	 */
	private static class CalendarKeyListener extends KeyAdapter
	{
		public void keyPressed(KeyEvent e)
		{
			switch (e.getKeyCode())
			{
				case KeyEvent.VK_TAB:
					
					if ((e.getModifiers() & InputEvent.SHIFT_MASK) != 0)
					{
						e.getComponent().transferFocusBackward();
					}
					else
					{
						e.getComponent().transferFocus();
					}
					break;
				
				default:
					break;
			}
		}
	}
}
