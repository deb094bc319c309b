/*
 * Deprecated Swing-component contract for a container that receives dockables, titled documents
 * and workspace components, and that exchanges its arrangement as a layout string through
 * getLayoutData and setLayoutData.
 */
package com.quadetro.kernel.interfaces.modules.framework.dockingframework;

import com.quadetro.kernel.enumerations.dockingframework.EDockingContainerTypes;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISwingComponent;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;

import javax.swing.RootPaneContainer;

@Deprecated
public interface IDockingContainer extends ISwingComponent {
	/**
	 * IDockableContainer itself extends this interface, so a dockable passed here is also a
	 * docking container in its own right.
	 */
	void addDockable(IDockableContainer dc);

	void addDocument(IJComponentSupport document, String title);

	void addWorkspaceElement(Component comp);

	@Deprecated
	EDockingContainerTypes getContainerType();

	String getLayoutData();

	@Deprecated
	void setContainerType(EDockingContainerTypes containerType);

	void setLayoutData(String layout);

	void setRootPaneContainer(RootPaneContainer rootPaneContainer);
}
