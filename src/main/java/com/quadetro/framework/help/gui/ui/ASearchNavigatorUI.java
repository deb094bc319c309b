/*
 * Swing UI for the JavaHelp full-text search navigator that drops some duplicate hits, reports
 * empty searches and reorders results. searchStarted resets two static fields shared by every
 * instance: a map from result filename to the base it first came from, and a flag telling whether
 * any item arrived. itemsFound records the query parameters, updates both and forwards either the
 * original event or a filtered copy to the base UI. searchFinished clears the map, shows an
 * information dialog if no item arrived, lets the base finish, then queues a sort of the top-level
 * result nodes on the event dispatch thread.
 */
package com.quadetro.framework.help.gui.ui;

import com.quadetro.framework.gui.AOptionPane;
import com.quadetro.framework.help.gui.actions.AHelpActionHelper;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.help.JHelpSearchNavigator;
import javax.help.SearchTOCItem;
import javax.help.plaf.basic.BasicSearchNavigatorUI;
import javax.help.search.SearchEvent;
import javax.help.search.SearchItem;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class ASearchNavigatorUI extends BasicSearchNavigatorUI {
	/**
	 * Filename of each SearchItem kept in the current search, mapped to the string form of its
	 * base; cleared in searchStarted and searchFinished.
	 */
	private static HashMap g_duplicates = new HashMap();
	private static boolean g_somethingFound = false;
	private String m_searchParams;

	public static ComponentUI createUI(final JComponent x) {
		return new ASearchNavigatorUI((JHelpSearchNavigator) x);
	}

	public ASearchNavigatorUI(final JHelpSearchNavigator navigator) {
		super(navigator);
		setIcon(null);
	}

	@Override
	public void installUI(final JComponent c) {
		super.installUI(c);

		final Component[] comps = searchnav.getComponents();
		Component[] panelComps;
		for (int i = 0; i < comps.length; i++) {
			if (comps[i] instanceof JPanel) {
				final JPanel panel = (JPanel) comps[i];
				panelComps = panel.getComponents();
				for (int j = 0; j < panelComps.length; j++)
					if (panelComps[j] instanceof JLabel) ((JLabel) panelComps[j]).setText(AHelpActionHelper.getString("search.findLabel"));
			}
		}
	}

	public TreePath[] getSelectionPaths() {
		return tree.getSelectionPaths();
	}

	@Override
	public synchronized void itemsFound(final SearchEvent e) {
		// Held for getSearchParams; it reflects the latest event only.
		m_searchParams = e.getParams();
		final Enumeration en = e.getSearchItems();
		final Vector items = new Vector();

		if (en != null) {
			boolean filterSearchEvents = false;

			while (en.hasMoreElements()) {
				// Set per item, so events with empty enumerations leave it false.
				g_somethingFound = true;

				final SearchItem item = (SearchItem) en.nextElement();
				final String key = item.getFilename();

				String previousBase = null;

				// if the key is already inside the map (aka another SearchItem
				// with same filename has already been added)
				if ((previousBase = (String) g_duplicates.get(key)) != null) {
					// ... and they both have the same base
					if (previousBase.equals(item.getBase().toString())) {
						// keep the duplicate, it comes from the same base
						items.add(item);
					}
					else {
						// same filename with different base
						// we need a new SearchEvent to prevent the filter will
						// be bypassed
						filterSearchEvents = true;
					}
				}
				else {
					items.add(item);
					// allow future duplicate SearchItems with same base to be
					// put into vector too
					g_duplicates.put(key, item.getBase().toString());
				}
			}

			// Only when some item was left out does the base receive a new event carrying just the
			// kept items.
			if (filterSearchEvents) {
				final SearchEvent filteredEvent = new SearchEvent(e.getSource(), e.getParams(), e.isSearchCompleted(), items);
				super.itemsFound(filteredEvent);
			}
			else super.itemsFound(e);
		}
	}

	@Override
	public synchronized void searchFinished(final SearchEvent e) {
		// clean-up
		g_duplicates.clear();

		if (!g_somethingFound)
			AOptionPane.showMessageDialog((Component) getHelpNavigator().getParent().getParent(), AHelpActionHelper.getString("ASearchNavigatorUI.Search.NoMatches.Information.DBI"),
					AHelpActionHelper.getString("ASearchNavigatorUI.Search.NoMatches.Information.DBT"), JOptionPane.INFORMATION_MESSAGE);

		// Reset only after the check, so the dialog reflects the whole search.
		g_somethingFound = false;

		super.searchFinished(e);

		// run later on the event dispatch thread
		SwingUtilities.invokeLater(new Thread() {
			@Override
			public void run() {
				final TreeModel tm = tree.getModel();
				final DefaultMutableTreeNode root = (DefaultMutableTreeNode) tm.getRoot();
				final DefaultMutableTreeNode newNodes = new DefaultMutableTreeNode(root.getUserObject());

				// sort the imported nodes
				final ArrayList<DefaultMutableTreeNode> sorted = sort(root.children());

				DefaultMutableTreeNode chNode;
				for (int i = 0; i < sorted.size(); i++) {
					chNode = new DefaultMutableTreeNode(sorted.get(i));
					newNodes.add(chNode);
				}

				// replace the old nodes with the new, now sorted nodes
				if (sorted.size() > 0) {
					// The model root's children are re-added to topNode in sorted order; reload
					// tells the model's listeners the structure changed so the tree shows the new
					// order.
					topNode.removeAllChildren();
					for (int i = 0; i < sorted.size(); i++)
						topNode.add(sorted.get(i));
					((DefaultTreeModel) tree.getModel()).reload();
					tree.invalidate();
					tree.repaint();

					// select first child automatically
					final DefaultMutableTreeNode node = (DefaultMutableTreeNode) topNode.getFirstChild();
					final TreeSelectionModel tsm = tree.getSelectionModel();
					tsm.clearSelection();
					tsm.setSelectionPath(new TreePath(node.getPath()));
				}
			}
		});
	}

	@Override
	public synchronized void searchStarted(final SearchEvent e) {
		g_somethingFound = false;
		g_duplicates.clear();
		super.searchStarted(e);
	}

	/**
	 * Package-private; null until itemsFound has run.
	 */
	String getSearchParams() {
		return m_searchParams;
	}

	/**
	 * Copies the enumerated nodes into a list sorted by SearchTOCItem confidence ascending, ties
	 * broken by fewer hits. Example: confidences 0.5 and 0.2 put the 0.2 node first; equal
	 * confidences with 7 and 3 hits put the 3-hit node first.
	 */
	private final static ArrayList<DefaultMutableTreeNode> sort(final Enumeration nodes) {
		final ArrayList<DefaultMutableTreeNode> result = new ArrayList<DefaultMutableTreeNode>();

		while (nodes.hasMoreElements())
			result.add((DefaultMutableTreeNode) nodes.nextElement());

		Collections.sort(result, new Comparator<DefaultMutableTreeNode>() {
			@Override
			public int compare(final DefaultMutableTreeNode first, final DefaultMutableTreeNode second) {
				final SearchTOCItem firstItem = (SearchTOCItem) first.getUserObject();
				final SearchTOCItem secondItem = (SearchTOCItem) second.getUserObject();
				final double firstConfidence = firstItem.getConfidence();
				final double secondConfidence = secondItem.getConfidence();
				final int firstHits = firstItem.hitCount();
				final int secondHits = secondItem.hitCount();
				final double diff = firstConfidence - secondConfidence;

				// lower confidence value first
				if (diff > 0) return 1;
				if (diff < 0) return -1;

				// equal confidence: fewer hits first
				return firstHits - secondHits;
			}
		});
		return result;
	}
}
