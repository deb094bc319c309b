package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.gui.AToolBarButton;
import com.quadetro.framework.help.gui.actions.ABackAction;
import com.quadetro.framework.help.gui.actions.AFavoritesAction;
import com.quadetro.framework.help.gui.actions.AForwardAction;
import com.quadetro.framework.help.gui.actions.APrintAction;
import com.quadetro.framework.help.gui.actions.APrintSetupAction;

import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Locale;

import javax.help.JHelp;
import javax.help.JHelpFavoritesNavigator;
import javax.help.plaf.basic.BasicHelpUI;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.ComponentUI;

/**
 * UI of the help bean whose tool bar holds the framework's help actions.
 */
public class AHelpUI extends BasicHelpUI {

	/**
	 * The UI manager passes the help bean; any other component fails the cast.
	 */
	public static ComponentUI createUI(JComponent x) {
		return new AHelpUI((JHelp) x);
	}

	public AHelpUI(JHelp p_help) {
		super(p_help);
	}

	/**
	 * Builds the tool bar: back, forward, print, print setup and, if the help set has a favorites
	 * view, favorites.
	 */
	@Override
	protected JToolBar createToolBar(Locale p_locale) {
		// This replaces the tool bar field of BasicHelpUI, which addButton adds to.
		toolbar = new JToolBar();
		addButton(new ABackAction(help));
		addButton(new AForwardAction(help));
		toolbar.addSeparator();
		addButton(new APrintAction(help));
		addButton(new APrintSetupAction(help));
		if (hasFavorites()) {
			toolbar.addSeparator();
			addButton(new AFavoritesAction(help));
		}
		return toolbar;
	}

	private boolean hasFavorites() {
		// True on the first favorites navigator; a help bean without navigators has no favorites.
		for (Enumeration navigators = help.getHelpNavigators(); navigators.hasMoreElements();) {
			if (navigators.nextElement() instanceof JHelpFavoritesNavigator) {
				return true;
			}
		}
		return false;
	}

	private void addButton(Action p_action) {
		AHelpButton button = new AHelpButton(p_action);
		// Back and forward move through the history on a mouse click, not in actionPerformed.
		if (p_action instanceof MouseListener) {
			button.addMouseListener((MouseListener) p_action);
		}
		toolbar.add(button);
	}

	/**
	 * Tool bar button of the help window, drawn by the "HelpButtonUI" delegate, icon only.
	 */
	private static class AHelpButton extends AToolBarButton {

		private AHelpButton(Action p_action) {
			super(p_action);
			setHideActionText(true);
		}

		@Override
		public String getUIClassID() {
			// The look and feel defaults need an entry for this ID, or no UI delegate is found for
			// the button.
			return "HelpButtonUI";
		}
	}
}
