// Stand-in for the commercial JIDE class com.jidesoft.swing.LayoutPersistence (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.swing;

/**
 * Something whose layout can be written to bytes and read back.
 */
public interface LayoutPersistence
{
	/**
	 * @return the current layout as bytes
	 */
	byte[] getLayoutRawData();

	/**
	 * Applies a layout written by {@link #getLayoutRawData()}.
	 */
	void setLayoutRawData(byte[] p_data);

	/**
	 * Applies the default layout.
	 */
	void loadLayoutData();
}
