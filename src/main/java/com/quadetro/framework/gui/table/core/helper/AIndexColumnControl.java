/*
 * Shows a row header beside a table in a scroll pane: one label per table row in a column that
 * scrolls vertically with the table, plus a header label in the upper-left corner. update() reads
 * the items from the table definition controller. It either rebuilds the labels or, while a
 * row-height drag in this column is under way, only resyncs cell heights to the table. Clicking
 * the header cycles through the allowed sort orders, sorts the items with the controller's
 * comparator and hands the resulting index permutation to the table control. Dragging the header's
 * right edge sets the column width, and dragging a label's bottom edge sets that table row's
 * height.
 */
package com.quadetro.framework.gui.table.core.helper;

import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.layout.AAnchor;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.table.controller.ITableDefController;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ATableControl;
import com.quadetro.framework.gui.table.core.IIndexColumnItem;
import com.quadetro.framework.gui.table.handler.IIndexColumnComparator;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ASortOrder;
import com.quadetro.utils.Assertions;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

public class AIndexColumnControl extends JViewport {
	/**
	 * Size in pixels of the strip at the header's right edge, and at a cell's bottom edge, where a
	 * drag resizes instead of clicking.
	 */
	private static final int DRAG_ZONE = 10;

	private static Icon g_upIcon = AControlIcon.SORT_UP_TABLE;
	private static Icon g_downIcon = AControlIcon.SORT_DOWN_TABLE;
	private static Icon g_methodicalIcon = AControlIcon.SORT_METHOD_TABLE;
	private static final Color NONEDITABLE_COLOR= UIManager.getColor("A_CONTROL_DISABLED");
	private static final int MINIMUM_WIDTH = 50;
	private static final int MINIMUM_TABLE_WIDTH = 50;

	private ALabel m_columnHeader;
	private ITableDefController m_tableDefController;
	private ABaseTable m_theTable;
	/**
	 * Null until the header is first built; afterwards the current order, which must be an element
	 * of m_sortOrders for the click cycle to advance.
	 */
	private ASortOrder m_sortOrder = null;
	/**
	 * Cycle order built by getInitialSortOrder: methodical first if allowed, then alphabetical
	 * ascending and descending.
	 */
	private LinkedList<ASortOrder> m_sortOrders = new LinkedList<ASortOrder>();
	private ATableControl m_control;
	private Set<JComponent> m_componentSet;
	private ALayoutablePanel m_view;
	/**
	 * Items in the controller's original order, not display order; used as the unsorted base when
	 * the header is clicked.
	 */
	private List<IIndexColumnItem> m_items;
	/**
	 * Set after the user drags the header width; later rebuilds then keep the current preferred
	 * width instead of fitting it to the labels or applying the minimum-width clamp.
	 */
	private boolean m_resized = false;
	/**
	 * Maps each row label to its display position, which is also the table row whose height the
	 * cell follows; stays null until createIndexPanel runs with non-empty items.
	 */
	private Map<Component, Integer> m_componentRowMap;
	/**
	 * True while a row-height drag in this column is under way, so update() resizes the existing
	 * cells instead of replacing the labels being dragged.
	 */
	private boolean m_internalResize;
	
	
	/**
	 * Installs itself as the scroll pane's row header and the header label as its upper-left
	 * corner; one handler serves the header's clicks, moves and drags.
	 */
	public AIndexColumnControl(JScrollPane p_scrollpane, ITableDefController p_tableDefController, ABaseTable p_theTable, ATableControl p_control) {
		m_columnHeader = new ALabel();
		AIndexColumnHeaderMouseHandler listener = new AIndexColumnHeaderMouseHandler();
		m_columnHeader.addMouseListener(listener);
		m_columnHeader.addMouseMotionListener(listener);
		m_tableDefController = p_tableDefController;
		m_theTable = p_theTable;
		m_control = p_control;
		m_componentSet = new HashSet<JComponent>();
		m_view = new ALayoutablePanel();
		m_items = new ArrayList<IIndexColumnItem>();
		setView(m_view);
		p_scrollpane.setRowHeader(this);
		p_scrollpane.setCorner(ScrollPaneConstants.UPPER_LEFT_CORNER, m_columnHeader);
	}
	
	/**
	 * update the column header and index panel set view to visible if use indexColumn equals true. 
	 * get the index items from table define controller.
	 */
	public void update(int[] p_rowIndex) {
		if (m_tableDefController.useIndexColumn()) {
			IIndexColumnItem[] items = m_tableDefController.getIndexColumnItems();
			// The controller must supply exactly one item per table row.
			Assertions.assertArgument(items.length == m_theTable.getRowCount());
			if (!m_internalResize) {
				createIndexPanel(items, p_rowIndex);
			} else {
				updateSize();
			}
			m_columnHeader.setText(m_tableDefController.getIndexColumnName());
			m_columnHeader.setToolTipText(m_tableDefController.getIndexColumnName());
			createColumnHeader();
			setVisible(true);
			updateUI();
		} else {
			setVisible(false);
		}

	}
	
	/**
	 * Rebuilds m_sortOrders from the allowed orders and returns the order to show first.
	 * Methodical wins whenever it is allowed, whatever its position; otherwise alphabetical
	 * ascending; null if neither is allowed. For example, [ALPHABETICALLY, METHODICALLY] gives the
	 * list [METHODICAL, ASC, DESC] and returns METHODICAL.
	 */
	private ASortOrder getInitialSortOrder() {
		APossibleSortOrder[] possibleSortOrders = m_tableDefController.getPossibleIndexCoulumnSortOrders();
		ASortOrder initialSortOrder = null;
		m_sortOrders.clear();
		for (APossibleSortOrder pOrder : possibleSortOrders) {
			if (pOrder.equals(APossibleSortOrder.METHODICALLY_SORTABLE)) {
				m_sortOrders.addFirst(ASortOrder.SORT_METHODICAL);
				initialSortOrder = ASortOrder.SORT_METHODICAL;
			}
			if (pOrder.equals(APossibleSortOrder.ALPHABETICALLY_SORTABLE)) {
				m_sortOrders.addLast(ASortOrder.SORT_ALPHA_ASCENDING);
				m_sortOrders.addLast(ASortOrder.SORT_ALPHA_DESCENDING);
				initialSortOrder = ASortOrder.SORT_METHODICAL.equals(initialSortOrder) ? initialSortOrder : ASortOrder.SORT_ALPHA_ASCENDING;
			}
		}
		
		return initialSortOrder;
	}

	/**
	 * creates the index panel on the left side of the table.
	 */
	public void createIndexPanel(IIndexColumnItem[] p_items, int[] p_rowIndex) {
		m_componentSet.clear();
		m_view.removeAll();
		m_items.clear();
		if (p_items != null && p_items.length != 0 && p_rowIndex != null) {
			Assertions.assertArgument(p_items.length == p_rowIndex.length);
			m_view.setBorder(BorderFactory.createEmptyBorder());
			ALayoutablePanel panel = new ALayoutablePanel();
			m_componentRowMap = new HashMap<Component, Integer>();
			APanel cell = null;
			int maxWidth = m_columnHeader.getPreferredSize().width;
			AIndexItemMouseListener mouseListener = new AIndexItemMouseListener(p_items);
			for (int i = 0; i < p_rowIndex.length; i++) {
				m_items.add(p_items[i]);
				ARow row = new ARow();
				ALabel newLabel = new ALabel();
				// The label shows p_items[p_rowIndex[i]], so p_rowIndex maps display position to
				// item index, while m_items above receives p_items[i] in original order.
				newLabel.setText(p_items[p_rowIndex[i]].getName());
				newLabel.setFont(p_items[p_rowIndex[i]].getFont());
				newLabel.setToolTipText(p_items[p_rowIndex[i]].getTooltip());
				newLabel.setBorder(BorderFactory.createEmptyBorder(0, ASpace.LINESPACE.getValue(), 0, 0));
				// The double-click listener gets the item index, so a double-click reaches the
				// item shown, not the item at that position.
				mouseListener.addControl(newLabel, p_rowIndex[i]);
				cell = new APanel(new BorderLayout());
				cell.setBackground(NONEDITABLE_COLOR);
				cell.add(newLabel, BorderLayout.CENTER);
				m_componentRowMap.put(newLabel, i);
				if (!m_resized) {
					// The width starts at the header's preferred width and grows to the widest
					// cell plus 2 px; for example, a header of 40 with cells of 60 and 75 gives
					// 77.
					maxWidth = Math.max(cell.getPreferredSize().width + 2, maxWidth);
					setPreferredSize(new Dimension(maxWidth, getHeight()));
				}
				// The height follows table row i so each label lines up with its table row.
				cell.setPreferredSize(new Dimension(getPreferredSize() != null ? getPreferredSize().width : cell.getSize().width, m_theTable.getRowHeight(i)));
				row.add(cell, AResizing.BOTH, AAnchor.WEST);
				cell.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, m_theTable.getGridColor()));
				ARowResizer rowResizer = new ARowResizer();
				newLabel.addMouseListener(rowResizer);
				newLabel.addMouseMotionListener(rowResizer);
				m_componentSet.add(cell);
				panel.add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
			}

			if (cell != null) {
				cell.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 1, m_theTable.getGridColor()));
			}
			ARow row = new ARow();
			row.add(panel, AResizing.NONE, AAnchor.NORTH);
			m_view.add(row, ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
			m_view.setBackground(m_theTable.getBackground());
			// The filler takes the remaining height below the rows and shows the table background.
			APanel gap = new APanel();
			gap.setBackground(m_theTable.getBackground());
			m_view.setBackground(m_theTable.getBackground());
			m_view.add(new ARow(gap, AResizing.BOTH));

		} else {
			// With no items or no row index, only a filler is shown; m_componentRowMap keeps its
			// previous contents.
			APanel panel = new APanel();
			panel.setBackground(m_theTable.getBackground());
			m_view.add(new ARow(panel, AResizing.BOTH), ASpace.NONE, ASpace.NONE, ASpace.NONE, ASpace.NONE);
		}

		// Keeps at least MINIMUM_WIDTH pixels for the table. For example, a control width of 300
		// and a preferred width of 280 leave 20, so the width becomes max(250, 50) = 250 for the
		// viewport and every cell. A control width of 80 gives 50.
		if (!m_resized && m_control.getWidth()-getPreferredSize().width < MINIMUM_WIDTH){
			Dimension preferredSize = getPreferredSize();
			preferredSize.width = Math.max(m_control.getWidth()-MINIMUM_TABLE_WIDTH, MINIMUM_TABLE_WIDTH);
			setPreferredSize(preferredSize);
			for (JComponent comp : m_componentSet) {
				comp.setPreferredSize(new Dimension(preferredSize.width, comp.getPreferredSize().height));
			}
		}
		updateUI();

	}
	/**
	 * Reads each table row height again and applies it to the label's parent cell, keeping the
	 * cell's width. It needs createIndexPanel to have filled m_componentRowMap first.
	 */
	public void updateSize() {
		for (Component component : m_componentRowMap.keySet()) {
			Component comp =  component;
			int row = m_componentRowMap.get(comp);
			int height = m_theTable.getRowHeight(row);
			comp = comp.getParent();
			comp.setSize(comp.getPreferredSize().width, height);
			comp.setPreferredSize(new Dimension(comp.getPreferredSize().width, height));
		}
		 updateUI();
	}

	private void createColumnHeader() {
		m_columnHeader.setBorder(UIManager.getBorder("TableHeader.cellBorder"));
		m_columnHeader.setHorizontalTextPosition(SwingConstants.LEADING);
		m_columnHeader.setBackground(NONEDITABLE_COLOR);
		// The sort order is computed only on the first call, so later changes to the allowed
		// orders do not reset it.
		if (m_sortOrder == null) {
			m_sortOrder = getInitialSortOrder();
		}
		setColumnHeaderIcon(m_sortOrder);
	}

	/**
	 * A null order leaves the current icon unchanged.
	 */
	private void setColumnHeaderIcon(ASortOrder p_sortOrder) {
		if (p_sortOrder == ASortOrder.SORT_METHODICAL) {
			m_columnHeader.setIcon(g_methodicalIcon);
		} else if (p_sortOrder == ASortOrder.SORT_ALPHA_ASCENDING) {
			m_columnHeader.setIcon(g_upIcon);
		}
		if (p_sortOrder == ASortOrder.SORT_ALPHA_DESCENDING) {
			m_columnHeader.setIcon(g_downIcon);
		}
	}

	@Override
	public void setVisible(boolean aFlag) {
		// The corner header label is shown and hidden together with the column.
		super.setVisible(aFlag);
		m_columnHeader.setVisible(aFlag);
	}

	/**
	 * Resizes the column width by dragging the header's right edge, and cycles the sort order on a
	 * click.
	 */
	private class AIndexColumnHeaderMouseHandler extends MouseAdapter implements MouseMotionListener {
		private boolean m_canDrag = false;
		private boolean m_dragStarted = false;


		@Override
		public void mouseDragged(MouseEvent e) {
			if (m_canDrag) {
				m_dragStarted = true;
				// The new width is the drag position relative to the header's x. Only widths above
				// MINIMUM_WIDTH are applied; for example, a drag to x 120 with the header at x 0
				// sets every cell and the viewport to width 120.
				if (e.getPoint().x - m_columnHeader.getBounds().x > MINIMUM_WIDTH) {
					int width = e.getPoint().x - m_columnHeader.getBounds().x;
					for (JComponent comp : m_componentSet) {
						comp.setPreferredSize(new Dimension(width, comp.getHeight()));
						comp.setSize(new Dimension(width, comp.getHeight()));
					}
					setPreferredSize(new Dimension(width, getHeight()));
					updateUI();
					m_resized = true;
				}
			}

		}

		

		@Override
		public void mouseMoved(MouseEvent e) {
			if (m_columnHeader.contains(e.getPoint())) {
				Rectangle button = m_columnHeader.getBounds();
				// The zone is the last DRAG_ZONE pixels of the header; for a width of 80 it covers
				// x 70 to 79.
				Rectangle dragZone = new Rectangle(button.x + button.width - DRAG_ZONE, button.y, DRAG_ZONE, button.height);
				if (dragZone.contains(e.getPoint())) {
					m_columnHeader.setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
					m_canDrag = true;
				} else {
					// The resize cursor is kept while a drag is still under way, even if the mouse
					// leaves the zone.
					if (!m_dragStarted){
						m_columnHeader.setCursor(Cursor.getDefaultCursor());
					}
					m_canDrag = false;
				}
			}
		}



		@Override
		public void mouseClicked(MouseEvent e) {
			if (e.getSource() == m_columnHeader && m_sortOrder != null) {
				int index = m_sortOrders.indexOf(m_sortOrder);
				index++;
				// Advances and wraps around; for example, with [METHODICAL, ASC, DESC] and current
				// DESC, index 2 becomes 3 % 3 = 0, which is METHODICAL.
				m_sortOrder = m_sortOrders.get(index % m_sortOrders.size());
				setColumnHeaderIcon(m_sortOrder);
				IIndexColumnComparator<IIndexColumnItem> comparator = m_tableDefController.getIndexColumnComparator();
				ArrayList<IIndexColumnItem> sortedItems = new ArrayList<IIndexColumnItem>();
				sortedItems.addAll(m_items);
				comparator.setSortOrder(m_sortOrder);
				Collections.sort(sortedItems, comparator);
				// indexArray[i] is the original index of the i-th sorted item; indexOf uses
				// equals, so equal items map to their first occurrence.
				int[] indexArray = new int[m_items.size()];
				for (int i = 0; i < m_items.size(); i++) {
					indexArray[i] = m_items.indexOf(sortedItems.get(i));
				}
				m_control.setSortOrder(indexArray);
			}

		}



		@Override
		public void mouseReleased(MouseEvent e) {
			m_dragStarted = false;
		}
	}
	/**
	 * Sets a table row's height by dragging the bottom edge of that row's label.
	 */
	private class ARowResizer extends MouseAdapter implements MouseMotionListener {
		private boolean m_canDrag;

		@Override
		public void mouseReleased(MouseEvent e) {
			m_internalResize = false;
			

		}

		@Override
		public void mouseDragged(MouseEvent e) {
			if (m_canDrag) {
				m_internalResize = true;
				// The new height is the mouse y inside the label, applied to the table row at the
				// label's display position.
				int row = m_componentRowMap.get(e.getComponent());
				m_theTable.setRowHeight(row, e.getY());
				e.getComponent().setSize(e.getComponent().getWidth(), e.getY());
				e.getComponent().setPreferredSize(new Dimension(e.getComponent().getWidth(), e.getY()));
				updateUI();
			}

		}

		@Override
		public void mouseMoved(MouseEvent e) {
			// Dragging is allowed near the bottom of the parent cell, or at any point once a row
			// drag has started, so the cursor does not flip during the drag.
			m_canDrag = m_internalResize || e.getComponent().getParent().getHeight() - e.getY() < AIndexColumnControl.DRAG_ZONE;
			if (m_canDrag) {
				// The cursor is set on the whole column, not only on the label.
				setCursor(Cursor.getPredefinedCursor(Cursor.N_RESIZE_CURSOR));
			} else {
				setCursor(Cursor.getDefaultCursor());
			}

		}
	}
	
	/**
	 * Forwards double-clicks on a label to the item whose index was registered for it with
	 * addControl.
	 */
	private static class AIndexItemMouseListener extends MouseAdapter {
		private IIndexColumnItem[] m_items;
		private Map<Object,Integer> m_controllMap;
		
		
		private AIndexItemMouseListener(IIndexColumnItem[] p_items) {
			m_items = p_items;
			m_controllMap = new HashMap<Object, Integer>();
		}



		private void addControl(JComponent p_component, int p_idx){
			p_component.addMouseListener(this);
			m_controllMap.put(p_component,p_idx);
		}


		@Override
		public void mouseClicked(MouseEvent e) {
			Integer value = m_controllMap.get(e.getSource());
			// Only a click count of exactly 2 triggers the item; unregistered sources are ignored.
			if (value != null && e.getClickCount() == 2){
				m_items[value.intValue()].elementDoubleClicked();			
			}
		}
		
	}
}
