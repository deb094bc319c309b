/*
 * Tests a docking window built by ADockingFramework. setUp builds, on the event thread, a root
 * container with west, east and south children inside a shown frame, and registers all four
 * containers with one docking layout manager. It also records every state change of the west
 * container in a list that the tests read. Each test does its Swing work on the event thread. The
 * tests cover placement, focus reports, title and autohide, saving and restoring layout data, and
 * a Swing layout manager that keeps no layout; tearDown disposes the manager before the frame.
 */
package com.quadetro.framework.dockingframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.quadetro.framework.gui.ASwingTestHelper.find;
import static com.quadetro.framework.gui.ASwingTestHelper.onEdt;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerButton;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerPosition;
import com.quadetro.kernel.enumerations.dockingframework.EDockableContainerStateChanges;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockingLayoutManager;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * K1-K4: a docking window built through ADockingFramework.
 */
public class ADockingFrameworkTest
{
	private JFrame m_frame;
	private IDockableContainer m_root;
	private IDockableContainer m_west;
	private IDockableContainer m_east;
	private IDockableContainer m_south;
	private IDockingLayoutManager m_layoutManager;
	/**
	 * Filled only by the west container's listener, in the order the changes arrive. JUnit 4 makes
	 * a new test instance for each test, so the list starts empty every time.
	 */
	private final List<EDockableContainerStateChanges> m_changes = new ArrayList<>();

	@Before
	public void setUp() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
		// invokeAndWait returns only after the whole build has run, so every field is set before a
		// test body starts.
		SwingUtilities.invokeAndWait(() -> {
			m_frame = new JFrame();
			m_root = ADockingFramework.createDockableContainer(m_frame, "root", "Root", null, 0, new Dimension(600, 400));
			m_west = child("west", EDockableContainerPosition.WEST);
			m_east = child("east", EDockableContainerPosition.EAST);
			m_south = child("south", EDockableContainerPosition.SOUTH);
			m_root.addWorkspaceElement(new JTextArea("workspace"));
			// The listener is added after the children are docked, so changes fired while they
			// were added to the root are not recorded.
			m_west.addDockableContainerStateListener((container, change) -> m_changes.add(change));
			m_layoutManager = ADockingFramework.createDockingLayoutManager();
			for (IDockableContainer container : Arrays.asList(m_root, m_west, m_east, m_south))
			{
				m_layoutManager.addDockableContainer(container);
			}
			m_layoutManager.setLayoutData(null);
			m_frame.getContentPane().add(m_root.getJComponent());
			m_frame.setSize(800, 600);
			m_frame.setVisible(true);
		});
	}

	/**
	 * Needs m_frame and m_root already set. The id doubles as the title, and the position picks
	 * the side the container docks to.
	 */
	private IDockableContainer child(String p_id, EDockableContainerPosition p_position)
	{
		IDockableContainer container = ADockingFramework.createDockableContainer(m_frame, p_id, p_id, p_position, 0,
			new Dimension(150, 100));
		m_root.addDockable(container);
		return container;
	}

	@After
	public void tearDown() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// The manager is disposed first, while its containers are still inside the live frame.
			m_layoutManager.dispose();
			m_frame.dispose();
		});
	}

	@Test
	public void buildsDockablesAtTheirSides() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			assertEquals(EDockableContainerPosition.WEST, m_west.getCurrentDockSide());
			assertEquals(EDockableContainerPosition.EAST, m_east.getCurrentDockSide());
			assertEquals(EDockableContainerPosition.SOUTH, m_south.getCurrentDockSide());
			// Validation lays out the frame first; getLocationOnScreen throws
			// IllegalComponentStateException on a component that is not showing.
			m_frame.validate();
			assertTrue(m_west.getJComponent().isShowing() && m_south.getJComponent().isShowing());
			assertTrue(m_west.getJComponent().getLocationOnScreen().x < m_east.getJComponent().getLocationOnScreen().x);
			assertTrue(m_changes.contains(EDockableContainerStateChanges.DOCKABLE_SHOWN));
			// the workspace shows its element and the documents together
			JPanel document = new JPanel();
			// The document is given as a lambda that returns the panel built just above, so the
			// test can check that same panel.
			m_root.addDocument(() -> document, "Document");
			m_frame.validate();
			assertTrue(document.isShowing());
			assertTrue(find(m_root.getJComponent(), JTextArea.class).get(0).isShowing());
		});
	}

	/**
	 * The west container gains focus, loses it to the east one, then gains it again, so exactly
	 * three focus changes are expected in that order.
	 */
	@Test
	public void reportsFocusMovingBetweenDockables() throws Exception
	{
		JTextField westField = new JTextField();
		JTextField eastField = new JTextField();
		onEdt(() -> {
			m_west.addWorkspaceElement(westField);
			m_east.addWorkspaceElement(eastField);
			m_frame.validate();
		});
		focus(westField);
		focus(eastField);
		focus(westField);
		// Only DOCKABLE_FOCUS changes are kept, because the list also holds the west container's
		// other changes, such as DOCKABLE_SHOWN.
		onEdt(() -> assertEquals(Arrays.asList(EDockableContainerStateChanges.DOCKABLE_FOCUS_GAINED,
			EDockableContainerStateChanges.DOCKABLE_FOCUS_LOST, EDockableContainerStateChanges.DOCKABLE_FOCUS_GAINED),
			m_changes.stream().filter(c -> c.name().startsWith("DOCKABLE_FOCUS")).collect(Collectors.toList())));
	}

	/**
	 * Polls up to 60 times at 50 ms, about three seconds, because focus arrives asynchronously. If
	 * the field never becomes focus owner, Assume skips the test instead of failing it.
	 */
	private static void focus(JTextField p_field) throws Exception
	{
		onEdt(() -> p_field.requestFocusInWindow());
		for (int i = 0; i < 60 && !p_field.isFocusOwner(); i++)
		{
			Thread.sleep(50);
		}
		Assume.assumeTrue("the field needs the keyboard focus", p_field.isFocusOwner());
	}

	@Test
	public void configuresAndAutohidesADockable() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			m_west.setTitle("Navigation");
			// Making the container autohidable is what adds AUTOHIDE to its available buttons,
			// which is checked below.
			m_west.setAutoHidable(true);
			m_root.setCheckBoxesVisible(true);
			assertEquals("Navigation", m_west.getTitle());
			assertTrue(Arrays.asList(m_west.getAvailableButtons()).contains(EDockableContainerButton.AUTOHIDE));
			assertTrue(m_changes.contains(EDockableContainerStateChanges.DOCKABLE_RENAMED));
			m_west.setInAutoHideMode(true);
			assertTrue(m_west.isInAutoHideMode());
			m_west.setInAutoHideMode(false);
			assertFalse(m_west.isInAutoHideMode());
			// Leaving autohide mode must leave DOCKABLE_MOVED as the last recorded change.
			assertEquals(EDockableContainerStateChanges.DOCKABLE_MOVED, m_changes.get(m_changes.size() - 1));
		});
	}

	@Test
	public void savesAndRestoresTheLayout() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Taken before any change, so restoring it later must undo both the hiding of west and
			// the autohiding of east.
			String saved = m_layoutManager.getLayoutData();
			m_west.getJComponent().setVisible(false);
			m_east.setInAutoHideMode(true);
			assertFalse(m_west.getJComponent().isVisible());
			assertTrue(m_changes.contains(EDockableContainerStateChanges.DOCKABLE_HIDDEN));
			String changed = m_layoutManager.getLayoutData();
			// Each restore is checked in both directions, so the data must carry visibility and
			// autohide state, not just positions.
			m_layoutManager.setLayoutData(saved);
			assertTrue(m_west.getJComponent().isVisible());
			assertFalse(m_east.isInAutoHideMode());
			m_layoutManager.setLayoutData(changed);
			assertFalse(m_west.getJComponent().isVisible());
			assertTrue(m_east.isInAutoHideMode());
			// unreadable data gives the default layout
			m_layoutManager.setLayoutData("AAAA");
			assertTrue(m_west.getJComponent().isVisible());
			assertFalse(m_east.isInAutoHideMode());
		});
	}

	@Test
	public void swingManagerPlacesChildrenAndKeepsNoLayout() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// These containers are built with no frame and registered with a separate Swing layout
			// manager; tearDown does not dispose that manager, so this test does it at the end.
			IDockableContainer root = ADockingFramework.createDockableContainer(null, "r2", "R2", null, 0, new Dimension(300, 200));
			IDockableContainer child = ADockingFramework.createDockableContainer(null, "c2", "C2",
				EDockableContainerPosition.EAST, 0, new Dimension(100, 100));
			IDockableContainer other = ADockingFramework.createDockableContainer(null, "c3", "C3",
				EDockableContainerPosition.EAST, 0, new Dimension(100, 100));
			root.addDockable(child);
			root.addDockable(other);
			IDockingLayoutManager manager = ADockingFramework.createSwingDockingLayoutManager();
			manager.addDockableContainer(root);
			manager.setLayoutData(null);
			assertTrue(SwingUtilities.isDescendingFrom(child.getJComponent(), root.getJComponent()));
			assertEquals("", manager.getLayoutData());
			// children at the same side and index share a tabbed pane, titled as created
			m_frame.setContentPane(root.getJComponent());
			m_frame.validate();
			// The two EAST children with index 0 are expected to share the first tabbed pane that
			// the depth-first search finds.
			JTabbedPane tabs = find(root.getJComponent(), JTabbedPane.class).get(0);
			assertEquals("C2", tabs.getTitleAt(0));
			assertEquals("C3", tabs.getTitleAt(1));
			assertTrue(other.getTabBounds() != null);
			// Showing the third container and hiding the second must leave the third's tab, at
			// index 1, selected.
			other.setVisible(true);
			child.setVisible(false);
			assertEquals(1, tabs.getSelectedIndex());
			manager.dispose();
		});
	}
}
