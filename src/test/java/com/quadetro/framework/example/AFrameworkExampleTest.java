/*
 * Runs the example program end to end. It calls init with the test help base, builds the frame on
 * the event thread and checks the three starting rows and the F1 binding. It then opens the modal
 * add dialog, types a name, presses OK and expects a fourth row. The finally block disposes the
 * frame and destroys the help even when an assertion fails.
 */
package com.quadetro.framework.example;

import static com.quadetro.framework.gui.dialog.ADialogDriver.click;
import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.usable;
import static com.quadetro.framework.gui.dialog.ADialogDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.quadetro.framework.gui.dialog.ADialogDriver;
import com.quadetro.framework.help.AHelpSampleJar;
import com.quadetro.framework.help.logic.AHelp;
import com.quadetro.kernel.interfaces.modules.framework.tableframework.ITable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * S3: the README example comes up with its table, F1 help, and a button whose dialog adds a row.
 */
public class AFrameworkExampleTest
{
	/**
	 * Depth-first search that returns the first JTextField at any depth, or null when none exists.
	 */
	private static JTextField field(Container p_parent)
	{
		for (Component c : p_parent.getComponents())
		{
			JTextField f = c instanceof JTextField ? (JTextField) c : c instanceof Container ? field((Container) c) : null;
			if (f != null)
			{
				return f;
			}
		}
		return null;
	}

	@Test
	public void frameShowsTableAndButtonDialogAddsRow() throws Exception
	{
		AFrameworkExample.init(AHelpSampleJar.getTestBase());
		JFrame frame = onEdt(() -> AFrameworkExample.createFrame());
		try
		{
			// createFrame adds the table before the button, so index 0 of the content pane is the
			// table.
			ITable table = onEdt(() -> (ITable) frame.getContentPane().getComponent(0));
			assertEquals(3, table.getRowCount());
			assertEquals("Berlin", table.getValueAt(0, 0).toString());
			// The F1 key on the root pane has an action only after createFrame has registered the
			// frame with the help.
			assertNotNull(frame.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)));

			// the dialog is modal: press the button later on the event thread
			AbstractButton add = ADialogDriver.button(frame, AFrameworkExample.ADD_BUTTON);
			SwingUtilities.invokeLater(() -> add.doClick(0));
			// The dialog is looked up by its title once the click shows it.
			Window dialog = window(AFrameworkExample.DIALOG_TITLE);
			// OK waits for a name and is enabled once one is typed
			assertFalse(usable(dialog, "OK"));
			onEdt(() ->
			{
				// Typing a name fires the page's document listener. The page is valid only with a
				// non-empty name, which is what enables OK.
				field(dialog).setText("Lyon");
				return null;
			});
			click(dialog, "OK");
			// apply adds a row with the typed name, so the count goes from 3 to 4 and the new name
			// sits at row 3, column 0.
			assertEquals(4, (int) onEdt(() -> table.getRowCount()));
			assertEquals("Lyon", onEdt(() -> table.getValueAt(3, 0).toString()));
		}
		finally
		{
			onEdt(() ->
			{
				frame.dispose();
				return null;
			});
			// Undoes the help set up by init, so later tests start without it.
			AHelp.destroyHelp();
		}
	}
}
