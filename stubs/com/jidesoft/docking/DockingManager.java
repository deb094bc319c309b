// Stand-in for the commercial JIDE class com.jidesoft.docking.DockingManager (not in jide-oss);
// written from this project's callers only. One concrete class; no drag and drop, no floating.
package com.jidesoft.docking;

import com.jidesoft.docking.event.DockableFrameEvent;
import com.jidesoft.swing.JideBoxLayout;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideSplitPane;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

/**
 * Lays out dockable frames around a workspace: west, centre column (north, workspace, south) and
 * east in split panes; frames on the same side and index share a {@link FrameContainer} as tabs.
 * Frames can be shown, hidden and set to auto-hide (a side-bar button slides them out over the
 * layered pane). The layout is written to bytes and read back.
 */
public class DockingManager implements LayoutPersistence
{
	/**
	 * Adjusts every tabbed pane the manager creates.
	 */
	public interface TabbedPaneCustomizer
	{
		void customize(JideTabbedPane p_pane);
	}

	private static final int VERSION = 1;
	private static final int[] SIDES = { DockContext.DOCK_SIDE_NORTH, DockContext.DOCK_SIDE_SOUTH,
		DockContext.DOCK_SIDE_EAST, DockContext.DOCK_SIDE_WEST };

	private final Container m_holder;
	private final JPanel m_mainPanel = new JPanel(new BorderLayout());
	private final Workspace m_workspace = new Workspace();
	private final Map<String, DockableFrame> m_frames = new LinkedHashMap<String, DockableFrame>();
	private final Map<String, int[]> m_pendingEntries = new HashMap<String, int[]>();
	private final Map<Integer, JPanel> m_sideBars = new HashMap<Integer, JPanel>();
	private final Map<DockableFrame, JideButton> m_autohideButtons = new HashMap<DockableFrame, JideButton>();
	private final List<FrameContainer> m_frameContainers = new ArrayList<FrameContainer>();
	private final List<JideSplitPane> m_splitPanes = new ArrayList<JideSplitPane>();
	private final List<Object[]> m_events = new ArrayList<Object[]>();
	private RootPaneContainer m_rootPaneContainer;
	private TabbedPaneCustomizer m_tabbedPaneCustomizer;
	private boolean m_bShowWorkspace = true;
	private boolean m_bUseGlassPaneEnabled = true;
	private boolean m_bEasyTabDock;
	private boolean m_bResizable = true;
	private boolean m_bShowTitleBar = true;
	private int m_allowedDockSides = 15;
	private String m_structure;
	private DockableFrame m_slidFrame;
	private PropertyChangeListener m_focusListener;

	/**
	 * In this stub the manager is one concrete class, created only by DockableHolderPanel, which
	 * passes itself as the holder; in JIDE, DockingManager is an interface and
	 * DefaultDockingManager is its usual implementation.
	 */
	DockingManager(RootPaneContainer p_rootPaneContainer, Container p_holder)
	{
		m_rootPaneContainer = p_rootPaneContainer;
		m_holder = p_holder;
		m_holder.add(m_mainPanel, BorderLayout.CENTER);
	}

	// ---- settings

	public Container getWorkspace()
	{
		return m_workspace;
	}

	public void setShowWorkspace(boolean p_bShow)
	{
		m_bShowWorkspace = p_bShow;
		rebuild();
	}

	public void setUseGlassPaneEnabled(boolean p_bEnabled)
	{
		// The flag is stored but read nowhere in this stub, so setting it changes no behaviour,
		// unlike in JIDE's manager.
		m_bUseGlassPaneEnabled = p_bEnabled;
	}

	public void setEasyTabDock(boolean p_bEasyTabDock)
	{
		// Also only stored: this stub has no drag and drop, so JIDE's option of docking a dragged
		// frame as a tab has nothing to act on here.
		m_bEasyTabDock = p_bEasyTabDock;
	}

	public void setResizable(boolean p_bResizable)
	{
		m_bResizable = p_bResizable;
		for (JideSplitPane splitPane : m_splitPanes)
		{
			splitPane.setDragResizable(p_bResizable);
		}
	}

	public void setTabbedPaneCustomizer(TabbedPaneCustomizer p_customizer)
	{
		m_tabbedPaneCustomizer = p_customizer;
		if (p_customizer != null)
		{
			for (FrameContainer container : m_frameContainers)
			{
				p_customizer.customize(container);
			}
		}
	}

	TabbedPaneCustomizer getTabbedPaneCustomizer()
	{
		return m_tabbedPaneCustomizer;
	}

	public void setShowTitleBar(boolean p_bShow)
	{
		m_bShowTitleBar = p_bShow;
		for (DockableFrame frame : m_frames.values())
		{
			frame.updateTitleBarVisibility();
		}
	}

	boolean isShowTitleBar()
	{
		return m_bShowTitleBar;
	}

	/**
	 * @param p_mask DockContext.DOCK_SIDE_* bits; frames on other sides move to the first allowed
	 *            side
	 */
	public void setAllowedDockSides(int p_mask)
	{
		m_allowedDockSides = p_mask;
		for (DockableFrame frame : m_frames.values())
		{
			DockContext context = frame.getContext();
			apply(frame, context.m_currentMode, context.m_currentSide, context.m_currentIndex);
		}
		rebuild();
		fireEvents();
	}

	public void switchRootPaneContainer(RootPaneContainer p_container)
	{
		m_rootPaneContainer = p_container;
	}

	// ---- frames

	public void addFrame(DockableFrame p_frame)
	{
		if (p_frame == null || m_frames.containsKey(p_frame.getName()))
		{
			return;
		}
		m_frames.put(p_frame.getName(), p_frame);
		p_frame.setDockingManager(this);
		int[] entry = m_pendingEntries.remove(p_frame.getName());
		if (entry != null)
		{
			applyEntry(p_frame, entry);
		}
		else
		{
			apply(p_frame, p_frame.getInitMode(), p_frame.getInitSide(), p_frame.getInitIndex());
		}
		rebuild();
		fireEvents();
	}

	public DockableFrame getFrame(String p_key)
	{
		return m_frames.get(p_key);
	}

	public void showFrame(String p_key)
	{
		showFrame(p_key, true);
	}

	/**
	 * Shows a hidden frame at its last side and index; with p_bActivate it also selects its tab
	 * and takes the focus (an auto-hidden frame slides out).
	 */
	public void showFrame(String p_key, boolean p_bActivate)
	{
		DockableFrame frame = m_frames.get(p_key);
		if (frame == null)
		{
			return;
		}
		DockContext context = frame.getContext();
		if (frame.isHidden())
		{
			apply(frame, DockContext.STATE_FRAMEDOCKED, context.m_currentSide, context.m_currentIndex);
			rebuild();
			fireEvents();
		}
		if (p_bActivate)
		{
			if (frame.isAutohide())
			{
				showSlide(frame);
			}
			activate(frame);
		}
	}

	public void hideFrame(String p_key)
	{
		DockableFrame frame = m_frames.get(p_key);
		if (frame == null || frame.isHidden())
		{
			return;
		}
		DockContext context = frame.getContext();
		apply(frame, DockContext.STATE_HIDDEN, context.m_currentSide, context.m_currentIndex);
		rebuild();
		fireEvents();
	}

	/**
	 * Docked frames go to auto-hide, auto-hidden ones back to their place; hidden ones stay.
	 */
	public void toggleAutohideState(String p_key)
	{
		DockableFrame frame = m_frames.get(p_key);
		if (frame == null || !(frame.isDocked() || frame.isAutohide() || frame.isAutohideShowing()))
		{
			return;
		}
		DockContext context = frame.getContext();
		int mode = frame.isDocked() ? DockContext.STATE_AUTOHIDE : DockContext.STATE_FRAMEDOCKED;
		apply(frame, mode, context.m_currentSide, context.m_currentIndex);
		rebuild();
		fireEvents();
	}

	/**
	 * Lays out the frames again.
	 */
	public void doLayout()
	{
		rebuild();
		m_mainPanel.revalidate();
		m_mainPanel.repaint();
	}

	private void activate(DockableFrame p_frame)
	{
		if (p_frame.getParent() instanceof FrameContainer)
		{
			((FrameContainer) p_frame.getParent()).setSelectedComponent(p_frame);
		}
		if (!p_frame.refocusLastFocusedComponent())
		{
			p_frame.requestFocusInWindow();
		}
	}

	private int allowedSide(int p_side)
	{
		if ((p_side & m_allowedDockSides) != 0 || m_allowedDockSides == 0)
		{
			return p_side;
		}
		for (int side : SIDES)
		{
			if ((side & m_allowedDockSides) != 0)
			{
				return side;
			}
		}
		return p_side;
	}

	/**
	 * Moves a frame to a state, side and index and queues the events this causes.
	 */
	private void apply(DockableFrame p_frame, int p_mode, int p_side, int p_index)
	{
		DockContext context = p_frame.getContext();
		int oldMode = context.m_currentMode;
		int oldSide = context.m_currentSide;
		int oldIndex = context.m_currentIndex;
		boolean oldAutohide = oldMode == DockContext.STATE_AUTOHIDE || oldMode == DockContext.STATE_AUTOHIDE_SHOWING;
		int mode = p_mode;
		// Every mode other than hidden and the two auto-hide ones becomes docked, so a floating
		// state, whether from setLayoutRawData or a frame's initial mode, docks the frame at its
		// side; JIDE would float it in a window of its own.
		if (mode != DockContext.STATE_HIDDEN && mode != DockContext.STATE_AUTOHIDE
			&& mode != DockContext.STATE_AUTOHIDE_SHOWING)
		{
			mode = DockContext.STATE_FRAMEDOCKED;
		}
		if (mode == DockContext.STATE_AUTOHIDE_SHOWING)
		{
			mode = DockContext.STATE_AUTOHIDE;
		}
		if (oldAutohide && mode != DockContext.STATE_AUTOHIDE)
		{
			removeAutohide(p_frame);
		}
		context.m_currentMode = mode;
		context.m_currentSide = allowedSide(p_side);
		context.m_currentIndex = p_index;
		if (mode == DockContext.STATE_AUTOHIDE && !oldAutohide)
		{
			addAutohide(p_frame);
		}
		else if (mode == DockContext.STATE_AUTOHIDE && oldSide != context.m_currentSide)
		{
			removeAutohide(p_frame);
			addAutohide(p_frame);
		}
		boolean wasVisible = oldMode != DockContext.STATE_UNPLACED && oldMode != DockContext.STATE_HIDDEN;
		boolean isVisible = mode != DockContext.STATE_HIDDEN;
		if (!wasVisible && isVisible)
		{
			m_events.add(new Object[] { p_frame, DockableFrameEvent.DOCKABLE_FRAME_SHOWN });
		}
		else if (wasVisible && !isVisible)
		{
			m_events.add(new Object[] { p_frame, DockableFrameEvent.DOCKABLE_FRAME_HIDDEN });
		}
		else if (wasVisible && mode == DockContext.STATE_FRAMEDOCKED
			&& (oldAutohide || oldSide != context.m_currentSide || oldIndex != p_index))
		{
			m_events.add(new Object[] { p_frame, DockableFrameEvent.DOCKABLE_FRAME_DOCKED });
		}
		p_frame.updateButtons();
	}

	private void fireEvents()
	{
		List<Object[]> events = new ArrayList<Object[]>(m_events);
		m_events.clear();
		for (Object[] event : events)
		{
			((DockableFrame) event[0]).fireEvent((Integer) event[1]);
		}
	}

	// ---- layout

	/**
	 * Builds the split panes again when the set of docked groups changed, else re-validates.
	 */
	private void rebuild()
	{
		Map<Integer, TreeMap<Integer, List<DockableFrame>>> groups = new HashMap<Integer, TreeMap<Integer, List<DockableFrame>>>();
		for (DockableFrame frame : m_frames.values())
		{
			if (frame.isDocked())
			{
				DockContext context = frame.getContext();
				groups.computeIfAbsent(context.m_currentSide, k -> new TreeMap<Integer, List<DockableFrame>>())
					.computeIfAbsent(context.m_currentIndex, k -> new ArrayList<DockableFrame>()).add(frame);
			}
		}
		boolean showWorkspace = m_bShowWorkspace && m_workspace.getComponentCount() > 0;
		String structure = new TreeMap<Integer, TreeMap<Integer, List<DockableFrame>>>(groups).toString() + showWorkspace;
		if (structure.equals(m_structure))
		{
			m_mainPanel.revalidate();
			m_mainPanel.repaint();
			return;
		}
		m_structure = structure;
		List<Component> selected = new ArrayList<Component>();
		for (FrameContainer container : m_frameContainers)
		{
			selected.add(container.getSelectedComponent());
			container.removeAll();
		}
		m_frameContainers.clear();
		m_splitPanes.clear();
		m_mainPanel.removeAll();
		Component west = createSide(groups.get(DockContext.DOCK_SIDE_WEST), JideSplitPane.VERTICAL_SPLIT, selected);
		Component east = createSide(groups.get(DockContext.DOCK_SIDE_EAST), JideSplitPane.VERTICAL_SPLIT, selected);
		Component north = createSide(groups.get(DockContext.DOCK_SIDE_NORTH), JideSplitPane.HORIZONTAL_SPLIT, selected);
		Component south = createSide(groups.get(DockContext.DOCK_SIDE_SOUTH), JideSplitPane.HORIZONTAL_SPLIT, selected);
		Component center = split(JideSplitPane.VERTICAL_SPLIT, north, showWorkspace ? m_workspace : null, south);
		Component all = split(JideSplitPane.HORIZONTAL_SPLIT, west, center, east);
		if (all != null)
		{
			m_mainPanel.add(all, BorderLayout.CENTER);
		}
		m_mainPanel.revalidate();
		m_mainPanel.repaint();
	}

	private Component createSide(TreeMap<Integer, List<DockableFrame>> p_group, int p_orientation,
		List<Component> p_selected)
	{
		if (p_group == null)
		{
			return null;
		}
		List<Component> containers = new ArrayList<Component>();
		for (List<DockableFrame> frames : p_group.values())
		{
			FrameContainer container = new FrameContainer(this);
			for (DockableFrame frame : frames)
			{
				container.addFrame(frame);
			}
			for (DockableFrame frame : frames)
			{
				if (p_selected.contains(frame))
				{
					container.setSelectedComponent(frame);
				}
			}
			m_frameContainers.add(container);
			containers.add(container);
		}
		return split(p_orientation, containers.toArray(new Component[containers.size()]));
	}

	/**
	 * A split pane of the non-null parts (the workspace varies in size), the part alone if only
	 * one, or null.
	 */
	private Component split(int p_orientation, Component... p_parts)
	{
		List<Component> parts = new ArrayList<Component>();
		for (Component part : p_parts)
		{
			if (part != null)
			{
				parts.add(part);
			}
		}
		if (parts.isEmpty())
		{
			return null;
		}
		if (parts.size() == 1)
		{
			return parts.get(0);
		}
		JideSplitPane splitPane = new JideSplitPane(p_orientation);
		splitPane.setDragResizable(m_bResizable);
		splitPane.setContinuousLayout(true);
		for (Component part : parts)
		{
			boolean vary = part == m_workspace || (part instanceof JideSplitPane && ((JideSplitPane) part).indexOfPane(m_workspace) >= 0);
			splitPane.insertPane(part, vary ? JideBoxLayout.VARY : JideBoxLayout.FLEXIBLE, splitPane.getPaneCount());
		}
		m_splitPanes.add(splitPane);
		return splitPane;
	}

	// ---- auto-hide

	private JLayeredPane getLayeredPane()
	{
		JRootPane rootPane = SwingUtilities.getRootPane(m_holder);
		if (rootPane == null && m_rootPaneContainer != null)
		{
			rootPane = m_rootPaneContainer.getRootPane();
		}
		return rootPane != null ? rootPane.getLayeredPane() : null;
	}

	private static String borderSide(int p_side)
	{
		switch (p_side)
		{
			case DockContext.DOCK_SIDE_SOUTH:
				return BorderLayout.SOUTH;
			case DockContext.DOCK_SIDE_EAST:
				return BorderLayout.EAST;
			case DockContext.DOCK_SIDE_WEST:
				return BorderLayout.WEST;
			default:
				return BorderLayout.NORTH;
		}
	}

	private void addAutohide(final DockableFrame p_frame)
	{
		int side = p_frame.getContext().m_currentSide;
		JPanel sideBar = m_sideBars.get(side);
		if (sideBar == null)
		{
			sideBar = new JPanel();
			boolean vertical = side == DockContext.DOCK_SIDE_EAST || side == DockContext.DOCK_SIDE_WEST;
			sideBar.setLayout(new BoxLayout(sideBar, vertical ? BoxLayout.Y_AXIS : BoxLayout.X_AXIS));
			sideBar.setName("SideBar." + borderSide(side));
			m_sideBars.put(side, sideBar);
		}
		if (sideBar.getParent() == null)
		{
			m_holder.add(sideBar, borderSide(side));
		}
		JideButton button = new JideButton(p_frame.getTabTitle(), p_frame.getFrameIcon());
		button.setName("Autohide." + p_frame.getName());
		button.setFocusable(false);
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				if (m_slidFrame == p_frame)
				{
					hideSlide();
				}
				else
				{
					showSlide(p_frame);
					activate(p_frame);
				}
			}
		});
		sideBar.add(button);
		m_autohideButtons.put(p_frame, button);
		m_holder.validate();
		m_holder.repaint();
	}

	private void removeAutohide(DockableFrame p_frame)
	{
		if (m_slidFrame == p_frame)
		{
			hideSlide();
		}
		JideButton button = m_autohideButtons.remove(p_frame);
		if (button != null && button.getParent() != null)
		{
			Container sideBar = button.getParent();
			sideBar.remove(button);
			if (sideBar.getComponentCount() == 0)
			{
				m_holder.remove(sideBar);
			}
			m_holder.validate();
			m_holder.repaint();
		}
	}

	/**
	 * Slides an auto-hidden frame out over the layered pane at its side of the holder.
	 */
	private void showSlide(DockableFrame p_frame)
	{
		hideSlide();
		JLayeredPane layeredPane = getLayeredPane();
		if (layeredPane == null || !m_mainPanel.isShowing())
		{
			return;
		}
		Rectangle area = SwingUtilities.convertRectangle(m_mainPanel.getParent(), m_mainPanel.getBounds(), layeredPane);
		Rectangle bounds = new Rectangle(area);
		int side = p_frame.getContext().m_currentSide;
		if (side == DockContext.DOCK_SIDE_EAST || side == DockContext.DOCK_SIDE_WEST)
		{
			bounds.width = Math.min(p_frame.getAutohideWidth(), area.width);
			if (side == DockContext.DOCK_SIDE_EAST)
			{
				bounds.x = area.x + area.width - bounds.width;
			}
		}
		else
		{
			bounds.height = Math.min(p_frame.getAutohideHeight(), area.height);
			if (side == DockContext.DOCK_SIDE_SOUTH)
			{
				bounds.y = area.y + area.height - bounds.height;
			}
		}
		p_frame.setVisible(true);
		layeredPane.add(p_frame, JLayeredPane.PALETTE_LAYER);
		p_frame.setBounds(bounds);
		p_frame.validate();
		p_frame.getContext().m_currentMode = DockContext.STATE_AUTOHIDE_SHOWING;
		m_slidFrame = p_frame;
		layeredPane.repaint();
	}

	private void hideSlide()
	{
		DockableFrame frame = m_slidFrame;
		if (frame == null)
		{
			return;
		}
		m_slidFrame = null;
		Container parent = frame.getParent();
		if (parent != null)
		{
			parent.remove(frame);
			parent.repaint(frame.getX(), frame.getY(), frame.getWidth(), frame.getHeight());
		}
		if (frame.getContext().m_currentMode == DockContext.STATE_AUTOHIDE_SHOWING)
		{
			frame.getContext().m_currentMode = DockContext.STATE_AUTOHIDE;
		}
	}

	/**
	 * Follows the focus owner: repaints title bars (active colour) and slides an auto-hidden frame
	 * back in when the focus leaves it.
	 */
	void installFocusListener(boolean p_bInstall)
	{
		KeyboardFocusManager focusManager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		if (p_bInstall && m_focusListener == null)
		{
			m_focusListener = new PropertyChangeListener()
			{
				public void propertyChange(PropertyChangeEvent p_event)
				{
					Object owner = p_event.getNewValue();
					if (m_slidFrame != null && owner instanceof Component
						&& !SwingUtilities.isDescendingFrom((Component) owner, m_slidFrame))
					{
						hideSlide();
					}
					for (DockableFrame frame : m_frames.values())
					{
						frame.repaint();
					}
				}
			};
			focusManager.addPropertyChangeListener("focusOwner", m_focusListener);
		}
		else if (!p_bInstall && m_focusListener != null)
		{
			focusManager.removePropertyChangeListener("focusOwner", m_focusListener);
			m_focusListener = null;
		}
	}

	// ---- persistence

	/**
	 * Version, entry count, then per frame: key, state, side, index, width, height.
	 */
	public byte[] getLayoutRawData()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(VERSION);
			out.writeInt(m_frames.size() + m_pendingEntries.size());
			for (DockableFrame frame : m_frames.values())
			{
				DockContext context = frame.getContext();
				int mode = context.m_currentMode == DockContext.STATE_AUTOHIDE_SHOWING ? DockContext.STATE_AUTOHIDE
					: context.m_currentMode;
				Dimension size = frame.isDocked() && frame.getWidth() > 0 ? frame.getSize() : frame.getPreferredSize();
				writeEntry(out, frame.getName(), new int[] { mode, context.m_currentSide, context.m_currentIndex,
					size.width, size.height });
			}
			for (Map.Entry<String, int[]> entry : m_pendingEntries.entrySet())
			{
				writeEntry(out, entry.getKey(), entry.getValue());
			}
			out.flush();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	private static void writeEntry(DataOutputStream p_out, String p_key, int[] p_entry) throws IOException
	{
		p_out.writeUTF(p_key);
		for (int value : p_entry)
		{
			p_out.writeInt(value);
		}
	}

	/**
	 * Applies entries to the known frames and keeps the others until their frame is added; data
	 * that cannot be read gives the default layout.
	 */
	public void setLayoutRawData(byte[] p_data)
	{
		Map<String, int[]> entries = new LinkedHashMap<String, int[]>();
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(p_data));
			if (in.readInt() != VERSION)
			{
				throw new IOException("unknown layout version");
			}
			int count = in.readInt();
			for (int i = 0; i < count; i++)
			{
				String key = in.readUTF();
				int[] entry = new int[5];
				for (int j = 0; j < entry.length; j++)
				{
					entry[j] = in.readInt();
				}
				int mode = entry[0];
				if (mode != DockContext.STATE_HIDDEN && mode != DockContext.STATE_FRAMEDOCKED
					&& mode != DockContext.STATE_AUTOHIDE && mode != DockContext.STATE_FLOATING)
				{
					throw new IOException("bad state " + mode);
				}
				entries.put(key, entry);
			}
		}
		catch (IOException | RuntimeException e)
		{
			loadLayoutData();
			return;
		}
		for (DockableFrame frame : m_frames.values())
		{
			int[] entry = entries.remove(frame.getName());
			if (entry != null)
			{
				applyEntry(frame, entry);
			}
		}
		m_pendingEntries.putAll(entries);
		m_structure = null;
		rebuild();
		fireEvents();
	}

	private void applyEntry(DockableFrame p_frame, int[] p_entry)
	{
		if (p_entry[3] > 0 && p_entry[4] > 0)
		{
			p_frame.setPreferredSize(new Dimension(p_entry[3], p_entry[4]));
		}
		apply(p_frame, p_entry[0], p_entry[1], p_entry[2]);
	}

	/**
	 * Applies the default layout: every frame at its initial state, side and index.
	 */
	public void loadLayoutData()
	{
		for (DockableFrame frame : m_frames.values())
		{
			apply(frame, frame.getInitMode(), frame.getInitSide(), frame.getInitIndex());
		}
		m_structure = null;
		rebuild();
		fireEvents();
	}

	/**
	 * Workspace panel: the components added share it, one above the other; a documents panel
	 * without documents takes no room.
	 */
	private class Workspace extends JPanel
	{
		Workspace()
		{
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		}

		public void doLayout()
		{
			for (Component child : getComponents())
			{
				if (child instanceof DockableHolderPanel)
				{
					child.setVisible(!((DockableHolderPanel) child).getDockingManager().m_frames.isEmpty());
				}
			}
			super.doLayout();
		}
	}
}
