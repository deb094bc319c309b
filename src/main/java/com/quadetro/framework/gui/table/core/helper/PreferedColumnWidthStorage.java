/*
 * Stores user-chosen column widths keyed by model column index, so callers can tell whether a
 * column has a user width or should fall back to a default. Recording can be paused with
 * setEnabled(false), and a change in column count drops every stored width.
 */
package com.quadetro.framework.gui.table.core.helper;

import com.quadetro.utils.container.AIntegerFactory;

import java.util.HashMap;

/**
 * 
 * Allows reseting user defined width to default width.
 * 
 */
public class PreferedColumnWidthStorage {
	
	private HashMap m_preferedColumnWidth = new HashMap();
	private int m_preferedColumnWidthColumnCount = 0;
	private boolean temporaryDisabled = false;
	
	
	public void updatePreferedWidth (int p_columnIndexInModel, Integer p_newWidth){
		// While disabled, new widths are ignored, but widths already stored stay readable.
		if (temporaryDisabled == false) {
			m_preferedColumnWidth.put( AIntegerFactory.create(p_columnIndexInModel), p_newWidth);
		}
	}
	

	public void setColumnCount (int p_ColumnCount){
		// The same count keeps the stored widths; for example, 5 to 5 keeps them, while 5 to 6
		// clears them.
		if (p_ColumnCount != m_preferedColumnWidthColumnCount){
			reset();
		}
		m_preferedColumnWidthColumnCount = p_ColumnCount;
		
	}
	
	private void reset(){
		m_preferedColumnWidth.clear();
	}


	public void setEnabled(boolean p_enabled) {
		temporaryDisabled = !p_enabled;
		
	}


	/**
	 * Returns null when no width has been recorded for that column.
	 */
	public Integer getUserPreferedWidth(int p_modelColumnIndex) {
		Integer userWidth =  (Integer) m_preferedColumnWidth.get(AIntegerFactory.create(p_modelColumnIndex));
		if (userWidth == null) {
			return null;
		}
		else {
			return userWidth;
		}
	}


	public boolean isEnabled() {
		return !temporaryDisabled;
	}
}
