package com.quadetro.framework.guiframework;

import com.quadetro.framework.gui.AButton;
import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.ALabel;
import com.quadetro.framework.gui.AMenuItem;
import com.quadetro.framework.gui.APopupMenu;
import com.quadetro.framework.gui.ARadioButton;
import com.quadetro.framework.gui.ARadioButtonMenuItem;
import com.quadetro.framework.gui.AScrollPane;
import com.quadetro.framework.gui.ASpinner;
import com.quadetro.framework.gui.ASplitPane;
import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.AToolBarButton;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.gui.layout.ARow;
import com.quadetro.kernel.enumerations.guiframework.EScrollPaneTypes;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IActionChooser;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IAlert;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IArrowButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IBorderSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButtonGroup;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBox;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ICheckBoxMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IComboBox;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IDateChooser;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMultiSplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPropertiesPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButtonMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISeparator;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISpinner;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISplitPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISymbolBar;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITabbedPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextArea;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextField;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IToolBarButton;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Factory of the gui framework: builds the components behind the kernel interfaces, most of
 * whose implementations are package-private.
 */
public final class AGuiFramework
{

	/**
	 * Static factory; never instantiated.
	 */
	private AGuiFramework()
	{
	}

	// ---------------------------------------------------------
	// Layout
	// ---------------------------------------------------------

	/**
	 * @return a new empty panel that stacks rows
	 */
	public static ILayoutablePanel createLayoutablePanel()
	{
		return new ALayoutablePanel();
	}

	/**
	 * @return a new empty row for a layoutable panel
	 */
	public static IGuiFrameworkRow createRow()
	{
		return new ARow();
	}

	/**
	 * @return a new panel with a flow layout
	 */
	public static IPanel createPanel()
	{
		return new APanel();
	}

	/**
	 * Removes all key bindings of the component, those of its UI included.
	 */
	public static void removeKeyShortcutsFromComponent(JComponent p_component)
	{
		// All three conditions, so window-wide shortcuts go too.
		final int[] conditions = { JComponent.WHEN_FOCUSED, JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT,
				JComponent.WHEN_IN_FOCUSED_WINDOW };
		for (int condition : conditions)
		{
			// Drops the UI's bindings, which sit under the component's own map; clearing that map
			// alone would leave them.
			SwingUtilities.replaceUIInputMap(p_component, condition, null);
			// Clears the component's own bindings; the action map is left as it is.
			p_component.getInputMap(condition).clear();
		}
	}

	// ---------------------------------------------------------
	// Buttons, labels and fields
	// ---------------------------------------------------------

	public static IButton createButton()
	{
		return new AButton();
	}

	/**
	 * @param p_mnemonic the mnemonic, or 0 for none
	 */
	public static IButton createButton(String p_text, char p_mnemonic)
	{
		final AButton button = new AButton(p_text);
		// A lower case letter is set as the key of its upper case.
		button.setMnemonic(p_mnemonic);
		return button;
	}

	/**
	 * @param p_mnemonic the mnemonic, or 0 for none
	 */
	public static IRadioButton createRadioButton(String p_text, char p_mnemonic, boolean p_selected)
	{
		// The mnemonic is set as for buttons, a lower case letter as its upper case key.
		final ARadioButton radioButton = new ARadioButton(p_text, p_selected);
		radioButton.setMnemonic(p_mnemonic);
		return radioButton;
	}

	public static ICheckBox createCheckBox()
	{
		return new ACheckBox();
	}

	public static IArrowButton createArrowButton()
	{
		return new AArrowButton();
	}

	public static IToolBarButton createToolBarButton()
	{
		return new AToolBarButton();
	}

	public static IButtonGroup createButtonGroup()
	{
		return new AButtonGroup();
	}

	public static ILabel createLabel()
	{
		return new ALabel();
	}

	/**
	 * @param p_mnemonic the mnemonic, or 0 for none
	 * @param p_labelFor the component the mnemonic focuses, or null
	 */
	public static ILabel createLabel(String p_text, char p_mnemonic, Component p_labelFor)
	{
		final ALabel label = new ALabel(p_text);
		// Set only when given; 0 leaves the label without a mnemonic.
		if (p_mnemonic != 0)
		{
			label.setDisplayedMnemonic(p_mnemonic);
		}
		if (p_labelFor != null)
		{
			label.setLabelFor(p_labelFor);
		}
		return label;
	}

	public static ITextField createTextField()
	{
		return new ATextField();
	}

	public static ITextArea createTextArea()
	{
		return new ATextArea();
	}

	public static ISpinner createSpinner()
	{
		return new ASpinner();
	}

	/**
	 * @param p_values the items of the combo box
	 */
	public static IComboBox createComboBox(Object... p_values)
	{
		// No arguments pass an empty array.
		return new AComboBox(p_values);
	}

	public static ISeparator createSeparator()
	{
		return new ASeparator();
	}

	public static Icon createEmptyIcon(int p_width, int p_height)
	{
		return new AEmptyIcon(p_width, p_height);
	}

	// ---------------------------------------------------------
	// Menus
	// ---------------------------------------------------------

	public static IMenuItem createMenuItem()
	{
		return new AMenuItem();
	}

	public static IRadioButtonMenuItem createRadioButtonMenuItem()
	{
		return new ARadioButtonMenuItem();
	}

	public static ICheckBoxMenuItem createCheckBoxMenuItem()
	{
		return new ACheckBoxMenuItem();
	}

	public static IPopupMenu createPopupMenu()
	{
		return new APopupMenu();
	}

	// ---------------------------------------------------------
	// Containers
	// ---------------------------------------------------------

	/**
	 * @param p_view the component to scroll
	 * @param p_type DEFAULT for a scroll pane with both scroll bars, SIMPLE for one with scroll
	 *        buttons
	 * @return the scroll pane, a JScrollPane
	 */
	public static IScrollPane createScrollPane(IJComponentSupport p_view, EScrollPaneTypes p_type)
	{
		// Any type but SIMPLE, null included, gives the default scroll pane; p_view must not be
		// null.
		if (p_type == EScrollPaneTypes.SIMPLE)
		{
			return new ASimpleScrollPane(p_view.getJComponent());
		}
		return new AScrollPane(p_view.getJComponent());
	}

	public static ISplitPane createSplitPane()
	{
		return new ASplitPane();
	}

	public static IMultiSplitPane createMultiSplitPane()
	{
		return new AMultiSplitPane();
	}

	public static IBorderSplitPane createBorderSplitPane()
	{
		return new ABorderSplitPane();
	}

	/**
	 * @param p_useJideTabbedPane true for a JIDE tabbed pane, false for a Swing one
	 */
	public static ITabbedPane createTabbedPane(boolean p_useJideTabbedPane)
	{
		return new ATabbedPane(p_useJideTabbedPane);
	}

	// ---------------------------------------------------------
	// Composite components
	// ---------------------------------------------------------

	/**
	 * @param p_buttons the actions to choose from; the first one is the current action
	 */
	public static IActionChooser createActionChooser(IButton... p_buttons)
	{
		return new AActionChooser(p_buttons);
	}

	public static ISymbolBar createSymbolBar()
	{
		return new ASymbolBar();
	}

	// ---------------------------------------------------------
	// Choosers and pop-ups
	// ---------------------------------------------------------

	/**
	 * @return a new alert pop-up; showPopup() shows it at the bottom right of the screen
	 */
	public static IAlert createAlert()
	{
		return new AAlert();
	}

	/**
	 * @return a new date and time chooser; its panel, pop-up and buttons come from its create
	 *         methods
	 */
	public static IDateChooser createDateChooser()
	{
		return new ADateChooser();
	}

	/**
	 * @return a new panel that shows the properties of the object given to setObject
	 */
	public static IPropertiesPanel createPropertiesPanel()
	{
		return new APropertiesPanel();
	}

}
