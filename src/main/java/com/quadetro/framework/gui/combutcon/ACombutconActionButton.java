package com.quadetro.framework.gui.combutcon;

import com.quadetro.framework.gui.AToolBarButton;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;

/**
 * <code>ACombutconActionButton</code> is the button within each
 * <code>ACombutcon</code> which represents the default action.
 * 
 */
public class ACombutconActionButton extends AToolBarButton {

	private final ACombutcon m_combutcon;

	/**
	 * Creates an <code>ACombutconActionButton</code> for the
	 * given <code>ACombutcon</code> using the given <code>Action</code>.
	 * 
	 * @param p_combutcon the <code>ACombutcon</code> to be used.
	 * @param a the <code>Action</code> to be used.
	 */
	public ACombutconActionButton(final ACombutcon p_combutcon, final Action a) {
		super(a);
		m_combutcon = p_combutcon;
		// Replaces the default model so rollover is tied to the parent combo button.
		setModel(new AButtonModel());
		setOpaque(false);
		setBorderPainted(false);
		setFocusPainted(false);
	}

	public void setAction(Action a) {
		super.setAction(a);

		// We do not want anything but the icon to
		// be shown.
		setText(null);
	}

	/**
	 * <code>ButtonModel</code> subclass which simulates the rollover-painting
	 * of this <code>ACombutconActionButton</code> when the related parent
	 * <code>ACombutcon</code> is pressed.
	 * 
	 */
	private class AButtonModel extends DefaultButtonModel {
		public boolean isRollover() {
			// The action button shows rollover while the parent combo button is pressed.
			return super.isRollover() || m_combutcon.getModel().isPressed();
		}

		/**
		 * setRollover is forwarded to the parent combobutton, but only
		 * when its rollover state differs, to prevent redundant calls.
		 */
		public void setRollover(boolean b) {
			super.setRollover(b);
			ButtonModel model = m_combutcon.getModel();
			// The check means the combo button model is only updated when its rollover state
			// actually changes.
			if (model.isRollover() != b) {
				model.setRollover(b);
			}
		}
	}

}
