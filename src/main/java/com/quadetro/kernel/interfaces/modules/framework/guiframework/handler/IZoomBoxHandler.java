/*
 * Declares a zoom box's operations: the current factor and its min and max, preset percent values,
 * a fit entry and returning focus.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework.handler;

import com.quadetro.annotations.External;

@External
public interface IZoomBoxHandler {

	public String getZoomFitEntry();
	
	public int getZoomFactor();
	
	public void setOptimalZoomFactor();
	
	public int getMinZoomFactor();
	
	public int getMaxZoomFactor();
	
	public void setZoomFactor(int factor);
	
	public int[] getPercentValues();

	public void returnFocus();

}
