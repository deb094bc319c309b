package com.quadetro.framework.gui.layout;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.IHasReadOnlyComponents;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

/**
 * Panel on a GridBagLayout that stacks rows from top to bottom. The components of each row go
 * directly into this panel's grid, one grid line per row, so the columns are shared by all rows.
 * <p/>
 * Each cell fills its space as its resizing says and gets the weight in the directions it grows.
 * The spaces of a row are its outer insets: before (top) and left on the first cell, after
 * (bottom) and right on the last one; the cells of a row are one line space apart. The last cell
 * of a row spans the rest of the line, so a row of one component takes the full width. In a row
 * where nothing grows in width the last cell takes the spare width, so the row keeps to its
 * anchors (west by default) instead of being centred.
 */
public class ALayoutablePanel extends APanel implements ILayoutablePanel
{

	static final long serialVersionUID = 1L;

	/**
	 * The grid line the next row starts at.
	 */
	private int m_nextRow = 0;

	public ALayoutablePanel()
	{
		super(new GridBagLayout());
	}

	/**
	 * Adds a row with a line space before and after it.
	 */
	public void add(ARow p_row)
	{
		add(p_row, ASpace.LINESPACE, ASpace.LINESPACE);
	}

	/**
	 * Adds a row with the spaces given before and after it and none at the sides.
	 */
	public void add(ARow p_row, ASpace p_spaceBefore, ASpace p_spaceAfter)
	{
		add(p_row, p_spaceBefore, ASpace.NONE, p_spaceAfter, ASpace.NONE);
	}

	/**
	 * Adds a row with the spaces given around it.
	 */
	public void add(ARow p_row, ASpace p_spaceBefore, ASpace p_spaceLeft, ASpace p_spaceAfter, ASpace p_spaceRight)
	{
		addRow(p_row, p_spaceBefore.getValue(), p_spaceLeft.getValue(), p_spaceAfter.getValue(),
				p_spaceRight.getValue());
	}

	/**
	 * Removes the components of the row from this panel.
	 */
	public void remove(ARow p_row)
	{
		// m_nextRow is left as it is, so later rows still go below the lines this row used.
		for (ARow.Cell cell : p_row.m_cells)
		{
			remove(cell.m_component);
		}
	}

	/**
	 * Adds the component as a row of its own, with a line space before and after it.
	 */
	public void add(Component p_component, AResizing p_resizing)
	{
		add(new ARow(p_component, p_resizing));
	}

	/**
	 * Adds the component as a row of its own that grows in both directions.
	 */
	@Override
	public Component add(Component p_component)
	{
		add(p_component, AResizing.BOTH);
		return p_component;
	}

	/**
	 * Removes all components; the next row starts at the top again.
	 */
	@Override
	public void removeAll()
	{
		super.removeAll();
		// Without this reset, new rows would start below the grid lines of the removed ones.
		m_nextRow = 0;
	}

	/**
	 * Adds the component as a row of its own; the int is the fill code.
	 */
	@Override
	public IJComponentSupport add(IJComponentSupport p_component, int p_resizing)
	{
		final int space = ASpace.LINESPACE.getValue();
		add(p_component, p_resizing, space, 0, space, 0);
		return p_component;
	}

	/**
	 * Adds the component as a row of its own with the spaces given (top, left, bottom, right);
	 * the first int is the fill code.
	 */
	@Override
	public void add(IJComponentSupport p_component, int p_resizing, int p_top, int p_left, int p_bottom, int p_right)
	{
		final ARow row = new ARow();
		row.add(p_component, p_resizing);
		addRow(row, p_top, p_left, p_bottom, p_right);
	}

	/**
	 * Adds an empty label as last row that takes up the remaining height, so the rows above keep
	 * to the top.
	 */
	@Override
	public void fillGap()
	{
		// No spaces, so the filler adds no height of its own.
		add(new ARow(new JLabel(), AResizing.VERTICAL), ASpace.NONE, ASpace.NONE);
	}

	@Override
	public void add(IGuiFrameworkRow p_row)
	{
		// Only ARow rows are accepted; any other IGuiFrameworkRow fails the cast.
		add((ARow) p_row);
	}

	/**
	 * Adds a row with the spaces given before and after it, in pixels.
	 */
	@Override
	public void add(IGuiFrameworkRow p_row, int p_spaceBefore, int p_spaceAfter)
	{
		addRow((ARow) p_row, p_spaceBefore, 0, p_spaceAfter, 0);
	}

	/**
	 * Adds a row with the spaces given around it, in pixels: before, left, after, right.
	 */
	@Override
	public void add(IGuiFrameworkRow p_row, int p_spaceBefore, int p_spaceLeft, int p_spaceAfter, int p_spaceRight)
	{
		addRow((ARow) p_row, p_spaceBefore, p_spaceLeft, p_spaceAfter, p_spaceRight);
	}

	/**
	 * Collects the read-only capable components of this panel, also those of child panels that
	 * report their own.
	 */
	@Override
	public IHasReadOnlyState[] getReadOnlyComponents()
	{
		final List<IHasReadOnlyState> result = new ArrayList<IHasReadOnlyState>();
		for (Component component : getComponents())
		{
			if (component instanceof IHasReadOnlyState)
			{
				result.add((IHasReadOnlyState) component);
			}
			else if (component instanceof IHasReadOnlyComponents)
			{
				// A component that is IHasReadOnlyState itself is listed alone; its own children
				// are not collected.
				result.addAll(Arrays.asList(((IHasReadOnlyComponents) component).getReadOnlyComponents()));
			}
		}
		return result.toArray(new IHasReadOnlyState[result.size()]);
	}

	private void addRow(ARow p_row, int p_top, int p_left, int p_bottom, int p_right)
	{
		final int gap = ASpace.LINESPACE.getValue();
		final int count = p_row.m_cells.size();
		int column = 0;
		int lines = count > 0 ? 1 : 0;
		boolean growsInWidth = false;
		for (ARow.Cell cell : p_row.m_cells)
		{
			// Worked out before placing the cells because the last cell's weight depends on all of
			// them.
			growsInWidth |= cell.m_fill == GridBagConstraints.HORIZONTAL || cell.m_fill == GridBagConstraints.BOTH;
		}
		for (int i = 0; i < count; i++)
		{
			final ARow.Cell cell = p_row.m_cells.get(i);
			final boolean last = i == count - 1;
			final GridBagConstraints constraints = new GridBagConstraints();
			// A cell without an explicit column follows the previous cell and its span. A cell at
			// column 2 with span 3 puts the next one at column 5.
			constraints.gridx = cell.m_column >= 0 ? cell.m_column : column;
			// A cell's m_row is relative to the row's first grid line.
			constraints.gridy = m_nextRow + cell.m_row;
			constraints.gridheight = Math.max(1, cell.m_rowSpan);
			if (cell.m_columnSpan > 0)
			{
				constraints.gridwidth = cell.m_columnSpan;
			}
			else
			{
				// Only a last cell without an explicit span takes the rest of the line.
				constraints.gridwidth = last ? GridBagConstraints.REMAINDER : 1;
			}
			constraints.fill = cell.m_fill;
			constraints.anchor = cell.m_anchor;
			// If no cell grows in width, the last cell takes the spare width, so the cells before
			// it stay at their anchors.
			constraints.weightx = (cell.m_fill == GridBagConstraints.HORIZONTAL
					|| cell.m_fill == GridBagConstraints.BOTH || (last && !growsInWidth)) ? 1.0 : 0.0;
			constraints.weighty = (cell.m_fill == GridBagConstraints.VERTICAL
					|| cell.m_fill == GridBagConstraints.BOTH) ? 1.0 : 0.0;
			// Top and bottom go on every cell; left only on the first, with a line space before
			// each later cell; right only on the last. With left 5 and right 3, three cells get
			// left insets 5, gap, gap and right insets 0, 0, 3.
			constraints.insets = new Insets(p_top, i == 0 ? p_left : gap, p_bottom, last ? p_right : 0);
			super.add(cell.m_component, constraints);
			column = constraints.gridx + Math.max(1, cell.m_columnSpan);
			// The row takes as many grid lines as its lowest cell reaches. A cell at m_row 1 with
			// height 2 makes three lines; an empty row takes none.
			lines = Math.max(lines, cell.m_row + constraints.gridheight);
		}
		m_nextRow += lines;
	}

}
