package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;

/**
 * radio buttons are used in button groups and provide a yes-no selection. It is possible to add titles to radiobuttons and add listeners
 * in order to react on selection.
 */
public class ARadioButton extends JRadioButton implements IHasReadOnlyState, IRadioButton {
	
	/**
	 * the distance between the text and an icon.
	 */
	private int iconTextGap = 10;
	
	private boolean m_readOnly = false;
	
	/**
	 * Creates an initially unselected radio button
	 * with no set text.
	 */
	public ARadioButton() {
		super();
	}
	
	/**
	 * Creates an unselected radio button
	 * with the specified text.
	 *
	 * @param p_sText  the string displayed on the radio button
	 */
	public ARadioButton(String p_sText) {
		super(p_sText);
	}
	
	/**
	 * Creates a radio button with text and specifies
	 * whether or not it is initially selected.
	 *
	 * @param text  the string displayed on the radio button
	 * @param selected  if true, the button is initially selected;
	 * otherwise, the button is initially unselected
	 */
	public ARadioButton(String text, boolean selected) {
		super(text, selected);
	}
	
	/**
	 * Returns the amount of space between the text and the icon
	 * displayed in this button.
	 *
	 * @return an int equal to the number of pixels between the text
	 *			and the icon displayed in this button
	 * @see #setIconTextGap
	 */
	@Override
	public int getIconTextGap() {
		return iconTextGap;
	}
	
	/**
	 * If both the icon and text properties are set, this property
	 * defines the space between them.
	 * <p>
	 * The default value of this property is 10.
	 *
	 * @see #getIconTextGap
	 */
	@Override
	public void setIconTextGap(int iconTextGap) {
		// A property change is fired on every call, but layout and repaint run only when the value
		// really changes.
		int oldValue = this.iconTextGap;
		this.iconTextGap = iconTextGap;
		firePropertyChange("iconTextGap", oldValue, iconTextGap);
		if (iconTextGap != oldValue) {
			revalidate();
			repaint();
		}
	}
	
	public boolean isReadOnly() {
		return m_readOnly;
	}
	
	/**
	 * If read-only is true then the component is disabled and its title
	 * is painted separately.
	 */
	public void setReadOnly(boolean p_readOnly) {
		m_readOnly = p_readOnly;
		setEnabled(!isReadOnly());
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		// The title is drawn again after the normal paint so a read-only button shows its text
		// beyond the disabled look.
		super.paintComponent(g);
		
		if (isReadOnly()) {
			AGuiHelper.paintButtonTitle(this, g);
		}
	}
	
	/**
	 * Return itself.
	 */
	@Override
	public AbstractButton getAbstractButton() {
		return this;
	}
	
	/**
	 * Substitution of the method <code>getJComponent</code>.
	 * Always returns <b>this</b> object.
	 *
	 * @return <b>this</b> object.
	 */
	@Override
	public Container getAWTContainer() {
		return this;
	}
	
	/**
	 * This methods returns a component as a <code>JComponent</code>
	 *
	 * @return this
	 */
	@Override
	public JComponent getJComponent() {
		return this;
	}
	
	/**
	 * This methods returns a component as a <code>Component</code>
	 *
	 * @return this
	 */
	public Component getAWTComponent() {
		return this;
	}
}
