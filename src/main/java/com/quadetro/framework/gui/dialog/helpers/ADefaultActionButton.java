package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.utils.os.OperatingSystemHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The default implementation of a dialog action button.
 */
public class ADefaultActionButton implements IActionButton, ChangeListener, Serializable {

	protected String         m_sText = "";
    protected char           m_cMnemonic = (char)0;
	protected boolean        m_canEndDialog = true;
	protected boolean        m_isEnabled = true;
    protected boolean        m_isVisible = true;
	protected boolean        m_isDefault = false;
	protected ActionListener m_Listener = null; /* the listener for the action */
	private String m_testId = null;
    
	/**
	 * Constructor.
	 * The given listener will be called BEFORE the
	 * dialog will be ended (see {@link #canEndDialog()}).
	 * In the listener call the dialog handler can be accessed
	 * through {@link ActionEvent#getSource()}.
     * <p>On Mac OS the given mnemonic is ignored.
	 * @param p_sText the button text
	 * @param p_cMnemonic the character for mnemonic (f.e. 'H' for help, only useful if a dialog close event will be thrown)
	 * @param p_canEndDialog true if the cancel event should be generated before calling the action listener
	 * @param p_isEnabled true if the button should be enabled initially
	 * @param p_Listener the action listener to call
	 * @param p_isDefault true if this button is the default button
     */
	public ADefaultActionButton (String p_sText, char p_cMnemonic, boolean p_canEndDialog, boolean p_isEnabled,
                                 ActionListener p_Listener, boolean p_isDefault) {
		m_sText = p_sText;
                // On Mac OS the mnemonic stays 0, meaning none; setMnemonic afterwards still sets
                // one, since it has no such check.
                if (!OperatingSystemHelper.isMacOS())
                  m_cMnemonic = p_cMnemonic;
		m_canEndDialog = p_canEndDialog;
		m_isEnabled = p_isEnabled;
		m_Listener = p_Listener;
		m_isDefault = p_isDefault;
	}

    /**
     * Constructor.
     * This will create a default non default button (see {@link #isDefaultButton()}).
     * The given listener will be called BEFORE the
     * dialog will be ended (see {@link #canEndDialog()}).
     * In the listener call the dialog handler can be accessed
	 * through {@link ActionEvent#getSource()}.
     * @param p_sText the button text
     * @param p_cMnemonic the character for mnemonic (f.e. 'H' for help, only useful if a dialog close event will be thrown)
     * @param p_canEndDialog true if the cancel event should be generated before calling the action listener
     * @param p_isEnabled true if the button should be enabled initially
     * @param p_Listener the action listener to call
     */
    public ADefaultActionButton (String p_sText, char p_cMnemonic, boolean p_canEndDialog, boolean p_isEnabled,
                                 ActionListener p_Listener) {
      // Same button, not the default one.
      this( p_sText, p_cMnemonic, p_canEndDialog, p_isEnabled, p_Listener, false );
    }

    /**
     * Constructor.
     * This will create a button without an action listener.
     * <p>This will create a default non default button (see {@link #isDefaultButton()}).
     * @param p_sText the button text
     * @param p_cMnemonic the character for mnemonic (f.e. 'H' for help, only useful if a dialog close event will be thrown)
     * @param p_canEndDialog true if the cancel event should be generated before calling the action listener
     * @param p_isEnabled true if the button should be enabled initially
     */
    public ADefaultActionButton (String p_sText, char p_cMnemonic, boolean p_canEndDialog, boolean p_isEnabled ) {
      this( p_sText, p_cMnemonic, p_canEndDialog, p_isEnabled, null, false );
    }
    
    /**
     * Constructor without mnemonic and action listener.
     * <p>This will create a default non default button (see {@link #isDefaultButton()}).
     * @param p_sText the button text
     * @param p_canEndDialog true if the cancel event should be generated before calling the action  
     * @param p_isEnabled true if the button should be enabled initially
     */
    public ADefaultActionButton (String p_sText, boolean p_canEndDialog, boolean p_isEnabled) {
      // A mnemonic of 0 means the button has none.
      this( p_sText, (char)0, p_canEndDialog, p_isEnabled, null, false );
    }
    
  /**
	 * Constructor without mnemonic and action listener.
	 * This will create an enabled button (see {@link #isEnabled()}).
	 * This will create a default non default button (see {@link #isDefaultButton()}).
	 * @param p_sText the button text
	 * @param p_canEndDialog true if the cancel event should be generated before calling the action listener
	 * @see #ADefaultActionButton(String, char, boolean, boolean, ActionListener)
	 */
	public ADefaultActionButton (String p_sText, boolean p_canEndDialog) {
    this( p_sText, (char)0, p_canEndDialog, true, null, false );
	}

	/**
	 * The given character will be used within this
	 * button as mnemonic (if possible to display it):
	 * the character should be a letter without modifiers.
	 * @param c the mnemonic
	 */
	public void setMnemonic (char c) {
		m_cMnemonic = c;
	}

	/**
	 * This will set the default state of this button.
	 * @param p_isDefault true to set this button as default button
	 */
	public void setDefault (boolean p_isDefault) {
		m_isDefault = p_isDefault;
	}
	
	/**
	 * This can be used at wizards to dynamically enable/disable the finish buttons.
	 * @param p_isEnabled true to enable the button
	 */
	public void setEnabled (boolean p_isEnabled) {
		m_isEnabled = p_isEnabled;
	}
	
	/**
	 * With this method the dialog handler can be able to modify the text
	 * of the button.
	 * @param p_sText the new text for the button
	 */
    public void setText (String p_sText) {
      m_sText = p_sText;
    }

    /**
     * With this method the dialog handler can be able to modify the visibility state
     * of the button.
     * @param p_visible true if the button should be visible, false if it should be hidden
     */
    public void setVisible (boolean p_visible) {
      m_isVisible = p_visible;
    }

    /* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#getText()
	 */
	public String getText () {
		return m_sText;
	}
	
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#getMnemonic()
	 */
	public char getMnemonic () {
		return m_cMnemonic;
	}
	
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#canEndDialog()
	 */
	public boolean canEndDialog () {
		return m_canEndDialog;
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IBaseActionButton#isEnabled()
	 */
	public boolean isEnabled () {
		return m_isEnabled;
	}

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IBaseActionButton#isVisible()
     */
    public boolean isVisible () {
        return m_isVisible;
    }

    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#isDefaultButton()
     */
    public boolean isDefaultButton() {
        return m_isDefault;
    }
    
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed (ActionEvent p_Event) {
		// Buttons built without a listener do nothing on click; whether the dialog ends depends
		// only on canEndDialog.
		if (m_Listener != null)
			m_Listener.actionPerformed (p_Event);
	}
	
	/**
	 * Change events are ignored by this button.
	 * @param p_Event the change event
	 */
	public void stateChanged (ChangeEvent p_Event) {
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IBaseActionButton#getTestID()
	 */
	public String getTestID () {
		return m_testId;
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IBaseActionButton#setTestID(java.lang.String)
	 */
	public void setTestID (String p_sTestId) {
		m_testId = p_sTestId;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
  	boolean ret;
	  // Any IActionButton can be equal to this button, not only instances of this class.
	  if (! (obj instanceof IActionButton)) /* not the same type */
		  ret = false;
	  else if (super.equals (obj))
	    ret = true;
	  else { /* check the title */
		  IBaseActionButton param = (IBaseActionButton) obj;
		  String myText = getText ( );
		  // Otherwise buttons are equal when their texts match, so two buttons labelled "OK" are
		  // equal; a null text on the other button throws a NullPointerException. hashCode is not
		  // overridden, so these buttons should not be used as hash keys.
		  ret = param.getText ( ).equals (myText);
	  }
	  return ret;
	}

}
