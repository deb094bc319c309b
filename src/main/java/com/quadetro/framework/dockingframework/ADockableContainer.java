/*
 * Wraps one docking-framework frame so that it behaves as a dockable container with a custom title
 * area, an optional row of check boxes, and framework-neutral settings for dock sides, buttons and
 * tabs. The constructor builds the check-box panel and the title panel first, then the frame that
 * holds both of them, and then applies defaults through the same setters that callers use. Frame
 * resize, showing, hide, show and dock events are turned into state changes sent to registered
 * listeners. Child containers can each get a check box that stays in sync with whether their frame
 * is shown. Layout requests are run on the event dispatch thread, and a null or empty request
 * resets the frame to its initial position.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.guiframework.AGuiFramework;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerButton;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerPosition;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerStateChanges;
import com.quadetro.kernel.enumerations.guiframework.ETabbedPaneResizeMode;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainerStateListener;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IToolBarButton;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

/**
 * The class implements a dockable container.
 */
final class ADockableContainer extends ADockingContainer implements IInternalDockableContainer
{
	private ADockableFrame m_dockableFrame;
	private ILabel m_title;
	private IPanel m_titlePanel;
	private IPanel m_checkBoxPanel;
	private ArrayList<IDockableContainerStateListener> m_dockableContainerStateListeners;
	/**
	 * Frames whose check boxes have been created in this container. Entries are only ever added,
	 * so a frame whose check box was later hidden is still switched by the title-bar double-click.
	 */
	private ArrayList<DockableFrame> m_checkBoxFrames; // in der Checkbox-Leiste angezeigte Frames
	private ATitleBarMouseListener m_titleBarMouseListener;
	private IInternalDockingContainer m_parentDockingContainer;
	private boolean m_bFocussed = false;
	private EDockableContainerPosition m_position;
	private int m_index;
	private Dimension m_preferredSize;
	private boolean m_bCanGetFocus;
	/**
	 * While false, the tab setters only store their values, which lets the constructor set four
	 * tab options and then install a single tabbed-pane customizer.
	 */
	private boolean m_bUpdateTabbedPaneImmediately = true;
	private boolean m_bHideOneTab;
	private boolean m_bShowTabArea;
	private boolean m_bResizable;
	private int m_iTabPlacement;
	private boolean m_bMaximizable;
	private boolean m_bTabDockAllowed;
	private boolean m_bHideAllByDoubleClick;
	private Icon m_frameIcon;
	private ETabbedPaneResizeMode m_tabResizeMode;
	private ArrayList<EDockableContainerPosition> m_allowedDockSides = new ArrayList<>();
	private ArrayList<EDockableContainerButton> m_availableButtons = new ArrayList<>();
	/**
	 * One check box per child container, created on first request and reused afterwards, so
	 * repeated calls never add a second box for the same child.
	 */
	private HashMap<IInternalDockableContainer, ICheckBox> m_dockableCheckBoxes = new HashMap<>();


	/**
	 * Runs on a double-click of the title label once setHideAllByDoubleClick(true) has attached
	 * it. If any check-box frame is shown, all of them are hidden; if none is shown, all are
	 * shown. For example, with three frames and one of them showing, all three end up hidden.
	 */
	private class ATitleBarMouseListener extends MouseAdapter
	{
		public void mouseClicked(MouseEvent e)
		{
			if (e.getClickCount() == 2)
			{
				boolean atLeastOneVisible = false;
				for (DockableFrame frame : m_checkBoxFrames)
				{
					if (!frame.isHidden())
					{
						atLeastOneVisible = true;
						break;
					}
				}
				for (DockableFrame frame : m_checkBoxFrames)
				{
					if (atLeastOneVisible)
					{
						frame.getDockingManager().hideFrame(frame.getName());
					}
					else
					{
						frame.getDockingManager().showFrame(frame.getName());
					}
				}
			}
		}
	}


	/**
	 * Frame subclass whose refocus hook returns false and does not move focus to any component.
	 */
	private static class ADockableFrame extends DockableFrame
	{
		public ADockableFrame(String p_sIdentifier)
		{
			super(p_sIdentifier);
		}

		public boolean refocusLastFocusedComponent()
		{
			return false;
		}
	}


	/**
	 * Create dockable container with the given parameters.
	 */
	ADockableContainer(String p_sIdentifier, String p_sTitle,
		EDockableContainerPosition p_position, int p_index, Dimension p_preferredSize)
	{
		// Passes a null root pane container to the full constructor.
		this(null, p_sIdentifier, p_sTitle, p_position, p_index, p_preferredSize);
	}


	/**
	 * Create dockable container with the given parameters. The dockable frame is the parent of the container.
	 */
	ADockableContainer(RootPaneContainer p_rootPaneContainer, String p_sIdentifier, String p_sTitle,
		EDockableContainerPosition p_position, int p_index, Dimension p_preferredSize)
	{
		// The defaults below run in a fixed order. The check-box panel and the title panel must
		// exist before prepareDockableFrame places them in the frame's title label, and the frame
		// must exist before any setter that touches m_dockableFrame runs.
		super(p_rootPaneContainer);
		m_dockableContainerStateListeners = new ArrayList<>();
		m_checkBoxFrames = new ArrayList<>();
		m_titleBarMouseListener = new ATitleBarMouseListener();
		m_parentDockingContainer = null;
		// set members
		if (p_position != null)
		{
			m_position = p_position;
		}
		else
		{
			// A null position falls back to NORTH, so resetToDefaultLayout always has a side to
			// map.
			m_position = EDockableContainerPosition.NORTH;
		}
		m_index = p_index;
		m_preferredSize = p_preferredSize;
		m_bCanGetFocus = true;
		// initialize
		prepareCheckBoxPanel();
		prepareTitlePanel(p_sTitle);
		prepareDockableFrame(p_sIdentifier, p_sTitle);
		// Tab setters now only record their values until the flag is set back to true further
		// down.
		m_bUpdateTabbedPaneImmediately = false;
		setTabPlacement(SwingConstants.NORTH);
		setTabResizeMode(ETabbedPaneResizeMode.RESIZE_MODE_NONE);
		setHideOneTab(true);
		setShowTabArea(true);
		setResizable(true);
		// Hide context menu.
		m_dockableFrame.setShowContextMenu(false);
		setTitleBarVisible(true);
		setCheckBoxesVisible(false);
		setAutoHidable(false);
		setFloatable(false);
		setMaximizable(false);
		setTabDockAllowed(true);
		setHideAllByDoubleClick(false);
		setAllowedDockSides(EDockableContainerPosition.NORTH, EDockableContainerPosition.WEST, EDockableContainerPosition.EAST, EDockableContainerPosition.SOUTH);
		setAvailableButtons(EDockableContainerButton.CLOSE);
		setFrameIcon(AGuiFramework.createEmptyIcon(0,  0));
		m_bUpdateTabbedPaneImmediately = true;
		// Installs the customizer once, using all four tab values collected above.
		updateTabbedPaneSettings();
	}


	/**
	 * Calls listeners in the order they were registered, on the calling thread, passing this
	 * container as the source.
	 */
	private void fireDockableContainerStateChange(EDockableContainerStateChanges p_stateChange)
	{
		for (IDockableContainerStateListener listener : m_dockableContainerStateListeners)
		{
			listener.dockableContainerStateChanged(this, p_stateChange);
		}
	}


	/**
	 * Builds the title label from a BorderLayout panel, with the title on the west and the check
	 * boxes on the east. It then sets the title-bar background from the look-and-feel colour,
	 * applies the initial docking position, connects frame events to container state changes, and
	 * finally adds this container as the frame's content.
	 */
	private void prepareDockableFrame(String p_sIdentifier, String p_sTitle)
	{
		IPanel frameTitle = AGuiFramework.createPanel();
		frameTitle.setLayout(new BorderLayout(0, 0));
		frameTitle.addComponent(m_titlePanel, BorderLayout.WEST);
		frameTitle.addComponent(m_checkBoxPanel, BorderLayout.EAST);
		// create and initialize dockable frame
		m_dockableFrame = new ADockableFrame(p_sIdentifier);
		m_dockableFrame.setTitleLabelComponent(frameTitle.getJComponent());
		IPanel panel = AGuiFramework.createPanel();
		panel.setBackground(UIManager.getColor("DockableFrame.activeTitleBackground"));
		m_dockableFrame.setTitleBarComponent(panel.getJComponent());
		// The title and tab title are set only for a non-empty title.
		if (p_sTitle != null && p_sTitle.length() > 0)
		{
			m_dockableFrame.setTitle(p_sTitle);
			m_dockableFrame.setTabTitle(p_sTitle);
		}
		// Uses m_position, m_index and m_preferredSize, which the constructor sets before calling
		// this method.
		resetToDefaultLayout();
		// add listeners
		m_dockableFrame.addComponentListener(new ComponentAdapter(){
			public void componentResized(ComponentEvent e)
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_RESIZED);
			}
		});
		m_dockableFrame.addHierarchyListener(new HierarchyListener()
		{
			public void hierarchyChanged(HierarchyEvent e)
			{
				if (e.getID() == HierarchyEvent.HIERARCHY_CHANGED)
				{
					// Reacts only to changes in showing state and ignores other hierarchy changes
					// such as reparenting.
					if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0)
					{
						if (m_dockableFrame.isShowing())
						{
							fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_IN_FOREGROUND);
						}
						else
						{
							fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_IN_BACKGROUND);
							if (m_bFocussed)
							{
								// A frame that stops showing also loses logical focus, which fires
								// DOCKABLE_FOCUS_LOST after DOCKABLE_IN_BACKGROUND.
								setFocus(false);
							}
						}
					}
				}
			}
		});
		m_dockableFrame.addDockableFrameListener(new DockableFrameAdapter()
		{
			public void dockableFrameShown(DockableFrameEvent event)
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_SHOWN);
			}

			public void dockableFrameHidden(DockableFrameEvent event)
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_HIDDEN);
			}

			@Override
			public void dockableFrameDocked(DockableFrameEvent event)
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_MOVED);
			}
		});
		m_dockableFrame.add(this);
	}


	private void prepareTitlePanel(String p_sTitle)
	{
		m_titlePanel = AGuiFramework.createPanel();
		m_titlePanel.setLayout(new BoxLayout(m_titlePanel.getJComponent(), BoxLayout.X_AXIS));
		m_titlePanel.setOpaque(false);
		// add components to title panel
		m_title = AGuiFramework.createLabel(p_sTitle, '\0', null);
		m_titlePanel.addComponent(m_title);
	}


	private void prepareCheckBoxPanel()
	{
		m_checkBoxPanel = AGuiFramework.createPanel();
		m_checkBoxPanel.setLayout(new BoxLayout(m_checkBoxPanel.getJComponent(), BoxLayout.X_AXIS));
		m_checkBoxPanel.setOpaque(false);
		// Starts hidden; setCheckBoxesVisible controls it later.
		m_checkBoxPanel.setVisible(false);
	}


	/**
	 * Registers the child through the superclass and then creates or shows its check box in this
	 * container's title area.
	 */
	public void addDockable(IDockableContainer p_dockableContainer)
	{
		// call super implementation
		super.addDockable(p_dockableContainer);
		// add check box for dockable
		addCheckBoxForDockable(p_dockableContainer);
	}


	/**
	 * Update the visualization of this dockable container depending on its type.
	 */
	@Deprecated
	public void updateTypeProperties()
	{
		// Applies settings for each container type directly to the frame. These calls do not
		// update the tracked fields such as m_availableButtons or m_bTabDockAllowed, so the
		// matching getters can report earlier values afterwards.
		switch (m_containerType)
		{
			case MODULE :
			{
				m_dockableFrame.setAvailableButtons(0);
				m_dockableFrame.setShowContextMenu(false);
				setCheckBoxesVisible(true);
				setHideAllByDoubleClick(true);
				break;
			}
			case MODULEBAR :
			{
				m_dockableFrame.setAutohidable(false);
				m_dockableFrame.setMaximizable(false);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setTabDockAllowed(false);
				m_dockableFrame.setShowContextMenu(false);
				break;
			}
			case TOOL :
			{
				m_dockableFrame.setAutohidable(false);
				m_dockableFrame.setShowTitleBar(false);
				m_dockableFrame.setShowContextMenu(false);
				break;
			}
			case TOOLBOX_NOTITLE :
			{
				m_dockableFrame.setShowTitleBar(false);
				m_dockableFrame.setAutohidable(false);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setTabDockAllowed(false);
				m_dockableFrame.setShowContextMenu(false);
				// Zero-size icon that paints nothing, so no frame icon appears.
				m_dockableFrame.setFrameIcon(new Icon()
				{
					public void paintIcon(Component c, Graphics g, int x, int y)
					{
					}

					public int getIconWidth()
					{
						return 0;
					}

					public int getIconHeight()
					{
						return 0;
					}
				});
				break;
			}
			case TOOLBOX :
			case TOOLBOX_SINGLE :
			{
				m_dockableFrame.setAutohidable(false);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setTabDockAllowed(false);
				m_dockableFrame.setShowContextMenu(false);
				m_dockableFrame.setFrameIcon(new Icon()
				{
					public void paintIcon(Component c, Graphics g, int x, int y)
					{
					}

					public int getIconWidth()
					{
						return 0;
					}

					public int getIconHeight()
					{
						return 0;
					}
				});
				break;
			}
			case TOOLBOX_AUTOHIDE :
			{
				m_dockableFrame.setAutohidable(true);
				m_dockableFrame.setAvailableButtons(DockableFrame.BUTTON_CLOSE);
				m_dockableFrame.setTabDockAllowed(false);
				m_dockableFrame.setShowContextMenu(false);
				m_dockableFrame.setFrameIcon(new Icon()
				{
					public void paintIcon(Component c, Graphics g, int x, int y)
					{
					}

					public int getIconWidth()
					{
						return 0;
					}

					public int getIconHeight()
					{
						return 0;
					}
				});
				break;
			}
			case XI_MODULE :
			{
				m_dockableFrame.setAvailableButtons(0);
				m_dockableFrame.setShowContextMenu(false);
				m_dockableFrame.setShowTitleBar(false);
				break;
			}
		}
		// Runs the superclass's type handling after the frame settings have been applied.
		super.updateTypeProperties();
	}


	public String getIdentifier()
	{
		// The frame's name is the identifier given to the constructor.
		return m_dockableFrame.getName();
	}


	/**
	 * Returns the on-screen rectangle of this frame's tab, or null when the frame is not in a
	 * showing tabbed pane, the tab area is hidden, a lone tab is hidden, or the frame is not found
	 * among the tabs.
	 */
	public Rectangle getTabBounds()
	{
		Component parent = m_dockableFrame.getParent();
		if (parent == null || !(parent instanceof JTabbedPane))
		{
			return null;
		}
		JTabbedPane tabbedPane = (JTabbedPane)parent;
		int tabCount = tabbedPane.getTabCount();
		if (!tabbedPane.isShowing())
		{
			return null;
		}
		// Only a JideTabbedPane can hide its tab area or a lone tab.
		if (tabbedPane instanceof JideTabbedPane && !((JideTabbedPane)tabbedPane).isShowTabArea())
		{
			return null;
		}
		if (tabCount < 2 && tabbedPane instanceof JideTabbedPane && ((JideTabbedPane)tabbedPane).isHideOneTab())
		{
			return null;
		}
		int index = -1;
		for (int i = 0; i < tabbedPane.getTabCount(); i++)
		{
			if (tabbedPane.getComponentAt(i) == m_dockableFrame)
			{
				index = i;
				break;
			}
		}
		if (index < 0)
		{
			return null;
		}
		// The tab bounds are relative to the pane, so the pane's screen position is added, plus
		// one pixel. For example, a pane at screen (100, 50) with a tab at (10, 0, 80, 20) gives
		// (111, 51, 80, 20).
		Point location = tabbedPane.getLocationOnScreen();
		Rectangle bounds = tabbedPane.getBoundsAt(index);
		bounds.x += location.x + 1;
		bounds.y += location.y + 1;
		return bounds;
	}


	public String getTitle()
	{
		return m_dockableFrame.getTitle();
	}


	public boolean isInAutoHideMode()
	{
		// Counts both the autohidden state and an autohidden frame that is currently popped out.
		return m_dockableFrame.isAutohide() || m_dockableFrame.isAutohideShowing();
	}


	public boolean isInForeground()
	{
		return m_dockableFrame.isActive();
	}


	/**
	 * Only has an effect while the frame is docked. If the frame's parent sits in a JideSplitPane
	 * with a JideBoxLayout, that layout is set to reset on invalidate. The parent is then
	 * invalidated, and the docking manager's layout is queued on the event dispatch thread so it
	 * runs after the current event.
	 */
	public void layoutContainer()
	{
		if (m_dockableFrame.isDocked())
		{
			Container parent = m_dockableFrame.getParent();
			if (parent != null)
			{
				Component splitPane = parent.getParent();
				if (splitPane != null && splitPane instanceof JideSplitPane)
				{
					JideSplitPane aSplitPainInstance = (JideSplitPane) splitPane;
					LayoutManager layout = aSplitPainInstance.getLayout();
					if (layout instanceof JideBoxLayout)
					{
						((JideBoxLayout)layout).setResetWhenInvalidate(true);
					}
				}
				parent.invalidate();
			}

			final DockingManager manager = m_dockableFrame.getDockingManager();
			if (manager != null)
			{
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						manager.doLayout();
					}
				});
			}
		}
	}


	public void toggleAutoHideMode()
	{
		DockingManager manager = m_dockableFrame.getDockingManager();
		// Throws NullPointerException if the frame has no docking manager yet.
		manager.toggleAutohideState(m_dockableFrame.getName());
	}


	/**
	 * Makes sure that layout work always runs on the event dispatch thread. When called from
	 * another thread, the work is queued and this method returns before the layout is applied.
	 */
	public void setLayoutData(final String p_sLayoutData)
	{
		if (SwingUtilities.isEventDispatchThread())
		{
			setLayoutInternal(p_sLayoutData);
		}
		else
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run()
				{
					setLayoutInternal(p_sLayoutData);
				}
			});
		}
	}


	/**
	 * Null or empty data resets the frame to its initial position. Any other data goes to the
	 * superclass unchanged.
	 */
	private void setLayoutInternal(String p_sLayoutData)
	{
		if (isResetLayout(p_sLayoutData))
		{
			resetDockingLayout();
		}
		else
		{
			super.setLayoutData(p_sLayoutData);
		}
	}


	private boolean isResetLayout(String p_sLayoutData)
	{
		return (p_sLayoutData == null || p_sLayoutData.length() == 0);
	}


	/**
	 * Restores the initial side, index, mode and size, then asks the docking manager to reload its
	 * layout with those values.
	 */
	private void resetDockingLayout()
	{
		// Reset to default layout.
		resetToDefaultLayout();
		// load layout
		getDockingManager().loadLayoutData();
	}


	/**
	 * Fires an event only when the value actually changes, so repeated calls with the same value
	 * are silent.
	 */
	public void setFocus(boolean p_bFocus)
	{
		if (m_bFocussed != p_bFocus)
		{
			m_bFocussed = p_bFocus;
			if (m_bFocussed)
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_FOCUS_GAINED);
			}
			else
			{
				fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_FOCUS_LOST);
			}
		}
	}


	public DockableFrame getDockableFrame()
	{
		return m_dockableFrame;
	}


	public boolean isDockableFocussed()
	{
		return m_bFocussed;
	}


	/**
	 * Maps the stored position to an initial docking side. NORTH and any position without its own
	 * case become north. The frame always starts in frame-docked mode at m_index with
	 * m_preferredSize.
	 */
	public void resetToDefaultLayout()
	{
		// dock sides: 1 = north, 2 = south, 4 = east, 8 = west
		switch (m_position)
		{
			case EAST:
			{
				m_dockableFrame.setInitSide(DockContext.DOCK_SIDE_EAST);
				break;
			}
			case WEST:
			{
				m_dockableFrame.setInitSide(DockContext.DOCK_SIDE_WEST);
				break;
			}
			case SOUTH:
			{
				m_dockableFrame.setInitSide(DockContext.DOCK_SIDE_SOUTH);
				break;
			}
			default:
			{
				m_dockableFrame.setInitSide(DockContext.DOCK_SIDE_NORTH);
				break;
			}
		}
		m_dockableFrame.setInitIndex(m_index);
		m_dockableFrame.setInitMode(DockContext.STATE_FRAMEDOCKED);
		m_dockableFrame.setPreferredSize(m_preferredSize);
	}


	public int getDockingIndex()
	{
		// Reads the stored initial index, not a live position, so the value does not follow later
		// drags.
		return m_dockableFrame.getInitIndex();
	}


	public int getDockingSide()
	{
		return m_dockableFrame.getInitSide();
	}


	public IInternalDockingContainer getParentDockingContainer()
	{
		return m_parentDockingContainer;
	}


	public void setParentDockingContainer(IInternalDockingContainer p_parentContainer)
	{
		m_parentDockingContainer = p_parentContainer;
	}


	/**
	 * Same as making the child's check box visible; the box is created on first use.
	 */
	@Deprecated
	public void addCheckBoxForDockable(IDockableContainer p_dockableContainer)
	{
		setCheckBoxForDockableVisible(p_dockableContainer, true);
	}


	/**
	 * Adds a down-arrow button to the title panel. Clicking it opens the menu with its top-left
	 * corner at the button's bottom-left corner, because the menu is shown at (0, button height).
	 */
	public void addMenu(final IPopupMenu p_menu)
	{
		final IToolBarButton button = AGuiFramework.createToolBarButton();
		button.setIcon(AControlIcon.ARROW_DOWN);
		button.setName("ToolBarButtonID.ARROW_DOWN");
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				p_menu.show(button.getJComponent(), 0, button.getHeight());
			}
		});
		m_titlePanel.addComponent(button);
	}


	public boolean getCanGetFocus()
	{
		return m_bCanGetFocus;
	}


	public void setCheckBoxesVisible(boolean p_bVisible)
	{
		// Hides or shows the whole check-box row; each box keeps its own visibility setting.
		m_checkBoxPanel.setVisible(p_bVisible);
	}


	public void setInForeground()
	{
		// show frame
		getDockingManager().showFrame(m_dockableFrame.getName(), true);
		// switch to tab of frame if it lies in tabbed pane
		Component parent = m_dockableFrame.getParent();
		// Selecting the tab brings the frame to the front when it shares a tabbed pane with
		// others.
		if (parent != null && parent instanceof JTabbedPane)
		{
			((JTabbedPane)parent).setSelectedComponent(m_dockableFrame);
		}
	}


	/**
	 * The same listener instance is added and removed, so switching the flag off removes exactly
	 * what switching it on added.
	 */
	public void setHideAllByDoubleClick(boolean p_bHideByClick)
	{
		if (p_bHideByClick)
		{
			m_dockableFrame.getTitleLabelComponent().addMouseListener(m_titleBarMouseListener);
		}
		else
		{
			m_dockableFrame.getTitleLabelComponent().removeMouseListener(m_titleBarMouseListener);
		}
		m_bHideAllByDoubleClick = p_bHideByClick;
	}


	/**
	 * Only applies while the frame is docked, and sets the size on the frame's parent rather than
	 * on the frame. The values are padded, so 100 x 200 becomes 104 x 240.
	 */
	public void setDockableMinimumSize(int p_iWidth, int p_iHeight)
	{
		if (m_dockableFrame.isDocked())
		{
			Dimension size = new Dimension(p_iWidth + 4, p_iHeight + 40);
			m_dockableFrame.getParent().setMinimumSize(size);
		}
	}


	/**
	 * Uses the same padding as the minimum size (100 x 200 becomes 104 x 240), then lays out again
	 * so the new size is applied. Calls made while the frame is not docked are ignored.
	 */
	public void setDockablePreferredSize(int p_iWidth, int p_iHeight)
	{
		if (m_dockableFrame.isDocked())
		{
			Dimension size = new Dimension(p_iWidth + 4, p_iHeight + 40);
			m_dockableFrame.setPreferredSize(size);
			layoutContainer();
		}
	}


	public void setCanGetFocus(boolean p_bFocusable)
	{
		m_bCanGetFocus = p_bFocusable;
	}


	/**
	 * Keeps the frame title, the tab title and the label text the same. The DOCKABLE_RENAMED event
	 * lets a parent container relabel this container's check box.
	 */
	public void setTitle(String p_sTitle)
	{
		m_dockableFrame.setTitle(p_sTitle);
		m_dockableFrame.setTabTitle(p_sTitle);
		m_title.setText(p_sTitle);
		fireDockableContainerStateChange(EDockableContainerStateChanges.DOCKABLE_RENAMED);
	}


	public void setTitleVisible(boolean p_bVisible)
	{
		m_title.setVisible(p_bVisible);
	}


	public boolean isVisible()
	{
		// Reflects the frame's hidden state in the docking manager, not Swing component
		// visibility.
		return !m_dockableFrame.isHidden();
	}


	public void addDockableContainerStateListener(IDockableContainerStateListener p_listener)
	{
		m_dockableContainerStateListeners.add(p_listener);
	}


	public Collection<IDockableContainerStateListener> getDockableContainerStateListeners()
	{
		// Returns the live listener list, so changes to the returned collection change who is
		// notified.
		return m_dockableContainerStateListeners;
	}


	public void removeDockableContainerStateListener(IDockableContainerStateListener p_listener)
	{
		m_dockableContainerStateListeners.remove(p_listener);
	}


	/**
	 * Ignores size requests; size is controlled by the docking frame and the preferred, minimum
	 * and autohide sizes.
	 */
	@Override
	public void setSize(int width, int height)
	{
		// do nothing
	}


	/**
	 * Goes through the docking manager when one exists. Without a manager it falls back to component
	 * visibility, and showing a frame inside a tabbed pane also selects its tab.
	 */
	@Override
	public void setVisible(boolean aFlag)
	{
		Container parent = m_dockableFrame.getParent();
		DockingManager manager;
		if ((manager = m_dockableFrame.getDockingManager()) != null)
		{
			if (aFlag)
			{
				manager.showFrame(m_dockableFrame.getName(), false);
			}
			else
			{
				manager.hideFrame(m_dockableFrame.getName());
			}
		}
		else
		{
			if (aFlag && parent instanceof JTabbedPane)
			{
				((JTabbedPane)parent).setSelectedComponent(m_dockableFrame);
			}
			super.setVisible(aFlag);
		}
	}


	/**
	 * Orders containers by their initial docking index. For example, indices 3 and 5 give -2, so
	 * the first container sorts first. The argument must be an ADockableContainer, or the cast
	 * fails.
	 */
	public int compareTo(Object o)
	{
		return (getDockingIndex() - ((ADockableContainer)o).getDockingIndex());
	}


	public EDockableContainerPosition[] getAllowedDockSides()
	{
		// Returns a new array, so changing it does not change the stored sides.
		return m_allowedDockSides.toArray(new EDockableContainerPosition[m_allowedDockSides.size()]);
	}


	public EDockableContainerPosition getCurrentDockSide()
	{
		// Reads the frame context's current side. Any value other than the four docked sides gives
		// null.
		int dockSide = m_dockableFrame.getContext().getCurrentDockSide();
		switch (dockSide)
		{
			case DockContext.DOCK_SIDE_NORTH:
			{
				return EDockableContainerPosition.NORTH;
			}
			case DockContext.DOCK_SIDE_SOUTH:
			{
				return EDockableContainerPosition.SOUTH;
			}
			case DockContext.DOCK_SIDE_EAST:
			{
				return EDockableContainerPosition.EAST;
			}
			case DockContext.DOCK_SIDE_WEST:
			{
				return EDockableContainerPosition.WEST;
			}
			default:
			{
				return null;
			}
		}
	}


	public EDockableContainerButton[] getAvailableButtons()
	{
		return m_availableButtons.toArray(new EDockableContainerButton[m_availableButtons.size()]);
	}


	public Icon getFrameIcon()
	{
		return m_frameIcon;
	}


	public int getTabPlacement()
	{
		return m_iTabPlacement;
	}


	public ETabbedPaneResizeMode getTabResizeMode()
	{
		return m_tabResizeMode;
	}


	public JComponent getTitleBarComponent()
	{
		return m_dockableFrame.getTitleBarComponent();
	}


	public void setTitleBarComponent(JComponent p_component)
	{
		m_dockableFrame.setTitleBarComponent(p_component);
	}


	public boolean isAutoHidable()
	{
		return m_dockableFrame.isAutohidable();
	}


	public boolean isFloatable()
	{
		return m_dockableFrame.isFloatable();
	}


	public boolean isCheckBoxesVisible()
	{
		return m_checkBoxPanel.isVisible();
	}


	public boolean isHideAllByDoubleClick()
	{
		return m_bHideAllByDoubleClick;
	}


	public boolean isHideOneTab()
	{
		return m_bHideOneTab;
	}


	public boolean isMaximizable()
	{
		return m_bMaximizable;
	}


	public boolean isResizable()
	{
		return m_bResizable;
	}


	public boolean isShowTabArea()
	{
		return m_bShowTabArea;
	}


	public boolean isTabDockAllowed()
	{
		return m_bTabDockAllowed;
	}


	public boolean isTitleVisible()
	{
		return m_title.isVisible();
	}


	public boolean isTitleBarVisible()
	{
		return m_dockableFrame.isShowTitleBar();
	}


	public void setAllowedDockSides(EDockableContainerPosition... p_allowedDockSides)
	{
		// Copies the given sides into a new list, so later changes to the caller's array have no
		// effect. The combined sides are then pushed to the docking manager.
		m_allowedDockSides = new ArrayList<>(Arrays.asList(p_allowedDockSides));
		updateAllowedDockSides();
	}


	public void setAvailableButtons(EDockableContainerButton... p_availableButtons)
	{
		// Replaces the whole button set and rebuilds the frame's button flags from it.
		m_availableButtons = new ArrayList<>(Arrays.asList(p_availableButtons));
		updateAvailableButtons();
	}


	public void setAutoHidable(boolean p_bAutoHidable)
	{
		m_dockableFrame.setAutohidable(p_bAutoHidable);
		// Keeps the AUTOHIDE button in the button set in step with whether the frame can autohide.
		setButtonVisible(EDockableContainerButton.AUTOHIDE, p_bAutoHidable);
	}


	public void setAutohideWidth(int p_width)
	{
		m_dockableFrame.setAutohideWidth(p_width);
	}


	public void setAutohideHeight(int p_height)
	{
		m_dockableFrame.setAutohideHeight(p_height);
	}


	/**
	 * On the first call for a child, creates a check box labelled with the child's title. Ticking
	 * it shows the child's frame and unticking it hides the frame. Frame show and hide events set
	 * the box back to match, and renames update its label. Later calls only change the box's
	 * visibility. The argument must implement IInternalDockableContainer, or the cast fails.
	 */
	public void setCheckBoxForDockableVisible(IDockableContainer p_dockableContainer, boolean p_bVisible)
	{
		final IInternalDockableContainer container = (IInternalDockableContainer)p_dockableContainer;
		final ICheckBox checkBox;
		if (m_dockableCheckBoxes.containsKey(container))
		{
			checkBox = m_dockableCheckBoxes.get(container);
		}
		else
		{
			// Captured by the action listener below, so the box keeps acting on the identifier the
			// child had when the box was created.
			String identifier = container.getIdentifier();
			checkBox = AGuiFramework.createCheckBox();
			checkBox.setText(container.getTitle());
			checkBox.setOpaque(false);
			checkBox.setIconTextGap(5);
			checkBox.setBorder(new EmptyBorder(0, 3, 2, 4));
			final DockableFrame frame = container.getDockableFrame();
			m_checkBoxFrames.add(frame);
			checkBox.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					if (((ICheckBox)e.getSource()).isSelected())
					{
						frame.getDockingManager().showFrame(identifier, false);
					}
					else
					{
						frame.getDockingManager().hideFrame(identifier);
					}
				}
			});
			p_dockableContainer.addDockableContainerStateListener(new IDockableContainerStateListener()
			{
				public void dockableContainerStateChanged(IDockableContainer p_dockableContainer,
					EDockableContainerStateChanges p_stateChange)
				{
					if (p_stateChange == EDockableContainerStateChanges.DOCKABLE_RENAMED &&
						p_dockableContainer instanceof IInternalDockableContainer)
					{
						// Looks up the box through the renamed container, which is the same key
						// stored below when the box was created.
						ICheckBox checkbox = m_dockableCheckBoxes.get(p_dockableContainer);
						checkbox.setText(p_dockableContainer.getTitle());
					}
				}
			});
			frame.addDockableFrameListener(new DockableFrameAdapter()
			{
				public void dockableFrameHidden(DockableFrameEvent event)
				{
					super.dockableFrameHidden(event);
					checkBox.setSelected(false);
				}

				public void dockableFrameShown(DockableFrameEvent event)
				{
					super.dockableFrameShown(event);
					checkBox.setSelected(true);
				}
			});
			m_checkBoxPanel.addComponent(checkBox);
			// Stored only after all listeners are connected; the rename listener reads this map
			// when an event arrives.
			m_dockableCheckBoxes.put(container, checkBox);
		}
		// Runs for both new and existing boxes, so the requested visibility always wins.
		checkBox.setVisible(p_bVisible);
	}


	public void setFloatable(boolean p_bFloatable)
	{
		m_dockableFrame.setFloatable(p_bFloatable);
		// Keeps the FLOATING button in step with floatability, just as setAutoHidable does for
		// AUTOHIDE.
		setButtonVisible(EDockableContainerButton.FLOATING, p_bFloatable);
	}


	public void setFrameIcon(Icon p_icon)
	{
		m_dockableFrame.setFrameIcon(p_icon);
		// The icon is also kept in a field so getFrameIcon returns what was set here, even if the
		// frame's icon is changed elsewhere.
		m_frameIcon = p_icon;
	}


	public void setHideOneTab(boolean p_bHideOneTab)
	{
		m_bHideOneTab = p_bHideOneTab;
		updateTabbedPaneSettings();
	}


	public void setInAutoHideMode(boolean p_bAutoHide)
	{
		// Toggles only when the current state differs. Because isInAutoHideMode also counts a
		// popped-out autohidden frame, such a frame is treated as already in autohide mode.
		if (p_bAutoHide != isInAutoHideMode())
		{
			toggleAutoHideMode();
		}
	}


	public void setMaximizable(boolean p_bMaximizable)
	{
		m_dockableFrame.setMaximizable(p_bMaximizable);
		m_bMaximizable = p_bMaximizable;
	}


	public void setResizable(boolean p_bResizable)
	{
		// Sets resizing on the docking manager returned by getDockingManager, not on this frame
		// alone.
		getDockingManager().setResizable(p_bResizable);
		m_bResizable = p_bResizable;
	}


	public void setShowTabArea(boolean p_bShowTabArea)
	{
		m_bShowTabArea = p_bShowTabArea;
		updateTabbedPaneSettings();
	}


	public void setTabDockAllowed(boolean p_bTabDockAllowed)
	{
		m_dockableFrame.setTabDockAllowed(p_bTabDockAllowed);
		m_bTabDockAllowed = p_bTabDockAllowed;
	}


	public void setTabPlacement(int p_iTabPlacement)
	{
		m_iTabPlacement = p_iTabPlacement;
		updateTabbedPaneSettings();
	}


	public void setTabResizeMode(ETabbedPaneResizeMode p_tabResizeMode)
	{
		m_tabResizeMode = p_tabResizeMode;
		updateTabbedPaneSettings();
	}


	public void setTitleBarVisible(boolean p_bVisible)
	{
		m_dockableFrame.setShowTitleBar(p_bVisible);
	}


	/**
	 * Keeps each button at most once in the list and rebuilds the frame's flags only when the list
	 * actually changes.
	 */
	private void setButtonVisible(EDockableContainerButton p_button, boolean p_bVisible)
	{
		if (p_bVisible)
		{
			if (!m_availableButtons.contains(p_button))
			{
				m_availableButtons.add(p_button);
				updateAvailableButtons();
			}
		}
		else
		{
			if (m_availableButtons.contains(p_button))
			{
				m_availableButtons.remove(p_button);
				updateAvailableButtons();
			}
		}
	}


	/**
	 * Combines the translated flag of each allowed side into one mask with bitwise OR. Nothing is
	 * applied when there is no docking manager, and an empty list gives a mask of 0.
	 */
	private void updateAllowedDockSides()
	{
		int allowedDockSides = 0;
		for (EDockableContainerPosition side : m_allowedDockSides)
		{
			allowedDockSides = allowedDockSides | ADockingFrameworkHelper.translateDockingSide(side);
		}
		DockingManager manager = getDockingManager();
		if (manager != null)
		{
			manager.setAllowedDockSides(allowedDockSides);
		}
	}


	/**
	 * Same OR-combination for buttons. An empty list gives 0, which makes no button available on
	 * the frame.
	 */
	private void updateAvailableButtons()
	{
		int availableButtons = 0;
		for (EDockableContainerButton button : m_availableButtons)
		{
			availableButtons = availableButtons | ADockingFrameworkHelper.translateButton(button);
		}
		m_dockableFrame.setAvailableButtons(availableButtons);
	}


	/**
	 * Each call replaces the docking manager's tabbed-pane customizer. The customizer reads the
	 * fields when it runs, not when it is created, so it always applies the latest hide-one-tab,
	 * tab-area, placement and resize-mode values.
	 */
	private void updateTabbedPaneSettings()
	{
		if (m_bUpdateTabbedPaneImmediately)
		{
			getDockingManager().setTabbedPaneCustomizer(new DockingManager.TabbedPaneCustomizer()
			{
				public void customize(final JideTabbedPane jideTabbedPane)
				{
					jideTabbedPane.setHideOneTab(m_bHideOneTab);
					jideTabbedPane.setShowTabArea(m_bShowTabArea);
					jideTabbedPane.setTabPlacement(m_iTabPlacement);
					jideTabbedPane.setTabResizeMode(ADockingFrameworkHelper.translateResizeMode(m_tabResizeMode));
				}
			});
		}
	}
}
