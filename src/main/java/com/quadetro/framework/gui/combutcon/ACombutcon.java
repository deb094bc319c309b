package com.quadetro.framework.gui.combutcon;

import com.quadetro.framework.gui.ADialog;
import com.quadetro.framework.gui.plaf.APopupMenuBorder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JRootPane;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.event.MouseInputListener;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * An <code>ACombutcon</code> is a custom version of <code>JButton</code>
 * which is used to represent an <code>ICombutconControl</code>.
 *
 */
public class ACombutcon extends AComboButton {

	private final ICombutconControl m_control;
	private final JButton m_actionButton;
	private MouseInputListener m_dockingListener;
	private Border m_popupBorder;
	private int m_floatingX;
	private int m_floatingY;
	private ADialog m_floatingWindow;
	private DragWindow m_dragWindow;

	/**
	 * Constructs an <code>ACombutcon</code> for the given
	 * <code>ICombutconControl</code>.
	 *
	 * @param p_control The model for this <code>ACombutcon</code>.
	 */
	public ACombutcon(final ICombutconControl p_control) {
		// The combo button has no icon of its own; the nested action button shows the default
		// action's icon.
		super(null);
		m_control = p_control;
		m_actionButton = new ACombutconActionButton(this,
				m_control.getDefaultAction());
		add(m_actionButton);
		
		m_dockingListener = new DockingListener();
		// A single border and listener are shared by every popup this button builds.
		m_popupBorder = new PopupBorder();
	}

	/**
	 * Sets the default <code>Action</code> on this <code>ACombutcon</code>.
	 * This method is called internally when a <code>ACombutconMenuItem</code>
	 * is clicked.
	 * 
	 * @param action The default <code>Action</code> to be set.
	 */
	public void setDefaultAction(Action action) {
		m_actionButton.setAction(action);
	}

	/**
	 * Returns the action button of this <code>ACombutcon</code>.
	 * 
	 * @return The created action button.
	 */
	public JButton getActionButton() {
		return m_actionButton;
	}

	/**
	 * Shows the popup menu of this <code>ACombutcon</code>.
	 */
	protected void showPopup() {
		super.showPopup();
	}

	/**
	 * Create the popup menu used for this <code>ACombutcon</code>.
	 * It only includes an <code>ACombutconMenuItem</code> for
	 * each <code>ICombutconControl.getActions</code> action.
	 * 
	 * @param p_popup The <code>JPopupMenu</code> to be filled
	 * with <code>ACombutconMenuItem</code> items.
	 */
	protected void createPopup(final JPopupMenu p_popup) {

		p_popup.setBorder(m_popupBorder);
		p_popup.addMouseMotionListener(m_dockingListener);
		p_popup.addMouseListener(m_dockingListener);

		Action[] actions = m_control.getActions();

		for (int i = 0; i < actions.length; i++) {
			p_popup.add(new ACombutconMenuItem(this, actions[i]));
		}
	}

	/**
	 * Destroys the popup menu of this <code>ACombutcon</code>, but
	 * only if it has already been created.
	 */
	protected void destroyPopup() {
		// Returns early on the first showing, when no popup exists yet.
		if (m_popup == null) {
			return;
		}

		super.destroyPopup();
		m_popup.removeMouseListener(m_dockingListener);
		m_popup.removeMouseMotionListener(m_dockingListener);

		// Emptying and hiding the floating window means only one copy of the menu items is shown
		// at a time.
		if (m_floatingWindow != null) {
			m_floatingWindow.getContentPane().removeAll();
			m_floatingWindow.hide();
		}
	}	

	private static class PopupBorder 
			extends APopupMenuBorder {

		/**
		 * The 12 pixel top inset keeps room for the drag strip painted in paintBorder.
		 */
		private static final Insets g_borderInsets = new Insets(12, 2, 2, 2);

		public void paintBorder(
				Component c, Graphics g, int x, int y, int width, int height) {
			
			super.paintBorder(c, g, x, y, width, height);

			g.setColor(UIManager.getColor("A_COMBUTCON_DOCK_BACKGROUND_COLOR"));
			// The strip is 8 pixels high, starting 2 pixels in from the top; this matches the area
			// above 7 where the cursor turns into a move cursor.
			g.fillRect(x + 2, y + 2, x + width - 4, 8);

			g.setColor(MetalLookAndFeel.getBlack());

			// The grip lines are 26 pixels wide and centered; a 100 pixel border gives x1 = 37 and
			// x2 = 63.
			int x1 = x + width / 2 - 13;
			int x2 = x + width / 2 + 13;			

			g.drawLine(x1, 5, x2, 5);
			g.drawLine(x1, 7, x2, 7);
			g.drawLine(x1, 5, x2, 5);
			g.drawLine(x1, 7, x2, 7);

		}

		public Insets getBorderInsets(Component c) {
			return g_borderInsets;
		}
	}
	
	/**
	 * Mousehandler which manages the drag & drop cicle for the popup above
	 * the <code>ACombutcon</code>.
	 *
	 */
	private class DockingListener implements MouseInputListener {

		private boolean m_dragging = false;
		private Point m_origin = null;

		public void mouseClicked(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
			if (!isEnabled()) {
				return;
			}
			m_dragging = false;
		}

		public void mouseReleased(MouseEvent e) {
			if (!isEnabled()) {
				return;
			}

			if (m_dragging) {
				if (m_origin == null) {
					// Covers a release that arrives with no earlier drag event having set the
					// origin.
					m_origin = e.getComponent().getLocationOnScreen();
				}
				floatAt(e.getPoint(), m_origin);
			}

			// Both fields are reset after every release, so the next gesture starts clean.
			m_origin = null;
			m_dragging = false;
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mouseDragged(MouseEvent e) {
			if (!isEnabled()) {
				return;
			}

			this.m_dragging = true;

			if (m_origin == null) {
				m_origin = e.getComponent().getLocationOnScreen();
			}
			dragTo(e.getPoint(), m_origin);
		}

		public void mouseMoved(MouseEvent e) {
			Component component = e.getComponent();
			// Only the top strip of the popup, above y = 7, acts as a drag handle.
			if (e.getPoint().y < 7) {
				component.setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
			}
			else {
				Cursor defaultCursor = Cursor.getDefaultCursor();
				// The cursor is only set when it is not already the default, to avoid redundant
				// changes.
				if (component.getCursor() != defaultCursor) {
					component.setCursor(defaultCursor);
				}
			}
		}
	}

	/**
	 * This method will do the graphically moving of the popup which is
	 * attached to the <code>ACombutcon</code> above it.
	 * 
	 * @param position Mouse position relative to the popup.
	 * @param origin Location of the popup in screen coordinates.
	 */	
	protected void dragTo(Point position, Point origin) {
		try {
			if (m_dragWindow == null) {
			    m_dragWindow = createDragWindow();
			}
			Point offset = m_dragWindow.getOffset();

			if (offset == null) {
				Dimension size = getPreferredSize();
				// On the first drag the window is centered on the pointer; a 40x20 button gives an
				// offset of (20, 10).
				offset = new Point(size.width / 2, size.height / 2);
				m_dragWindow.setOffset(offset);
			}

			Point global = new Point(origin.x + position.x,
					origin.y + position.y);

			Point dragPoint = new Point(global.x - offset.x,
					global.y - offset.y);

			m_dragWindow.setLocation(dragPoint.x, dragPoint.y);

			// The window is sized from the popup only on its first showing in a drag, not on every
			// move.
			if (!m_dragWindow.isVisible()) {
				Dimension size = m_popup.getPreferredSize();
				m_dragWindow.setSize(size.width, size.height);
				m_dragWindow.setVisible(true);
			}

		} catch (IllegalComponentStateException e) {
			// we want to ignore these
		}
	}

	/**
	 * Floats an <code>ACombutcon</code> at the given position.
	 * 
	 * @param position Mouse position relative to the popup.
	 * @param origin Location of the popup in screen coordinates.
	 */
	protected void floatAt(Point position, Point origin) {
		try {

			// Relies on dragTo having created the drag window before the release arrives.
			Point offset = m_dragWindow.getOffset();

			if (offset == null) {
				offset = position;
				m_dragWindow.setOffset(offset);
			}
			// An origin of (100, 200), position (30, 5) and offset (20, 10) give a floating
			// position of (110, 195).
			m_floatingX = origin.x + position.x - offset.x;
			m_floatingY = origin.y + position.y - offset.y;

			setFloating();
			// The offset is cleared so the next drag centers again.
			m_dragWindow.setOffset(null);
		
		} catch (IllegalComponentStateException e) {
			// we want to ignore these
		}
	}

	/**
	 * Moves the popup contents into a floating window.
	 */
	public void setFloating() {

		if (m_dragWindow != null) {
			m_dragWindow.setVisible(false);
		}

		// The container is built before the popup closes, moving the popup's items into it.
		AMenuItemContainer panel = createMenuItemContainer();

		// Releasing the button model and clearing the menu path closes the popup.
		getModel().setPressed(false);
		MenuSelectionManager.defaultManager().clearSelectedPath();

		if (m_floatingWindow == null) {
			m_floatingWindow = createFloatingWindow();
		}

		m_floatingWindow.getContentPane().add(panel, BorderLayout.CENTER);
		m_floatingWindow.pack();

		m_floatingWindow.setLocation(m_floatingX, m_floatingY);
		m_floatingWindow.show();

		// The container becomes the selected menu path so its items react to the mouse like menu
		// items.
		MenuSelectionManager.defaultManager().setSelectedPath(
				new MenuElement[] { panel });
	}

	private AMenuItemContainer createMenuItemContainer() {
		AMenuItemContainer panel = new AMenuItemContainer();
		Component[] components = m_popup.getComponents();

		for (int i = 0; i < components.length; i++) {
			// Adding a component to the panel removes it from the popup, so the popup is left
			// empty.
			panel.add(components[i]);
		}
		return panel;
	}

	/**
	 * Creates and returns the 
	 * <code>ACombutcon.DragWindow</code> window to be used during a drag 
	 * operation. 
	 *
	 * @return a <code>ACombutcon.DragWindow</code> object
	 */
	protected DragWindow createDragWindow() {
		Window frame = null;

		if (m_popup != null) {
			frame = SwingUtilities.getWindowAncestor(m_popup);
		}

		// When a floating window is created here, it becomes the owner of the drag window,
		// replacing the popup's window.
		if (m_floatingWindow == null) {
			m_floatingWindow = createFloatingWindow();
			frame = m_floatingWindow;
		}

		return new DragWindow(frame);
	}

	static class ToolBarDialog extends ADialog {
		public ToolBarDialog(Frame owner, String title, boolean modal) {
			super(owner, title, modal);
		}

		public ToolBarDialog(Dialog owner, String title, boolean modal) {
			super(owner, title, modal);
		}

		protected JRootPane createRootPane() {
			JRootPane rootPane = new JRootPane() {
				private boolean packing = false;

				// Each validation also repacks the dialog so it follows its content size; the flag
				// stops pack from running into itself.
				public void validate() {
					super.validate();
					if (!packing) {
						packing = true;
						pack();
						packing = false;
					}
				}
			};
			rootPane.setOpaque(true);
			return rootPane;
		}
	}

	/**
	 * Creates and returns the <code>ADialog</code> window to be used.
	 * When <code>ACombutcon</code> is floated, contents of the popup will be
	 * painted at this <code>ADialog</code>.
	 * 
	 * @return A <code>ADialog</code>object.
	 */
	protected ADialog createFloatingWindow() {
		// The popup must have been shown first, since its invoker decides the owner window.
		Window window = SwingUtilities.getWindowAncestor(
				(JComponent) m_popup.getInvoker());
		ADialog dialog;
		if (window instanceof Frame) {
			dialog = new ToolBarDialog((Frame) window, m_control.getName(), false);
		} else if (window instanceof Dialog) {
			dialog = new ToolBarDialog((Dialog) window, m_control.getName(), false);
		} else {
			// With no owning frame or dialog, the dialog is created without an owner.
			dialog = new ToolBarDialog((Frame) null, m_control.getName(), false);
		}

		dialog.setTitle(m_control.getName());
		dialog.setResizable(false);

		return dialog;
	}

	/**
	 * Simple <code>Window</code>-subclass which paints a frame and
	 * contents of the popup menu.
	 *
	 */
	private static class DragWindow extends Window {
		Color borderColor = UIManager.getColor("ToolBar.floatingForeground");
		Point offset;

		private DragWindow(Window w) {
			super(w);
			setBackground(MetalLookAndFeel.getControl());
		}

		public Point getOffset() {
			return this.offset;
		}

		public void setOffset(Point p) {
			this.offset = p;
		}

		public void paint(Graphics g) {
			// Draws a one pixel frame that matches the insets of 1.
			g.setColor(borderColor);
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
			super.paint(g);
		}

		public Insets getInsets() {
			return new Insets(1, 1, 1, 1);
		}
	}

	public Insets getMargin() {
		// Overrides the 14 pixel right margin of AComboButton with 13 and removes the other
		// margins.
		return new Insets(0, 0, 0, 13);
	}
}
