package com.quadetro.framework.gui.dialog.helpers;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;

public class ADefaultToolbarActionButton implements IToolbarActionButton {
	private Icon			m_icon;
	private String			m_tooltipText;
	private boolean			m_isSeparator;
	private boolean			m_isEnabled;
	private ActionListener	m_Listener = null; /* the listener for the action */
    private char            m_mnemonic;
    
    /**
     *Le constructeur
     * @param p_separator true s'il s'agit d'un separateur
     */
    public ADefaultToolbarActionButton( boolean p_separator )
    {
        // A separator has no icon, no listener and starts disabled.
        this( null, false, null, (char)0, null );
        // Set after the delegated call because the other constructors never set the separator
        // flag.
        m_isSeparator = p_separator;
    }
    
    /**
     * Le constructeur
     * @param p_icon l'icone du bouton
     * @param p_enabled l'indicateur d'activation
     * @param p_listener le listener
     */
    public ADefaultToolbarActionButton( Icon			p_icon,
                                        boolean			p_enabled,
                                        ActionListener	p_listener ) {
        this( p_icon, p_enabled, p_listener, (char)0, null );
    }

    /**
     * Le constructeur
     * @param p_icon l'icone du bouton
     * @param p_enabled l'indicateur d'activation
     * @param p_listener le listener
     * @param p_mnemonic le mnemonic du bouton
     */
    public ADefaultToolbarActionButton( Icon			p_icon,
                                        boolean			p_enabled,
                                        ActionListener	p_listener,
                                        char            p_mnemonic ) {
        this( p_icon, p_enabled, p_listener, p_mnemonic, null );
    }

	/**
	 * Le constructeur
	 * @param p_icon l'icone du bouton
	 * @param p_enabled l'indicateur d'activation
	 * @param p_listener le listener
	 * @param p_mnemonic le mnemonic du bouton
	 * @param p_tooltipText le texte a afficher au survol du bouton par la souris
	 */
	public ADefaultToolbarActionButton( Icon			p_icon,
	                                    boolean			p_enabled,
	                                    ActionListener	p_listener,
	                                    char			p_mnemonic,
	                                    String p_tooltipText ) {
	    super( );
        m_icon = p_icon;
	    m_isEnabled = p_enabled;
	    m_Listener = p_listener;
	    m_mnemonic = p_mnemonic;
	    m_tooltipText = p_tooltipText;
	}
	
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton#getIcon()
	 */
	public Icon getIcon () {
		return m_icon;
	}
    
    /**
     * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#getTooltipText()
     */
    public String getTooltipText() {
        return m_tooltipText;
    }

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton#getComponent()
	 */
	public JComponent getComponent () {
		// No custom component; the toolbar draws this button from its icon and tooltip.
		return null;
	}
	
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton#isSeparator()
	 */
	public boolean isSeparator () {
		return m_isSeparator;
	}
    
    /* (non-Javadoc)
     * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#getMnemonic()
     */
    public char getMnemonic () {
        return m_mnemonic;
    }
	
	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#getText()
	 */
	public String getText () {
		// Toolbar buttons have no text and show only their icon.
		return "";
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#isEnabled()
	 */
	public boolean isEnabled () {
		return m_isEnabled;
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#setEnabled(boolean)
	 */
	public void setEnabled (boolean p_enabled) {
		m_isEnabled = p_enabled;
	}

	/* (non-Javadoc)
	 * @see com.quadetro.framework.gui.dialog.helpers.IActionButton#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed (ActionEvent p_Event) {
		// A button without a listener, such as a separator, ignores clicks.
		if (m_Listener != null)
			m_Listener.actionPerformed (p_Event);
	}
}
