package com.quadetro.kernel.enumerations.guiframework;

/**
 * <p>
 * Enumeration that describes all possible resizing modes for <a
 * href="package-summary.html#JTabbedPane">JTabbedPane</a> tabs.
 * 
 */
public enum ETabbedPaneResizeMode
{
	/**
	 * <p>
	 * Don't shrink or grow automatically. The tabs shrink automatically to show the whole title, while growing only from builtin-padding to
	 * maximal-padding.
	 * 
	 */
	RESIZE_MODE_COMPRESSED,

	/**
	 * <p>
	 * Default behaviour of Swings default tabbedpane. Shrink automatically in order to show the whole title. Grow missing space to fill the bar
	 * (if more titles are shown then need the scrolllayout will be used).
	 * 
	 */
	RESIZE_MODE_DEFAULT,

	/**
	 * <p>
	 * Shrink or grow (between builtin-padding to maximal-padding), in order to use all space that is given by the tabbedpane. This mode can be
	 * useful, if you know, that the tabbedpane always shows the same set of tabs.
	 * 
	 */
	RESIZE_MODE_FIT,

	/**
	 * <p>
	 * Fixed tabsize. Each tab as the same size. All space that is given by the tabbedpane will be used divided by the number of tabs.
	 * 
	 */
	RESIZE_MODE_FIXED,

	/**
	 * <p>
	 * Neither shrink nor grow automatically. Use the builtin-padding set by L&F for each tab. This mode is useful, in order to save space and
	 * offer some privacy.
	 * 
	 */
	RESIZE_MODE_NONE,
}
