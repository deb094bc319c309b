package com.quadetro.framework.guiframework;

import static com.quadetro.framework.gui.ASwingTestHelper.find;
import static com.quadetro.framework.gui.ASwingTestHelper.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.kernel.enumerations.guiframework.ESelectionMode;
import com.quadetro.kernel.interfaces.modules.framework.events.IDateSelectionEvent;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;

import java.awt.Window;
import java.text.DateFormat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * G3: date chooser from AGuiFramework.
 */
public class ADateChooserTest
{
	/**
	 * All test dates fall in May 2024, where the 15th is a Wednesday and the 13th to 19th is its
	 * Monday-to-Sunday week.
	 */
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
			// The whole week arrives as one selection event, not seven.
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

	/** Opens the date button's modal dialog later and waits until it shows. */
	private static JDialog openDialog(IDateButton p_button) throws Exception
	{
		// the dialog is modal, so it is opened later and then worked inside its own event loop
		SwingUtilities.invokeLater(p_button::doClick);
		// Single-slot array so the lambda running on the event thread can store the dialog it
		// finds.
		final JDialog[] dialog = new JDialog[1];
		// Polls up to 100 × 50 ms = 5 s; returns null if no dialog showed in that time.
		for (int i = 0; i < 100 && dialog[0] == null; i++)
		{
			Thread.sleep(50);
			onEdt(() -> {
				for (Window window : Window.getWindows())
				{
					// Window.getWindows also lists dialogs already closed, so only a showing one
					// counts; if several show, the last one listed wins.
					if (window instanceof JDialog && window.isShowing())
					{
						dialog[0] = (JDialog) window;
					}
				}
			});
		}
		return dialog[0];
	}

	private static void press(JDialog p_dialog, String p_text)
	{
		// Every button whose text equals p_text is clicked, not just the first; if none matches,
		// nothing happens.
		for (AbstractButton b : find(p_dialog.getContentPane(), AbstractButton.class))
		{
			if (p_text.equals(b.getText()))
			{
				b.doClick();
			}
		}
	}

	/**
	 * Choosing None and then OK in the date button's dialog closes it and empties the text; Cancel
	 * after picking a day keeps the button without a date, OK after picking a day shows that day.
	 */
	@Test
	public void dateButtonWithoutDate() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
		final IDateChooser[] chooser = new IDateChooser[1];
		final IDateButton[] button = new IDateButton[1];
		final JFrame frame = new JFrame();
		onEdt(() -> {
			chooser[0] = AGuiFramework.createDateChooser();
			button[0] = chooser[0].createDateButton();
			frame.add(button[0].getJComponent());
			frame.pack();
			frame.setVisible(true);
		});
		final JDialog first = openDialog(button[0]);
		onEdt(() -> {
			press(first, "[NONE]");
			press(first, "[OK]");
			assertFalse(first.isVisible());
			assertEquals("", button[0].getText());
		});
		final JDialog second = openDialog(button[0]);
		onEdt(() -> {
			// The day is picked while the dialog is open, so Cancel must throw that pick away.
			chooser[0].selectDate(day(15), true, true);
			press(second, "[CANCEL]");
			assertFalse(second.isVisible());
			assertEquals("", button[0].getText());
		});
		final JDialog third = openDialog(button[0]);
		onEdt(() -> {
			chooser[0].selectDate(day(15), true, true);
			press(third, "[OK]");
			assertFalse(third.isVisible());
			// Compared by prefix against the default locale's short date format, so the button
			// text may carry more after the date.
			assertTrue(button[0].getText().startsWith(DateFormat.getDateInstance(DateFormat.SHORT).format(day(15))));
			// Disposed here because this is the last step that needs the frame.
			frame.dispose();
		});
	}
}
