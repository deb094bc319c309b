/*
 * Drives the start/stop panel, menu enabling, the tool bar layout and its overflow popup, the menu
 * button, the glass pane and the pseudo-modal dialog. Most checks run inside invokeAndWait. Where
 * a control reacts through events it posts, an empty invokeAndWait in between lets those queued
 * events run before the check. Tests that show a frame dispose of it afterwards, in a finally
 * block where assertions may fail midway.
 */
package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.controls.AStartStopPanel;
import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C7 start/stop panel, C12 menus and toolbar layout, C16 glass pane and non-blocking dialog.
 */
public class WidgetsTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/** C7: each button moves the panel to its state and enables the buttons that may follow. */
	@Test
	public void startStopPanel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// All four constructor arguments are null; the panel's children 0 to 3 are taken as
			// start, pause, stop and reset.
			final AStartStopPanel panel = new AStartStopPanel(null, null, null, null);
			final AbstractButton start = (AbstractButton) panel.getComponent(0);
			final AbstractButton pause = (AbstractButton) panel.getComponent(1);
			final AbstractButton stop = (AbstractButton) panel.getComponent(2);
			final AbstractButton reset = (AbstractButton) panel.getComponent(3);
			// A new panel is in the reset state, with stop disabled.
			assertEquals(AStartStopPanel.STATE_RESET, panel.getState());
			assertFalse(stop.isEnabled());
			final int[] started = new int[1];
			panel.addStartActionListener(e -> started[0]++);
			// Start notifies the start listeners once, moves the panel to running and disables
			// start.
			start.doClick();
			assertEquals(1, started[0]);
			assertEquals(AStartStopPanel.STATE_RUNNING, panel.getState());
			assertFalse(start.isEnabled());
			// Pause enables start again; stop then moves the panel to the stop state, enabling
			// reset and disabling start.
			pause.doClick();
			assertTrue(start.isEnabled());
			stop.doClick();
			assertEquals(AStartStopPanel.STATE_STOP, panel.getState());
			assertTrue(reset.isEnabled());
			assertFalse(start.isEnabled());
		});
	}

	/** C12: a menu follows its items' enabled and visible states; the toolbar layout wraps lines. */
	@Test
	public void menuAndToolBarLayout() throws Exception
	{
		final AMenu menu = new AMenu("File", 'F');
		final AMenuItem open = new AMenuItem("Open");
		final AMenuItem save = new AMenuItem("Save");
		SwingUtilities.invokeAndWait(() -> {
			menu.add(open);
			menu.add(save);
			// The menu stays enabled while any item is enabled and disables only once every item
			// is disabled.
			open.setEnabled(false);
			assertTrue(menu.isEnabled());
			save.setEnabled(false);
			assertFalse(menu.isEnabled());
			open.setVisible(false);
			save.setVisible(false);
		});
		// the menu hides itself after the component events of its items
		SwingUtilities.invokeAndWait(() -> { });
		// Checked in a later event, after the queued component events from hiding both items have
		// been handled.
		SwingUtilities.invokeAndWait(() -> assertFalse(menu.isVisible()));

		SwingUtilities.invokeAndWait(() -> {
			final AToolBarLayout layout = new AToolBarLayout();
			// A preferred width of 100 with at most one line: three 40-pixel buttons need 120, so
			// only two fit on a line.
			layout.setPreferredWidth(100);
			layout.setMaxLines(1);
			final JPanel bar = new JPanel(layout);
			final JSeparator leading = new JSeparator();
			bar.add(leading);
			final JButton[] buttons = new JButton[3];
			for (int i = 0; i < buttons.length; i++)
			{
				buttons[i] = new JButton();
				buttons[i].setPreferredSize(new Dimension(40, 20));
				bar.add(buttons[i]);
			}
			// The preferred size is the set width by one button height, and the separator added
			// first ends up invisible.
			assertEquals(new Dimension(100, 20), layout.preferredLayoutSize(bar));
			assertFalse(leading.isVisible());
			// After layout the second button sits at x 40 and the third wraps to y 20; with one
			// line allowed, the layout reports that third button as invisible.
			layout.layoutContainer(bar);
			assertEquals(40, buttons[1].getX());
			assertEquals(20, buttons[2].getY());
			assertEquals(Arrays.asList(buttons[2]), layout.getInvisibleComponents());
		});
	}

	/**
	 * Builds an action with the given name that adds its action command to the shared list, so a
	 * test can see which button or item fired.
	 */
	private static Action action(String p_name, final List<String> p_chosen)
	{
		return new AbstractAction(p_name)
		{
			public void actionPerformed(ActionEvent p_e)
			{
				p_chosen.add(p_e.getActionCommand());
			}
		};
	}

	/**
	 * Returns the component of the first element in the menu selection path, which the tests take
	 * as the popup now open.
	 */
	private static Container openPopup()
	{
		return (Container) MenuSelectionManager.defaultManager().getSelectedPath()[0].getComponent();
	}

	/**
	 * C12: the tool bar's overflow popup stays open until one of its buttons is chosen; a menu button lists its
	 * actions in the order added.
	 */
	@Test
	public void toolBarOverflowAndMenuButtonPopups() throws Exception
	{
		final List<String> chosen = new ArrayList<String>();
		final JFrame frame = new JFrame();
		final AToolBar bar = new AToolBar();
		final AMenuButton menuButton = new AMenuButton("Menu", null);
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				// Eight buttons in a 250-pixel-wide frame; the test expects some of them not to
				// fit.
				for (int i = 0; i < 8; i++)
					bar.add(action("Button" + i, chosen));
				final AToolBarPanel panel = new AToolBarPanel(bar, new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
				frame.add(panel, BorderLayout.NORTH);
				frame.add(menuButton, BorderLayout.SOUTH);
				frame.setSize(250, 150);
				frame.setVisible(true);
				// The scroll button is taken as the panel's last child; pressing it with button 1
				// opens the overflow popup.
				final Component scrollButton = panel.getComponent(panel.getComponentCount() - 1);
				scrollButton.dispatchEvent(new MouseEvent(scrollButton, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
			});
			// the layout of the emptied tool bar runs after the press
			SwingUtilities.invokeAndWait(() -> { });
			SwingUtilities.invokeAndWait(() -> {
				final Container popup = openPopup();
				assertTrue(popup.isVisible());
				final int hidden = popup.getComponentCount();
				assertTrue(hidden > 0);
				// Buttons moved into the popup leave the tool bar, so the popup and the bar
				// together hold all eight.
				assertEquals(8 - hidden, bar.getComponentCount());
				// every button left in the tool bar is shown whole
				final Component lastShown = bar.getComponent(bar.getComponentCount() - 1);
				assertTrue(lastShown.getX() + lastShown.getWidth() <= bar.getParent().getWidth());
				((AbstractButton) popup.getComponent(0)).doClick();
				// Clicking the popup's first entry runs the first hidden action, Button(8 -
				// hidden); with 3 hidden that is Button5. The popup then closes and all eight
				// buttons are back in the bar.
				assertEquals(Arrays.asList("Button" + (8 - hidden)), chosen);
				assertFalse(popup.isVisible());
				assertEquals(8, bar.getComponentCount());

				menuButton.add(action("first", chosen));
				menuButton.add(action("second", chosen));
				menuButton.add(action("third", chosen));
				// Clicking the menu button opens its popup, whose items must keep the order in
				// which the actions were added.
				menuButton.doClick();
				final List<String> items = new ArrayList<String>();
				for (Component item : openPopup().getComponents())
					items.add(((JMenuItem) item).getText());
				assertEquals(Arrays.asList("first", "second", "third"), items);
			});
		}
		finally
		{
			// Runs even when an assertion fails, so the shown frame does not outlive the test.
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	/** C16: the pseudo-modal dialog locks its owner while shown; the glass pane carries a follower. */
	@Test
	public void glassPaneAndNonBlockingDialog() throws Exception
	{
		// Starts as true, so the final assertion fails unless the queued check saw the owner
		// disabled.
		final boolean[] ownerEnabledWhileShown = { true };
		SwingUtilities.invokeAndWait(() -> {
			final JFrame owner = new JFrame();
			final ANonBlockingDialog dialog = new ANonBlockingDialog(owner, true);
			// Queued before setVisible(true), so it runs from inside the dialog's event pumping.
			// It records whether the owner is locked, then hides the dialog so that setVisible
			// returns.
			SwingUtilities.invokeLater(() -> {
				ownerEnabledWhileShown[0] = owner.isEnabled();
				dialog.setVisible(false);
			});
			// returns once the dialog is hidden again, pumping the events meanwhile
			dialog.setVisible(true);
			// Once the dialog is hidden, the owner is enabled again.
			assertTrue(owner.isEnabled());
			dialog.dispose();
			owner.dispose();

			final AClientGlassPane glass = new AClientGlassPane(null);
			final JLabel follower = new JLabel();
			follower.setSize(40, 20);
			glass.setModalComponent(follower);
			// The follower is a 40 by 20 label, and a move to (100, 50) centres it on the pointer,
			// so its corner lands at (100 - 20, 50 - 10) = (80, 40).
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_MOVED, 0, 0, 100, 50, 0, false));
			assertEquals(80, follower.getX());
			assertEquals(40, follower.getY());
		});
		assertFalse(ownerEnabledWhileShown[0]);
	}

	/** C16: a pseudo-modal dialog shown off the event thread returns once it is hidden. */
	@Test
	public void nonBlockingDialogReturnsToCallerOffEdt() throws Exception
	{
		final JFrame owner = new JFrame();
		// Shown from a plain thread, setVisible(true) must block that thread until the dialog is
		// hidden.
		final ANonBlockingDialog dialog = new ANonBlockingDialog(owner, true);
		final Thread caller = new Thread(() -> dialog.setVisible(true));
		caller.setDaemon(true);
		caller.start();
		// Polls up to 500 times at 10 ms, about five seconds, for the dialog to appear before
		// hiding it on the event thread.
		for (int i = 0; i < 500 && !dialog.isVisible(); i++)
			Thread.sleep(10);
		SwingUtilities.invokeAndWait(() -> dialog.setVisible(false));
		// The caller is a daemon thread, so a dialog that never returns cannot keep the JVM
		// running; join waits at most five seconds.
		caller.join(5000);
		assertFalse(caller.isAlive());
		SwingUtilities.invokeAndWait(() -> owner.dispose());
	}
}
