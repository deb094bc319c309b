package com.quadetro.framework.gui.dialog.helpers;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Schnittstelle mit Basisfunktionen zu den benoetigten Orientierungsgroessen eines
 * Dialog-Fensters
 */
public interface IDialogPageSizeInfo {

	/**
	 * Returns Dialogsize to be used
	 * @return Dimension
	 */
	public Dimension getDialogSize();

	/**
	 * Returns dialog page size without navigation and actionbar
	 * @return Dimension
	 */

	public Dimension getPageSize();

	/**
	 * Returns dialog bounds to be used for restoring the dialog.
	 * @return Rectangle
	 */
	public Rectangle getBounds();

	/**
	 * Returns dialog location 
	 * @return Point
	 */
	public Point getLocation();

	/**
	 * returns true if no valid size for pages was found for current configuration and that therefore scrolling
	 * must be added to fit to the screen
	 * @return boolean
	 */
	public boolean areScrollbarsNeeded();

	/**
	 * moves dialog to new position
	 * @param p_newLocation
	 */
	public void setLocation(Point p_newLocation);

	/**
	 * resizes dialog to new bounds.
	 * @param p_newBounds
	 */
	public void setResizedBounds(Rectangle p_newBounds);

	/**
	 * True when the left help block currently takes dialog width.
	 */
	public boolean isEmbededHelpVisible();

	/**
	 * Has an effect only for embedded-help left blocks.
	 */
	public void setHelpVisible(boolean p_isHelpVisible);

	/**
	 * Serialized bounds and state to pass back when the dialog is next created.
	 */
	public String getDatasToSave();

	/**
	 * Returns conflict infos
	 * @param p_dialogId
	 * @return String
	 */
	public String getConflictInfos(final String p_dialogId);

	/**
	 * Prints conflict infos to logger
	 * @param p_dialogId
	 */
	public void printConflictInfos(final String p_dialogId);

	/**
	 * Returns true if dialog was last time maximized
	 * @return boolean
	 */
	public boolean isMaximized();

	/**
	 * Sets dialog maximized
	 * @param maximized 
	 */
	public void setMaximized(boolean maximized);

}
