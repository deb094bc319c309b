/*
 * Starts the tri-state check box demo through its main method, then searches all frames on the
 * event thread for a showing JFrame whose content pane holds exactly two components, the first an
 * ATriStateCheckbox. The test checks that the second component was laid out to a positive height,
 * then disposes the frame.
 */
package com.quadetro.framework.gui;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * S2: the demo of the tri-state check box starts and shows its frame.
 */
public class ATriStateCheckboxMainTest
{
	@Test
	public void mainShowsFrameWithBothCheckBoxes() throws Exception
	{
		ATriStateCheckbox.main(new String[0]);
		final JFrame[] shown = new JFrame[1];
		SwingUtilities.invokeAndWait(() ->
		{
			for (Frame frame : Frame.getFrames())
			{
				if (frame instanceof JFrame && frame.isShowing() && ((JFrame) frame).getContentPane().getComponentCount() == 2
					&& ((JFrame) frame).getContentPane().getComponent(0) instanceof ATriStateCheckbox)
				{
					shown[0] = (JFrame) frame;
				}
			}
		});
		assertTrue("no demo frame showing", shown[0] != null);
		SwingUtilities.invokeAndWait(() ->
		{
			assertTrue(shown[0].getContentPane().getComponent(1).getHeight() > 0);
			shown[0].dispose();
		});
	}
}
