package com.quadetro.framework.gui.plaf;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicOptionPaneUI;

/**
 * UI of an option pane; its icons come from the look and feel's OptionPane keys.
 */
public class AOptionPaneUI extends BasicOptionPaneUI
{
	public static ComponentUI createUI(JComponent p_c)
	{
		return new AOptionPaneUI();
	}

	/**
	 * AOptionPane sets the value from its own buttons, which the basic UI doesn't listen to: the
	 * typed input is taken over here whenever an option is chosen.
	 */
	@Override
	protected PropertyChangeListener createPropertyChangeListener()
	{
		final PropertyChangeListener basicListener = super.createPropertyChangeListener();
		return new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent p_e)
			{
				// Only a real choice counts: null and UNINITIALIZED_VALUE are skipped, as is a
				// pane without an input field.
				if (JOptionPane.VALUE_PROPERTY.equals(p_e.getPropertyName()) && optionPane.getWantsInput()
						&& p_e.getNewValue() != null && p_e.getNewValue() != JOptionPane.UNINITIALIZED_VALUE)
				{
					// The typed input is taken over before the basic listener handles the value
					// change.
					resetInputValue();
				}
				basicListener.propertyChange(p_e);
			}
		};
	}
}
