/*
 * Tests the tree-based AOptionsDialog and the tabbed ATabOptionsDialog, both built from a handler
 * whose root gets General, with Colours below it, and View. The tests check which rows or tabs
 * appear, that an invalid page cannot be left, which pages are initialised, applied or cancelled,
 * and that the last page is saved under OPTIONSDIALOG and "options" and shown again on the next
 * start. find searches the component tree depth-first for the first showing component of a type,
 * and rows lists the tree's visible row labels.
 */
package com.quadetro.framework.gui.dialog;

import static com.quadetro.framework.gui.dialog.ADialogDriver.click;
import static com.quadetro.framework.gui.dialog.ADialogDriver.onEdt;
import static com.quadetro.framework.gui.dialog.ADialogDriver.start;
import static com.quadetro.framework.gui.dialog.ADialogDriver.usable;
import static com.quadetro.framework.gui.dialog.ADialogDriver.window;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.config.AConfigAccessTypeEnum;
import com.quadetro.framework.gui.dialog.ABaseDialogsTest.AMapConfig;
import com.quadetro.framework.gui.dialog.ABaseDialogsTest.ATextPage;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultOptionsDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.IExternalTreeNode;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTree;

import org.junit.Test;

/**
 * D5, D6: options dialogs with a page tree and with tabs.
 */
public class AOptionsDialogsTest extends ADialogTestCase
{
	/** Handler with General (child Colours) and View, as an extension point would add them. */
	private static ADefaultOptionsDialogHandler handler(String p_title, ATextPage[] p_pages)
	{
		ADefaultOptionsDialogHandler handler = new ADefaultOptionsDialogHandler(p_title, "options");
		// addChildNode returns the new node, so Colours is added under General.
		IExternalTreeNode general = handler.getRootNodeEntry().addChildNode(p_pages[0]);
		general.addChildNode(p_pages[1]);
		handler.getRootNodeEntry().addChildNode(p_pages[2]);
		return handler;
	}

	private static ATextPage[] pages()
	{
		return new ATextPage[] { new ATextPage("General"), new ATextPage("Colours"), new ATextPage("View") };
	}

	/**
	 * Parents are checked before their children, so an outer component is found before one nested
	 * inside it.
	 */
	private static <T extends Component> T find(Container p_parent, Class<T> p_type)
	{
		for (Component c : p_parent.getComponents())
		{
			if (p_type.isInstance(c) && c.isShowing())
			{
				return p_type.cast(c);
			}
			if (c instanceof Container)
			{
				T t = find((Container) c, p_type);
				if (t != null)
				{
					return t;
				}
			}
		}
		return null;
	}

	private static List<String> rows(Window p_dialog) throws Exception
	{
		return onEdt(() ->
		{
			JTree tree = find(p_dialog, JTree.class);
			List<String> rows = new ArrayList<String>();
			// getRowCount counts only visible rows, so "[General, Colours, View]" shows that
			// General is expanded.
			for (int i = 0; i < tree.getRowCount(); i++)
			{
				rows.add(tree.getPathForRow(i).getLastPathComponent().toString());
			}
			return rows;
		});
	}

	@Test
	public void treeSelectsPagesAppliesVisitedOnesAndReopensOnTheLastPage() throws Exception
	{
		AMapConfig config = new AMapConfig();
		ADefaultDialogHandler.initConfigAccess(config);
		ATextPage[] pages = pages();
		AOptionsDialog dialog = new AOptionsDialog(m_parent, handler("D5", pages));
		ADialogDriver run = start(() -> dialog.startDialog());
		Window window = window("D5");
		assertEquals("[General, Colours, View]", rows(window).toString());
		// an invalid page cannot be left
		onEdt(() ->
		{
			// General is still empty and invalid, so selecting View is refused and View stays
			// uninitialised.
			dialog.selectPage("View");
			return null;
		});
		assertFalse(pages[2].isInitialised());
		onEdt(() ->
		{
			// With text in General the page may be left, and View is initialised on selection.
			pages[0].m_field.setText("g");
			dialog.selectPage("View");
			return null;
		});
		assertTrue(pages[2].isInitialised());
		onEdt(() ->
		{
			pages[2].m_field.setText("wide");
			return null;
		});
		click(window, "OK");
		assertEquals(Boolean.TRUE, run.result());
		// Only visited pages are applied: General and View log apply, Colours logs nothing.
		assertEquals("[apply g]", pages[0].m_calls.toString());
		assertEquals("[]", pages[1].m_calls.toString());
		assertEquals("[apply wide]", pages[2].m_calls.toString());
		// The id of the page that was current at OK, "View", is saved as the page to reopen on.
		assertEquals("View", config.getValue(AConfigAccessTypeEnum.OPTIONSDIALOG, "options"));

		ATextPage[] again = pages();
		// Filled so the first page is valid before the second dialog starts.
		again[0].m_field.setText("g");
		run = start(() -> new AOptionsDialog(m_parent, handler("D5", again)).startDialog());
		Window second = window("D5");
		// The dialog reopens on View, which is initialised; Colours is not.
		assertTrue(again[2].isInitialised());
		assertFalse(again[1].isInitialised());
		click(second, "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		// On Cancel, Colours logs one cancel although it was never initialised.
		assertEquals("[cancel]", again[1].m_calls.toString());
	}

	@Test
	public void hiddenNodeIsNeitherShownNorCancelled() throws Exception
	{
		ATextPage[] pages = pages();
		ADefaultOptionsDialogHandler handler = handler("Hidden", pages);
		ATextPage hidden = new ATextPage("Hidden page");
		IExternalTreeNode node = handler.getRootNodeEntry().addChildNode(hidden);
		// The hidden node is added to the root like the others but must not appear anywhere.
		node.setVisible(false);
		ADialogDriver run = start(() -> new AOptionsDialog(m_parent, handler).startDialog());
		Window first = window("Hidden");
		assertEquals("[General, Colours, View]", rows(first).toString());
		click(first, "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		assertEquals("[cancel]", pages[2].m_calls.toString());
		// Cancel reaches the shown pages but not the hidden one.
		assertEquals("[]", hidden.m_calls.toString());

		// the tabbed dialog leaves it out as well
		run = start(() -> new ATabOptionsDialog(m_parent, handler).startDialog());
		Window window = window("Hidden");
		JTabbedPane tabs = onEdt(() -> find(window, JTabbedPane.class));
		// Two tabs: General, with Colours beneath it, and View; the hidden node adds none.
		assertEquals(2, (int) onEdt(() -> tabs.getTabCount()));
		click(window, "Cancel");
		assertEquals(Boolean.FALSE, run.result());
		assertEquals("[]", hidden.m_calls.toString());
	}

	@Test
	public void pageAddedTwiceKeepsOneNode() throws Exception
	{
		ATextPage[] pages = pages();
		ADefaultOptionsDialogHandler handler = handler("Twice", pages);
		// Adding View to the root again returns a node, and Colours is added below it.
		IExternalTreeNode view = handler.getRootNodeEntry().addChildNode(pages[2]);
		view.addChildNode(pages[1]);
		// The root still has exactly two children, and its second child has one child.
		assertEquals(2, handler.getRootNode().getChildren().length);
		assertEquals(1, handler.getRootNode().getChildren()[1].getChildren().length);
	}

	@Test
	public void tabOptionsDialogShowsLeafPagesAsTabs() throws Exception
	{
		ATextPage[] pages = pages();
		ADialogDriver run = start(() -> new ATabOptionsDialog(m_parent, handler("D6", pages)).startDialog());
		Window window = window("D6");
		JTabbedPane tabs = onEdt(() -> find(window, JTabbedPane.class));
		// Only General and View are top-level tabs; Colours does not get one of its own.
		assertEquals("General", onEdt(() -> tabs.getTitleAt(0)));
		assertEquals("View", onEdt(() -> tabs.getTitleAt(1)));
		onEdt(() ->
		{
			// General and Colours get text so the current page may be left before tab 1, View, is
			// selected.
			pages[0].m_field.setText("g");
			pages[1].m_field.setText("c");
			tabs.setSelectedIndex(1);
			pages[2].m_field.setText("tabbed");
			return null;
		});
		click(window, "OK");
		assertEquals(Boolean.TRUE, run.result());
		assertEquals("[apply tabbed]", pages[2].m_calls.toString());
	}

	@Test
	public void pageInNestedTabPaneBecomesCurrentPage() throws Exception
	{
		ATextPage[] pages = pages();
		ATextPage fonts = new ATextPage("Fonts");
		// General has two children, Colours and Fonts, so its tab holds a nested tab pane.
		ADefaultOptionsDialogHandler handler = new ADefaultOptionsDialogHandler("Nested", "options");
		IExternalTreeNode display = handler.getRootNodeEntry().addChildNode(pages[0]);
		display.addChildNode(pages[1]);
		display.addChildNode(fonts);
		handler.getRootNodeEntry().addChildNode(pages[2]);
		ADialogDriver run = start(() -> new ATabOptionsDialog(m_parent, handler).startDialog());
		Window window = window("Nested");
		// find returns the outer tab pane, whose selected component is General's nested pane, and
		// index 1 there selects Fonts.
		onEdt(() ->
		{
			pages[0].m_field.setText("d");
			pages[1].m_field.setText("c");
			((JTabbedPane) find(window, JTabbedPane.class).getSelectedComponent()).setSelectedIndex(1);
			return null;
		});
		assertTrue(fonts.isInitialised());
		// Fonts is now the current page and still empty, so OK is not usable.
		assertFalse(usable(window, "OK"));
		onEdt(() ->
		{
			fonts.m_field.setText("f");
			return null;
		});
		click(window, "OK");
		assertEquals(Boolean.TRUE, run.result());
		// Only Fonts' own text "f" is checked in its apply log.
		assertEquals("[apply f]", fonts.m_calls.toString());
	}
}
