package com.quadetro.framework.gui;

import com.quadetro.framework.gui.controls.IDateComponent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Factory for date formatters that can be switched to the standard time zone.
 *
 * @see DateFormat and subclasses
 */
public class ADateFormat
{
   /**
    * Gets the date formatter with the given formatting style
    * for the given locale, switched to the standard time zone.
    * @see java.text.DateFormat#getDateInstance(int, java.util.Locale)
    */
   public static DateFormat getDateInstance(int p_nStyle, Locale p_locale)
   {
      // Without a flag, the formatters switch to the standard time zone.
      return getDateInstance(p_nStyle, p_locale, true);
   }

   /**
    * Gets the date/time formatter with the given formatting styles
    * for the given locale, switched to the standard time zone.
    * @see java.text.DateFormat#getDateTimeInstance(int, int, java.util.Locale)
    */
   public static DateFormat getDateTimeInstance(int p_nStyle, int p_nTimeStyle, Locale p_locale)
   {
      return getDateTimeInstance(p_nStyle, p_nTimeStyle, p_locale, true);
   }

   /**
    * Gets the time formatter with the given formatting style
    * for the given locale, switched to the standard time zone.
    * @see java.text.DateFormat#getTimeInstance(int, java.util.Locale)
    */
   public static DateFormat getTimeInstance(int p_nStyle, Locale p_locale)
   {
      return getTimeInstance(p_nStyle, p_locale, true);
   }

   /**
    * Gets the date formatter with the given formatting style
    * for the given locale.
    * @see java.text.DateFormat#getDateInstance(int, java.util.Locale)
    */
   public static DateFormat getDateInstance(int p_nStyle, Locale p_locale, boolean p_bSwitchTimeZone)
   {
      // A fresh formatter is created on every call, so callers may set it up freely. DateFormat
      // instances are not thread-safe.
      DateFormat dateInstance = DateFormat.getDateInstance(p_nStyle, p_locale);
      switchTimeZone(p_bSwitchTimeZone, dateInstance);
      return dateInstance;
   }

   /**
    * Gets the date/time formatter with the given formatting styles
    * for the given locale.
    * @see java.text.DateFormat#getDateTimeInstance(int, int, java.util.Locale)
    */
   public static DateFormat getDateTimeInstance(int p_nStyle, int p_nTimeStyle, Locale p_locale,
         boolean p_bSwitchTimeZone)
   {
      DateFormat dateInstance = DateFormat.getDateTimeInstance(p_nStyle, p_nTimeStyle, p_locale);
      switchTimeZone(p_bSwitchTimeZone, dateInstance);
      return dateInstance;
   }

   /**
    * Gets the time formatter with the given formatting style
    * for the given locale.
    * @see java.text.DateFormat#getTimeInstance(int, java.util.Locale)
    */
   public static DateFormat getTimeInstance(int p_nStyle, Locale p_locale, boolean p_bSwitchTimeZone)
   {
      DateFormat dateInstance = DateFormat.getTimeInstance(p_nStyle, p_locale);
      switchTimeZone(p_bSwitchTimeZone, dateInstance);
      return dateInstance;
   }

   /**
    * Gets a formatter from a style definition.
    * @see java.text.SimpleDateFormat
    */
   public static DateFormat getStyleInstance(String p_style, Locale p_locale)
   {
      DateFormat formater = new SimpleDateFormat(p_style, p_locale);
      // This overload always switches the time zone.
      switchTimeZone(true, formater);
      return formater;
   }

   /**
    * Gets a formatter from a style definition.
    * @see java.text.SimpleDateFormat
    */
   public static DateFormat getStyleInstance(String p_style, Locale p_locale, boolean p_bSwitchTimeZone)
   {
      DateFormat formater = new SimpleDateFormat(p_style, p_locale);
      switchTimeZone(p_bSwitchTimeZone, formater);
      return formater;
   }

   /**
    * Switches the format from local time zone to the standard time zone.
    */
   private static void switchTimeZone(boolean p_bSwitchTimeZone, DateFormat dateInstance)
   {
      // When false, the formatter keeps the default zone it was created with.
      if (p_bSwitchTimeZone)
      {
         // Formatted and parsed values then follow IDateComponent.STD_TIME_ZONE instead of the
         // local zone.
         dateInstance.setTimeZone(IDateComponent.STD_TIME_ZONE);
      }
   }

}
