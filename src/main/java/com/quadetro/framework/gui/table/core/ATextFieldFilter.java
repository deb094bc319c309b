package com.quadetro.framework.gui.table.core;

import com.quadetro.framework.resource.ALocale;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * This filter is used to give validation if a char is allowed in a field
 * While typing (not like Double or Integer validator) invalid chars can no longer typed.
 * So user cannot enter invalid chars in text field
 *
 */
public class ATextFieldFilter extends PlainDocument {
   /**
    * Holds the boxed chars that the locale's number format may show besides digits; filled once in
    * the constructor and only read afterwards.
    */
   private final Set m_allowedChars = new HashSet();

   /**
    * Create the filter.
    */
   public ATextFieldFilter(boolean allowFloats) {
      super();
      determineAllowedChars(ALocale.getSystemLocale(), allowFloats);
   }

   /**
    * Ask NumberFormat for prefix/suffix/grouping/decimal separator
    */
   private void determineAllowedChars(Locale p_systemLocale, boolean allowFloats) {
      NumberFormat format;
      if(allowFloats)
        format = NumberFormat.getInstance(p_systemLocale);
      else
        format =  NumberFormat.getIntegerInstance(p_systemLocale);
      
      // Only a DecimalFormat exposes prefixes, suffixes and symbols; for any other format only
      // digits are accepted.
      if (format instanceof DecimalFormat) {
         DecimalFormat decimalFormat = (DecimalFormat)format;
         addAllowedChars(decimalFormat.getNegativePrefix());
         addAllowedChars(decimalFormat.getNegativeSuffix());
         addAllowedChars(decimalFormat.getPositivePrefix());
         addAllowedChars(decimalFormat.getPositiveSuffix());
         DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
         // The grouping separator is allowed for integers too, so "1,234" can be typed in an
         // integer field under an English locale.
         addAllowedChar(symbols.getGroupingSeparator());
         if(allowFloats){
           // The decimal separator is added only for floats, so an integer field rejects it
           // outright.
           addAllowedChar(symbols.getDecimalSeparator());
         }
      }
   }

   private void addAllowedChars(String text) {
      for (int i = 0; i < text.length(); ++i)
         addAllowedChar(text.charAt(i));
   }

   private void addAllowedChar(char p_c) {
      m_allowedChars.add(p_c);
   }

   /**
    * Typed or pasted text is inserted whole or not at all; a single disallowed char drops the
    * entire string.
    */
   public void insertString(int offset, String text, AttributeSet attr) throws BadLocationException {
      // A null insertion is ignored rather than passed on to the document.
      if (text == null) {
         return;
      }

      /*
       * execute only if all chars are valid
       */
      for (int i = 0; i < text.length(); ++i) {
         if (!isAllowedChar(text.charAt(i)))
            return;
      }
      super.insertString(offset, text, attr);
   }

   private boolean isAllowedChar(char p_c) {
      // Character.isDigit also accepts non-ASCII digits, such as Arabic-Indic ones.
      return Character.isDigit(p_c) || m_allowedChars.contains(p_c);
   }
}
