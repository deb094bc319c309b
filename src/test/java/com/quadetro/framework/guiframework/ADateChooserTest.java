package com.quadetro.framework.guiframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.kernel.enumerations.guiframework.ESelectionMode;
import com.quadetro.kernel.interfaces.modules.framework.events.IDateSelectionEvent;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * G3: date chooser from AGuiFramework.
 */
public class ADateChooserTest
{
	private static Date day(int p_day)
	{
		return new GregorianCalendar(2024, Calendar.MAY, p_day).getTime();
	}

	@Test
	public void selectsWeeksAndSingleDays() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
		SwingUtilities.invokeAndWait(() -> {
			IDateChooser chooser = AGuiFramework.createDateChooser();
			assertTrue(chooser.createDatePanel().getJComponent() != null);
			List<IDateSelectionEvent> events = new ArrayList<>();
			chooser.addDateSelectionListener(events::add);

			// a Wednesday widens to its Monday-to-Sunday week, told once
			chooser.setSelectionMode(ESelectionMode.WEEK);
			chooser.selectDate(day(15), true, true);
			List<Date> dates = new ArrayList<>(chooser.getSelectedDates());
			assertEquals(7, dates.size());
			assertEquals(day(13), dates.get(0));
			assertEquals(day(19), dates.get(6));
			assertEquals(1, events.size());
			assertTrue(events.get(0).isDateChanged());

			chooser.resetSelection();
			assertTrue(chooser.getSelectedDates().isEmpty());

			// single selection keeps only the last day
			chooser.setSelectionMode(ESelectionMode.DAY);
			chooser.setMultiSelectionEnabled(false);
			chooser.selectDate(day(2), true, false);
			chooser.selectDate(day(3), true, false);
			assertEquals(1, chooser.getSelectedDates().size());
			assertEquals(day(3), chooser.getSelectedDates().iterator().next());
		});
	}
}
