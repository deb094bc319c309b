/*
 * Returns the resource bundle for a locale backed by the "control" file; the checkable table reads
 * its popup menu texts and mnemonics from it.
 */
package com.quadetro.framework.gui.properties;

import com.quadetro.utils.resource.AResourceBundleFactory;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.resource.IResourceBundleProvider;

import java.util.Locale;

public class AControlBundle
{
	public static IResourceBundle getBundle(Locale p_Locale)
	{
		return AResourceBundleFactory.getBundle(p_Locale, new IResourceBundleProvider()
		{
			public String getFileName()
			{
				return "control";
			}
		});
	}
}
