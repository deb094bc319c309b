package com.quadetro.framework.gui.table.core;

import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;

import java.awt.Component;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * S1: the table control demo starts and shows its frame with the input table.
 */
public class ATableControlTestMainTest
{
	@Test
	public void mainShowsFrameWithInputTable() throws Exception
	{
		try
		{
			ATableControlTest.main(new String[0]);
			final JFrame[] shown = new JFrame[1];
			// The search runs on the event thread, after what main queued there.
			SwingUtilities.invokeAndWait(() ->
			{
				for (Frame frame : Frame.getFrames())
				{
					if (frame instanceof JFrame && frame.isShowing())
					{
						for (Component c : ((JFrame) frame).getContentPane().getComponents())
						{
							// Only a showing input table with rows counts as proof that the demo
							// frame was filled.
							if (c instanceof AInputTable && c.isShowing() && ((AInputTable) c).getRowCount() > 0)
							{
								shown[0] = (JFrame) frame;
							}
						}
					}
				}
			});
			assertTrue("no demo frame with its table showing", shown[0] != null);
			// Disposed so the frame does not stay open for later tests.
			SwingUtilities.invokeAndWait(() -> shown[0].dispose());
		}
		finally
		{
			// The demo installs the Windows look and feel; the other tests expect the framework's.
			SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
		}
	}
}
