package com.quadetro.framework.gui.combutcon;

import java.awt.Insets;

import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPopupMenu;
import javax.swing.UIManager;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * This class ist the superclass for all button components which have
 * a popup-menu with different selectable options. The special combo button
 * UI is only used with the ARIS look and feel; with other look and feels
 * the standard button UI is used.
 *
 */
public abstract class AComboButton extends JButton implements PopupMenuListener {

	protected JPopupMenu m_popup;

	public AComboButton(final Icon p_icon) {
		this(null, p_icon);
	}

	public AComboButton(final String p_text, final Icon p_icon) {
		super(p_text, p_icon);

		// We use our custom-model that controls the button-pops-up-popup
		// behaviour.
		setModel(new AButtonModel());
	}

	public String getUIClassID() {
		// The combo button UI is used only when the active look and feel has exactly this name.
		if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel")) {
			return "ComboButtonUI";
		} else {
			return super.getUIClassID();
		}
	}

	/**
	 * Clicking the button does not take keyboard focus away from the current owner.
	 */
	public boolean isRequestFocusEnabled() {
		return false;
	}
	
	private void ensurePopupCreated() {
		// Each showing builds a fresh popup, so the actions and their order are read again every
		// time.
		destroyPopup();

		m_popup = new JPopupMenu();
		m_popup.addPopupMenuListener(this);
		createPopup(m_popup);
	}

	protected abstract void createPopup(final JPopupMenu p_popup);

	protected void destroyPopup() {
		// remove the popup listeners from the old popup, so that the popup can be
		// properly garbage collected
		if (m_popup != null) {
			m_popup.removePopupMenuListener(this);
		}
	}

	/**
	 * False before the first showing, while m_popup is still null.
	 */
	private boolean isPopupVisible() {
		return m_popup != null && m_popup.isVisible();
	}

	protected void showPopup() {
		ensurePopupCreated();
		// Opens just below the button, one pixel in from its left edge.
		m_popup.show(this, 1, getHeight());
	}

	protected void hidePopup() {
		// Only reached while the popup is visible, so m_popup is not null here.
		m_popup.setVisible(false);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent p_e) {
		// The pressed look depends on the popup's visibility, so repaint.
		repaint();
	}

	public void popupMenuCanceled(PopupMenuEvent p_e) {
		// We do not need to handle cancelled menus
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent p_e) {
		// Nothing to do when the popup gets visible
	}

	private class AButtonModel extends DefaultButtonModel {

		/**
		 * Only the press toggles the popup; a release returns straight after updating the model.
		 */
		public void setPressed(boolean bPressed) {
			super.setPressed(bPressed);

			if (!bPressed) {
				return;
			}

			// Toggle the popups' visibility
			if (!isPopupVisible()) {
				showPopup();
			} else {
				hidePopup();
			}
		}

		public boolean isPressed() {
			// The button stays drawn pressed for as long as its popup is open.
			return super.isPressed() || isPopupVisible();
		}

		public boolean isArmed() {
			return super.isArmed() || isPopupVisible();
		}
	}

	public Insets getMargin() {
		// The wide right inset leaves room for the arrow area of the combo button.
		return new Insets(3, 4, 3, 14);
	}
}
