package com.quadetro.framework.gui.layout;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of a layoutable panel: an ordered list of cells, each a component with its resizing and
 * anchor. A row is not a component itself; ALayoutablePanel puts the cells' components directly
 * into its own grid, one grid line per row, so the columns are shared by all rows of a panel.
 * <p/>
 * The int codes passed through IGuiFrameworkRow are the GridBagConstraints fill codes, as the
 * values of AResizing.
 */
public class ARow implements IGuiFrameworkRow
{

	/**
	 * One cell of a row.
	 */
	static final class Cell
	{
		/**
		 * m_fill holds a GridBagConstraints fill code and m_anchor an anchor code; all fields are
		 * final, so a cell never changes once added.
		 */
		final Component m_component;
		final int m_fill;
		final int m_anchor;
		/**
		 * Grid line relative to the row's first line.
		 */
		final int m_row;
		/**
		 * Explicit column, or -1 for the column after the previous cell.
		 */
		final int m_column;
		/**
		 * Number of grid lines covered downwards; 1 for every cell added through add(Component,
		 * ...).
		 */
		final int m_rowSpan;
		/**
		 * Explicit column span, or 0 for one column (the rest of the line for the last cell).
		 */
		final int m_columnSpan;

		Cell(Component p_component, int p_fill, int p_anchor, int p_row, int p_column, int p_rowSpan, int p_columnSpan)
		{
			m_component = p_component;
			m_fill = p_fill;
			m_anchor = p_anchor;
			m_row = p_row;
			m_column = p_column;
			m_rowSpan = p_rowSpan;
			m_columnSpan = p_columnSpan;
		}
	}

	/**
	 * The cells in the order they were added; read by ALayoutablePanel.
	 */
	final List<Cell> m_cells = new ArrayList<Cell>();

	/**
	 * While false, every component added afterwards is hidden at once, so a hidden row stays
	 * hidden as it grows.
	 */
	private boolean m_visible = true;

	public ARow()
	{
	}

	/**
	 * Creates a row holding one component.
	 */
	public ARow(Component p_component, AResizing p_resizing)
	{
		add(p_component, p_resizing);
	}

	/**
	 * Adds a component at the end of the row, anchored at the west of its cell.
	 */
	public void add(Component p_component, AResizing p_resizing)
	{
		add(p_component, p_resizing, AAnchor.WEST);
	}

	/**
	 * Adds a component at the end of the row.
	 */
	public void add(Component p_component, AResizing p_resizing, AAnchor p_anchor)
	{
		// Row offset 0, column -1 (the next column), one line high and column span 0: the plain
		// append case.
		addCell(p_component, p_resizing.getValue(), p_anchor.getValue(), 0, -1, 1, 0);
	}

	private boolean addCell(Component p_component, int p_fill, int p_anchor, int p_row, int p_column, int p_rowSpan,
			int p_columnSpan)
	{
		if (!m_visible)
		{
			p_component.setVisible(false);
		}
		m_cells.add(new Cell(p_component, p_fill, p_anchor, p_row, p_column, p_rowSpan, p_columnSpan));
		// Always true; the result only serves IGuiFrameworkRow.
		return true;
	}

	private boolean addCell(IJComponentSupport p_component, boolean p_fill, int p_anchor, int p_row, int p_column,
			int p_rowSpan, int p_columnSpan)
	{
		// true becomes BOTH and false NONE, so these overloads can never fill in only one
		// direction.
		return addCell(p_component.getJComponent(), p_fill ? GridBagConstraints.BOTH : GridBagConstraints.NONE,
				p_anchor, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	/**
	 * Appends the cells of the sub row to this row.
	 */
	@Override
	public boolean add(IGuiFrameworkRow p_component)
	{
		// Only an ARow is accepted; any other IGuiFrameworkRow makes the cast throw
		// ClassCastException. The same Cell objects end up in both rows.
		m_cells.addAll(((ARow) p_component).m_cells);
		return true;
	}

	/**
	 * Adds the component at the end of the row; the int is the fill code.
	 */
	@Override
	public boolean add(IJComponentSupport p_component, int p_column)
	{
		// The cell itself goes into the next column (-1) with column span 0, anchored west.
		return addCell(p_component.getJComponent(), p_column, GridBagConstraints.WEST, 0, -1, 1, 0);
	}

	@Override
	public boolean add(IJComponentSupport p_component, int p_column, int p_columnSpan)
	{
		// Every IJComponentSupport overload without a fill flag keeps the preferred size (NONE)
		// and anchors west.
		return addCell(p_component, false, GridBagConstraints.WEST, 0, p_column, 1, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, IJComponentSupport p_component, int p_column)
	{
		return addCell(p_component, false, GridBagConstraints.WEST, p_row, p_column, 1, 0);
	}

	@Override
	public boolean add(int p_row, int p_column, IJComponentSupport p_component, int p_columnSpan)
	{
		return addCell(p_component, false, GridBagConstraints.WEST, p_row, p_column, 1, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, int p_column, int p_rowSpan, IJComponentSupport p_component, int p_columnSpan)
	{
		return addCell(p_component, false, GridBagConstraints.WEST, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, int p_column, int p_rowSpan, boolean p_fill, IJComponentSupport p_component,
			int p_columnSpan)
	{
		return addCell(p_component, p_fill, GridBagConstraints.WEST, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, int p_column, IJComponentSupport p_component, int p_rowSpan, int p_columnSpan)
	{
		return addCell(p_component, false, GridBagConstraints.WEST, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, int p_column, int p_rowSpan, IJComponentSupport p_component, int p_columnSpan,
			int p_align)
	{
		// p_align is stored as the anchor code without conversion.
		return addCell(p_component, false, p_align, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	@Override
	public boolean add(int p_row, int p_column, int p_rowSpan, boolean p_fill, IJComponentSupport p_component,
			int p_columnSpan, int p_align)
	{
		return addCell(p_component, p_fill, p_align, p_row, p_column, p_rowSpan, p_columnSpan);
	}

	@Override
	public boolean isVisible()
	{
		return m_visible;
	}

	/**
	 * Shows or hides every component of the row; the grid closes the gap of a hidden row.
	 */
	@Override
	public void setVisible(boolean p_visible)
	{
		// The flag is stored first, so components added later follow it too.
		m_visible = p_visible;
		for (Cell cell : m_cells)
		{
			cell.m_component.setVisible(p_visible);
		}
	}

}
