/*
 * A checkbox that acts as its own action listener, so each click while enabled moves it to the
 * next state through setState. Constructors that take no state start at 0.
 */
package com.quadetro.framework.gui;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JFrame;

public class ATriStateCheckbox extends ACheckBox
		implements ActionListener {

	public ATriStateCheckbox()	{
		this(null, null, 0);
	}

	public ATriStateCheckbox(
			Icon p_Icon) {
		this(null, p_Icon, 0);
	}

	public ATriStateCheckbox(
			Icon p_Icon, int p_iStateSelected) {
		this(null, p_Icon, p_iStateSelected);
	}

	public ATriStateCheckbox(
			String p_sText) {
		this(p_sText, null, 0);
	}

	public ATriStateCheckbox(
			String p_sText, int p_iStateSelected) {
		this(p_sText, null, p_iStateSelected);
	}

	public ATriStateCheckbox(
			String p_sText, Icon p_Icon) {
		this(p_sText, p_Icon, 0);
	}

	public ATriStateCheckbox(
			String p_sText, Icon p_Icon, int p_iStateSelected) {
		super(p_sText,p_Icon);
		setState(p_iStateSelected);
		addActionListener(this);
	}

	protected void nextState() {
		// Any limit or wrap-around of the state value is left to setState.
		setState(getState() + 1);
	}

	public void actionPerformed(ActionEvent p_e) {
		// A disabled box keeps its state even if an action event still arrives.
		if (isEnabled()) {
			nextState();
		}
	}

	public static void main (String[] args) {

		// Installed before any component is created so both boxes use that look and feel.
		ALookAndFeel.installLookAndFeel();

		JFrame frame = new JFrame();
		frame.getContentPane().setLayout(new GridLayout(2, 1));

		frame.getContentPane().add(new ATriStateCheckbox("ATriStateCheckbox"));
		frame.getContentPane().add(new ACheckBox("ACheckBox"));

		frame.pack();
		frame.setVisible(true);

	}
}
