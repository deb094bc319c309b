package com.quadetro.framework.gui;

/**
 * Listener notified when the value of a color picker changes.
 */
public interface IColorPickerValueChangedListener {

	/**
	 * Carries no value; listeners must read the new color from the picker themselves.
	 */
	public void colorChanged();

}
