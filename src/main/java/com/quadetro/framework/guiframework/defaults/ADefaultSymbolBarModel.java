/*
 * Holds an ordered list of symbols and deselects all the others whenever one of them becomes
 * selected. One shared listener is attached to each symbol as it is added. When a symbol reports
 * SELECTED, that listener deselects every other symbol and then passes the event on to the model's
 * own item listeners, so those listeners receive any resulting deselection events before the
 * selection event. The selection state lives in the symbols themselves, and the model only queries
 * it.
 */
package com.quadetro.framework.guiframework.defaults;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbol;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Standard implementation of the model of a symbol bar.
 */
@External
public class ADefaultSymbolBarModel implements ISymbolBarModel, ItemSelectable {
	/**
	 * List of model elements in list order with implicite indizes.
	 */
	protected Collection<ISymbol> m_symbols;

	/**
	 * List of item listeners.
	 */
	private ArrayList<ItemListener> m_modelListeners = new ArrayList<ItemListener>();
	
	/**
	 * Listener field for the model elements selection elements.
	 */
	private ItemListener m_symbolsListener;
	
	/**
	 * Constructor.
	 */
	public ADefaultSymbolBarModel() {
		m_symbols = new ArrayList<ISymbol>();
		
		// A single listener instance is shared by all symbols, so removeSymbolBarModelElement can
		// detach it by identity.
		m_symbolsListener = new ItemListener() {
			/**
			 * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
			 */
			@Override
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					// Forward the event. Deselect other elements.
					for (ISymbol symbol : m_symbols) {
						// The source is the symbol that just became selected, and comparing by
						// identity skips it while clearing all the others.
						if (symbol != e.getSource()) {
							symbol.setSelected(false);
						}
					}
					// The event is forwarded after the loop, so model listeners see the previous
					// selection's DESELECTED event before this SELECTED one; its source stays the
					// symbol, not this model.
					forwardItemEvent(e);
				} else if (e.getStateChange() == ItemEvent.DESELECTED) {
					// Forward the event. We don't support multi-element-selection.
					forwardItemEvent(e);
				}
			}
		};
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#addSymbolBarModelElement(com.quadetro.kernel.interfaces.modules.framework.models.ISymbol)
	 */
	@Override
	public void addSymbolBarModelElement(ISymbol p_element) {
		// Null is ignored, and a symbol already in the list is added again because the list allows
		// duplicates.
		if (p_element != null) {
			m_symbols.add(p_element);
			p_element.addItemListener(m_symbolsListener);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#getSelectedModelElement()
	 */
	public ISymbol getSelectedModelElement() {
		// Returns the first selected symbol in list order, or null when none is selected or the
		// list is empty.
		for (ISymbol symbol : m_symbols) {
			if (symbol.isSelected()) {
				return symbol;
			}
		}
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#getSymbolBarModelElements()
	 */
	@Override
	public ISymbol[] getSymbolBarModelElements() {
		return m_symbols.toArray(new ISymbol[m_symbols.size()]);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#removeSymbolBarModelElement(com.quadetro.kernel.interfaces.modules.framework.models.ISymbol)
	 */
	@Override
	public void removeSymbolBarModelElement(ISymbol p_element) {
		// The element must not be null, since its method is called directly. A removed symbol
		// keeps its own selected state, so getSelectedModelElement simply stops finding it.
		p_element.removeItemListener(m_symbolsListener);
		m_symbols.remove(p_element);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#setSelectedModelElement(com.quadetro.kernel.interfaces.modules.framework.models.ISymbol)
	 */
	public void setSelectedModelElement(ISymbol p_element) {
		// Null clears the selection and an element not in the list is ignored; selecting a member
		// relies on the shared listener to deselect the others.
		if (p_element == null) {
			// Deselect all elements.
			for (ISymbol symbol : m_symbols) {
				if (symbol.isSelected()) {
					symbol.setSelected(false);
				}
			}
		} else if (m_symbols.contains(p_element)) {
			p_element.setSelected(true);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.ItemSelectable#getSelectedObjects()
	 */
	public Object[] getSelectedObjects() {
        ISymbol selectedElement = getSelectedModelElement();
        
        // Returns an empty array rather than null when nothing is selected.
        if (selectedElement == null)
        	return new Object[0];
        else
        	return new Object[] {selectedElement};
    }

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.ItemSelectable#addItemListener(java.awt.event.ItemListener)
	 */
	public void addItemListener(ItemListener aListener) {
		// Duplicate registrations are ignored, so each listener is notified once per forwarded
		// event.
		if (!m_modelListeners.contains(aListener)) {
			m_modelListeners.add(aListener);
		}
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see java.awt.ItemSelectable#removeItemListener(java.awt.event.ItemListener)
	 */
	@Override
	public void removeItemListener(ItemListener aListener) {
		m_modelListeners.remove(aListener);
	}
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel#getItemListeners()
	 */
	@Override
	public ItemListener[] getItemListeners() {
		return m_modelListeners.toArray(new ItemListener[m_modelListeners.size()]);
	}

	/**
	 * Forwards a item event.
	 * 
	 * @param p_event Event to forward.
	 */
	private void forwardItemEvent(ItemEvent p_event) {
		for (ItemListener listener : m_modelListeners) {
			listener.itemStateChanged(p_event);
		}
	}
}
