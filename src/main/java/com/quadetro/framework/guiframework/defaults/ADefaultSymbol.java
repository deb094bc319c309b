package com.quadetro.framework.guiframework.defaults;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbol;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is designed to provide an external basic implementation to the
 * model interface {@link ISymbol}. It is a simple data holder.
 */
@External
public class ADefaultSymbol implements ISymbol, ItemSelectable {
	/**
	 * Holds the state for one symbol and notifies two listener lists: selection changes go to item
	 * listeners, all other property changes go to change listeners.
	 */
	private Icon m_largeIcon;
	private String m_sText;
	private Icon m_smallIcon;
	
	private boolean m_bInUse;
	private boolean m_bDeletable;
	private boolean m_bSelected;
	private boolean m_bEnabled;
	private boolean m_bVisible;
	
	/**
	 * List of item selection listeners.
	 */
	private ArrayList<ItemListener> m_selectionListeners = new ArrayList<ItemListener>();

	/**
	 * List of element changed listeners.
	 */
	private ArrayList<ChangeListener> m_changeListeners = new ArrayList<ChangeListener>();

	/**
	 * Konstruktor.
	 * 
     * @param p_sText The text of this symbol. It will be used as tooltip of the produced
     *             button if not other text as specified. 
     * @param p_largeIcon The large standard icon of the model. 
     * @param p_smallIcon The small icon of the symbol.
     * @param p_bVisible If set to true, this symbol will be visible.
     * @param p_bEnabled If set to true, the model will be enabled. 
	 * @param p_bSelected If true, the {@link ADefaultSymbol} is initially selected.
	 * @param p_bInUse If true, symbol is "in use" for UI renderer initially.
	 * @param p_bDeletable If true, model is deletable.
	 */
	public ADefaultSymbol(String p_sText, Icon p_largeIcon, Icon p_smallIcon, boolean p_bVisible, boolean p_bEnabled, boolean p_bSelected, boolean p_bInUse, boolean p_bDeletable) {
		m_largeIcon = p_largeIcon;
		m_sText = p_sText;
		m_smallIcon = p_smallIcon;
		m_bInUse = p_bInUse;
		m_bDeletable = p_bDeletable;
		m_bSelected = p_bSelected;
		m_bEnabled = p_bEnabled;
		m_bVisible = p_bVisible;
	}
	
	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#getIcon()
	 */
	@Override
	public Icon getIcon() {
		return m_largeIcon;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setIcon(javax.swing.Icon)
	 */
	@Override
	public void setIcon(Icon p_defaultIcon) {
		// Icons are compared by reference, so a different but equal icon instance still fires a
		// change event.
		if (m_largeIcon != p_defaultIcon) {
			m_largeIcon = p_defaultIcon;
			fireElementChanged();
		}
	}
	
	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#getText()
	 */
	@Override
	public String getText() {
		return m_sText;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setText(java.lang.String)
	 */
	@Override
	public void setText(String p_sText) {
		// Throws NullPointerException if the current text is null; setting null when the text is
		// non-null stores it and fires.
		if (!m_sText.equals(p_sText)) {
			m_sText = p_sText;
			fireElementChanged();
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#getSmallIcon()
	 */
	@Override
	public Icon getSmallIcon() {
		return m_smallIcon;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setSmallIcon(javax.swing.Icon)
	 */
	@Override
	public void setSmallIcon(Icon p_smallIcon) {
		if (m_smallIcon != p_smallIcon) {
			m_smallIcon = p_smallIcon;
			fireElementChanged();
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#isInUse()
	 */
	@Override
	public boolean isInUse() {
		return m_bInUse;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setInUse(boolean)
	 */
	@Override
	public void setInUse(boolean p_bInUse) {
		// Each setter fires only on an actual change, so repeating the same value never notifies
		// listeners.
		if (m_bInUse != p_bInUse) {
			m_bInUse = p_bInUse;
			// Leaving the in-use state also clears the selection; this fires a selection event
			// before the change event below.
			if (!m_bInUse) {
				// Not in use: De-Select the element.
				setSelected(false);
			}
			fireElementChanged();
		}
	}
	
	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#isDeletable()
	 */
	@Override
	public boolean isDeletable() {
		return m_bDeletable;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setDeletable(boolean)
	 */
	@Override
	public void setDeletable(boolean p_bDeletable) {
		if (m_bDeletable != p_bDeletable) {
			m_bDeletable = p_bDeletable;
			fireElementChanged();
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#isSelected()
	 */
	public boolean isSelected() {
		return m_bSelected;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setSelected(boolean)
	 */
	public void setSelected(boolean b) {
		// Selection fires an item event, not a change event, so change listeners are not told
		// about selection.
		if(m_bSelected != b) {
			m_bSelected = b;
			fireElementSelected();
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#isEnabled()
	 */
	public boolean isEnabled() {
		return m_bEnabled;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setEnabled(boolean)
	 */
	public void setEnabled(boolean b) {
		if (m_bEnabled != b) {
			m_bEnabled = b;
			fireElementChanged();
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#isVisible()
	 */
	public boolean isVisible() {
		return m_bVisible;
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#setVisible(boolean)
	 */
	public void setVisible(boolean b) {
		if (m_bVisible != b) {
			m_bVisible = b;
			fireElementChanged();
		}
	}
	
	/**
	 * @see java.awt.ItemSelectable#getSelectedObjects()
	 */
	@Override
	public final Object[] getSelectedObjects() {
        // Returns a fresh array each call, holding this symbol when selected and empty otherwise,
        // as ItemSelectable expects.
        if (m_bSelected)
            return new Object[] {this};
        else
            return new Object[0];
    }

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#addItemListener(java.awt.event.ItemListener)
	 */
	@Override
	public void addItemListener(ItemListener aListener) {
		// Duplicate registrations are ignored, so a listener is notified at most once per event.
		if (!m_selectionListeners.contains(aListener)) {
			m_selectionListeners.add(aListener);
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#removeItemListener(java.awt.event.ItemListener)
	 */
	@Override
	public void removeItemListener(ItemListener aListener) {
		m_selectionListeners.remove(aListener);
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#getItemListeners()
	 */
	@Override
	public ItemListener[] getItemListeners() {
		// Returns a copy, so changes to the array do not affect the registered listeners.
		return m_selectionListeners.toArray(new ItemListener[m_selectionListeners.size()]);
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#addChangeListener(javax.swing.event.ChangeListener)
	 */
	@Override
	public void addChangeListener(ChangeListener p_listener) {
		if (!m_changeListeners.contains(p_listener)) {
			m_changeListeners.add(p_listener);
		}
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#removeChangeListener(javax.swing.event.ChangeListener)
	 */
	@Override
	public void removeChangeListener(ChangeListener p_listener) {
		m_changeListeners.remove(p_listener);
	}

	/**
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbol#getChangeListeners()
	 */
	@Override
	public ChangeListener[] getChangeListeners() {
		return m_changeListeners.toArray(new ChangeListener[m_changeListeners.size()]);
	}

	/**
	 * Fires an change event.
	 */
	protected final void fireElementChanged() {
		// Iterates over a snapshot so a listener may add or remove listeners during notification
		// without a ConcurrentModificationException.
		ArrayList<ChangeListener> listeners = new ArrayList<ChangeListener>(m_changeListeners);
		for (ChangeListener listener: listeners) {
			// A new event is created for each listener.
			listener.stateChanged(new ChangeEvent(this));
		}
	}
	
	/**
	 * Fires an item event with the current selection state.
	 */
	protected final void fireElementSelected() {
		ArrayList<ItemListener> listeners = new ArrayList<ItemListener>(m_selectionListeners);
		for (ItemListener listener: listeners) {
			// The event reports the state after the change: SELECTED when now selected, DESELECTED
			// otherwise.
			listener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, m_bSelected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		}
	}

}
