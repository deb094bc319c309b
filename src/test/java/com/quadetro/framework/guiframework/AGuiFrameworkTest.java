/*
 * Builds each guiframework component through the AGuiFramework factory on the event thread and
 * checks the Swing structure behind it. It covers the grid constraints and laid-out bounds of rows
 * in a layoutable panel, the action chooser's button and the nested split panes behind the multi
 * and border split panes. It also covers the symbol bar's buttons and the combo history, tabs,
 * radio group and scroll pane kinds. The look and feel is installed once before any test, and most
 * checks run inside one onEdt task; the multi split test uses two, so that a queued component
 * event is handled between them.
 */
package com.quadetro.framework.guiframework;

import static com.quadetro.framework.gui.ASwingTestHelper.find;
import static com.quadetro.framework.gui.ASwingTestHelper.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.guiframework.defaults.ADefaultSymbol;
import com.quadetro.framework.guiframework.defaults.ADefaultSymbolBarModel;
import com.quadetro.kernel.enumerations.guiframework.EScrollPaneTypes;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IActionChooser;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IBorderSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButtonGroup;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IComboBox;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMultiSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISymbolBar;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITabbedPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextArea;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextField;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * G1, G4, G5, G7, G8, G9: the guiframework components built through AGuiFramework.
 */
public class AGuiFrameworkTest
{
	/**
	 * Installs the look and feel once, on the event thread, before any component of this class is
	 * built.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/** G9: rows share the panel's grid; fill codes, spaces and fillGap decide the geometry. */
	@Test
	public void rowsInLayoutablePanel() throws Exception
	{
		onEdt(() -> {
			final ILayoutablePanel panel = AGuiFramework.createLayoutablePanel();
			IGuiFrameworkRow row = AGuiFramework.createRow();
			// Fill code 0 for the label and 2 for the field; code 2 gives the field gridx 1 and a
			// REMAINDER grid width, so it takes the rest of grid row 0.
			row.add(AGuiFramework.createLabel("Name:", 'N', null), 0);
			final ITextField field = AGuiFramework.createTextField();
			row.add(field, 2);
			// The four spaces come out as inset top 3 and right 6 on the field and inset left 4 on
			// the label, so they frame the row as a whole rather than each cell.
			panel.add(row, 3, 4, 5, 6);
			row = AGuiFramework.createRow();
			final IPanel filler = AGuiFramework.createPanel();
			row.add(filler, 1);
			panel.add(row);
			final IGuiFrameworkRow hidden = AGuiFramework.createRow();
			hidden.add(AGuiFramework.createLabel(), 0);
			// A row added with two spaces and then hidden keeps its label in the panel, but that
			// label is not visible.
			panel.add(hidden, 0, 0);
			hidden.setVisible(false);
			// fillGap appends a fifth component, after the hidden row's label, whose constraints
			// fill vertically.
			panel.fillGap();

			final JComponent c = panel.getJComponent();
			assertEquals(5, c.getComponentCount());
			// The text field object is itself the component at index 1, not only a holder of one.
			assertSame(field, c.getComponent(1));
			final GridBagConstraints gbc = ((GridBagLayout) c.getLayout()).getConstraints(field.getJComponent());
			assertEquals(1, gbc.gridx);
			assertEquals(0, gbc.gridy);
			assertEquals(GridBagConstraints.REMAINDER, gbc.gridwidth);
			assertEquals(3, gbc.insets.top);
			assertEquals(6, gbc.insets.right);
			assertEquals(4, ((GridBagLayout) c.getLayout()).getConstraints(c.getComponent(0)).insets.left);
			assertFalse(c.getComponent(3).isVisible());
			assertEquals(GridBagConstraints.VERTICAL, ((GridBagLayout) c.getLayout()).getConstraints(c.getComponent(4)).fill);

			// Worked layout at 300x200: the label starts at its left inset 4, the field ends at
			// 300 - 6 = 294, and the fill-code-1 panel spans 0 to 300 with a height above 50 that
			// still ends before 200.
			c.setSize(300, 200);
			c.doLayout();
			final Rectangle label = c.getComponent(0).getBounds();
			final Rectangle text = field.getJComponent().getBounds();
			assertEquals(4, label.x);
			assertTrue(text.x >= label.x + label.width);
			assertEquals(300 - 6, text.x + text.width);
			final Rectangle fill = filler.getJComponent().getBounds();
			assertEquals(0, fill.x);
			assertEquals(300, fill.width);
			assertTrue(fill.height > 50 && fill.y + fill.height < 200);
		});
	}

	/** G1: the action button runs the chosen item; the popup lists every item. */
	@Test
	public void actionChooser() throws Exception
	{
		onEdt(() -> {
			final List<String> clicked = new ArrayList<String>();
			final IButton copy = AGuiFramework.createButton("Copy", 'C');
			copy.addActionListener(e -> clicked.add("copy"));
			final IButton paste = AGuiFramework.createButton("Paste", 'P');
			paste.addActionListener(e -> clicked.add("paste"));
			// The chooser keeps the buttons in the given order, with the first one selected at the
			// start.
			final IActionChooser chooser = AGuiFramework.createActionChooser(copy, paste);
			assertEquals(2, chooser.getItemCount());
			assertSame(copy, chooser.getSelectedItem());

			chooser.setSelectedIndex(1);
			// The chooser's first child is the action button; it takes the text of the selected
			// item, and its click runs only that item's listeners.
			final AbstractButton actionButton = (AbstractButton) chooser.getJComponent().getComponent(0);
			assertEquals("Paste", actionButton.getText());
			actionButton.doClick();
			assertEquals(Arrays.asList("paste"), clicked);

			// A button the chooser does not hold is ignored, so Paste stays selected.
			chooser.setSelectedItem(AGuiFramework.createButton());
			assertSame(paste, chooser.getSelectedItem());
		});
	}

	/** G4: n visible components give n-1 nested split panes; hiding one rebuilds the chain. */
	@Test
	public void multiSplitPane() throws Exception
	{
		// Carries the pane from the first event-thread task to the second one.
		final IMultiSplitPane[] holder = new IMultiSplitPane[1];
		final JLabel a = new JLabel("a");
		final JLabel b = new JLabel("b");
		final JLabel c = new JLabel("c");
		onEdt(() -> {
			final IMultiSplitPane pane = AGuiFramework.createMultiSplitPane();
			holder[0] = pane;
			pane.addSplitComponent(a);
			pane.addSplitComponent(b);
			pane.addSplitComponent(c);
			assertTrue(pane.getJComponent().isVisible());
			// Three visible components make 3 - 1 = 2 nested split panes.
			assertEquals(2, find(pane.getJComponent(), JSplitPane.class).size());
			// the pane rebuilds on the component event, which the event queue delivers later
			b.setVisible(false);
		});
		// A separate task, queued after the first, so the component event from hiding b has been
		// handled before these checks run.
		onEdt(() -> {
			final IMultiSplitPane pane = holder[0];
			assertEquals(1, find(pane.getJComponent(), JSplitPane.class).size());
			// With b hidden only a and c remain, joined by a single split pane with c on the
			// right.
			assertSame(c, find(pane.getJComponent(), JSplitPane.class).get(0).getRightComponent());

			// the split panes come without the default F6/F8/arrow key bindings
			final ISplitPane split = AGuiFramework.createSplitPane();
			final KeyStroke f8 = KeyStroke.getKeyStroke("F8");
			// A plain split pane has no ancestor key binding left for F8.
			assertNull(split.getJComponent().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).get(f8));
		});
	}

	/** G5: the border split pane nests north/south around west/center/east. */
	@Test
	public void borderSplitPane() throws Exception
	{
		onEdt(() -> {
			final IBorderSplitPane pane = AGuiFramework.createBorderSplitPane();
			final JLabel center = new JLabel("center");
			final JLabel west = new JLabel("west");
			final JLabel south = new JLabel("south");
			pane.addSplitComponent(center);
			pane.addSplitComponent(west, IBorderSplitPane.EPosition.WEST);
			pane.addSplitComponent(south, IBorderSplitPane.EPosition.SOUTH);
			// find lists the outer vertical split first, with south at its bottom, then the
			// horizontal split inside its top that holds west to the left of center.
			final List<JSplitPane> splits = find(pane.getJComponent(), JSplitPane.class);
			assertEquals(2, splits.size());
			final JSplitPane vertical = splits.get(0);
			assertEquals(JSplitPane.VERTICAL_SPLIT, vertical.getOrientation());
			assertSame(south, vertical.getBottomComponent());
			assertTrue(SwingUtilities.isDescendingFrom(west, vertical.getTopComponent()));
			assertSame(west, splits.get(1).getLeftComponent());
			assertSame(center, splits.get(1).getRightComponent());

			// After removeAllComponents, adding only south rebuilds the pane without west.
			pane.removeAllComponents();
			pane.addSplitComponent(south, IBorderSplitPane.EPosition.SOUTH);
			assertTrue(SwingUtilities.isDescendingFrom(south, pane.getJComponent()));
			assertFalse(SwingUtilities.isDescendingFrom(west, pane.getJComponent()));
		});
	}

	/** G7: visible symbols get a button in the bar, in-use ones in the specific area. */
	@Test
	public void symbolBar() throws Exception
	{
		onEdt(() -> {
			final ISymbolBar bar = AGuiFramework.createSymbolBar();
			final ADefaultSymbolBarModel model = new ADefaultSymbolBarModel();
			// Each symbol takes a text, two null arguments and five flags; the expected order
			// below shows which symbols get a button and where each one lands.
			final ADefaultSymbol open = new ADefaultSymbol("Open", null, null, true, true, false, false, true);
			final ADefaultSymbol save = new ADefaultSymbol("Save", null, null, false, true, false, true, true);
			final ADefaultSymbol hidden = new ADefaultSymbol("Hidden", null, null, false, true, false, false, true);
			model.addSymbolBarModelElement(open);
			model.addSymbolBarModelElement(save);
			model.addSymbolBarModelElement(hidden);
			final ADefaultSymbol off = new ADefaultSymbol("Off", null, null, true, false, true, false, true);
			model.addSymbolBarModelElement(off);
			bar.setSymbolBarModel(model);
			// Hidden gets no button, and Save comes after Off although it was added before it.
			assertEquals(Arrays.asList("Open", "Off", "Save"), symbolTexts(bar));
			// a new button shows the symbol's enabled and selected state from the start
			final ASymbolBarButton offButton = find(bar.getJComponent(), ASymbolBarButton.class).get(1);
			assertFalse(offButton.isEnabled());
			assertTrue(offButton.isSelected());

			// Hiding a symbol removes its button at once, with no explicit rebuild call.
			open.setVisible(false);
			assertEquals(Arrays.asList("Off", "Save"), symbolTexts(bar));
			// Selecting a symbol makes it the model's selected element.
			save.setSelected(true);
			assertSame(save, model.getSelectedModelElement());
		});
	}

	/**
	 * Collects the texts of the bar's symbol buttons in the order find returns them.
	 */
	private static List<String> symbolTexts(ISymbolBar p_bar)
	{
		final List<String> texts = new ArrayList<String>();
		for (ASymbolBarButton button : find(p_bar.getJComponent(), ASymbolBarButton.class))
		{
			texts.add(button.getSymbol().getText());
		}
		return texts;
	}

	/** G8: combo history, hideable tabs, text area, button group, scroll pane kinds. */
	@Test
	public void basicComponents() throws Exception
	{
		onEdt(() -> {
			final IComboBox combo = AGuiFramework.createComboBox("a", "b", "c");
			// History of size 3: adding the selected c moves it to the front, giving c, a, b.
			combo.setEnableHistory(true, 3);
			combo.setSelectedItem("c");
			combo.addSelectedItemToHistory();
			assertEquals(Arrays.asList("c", "a", "b"), new ArrayList<Object>(combo.getItems()));
			// Shrinking the history to 2 drops the last entry, b.
			combo.setEnableHistory(true, 2);
			assertEquals(Arrays.asList("c", "a"), new ArrayList<Object>(combo.getItems()));

			final ITabbedPane tabs = AGuiFramework.createTabbedPane(false);
			final JLabel one = new JLabel("1");
			final JLabel two = new JLabel("2");
			tabs.addTab("one", one);
			tabs.addTab("two", two);
			tabs.setComponentVisible(one, false);
			assertFalse(tabs.isComponentVisible(one));
			// A hidden tab is still expected to come to the foreground when it is selected.
			tabs.setSelectedComponent(one);
			assertTrue(tabs.isComponentInForeground(one));
			// showing a hidden tab brings it to the front
			tabs.setComponentVisible(two, false);
			tabs.setComponentVisible(two, true);
			assertTrue(tabs.isComponentInForeground(two));

			final ITextArea area = AGuiFramework.createTextArea();
			area.setText("line");
			assertEquals("line", area.getText());

			final IButtonGroup group = AGuiFramework.createButtonGroup();
			final IRadioButton r1 = AGuiFramework.createRadioButton("r1", '1', true);
			final IRadioButton r2 = AGuiFramework.createRadioButton("r2", '2', false);
			// The group takes both a plain AbstractButton and an IRadioButton; either way,
			// selecting r2 clears r1.
			group.add(r1.getAbstractButton());
			group.addButton(r2);
			r2.setSelected(true);
			assertFalse(r1.isSelected());
			// The arrow button and the separator are only checked for a built component.
			assertNotNull(AGuiFramework.createArrowButton().getJComponent());
			assertNotNull(AGuiFramework.createSeparator().getJComponent());

			final IScrollPane simple = AGuiFramework.createScrollPane(AGuiFramework.createPanel(), EScrollPaneTypes.SIMPLE);
			final IScrollPane plain = AGuiFramework.createScrollPane(AGuiFramework.createPanel(), EScrollPaneTypes.DEFAULT);
			assertTrue(simple instanceof JScrollPane);
			assertTrue(plain instanceof JScrollPane);
			// SIMPLE and DEFAULT both yield JScrollPane subclasses, but of different classes.
			assertTrue(simple.getClass() != plain.getClass());
		});
	}
}
