/*
 * Checks that each ITableValue type shown in an AInputTable gets a working renderer and editor,
 * and covers several editor behaviours. These are the checkbox click area, the tri-state box
 * stepping on a key, and browse cells replacing or keeping their text depending on how editing
 * began. They also cover how browse cells render editable and read-only states, the value passed
 * to a registered ITableEditorHandler, multi-line editors keeping a height, and the double
 * verifier rejecting trailing text. createTable builds every table with one editable-looking value
 * column and one row per value, so row index equals argument index.
 */
package com.quadetro.framework.gui.table.core.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.ATextBrowseButton;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.properties.AControlBundle;
import com.quadetro.framework.gui.table.core.ABaseTable;
import com.quadetro.framework.gui.table.core.ADefaultColumnHeader;
import com.quadetro.framework.gui.table.core.AInputTable;
import com.quadetro.framework.gui.table.core.IColumnHeader;
import com.quadetro.framework.gui.table.handler.ITableEditorHandler;
import com.quadetro.framework.gui.table.handler.implementation.ADefaultTableDefHandler;
import com.quadetro.framework.gui.table.value.APossibleSortOrder;
import com.quadetro.framework.gui.table.value.ITableValue;
import com.quadetro.framework.gui.table.value.implementation.ABooleanValue;
import com.quadetro.framework.gui.table.value.implementation.ABrowseValue;
import com.quadetro.framework.gui.table.value.implementation.ACombinedValue;
import com.quadetro.framework.gui.table.value.implementation.ADateValue;
import com.quadetro.framework.gui.table.value.implementation.ADoubleValue;
import com.quadetro.framework.gui.table.value.implementation.AHtmlStringValue;
import com.quadetro.framework.gui.table.value.implementation.AListValue;
import com.quadetro.framework.gui.table.value.implementation.ALongValue;
import com.quadetro.framework.gui.table.value.implementation.AMultiLineStringValue;
import com.quadetro.framework.gui.table.value.implementation.AStringValue;
import com.quadetro.framework.gui.table.value.implementation.ATimeStampValue;
import com.quadetro.framework.gui.table.value.implementation.ATimeValue;
import com.quadetro.framework.gui.table.value.implementation.ATriStateValue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * T2: typed values pick their renderer and editor.
 */
public class ATableEditorsTest
{
	/**
	 * Installs the framework look and feel once, since assertions compare against its UIManager
	 * colours and the CheckBox.icon width.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/**
	 * Puts each value in its own row of a single non-sortable column named "V", 200 wide. The
	 * values keep the order they were passed in.
	 */
	private static AInputTable createTable(ITableValue... p_values)
	{
		ITableValue[][] rows = new ITableValue[p_values.length][];
		for (int i = 0; i < p_values.length; i++)
		{
			rows[i] = new ITableValue[] { p_values[i] };
		}
		AInputTable table = new AInputTable("T");
		table.registerHandler(new ADefaultTableDefHandler(rows,
				new IColumnHeader[] { new ADefaultColumnHeader("V", "Value", 200, APossibleSortOrder.NOT_SORTABLE, true) }));
		return table;
	}

	@Test
	public void everyValueTypeRendersAndEdits() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ITableValue[] values = { new AStringValue("text"), new AMultiLineStringValue("a\nb"), new AHtmlStringValue("bold", null),
					new ALongValue(Integer.valueOf(12)), new ADoubleValue(Double.valueOf(2.5)), new ABooleanValue(Boolean.TRUE, "on"),
					new ATriStateValue(Integer.valueOf(2), "tri"), new AListValue(new String[] { "x", "y" }, 1),
					new ACombinedValue("10", new String[] { "kg", "g" }),
					new ADateValue(new Date(0), null, AControlBundle.getBundle(Locale.ENGLISH)), new ATimeValue(), new ATimeStampValue(false), new ABrowseValue("file.txt") };
			// The time and timestamp values get fixed instants, one and two hours after the epoch,
			// so the before-and-after comparison works on known values.
			values[10].setValue(new Date(3600000));
			values[11].setValue(new Date(7200000));
			AInputTable table = createTable(values);
			ABaseTable base = table.getTable();
			// For each row it prepares the renderer, starts editing, then stops without typing.
			// Editing is cancelled if stopping did not end it. The value's text must still contain
			// its old text afterwards.
			for (int row = 0; row < values.length; row++)
			{
				Component renderer = base.prepareRenderer(base.getCellRenderer(row, 0), row, 0);
				assertNotNull(renderer);
				Object before = values[row].getValue();
				table.editCellAt(row, 0);
				assertTrue("editing " + values[row].getClass().getSimpleName(), table.isEditing());
				assertNotNull(base.getEditorComponent());
				table.stopCellEditing();
				if (table.isEditing())
				{
					base.getCellEditor().cancelCellEditing();
				}
				// the HTML editor hands back its whole document
				assertTrue(values[row].getClass().getSimpleName(), String.valueOf(values[row].getValue()).contains(String.valueOf(before)));
			}
			// After the round trip, the list value keeps the entry at index 1 and the combined
			// value reads its number and first unit joined by a space.
			assertEquals("y", values[7].getValue());
			assertEquals("10 kg", values[8].getValue());
		});
	}

	@Test
	public void singleClickOnTheWholeCheckBoxIconStartsEditing() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = createTable(new ABooleanValue(Boolean.FALSE, "on"), new ATriStateValue(Integer.valueOf(0), "tri"));
			JFrame frame = new JFrame();
			table.setPreferredSize(new Dimension(300, 100));
			frame.add(table);
			frame.pack();
			ABaseTable base = table.getTable();
			int iconWidth = UIManager.getIcon("CheckBox.icon").getIconWidth();
			// The table is painted into an image first so the renderer panel lays out its
			// checkbox. The click x is cell.x + box.x + iconWidth - 1; with box.x 4 and a 13-pixel
			// icon, that is cell.x + 16, the icon's last pixel.
			for (int row = 0; row < 2; row++)
			{
				base.paint(new BufferedImage(base.getWidth(), base.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
				Component renderer = base.getCellRenderer(row, 0).getTableCellRendererComponent(base, table.getValueAt(row, 0), false, false, row, 0);
				Rectangle box = ((ALayoutablePanel)renderer).getComponent(0).getBounds();
				assertTrue(((ALayoutablePanel)renderer).getComponent(0) instanceof ACheckBox);
				Rectangle cell = base.getCellRect(row, 0, false);
				// a click on the last pixel column of the icon
				MouseEvent click = new MouseEvent(base, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + box.x + iconWidth - 1, cell.y + cell.height / 2, 1,
						false, MouseEvent.BUTTON1);
				assertTrue("row " + row, base.editCellAt(row, 0, click));
				base.getCellEditor().cancelCellEditing();
			}
			// after those clicks, the first key of an edit started by that key steps the tri-state box
			KeyEvent key = new KeyEvent(base, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_X, 'x');
			// Starting an edit with the x key and passing that key to the tri-state editor steps
			// its value from 0 to 1.
			assertTrue(base.editCellAt(1, 0, key));
			((ATriStateEditor.ATriStateEditorPanel)base.getEditorComponent()).processKeyBinding(KeyStroke.getKeyStrokeForEvent(key), key,
					JComponent.WHEN_FOCUSED, true);
			assertEquals(Integer.valueOf(1), table.getValueAt(1, 0).getValue());
			frame.dispose();
		});
	}

	/**
	 * Depth-first search that returns the first text component in the tree, or null if there is
	 * none. Children that are not Containers are skipped. The top component is always cast to
	 * Container.
	 */
	private static JTextComponent findField(Component p_comp)
	{
		if (p_comp instanceof JTextComponent)
		{
			return (JTextComponent)p_comp;
		}
		for (Component child : ((Container)p_comp).getComponents())
		{
			JTextComponent field = child instanceof Container ? findField(child) : null;
			if (field != null)
			{
				return field;
			}
		}
		return null;
	}

	@Test
	public void keysTypedIntoABrowseCellReplaceItsText() throws Exception
	{
		final AInputTable[] table = new AInputTable[1];
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			table[0] = createTable(new ABrowseValue("old"));
			table[0].setPreferredSize(new Dimension(300, 100));
			frame.add(table[0]);
			frame.pack();
			frame.setVisible(true);
			table[0].setSelectedRow(0);
			table[0].getTable().setColumnSelectionInterval(0, 0);
			table[0].getTable().requestFocusInWindow();
		});
		try
		{
			ABaseTable base = table[0].getTable();
			// Waits up to 60 × 50 ms, three seconds, for focus. Where the table cannot get focus,
			// Assume skips the test rather than failing it.
			for (int i = 0; i < 60 && !base.isFocusOwner(); i++)
			{
				Thread.sleep(50);
			}
			Assume.assumeTrue("the table needs the keyboard focus", base.isFocusOwner());
			// "x" then "y" typed quickly: the first key starts editing and clears the old text
			for (char c : new char[] { 'x', 'y' })
			{
				int code = KeyEvent.getExtendedKeyCodeForChar(c);
				// Each character is posted as a press, typed and release event on the system
				// queue. The sleeps below give the queue time to deliver them before the editor
				// text is read.
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(base, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, c));
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(base, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, c));
				Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(base, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, c));
			}
			Thread.sleep(300);
			final String[] text = new String[1];
			SwingUtilities.invokeAndWait(() -> text[0] = findField(base.getEditorComponent()).getText());
			assertEquals("xy", text[0]);

			// an edit started by a double click keeps the old text when a key is typed
			SwingUtilities.invokeAndWait(() -> {
				base.getCellEditor().cancelCellEditing();
				Rectangle cell = base.getCellRect(0, 0, false);
				// A double-click press starts this edit, so the typed z must leave "old" in the
				// field.
				base.editCellAt(0, 0, new MouseEvent(base, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
			});
			Thread.sleep(300);
			Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(new KeyEvent(base, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, 'z'));
			Thread.sleep(300);
			SwingUtilities.invokeAndWait(() -> text[0] = findField(base.getEditorComponent()).getText());
			assertTrue(text[0], text[0].contains("old"));
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	public void browseCellsShowTheirOwnStateAndAVisibleButton() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			ABrowseValue readOnly = new ABrowseValue("fixed");
			readOnly.setEditable(false);
			AInputTable table = createTable(readOnly, new ABrowseValue("free"));
			JFrame frame = new JFrame();
			table.setPreferredSize(new Dimension(300, 100));
			frame.add(table);
			frame.pack();
			ABaseTable base = table.getTable();
			for (int row = 0; row < 2; row++)
			{
				Rectangle cell = base.getCellRect(row, 0, false);
				ATextBrowseButton renderer = (ATextBrowseButton)base.prepareRenderer(base.getCellRenderer(row, 0), row, 0);
				renderer.setBounds(cell);
				renderer.doLayout();
				// Row 0's value is read-only, so its browse button is disabled and its field uses
				// the not-editable background. Row 1 has an enabled button and the editable
				// colour. Setting the cell bounds and laying out gives the button a measurable
				// height.
				assertEquals("row " + row, row == 1, renderer.getBrowseButton().isEnabled());
				assertEquals("row " + row, UIManager.getColor(row == 1 ? "A_TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR"
						: "Table.notSelectionBackgroundNotEditable"), renderer.getTextField().getBackground());
				assertTrue("row " + row, renderer.getBrowseButton().getHeight() > 0);
			}
			table.editCellAt(1, 0);
			base.getEditorComponent().doLayout();
			assertTrue(((ATextBrowseButton)base.getEditorComponent()).getBrowseButton().getHeight() > 0);
			base.getCellEditor().cancelCellEditing();
			frame.dispose();
		});
	}

	@Test
	public void combinedValueHandedToTheEditorHandlerKeepsItsOptions() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			AInputTable table = createTable(new ACombinedValue("10", new String[] { "kg", "g" }));
			final String[] handed = new String[1];
			// This registered editor handler records the raw object it receives, so the test sees
			// what the combined editor hands on when editing stops.
			table.registerHandler(new ITableEditorHandler()
			{
				public boolean prepareForCellEditing(ITableValue p_oldValue, int p_row, int p_col)
				{
					return true;
				}

				public void changeTableValue(ITableValue p_tableValueToChange, Object p_newRawObject, int p_row, int p_col)
				{
					handed[0] = p_newRawObject.toString();
				}
			});
			table.editCellAt(0, 0);
			// a function key passed on to the editor leaves the text alone
			KeyEvent f5 = new KeyEvent(table.getTable(), KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED);
			((ACombinedEditor.MyEditorPanel)table.getTable().getEditorComponent()).processKeyBinding(KeyStroke.getKeyStrokeForEvent(f5), f5,
					JComponent.WHEN_FOCUSED, true);
			table.stopCellEditing();
			assertEquals("10 kg", handed[0]);
		});
	}

	@Test
	public void multiLineEditorsStayVisibleWhenTheirLineCountChanges() throws Exception
	{
		final AInputTable[] table = new AInputTable[1];
		final JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			table[0] = createTable(new AMultiLineStringValue("a"), new AHtmlStringValue("b", null));
			table[0].setPreferredSize(new Dimension(300, 200));
			frame.add(table[0]);
			frame.pack();
		});
		try
		{
			for (int row = 0; row < 2; row++)
			{
				final int r = row;
				// The first event starts editing and inserts three lines. The height is checked on
				// a second, later event because the editor lays itself out only then.
				SwingUtilities.invokeAndWait(() -> {
					table[0].editCellAt(r, 0);
					findField(table[0].getTable().getEditorComponent()).replaceSelection("one\ntwo\nthree");
				});
				// the HTML editor lays itself out again on a later event
				SwingUtilities.invokeAndWait(() -> {
					assertTrue("row " + r, table[0].getTable().getEditorComponent().getHeight() > 0);
					table[0].getTable().getCellEditor().cancelCellEditing();
				});
			}
		}
		finally
		{
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		}
	}

	@Test
	public void doubleVerifierRefusesTextAfterTheNumber() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// Text with characters after the number is refused, while a plain decimal is accepted.
			assertFalse(new DoubleOnlyVerifier(null).verify(new ATextField("2.5x")));
			assertTrue(new DoubleOnlyVerifier(null).verify(new ATextField("2.5")));
		});
	}
}
