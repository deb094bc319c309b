package com.quadetro.utils.resource;

import java.util.Locale;
import java.util.Set;

/**
 * Localized texts and mnemonics of one bundle.
 */
public interface IResourceBundle
{
	/**
	 * Returns the text of the key; throws a MissingResourceException when the key is missing.
	 */
	String getString(String p_Key);

	/**
	 * Returns the mnemonic of the text of the key (entry key + ".MNEMONIC"), or 0 when it has none.
	 */
	char getMnemonic(String p_Key);

	/**
	 * Returns the text of the key with each {i} replaced by the i-th argument.
	 */
	String formatString(String p_Key, String... p_Args);

	/**
	 * Returns every key of the bundle.
	 */
	Set<String> keySet();

	/**
	 * Returns the locale the bundle was requested for.
	 */
	Locale getLocale();
}
