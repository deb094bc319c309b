/*
 * Gives JComponent subclasses a base that satisfies the framework component interface by returning
 * the component itself from all three accessors.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISwingComponent;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

@Deprecated
abstract class ASwingComponent extends JComponent implements ISwingComponent
{
	public JComponent getJComponent()
	{
		return this;
	}
	
	public Container getAWTContainer()
	{
		return this;
	} 

	public Component getAWTComponent()
	{
		return this;
	}
}
