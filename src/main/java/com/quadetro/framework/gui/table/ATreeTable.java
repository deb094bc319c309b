package com.quadetro.framework.gui.table;

import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Table over an {@link ITreeTableModel}: each row is a visible node of the tree, the hierarchical
 * column (the first whose class is ITreeTableModel, else column 0) shows the node in a tree with
 * expand handles, the others show the model's values of the node. A press on a handle, or a
 * double click on the node, expands or collapses it. Nodes that are {@link ITreeNode}s show their
 * name and icon.
 */
public class ATreeTable extends JTable implements IJComponentSupport
{
	private final ITreeTableModel m_treeTableModel;

	private final ATreeTableTree m_tree;

	/**
	 * A model index; callers compare it after convertColumnIndexToModel, so a moved column still
	 * works.
	 */
	private final int m_treeColumn;

	/**
	 * The paths of the selected rows, so the same nodes can be selected again when rows change.
	 */
	private TreePath[] m_selectedPaths = new TreePath[0];

	public ATreeTable(ITreeTableModel p_treeTableModel)
	{
		m_treeTableModel = p_treeTableModel;
		// Fixed at construction; the column classes are not read again.
		m_treeColumn = findTreeColumn(p_treeTableModel);
		// Built before the adapter is installed, because the adapter takes its rows and nodes from
		// m_tree.
		m_tree = new ATreeTableTree();
		setModel(new ATreeTableModelAdapter());
		setShowGrid(false);
		// Tree and table rows must be equally tall, or the shifted tree paint shows the wrong row.
		m_tree.setRowHeight(getRowHeight());

		// Expanding or collapsing changes which nodes are rows.
		m_tree.addTreeExpansionListener(new TreeExpansionListener()
		{
			public void treeExpanded(TreeExpansionEvent p_e)
			{
				rowsChanged();
			}

			public void treeCollapsed(TreeExpansionEvent p_e)
			{
				rowsChanged();
			}
		});
		// Every model event refires the whole table, whatever part of the tree it covers.
		p_treeTableModel.addTreeModelListener(new TreeModelListener()
		{
			public void treeNodesChanged(TreeModelEvent p_e)
			{
				rowsChanged();
			}

			public void treeNodesInserted(TreeModelEvent p_e)
			{
				rowsChanged();
			}

			public void treeNodesRemoved(TreeModelEvent p_e)
			{
				rowsChanged();
			}

			public void treeStructureChanged(TreeModelEvent p_e)
			{
				rowsChanged();
			}
		});
		// The table still handles the press for selection; the tree gets a copy.
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent p_e)
			{
				forwardToTree(p_e);
			}
		});
	}

	private static int findTreeColumn(ITreeTableModel p_model)
	{
		// The first matching column wins; without one, column 0 is the tree column.
		for (int column = 0; column < p_model.getColumnCount(); column++)
		{
			if (p_model.getColumnClass(column) == ITreeTableModel.class)
			{
				return column;
			}
		}
		return 0;
	}

	/**
	 * Passes a press in the tree column to the tree, which expands or collapses on its handles
	 * and on double clicks.
	 */
	private void forwardToTree(MouseEvent p_e)
	{
		int column = columnAtPoint(p_e.getPoint());
		// Presses outside the tree column, or outside every column (-1), stay with the table.
		if (column < 0 || convertColumnIndexToModel(column) != m_treeColumn)
		{
			return;
		}
		// Row 0 is used only for the column's x and width, which are the same in every row.
		Rectangle cell = getCellRect(0, column, true);
		// The tree spans the table's height at y 0, so table y equals tree y. For a column at x
		// 120, a press at x 135 reaches the tree at x 15.
		m_tree.setBounds(0, 0, cell.width, getHeight());
		m_tree.doLayout();
		m_tree.dispatchEvent(new MouseEvent(m_tree, p_e.getID(), p_e.getWhen(), p_e.getModifiersEx(),
			p_e.getX() - cell.x, p_e.getY(), p_e.getClickCount(), p_e.isPopupTrigger(), p_e.getButton()));
	}

	/**
	 * Rows follow the visible tree nodes; the selected nodes stay selected if they are still shown.
	 */
	private void rowsChanged()
	{
		// Copied first: the data change clears the selection, and valueChanged then replaces
		// m_selectedPaths with an empty array.
		TreePath[] selected = m_selectedPaths;
		((AbstractTableModel) getModel()).fireTableDataChanged();
		for (TreePath path : selected)
		{
			int row = m_tree.getRowForPath(path);
			// Paths no longer shown, because they were collapsed or removed, give -1 and are
			// dropped.
			if (row >= 0)
			{
				addRowSelectionInterval(row, row);
			}
		}
	}

	/**
	 * Keeps the paths of the selected rows for {@link #rowsChanged()}.
	 */
	public void valueChanged(ListSelectionEvent p_e)
	{
		super.valueChanged(p_e);
		// Guards calls made before m_tree is assigned.
		if (m_tree != null)
		{
			int[] rows = getSelectedRows();
			m_selectedPaths = new TreePath[rows.length];
			for (int i = 0; i < rows.length; i++)
			{
				// Table rows and tree rows have the same numbers, so a row maps straight to a
				// path.
				m_selectedPaths[i] = m_tree.getPathForRow(rows[i]);
			}
		}
	}

	/**
	 * @return The tree of the hierarchical column
	 */
	public JTree getTree()
	{
		return m_tree;
	}

	/**
	 * @return The node shown in the row
	 */
	public Object getNodeForRow(int p_row)
	{
		TreePath path = m_tree.getPathForRow(p_row);
		// Null for a row outside the tree's rows.
		return path == null ? null : path.getLastPathComponent();
	}

	public TableCellRenderer getCellRenderer(int p_row, int p_column)
	{
		if (convertColumnIndexToModel(p_column) == m_treeColumn)
		{
			// The tree itself renders every cell of the hierarchical column.
			return m_tree;
		}
		return super.getCellRenderer(p_row, p_column);
	}

	public void setRowHeight(int p_rowHeight)
	{
		super.setRowHeight(p_rowHeight);
		// JTable's constructor calls setRowHeight before m_tree is assigned.
		if (m_tree != null)
		{
			m_tree.setRowHeight(p_rowHeight);
		}
	}

	public void updateUI()
	{
		super.updateUI();
		// JTable's constructor calls updateUI before m_tree is assigned.
		if (m_tree != null)
		{
			m_tree.updateUI();
		}
	}

	/**
	 * "TreeTableUI" where the look and feel maps it, else the table UI.
	 */
	public String getUIClassID()
	{
		return UIManager.get("TreeTableUI") != null ? "TreeTableUI" : super.getUIClassID();
	}

	public JComponent getJComponent()
	{
		return this;
	}

	/**
	 * Rows and cells of the table: the visible nodes and the model's values of them.
	 */
	private class ATreeTableModelAdapter extends AbstractTableModel
	{
		public int getRowCount()
		{
			// One table row per visible tree row, the root included.
			return m_tree.getRowCount();
		}

		public int getColumnCount()
		{
			return m_treeTableModel.getColumnCount();
		}

		public String getColumnName(int p_column)
		{
			return m_treeTableModel.getColumnName(p_column);
		}

		public Class<?> getColumnClass(int p_column)
		{
			return m_treeTableModel.getColumnClass(p_column);
		}

		public Object getValueAt(int p_row, int p_column)
		{
			Object node = getNodeForRow(p_row);
			return node == null ? null : m_treeTableModel.getValueAt(node, p_column);
		}

		public boolean isCellEditable(int p_row, int p_column)
		{
			Object node = getNodeForRow(p_row);
			// p_column is a model index here; the tree column is never editable.
			return p_column != m_treeColumn && node != null && m_treeTableModel.isCellEditable(node, p_column);
		}

		public void setValueAt(Object p_value, int p_row, int p_column)
		{
			Object node = getNodeForRow(p_row);
			if (node != null)
			{
				m_treeTableModel.setValueAt(p_value, node, p_column);
				// Only this row is refired; a change to the tree's shape needs a tree model event.
				fireTableRowsUpdated(p_row, p_row);
			}
		}
	}

	/**
	 * The tree of the hierarchical column, painted as that column's renderer: it is as tall as the
	 * table and moved up so the cell's row shows. Its rows are selected as the table's rows are.
	 */
	private class ATreeTableTree extends JTree implements TableCellRenderer
	{
		/**
		 * The row last handed out for rendering; paint shifts the tree so this row sits at the top
		 * of the cell.
		 */
		private int m_visibleRow;

		ATreeTableTree()
		{
			super(m_treeTableModel);
			// The root is row 0, so tree rows and table rows match.
			setRootVisible(true);
			setShowsRootHandles(true);
			setCellRenderer(new ATreeNodeRenderer());
		}

		public String getUIClassID()
		{
			return UIManager.get("TreeTableTreeUI") != null ? "TreeTableTreeUI" : super.getUIClassID();
		}

		public boolean isRowSelected(int p_row)
		{
			// The tree's selection is the table's, so the tree UI paints the table's selected
			// rows.
			return ATreeTable.this.isRowSelected(p_row);
		}

		public void setBounds(int p_x, int p_y, int p_width, int p_height)
		{
			// The given y and height are ignored: the tree always spans the whole table, as paint
			// and forwardToTree expect.
			super.setBounds(p_x, 0, p_width, ATreeTable.this.getHeight());
		}

		public void paint(Graphics p_g)
		{
			// Row 5 with a row height of 20 shifts the tree up 100 pixels, bringing row 5 to the
			// top of the cell.
			p_g.translate(0, -m_visibleRow * getRowHeight());
			super.paint(p_g);
		}

		public Component getTableCellRendererComponent(JTable p_table, Object p_value, boolean p_isSelected,
			boolean p_hasFocus, int p_row, int p_column)
		{
			setBackground(p_isSelected ? p_table.getSelectionBackground() : p_table.getBackground());
			setForeground(p_isSelected ? p_table.getSelectionForeground() : p_table.getForeground());
			setFont(p_table.getFont());
			// Set on every call, because one tree serves every row of the column.
			m_visibleRow = p_row;
			return this;
		}
	}

	/**
	 * Shows ITreeNode nodes by name and icon, other nodes as the default tree renderer does.
	 */
	private static class ATreeNodeRenderer extends DefaultTreeCellRenderer
	{
		public Component getTreeCellRendererComponent(JTree p_tree, Object p_value, boolean p_selected,
			boolean p_expanded, boolean p_leaf, int p_row, boolean p_hasFocus)
		{
			super.getTreeCellRendererComponent(p_tree, p_value, p_selected, p_expanded, p_leaf, p_row, p_hasFocus);
			if (p_value instanceof ITreeNode)
			{
				ITreeNode node = (ITreeNode) p_value;
				setText(node.getName());
				Icon icon = node.getIcon(p_selected);
				if (icon != null)
				{
					setIcon(icon);
				}
			}
			return this;
		}
	}
}
