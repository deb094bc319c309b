package com.quadetro.framework.gui;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Shared helpers of the Swing tests.
 */
public final class ASwingTestHelper
{
	private ASwingTestHelper()
	{
	}

	/**
	 * Runs the code on the event dispatch thread and waits for it.
	 */
	public static void onEdt(Runnable p_run) throws Exception
	{
		// Called on the event thread, invokeAndWait throws an Error. An exception inside p_run
		// comes back wrapped.
		SwingUtilities.invokeAndWait(p_run);
	}

	/**
	 * Returns every component of the type below the root, depth first.
	 */
	public static <T extends Component> List<T> find(Container p_root, Class<T> p_type)
	{
		// Each component comes before its own descendants. The root itself is never included.
		final List<T> result = new ArrayList<T>();
		for (Component c : p_root.getComponents())
		{
			if (p_type.isInstance(c))
			{
				result.add(p_type.cast(c));
			}
			if (c instanceof Container)
			{
				result.addAll(find((Container) c, p_type));
			}
		}
		return result;
	}
}
