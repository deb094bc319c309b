/*
 * Temporarily hides a dialog so the frame beneath it can be seen, placing a Back button on the
 * parent frame's glass pane where the preview button was. The dialog comes back when the button is
 * pressed, when Enter, Space or Escape is released, or after a countdown, and each of these paths
 * cancels the shared timer first.
 */
package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.AClientGlassPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Helper zur Aktivierung der Preview-Funktionalitaet.
 */
public class ADialogPreviewHelper {
	public static void doExperimentalPreview(final Window dialogWindow, final JButton previewButton) {
		// The dialog's parent must be a JFrame or this cast throws; if its glass pane is not an
		// AClientGlassPane, nothing is hidden.
		Component glassPane = ((JFrame) dialogWindow.getParent()).getRootPane().getGlassPane();
		if (glassPane instanceof AClientGlassPane) {
			dialogWindow.setVisible(false);
			final AClientGlassPane glass = (AClientGlassPane) glassPane;
			glass.setGrayed(false);

			glass.setVisible(true);
			final String RESTORE_TEXT = "Back";
			final JButton glassButton = new AButton(RESTORE_TEXT);
			final Timer countdownTimer = new Timer();

			glassButton.addKeyListener(new KeyAdapter() {
				public void keyReleased(final KeyEvent e) {
					e.consume();
					if ((e.getKeyCode() == KeyEvent.VK_ENTER) || (e.getKeyCode() == KeyEvent.VK_SPACE)
							|| (e.getKeyCode() == KeyEvent.VK_ESCAPE)) {
						countdownTimer.cancel();
						restoreDialog(glassButton, dialogWindow);

						return;
					}
				}

				public void keyPressed(final KeyEvent e) {
					e.consume();
				}
			});
			glassButton.setCursor(Cursor.getDefaultCursor());
			// Converts the preview button's bounds from its parent's coordinates into the glass
			// pane's, so the Back button covers the same spot.
			final Rectangle target = SwingUtilities.convertRectangle(previewButton.getParent(), previewButton.getBounds(),
					glass);
			glassButton.setBounds(target);
			glass.setModalComponent(glassButton);

			final int delay_auto_restore = 10000;
			glassButton.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					countdownTimer.cancel();
					restoreDialog(glassButton, dialogWindow);
				}
			});

			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					countdownTimer.scheduleAtFixedRate(new TimerTask() {
						// Starts at 10000 / 1000 - 1 = 9. After a one-second wait, ticks every
						// second show Back(9) down to Back(1), and the ninth tick leaves 0, which
						// cancels the timer and restores the dialog.
						int offset = delay_auto_restore / 1000 - 1;

						public void run() {
							glassButton.setText(RESTORE_TEXT + "(" + offset + ")");
							offset--;
							if (offset < 1) {
								countdownTimer.cancel();
								restoreAfterTimer();
							}
						}

						private void restoreAfterTimer() {
							// The timer runs on its own thread, so the restore is handed to the
							// Swing event thread.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									restoreDialog(glassButton, dialogWindow);
								}
							});
						}
					}, 1000, 1000);
				}
			});
		}
	}

	private static void restoreDialog(final JButton restoreButton, final Window dialogWindows) {
		AClientGlassPane glass = (AClientGlassPane) ((JFrame) dialogWindows.getParent()).getRootPane().getGlassPane();
		glass.setGrayed(false);
		glass.setModalComponent(null);
		glass.setVisible(false);
		dialogWindows.setVisible(true);
	}
}
