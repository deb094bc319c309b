/*
 * Integer spinner that checks what the user typed when its editor text field loses focus. The text
 * is parsed with the system locale's integer format. A value outside m_min..m_max brings up the
 * out-of-limit message and is clamped to the nearer limit. The text is then rewritten from the
 * model. Text that cannot be parsed only shows the message, leaving model and text as they were.
 * The range starts at 0 to 100 with step 1 until setRange is called.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.resource.ALocale;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class AIntSpinner extends ASpinner
{

  //--------------------------------------------------------------------------
  // Static member
  //--------------------------------------------------------------------------
  private static String g_windowTitle;

  //--------------------------------------------------------------------------
  // Member
  //--------------------------------------------------------------------------
  private SpinnerNumberModel m_model = new SpinnerNumberModel();

  /**
   * Built with this spinner during field initialisation, before the constructor body runs; it only
   * becomes the active editor through setEditor below.
   */
  private JSpinner.NumberEditor m_editor = new JSpinner.NumberEditor( this );

  /**
   * m_min and m_max mirror the model's limits and are written only by setRange; the focus handler
   * reads these fields rather than the model.
   */
  private int m_min;

  private int m_max;

  private String m_outOfLimitMessage;

  public AIntSpinner( String p_outOfLimitMessage )
  {
    // The title is fixed when the spinner is built, so a later setWindowTitle call does not reach
    // existing spinners; a null global title becomes an empty string.
    this( p_outOfLimitMessage, ( g_windowTitle != null ) ? ( g_windowTitle ) : ( "" ) );
  }
  public AIntSpinner( String p_outOfLimitMessage, final String p_title )
  {
    m_editor.getTextField().addFocusListener( new FocusAdapter()
    {
      public void focusLost( FocusEvent e )
      {
        // The integer instance parses only the integer part and may stop before the end, so "7.9"
        // is read as 7 and "12abc" as 12.
        NumberFormat nf = NumberFormat.getIntegerInstance( ALocale.getSystemLocale() );
        Number value;
        try
        {
          value = nf.parse( m_editor.getTextField().getText() );
        }
        catch( ParseException e1 )
        {
          // Text that does not start with a number: the message is shown and nothing else changes.
          showOutOfRangeMessage( p_title );
          return;
        }
        if( value.intValue() < m_min || value.intValue() > m_max )
          showOutOfRangeMessage( p_title );
        if( value.intValue() >= m_min && value.intValue() <= m_max )
          m_model.setValue( new Integer( value.intValue() ) );
        else
        {
          // Clamping example: with range 0..100, typing 150 shows the message, sets the model to
          // 100 and the field then reads "100".
          if( value.intValue() < m_min )
            m_model.setValue( new Integer( m_min ) );
          if( value.intValue() > m_max )
            m_model.setValue( new Integer( m_max ) );
        }
        // The value is reformatted through the same locale format, so the field shows the model's
        // value rather than the raw input.
        m_editor.getTextField().setText( nf.format( m_model.getValue() ) );
        updateUI();
      }
    } );
    m_editor.setBorder( BorderFactory.createEmptyBorder() );
    m_outOfLimitMessage = p_outOfLimitMessage;
    this.setEditor( m_editor );
    this.setModel( m_model );
    // Default range, replaced by any later setRange call.
    setRange( 0, 100, 1 );
  }

  private void showOutOfRangeMessage( String p_title )
  {
    AOptionPane.showMessageDialog( getParent(), m_outOfLimitMessage, p_title, JOptionPane.INFORMATION_MESSAGE );
  }

  public void setRange( int p_min, int p_max, int p_stepSize )
  {
    // Equal limits are rejected too, so the range always holds at least two values; the step must
    // be positive.
    if( p_min >= p_max )
      throw new IllegalArgumentException( "p_min >= p_max" );
    if( p_stepSize <= 0 )
      throw new IllegalArgumentException( "p_stepSize <= 0" );
    m_min = p_min;
    m_max = p_max;
    m_model.setMinimum( new Integer( p_min ) );
    m_model.setMaximum( new Integer( p_max ) );
    m_model.setStepSize( new Integer( p_stepSize ) );
  }

  /**
   * Sets the title of the out-of-range message dialog.
   */
  public static void setWindowTitle( String windowTitle )
  {
    // Read only by the one-argument constructor, so it affects spinners created afterwards.
    g_windowTitle = windowTitle;
  }
}
