/*
 * Keeps a process-wide interface locale that falls back to the JVM default until one is set.
 */
package com.quadetro.framework.resource;

import java.awt.Component;
import java.util.Locale;

public class ALocale
{

    private static Locale g_interfaceLocale = null;

    public static Locale getInterfaceLocale(Component component)
    {
        return g_interfaceLocale==null ? getSystemLocale() :  g_interfaceLocale; 
    }
    
    public static void setInterfaceLocale(Locale p_interfaceLocale) {
    	// Passing null clears the override, so later reads follow the system locale again.
    	g_interfaceLocale = p_interfaceLocale;
    }
    
    /**
     * @return System-Default-Locale
     */
    public static Locale getSystemLocale() {
    	return Locale.getDefault();
    }
    
    public static void setSystemLocale(Locale p_locale) {
    	// Changes the default for the whole JVM, which also changes getInterfaceLocale while no
    	// override is set.
    	Locale.setDefault(p_locale);
    }

    /**
     * @return the locale's display name for p_interfaceLocale
     */
	public static String getDisplayName(Locale p_locale, Locale p_interfaceLocale) {
		return p_locale.getDisplayName(p_interfaceLocale);
	}
}
