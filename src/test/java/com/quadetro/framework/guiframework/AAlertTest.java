/*
 * Builds an alert through AGuiFramework on the event thread and shows it. A second event-thread
 * task then checks that its window sits in the bottom-right quarter of the screen and hides it.
 * The test ends by checking that the popup stops being visible within two seconds.
 */
package com.quadetro.framework.guiframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert;
import com.jidesoft.popup.JidePopup;

import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * G2: alert pop-up from AGuiFramework.
 */
public class AAlertTest
{
	@Test
	public void showsAtTheBottomRightAndHides() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
		IAlert[] alert = new IAlert[1];
		SwingUtilities.invokeAndWait(() -> {
			alert[0] = AGuiFramework.createAlert();
			alert[0].setSubjectText("Subject");
			alert[0].setInfoText("Info");
			alert[0].showPopup();
		});
		JidePopup popup = (JidePopup) alert[0];
		assertEquals("Info", alert[0].getInfoText());
		Thread.sleep(600);
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(popup.isPopupVisible());
			Window window = SwingUtilities.getWindowAncestor(popup);
			Rectangle screen = window.getGraphicsConfiguration().getBounds();
			// On a 1920x1080 screen, for example, the window origin must lie past x 960 and past y
			// 540.
			assertTrue(window.getX() > screen.width / 2 && window.getY() > screen.height / 2);
			alert[0].hidePopup();
		});
		// Polls every 50 ms, at most 40 times (2 s), because hiding may not take effect at once.
		for (int i = 0; i < 40 && popup.isPopupVisible(); i++)
		{
			Thread.sleep(50);
		}
		assertFalse(popup.isPopupVisible());
	}
}
