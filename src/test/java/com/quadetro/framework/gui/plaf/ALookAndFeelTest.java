/*
 * Tests that installing the look and feel sets the theme, font, colours and painter in UIManager.
 * It then checks that every UI class name from this package in the defaults loads and has
 * createUI, and that common Swing and JIDE components get such delegates, size and paint. It also
 * checks table borders, the read-only text background, the input cell editor's value round trip
 * and the multi-line renderer. Further tests paint buttons and a tree offscreen and read back
 * colours. Each test installs the look and feel first and runs its whole body on the event
 * dispatch thread.
 */
package com.quadetro.framework.gui.plaf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.jidesoft.swing.JideTabbedPane;
import com.quadetro.framework.gui.ABrowseButton;
import com.quadetro.framework.gui.ATextBrowseButton;
import com.quadetro.framework.gui.ATextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.junit.Test;

/**
 * L1: the look and feel with its theme, UI delegates, JIDE extension and border factories.
 */
public class ALookAndFeelTest
{
	/**
	 * Prefix of this package's class names, used to pick the look and feel's own UI class names
	 * out of the defaults and to check which delegate each component got.
	 */
	private static final String PLAF = "com.quadetro.framework.gui.plaf.";

	@Test
	public void installGivesThemeAndADelegateForEveryMappedComponent() throws Exception
	{
		// invokeAndWait blocks until the body has run on the event dispatch thread and rethrows
		// any failed assertion wrapped in an InvocationTargetException, so a failure still fails
		// the test.
		SwingUtilities.invokeAndWait(() ->
		{
			Font font = new Font("SansSerif", Font.PLAIN, 14);
			ALookAndFeel.installLookAndFeel(font);
			assertEquals(ALookAndFeel.NAME, UIManager.getLookAndFeel().getName());
			assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof AArisLookAndFeelTheme);
			// The 14 point font passed to the install reaches the button font.
			assertEquals(14, UIManager.getFont("Button.font").getSize());
			assertEquals(UIManager.getColor("A_CONTROL_TEXT_COLOR"), MetalLookAndFeel.getControlTextColor());
			assertTrue(UIManager.get("Theme.painter") instanceof AArisThemePainter);

			// Every UI class the look and feel names can be created.
			List<String> missing = new ArrayList<String>();
			for (Map.Entry<Object, Object> entry : UIManager.getLookAndFeelDefaults().entrySet())
			{
				// Only string values with the package prefix are this look and feel's UI class
				// names; all other entries are skipped.
				if (entry.getValue() instanceof String && ((String) entry.getValue()).startsWith(PLAF))
				{
					try
					{
						// Class.forName fails with ClassNotFoundException and getMethod with
						// NoSuchMethodException; both are ReflectiveOperationException, so either
						// failure records the entry instead of stopping the loop.
						Class.forName((String) entry.getValue()).getMethod("createUI", JComponent.class);
					}
					catch (ReflectiveOperationException e)
					{
						missing.add(entry.getKey() + "=" + entry.getValue());
					}
				}
			}
			assertTrue("missing UI classes: " + missing, missing.isEmpty());

			JComponent[] components = {new JButton("OK"), new JToggleButton("T"), new JCheckBox("C"), new JRadioButton("R"),
				new JCheckBoxMenuItem("M"), new JComboBox<String>(new String[] {"a"}), new JProgressBar(), new JSpinner(),
				new JTree(), new JTable(2, 2), new JOptionPane("message"), new JFormattedTextField("f"),
				new JColorChooser(), new ABrowseButton(), new JideTabbedPane()};
			// One 300 by 300 image is the paint target for all components; each paint gets its own
			// Graphics2D, which is disposed afterwards.
			BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
			for (JComponent c : components)
			{
				assertTrue(c.getClass().getName(), c.getUI().getClass().getName().startsWith(PLAF));
				Dimension size = c.getPreferredSize();
				assertTrue(c.getClass().getName() + " " + size, size.width > 0 && size.height > 0);
				// Sizing to the preferred size lets paint cover the full area the delegate asked
				// for.
				c.setSize(size);
				Graphics2D g = image.createGraphics();
				c.paint(g);
				g.dispose();
			}

			JTable table = new JTable(2, 2);
			assertEquals(3, ALookAndFeel.createScrollPaneTableBorder(table).getBorderInsets(table).left);
			JScrollPane pane = new JScrollPane();
			pane.setViewportView(table);
			// Wrapping the table in a scroll pane gives the pane a border with the same left inset
			// of 3.
			assertEquals(3, pane.getBorder().getBorderInsets(pane).left);

			JTextArea readOnly = new JTextArea();
			readOnly.setEditable(false);
			readOnly.setEnabled(false);
			// Turning enabled off and back on checks that a non-editable area keeps the inactive
			// background once it is enabled again.
			readOnly.setEnabled(true);
			assertEquals(UIManager.getColor("TextField.inactiveBackground"), readOnly.getBackground());

			AInputTableCellEditor editor = new AInputTableCellEditor(new ATextBrowseButton(new ATextField()));
			editor.getTableCellEditorComponent(table, "cell", false, 0, 0);
			assertEquals("cell", editor.getCellEditorValue());
			JTable editing = new JTable(new Object[][] {{"a"}, {"b"}}, new Object[] {"c"});
			editing.setDefaultRenderer(Object.class, editor);
			editing.setDefaultEditor(Object.class, editor);
			editing.setSize(100, 40);
			// editCellAt adds the editor component to the table as a child; text typed into its
			// field and then painted must come back from getCellEditorValue.
			editing.editCellAt(0, 0);
			((ATextBrowseButton) editing.getEditorComponent()).getTextField().setText("typed");
			editing.paint(image.createGraphics());
			assertEquals("typed", editor.getCellEditorValue());
			assertEquals(editing, editing.getEditorComponent().getParent());

			// The line break in the value must survive into the text area.
			JTextArea multiLine = (JTextArea) new AMultiLineTableCellRenderer().getTableCellRendererComponent(table, "a\nb", false, false, 0, 0);
			assertEquals("a\nb", multiLine.getText());
		});
	}

	@Test
	public void buttonPaintsItsState() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			ALookAndFeel.installLookAndFeel();
			// An idle button's left edge matches the rollover border colour.
			assertEquals(UIManager.getColor("A_BUTTON_BORDER_ROLLOVER_COLOR"), edgeOf(new JButton()));

			JButton pressed = new JButton();
			pressed.getModel().setArmed(true);
			pressed.getModel().setPressed(true);
			assertEquals(UIManager.getColor("A_BUTTON_PRESSED_BORDER_COLOR"), edgeOf(pressed));

			JButton disabled = new JButton();
			disabled.setEnabled(false);
			assertEquals(UIManager.getColor("A_BUTTON_BORDER_DISABLED_COLOR"), edgeOf(disabled));

			JButton unfilled = new JButton();
			unfilled.setContentAreaFilled(false);
			unfilled.setOpaque(false);
			// A new TYPE_INT_RGB image starts all black, so black here means nothing was painted
			// on that pixel.
			assertEquals(new Color(0, 0, 0), edgeOf(unfilled));
		});
	}

	@Test
	public void treeSelectionFollowsFocus() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			ALookAndFeel.installLookAndFeel();
			JTree tree = new JTree();
			assertTrue(tree.getUI() instanceof ATreeUI);
			tree.setSize(tree.getPreferredSize());
			tree.setSelectionRow(1);
			BufferedImage image = new BufferedImage(tree.getWidth(), tree.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics2D g = image.createGraphics();
			tree.paint(g);
			g.dispose();
			// The tree never gets focus here, so its renderer uses the not-focus selection
			// background.
			Color selection = ((javax.swing.tree.DefaultTreeCellRenderer) tree.getCellRenderer()).getBackgroundSelectionColor();
			assertEquals(UIManager.getColor("Tree.selectionBackgroundNotFocus"), selection);
		});
	}

	/**
	 * Colour of the middle of the left edge of a 60 by 24 button.
	 */
	private static Color edgeOf(JButton p_button)
	{
		p_button.setSize(60, 24);
		BufferedImage image = new BufferedImage(60, 24, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		p_button.paint(g);
		g.dispose();
		// x 0 is the left edge and y 12 is half of the 24 pixel height.
		return new Color(image.getRGB(0, 12));
	}
}
