package com.quadetro.utils.resource;

import com.quadetro.utils.text.ATextHelper;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Loads the bundle file that lies in the package of its provider.
 */
public class AResourceBundleFactory
{
	/**
	 * Suffix of the entry that holds the mnemonic of a text.
	 */
	private static final String MNEMONIC_SUFFIX = ".MNEMONIC";

	/**
	 * Returns the bundle named by the provider, from the provider's package, for the given locale.
	 */
	public static IResourceBundle getBundle(Locale p_Locale, IResourceBundleProvider p_Provider)
	{
		// Example: a provider in com.x.y with file name "Texts" loads bundle "com.x.y.Texts"
		// through the provider's class loader.
		String packageName = p_Provider.getClass().getPackage().getName();
		// Throws MissingResourceException when no bundle file is found.
		ResourceBundle bundle = ResourceBundle.getBundle(packageName + "." + p_Provider.getFileName(), p_Locale,
				p_Provider.getClass().getClassLoader());
		return new ABundle(bundle, p_Locale);
	}

	/**
	 * IResourceBundle over a java.util.ResourceBundle.
	 */
	private static class ABundle implements IResourceBundle
	{
		private final ResourceBundle m_Bundle;
		private final Locale m_Locale;

		ABundle(ResourceBundle p_Bundle, Locale p_Locale)
		{
			m_Bundle = p_Bundle;
			m_Locale = p_Locale;
		}

		public String getString(String p_Key)
		{
			return m_Bundle.getString(p_Key);
		}

		public char getMnemonic(String p_Key)
		{
			try
			{
				// Example: key "OK" reads the entry "OK.MNEMONIC".
				String mnemonic = m_Bundle.getString(p_Key + MNEMONIC_SUFFIX);
				// An empty entry gives 0, the same as a missing one.
				return mnemonic.length() > 0 ? mnemonic.charAt(0) : (char) 0;
			}
			catch (MissingResourceException e)
			{
				return (char) 0;
			}
		}

		public String formatString(String p_Key, String... p_Args)
		{
			return ATextHelper.FormatString(getString(p_Key), p_Args);
		}

		public Set<String> keySet()
		{
			// Includes the keys of parent bundles.
			return m_Bundle.keySet();
		}

		public Locale getLocale()
		{
			// This is the requested locale, which may differ from the locale of the file that was
			// found.
			return m_Locale;
		}
	}
}
