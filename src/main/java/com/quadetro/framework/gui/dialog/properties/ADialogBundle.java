/*
 * Supplies the localized resources for dialogs by asking AResourceBundleFactory for the locale's
 * bundle through a provider that names the base file.
 */
package com.quadetro.framework.gui.dialog.properties;

import com.quadetro.utils.resource.AResourceBundleFactory;
import com.quadetro.utils.resource.IResourceBundle;
import com.quadetro.utils.resource.IResourceBundleProvider;

import java.util.Locale;

/**
 * Localized resources for dialogs.
 */
public class ADialogBundle
{
    public static IResourceBundle getBundle( Locale p_Locale )
    {
        // Each call builds a new anonymous provider whose only answer is the file name "dialog".
        return AResourceBundleFactory.getBundle( p_Locale, new IResourceBundleProvider()
            {

                public String getFileName()
                {
                    return "dialog";
                }
            } );
    }
}
