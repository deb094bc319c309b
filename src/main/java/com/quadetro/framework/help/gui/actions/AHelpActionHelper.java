package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.help.properties.AHelpBundle;
import com.quadetro.utils.resource.IResourceBundle;

import java.util.Locale;

import javax.swing.Action;

/**
 * Helper class to simplify actions
 */
public class AHelpActionHelper {

	/**
	 * Stays null until init is called; getString throws a NullPointerException before that.
	 */
	private static IResourceBundle m_bundle;

	/**
	 * private CTOR to get only static helpers
	 */
	private AHelpActionHelper() {
		super();
	}

	/**
	 * Sets resource key as tooltip text to the action.
	 * Sets the "tooltip" and "ShortDescription" values to
	 * a string that is read from the resource.
	 * 
	 * @param propertyKey The key of the property
	 * @param action The Action
	 */
	public static void setTooltipText(String propertyKey, Action action) {
		String tooltip = getString(propertyKey);
		// Both keys get the same text, so code reading either one shows the same tooltip.
		action.putValue("tooltip",tooltip); //$NON-NLS-1$
		action.putValue(Action.SHORT_DESCRIPTION,tooltip);
	}
	/**
	 * Initializes a locale for the bundle.
	 * 
	 * @param locale The locale
	 */
	public static void init(Locale locale) {
        // Replaces the bundle for every later lookup; tooltips already set keep their old text.
        m_bundle = AHelpBundle.getBundle(locale);
	}
	/**
	 * 
	 * @param resKey The key
	 * @return String The value of the key from (current) resource bundle
	 */
	public static String getString(String resKey) {
		return m_bundle.getString(resKey);
	}
}
