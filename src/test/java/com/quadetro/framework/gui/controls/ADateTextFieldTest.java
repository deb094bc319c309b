/*
 * Tests the date cell editor of ADateValue and the time editor on the event thread, with formats
 * from ADateFormat in the system locale. The date test types an unparsable text and then a valid
 * date into the editor's field, and watches the editor's listener for a stop. The time test types
 * a time of day and checks that the editor value keeps the cell's day.
 */
package com.quadetro.framework.gui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.ADateFormat;
import com.quadetro.framework.gui.controls.editors.ADateTimeEditor;
import com.quadetro.framework.gui.controls.editors.ATimeEditor;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.table.value.implementation.ADateValue;
import com.quadetro.framework.resource.ALocale;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JFormattedTextField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C17: date and time editors.
 */
public class ADateTextFieldTest
{
	/**
	 * Two fixed instants at midnight GMT, fifteen days apart.
	 */
	private static final Date MAY_17 = new Date(1589673600000L); // 2020-05-17 00:00 GMT
	private static final Date JUNE_1 = new Date(1590969600000L); // 2020-06-01 00:00 GMT

	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
	}

	@Test
	public void dateEditorTakesTypedDateAndStopsEditing() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DateFormat format = ADateFormat.getDateInstance(DateFormat.MEDIUM, ALocale.getSystemLocale());
			ADateValue value = new ADateValue(MAY_17, null, null);
			TableCellEditor editor = value.getCellEditor();
			List<String> events = new ArrayList<String>();
			editor.addCellEditorListener(new CellEditorListener()
			{
				public void editingStopped(ChangeEvent p_e)
				{
					events.add("stopped");
				}

				public void editingCanceled(ChangeEvent p_e)
				{
				}
			});
			// For a one-cell table the editor component is the date text field, filled with the
			// value's date in the medium format.
			ADateTextField field = (ADateTextField) editor.getTableCellEditorComponent(new JTable(1, 1), value, true, 0, 0);
			assertEquals(format.format(MAY_17), field.getText());

			// no date: the last date comes back, editing goes on
			field.setText("no date");
			field.postActionEvent();
			assertEquals(format.format(MAY_17), field.getText());
			assertTrue(events.isEmpty());

			field.setText(format.format(JUNE_1));
			// A parsable date confirmed with Enter stops editing once and becomes the editor's
			// value.
			field.postActionEvent();
			assertEquals("[stopped]", events.toString());
			assertEquals(JUNE_1, editor.getCellEditorValue());
		});
	}

	@Test
	public void timeEditorKeepsTheDayOfTypedTime() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			DateFormat format = ADateFormat.getTimeInstance(DateFormat.MEDIUM, ALocale.getSystemLocale());
			ATimeEditor editor = new ATimeEditor();
			// The editor panel for a cell holding the first instant starts with exactly that
			// instant as its value.
			ADateTimeEditor panel = (ADateTimeEditor) editor.getTableCellEditorComponent(new JTable(1, 1), MAY_17, true,
				0, 0);
			assertEquals(MAY_17, editor.getCellEditorValue());

			// typed time of day on the cell's day
			Date typed = new Date(MAY_17.getTime() + 13 * 3600000L + 5 * 60000L);
			// The focus-relevant component is taken as the formatted text field; setting its text
			// alone, with no Enter, already updates the editor's value.
			JFormattedTextField text = (JFormattedTextField) panel.getFocusRelevantComponent();
			// For example, 13 hours 5 minutes after the cell's midnight comes back as that same
			// instant.
			text.setText(format.format(typed));
			assertEquals(typed, editor.getCellEditorValue());
		});
	}
}
