/*
 * Loads the "basic" resource bundle for a locale and writes each entry into the shared Swing
 * UIDefaults, replacing any existing value. A key ending in Mnemonic is stored as an Integer key
 * code instead of a string, but only when its current default is absent or already an Integer.
 */
package com.quadetro.framework.gui.plaf.properties;

import com.quadetro.utils.resource.AResourceBundleFactory;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.resource.IResourceBundleProvider;

import java.util.Locale;
import java.util.Set;

import javax.swing.UIDefaults;
import javax.swing.UIManager;

public class ASwingResourcesBundle
{
	public static void initSwingResources(Locale p_Locale)
	{
		try
		{
			IResourceBundle bundle = AResourceBundleFactory.getBundle(p_Locale, new IResourceBundleProvider()
			{
				public String getFileName()
				{
					return "basic";
				}
			});
			UIDefaults defaults = UIManager.getDefaults();
			Set<String> keys = bundle.keySet();
			for (String key : keys)
			{
				String value = bundle.getString(key);
				Object oldValue = defaults.get(key);
				if (key.endsWith("Mnemonic") && (oldValue == null || oldValue instanceof Integer))
				{
					char mnemonic = value.charAt(0);
					int vk = mnemonic;
					// Lower-case ASCII is shifted to upper case to match key codes: "f" (102)
					// gives 70, the code for F.
					if (vk >= 'a' && vk <= 'z')
						vk -= ('a' - 'A');
					try
					{
						defaults.put(key, vk);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
				else
					defaults.put(key, value);
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
