package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.controls.editors.ANumericField;
import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollBar;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C3 integer field, tenth field and spinner; C4 numeric field.
 */
public class ANumberFieldsTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * C3: values past the range are clamped, and listeners hear the clamped value; the up arrow at
	 * the maximum reports nothing. The tenth field shows tenths; the spinner takes typed text on
	 * focus loss.
	 */
	@Test
	public void intFieldsAndSpinner() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final AIntField field = new AIntField(0, 10, null);
			final List<Integer> reported = new ArrayList<Integer>();
			field.addValueChangedListener(p_value -> reported.add(p_value));
			// 12 is clamped to the maximum 10, and the listener hears 10.
			field.setValue(12);
			assertEquals(List.of(10), reported);
			field.setValue(9);
			// The scroll bar's second component is used as the up arrow.
			final Component up = ((JScrollBar) field.getComponent(1)).getComponent(1);
			// From 9, the first press reaches 10. The second press, at the maximum, reports
			// nothing.
			for (int i = 0; i < 2; i++)
			{
				up.dispatchEvent(new MouseEvent(up, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
				up.dispatchEvent(new MouseEvent(up, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1));
			}
			assertEquals(List.of(10, 9, 10), reported);
			assertEquals(10, field.getValue());
			// Enter on a field whose start value is empty keeps it empty
			field.clearText(true);
			field.m_textField.postActionEvent();
			assertTrue(field.isEmpty());

			final AIntAsTenthFloatField tenths = new AIntAsTenthFloatField(0, 100, null);
			// 34 tenths is shown as three characters, one digit on each side of the separator.
			tenths.m_textField.setText(tenths.intToString(34));
			tenths.m_textField.postActionEvent();
			assertEquals(34, tenths.getCurrentValue());
			assertEquals(3, tenths.m_textField.getText().length());

			final AIntSpinner spinner = new AIntSpinner("out of range");
			// Range 0 to 10 in steps of 2, so the next value after 6 is 8.
			spinner.setRange(0, 10, 2);
			final JTextField text = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
			text.setText("6");
			// focusLost is delivered straight to the listeners, which commits the typed text
			// without real focus.
			for (FocusListener listener : text.getFocusListeners())
			{
				listener.focusLost(new FocusEvent(text, FocusEvent.FOCUS_LOST));
			}
			assertEquals(6, spinner.getValue());
			assertEquals(8, spinner.getNextValue());
		});
	}

	/**
	 * C4: only digits pass, input that leaves the range is refused, a lone minus sign may start a
	 * number, and typing over a selection replaces it.
	 */
	@Test
	public void numericField() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final ANumericField field = new ANumericField(false, 5);
			field.setRange(-10, 100, 1);
			// The letter is dropped and only the digits remain.
			field.replaceSelection("4a2");
			assertEquals("42", field.getText());
			// "429" would leave the range up to 100, so the whole input is refused.
			field.replaceSelection("9");
			assertEquals("42", field.getText());
			field.selectAll();
			// A lone minus replaces the selected text and is kept so a number can follow.
			field.replaceSelection("-");
			field.replaceSelection("7");
			assertEquals("-7", field.getText());
			// Selects the 7 alone, so the typed 5 replaces only that digit.
			field.select(1, 2);
			field.replaceSelection("5");
			assertEquals("-5", field.getText());
		});
	}
}
