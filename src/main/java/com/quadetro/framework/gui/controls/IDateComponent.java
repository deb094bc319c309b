/*
 * Shared date and time defaults for implementing components: medium DateFormat styles and a
 * zero-offset GMT time zone.
 */
package com.quadetro.framework.gui.controls;

import java.text.DateFormat;
import java.util.TimeZone;

/**
 * Basic settings for date controlling components.
 */
public interface IDateComponent {
	public static final int DATE_STYLE = DateFormat.MEDIUM;
	public static final int TIME_STYLE = DateFormat.MEDIUM;
	/**
	 * TimeZone.getTimeZone reads this ID as a custom GMT offset of zero hours.
	 */
	public static final TimeZone STD_TIME_ZONE = TimeZone.getTimeZone("GMT+0");
}
