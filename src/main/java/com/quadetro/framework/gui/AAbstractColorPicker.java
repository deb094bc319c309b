package com.quadetro.framework.gui;

import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.resource.ALocale;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JColorChooser;
import javax.swing.JComponent;

/**
 * Base class for a Colorpicker which is a visual representation
 * containing some kind of button, allowing the user to select a color.
 * Subclasses define the steps to take in case the user pushes the button.   
 */
public abstract class AAbstractColorPicker
		implements IHasReadOnlyState {

	private boolean m_readOnly = false;
	private final Component m_theParent;
	private final ArrayList<IColorPickerValueChangedListener> m_listenerList;
	private final String m_sTitleForColorPickerDialog;

	protected AAbstractColorPicker(final Component p_theParent, final String p_sTitleForColorPickerDialog) {
		super();
		// A null title falls back to the localized default dialog title from the control bundle.
		m_sTitleForColorPickerDialog = p_sTitleForColorPickerDialog == null ? getResourceString("AColorPicker.ChooseColorDialog.DBT") : p_sTitleForColorPickerDialog;
		m_theParent = p_theParent;
		// Listeners are kept in registration order. Duplicates are not filtered, so a listener
		// added twice is notified twice.
		m_listenerList = new ArrayList<IColorPickerValueChangedListener>();		
	}
	
	/**
	 * @return If in read-only mode, the color cannot be changed.
	 */
	@Override
	public boolean isReadOnly() {
		return m_readOnly;
	}

	@Override
	public void setReadOnly(final boolean p_readOnly) {
		m_readOnly = p_readOnly;
	}
	
	/**
	 * Adds a value changed listener to this control
	 * @param p_listener IColorPickerValueChangedListener
	 */
	public void addValueChangedListener(final IColorPickerValueChangedListener p_listener){
		m_listenerList.add(p_listener);
	}
	public void removeValueChangedListener(final IColorPickerValueChangedListener p_listener){
		// Removes only the first equal entry. A listener registered twice stays registered once.
		m_listenerList.remove(p_listener);
	}
	protected void fireValueChangedListeners(){
		// A listener that adds or removes listeners while being notified makes this iterator throw
		// ConcurrentModificationException.
		for (IColorPickerValueChangedListener listener : m_listenerList){
			listener.colorChanged();
		}
	}

	/**
	 * Sets the enabled state of the colorpicker control 
	 * @param enabled
	 */
	public abstract void setEnabled(boolean enabled);
	
	/**
	 * Get the text to be displayed if no color has been set so far
	 * @return String
	 */
	public String getUndefinedText(){
		return getResourceString("ID_COLORPICKER_NOT_DEFINED.DBI");
	}
	/**
	 * Get a text, which indicates, that several different colors have been selected. 
	 * @return String
	 */
	public String getDifferentText(){
		return getResourceString("ID_COLORPICKER_DIFFERENT.DBI");
	}
	
	private String getResourceString(String p_key) {
		// The bundle is looked up on every call, so the texts follow the interface locale in
		// effect at that moment.
		return AControlBundle.getBundle(ALocale.getInterfaceLocale(null)).getString(p_key);
	}

	/**
	 * Get the (GUI)-Component which implements this colorpicker 
	 * @return Object which is a real GUI Component 
	 */
	public abstract JComponent getComponent();
	
	/**
	 * Shows the color chooser dialog with the given color preselected.
	 * @param p_lastColor the initially selected color
	 * @return the chosen color, or null if the dialog was cancelled
	 */
	protected Color showColorChooserDialog(final Color p_lastColor){			
		// Blocks until the modal dialog is closed. Returns null when the user cancels.
		return JColorChooser.showDialog(m_theParent, m_sTitleForColorPickerDialog, p_lastColor);
	}

	/**
	 * Select a brush which this color picker will represent
	 * @param p_brush the brush representing the colorpicker state
	 */
	public abstract void setSelectedBrush(final IGraphicsBrush p_brush);
	
	/**
	 * Set the colorpicker to the undefined state
	 */
	public abstract void setUndefined();
	/**
	 * Set the colorpicker to the "multiple alternative" state
	 */
	public abstract void setDifferent();
	
	
}
