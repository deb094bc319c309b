/*
 * Checks three helpers without opening a window. The ADateFormat factories use a zero-offset zone
 * unless told otherwise, AKeyStrokeHelper renders key strokes as text in parentheses, and ALocale
 * and ATooltipHelper handle the interface locale and HTML tooltips. The key-stroke test writes a
 * UIManager entry and the locale test changes the interface locale, both global state shared with
 * other tests.
 */
package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.KeyStroke;
import javax.swing.UIManager;

import org.junit.Test;

import com.quadetro.framework.resource.ALocale;

/**
 * U2 date formats, U3 key-stroke text, U4 locale and tooltip helpers.
 */
public class FormatHelpersTest
{
	@Test
	public void dateFormatsUseStandardZoneUnlessAskedNot()
	{
		// Instant zero in the standard zone must format as midnight with no offset applied.
		Date midnightGmt = new Date(0L);
		DateFormat std = ADateFormat.getStyleInstance("yyyy-MM-dd HH:mm", Locale.ENGLISH);
		assertEquals("1970-01-01 00:00", std.format(midnightGmt));
		assertEquals(0, ADateFormat.getTimeInstance(DateFormat.SHORT, Locale.ENGLISH).getTimeZone().getRawOffset());
		DateFormat local = ADateFormat.getDateInstance(DateFormat.SHORT, Locale.ENGLISH, false);
		assertEquals(java.util.TimeZone.getDefault(), local.getTimeZone());
	}

	@Test
	public void keyStrokeText()
	{
		assertEquals("", AKeyStrokeHelper.getKeyStrokeAsNiceText(null));
		// The delimiter between the modifier and key text is read from this UIManager key, so
		// setting it to "-" makes the expected text predictable.
		UIManager.put("MenuItem.acceleratorDelimiter", "-");
		String text = AKeyStrokeHelper.getKeyStrokeAsNiceText(KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_MASK));
		assertEquals(" (" + KeyEvent.getKeyModifiersText(InputEvent.CTRL_MASK) + "-" + KeyEvent.getKeyText(KeyEvent.VK_S) + ")", text);
		// A character key stroke has no modifiers and renders as the bare character in
		// parentheses.
		assertEquals(" (x)", AKeyStrokeHelper.getKeyStrokeAsNiceText(KeyStroke.getKeyStroke('x')));
	}

	@Test
	public void localeAndTooltip()
	{
		ALocale.setInterfaceLocale(Locale.GERMAN);
		assertEquals(Locale.GERMAN, ALocale.getInterfaceLocale(null));
		ALocale.setInterfaceLocale(null);
		assertEquals(Locale.getDefault(), ALocale.getInterfaceLocale(null));

		assertNull(ATooltipHelper.createTooltip(""));
		String tip = ATooltipHelper.createTooltip("first\n\nsecond");
		// Two lines around a blank line must give exactly two table rows, counted as occurrences
		// of "<tr".
		assertEquals(2, tip.split("<tr").length - 1);
		// a one-line cell is converted like the lines before the last
		assertTrue(ATooltipHelper.createTooltip("a < b & c").contains(">a &lt; b &amp; c</td>"));
	}
}
