/*
 * Looks up the resource bundle for a locale through the shared factory, passing an anonymous
 * provider whose only job is to name the bundle file "help".
 */
package com.quadetro.framework.help.properties;

import com.quadetro.utils.resource.AResourceBundleFactory;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.resource.IResourceBundleProvider;

import java.util.Locale;

public class AHelpBundle
{

    public static IResourceBundle getBundle(Locale p_Locale)
    {
        return AResourceBundleFactory.getBundle(p_Locale,
                new IResourceBundleProvider() {

                    public String getFileName()
                    {
                        return "help";
                    }
                });
    }
}
