package com.quadetro.framework.gui;

import com.quadetro.framework.resource.ALocale;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;

/**
 * This is like a drop-down field but here the values associated with the selection are shown as (float) values divided by ten. Actually,
 * however, values of type int are used and handled in programming.
 * This class can be used to enter values of type float with a precision of 1 decimal place so that the logical calculations can be done as integer.
 * This class sets the limits for the selection.
 */
public class AIntAsTenthFloatField extends AIntField
{
  //--------------------------------------------------------------------------
  //  Member(s)
  //--------------------------------------------------------------------------
  private DecimalFormat m_formatter;


  //--------------------------------------------------------------------------
  //  Construction
  //--------------------------------------------------------------------------

  /**
   * Creates an AIntAsTenthFloatField.
   * <P>
   * @param p_iMin			Minimum value in AIntField.
   * @param p_iMax			Maximum value in AIntField.
   * @param p_sOutOfLimitMsg	Error message for invalid (out of range) entry.
   */
  public AIntAsTenthFloatField( int p_iMin, int p_iMax, String p_sOutOfLimitMsg )
  {
    super( p_iMin, p_iMax, p_sOutOfLimitMsg );
  }


  //--------------------------------------------------------------------------
  //  Interface
  //--------------------------------------------------------------------------
  /**
   * Converts an input string into a number of type int.
   * <P>
   * @param value		Input string that is to be converted into a number.
   * <P>
   * @return Converted number as int.
   */
  @Override
  protected int stringToInt( String value )
  {
    //throws NumberFormatException
    ParsePosition parsePosition = new ParsePosition( 0 );
    // A failed or partial parse leaves the position unchanged only when nothing at the start was
    // readable; trailing characters after a valid number are ignored, so "2.5x" yields 25.
    Number number = getNumberFormat().parse( value, parsePosition );

    if( parsePosition.getIndex() == 0 )
    {
      // An empty or null entry keeps the stored value instead of failing; any other unreadable
      // text is reported as a NumberFormatException.
      if( value == null || value.length() <= 0 )
        return getCurrentValue();
      else
        throw new NumberFormatException();
    }

    // Scales the parsed float back to tenths and rounds, e.g. "2.46" becomes 24.6 and then 25,
    // because the internal value always counts tenths.
    return Math.round( number.floatValue() * 10 );
  }


  /**
   * Provides the NumberFormat.
   * <P>
   * @return NumberFormat.
   */
  private NumberFormat getNumberFormat()
  {
    if( m_formatter == null )
    {
      // The shared locale instance is cloned so that changing its fraction digits does not affect
      // other users of the same format.
      m_formatter = ( DecimalFormat ) NumberFormat.getNumberInstance( ALocale.getSystemLocale() ).clone();

      // Exactly one fraction digit is shown, so 20 is displayed as "2.0" and not "2".
      m_formatter.setMinimumFractionDigits( 1 );
      m_formatter.setMaximumFractionDigits( 1 );
    }

    return m_formatter;
  }


  /**
   * Converts a number x to the numeric value x/10 and provides it as a string.
   * <P>
   * @param value		Number that should be displayed as a string
   * <P>
   * @return Number/10 as a string.
   */
  @Override
  protected String intToString( int value )
  {
    // Divides by ten as a float, e.g. 25 is shown as "2.5" in the system locale's decimal
    // separator.
    return getNumberFormat().format( value / 10f );
  }


  /**
   * Sets the field to "Enabled". This sets both the text field and the ScrollBar.
   * <P>
   * @param b		If 'true': Enable text field and ScrollBar; if 'false' disable text field and ScrollBar.
   */
  @Override
  public void setEnabled( boolean b )
  {
    // Only the inner controls are switched here; the background change done by the base class is
    // not applied.
    m_textField.setEnabled( b );
    m_scrollBar.setEnabled( b );
  }
}
