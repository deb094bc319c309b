/*
 * Builds a combutcon from two recording actions inside a shown frame and presses it to open its
 * popup. It then tears the popup off with setFloating and releases the mouse on the second floated
 * item. The test checks that both items move from the popup into an AMenuItemContainer, that the
 * item's action runs, and that this action becomes the action button's action. All windows are
 * disposed at the end.
 */
package com.quadetro.framework.gui.combutcon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C13: combutcon split button with tear-off palette.
 */
public class ACombutconTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
	}

	@Test
	public void floatedItemsRunTheirActionAndBecomeDefault() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			List<String> performed = new ArrayList<String>();
			Action[] actions = new Action[2];
			for (int i = 0; i < actions.length; i++)
			{
				final String name = "action" + i;
				actions[i] = new AbstractAction(name)
				{
					public void actionPerformed(ActionEvent p_e)
					{
						performed.add(name);
					}
				};
			}
			ACombutcon combutcon = new ACombutcon(new ACombutconControl("tools", actions));
			JFrame frame = new JFrame();
			try
			{
				frame.add(combutcon);
				frame.pack();
				frame.setVisible(true);

				// Pressing the model opens the drop-down popup, which becomes the first element of
				// the menu selection path and holds one entry per action.
				combutcon.getModel().setPressed(true);
				JPopupMenu popup = (JPopupMenu) MenuSelectionManager.defaultManager().getSelectedPath()[0];
				assertEquals(2, popup.getComponentCount());

				// Floating moves both entries out of the popup into a container that takes its
				// place at the head of the selection path.
				combutcon.setFloating();
				MenuElement container = MenuSelectionManager.defaultManager().getSelectedPath()[0];
				assertTrue(container instanceof AMenuItemContainer);
				assertEquals(0, popup.getComponentCount());
				MenuElement[] items = container.getSubElements();
				assertEquals(2, items.length);

				ACombutconMenuItem second = (ACombutconMenuItem) items[1];
				// A button-1 release on the second floated item runs only action1 and makes it the
				// action button's action.
				second.dispatchEvent(new MouseEvent(second, MouseEvent.MOUSE_RELEASED, 0, 0, 2, 2, 1, false,
					MouseEvent.BUTTON1));
				assertEquals("[action1]", performed.toString());
				assertSame(actions[1], combutcon.getActionButton().getAction());
			}
			finally
			{
				// Disposes of every window the JVM knows of, whatever the test opened, even when
				// an assertion failed.
				for (Window window : Window.getWindows())
				{
					window.dispose();
				}
			}
		});
	}
}
