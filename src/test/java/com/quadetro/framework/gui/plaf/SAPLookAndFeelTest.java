/*
 * Installs the base look and feel, then the colour variant over it. It checks that the variant
 * redirects a delegate key, sets a colour in UIManager, and gives common components its own
 * delegate classes along with a non-empty preferred size. The After method removes the variant's
 * extra keys and reinstalls the base look and feel, so later tests do not inherit the variant.
 */
package com.quadetro.framework.gui.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.ABrowseButton;
import com.quadetro.framework.gui.AIntField;
import com.quadetro.framework.gui.ASwingTestHelper;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

/**
 * L2: the colour variant installed over the look and feel.
 */
public class SAPLookAndFeelTest
{
	/**
	 * Keys the variant puts and the look and feel does not put back.
	 */
	private static final String[] VARIANT_KEYS = {"AIntFieldScrollerUI", "TableUI", "TreeUI", "BrowseButtonUI", "ProgressBarUI",
		"TreeTableUI", "TreeTableTreeUI", "ToolBarButtonUI", "ComboButtonUI", "MainMenuUI", "MenuBarPanelUI",
		"A_TABBEDPANE_INACTIVE_BACKGROUND_COLOR"};

	@Test
	public void variantReplacesDelegatesAndColours() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			ALookAndFeel.installLookAndFeel();
			SAPLookAndFeel.installLookAndFeel();
			// The toolbar button key must map to the same delegate as plain buttons.
			assertEquals(UIManager.get("ButtonUI"), UIManager.get("ToolBarButtonUI"));
			assertEquals(new java.awt.Color(240, 239, 244), UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));

			JComponent[] components = {new JTable(2, 2), new JTree(), new JProgressBar(), new ABrowseButton(),
				ASwingTestHelper.find(new AIntField(0, 10, null), JScrollBar.class).get(0)};
			Class<?>[] uis = {ACustomizedTableUI.class, ACustomizedTreeUI.class, ACustomizedProgressBarUI.class,
				AExtendedBrowseButtonUI.class, AIntFieldScrollerUI.class};
			// components and uis are parallel arrays: index i pairs a component with the delegate
			// class it must get.
			for (int i = 0; i < components.length; i++)
			{
				assertEquals(uis[i], components[i].getUI().getClass());
				Dimension size = components[i].getPreferredSize();
				assertTrue(size.width > 0 && size.height > 0);
			}
		});
	}

	@After
	public void restoreLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			for (String key : VARIANT_KEYS)
			{
				// Each variant key is set to null, because reinstalling the base look and feel
				// does not put these keys back by itself.
				UIManager.put(key, null);
			}
			ALookAndFeel.installLookAndFeel();
		});
	}
}
