package com.quadetro.framework.gui.controls;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.APanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.Icon;

/**
 * The Class AStartStopPanel.
 */
public class AStartStopPanel extends APanel {

	/** The Constant STATE_STOP. */
	public static final int STATE_STOP = 0;

	/** The Constant STATE_RUNNING. */
	public static final int STATE_RUNNING = 1;

	/** The Constant STATE_PAUSE. */
	public static final int STATE_PAUSE = 2;

	/** The Constant STATE_RESET. */
	public static final int STATE_RESET = 3;

	/** The m_ start. */
	private AButton m_Start;

	/** The m_ pause. */
	private AButton m_Pause;

	/** The m_ stop. */
	private AButton m_Stop;

	/** The m_ reset. */
	private AButton m_Reset;

	/** The m_ state. */
	private int m_State = STATE_RESET;

	/**
	 * Instantiates a new a start stop panel.
	 * 
	 * @param p_Start
	 *            the p_ start
	 * @param p_Pause
	 *            the p_ pause
	 * @param p_Stop
	 *            the p_ stop
	 * @param p_Reset
	 *            the p_ reset
	 */
	public AStartStopPanel(Icon p_Start, Icon p_Pause, Icon p_Stop, Icon p_Reset) {
		// Buttons are laid out left to right in creation order: start, pause, stop, reset.
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		m_Start = createButton(p_Start, STATE_RUNNING);
		m_Pause = createButton(p_Pause, STATE_PAUSE);
		m_Stop = createButton(p_Stop, STATE_STOP);
		m_Reset = createButton(p_Reset, STATE_RESET);
		// The panel starts in STATE_RESET, where only start is enabled.
		setState(m_State);
	}

	/**
	 * Creates the button.
	 * 
	 * @param p_Icon
	 *            the p_ icon
	 * @param p_State
	 *            the p_ state
	 * @return the a button
	 */
	private AButton createButton(Icon p_Icon, final int p_State) {
		AButton button = new AButton("");
		button.setIcon(p_Icon);
		add(button);
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				// Each button moves the panel into its own state before listeners added later run.
				setState(p_State);
			}
		});
		return button;
	}

	/**
	 * Sets the state.
	 * 
	 * @param p_State
	 *            the p_ state
	 */
	public void setState(int p_State) {
		// enable or disable the buttons by state
		switch (p_State) {
		case STATE_RUNNING:
			m_Start.setEnabled(false);
			m_Stop.setEnabled(true);
			m_Pause.setEnabled(true);
			m_Reset.setEnabled(true);
			break;
		case STATE_PAUSE:
			m_Start.setEnabled(true);
			m_Stop.setEnabled(true);
			m_Pause.setEnabled(false);
			m_Reset.setEnabled(true);
			break;
		case STATE_RESET:
			m_Start.setEnabled(true);
			m_Stop.setEnabled(false);
			m_Pause.setEnabled(false);
			m_Reset.setEnabled(false);
			break;
		default:
			// STATE_STOP and any unknown value land here, leaving only reset enabled.
			m_Start.setEnabled(false);
			m_Stop.setEnabled(false);
			m_Pause.setEnabled(false);
			m_Reset.setEnabled(true);
			break;
		}
		// Any int is stored, including values that do not match a defined constant.
		m_State = p_State;
		invalidate();
	}

	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public int getState() {
		return m_State;
	}

	/**
	 * Adds the start action listener.
	 * 
	 * @param p_Listener
	 *            the p_ listener
	 */
	public void addStartActionListener(ActionListener p_Listener) {
		m_Start.addActionListener(p_Listener);
	}

	/**
	 * Adds the stop action listener.
	 * 
	 * @param p_Listener
	 *            the p_ listener
	 */
	public void addStopActionListener(ActionListener p_Listener) {
		m_Stop.addActionListener(p_Listener);
	}

	/**
	 * Adds the pause action listener.
	 * 
	 * @param p_Listener
	 *            the p_ listener
	 */
	public void addPauseActionListener(ActionListener p_Listener) {
		m_Pause.addActionListener(p_Listener);
	}

	/**
	 * Adds the reset action listener.
	 * 
	 * @param p_Listener
	 *            the p_ listener
	 */
	public void addResetActionListener(ActionListener p_Listener) {
		m_Reset.addActionListener(p_Listener);
	}

}
