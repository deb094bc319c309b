// Stand-in for the commercial JIDE class com.jidesoft.docking.FrameContainer (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.docking;

import com.jidesoft.swing.JideTabbedPane;

/**
 * Tabbed pane holding the dockable frames docked at one side and index; one tab a frame.
 */
public class FrameContainer extends JideTabbedPane
{
	FrameContainer(DockingManager p_manager)
	{
		super(TOP);
		if (p_manager.getTabbedPaneCustomizer() != null)
		{
			p_manager.getTabbedPaneCustomizer().customize(this);
		}
	}

	void addFrame(DockableFrame p_frame)
	{
		addTab(p_frame.getTabTitle(), p_frame.getFrameIcon(), p_frame);
	}

	void updateTab(DockableFrame p_frame)
	{
		int index = indexOfComponent(p_frame);
		if (index >= 0)
		{
			setTitleAt(index, p_frame.getTabTitle());
			setIconAt(index, p_frame.getFrameIcon());
		}
	}
}
