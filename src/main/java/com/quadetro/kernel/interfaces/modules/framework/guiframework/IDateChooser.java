/*
 * Date and time selection contract that also acts as a factory for the widgets presenting it: date
 * buttons, a panel and a popup. Each of these is an IDateChooserContainer and leads back to this
 * chooser through getDateChooser. Selection changes go to listeners registered through
 * IDateSelectionListenerSupport. Each part of the UI, such as the button row, calendar, navigation
 * row, spinners and combo boxes, has a paired visibility getter and setter.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.annotations.External;
import com.quadetro.kernel.enumerations.guiframework.ESelectionMode;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IDateSelectionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IResourceBundleSupport;

import java.util.Collection;
import java.util.Date;

@External
public interface IDateChooser extends IDateSelectionListenerSupport, IResourceBundleSupport {

	IDateButton createDateButton();

	IDateButton createSimpleDateButton();

	IDateButton createSimpleTimeButton();

	IDatePanel createDatePanel();

	IDatePopup createDatePopup();

	boolean getButtonRowVisible();
	
	boolean getCalendarRowVisible();

	boolean getCancelButtonVisible();

	Date getDisplayedDate();

	boolean getEditable();

	boolean getHourSpinnerVisible();

	boolean getMinuteSpinnerVisible();

	boolean getMonthComboBoxVisible();

	boolean getMultiSelectionEnabled();

	boolean getNavigationButtonsVisible();

	boolean getNavigationRowVisible();

	boolean getNoneButtonVisible();

	boolean getOkButtonVisible();

	boolean getSecondSpinnerVisible();

	Date getSelectedDate();

	Collection<Date> getSelectedDates();

	Date getSelectedTime();

	ESelectionMode getSelectionMode();

	boolean getSelectionModeRowVisible();

	boolean getTimeRowVisible();

	boolean getTodayButtonVisible();

	boolean getYearComboBoxVisible();

	/**
	 * Clears the selection; selectDate called with reset true does the same before it adds its
	 * date.
	 */
	void resetSelection();

	/**
	 * select adds the date to the selection, or removes it when false; reset (with select) drops
	 * earlier selections first. Selection listeners are notified.
	 */
	void selectDate(Date date, boolean select, boolean reset);

	void setDisplayedDate(Date displayedDate);
	
	void setButtonRowVisible(boolean visible);
	
	void setCalendarRowVisible(boolean visible);

	void setCancelButtonVisible(boolean visible);

	void setEditable(boolean editable);

	void setHourSpinnerVisible(boolean visible);

	void setMinuteSpinnerVisible(boolean visible);

	void setMonthComboBoxVisible(boolean visible);

	/**
	 * Multi-selection can be set both through this boolean and through ESelectionMode; the two
	 * setters exist side by side.
	 */
	void setMultiSelectionEnabled(boolean multiSelectionEnabled);

	void setNavigationButtonsVisible(boolean visible);

	void setNavigationRowVisible(boolean visible);

	void setNoneButtonVisible(boolean visible);

	void setOkButtonVisible(boolean visible);

	void setSecondSpinnerVisible(boolean visible);

	/**
	 * Varargs, so a call with no arguments passes an empty array.
	 */
	void setSelectedDates(Date... selectedDates);

	void setSelectedTime(Date time);

	void setSelectionMode(ESelectionMode selectionMode);

	void setSelectionModeRowVisible(boolean visible);

	void setTimeRowVisible(boolean visible);

	void setTodayButtonVisible(boolean visible);

	void setYearComboBoxVisible(boolean visible);

	void setYearRange(int startYear, int endYear);

}
