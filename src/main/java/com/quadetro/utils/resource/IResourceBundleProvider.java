package com.quadetro.utils.resource;

/**
 * Names the bundle file that lies in the package of the provider.
 */
public interface IResourceBundleProvider
{
	/**
	 * Returns the base name of the bundle file, without package and extension.
	 */
	String getFileName();
}
