package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IToolBarButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A customized tool bar button. It never requests focus on click and
 * takes its initial visibility from the action's "visible" value.
 */
public class AToolBarButton extends JButton implements IToolBarButton {

	public AToolBarButton() {
		super();
	}

	public AToolBarButton(Action a) {
		super(a);
	}

	public AToolBarButton(Icon p_icon) {
		super(p_icon);
	}

	public AToolBarButton(String p_text, Icon p_icon) {
		super(p_text, p_icon);

	}

	/**
	 * Constructor to supply all necessary parameters.
	 * 
	 * @param p_text Text to show. 
	 * @param p_icon Icon. 
	 * @param p_toolTip Tool tip, may be null.
	 * @param p_listener Action listener executed on click, may be null. 
	 */
	public AToolBarButton(String p_text, Icon p_icon, String p_toolTip, ActionListener p_listener) {
		// Null tool tip or listener is simply skipped, leaving the button default.
		super (p_text, p_icon);
		
		if (null != p_toolTip) {
			setToolTipText (p_toolTip);
		}
		
		if (null != p_listener) {
			addActionListener (p_listener);
		}
	}
	
	/**
	 * @return Returns "ToolBarButtonUI" if current L&F is ARIS Look And Feel.
	 */
	public String getUIClassID () {
		// The UI class id is checked on each call, so the look and feel in use at UI update time
		// decides which delegate is installed.
		String uiClassId;
		
		if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel")) {
			uiClassId = "ToolBarButtonUI";
		} else {
			uiClassId = super.getUIClassID();
		}
		
		return uiClassId;
	}
	
	// The button does not take the focus when clicked.
	public boolean isRequestFocusEnabled () {
		// Returning false keeps the keyboard focus on the current component when the button is
		// clicked.
		return false;
	}

	// Overwrites AbstractButton#configurePropertiesFromAction(Action)
	protected void configurePropertiesFromAction(Action a) {
		// The standard action properties are applied first; visibility is then overridden from the
		// action.
		super.configurePropertiesFromAction(a);
		// A missing "visible" value means visible; a non-Boolean value would fail the cast with
		// ClassCastException.
		if (null != a) {
			// Set buttons initial visibility: 
			super.setVisible (null == a.getValue ("visible") ? true : ((Boolean)a.getValue ("visible")).booleanValue());
		}
	}

	/**
	 * All four accessors return this button, seen through the different types of IToolBarButton.
	 */
	public AbstractButton getAbstractButton() {
		return this;
	}

	public Container getAWTContainer() {
		return this;
	}

	public JComponent getJComponent() {
		return this;
	}

	public Component getAWTComponent() {
		return this;
	}


}
