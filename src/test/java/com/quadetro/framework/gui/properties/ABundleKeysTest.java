/*
 * Looks up fixed lists of keys in the English control, dialog and help bundles and fails on any
 * key whose text is empty. A leading '!' on a listed key is removed before the lookup. It also
 * requires the bundle's mnemonic for that key to be non-zero and to appear in the key's text,
 * ignoring case. One formatted message is checked as well, to confirm its placeholder is filled
 * with the given argument.
 */
package com.quadetro.framework.gui.properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.dialog.properties.ADialogBundle;
import com.quadetro.framework.help.properties.AHelpBundle;
import com.quadetro.utils.resource.IResourceBundle;

import java.util.Locale;

import org.junit.Test;

/**
 * The "control", "dialog" and "help" bundles hold every key their callers look up; a key that is
 * also asked for a mnemonic has one whose letter is in its text.
 */
public class ABundleKeysTest
{
	/** Keys asked for a mnemonic start with '!'. */
	private static final String[] CONTROL_KEYS = {"ID_OPTIONPANE_SAVE_LOG.BTN", "ID_OPTIONPANE_DETAILS_LOG.BTN",
			"ID_OPTIONPANE_TITLE_ERROR.DBT", "ID_OPTIONPANE_DETAILS_SAVE_LOG.ERR", "ID_OPTIONPANE_DETAILS_SAVE_LOG_TITLE.DBT",
			"!ID_HTMLTEXTPANE_CUT.MNI", "!ID_HTMLTEXTPANE_COPY.MNI", "!ID_HTMLTEXTPANE_PASTE.MNI",
			"!ID_HTMLTEXTPANE_RESETFORMATS.MNI", "!ID_HTMLTEXTPANE_FORMATCHARACTER.MNI", "!ID_HTMLTEXTPANE_FORMATPARAGRAPH.MNI",
			"AColorPicker.ChooseColorDialog.DBT", "ID_COLORPICKER_NOT_DEFINED.DBI", "ID_COLORPICKER_DIFFERENT.DBI",
			"ID_FILECHOOSER_FILENAME_EMPTY.WRG", "ID_FILECHOOSER_INVALIDCHARACTER_IN_FILENAME.DBT",
			"ID_FILECHOOSER_INVALIDCHARACTER_IN_FILENAME.ERR", "AGradientPicker.DIFFERENT.LBI", "AGradientPicker.NOT_DEFINED.LBI",
			"AGradientPicker.COLOR_DEFINED.LBI", "AGradientPicker.NOT_FILLED.LBI", "AGradientPicker.SELECT_COLOR.LBI",
			"AGradientPicker.FILL_EFFECTS.LBI", "!ATitleBar.ModeOn.MNI", "!ATitleBar.ModeOff.MNI",
			"!ID_CHECK_CHECKABLETABLE.CheckAll.MNI", "!ID_CHECK_CHECKABLETABLE.UncheckAll.MNI",
			"ID_BROWSE_EDITOR_LENGTH_ERROR.DBT", "ID_BROWSE_EDITOR_LENGTH_ERROR.ERR", "ID_PAINTCHOOSER_SINGLE_COLOR_RADIO.DBI",
			"ID_PAINTCHOOSER_TWO_COLORS_RADIO.DBI", "ID_PAINTCHOOSER_COLOR1.DBT", "ID_PAINTCHOOSER_COLOR2.DBT",
			"ID_PAINTCHOOSER_DIAGONAL_TOP", "ID_PAINTCHOOSER_DIAGONAL_BOTTOM", "ID_PAINTCHOOSER_HORIZONTAL",
			"ID_PAINTCHOOSER_VERTICAL", "ID_PAINTCHOOSER_FILL_GRADIENTSTYLE.DBI", "ID_PAINTCHOOSER_PREVIEW_LABEL",
			"AGradientPicker.ChooseFillEffectsDialog.DBT"};

	/**
	 * Most dialog button keys need a mnemonic; the tab, panel and label texts, the help-off button
	 * and the message dialog's cancel button are checked for text only.
	 */
	private static final String[] DIALOG_KEYS = {"!ABaseDialog.OK.BTN", "!ABaseDialog.CANCEL.BTN", "!ABaseDialog.CLOSE.BTN",
			"!ABaseDialog.FINISH.BTN", "!ABaseDialog.HELP.BTN", "ABaseDialog.HELP_OFF.BTN", "ABaseDialog.HelpPanel.HELP.LBL",
			"!AWizard.BACK.BTN", "!AWizard.NEXT.BTN", "!AWizard.STEPS.BTN", "AWizard.StepsPanel.STEPS.TAB",
			"AWizard.StepsPanel.MORESTEPS.STR", "!AOptionsDialog.PREVIEW.BTN", "!AOptionsDialog.RESET.BTN",
			"!AOptionsDialog.SELECTION.BTN", "AOptionsDialog.TreePanel.SELECTION.TAB", "!AMessageDialog.YES.BTN",
			"!AMessageDialog.NO.BTN", "!AMessageDialog.YESTOALL.BTN", "AMessageDialog.CANCEL.BTN", "!AMessageDialog.HELP.BTN"};

	/**
	 * Help keys are checked for text only, with no mnemonic.
	 */
	private static final String[] HELP_KEYS = {"Action.Back", "Action.Forward", "Action.Print", "Action.PrintSetup",
			"index.findLabel", "search.findLabel", "ASearchNavigatorUI.Index.NoMatches.Information.DBI",
			"ASearchNavigatorUI.Index.NoMatches.Information.DBT", "ASearchNavigatorUI.Search.NoMatches.Information.DBI",
			"ASearchNavigatorUI.Search.NoMatches.Information.DBT"};

	@Test
	public void everyKeyResolves()
	{
		checkKeys(AControlBundle.getBundle(Locale.ENGLISH), CONTROL_KEYS);
		checkKeys(ADialogBundle.getBundle(Locale.ENGLISH), DIALOG_KEYS);
		checkKeys(AHelpBundle.getBundle(Locale.ENGLISH), HELP_KEYS);
		// formatString puts "40" in place of the message's parameter, so the expected sentence
		// holds that number.
		assertEquals("The text is longer than the maximum of 40 characters.",
				AControlBundle.getBundle(Locale.ENGLISH).formatString("ID_BROWSE_EDITOR_LENGTH_ERROR.ERR", "40"));
	}

	/**
	 * Each failure message is the listed key as written, '!' included, so the failing entry can be
	 * found in its array.
	 */
	private static void checkKeys(IResourceBundle p_bundle, String[] p_keys)
	{
		for (String key : p_keys)
		{
			boolean withMnemonic = key.startsWith("!");
			// The '!' is not part of the bundle key; substring(1) removes it for both the text
			// lookup and the mnemonic lookup.
			String text = p_bundle.getString(withMnemonic ? key.substring(1) : key);
			// An empty text counts as a missing key.
			assertTrue(key, text.length() > 0);
			if (withMnemonic)
			{
				char mnemonic = p_bundle.getMnemonic(key.substring(1));
				// A zero char means the key has no mnemonic.
				assertNotEquals(key, 0, mnemonic);
				// Both sides are lower-cased, so a mnemonic 'p' matches the text "Paste".
				assertTrue(key, text.toLowerCase().indexOf(Character.toLowerCase(mnemonic)) >= 0);
			}
		}
	}
}
