package com.quadetro.framework.gui.combutcon;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.basic.BasicMenuItemUI;

/**
 * Custom version of <code>JMenuItem</code> on which releasing the mouse
 * is recognized as a <code>doClick()</code>. This class should only
 * be used from within an <code>ACombutcon</code> popup. Another important
 * aspect of this class is the default <code>ACombutcon</code> action change
 * when this menu item is chosen. Therefore, <code>ACombutconMenuItem</code>
 * knows it's parent <code>ACombutcon</code>.
 * 
 */
public class ACombutconMenuItem extends JMenuItem {

	/**
	 * Needed so that choosing this item updates the default action of its combo button.
	 */
	private final ACombutcon m_combutcon;

	/**
	 * Constructs an <code>ACombutconMenuItem</code> for the
	 * given <code>ACombutcon</code> using the given
	 * <code>Action</code>.
	 * 
	 * @param combutcon the owning <code>ACombutcon</code>
	 * @param action the <code>Action</code> of this menu item
	 */
	public ACombutconMenuItem(ACombutcon combutcon, Action action) {
		super(action);
		m_combutcon = combutcon;
	}

	public void updateUI() {
		// Always installs the custom UI, whatever look and feel is active.
		setUI(new AMenuItemUI());
	}

	/**
	 * Inner class of <code>ACombutconMenuItem</code> which is
	 * overriding the <code>MouseInputHandler</code> defined in
	 * <code>BasicMenuItemUI</code>.
	 *
	 */
	private class AMenuItemUI extends BasicMenuItemUI {

		protected MouseInputListener createMouseInputListener(JComponent c) {
			return new MouseInputHandler();
		}

		protected class MouseInputHandler implements MouseInputListener {
			public void mouseClicked(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {

				MenuSelectionManager manager =
						MenuSelectionManager.defaultManager();
				Point p = e.getPoint();
				// A release counts as a click only when it falls inside this item's bounds.
				if (p.x >= 0 && p.x < ACombutconMenuItem.this.getWidth()
						&& p.y >= 0 && p.y < ACombutconMenuItem.this.getHeight()) {

					manager.clearSelectedPath();
					// The menu path is cleared before the click, so the popup closes before the
					// action runs.
					ACombutconMenuItem.this.doClick(0);
					
					/* set new default action choosed from popup */
					m_combutcon.setDefaultAction(menuItem.getAction());

				} else {
					// Releases outside the item go to the menu manager, which can pass them on to
					// another menu element.
					manager.processMouseEvent(e);
				}
			}

			public void mouseEntered(MouseEvent e) {
				MenuSelectionManager manager = MenuSelectionManager.defaultManager();
				if (hasButtonMask(e)) {
					//drag started on menu, forward events
					MenuSelectionManager.defaultManager().processMouseEvent(e);
				} else {
					MenuElement[] newPath = new MenuElement[2];
					// Assumes the parent is a MenuElement, either the popup or the floating
					// container.
					newPath[0] = (MenuElement)ACombutconMenuItem.this.getParent();
					newPath[1] = ACombutconMenuItem.this;
					manager.setSelectedPath(newPath);
				}
			}

			public void mouseExited(MouseEvent e) {
				MenuSelectionManager manager = MenuSelectionManager.defaultManager();
				if (hasButtonMask(e)) {
					//drag started in menu, forward events
					MenuSelectionManager.defaultManager().processMouseEvent(e);
				} else {
					MenuElement[] newPath = new MenuElement[1];
					newPath[0] = (MenuElement)ACombutconMenuItem.this.getParent();
					manager.setSelectedPath(newPath);
				}
			}

			private boolean hasButtonMask(MouseEvent e) {
				// Reports whether any of the three mouse buttons is held, which means a drag is in
				// progress.
				return(e.getModifiers() & (InputEvent.BUTTON3_MASK |
						InputEvent.BUTTON2_MASK | InputEvent.BUTTON1_MASK)) != 0;
			}

			public void mouseDragged(MouseEvent e) {
				MenuSelectionManager.defaultManager().processMouseEvent(e);
			}

			public void mouseMoved(MouseEvent e) {
			}

		}
 
	}

}
