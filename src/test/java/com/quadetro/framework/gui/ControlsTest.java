/*
 * Exercises the framework's colour and fill pickers, paint chooser, labeled list fields, numeric
 * field, browse field and folding panels. Each test runs through onEdt, builds its control and
 * drives it through setters, synthetic events or painting into an off-screen image. It then
 * asserts on the resulting state. The look and feel is installed once before all tests. None of
 * these components sits in a window, so layoutTree lays out a whole tree after setSize before
 * positions are compared.
 */
package com.quadetro.framework.gui;

import static com.quadetro.framework.gui.ASwingTestHelper.find;
import static com.quadetro.framework.gui.ASwingTestHelper.onEdt;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quadetro.framework.graphics.publicinterface.ABrushType;
import com.quadetro.framework.graphics.publicinterface.AGraphicsFactory;
import com.quadetro.framework.graphics.publicinterface.IGraphicsBrush;
import com.quadetro.framework.gui.controls.ALabeledTextfieldList;
import com.quadetro.framework.gui.layout.AClosablePanel;
import com.quadetro.framework.gui.layout.AClosablePanelContainer;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.AResizing;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.gui.properties.AControlBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * C1 colour picker, C2 fill picker and paint chooser, C6 labeled text field list, C9 browse fields,
 * C10 collapsible panels.
 */
public class ControlsTest
{
	/**
	 * Installs the framework look and feel once, on the event thread, before any test builds a
	 * control.
	 */
	@BeforeClass
	public static void installLookAndFeel() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> ALookAndFeel.installLookAndFeel());
	}

	/** C1: a solid brush selects its colour; no brush shows the "different" state. */
	@Test
	public void colorPicker() throws Exception
	{
		onEdt(() -> {
			final AColorPicker picker = new AColorPicker(null, "Color");
			// A solid brush built from one colour makes that colour the picker's selected colour.
			picker.setSelectedBrush(AGraphicsFactory.createGraphicsBrush(Color.RED));
			assertEquals(Color.RED, picker.getSelectedColor());
			picker.setSelectedBrush(null);
			assertTrue(picker.isDifferent());
			assertEquals("Different", ((AbstractButton) picker.getComponent()).getText());
			// A concrete colour clears the "different" state that the null brush set just before.
			picker.setSelectedColor(Color.BLUE);
			assertFalse(picker.isDifferent());
			assertEquals(Color.BLUE, picker.getSelectedColor());
		});
	}

	/** C1: choosing a colour in the combo colour picker reports it to the picker's listeners. */
	@Test
	public void comboColorPicker() throws Exception
	{
		onEdt(() -> {
			final AComboColorPicker picker = new AComboColorPicker(null);
			final List<Color> reported = new ArrayList<Color>();
			// The listener reads the picker's colour when it is notified, so the list records what
			// the picker reports, not the combo's raw item.
			picker.addValueChangedListener(() -> reported.add(picker.getSelectedColor()));
			final JComboBox combo = (JComboBox) picker.getComponent();
			// a new picker paints its first colour before any colour is chosen
			combo.setSize(80, 24);
			// Painting into an 80 by 24 off-screen image runs the renderer before anything is
			// selected; the test only needs this not to throw.
			combo.paint(new BufferedImage(80, 24, BufferedImage.TYPE_INT_RGB).getGraphics());
			// Selecting white in the combo must update the picker and notify its listener before
			// the asserts; reported.get(0) is the first notification.
			combo.setSelectedItem(Color.WHITE);
			assertEquals(Color.WHITE, picker.getSelectedColor());
			assertEquals(Color.WHITE, reported.get(0));
			assertEquals(Color.WHITE, combo.getSelectedItem());
		});
	}

	/** C2: the fill picker offers "not filled"; the paint chooser shows a brush built from one colour. */
	@Test
	public void gradientPickerAndPaintChooser() throws Exception
	{
		onEdt(() -> {
			final AGradientPicker picker = new AGradientPicker(null);
			// A GRADIENT_LEFT brush from red to blue, which the picker must hand back as the same
			// instance, checked by identity.
			final IGraphicsBrush gradient = AGraphicsFactory.createGraphicsBrush(ABrushType.GRADIENT_LEFT, Color.RED, Color.BLUE);
			picker.setSelectedBrush(gradient);
			assertSame(gradient, picker.getSelectedBrush());
			final JComboBox combo = (JComboBox) picker.getComponent();
			// With the gradient selected the combo offers four entries.
			assertEquals(4, combo.getItemCount());
			// Index 1 is the entry whose brush is not opaque; once it is chosen the combo shrinks
			// from four entries to three.
			combo.setSelectedIndex(1);
			assertFalse(picker.getSelectedBrush().isOpaque());
			assertEquals(3, combo.getItemCount());

			// The chooser starts from a GRADIENT_LEFT brush with red and a null second colour,
			// which the page must show as one colour, horizontal.
			final APaintChooser chooser = new APaintChooser(
					AGraphicsFactory.createGraphicsBrush(ABrushType.GRADIENT_LEFT, Color.RED, null));
			final JComponent page = chooser.getGuiPanel();
			JRadioButton oneColor = null;
			JRadioButton twoColors = null;
			JRadioButton horizontal = null;
			// Radio buttons are told apart only by their text, so a changed label leaves a
			// variable null and the asserts below fail.
			for (JRadioButton radio : find(page, JRadioButton.class))
			{
				if ("One color".equals(radio.getText()))
					oneColor = radio;
				else if ("Two colors".equals(radio.getText()))
					twoColors = radio;
				else if ("Horizontal".equals(radio.getText()))
					horizontal = radio;
			}
			assertTrue(oneColor.isSelected());
			assertTrue(horizontal.isSelected());
			// Every button on the page that is not a radio button counts as a colour picker; two
			// are expected, and the second is disabled while one colour is chosen.
			final List<AbstractButton> pickers = new ArrayList<AbstractButton>();
			for (AbstractButton button : find(page, AbstractButton.class))
			{
				if (!(button instanceof JRadioButton))
					pickers.add(button);
			}
			assertEquals(2, pickers.size());
			assertFalse(pickers.get(1).isEnabled());
			// Switching to two colours enables the second picker, whose background shows red
			// darkened as the default second colour.
			twoColors.doClick();
			assertTrue(pickers.get(1).isEnabled());
			assertEquals(Color.RED.darker(), pickers.get(1).getBackground());

			// the preview runs from red on the left to the second colour on the right
			page.setSize(400, 300);
			// setSize does not lay out children, so the tree is laid out by hand before the
			// preview is looked up and painted.
			layoutTree(page);
			// The preview is the first child of the ALayoutablePanel whose class simple name is
			// PreviewPanel; get() throws if no such panel exists.
			final Component preview = find(page, ALayoutablePanel.class).stream()
					.filter(p -> p.getClass().getSimpleName().equals("PreviewPanel")).findFirst().get().getComponent(0);
			final BufferedImage image = new BufferedImage(preview.getWidth(), preview.getHeight(), BufferedImage.TYPE_INT_RGB);
			preview.paint(image.getGraphics());
			// Both pixels come from the vertical middle row. The leftmost must be exactly red. The
			// rightmost is compared through the double overload of assertEquals, so the 0x030303
			// delta applies to the packed RGB integer as a number.
			final int middle = preview.getHeight() / 2;
			assertEquals(Color.RED.getRGB(), image.getRGB(0, middle));
			assertEquals(Color.RED.darker().getRGB(), image.getRGB(preview.getWidth() - 1, middle), 0x030303);
		});
	}

	/**
	 * Lays out the component and then each descendant depth-first, parent before children, so each
	 * child is laid out inside its parent's fresh bounds.
	 */
	private static void layoutTree(Component p_component)
	{
		p_component.doLayout();
		if (p_component instanceof Container)
		{
			for (Component child : ((Container) p_component).getComponents())
			{
				layoutTree(child);
			}
		}
	}

	/** C6: typing selects the equal list entry; selecting an entry fills the field; Enter reaches the listeners. */
	@Test
	public void labeledTextfieldList() throws Exception
	{
		onEdt(() -> {
			// Builds a three-string list whose label is looked up in the English control bundle
			// under the given key; the test expects that label to read "Color 1".
			final ALabeledTextfieldList<String> list = ALabeledTextfieldList.createStringList(
					new String[] { "alpha", "beta", "gamma" }, AControlBundle.getBundle(Locale.ENGLISH),
					"ID_PAINTCHOOSER_COLOR1.DBT", false);
			final JTextComponent field = find(list.getComponent(), ATextField.class).get(0);
			// Text equal to an entry selects that entry: "beta" is index 1.
			field.setText("beta");
			assertEquals(1, list.getSelectedIndex());
			// The other direction: selecting index 2 writes "gamma" into the field and makes it
			// the selected value.
			list.setSelectedIndex(2);
			assertEquals("gamma", field.getText());
			assertEquals("gamma", list.getSelectedValue());
			assertEquals("Color 1", find(list.getComponent(), ALabel.class).get(0).getText());
			final int[] entered = new int[1];
			// The counter must end at exactly one, so the field's action has to reach the listener
			// once, not twice.
			list.addTextFieldActionListener(e -> entered[0]++);
			((JTextField) field).postActionEvent();
			assertEquals(1, entered[0]);
		});
	}

	/** C9: the text field takes the width, the browse and upload buttons sit at the right. */
	@Test
	public void textBrowseButton() throws Exception
	{
		onEdt(() -> {
			// The browse field gets a plain text field and a blank 16 by 16 icon for its button.
			final ATextBrowseButton browse = new ATextBrowseButton(new ATextField(), new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB)));
			// In a 300 by 24 box the field starts at x 0 and is wider than 200 pixels. The browse
			// button starts beyond the field's right edge less two pixels, and the upload button
			// ends flush at x 300.
			browse.setSize(300, 24);
			browse.doLayout();
			final Rectangle field = browse.getTextField().getBounds();
			final Rectangle upload = browse.getUploadButton().getBounds();
			assertEquals(0, field.x);
			assertTrue(field.width > 200);
			assertTrue(browse.getBrowseButton().getX() > field.x + field.width - 2);
			assertEquals(300, upload.x + upload.width);
			// The text field handed in has been made read-only by the browse field.
			assertFalse(browse.getTextField().isEditable());
			// a label-only panel has no text field to focus
			new ATextBrowseButton("File").requestFocus();
		});
	}

	/** C10: closable panels in a container fold and unfold by a click on their header. */
	@Test
	public void closableAndExpandablePanels() throws Exception
	{
		onEdt(() -> {
			final AClosablePanelContainer container = new AClosablePanelContainer();
			final ALayoutablePanel content = new ALayoutablePanel();
			content.add(new ALabel("content"), AResizing.HORIZONTAL);
			final AClosablePanel panel = new AClosablePanel(content, "Title", true);
			container.addClosablePanel(panel, 0);
			container.addClosablePanel(new AClosablePanel(new ALayoutablePanel(), "Second", false), 0);
			assertEquals(2, find(container, AClosablePanel.class).size());
			assertTrue(SwingUtilities.isDescendingFrom(content, panel));

			// The header is taken as the panel's first child; a click on it toggles whether the
			// panel is folded.
			final Component header = panel.getComponent(0);
			// A single MOUSE_CLICKED event with click count 1 at (1, 1), dispatched twice to fold
			// and then unfold.
			final MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false);
			header.dispatchEvent(click);
			assertFalse(panel.isPanelVisible());
			// Folding hides the content component itself, not only the panel's flag.
			assertFalse(content.isVisible());
			header.dispatchEvent(click);
			assertTrue(content.isVisible());

			final ALabel details = new ALabel("details");
			final APanel parent = new APanel();
			// The expandable panel gets a title, the details, its parent and two true flags; the
			// details stay hidden until expand(true) is called.
			final AExpandablePanel expandable = new AExpandablePanel("More", details, parent, true, true);
			parent.add(expandable);
			assertFalse(details.isVisible());
			expandable.expand(true);
			assertTrue(details.isVisible());
		});
	}

	/** C10: a panel inserted at a position shows there, and removing that position takes it away. */
	@Test
	public void closablePanelPositions() throws Exception
	{
		onEdt(() -> {
			final AClosablePanelContainer container = new AClosablePanelContainer();
			final AClosablePanel first = new AClosablePanel(new ALayoutablePanel(), "First", true);
			final AClosablePanel middle = new AClosablePanel(new ALayoutablePanel(), "Middle", true);
			final AClosablePanel last = new AClosablePanel(new ALayoutablePanel(), "Last", true);
			container.addClosablePanel(first, 0);
			container.addClosablePanel(last, 0);
			container.addClosablePanel(middle, 1);
			// A 200 by 400 size plus a manual layout gives the panels real y positions to compare.
			container.setSize(200, 400);
			layoutTree(container);
			assertTrue(first.getY() < middle.getY());
			assertTrue(middle.getY() < last.getY());
			// Removing position 1 takes the middle panel out of the container tree and leaves two
			// closable panels.
			container.removeClosablePanel(1);
			assertFalse(SwingUtilities.isDescendingFrom(middle, container));
			assertEquals(2, find(container, AClosablePanel.class).size());
		});
	}

	/** C6: an insert that leaves no integer is taken back, and later typing still selects entries. */
	@Test
	public void labeledIntegerListTakesBackNoNumber() throws Exception
	{
		onEdt(() -> {
			final ALabeledTextfieldList<Integer> list = ALabeledTextfieldList.createIntList(new Integer[] { 1, 12, 20 },
					AControlBundle.getBundle(Locale.ENGLISH), "ID_PAINTCHOOSER_COLOR1.DBT", false);
			final JTextComponent field = find(list.getComponent(), ATextField.class).get(0);
			// With "12" in the field, inserting "-3" after the first digit would give "1-32",
			// which is no integer, so the field keeps "12".
			field.setText("12");
			field.setCaretPosition(1);
			field.replaceSelection("-3");
			assertEquals("12", field.getText());
			// After the rejected insert, typing still selects: "20" is index 2 of 1, 12, 20.
			field.setText("20");
			assertEquals(2, list.getSelectedIndex());
		});
	}

	/** C4: with a minimum above the first digit, a value in the range can still be typed. */
	@Test
	public void numericFieldTakesFirstDigitBelowMinimum() throws Exception
	{
		onEdt(() -> {
			// A numeric field built with false and 5, then limited to the range 10 to 100 in steps
			// of 1.
			final com.quadetro.framework.gui.controls.editors.ANumericField field =
					new com.quadetro.framework.gui.controls.editors.ANumericField(false, 5);
			field.setRange(10, 100, 1);
			// The digit 4 alone lies below the minimum 10 but must still be accepted, so that the
			// 2 typed next can make 42, which is inside the range.
			field.replaceSelection("4");
			field.replaceSelection("2");
			assertEquals("42", field.getText());
		});
	}
}
