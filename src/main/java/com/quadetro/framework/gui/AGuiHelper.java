package com.quadetro.framework.gui;

import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.utils.os.OperatingSystemHelper;
import com.quadetro.utils.text.ATextHelper;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

public class AGuiHelper {

	/**
	 * Checked in order, first match wins; a matched suffix is moved behind the added mnemonic.
	 */
	private static final String[] g_suffixesThatShouldGoAfterMnemonics = {
			":", "..."};

	/**
	 * Sets the mnemonic to a given button.
	 * If no corresponding character is present in the text, it is added realizing
	 * the mnemonic as part of the text.
	 * Does nothing if <code>p_cMnemonic</code> is equal to "no mnemonic" or on Macintosh.
	 * @param p_item a button
	 * @param p_cMnemonic character for the mnemonic
	 */
	public static void setMnemonic(AbstractButton p_item, char p_cMnemonic) {
		// On macOS neither the text nor the button mnemonic is changed.
		if (OperatingSystemHelper.isMacOS()) {
			return;
		}
		setTextWithMnemonic(p_item, p_cMnemonic);
		p_item.setMnemonic(p_cMnemonic);
	}

	/**
	 * Sets the text with mnemonic to a given button.
	 * If no corresponding character is present in the text, it is added realizing
	 * the mnemonic as part of the text.
	 * Does nothing if <code>p_cMnemonic</code> is equal to "no mnemonic" or on Macintosh.
	 * @param p_item a button
	 * @param p_cMnemonic character for the mnemonic
	 */
	public static void setTextWithMnemonic(AbstractButton p_item, char p_cMnemonic) {
		// do nothing if no mnemonic is wanted or on mac os
		if ((p_cMnemonic == ((Character) UIManager.get("A_NO_MNEMONIC")).charValue()) || OperatingSystemHelper.isMacOS()) {
			return;
		}

		String orgText = p_item.getText();
		// The match ignores case, so a mnemonic 'f' found in "File" adds nothing.
		if (orgText != null && orgText.toLowerCase().indexOf(Character.toLowerCase(p_cMnemonic)) < 0) {
			// mnemonic not in text. Add it
			p_item.setText(addMnemonic(orgText, p_cMnemonic));
		}
	}

	public static void setDisplayedMnemonic(JLabel p_item, char p_cMnemonic) {
		// do nothing if no mnemonic is wanted or on mac os
		if ((p_cMnemonic == ((Character) UIManager.get("A_NO_MNEMONIC")).charValue()) || OperatingSystemHelper.isMacOS()) {
			return;
		}
		String orgText = p_item.getText();
		String newText = getTextWithMnemonic(orgText, p_cMnemonic);
		// different? set text new
		if (0 != newText.compareTo(orgText)) {
			p_item.setText(newText);
		}
		// mnemonic of label wird gesetzt
		p_item.setDisplayedMnemonic(p_cMnemonic);
	}

	public static String getTextWithMnemonic(String p_text, char p_cMnemonic) {
		if (p_text.toLowerCase().indexOf(Character.toLowerCase(p_cMnemonic)) < 0) {
			// mnemonic not in text. Add it
			return addMnemonic(p_text, p_cMnemonic);
		}
		return p_text;
	}

	private static String addMnemonic(String text, char p_cMnemonic) {
		String suffix = "";
		for (int i = 0; i < g_suffixesThatShouldGoAfterMnemonics.length; i++) {
			if (text.endsWith(g_suffixesThatShouldGoAfterMnemonics[i])) {
				suffix = g_suffixesThatShouldGoAfterMnemonics[i];
				text = text.substring(0, text.length() - suffix.length());
				break;
			}
		}
		// Example: "Save as..." with 'a' already contains the letter, but "Open..." with 'x' gives
		// "Open (X)...".
		return text + " (" + Character.toUpperCase(p_cMnemonic) + ")" + suffix;
	}

	/**
	 *
	 * @param p_Parent	ein Container, relativ zu dem die Komponente zentriert sein soll
	 * @param p_Comp Komponente, die angepasst werden soll, so dass sie auf den Bildschirm passt
	 * @param p_Start  Postion der Komponente in dem Container
	 * @return Neue Postion der Komponente in dem Container
	 */
	public static Point fitOnScreen(Component p_Parent, Component p_Comp, Point p_Start) {
		Dimension size = p_Comp.getPreferredSize();

		Point onScreen = p_Parent.getLocationOnScreen();
		// The screen is chosen by where the start point lies, and its usable bounds exclude the
		// taskbar insets.
		Rectangle screenBounds = getScreenBoundsForPoint(p_Parent, p_Start);

		// work on a copy so the caller's point stays untouched
		p_Start = new Point(p_Start);

		int ulOffsetX = 0;
		int ulOffsetY = 0;

		// linke-obere Ecke -> fittet evtl. nicht mehr auf den Bildschirm
		ulOffsetX = screenBounds.x - (onScreen.x + p_Start.x);
		if (ulOffsetX > 0) {
			p_Start.x += ulOffsetX;
		}

		ulOffsetY = screenBounds.y - (onScreen.y + p_Start.y);
		if (ulOffsetY > 0) {
			p_Start.y += ulOffsetY;
		}

		// rechte untere Ecke -> evtl. nicht mehr auf dem Bildschirm
		int offsetX = p_Start.x + size.width + onScreen.x - (int) screenBounds.getMaxX();
		if (offsetX > 0) {
			p_Start.x -= offsetX;
		}
		int offsetY = p_Start.y + size.height + onScreen.y - (int) screenBounds.getMaxY();
		if (offsetY > 0) {
			p_Start.y -= offsetY;
		}
		return new Point(p_Start.x, p_Start.y);
	}

	/**
	 * Returns the bounds of the screen that the point belongs to.
	 * Note, that the insets (taskbar) relative to the screen, to which
	 * the point belongs to, are already subtracted.
	 *
	 * @param p_Parent	ein Container, bzgl. dem der Punkt liegt
	 * @param p_Point the point
	 * @return the available bounds of the screen containing the point
	 */
	private static Rectangle getScreenBoundsForPoint(Component p_Parent, Point p_Point) {
		p_Point = new Point(p_Point);
		if (null != p_Parent) {
			SwingUtilities.convertPointToScreen(p_Point, p_Parent);
		}
		GraphicsDevice[] screenDevices = getScreenDevices();
		for (int i = 0; i < screenDevices.length; i++) {
			GraphicsDevice screenDevice = screenDevices[i];
			Rectangle screenBounds = screenDevice.getDefaultConfiguration().getBounds();
			if (screenBounds.contains(p_Point)) {
				return getAvailableScreenBounds(screenDevice);
			}
		}
		// A point on no screen falls back to the default screen; this can be null when there is no
		// default device.
		return getAvailableDefaultScreenBounds();
	}

	private static Rectangle getAvailableDefaultScreenBounds() {
		GraphicsDevice graphicsDevice = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		return (graphicsDevice == null) ? null
				: getAvailableScreenBounds(graphicsDevice);
	}

	/**
	 * Returns the available screen bounds for the passed screen-device.
	 * This means the insets (e.g. taskbar) takes already into account.
	 *
	 * @param p_GraphicsDevice the device for which the bounds are computed
	 * @return the screen bounds without the insets
	 */
	private static Rectangle getAvailableScreenBounds(GraphicsDevice p_GraphicsDevice) {
		Rectangle screenBounds = p_GraphicsDevice.getDefaultConfiguration().getBounds();
		Insets screenInsets = getScreenInsets(p_GraphicsDevice.getDefaultConfiguration());
		// now take screen size and insets and calculate real available bounds
		screenBounds.x += screenInsets.left;
		screenBounds.y += screenInsets.top;
		// Insets reduce the size by both opposite edges, since x and y were already moved past
		// left and top.
		screenBounds.height -= screenInsets.bottom + screenInsets.top;
		screenBounds.width -= screenInsets.left + screenInsets.right;
		return screenBounds;
	}

	private static Insets getScreenInsets(GraphicsConfiguration p_config) {
		return Toolkit.getDefaultToolkit().getScreenInsets(p_config);
	}

	/**
	 * Returns the available bounds of the screen on which the given component will
	 * be displayed.
	 * @param c the component
	 * @return the available screen bounds
	 */
	public static Rectangle getAvailableScreenBounds(Component c) {
		if ((c == null) || (c.getBounds() == null)) {
			// no info on which component we are. All we can do is to name
			// the default screen
			return getAvailableDefaultScreenBounds();
		} else {
			// we check where the center of our component is located
			Rectangle bounds = c.getBounds();
			// A component spanning two screens is placed on the one holding its center.
			Point center = new Point((int) bounds.getCenterX(), (int) bounds.getCenterY());
			return getScreenBoundsForPoint(c instanceof Window ? null : c.getParent(), center);
		}
	}

	public static boolean overlapsSomeScreen(Rectangle p_Bounds) {
		GraphicsDevice[] screenDevices = getScreenDevices();
		for (int i = 0; i < screenDevices.length; i++) {
			GraphicsDevice screenDevice = screenDevices[i];
			Rectangle screenBounds = screenDevice.getDefaultConfiguration().getBounds();
			if (screenBounds.intersects(p_Bounds)) {
				return true;
			}
		}
		return false;
	}

	private static GraphicsDevice[] getScreenDevices() {
		GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
		return environment.getScreenDevices();
	}

	/**
	 *
	 * @param p_Container ein Container
	 * @param p_bSwitchOn true, wenn Cursor gesetzt ist, false, wenn Cursor auf DEFAULT
	 */
	public static void setWaitCursor(Container p_Container, boolean p_bSwitchOn) {
		setCursor(p_Container, Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), p_bSwitchOn);
	}

	public static void setCursor(final Container p_Container, final Cursor p_cursor, final boolean p_bSwitchOn) {
		// Glass pane changes must run on the event dispatch thread, so other threads queue the
		// same call there.
		if (!SwingUtilities.isEventDispatchThread()) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					setCursor(p_Container, p_cursor, p_bSwitchOn);
				}
			});
			return;
		}

		JRootPane p = SwingUtilities.getRootPane(p_Container);
		if (p == null) {
			// Without a root pane for the container, the pane last given to setRootPane is used;
			// with neither the call does nothing.
			p = m_cachedRootPane;
		}
		if (p == null) {
			return;
		}
		JComponent currentGlassPane = (JComponent) p.getGlassPane();
		AClientGlassPane glass;
		if (!(currentGlassPane instanceof AClientGlassPane)) {
			// The existing glass pane is wrapped once and replaced, so later calls find the
			// AClientGlassPane and keep its count.
			glass = new AClientGlassPane(currentGlassPane);
			p.setGlassPane(glass);
		} else {
			glass = (AClientGlassPane) currentGlassPane;
		}
		int number = getNumWaitCursors(glass);
		// Switch-on and switch-off calls are counted so nested callers hide the wait cursor only
		// when the last one switches off; the count never goes below 0.
		number = Math.max(number + (p_bSwitchOn ? 1 : -1), 0);
		setNumWaitCursors(glass, number);
		if (number > 0) {
			glass.setVisible(true);
			glass.setCursor(p_cursor);

		} else {
			glass.setVisible(false);
		}
	}

	private static int getNumWaitCursors(Component comp) {
		if (comp instanceof RootPaneContainer) {
			RootPaneContainer rpc = (RootPaneContainer) comp;
			return getNumWaitCursors(rpc.getGlassPane());
		}
		if (!(comp instanceof JComponent)) {
			return 0;
		}
		Object numCursors = ((JComponent) comp).getClientProperty(ARIS_NUM_WAITCURSOR);
		return numCursors instanceof Integer ? ((Integer) numCursors).intValue()
				: 0;
	}

	private static void setNumWaitCursors(Component comp, int numCursors) {
		if (comp instanceof RootPaneContainer) {
			RootPaneContainer rpc = (RootPaneContainer) comp;
			comp = rpc.getGlassPane();
		}
		if (!(comp instanceof JComponent)) {
			return;
		}
		((JComponent) comp).putClientProperty(ARIS_NUM_WAITCURSOR, numCursors <= 0 ? null
				: Integer.valueOf(numCursors));

	}

	private static final String ARIS_NUM_WAITCURSOR = "ARIS_NUM_WAITCURSOR";

	/**
	 * Creates a Panel which can be used as a button panel. If present, the
	 * buttons are aligned right.
	 * @return the panel
	 */
	public static JPanel createButtonPanel() {
		return new JPanel(new FlowLayout(FlowLayout.RIGHT));
	}

	/**
	 * Centers the supplied component on the screen.
	 * @param p_Component The component to be centered on the screen
	 */
	public static void centerOnScreen(Component p_Component) {
		Point center = getCenterOfScreen(p_Component);
		Dimension size = p_Component.getSize();
		// Centering uses the toolkit's full screen size, not the usable bounds of a particular
		// monitor.
		center.translate(-size.width / 2, -size.height / 2);
		p_Component.setLocation(center);
	}

	/**
	* Returns the center of the screen that is provided by the component.
	* @return Center coordinates of the screen
	*/
	private static Point getCenterOfScreen(Component p_Component) {
		Dimension screenSize = p_Component.getToolkit().getScreenSize();
		return new Point(screenSize.width / 2, screenSize.height / 2);
	}

	/**
	 * Erzeugt einen Beep-Ton am Pc.
	 */
	public static void beep() {
		Toolkit.getDefaultToolkit().beep();
	}

	public static boolean leftMousePressed(MouseEvent p_me) {
		return ((InputEvent.BUTTON1_MASK & p_me.getModifiers()) != 0)
				&& !p_me.isPopupTrigger();
	}

	public static void paintButtonTitle(AbstractButton b, Graphics g) {
		Font f = b.getFont();
		g.setFont(f);
		FontMetrics fm = g.getFontMetrics();

		Dimension size = b.getSize(null);
		Rectangle viewRect = new Rectangle();
		Rectangle iconRect = new Rectangle();
		Rectangle textRect = new Rectangle();

		viewRect.width = size.width;
		viewRect.height = size.height;

		Icon icon = null;
		// The gap includes the check box icon width, so the text is laid out as if that icon stood
		// before it.
		int textIconGap = b.getIconTextGap() + ((Icon) UIManager.get("CheckBox.icon")).getIconWidth();

		String text = SwingUtilities.layoutCompoundLabel(
				b,
				fm,
				b.getText(),
				icon,
				b.getVerticalAlignment(),
				b.getHorizontalAlignment(),
				b.getVerticalTextPosition(),
				b.getHorizontalTextPosition(),
				viewRect,
				iconRect,
				textRect,
				textIconGap);

		textRect.x += textIconGap;

		g.setColor(b.getBackground());
		g.fillRect(textRect.x, textRect.y, textRect.width, textRect.height);

		g.setColor(Color.black);
		drawString(
				g,
				text,
				b.getModel().getMnemonic(),
				textRect.x,
				textRect.y + fm.getAscent());

	}

	private static void drawString(Graphics g, String text, int underlinedChar, int x, int y) {
		int index = -1;
		if (underlinedChar != '\0') {
			char uc = Character.toUpperCase((char) underlinedChar);
			char lc = Character.toLowerCase((char) underlinedChar);
			int uci = text.indexOf(uc);
			int lci = text.indexOf(lc);

			if (uci == -1) {
				index = lci;
			} else if (lci == -1) {
				index = uci;
			} else {
				// The first occurrence in either case is underlined.
				index = (lci < uci) ? lci : uci;
			}
		}
		g.drawString(text, x, y);
		if (index != -1) {
			FontMetrics fm = g.getFontMetrics();
			int underlineRectX = x + fm.stringWidth(text.substring(0, index));
			int underlineRectWidth = fm.charWidth(text.charAt(index));
			int underlineRectHeight = 1;
			// The underline is one pixel high, one pixel above the descent line below the
			// baseline.
			g.fillRect(underlineRectX, y + fm.getDescent() - 1,
					underlineRectWidth, underlineRectHeight);
		}
	}

	/**
	 * Changes the component orientation based on the text, if it needs BIDI supported.
	 * @param component The given component orientation is used.
	 */
	public static void adaptComponentOrientation(final JTextComponent component) {
		try {
			// Only a switch to right-to-left is made; text that does not need bidi leaves the
			// orientation unchanged.
			if (ATextHelper.requiresBidi(component.getDocument().getText(0, component.getDocument().getLength()))) {
				component.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
		} catch (Exception e) {
			// document.getText does not work,
			// but maybe it's an static textfield...
			if (ATextHelper.requiresBidi(component.getText())) {
				component.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
		}
	}

	/**
	 * Changes the component orientation based on the selected table column,
	 * if it needs BIDI supported.
	 * @param component The given component orientation is used.
	 * @param table The given table in given column.
	 * @param column The given table column as integer.
	 */
	public static void adaptToTableColumnOrientation(Component component, JTable table, int column) {
		ComponentOrientation orientation = getColumnOrientation(table, column);
		if (orientation != null) {
			component.setComponentOrientation(orientation);
			if (component instanceof JLabel) {
				JLabel label = (JLabel) component;
				label.setHorizontalAlignment(orientation == ComponentOrientation.RIGHT_TO_LEFT ? SwingConstants.RIGHT : SwingConstants.LEFT);
			}
		}
	}

	/**
	 * Returns the ComponentOrientation to use at a specific table column.
	 * @param table The given table in given column.
	 * @param column The given table column as integer.
	 * @return a {@link ComponentOrientation}.
	 */
	public static ComponentOrientation getColumnOrientation(JTable table, int column) {
		if (!(table instanceof ABaseTable)) {
			return null;
		}
		// The view index is mapped to the model index because column headers are held in model
		// order.
		column = table.convertColumnIndexToModel(column);
		IColumnHeader[] columnHeaders = ((ABaseTable) table).getControl().getColumnHeaders();
		// A model index past the header array yields null, so the component orientation is left
		// unchanged.
		if (columnHeaders != null && columnHeaders.length > column) {
			Locale locale = columnHeaders[column].getLocale();
			return locale == null ? null : ComponentOrientation.getOrientation(locale);
		}
		return null;
	}
	private static JRootPane m_cachedRootPane;

	public static void setRootPane(JRootPane rootPane) {
		m_cachedRootPane = rootPane;
	}
}
