/*
 * Checks the row layout of ALayoutablePanel and its labelled subclass ALabelPanel. Each test
 * builds a panel on the event dispatch thread, sizes it by hand, forces doLayout, and reads back
 * child bounds, GridBag constraints or the read-only controls the panel finds. The framework look
 * and feel is installed once first, so every control is built under it.
 */
package com.quadetro.framework.gui.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.IHasReadOnlyState;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.properties.AControlBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Rules of the row layout that the controls and pages rest on.
 */
public class ALayoutablePanelTest
{
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		// invokeAndWait blocks until the install has finished on the event dispatch thread, so no
		// test starts before it.
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/** Label-left rows line up their fields; a plain component becomes a full-width row. */
	@Test
	public void rowsShareColumns() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final ALabelPanel panel = new ALabelPanel(AControlBundle.getBundle(Locale.ENGLISH));
			final ATextField first = new ATextField();
			final ATextField second = new ATextField();
			// The two label-left rows have labels of different length, yet their fields must start
			// at the same x because the rows share the grid's columns.
			panel.add("ID_PAINTCHOOSER_COLOR1.DBT", ALabelPosition.LEFT, first);
			panel.add("ID_PAINTCHOOSER_FILL_GRADIENTSTYLE.DBI", ALabelPosition.LEFT, second);
			final ALabel wide = new ALabel("a row of its own");
			((ALayoutablePanel) panel).add(wide);
			panel.setSize(400, 200);
			// The panel is never shown, so doLayout is called directly; setSize alone does not
			// place the children.
			panel.doLayout();
			assertEquals(first.getX(), second.getX());
			// The field's right edge reaches the panel width of 400, so the field column takes up
			// all remaining space.
			assertEquals(400, first.getX() + first.getWidth());
			assertEquals(0, wide.getX());
			assertEquals(400, wide.getWidth());
			// Strictly greater, so the wide row sits below the second field with a gap and does
			// not touch it.
			assertTrue(wide.getY() > second.getY() + second.getHeight());
		});
	}

	/** A row in which nothing grows keeps to the left instead of being centred. */
	@Test
	public void rowWithoutGrowthKeepsLeft() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final ALayoutablePanel panel = new ALayoutablePanel();
			final ARow row = new ARow();
			final ALabel first = new ALabel("first");
			final ALabel second = new ALabel("second");
			row.add(first, AResizing.NONE);
			row.add(second, AResizing.NONE);
			// ASpace.NONE on both sides removes the outer spacing, which lets the first label sit
			// at x 0.
			panel.add(row, ASpace.NONE, ASpace.NONE);
			panel.setSize(400, 100);
			panel.doLayout();
			assertEquals(0, first.getX());
			// The second label follows the first after one LINESPACE gap: a 30-pixel first label
			// and a gap g give x = 30 + g, and a centred row would give a larger x.
			assertEquals(first.getWidth() + ASpace.LINESPACE.getValue(), second.getX());
		});
	}

	/** After removeAll the next row starts at the top again (the index column rebuilds so). */
	@Test
	public void removeAllRestartsRows() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final ALayoutablePanel panel = new ALayoutablePanel();
			panel.add(new ARow(new ALabel("old"), AResizing.NONE));
			// removeAll must reset the row counter, or the new row would get gridy 1 after the
			// removed one.
			panel.removeAll();
			final ALabel label = new ALabel("new");
			panel.add(new ARow(label, AResizing.NONE), ASpace.NONE, ASpace.NONE);
			// Reads the constraints straight from the GridBagLayout, so no layout pass is needed.
			final GridBagConstraints gbc = ((GridBagLayout) panel.getLayout()).getConstraints(label);
			assertEquals(0, gbc.gridy);
		});
	}

	/** Pages set read-only through the panel: its own and nested read-only controls are found. */
	@Test
	public void readOnlyComponentsOfNestedPanels() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			final ALayoutablePanel panel = new ALayoutablePanel();
			final ATextField field = new ATextField();
			final ACheckBox check = new ACheckBox();
			final ALayoutablePanel inner = new ALayoutablePanel();
			// The check box sits in a nested panel and the plain label is not counted, so the
			// expected result is exactly the field and the check box.
			inner.add(check, AResizing.NONE);
			panel.add(field, AResizing.HORIZONTAL);
			panel.add(new ALabel("label"), AResizing.NONE);
			panel.add(inner, AResizing.BOTH);
			final IHasReadOnlyState[] found = panel.getReadOnlyComponents();
			// Compared as sets because the order of the found components is not part of the rule.
			assertEquals(new HashSet<Object>(Arrays.asList(field, check)), new HashSet<Object>(Arrays.asList(found)));
		});
	}
}
