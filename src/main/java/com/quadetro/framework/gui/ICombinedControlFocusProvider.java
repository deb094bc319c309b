package com.quadetro.framework.gui;

import javax.swing.JComponent;

/**
 * <code>ICombinedControlFocusProvider</code> is an interface which is
 * to be used in <code>ACombinedControl</code> classes. It allows these
 * classes to return their relevant <code>JComponent</code>.
 *
 */
public interface ICombinedControlFocusProvider {

	/**
	 * 
	 * @return	The JComponent which is relevant for the Action engine.
	 */
	public JComponent getFocusRelevantComponent();

}
