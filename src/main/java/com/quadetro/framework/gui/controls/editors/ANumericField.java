package com.quadetro.framework.gui.controls.editors;

import com.quadetro.framework.gui.table.core.editor.ALimitedTextField;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * This is a class, which overloads ALimitedTextField and which ensures a restriction of 
 * possible values in a ANumericField.
 */
public class ANumericField extends ALimitedTextField 
{
  /** Specifies, if the ANumericField can contain a decimal separator */
  boolean m_bEnablePoint;

  /* contains all allowed non-digit characters e.g. separator and minus symbols */
  Set<Character> m_allowedChars = new HashSet<Character>();

  /**
   * Allowed value range
   * m_range[0] = minimum value
   * m_range[1] = maximum value
   * m_range[2] = step width
   */
  double[] m_range = null;
  
  /**
   * flag indicating if unsigned values should be used
   */
  protected boolean m_useUnsigenedValues;
  
  private boolean m_enableSeperator;

  /**
   * Creates an ANumericField object with the desired size, the desired settings for the decimal place and the specified 
   * maximum input length.
   * @param p_iCols The columns.
   * @param p_bEnablePoint True, if a decimal place is allowed.
   * @param p_nMaxSize The maximum length of the text.
   */
  public ANumericField(int p_iCols, boolean p_bEnablePoint, int p_nMaxSize)
  {
    super(p_iCols, p_nMaxSize);
    m_bEnablePoint = p_bEnablePoint;
    m_enableSeperator = true;
    initANumericField();
  }

	/**
	 * @param p_iCols
	 * @param p_bEnablePoint
	 * @param p_nMaxSize
	 * @param p_useUnsigendValues
	 */
	public ANumericField(int p_iCols, boolean p_bEnablePoint, int p_nMaxSize,boolean p_useUnsigendValues) {
	  super(p_iCols, p_nMaxSize);
	  m_bEnablePoint = p_bEnablePoint;
	  m_useUnsigenedValues = p_useUnsigendValues;
	  m_enableSeperator = true;
	  initANumericField();
	}

    /**
     * @param p_iCols
     * @param p_bEnablePoint
     * @param p_nMaxSize
     * @param p_useUnsigendValues
     */
    public ANumericField(int p_iCols, boolean p_bEnablePoint, boolean p_bEnableSeparator, int p_nMaxSize,boolean p_useUnsigendValues) {
      super(p_iCols, p_nMaxSize);
      m_bEnablePoint = p_bEnablePoint;
      m_useUnsigenedValues = p_useUnsigendValues;
      m_enableSeperator = p_bEnableSeparator;
      initANumericField();
    }

  /**
   * Creates an ANumericField object with the specified settings for the decimal place and the specified 
   * maximum input length. 
   * @param p_bEnablePoint True, if a decimal place is allowed.
   * @param p_nMaxSize The maximum length of the text.
   */
  public ANumericField(boolean p_bEnablePoint, int p_nMaxSize)
  {
    super(p_nMaxSize);
    m_bEnablePoint = p_bEnablePoint;
    m_enableSeperator = true;
    initANumericField(); 
  }
  
    public ANumericField(boolean p_bEnablePoint, boolean p_bEnableSeparator, int p_nMaxSize)
    {
      super(p_nMaxSize);
      m_bEnablePoint = p_bEnablePoint;
      m_enableSeperator = p_bEnableSeparator;
      initANumericField(); 
    }
  
	/**
	 * @param p_bEnablePoint
	 * @param p_nMaxSize
	 * @param p_useUnsigendValues
	 */
	public ANumericField(boolean p_bEnablePoint, int p_nMaxSize,boolean p_useUnsigendValues) {
	  super(p_nMaxSize);
	  m_bEnablePoint = p_bEnablePoint;
	  m_useUnsigenedValues = p_useUnsigendValues;
	  m_enableSeperator = true;
	  initANumericField();
	}
	
	  /**
	   * @param p_bEnablePoint
	   * @param p_nMaxSize
	   * @param p_useUnsigendValues
	   */
	  public ANumericField(boolean p_bEnablePoint, boolean p_bEnableSeparator, int p_nMaxSize,boolean p_useUnsigendValues) {
	    super(p_nMaxSize);
	    m_bEnablePoint = p_bEnablePoint;
	    m_useUnsigenedValues = p_useUnsigendValues;
	    m_enableSeperator = p_bEnableSeparator;
	    initANumericField();
	  }

  /**
   * initializes this field
   */
  protected void initANumericField(){
    // The set is filled only when the default locale's format is a DecimalFormat; otherwise only
    // the digits 0 to 9 are accepted.
    NumberFormat nbf = NumberFormat.getInstance();
    if( nbf instanceof DecimalFormat )
    {
      DecimalFormat df = (DecimalFormat)nbf;
      DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
      
      // Each constructor sets the flags before calling this method, because the set is filled from
      // them only once here.
      if(m_enableSeperator)
          m_allowedChars.add(dfs.getGroupingSeparator());
      
      if(!m_useUnsigenedValues)
        m_allowedChars.add(dfs.getMinusSign());
      if( m_bEnablePoint ){
        // Both separators are added, so either one is kept when a decimal place is allowed.
        m_allowedChars.add(dfs.getMonetaryDecimalSeparator());
        m_allowedChars.add(dfs.getDecimalSeparator());
      }


    }
  }
  /**
   * Sets the range of allowed values
   * @param p_nLower minimum value
   * @param p_nUpper maximum value
   * @param p_nStep step width
   */
  public void setRange(int p_nLower, int p_nUpper, int p_nStep)
  {
    // The int values are widened to double, so both overloads store the range the same way.
    m_range = new double[]{p_nLower, p_nUpper, p_nStep};
  }

  /**
   * Sets the range of allowed values
   * @param p_dLower minimum value
   * @param p_dUpper maximum value
   * @param p_dStep step width
   */
  public void setRange(double p_dLower, double p_dUpper, double p_dStep)
  {
    m_range = new double[]{p_dLower, p_dUpper, p_dStep};
  }
  
  /**
   * Creates the default document for this text component.
   */
  protected Document createDefaultModel() {
    // Swing calls this from the JTextComponent constructor, so the document exists before this
    // class's own fields are assigned. That is harmless only because insertString reads the flags
    // and the allowed-character set when text is typed, not when the document is created.
    return new ADecimalDocument();
  }

  /**
   * A decimal document for the ANumericField. It overloads the insertString method and thus makes sure that 
   * only decimals are input.
   */
  class ADecimalDocument extends PlainDocument 
  {
    /**
     * @see javax.swing.text.PlainDocument#insertString(int, java.lang.String, javax.swing.text.AttributeSet)
     */
    public void insertString(int p_iOffs, String p_sStr, AttributeSet p_a) throws BadLocationException
    {
      if (p_sStr == null) 
      {
        return;
      }
      
      // Characters that are neither digits nor in the allowed set are dropped silently rather than
      // rejecting the whole insert. For example, pasting "1a2" inserts "12".
      char[] sCheck = p_sStr.toCharArray();
      StringBuffer buf = new StringBuffer();
      for( int i = 0; i < sCheck.length; i++ )
      {
        char c = sCheck[i];
        if( (c >= '0' && c <= '9')
            || m_allowedChars.contains(c)
          )
        {
          buf.append(c);
        }
      }
      String sInsert = new String(buf);

      // wenn der gewuenschte Bereich eingehalten werden soll, abpruefen und ggfs. das Ergebnis liefern:
      if(m_range != null){
        // den zuletzt gueltigen Stand anhand der Textbox zusammen setzen:
        StringBuffer bufRange = new StringBuffer(ANumericField.this.getText());
        // The text length before the insert shows whether the insert happens at the end of the
        // text.
        int nOldLength = bufRange.length();
        if(getSelectionEnd() - getSelectionStart() > 0){
          bufRange.delete(getSelectionStart(), getSelectionEnd()-1);
        }
        // The filtered text is checked as if it were already inserted, so the range test sees the
        // whole candidate value.
        bufRange.insert(p_iOffs, sInsert);

        // bei einem Fehler wird der zuletzt angehaengte Sonderbuchstabe testweise
        // weggelassen und der Rest erneut geprueft.
        double dd = m_range[0];
        try
        {
          Number n = NumberFormat.getInstance().parse(bufRange.toString());
          dd = n.doubleValue();
        }
        catch (ParseException ex)
        {
          // A single separator or minus sign typed at the end leaves a number that is incomplete
          // but legal, such as "12," or "-". Parsing again without that last character lets the
          // user keep typing.
          if( nOldLength == p_iOffs
              && p_sStr.length() == 1
              && m_allowedChars.contains(new Character(p_sStr.charAt(0)))
            )
          {
            try
            {
              Number n = NumberFormat.getInstance().parse(bufRange.substring(0, bufRange.length() - 1));
              dd = n.doubleValue();
            }
            catch (ParseException p_ex)
            {
              // es ist nicht ganz ausgeschlossen, dass beim Zusammensetzen, auch beim letzten
              // Versuch keine Zahl erkannt wird, so dass garnichts gueltig waere
              //  --> wenn die Laenge vom bufRange der vom Insert entspricht ist das nur ein Fehler,
              //  --> von daher eine richtige Eingabe und darf angenommen werden.
              if( bufRange.length() != sInsert.length() )
              {
                return;
              }
            }
          }
        }
        // The step width in m_range[2] is not checked here. Only the lower and upper bounds reject
        // input, and a rejected insert leaves the text unchanged.
        // A non-negative value below the minimum is kept, because further digits can still raise it.
        if((dd < m_range[0] && dd < 0) || dd > m_range[1]){
          return;
        }
      }
      super.insertString(p_iOffs, sInsert, p_a);
    }
  }

}
