/*
 * Computes a dialog window's outer size and screen position from the requested page size, the
 * optional bars, border and left help block, and the available screen bounds. It trims the page
 * when the dialog would not fit on the screen. The constructor applies a saved state string first,
 * then derives width and height, then centres the dialog when there is no saved location or the
 * saved one overlaps no screen. setHelpVisible and setResizedBounds later recompute the size from
 * the same fields. getDatasToSave writes the state back in the form setLoadedDatas reads.
 */
package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.AGuiHelper;
import com.quadetro.framework.gui.dialog.implementation.IDialogGuiConstants;
import com.quadetro.framework.log.IFrameworkLogger;
import com.quadetro.utils.text.ATextHelper;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

class ADialogPageSizeInfo implements IDialogPageSizeInfo, IDialogGuiConstants {
	private int m_pageWidth = 0;
	private int m_pageHeight = 0;
	private final Rectangle m_availableScreenBounds;
	private int m_dialogWidth = 0;
	private int m_dialogHeight = 0;
	private Point m_location = null;

	private boolean m_isResizeable = false;
	private boolean m_isEmbeddedHelpVisible = true;
	private boolean m_hasButtonBar = true;
	private boolean m_hasTopToolBar = false;
	private boolean m_hasPageBorder = true;
	private boolean m_hasBASEAsMinSize =true;

	private ALeftBlockType m_leftBlockType = null;
	/**
	 * Set only when a non-resizeable dialog had to be trimmed to fit the screen; once true it is
	 * never reset, even when setHelpVisible recalculates the size.
	 */
	private boolean m_hasSizeConflict = false;

	private StringBuffer m_messages = null;
	private String m_typeName = "UNKNOWN";

	/**
	 * Expected layout: a magic word, x, y, page width and page height. The second format adds a
	 * T/F help flag and the third also adds a maximized flag, all separated by
	 * DIALOG_SEPARATOR_CHAR.
	 */
	private String m_savedDialogDatas = null;
	private final static String DIALOG_MAGIG_WORD1 = "DIALOG_PARAMS";
	private final static String DIALOG_MAGIG_WORD2 = "DIALOG_PARAMS2";
	private final static String DIALOG_MAGIG_WORD3 = "DIALOG_PARAMS3";
	private final static char DIALOG_SEPARATOR_CHAR = '|';
	
	private final static boolean PRINT_OUT = true;
	
	private boolean m_maximized = false; // keeps track of last maximized state

	ADialogPageSizeInfo(final boolean p_hasButtonBar, final boolean p_hasTopToolBar,
			final boolean p_embeddedHelpVisible, final boolean p_resizeable, final boolean p_hasPageBorder,
			final boolean p_hasBASEAsMinSize, final ALeftBlockType p_leftBlockType, final int p_pageWidth,
			final int p_pageHeight, final String p_savedDialogDatas, final Rectangle p_availableScreenBounds,
			final String p_typeName) {
		m_hasButtonBar = p_hasButtonBar;
		m_hasTopToolBar = p_hasTopToolBar;
		m_isEmbeddedHelpVisible = p_embeddedHelpVisible;
		m_isResizeable = p_resizeable;
		m_hasPageBorder = p_hasPageBorder;
		m_hasBASEAsMinSize = p_hasBASEAsMinSize;
		m_leftBlockType = p_leftBlockType;
		m_pageWidth = p_pageWidth;
		m_pageHeight = p_pageHeight;
		m_savedDialogDatas = p_savedDialogDatas;
		m_typeName = p_typeName;
		m_availableScreenBounds = p_availableScreenBounds;
		// Saved data must be applied before measuring, because it can change the page size and the
		// help flag that calcWidth depends on.
		setLoadedDatas();
		calcDialogSize();
		// Centring needs the computed dialog size, so it comes last; a saved position whose bounds
		// overlap no screen is replaced.
		if ((m_location == null) || (!isOnSomeScreen())) {
			m_location = centerDialog();
		}
	}

	private boolean isOnSomeScreen() {
		Rectangle bounds = new Rectangle(m_location, getDialogSize());
		return AGuiHelper.overlapsSomeScreen(bounds);
	}

	private void setLoadedDatas() {
		if (m_savedDialogDatas != null) {
			final String[] parts = ATextHelper.splitByChar(m_savedDialogDatas, DIALOG_SEPARATOR_CHAR);
			// If the first field is none of the three magic words, a message is recorded and the
			// whole string is ignored; non-numeric position or size fields make Integer.parseInt
			// throw out of the constructor.
			final String magic = parts[0];
			if (magic.equals(DIALOG_MAGIG_WORD1) || magic.equals(DIALOG_MAGIG_WORD2) || magic.equals(DIALOG_MAGIG_WORD3)) {
				final Rectangle bounds = new Rectangle(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), Integer
						.parseInt(parts[3]), Integer.parseInt(parts[4]));
				m_location = new Point(bounds.x, bounds.y);
				// The saved size is used only for resizeable dialogs; a fixed dialog keeps the
				// page size it was created with but still takes the saved position.
				if (m_isResizeable) {
					m_pageWidth = bounds.width;
					m_pageHeight = bounds.height;
				}
				// The first format carries no help flag, so the constructor's value stays; the
				// second and third read it from the sixth field, where only T in either case means
				// visible.
				if (magic.equals(DIALOG_MAGIG_WORD2)) {
					m_isEmbeddedHelpVisible = parts[5].equalsIgnoreCase("T");
				}
				if (magic.equals(DIALOG_MAGIG_WORD3)) {
					m_isEmbeddedHelpVisible = parts[5].equalsIgnoreCase("T");
					m_maximized = parts[6].equalsIgnoreCase("true");
				}
			} else {
				printMessage("Unknown loaded Datas: '" + m_savedDialogDatas + "'");
			}
		}
	}

	private void calcDialogSize() {
		m_dialogWidth = calcWidth();
		m_dialogHeight = calcHeight();
	}

	private Point centerDialog() {
		// Integer division halves the size: screen bounds at x 0 with width 1920 give a centre of
		// 960, so an 800-wide dialog starts at x 560.
		return new Point((int) (m_availableScreenBounds.getCenterX() - m_dialogWidth / 2), (int) (m_availableScreenBounds
				.getCenterY() - m_dialogHeight / 2));
	}

	private int calcHeight() {
		int pageHeight = m_pageHeight;
		if (m_hasBASEAsMinSize) {
			pageHeight = (m_pageHeight < MIN_PAGE_HEIGHT) ? MIN_PAGE_HEIGHT : m_pageHeight;
		}
		int screenHeight = m_availableScreenBounds.height;
		int dialogHeight = 34;

		dialogHeight += PAGE_INDENT_TOP;

		if (m_hasTopToolBar) {
			dialogHeight += TOP_TOOLBAR_HEIGHT;
		}
		if (m_hasPageBorder) {
			dialogHeight += 22;
		}
		if (m_hasButtonBar) {
			dialogHeight += PAGE_INDENT_BOTTOM_WITH_BUTTONS;
			dialogHeight += BUTTON_PANEL_HEIGHT;
		} else {
			dialogHeight += PAGE_INDENT_BOTTOM_NO_BUTTONS;
		}
		// When the page does not fit, only the local page height is cut so that the dialog equals
		// the screen height, while m_pageHeight keeps the requested value. For example, screen
		// 700, fixed parts 200 and page 600 give a page of 500 and a dialog of 700.
		if (screenHeight - (dialogHeight + pageHeight) < 0) {
			pageHeight = screenHeight - dialogHeight;
			if (!m_isResizeable) {
				m_hasSizeConflict = true;
			}
		}
		dialogHeight += pageHeight;
		return dialogHeight;
	}

	private int calcWidth() {
		int pageWidth = m_pageWidth;
		if (m_hasBASEAsMinSize) {
			pageWidth = (m_pageWidth < MIN_PAGE_WIDTH) ? MIN_PAGE_WIDTH : m_pageWidth;
		} else {
			// Even without the minimum-size flag the page is never narrower than 265.
			pageWidth = (m_pageWidth < 265) ? 265
					: m_pageWidth;

		}
		int screenWidth = m_availableScreenBounds.width;
		int dialogWidth = 4;
		dialogWidth += 24;
		if (m_hasPageBorder) {
			dialogWidth += 2;// border left and right
		}
		// The help panel width counts when the block is always shown, or when it is an
		// embedded-help block whose help is currently visible, matching isEmbededHelpVisible.
		if (m_leftBlockType.equals(ALeftBlockType.ALWAYS_VISIBLE)
				|| (m_leftBlockType.equals(ALeftBlockType.EMBEDDED_HELP_ONLY) && m_isEmbeddedHelpVisible)) {
			dialogWidth += HELP_PANEL_WIDTH;
		}
		// Same trimming as in calcHeight: screen 800, fixed parts 30 and page 900 give a page of
		// 770 and a dialog width of 800, while m_pageWidth is left untouched.
		if (screenWidth - (dialogWidth + pageWidth) < 0) {
			pageWidth = screenWidth - dialogWidth;
			if (!m_isResizeable) {
				m_hasSizeConflict = true;
			}
		}
		dialogWidth += pageWidth;
		return dialogWidth;
	}

	/**
	 * Ueberprueft die uebergebenen Werte auf Gueltigkeit
	 */
	private void checkCorrectSizes() {
		// Only records messages, each ending in a newline, and changes no size; the limits applied
		// depend on whether a help block is used and whether the dialog is resizeable.
		if (m_availableScreenBounds.width < MIN_SCREEN_WIDTH) {
			printMessage("Screen-width below minimum");
		}
		if (m_availableScreenBounds.height < MIN_SCREEN_HEIGHT) {
			printMessage("Screen-height below minimum");
		}
		if (m_pageWidth < MIN_PAGE_WIDTH) {
			printMessage("Page-width below minimum");
		}
		if (m_pageHeight < MIN_PAGE_HEIGHT) {
			printMessage("Page-height below minimum");
		}
		if (!m_leftBlockType.equals(ALeftBlockType.ALWAYS_VISIBLE)
				&& !m_leftBlockType.equals(ALeftBlockType.EMBEDDED_HELP_ONLY)) {
			if (m_isResizeable) {
				if (m_pageWidth > MAX_PAGE_WIDTH_NO_EH) {
					printMessage("Page without help, resizeable but width > 890 (" + m_pageWidth + ")");
				}
				if (m_pageHeight > MAX_PAGE_HEIGHT) {
					printMessage("Page without help, resizeable but height > 540 (" + m_pageHeight + ")");
				}
			} else {
				if (m_pageWidth > MAX_PAGE_WIDTH_NO_EH_NR) {
					printMessage("Page without help, not resizeable but width > 740 (" + m_pageWidth
							+ ")");
				}
				if (m_pageWidth < MIN_PAGE_WIDTH_NO_EH_NR) {
					printMessage("Page without help, not resizeable but width < 640 (" + m_pageWidth + ")");
				}
				if (m_pageHeight > MAX_PAGE_HEIGHT_NR) {
					printMessage("Page without help, not resizeable but height > 370 ("
							+ m_pageHeight + ")");
				}
			}
		} else { // with Help
			if (m_isResizeable) {
				if (m_pageWidth > MAX_PAGE_WIDTH_WITH_EH) {
					printMessage("Page with help, resizeable but width > 640 (" + m_pageWidth + ")");
				}
				if (m_pageHeight > MAX_PAGE_HEIGHT) {
					printMessage("Page with help, resizeable but height > 540 (" + m_pageHeight + ")");
				}
			} else {
				if (m_pageWidth > MAX_PAGE_WIDTH_WITH_EH_NR) {
					printMessage("Page with help, not resizeable but width > 490 (" + m_pageWidth + ")");
				}
				if (m_pageHeight > MAX_PAGE_HEIGHT_NR) {
					printMessage("Page with help, not resizeable but height > 370 (" + m_pageHeight
							+ ")");
				}
			}
		}
	}

	private void printMessage(final String p_message) {
		if (m_messages == null) {
			m_messages = new StringBuffer();
		}
		m_messages.append(p_message);
		m_messages.append('\n');
	}

	/**
	 * Returns Datas to remember for the next startup of the given dialog
	 */
	public String getDatasToSave() {
		// Always writes the third format, for example DIALOG_PARAMS3|100|50|640|480|T|false, which
		// setLoadedDatas parses back field by field.
		final StringBuffer buf = new StringBuffer();
		buf.append(DIALOG_MAGIG_WORD3);
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(m_location.x);
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(m_location.y);
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(m_pageWidth);
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(m_pageHeight);
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(((m_isEmbeddedHelpVisible) ? "T" : "F"));
		buf.append(DIALOG_SEPARATOR_CHAR);
		buf.append(m_maximized);

		return buf.toString();
	}

	/**
	 * @see com.quadetro.framework.gui.dialog.helpers.IDialogPageSizeInfo#setHelpVisible(boolean)
	 */
	public void setHelpVisible(final boolean p_isHelpVisible) {
		if (m_leftBlockType.equals(ALeftBlockType.EMBEDDED_HELP_ONLY)) {
			m_isEmbeddedHelpVisible = p_isHelpVisible;
			calcDialogSize();
			int offset = p_isHelpVisible ? HELP_PANEL_WIDTH : -HELP_PANEL_WIDTH;
			// Moves the left edge by the help panel width in the opposite direction, clamped at 0,
			// so the dialog grows or shrinks on its left side. For example, x 300 becomes 300
			// minus the panel width when help is shown. The point is changed in place, so holders
			// of the object returned by getLocation see the move.
			m_location.x = Math.max((m_location.x - offset), 0);
		}
	}

	/**
	 * Returns true if the Embeded help is currently Visible
	 */
	public boolean isEmbededHelpVisible() {
		return m_leftBlockType.equals(ALeftBlockType.ALWAYS_VISIBLE)
				|| (m_leftBlockType.equals(ALeftBlockType.EMBEDDED_HELP_ONLY) && m_isEmbeddedHelpVisible);
	}

	/**
	 * Sets the location of the given dialog
	 */
	public void setLocation(final Point p_newLocation) {
		m_location = p_newLocation;
	}

	/**
	 * sets bounds of the page after resizing.
	 */
	public void setResizedBounds(final Rectangle p_newBounds) {
		if (m_isResizeable) {
			// The difference between dialog and page width is the space taken by bars, border and
			// help. For example, dialog 800 with page 700 gives 100, so a new outer width of 900
			// yields a page of 800.
			final int xOffset = m_dialogWidth - m_pageWidth;
			m_pageWidth = p_newBounds.width - xOffset;
			final int yOffset = m_dialogHeight - m_pageHeight;
			m_pageHeight = p_newBounds.height - yOffset;
			calcDialogSize();
		}
	}

	/**
	 * dialogsize to be used. The Rectangle only has Size information !
	 */
	public Dimension getDialogSize() {
		return new Dimension(m_dialogWidth, m_dialogHeight);
	}

	/**
	 * page size to be used. Only has Size information !
	 */
	public Dimension getPageSize() {
		return new Dimension(m_pageWidth, m_pageHeight);
	}

	/**
	 * True, wenn keine Seitengroesse bekannt ist, bei der nicht ohnedies Scrollbalken eingeblendet werden muessen
	 */
	public boolean areScrollbarsNeeded() {
		return m_hasSizeConflict;
	}

	/**
	 * Returns conflict infos
	 */
	public String getConflictInfos(final String p_dialogId) {
		if (m_messages == null) {
			return null;
		} else {
			final String id = (p_dialogId == null) ? "null" : p_dialogId;
			return "[DialogSize-Conflict] in '" + id + "' type='" + m_typeName + "' :" + m_messages.toString();
		}
	}

	/**
	 * Prints conflict infos to logger
	 */
	public void printConflictInfos(final String p_dialogId) {
		final String data = getConflictInfos(p_dialogId);
		if (data != null) {
			IFrameworkLogger.Logger.info(data);
		}
	}

	/**
	 * dialogsize including location to be used.
	 */
	public Rectangle getBounds() {
		return new Rectangle(getLocation(), getDialogSize());
	}

	/**
	 * The Logical Location
	 */
	public Point getLocation() {
		return m_location;
	}

	/**
	 * Returns true if the dialog was last maximized
	 */
	public boolean isMaximized() {
		// Loaded only from the third saved format; otherwise it stays false until setMaximized is
		// called.
		return m_maximized;
	}
	
	/**
	 * Sets the maximized state of the dialog
	 */
	public void setMaximized(boolean maximized) {
		m_maximized = maximized;
	}
	
}
