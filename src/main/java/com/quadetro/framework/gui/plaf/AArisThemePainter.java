package com.quadetro.framework.gui.plaf;

import com.jidesoft.plaf.basic.BasicPainter;

import javax.swing.UIManager;

/**
 * JIDE theme painter that paints button backgrounds (JideButton, split buttons) in the colours of
 * {@link ALookAndFeel} instead of JIDE's.
 */
public class AArisThemePainter extends BasicPainter
{
	/**
	 * Runs before each button background is painted, so the colours follow the UIManager keys.
	 * Keys that are not set leave JIDE's own colours.
	 */
	@Override
	public void installDefaults()
	{
		// The fields are assigned before super.installDefaults() is called, so the superclass sees
		// these values rather than those from the previous call.
		_bk0 = UIManager.getColor("A_CONTROL_BACKGROUND_COLOR");
		_bk1 = UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_BACKGROUND_COLOR");
		_bk2 = UIManager.getColor("A_TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR");
		_bk3 = UIManager.getColor("A_BUTTON_PRESSED_BACKGROUND_COLOR");
		_borderColor = UIManager.getColor("A_TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR");
		super.installDefaults();
	}
}
