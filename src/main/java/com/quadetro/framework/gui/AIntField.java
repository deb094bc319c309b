package com.quadetro.framework.gui;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.utils.text.ATextHelper;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeListener;

/**
 * An integer entry field with a text field and a vertical scroll bar, keeping its value clamped to
 * m_min..m_max and notifying value-changed listeners.
 */
public class AIntField extends APanel
  implements ActionListener, FocusListener, ICombinedControlFocusProvider, IHasReadOnlyState
{
  //---------------------------------------------------------------------------
  // Member
  //---------------------------------------------------------------------------

  private boolean m_readOnly = false;
  protected JTextField m_textField;
  protected JScrollBar m_scrollBar;
  protected String m_sOutOfLimitMsg;
  protected final int m_min;
  protected final int m_max;
  private int m_current; // current value
  private ArrayList m_listenerList;

  public void requestFocus()
  {
    m_textField.requestFocus();
  }

  /**
   * Integer.MIN_VALUE marks "no start value recorded yet"; null marks a start value that is
   * explicitly empty.
   */
  private Integer m_startValue = null;
  private static String m_windowTitle;

  /**
   * Constructs an AIntField object.
   * 
   * @param p_iMin				Minimum value in AIntField.
   * @param p_iMax				Maximum value in AIntField.
   * @param p_sOutOfLimitMsg	Error message for inserting an invalid (out of range) value.
   */
  public AIntField( int p_iMin, int p_iMax, String p_sOutOfLimitMsg )
  {
    m_min = p_iMin;
    m_max = p_iMax;
    init( p_sOutOfLimitMsg );
  }

  private void init( String p_sOutOfLimitMsg )
  {
    m_sOutOfLimitMsg = p_sOutOfLimitMsg;
    m_textField = new JTextField()
    {
      public void replaceSelection( String content )
      {
        super.replaceSelection( content );
        try
        {
          // Each edit is parsed immediately; only in-range values that differ from the current one
          // are taken over, without rewriting the text the user is typing.
          int newValue = stringToInt( getText() );
          if( newValue != m_current && newValue == fitIntoRange( newValue ) )
            setValue( newValue, false );
        }
        catch( Exception ex )
        {
          // Text that cannot be parsed yet, such as a lone minus sign, is left for the focus-lost
          // or Enter check.
          return;
        }
      }

      protected void processKeyEvent( KeyEvent e )
      {
        super.processKeyEvent( e );
      }
    };

    setBorder( new CompoundBorder( ALookAndFeel.createControlBorder(), new EmptyBorder( 1, 5, 1, 1 ) ) );
    setBackground( ALookAndFeel.getWindowBackground() );
    m_listenerList = new ArrayList();

    Dimension size = determineTextfieldSize();
    m_textField.setMinimumSize( size );
    m_textField.setPreferredSize( size );
    m_textField.setBorder( null );

    // The scroll bar is created with the range m_min..m_max and an extent of zero.
    m_scrollBar = new AScrollBar( SwingConstants.VERTICAL, m_min, 0, m_min, m_max );
    // A negative unit increment makes the up arrow raise the value, since a vertical scroll bar
    // counts downward by default.
    m_scrollBar.setUnitIncrement( -1 );
    m_scrollBar.setPreferredSize( new Dimension( 15, size.height ) );

    // This model takes its value from the text field and routes changes back through setValue, so
    // scroll bar and text always agree.
    m_scrollBar.setModel( new DefaultBoundedRangeModel()
    {
      public int getValue()
      {
        return getValueFromTextField();
      }

      public int getMinimum()
      {
        return m_min;
      }

      public int getMaximum()
      {
        return m_max;
      }

      public void setValue( int n )
      {
        AIntField.this.setValue( n );
      }
    } );

    // Setting the initial value before m_startValue is given the marker below makes m_startValue
    // null at this point, and setValue then does not record a start value.
    setValue( m_min );

    m_textField.addFocusListener( this );
    m_textField.addActionListener( this );
    setLayout( new BoxLayout( this, BoxLayout.X_AXIS ) );
    add( m_textField );
    add( m_scrollBar );
    // From here on the first setValue call records its value as the start value used by isChanged.
    m_startValue = Integer.MIN_VALUE;

    // The arrow buttons and the bar never take focus, so focus stays in the text field and
    // focusLost is not triggered by clicking the arrows.
    m_scrollBar.getComponent( 0 ).setFocusable( false );
    m_scrollBar.getComponent( 1 ).setFocusable( false );
    m_scrollBar.setRequestFocusEnabled( false );
    m_scrollBar.setFocusable( false );
  }

  protected Dimension determineTextfieldSize()
  {
    // The wider limit decides the width, e.g. -500..20 needs room for three digits; the sign is
    // not counted.
    int max = Math.max( Math.abs( m_min ), Math.abs( m_max ) );
    int digits = getDigits( max );
    double width = ATextHelper.getStringWidth( "0", m_textField.getFont() );

    // At least 30 pixels wide, and a fixed height of 17 that the scroll bar height follows.
    return new Dimension( Math.max( 30, ( int ) Math.ceil( digits * width ) ), 17 );
  }

  private int getDigits( int n )
  {
    // Counts decimal digits of a positive number; zero or negative input yields 0.
    int digits = 0;
    while( n > 0 )
    {
      n = n / 10;
      ++digits;
    }
    return digits;
  }

  private class AScrollBar extends JScrollBar
  {

    public AScrollBar( int orientation, int value, int extent, int min, int max )
    {
      super( orientation, value, extent, min, max );
    }

    public String getUIClassID()
    {
      // A custom UI ID so the look and feel can install its own scroller UI for this field.
      return "AIntFieldScrollerUI";
    }
  }

  protected void setOutOfLimitMsg( String msg )
  {
    m_sOutOfLimitMsg = msg;
  }

  public void setEnabled( boolean p_bEnable )
  {
    setBackground( ( p_bEnable ) ? ( ALookAndFeel.getWindowBackground() ) : ( ALookAndFeel.getControlDisabled() ) );
    super.setEnabled( p_bEnable );
    m_textField.setEnabled( p_bEnable );
    m_textField.setBackground( ( p_bEnable ) ? ( ALookAndFeel.getWindowBackground() ) : ( ALookAndFeel
        .getControlDisabled() ) );
    m_scrollBar.setEnabled( p_bEnable );
  }

  /**
   * Returns       true		if the value in the AIntField is changed and
   *               				false  	if not.
   */
  public boolean isChanged()
  {
    // An empty field counts as changed unless the start value was explicitly empty (null).
    if( isEmpty() )
    {
      // isStartValueSet returns true for null, so this branch is reached only when the start value
      // is still the unset marker.
      if( !isStartValueSet() )
        return true;

      return m_startValue != null;
    }
    else
    {
      if( !isStartValueSet() )
        return true;
      if( m_startValue == null )
        return true;

      return m_startValue.intValue() != getValue();
    }
  }

  /**
   * Clears the field.
   */
  public void clearText()
  {
    clearText( false );
  }

  /**
   * Clears the field.
   * <P>
   * @param p_setStartValueToNull	If true: The start value is set to null
   */
  public void clearText( boolean p_setStartValueToNull )
  {
    //Start-Wert soll "null" werden, wenn das Feld geleert wird.
    m_textField.setText( "" );
    // The start value becomes null only when requested or while no start value has been recorded
    // yet.
    if( p_setStartValueToNull || !isStartValueSet() )
    {
      m_startValue = null;
    }
  }

  /**
   * Returns true if the field is empty and otherwise false.
   */
  public boolean isEmpty()
  {
    return m_textField.getText().equals( "" );
  }

  /**
   * Returns true if the field is empty and its start value was empty, so it may be left empty.
   */
  private boolean isEmptyAllowed()
  {
    return isEmpty() && isStartValueSet() && m_startValue == null;
  }

  /**
   * EventHandler for the text field.
   * Processes the action of pressing the ENTER key.
   * <P>
   * @param p_e ActionEvent.
   */
  public void actionPerformed( ActionEvent p_e )
  {
    if( isEmptyAllowed() )
      return; // an empty field is allowed here
    Integer newValue = getValueUnsafe();
    setValueChecked( newValue );
  }

  /**
   * Receives the new value as an input parameter and performs an automatic check whether this value is within
   * the possible range and resets the input value if necessary.
   * <P>
   * @param p_newValue New Value
   * <P>
   * @return true,		if the the value is within the range,	<P>
   * 		   false,	    if the value is out of the range.
   */
  private boolean setValueChecked( Integer p_newValue )
  {
    // Null (unparsable) or out-of-range input restores the current value in the text field and
    // shows the message.
    if( p_newValue == null || p_newValue.intValue() < m_min || p_newValue.intValue() > m_max )
    {
      setValue( m_current );
      showOutOfRangeMessage();
      return false;
    }
    else
    {
      setValue( p_newValue.intValue() );
      return true;
    }
  }

  /**
   * Opens an Error message if the last entered value is outside of the range.
   */
  protected void showOutOfRangeMessage()
  {
    // No dialog is shown when no message was supplied.
    if( m_sOutOfLimitMsg != null )
      JOptionPane.showMessageDialog( this, m_sOutOfLimitMsg, m_windowTitle, JOptionPane.INFORMATION_MESSAGE );
  }

  /**
   * EventHandler for the text field.
   * Listens to the focus and selects the contents of the field when the focus is received.
   * <P>
   * @param p_e FocusEvent
   */
  public void focusGained( FocusEvent p_e )
  {
    m_textField.selectAll();
  }

  /**
   * EventHandler for the text field.
   * Attempts when losing focus setValueChecked to check the new content.
   * <P>
   * @param p_e FocusEvent
   */
  public void focusLost( FocusEvent p_e )
  {
    // A field whose start value was empty may be left empty without validation.
    if( isEmptyAllowed() )
      return; // an empty field is allowed here

    Integer aux = getValueUnsafe();
    boolean valueOkay;

    if( aux == null )
    {
      showOutOfRangeMessage();
      setValue( m_current );
      valueOkay = false;
    }
    else
    {
      valueOkay = setValueChecked( aux );
    }
    if( !valueOkay )
    {
      // Focus is pulled back so the user must correct the entry.
      m_textField.requestFocus();
    }
  }

  /**
   * Returns false only while m_startValue holds the Integer.MIN_VALUE marker; null counts as set.
   */
  private boolean isStartValueSet()
  {
    if( m_startValue == null )
    {
      return true;
    }
    return !m_startValue.equals( new Integer( Integer.MIN_VALUE ) );
  }

  /**
   * Converts a value from a string to an integer and returns it.
   * <P>
   * @return the converted integer and
   * 	= null, if the string could not be interpreted as an integer
   */
  protected Integer getValueUnsafe()
  {
    try
    {
      return new Integer( stringToInt( m_textField.getText() ) );
    }
    catch( Exception ex )
    {
      return null;
    }
  }

  /**
   * Gets the value from the text field.
   * <P>
   * @return value of the field as a number of type int.
   */
  private int getValueFromTextField()
  {
    Integer aux = getValueUnsafe();
    // Unparsable text falls back to the stored value.
    return ( aux == null ) ? ( m_current ) : ( aux.intValue() );
  }

  /**
   * Converts a value from a string to an integer and returns it.
   * <P>
   * @return the converted integer.
   */
  protected int stringToInt( String value )
  {
    //throws NumberFormatException
    return Integer.parseInt( value );
  }

  /**
   * Occurs - if no exception is raised - when intToString is called, i.e. when the output is converted into a string.
   * So, if you want to add a prefix to the value, then
   * <PRE>
   *   <TT>  try
   *         {
   *           return super.intToString(int) + ifYouWant(add)+yourPrefix;
   *         }
   *         catch (RuntimeException runtimeException)
   *         {
   *           return "";
   *         }
   *   </TT>
   * </PRE>
   * <P>
   * @return the converted number as a string.
   */
  protected String intToString( int value )
  {
    return Integer.toString( value );
  }

  /**
   * Sets a new value for current and writing it into the text field.
   * <P>
   * @param p_iValue New value to be set
   */
  public void setValue( int p_iValue )
  {
    setValue( p_iValue, true );
  }

  public void addValueChangedListener( AIntFieldValueChangedListener l )
  {
    m_listenerList.add( l );
  }

  public void removeValueChangedListener( AIntFieldValueChangedListener l )
  {
    m_listenerList.remove( l );
  }

  /**
   * Sets a new value for current and writes it into the text field
   * <P>
   * @param p_iValue	New value to be set;
   * @param adaptText	When adaptText is true, the field is updated after the set.
   */
  private void setValue( int p_iValue, boolean adaptText )
  {
    p_iValue = fitIntoRange( p_iValue );
    // Listeners fire only when the value actually differs from the stored one.
    if( m_current != p_iValue )
    {
      m_current = p_iValue;

      for( int i = 0; i < m_listenerList.size(); i++ )
      {
        AIntFieldValueChangedListener l = ( AIntFieldValueChangedListener ) m_listenerList.get( i );

        l.valueChanged( p_iValue );
      }
    }

    // The first value set after init becomes the start value for isChanged.
    if( !isStartValueSet() )
    {
      m_startValue = new Integer( m_current );
    }
    if( adaptText )
    {
      m_textField.setText( intToString( m_current ) );
    }
  }

  /**
   * Corrects values that go beyond "min" or "max".
   * <P>
   * @param p_n	Number to be checked
   * <P>
   * @return	m_min	Value beyond the limit ( n < m_min)	<P>
   * 				 	m_max	Value beyond the limit ( n > m_max )<P>
   * 				 	n		Value is within the minimum & maximum limits.
   */
  private int fitIntoRange( int p_n )
  {
    return Math.max( m_min, Math.min( m_max, p_n ) );
  }

  /**
   * Returns the current read value.
   * <P>
   * @return current value of type int.
   */
  public int getValue()
  {
    // Reads the text field rather than m_current, so typed but not yet confirmed text is
    // reflected, clamped to the range.
    return fitIntoRange( getValueFromTextField() );
  }

  /**
   * Sets the label to be connected to the selected control.
   * After the label is set, it is enabled or disabled depending on the status of the field.
   * <P>
   * @param pLabel   Label to be set.
   */
  public void setLabel( JLabel pLabel )
  {
    pLabel.setLabelFor( m_textField );
    pLabel.setEnabled( m_textField.isEnabled() );
  }

  /**
   * Returns the current value (stored) or current. Each of the ...Current functions returns the stored value.
   * <P>
   * @return Presently stored number (of m_current).
   */
  public int getCurrentValue()
  {
    return m_current;
  }

  /**
   * Returns m_textField
   * <P>
   * @return textfield as a JComponent.
   */
  public JComponent getFocusRelevantComponent()
  {
    return m_textField;
  }

  /**
   * Sets the title of the out-of-range message dialog.
   */
  public static void setWindowTitle( String windowTitle )
  {
    m_windowTitle = windowTitle;
  }

  /**
   * Returns "true", if the component is in read only state.
   */
  public boolean isReadOnly()
  {
    return m_readOnly;
  }

  /**
   * Sets the read only state of the component.
   */
  public void setReadOnly( boolean p_readOnly )
  {
    m_readOnly = p_readOnly;
    // Read-only is expressed by disabling the component.
    setEnabled( !isReadOnly() );
  }

  private Map<ChangeListener, AIntFieldValueChangedListener> m_listenerMap = new HashMap<ChangeListener, AIntFieldValueChangedListener>();

  /**
   * Wraps the ChangeListener so it is notified on every value change; the event passed is always
   * null.
   */
  public void addChangeListener( final ChangeListener p_changeListener )
  {
    AIntFieldValueChangedListener l = new AIntFieldValueChangedListener()
    {
      public void valueChanged( int newVal )
      {
        p_changeListener.stateChanged( null );
      }
    };
    addValueChangedListener( l );
    // Registering the same ChangeListener twice replaces its map entry, so only the last wrapper
    // can be removed again.
    m_listenerMap.put( p_changeListener, l );
  }

  public void removeChangeListener( ChangeListener listener )
  {
    AIntFieldValueChangedListener l = m_listenerMap.get( listener );
    if( l != null )
    {
      removeValueChangedListener( l );
      m_listenerMap.remove( listener );
    }
  }
}
