/*
 * Shows a symbol as a toggle button and keeps the two in step. Item and change events from the
 * symbol call updateButton, which copies the symbol's selected and enabled state and reapplies the
 * current display mode, so the text and icon follow the symbol. A click pushes the button's
 * selection back to the symbol, while a flag suppresses the echo from the symbol's own events. A
 * mouse listener opens the popup menu on the platform's popup trigger, and cleanup detaches every
 * listener and drops the symbol.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbol;
import com.quadetro.kernel.interfaces.modules.framework.support.IAbstractButtonSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IButtonDisplayModeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IPopupMenuSupport;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

@Internal
final class ASymbolBarButton extends JToggleButton implements IJComponentSupport, IAbstractButtonSupport, IPopupMenuSupport
{
	/**
	 * Popup shown on the popup trigger; while it is null, no mouse listener is registered.
	 */
	private IPopupMenu m_popupMenu = null;
    private ISymbol m_symbol;
    /**
     * One object serves as the item, change, action and mouse listener, so adding or removing it
     * covers all of those roles at once.
     */
    private Listener m_symbolListener;
    /**
     * The mode applied last; updateButton reapplies it so the text and icon reflect the symbol's
     * current values.
     */
    private IButtonDisplayModeSupport.EButtonDisplayMode m_buttonDisplayMode;

    /**
     * Makes the look and feel pick the UI delegate registered under the tool bar button key
     * instead of the usual toggle button delegate.
     */
    public String getUIClassID()
    {
        return "ToolBarButtonUI";
    }

    public JComponent getJComponent()
    {
    	return this;
    }
    
	public AbstractButton getAbstractButton() 
	{
		return this;
	}

	public IPopupMenu getPopupMenu()
	{
	    return m_popupMenu;
	}
	
	/**
	 * The menus are compared by identity. The mouse listener is removed first, which does nothing
	 * if it was not registered, and added back only for a non-null menu, so it is never registered
	 * twice.
	 */
	public void setPopupMenu(IPopupMenu p_popupMenu)
	{
		if (m_popupMenu != p_popupMenu)
		{
            removeMouseListener(m_symbolListener);
			m_popupMenu = p_popupMenu;
            if (p_popupMenu != null)
            {
                addMouseListener(m_symbolListener);
            }
		}
	}
	
	/**
	 * The symbol must not be null, because the display mode is applied here from its text and
	 * icons. When p_bRegisterListeners is false, the button neither follows later symbol changes
	 * nor passes clicks back to the symbol.
	 */
	ASymbolBarButton(ISymbol p_symbol, boolean p_bRegisterListeners)
	{
        m_symbol = p_symbol;
        m_symbolListener = new Listener();
        if (p_bRegisterListeners)
        {
            m_symbol.addItemListener(m_symbolListener);
            m_symbol.addChangeListener(m_symbolListener);
            addActionListener(m_symbolListener);
        }
        setButtonDisplayMode(IButtonDisplayModeSupport.EButtonDisplayMode.SMALL_ICONS_WITH_TEXT);
        updateButton();
	}
	
    private class Listener extends MouseAdapter implements ItemListener, ChangeListener, ActionListener 
    {
        /**
         * Cleared only during actionPerformed, so the symbol's reaction to the new selection does
         * not run updateButton in the middle of the push.
         */
        private boolean m_bHandleEvents = true;
        
        public void itemStateChanged(ItemEvent e)
        {
        	if (m_bHandleEvents)
        	{
        		updateButton();
        	}
        }
        
        public void stateChanged(ChangeEvent e)
        {
        	if (m_bHandleEvents)
        	{
        		updateButton();
        	}
        }

        /**
         * The toggle button has already changed its own selection when the action fires, so
         * isSelected gives the new value for the symbol to adopt.
         */
        public void actionPerformed(ActionEvent e)
        {
        	m_bHandleEvents = false;
        	m_symbol.setSelected(isSelected());
        	m_bHandleEvents = true;
        }

        /**
         * Both press and release are checked because platforms differ in which of the two events
         * is the popup trigger.
         */
        @Override
        public void mousePressed(MouseEvent e)
        {
            maybeShowPopup(e);
        }

        @Override
        public void mouseReleased(MouseEvent e)
        {
            maybeShowPopup(e);
        }

		private void maybeShowPopup(MouseEvent e)
		{
			if (e.isPopupTrigger()) 
			{
				m_popupMenu.show(e.getComponent(), e.getX(), e.getY());
			}
		}
    }
	
	/**
	 * Call this before discarding the button so the symbol no longer holds its listener.
	 * Afterwards updateButton returns early because the symbol is null.
	 */
	void cleanup()
	{
		m_symbol.removeItemListener(m_symbolListener);
		m_symbol.removeChangeListener(m_symbolListener);
		removeActionListener(m_symbolListener);
		removeMouseListener(m_symbolListener);
		m_symbol = null;
	}
	
	ISymbol getSymbol()
	{
		return m_symbol;
	}

	/**
	 * Sets the text, icon and alignment from the symbol. For example, SMALL_ICONS_WITH_TEXT gives
	 * the symbol's text with its small icon, left-aligned, while LARGE_ICONS gives no text and the
	 * large icon, centred.
	 */
	void setButtonDisplayMode(IButtonDisplayModeSupport.EButtonDisplayMode p_buttonDisplayMode) 
	{
        switch (p_buttonDisplayMode)
        {
            case LARGE_ICONS : 
            	setText(null);
            	setIcon(m_symbol.getIcon());
                setHorizontalAlignment(SwingConstants.CENTER);
            	break;
            case LARGE_ICONS_WITH_TEXT : 
            	setText(m_symbol.getText());
            	setIcon(m_symbol.getIcon());
                setHorizontalAlignment(SwingConstants.LEFT);
                break;
            case SMALL_ICONS : 
            	setText(null);
            	setIcon(m_symbol.getSmallIcon());
                setHorizontalAlignment(SwingConstants.CENTER);
            	break;
            case SMALL_ICONS_WITH_TEXT : 
            	setText(m_symbol.getText());
            	setIcon(m_symbol.getSmallIcon());
                setHorizontalAlignment(SwingConstants.LEFT);
            	break;
        }
        // Stored after applying so that updateButton can reapply the same mode later.
        m_buttonDisplayMode = p_buttonDisplayMode;
	}

    private void updateButton()
    {
        // True after cleanup, so late events leave the button untouched.
        if (m_symbol==null)
        {
            return;
        }
        
        boolean selected = m_symbol.isSelected();
        // Setters are called only when the values actually differ, which avoids redundant state
        // changes on the button.
        if (selected != isSelected())
        {
            setSelected(selected);
        }
        
        boolean enabled = m_symbol.isEnabled();
        if (enabled != isEnabled())
        {
            setEnabled(enabled);
        }
        
        setButtonDisplayMode(m_buttonDisplayMode);
    }
}
