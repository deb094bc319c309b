package com.quadetro.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.controls.AStartStopPanel;
import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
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
			final AStartStopPanel panel = new AStartStopPanel(null, null, null, null);
			final AbstractButton start = (AbstractButton) panel.getComponent(0);
			final AbstractButton pause = (AbstractButton) panel.getComponent(1);
			final AbstractButton stop = (AbstractButton) panel.getComponent(2);
			final AbstractButton reset = (AbstractButton) panel.getComponent(3);
			assertEquals(AStartStopPanel.STATE_RESET, panel.getState());
			assertFalse(stop.isEnabled());
			final int[] started = new int[1];
			panel.addStartActionListener(e -> started[0]++);
			start.doClick();
			assertEquals(1, started[0]);
			assertEquals(AStartStopPanel.STATE_RUNNING, panel.getState());
			assertFalse(start.isEnabled());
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
			open.setEnabled(false);
			assertTrue(menu.isEnabled());
			save.setEnabled(false);
			assertFalse(menu.isEnabled());
			open.setVisible(false);
			save.setVisible(false);
		});
		// the menu hides itself after the component events of its items
		SwingUtilities.invokeAndWait(() -> { });
		SwingUtilities.invokeAndWait(() -> assertFalse(menu.isVisible()));

		SwingUtilities.invokeAndWait(() -> {
			final AToolBarLayout layout = new AToolBarLayout();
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
			assertEquals(new Dimension(100, 20), layout.preferredLayoutSize(bar));
			assertFalse(leading.isVisible());
			layout.layoutContainer(bar);
			assertEquals(40, buttons[1].getX());
			assertEquals(20, buttons[2].getY());
			assertEquals(Arrays.asList(buttons[2]), layout.getInvisibleComponents());
		});
	}

	/** C16: the pseudo-modal dialog locks its owner while shown; the glass pane carries a follower. */
	@Test
	public void glassPaneAndNonBlockingDialog() throws Exception
	{
		final boolean[] ownerEnabledWhileShown = { true };
		SwingUtilities.invokeAndWait(() -> {
			final JFrame owner = new JFrame();
			final ANonBlockingDialog dialog = new ANonBlockingDialog(owner, true);
			SwingUtilities.invokeLater(() -> {
				ownerEnabledWhileShown[0] = owner.isEnabled();
				dialog.setVisible(false);
			});
			// returns once the dialog is hidden again, pumping the events meanwhile
			dialog.setVisible(true);
			assertTrue(owner.isEnabled());
			dialog.dispose();
			owner.dispose();

			final AClientGlassPane glass = new AClientGlassPane(null);
			final JLabel follower = new JLabel();
			follower.setSize(40, 20);
			glass.setModalComponent(follower);
			glass.dispatchEvent(new MouseEvent(glass, MouseEvent.MOUSE_MOVED, 0, 0, 100, 50, 0, false));
			assertEquals(80, follower.getX());
			assertEquals(40, follower.getY());
		});
		assertFalse(ownerEnabledWhileShown[0]);
	}
}
