/*
 * Shows the symbols of an ISymbolBarModel as buttons in grids inside a vertically scrolling pane.
 * The pane has a main area for visible symbols and a "specific" area for symbols that are in use
 * but not visible. Buttons are cached per symbol, and a change listener on each model symbol
 * rebuilds both areas; the column count is recomputed whenever the pane is shown or resized. The
 * customize button and the add item of the popup open a dialog that lists the non-visible symbols,
 * and its Add button makes the selected ones visible. Three ButtonSizeAction objects keep the
 * radio menu items for the display mode in step with the bar.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.framework.dialogframework.ADialogFramework;
import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.handler.implementation.ADefaultActionDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.layout.ASpace;
import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.framework.guiframework.defaults.ADefaultSymbolBarModel;
import com.quadetro.kernel.adapter.modules.framework.dialogframework.ADialogFrameworkPageHandlerAdapter;
import com.quadetro.kernel.enumerations.guiframework.EScrollPaneTypes;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkDialog;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPage;
import com.quadetro.kernel.interfaces.modules.framework.dialogframework.IDialogFrameworkPageHandler;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IButton;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IGuiFrameworkRow;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILabel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ILayoutablePanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPanel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPopupMenu;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IRadioButtonMenuItem;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollPane;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISeparator;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISymbolBar;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextField;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IToolBarButton;
import com.quadetro.kernel.interfaces.modules.framework.listeners.IActionListenerSupport;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbol;
import com.quadetro.kernel.interfaces.modules.framework.models.ISymbolBarModel;
import com.quadetro.kernel.interfaces.modules.framework.support.IButtonDisplayModeSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IMenuItemSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IResourceBundleSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.ISelectedSupport;
import com.quadetro.utils.resource.IResourceBundle;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * ASymbolBar is a scroll pane for ASymbolBarButtons. It can be customized at
 * runtime via popup menu (add/remove symbols) and dialog (select symbols).
 */
@Internal
final class ASymbolBar extends JComponent implements ISymbolBar {

	//************************** EMBEDDED CLASSES ****************************/

	private class ButtonSizeAction
			implements
				IResourceBundleSupport,
				ISelectedSupport,
				IButtonDisplayModeSupport,
				IActionListenerSupport {

		/**
		 * Every radio item made by createMenuItem is kept here so later text and selection changes
		 * reach all of them; no code in this class removes entries.
		 */
		private ArrayList<IRadioButtonMenuItem> m_referencedMenuItems = new ArrayList<IRadioButtonMenuItem>();
		/**
		 * While null, updateMenuItem uses the init text, mnemonic and keystroke instead of bundle
		 * lookups.
		 */
		private IResourceBundle m_resourceBundle = null;
		private String m_sInitText;
		private int m_iInitMnemonic;
		private KeyStroke m_initKeyStroke;
		/**
		 * Key for the text and mnemonic; the accelerator is looked up under this key plus ".KEY".
		 */
		private String m_sResourceKey;
		/**
		 * One listener instance, shared by every menu item this action creates.
		 */
		private ActionListener m_menuItemListener;
		/**
		 * Selection state that setSelected mirrors onto every referenced menu item.
		 */
		private boolean m_bSelected;
		/**
		 * External listeners; addActionListener keeps out duplicates.
		 */
		private ArrayList<ActionListener> m_actionListeners = new ArrayList<ActionListener>();
		/**
		 * Display mode this action stands for; the symbol bar's listener reads it to switch modes.
		 */
		private EButtonDisplayMode m_representingMode;

		/**
		 * The action starts unselected; the symbol bar selects the matching one through
		 * setButtonDisplayMode.
		 */
		ButtonSizeAction(final String p_sInitText,
				final int p_iInitMnemonic,
				final KeyStroke p_initKeyStroke,
				final String p_sResourceKey,
				final EButtonDisplayMode p_representingMode) {
			m_sInitText = p_sInitText;
			m_iInitMnemonic = p_iInitMnemonic;
			m_initKeyStroke = p_initKeyStroke;
			m_sResourceKey = p_sResourceKey;
			m_bSelected = false;
			m_representingMode = p_representingMode;

			m_menuItemListener = new ActionListener() {
				@Override
				public void actionPerformed(final ActionEvent e) {
					// The source is replaced by the action itself because
					// m_buttonSizeActionListener casts e.getSource() to ButtonSizeAction.
					e.setSource(ButtonSizeAction.this);
					for (final ActionListener listener : m_actionListeners) {
						listener.actionPerformed(e);
					}
					// When the symbol bar's listener has already run, setButtonDisplayMode has set
					// this action's flag to true, so the guard in setSelected turns this call into
					// a no-op.
					setSelected(true);
				}
			};
		}

		/**
		 * Chooses between the init values and bundle values based only on whether a bundle is set.
		 */
		private void updateMenuItem(final IRadioButtonMenuItem p_menuItem) {
			if (m_resourceBundle == null) {
				p_menuItem.setText(m_sInitText);
				p_menuItem.setMnemonic(m_iInitMnemonic);
				p_menuItem.setAccelerator(m_initKeyStroke);
			} else {
				p_menuItem.setText(m_resourceBundle.getString(m_sResourceKey));
				p_menuItem.setMnemonic(m_resourceBundle.getMnemonic(m_sResourceKey));
				// KeyStroke.getKeyStroke returns null for a string it cannot parse, which leaves
				// the item with no accelerator.
				p_menuItem.setAccelerator(KeyStroke.getKeyStroke(m_resourceBundle.getString(m_sResourceKey + ".KEY")));
			}
		}

		/**
		 * Each call makes a new item, so several menus can show the same action; the new item
		 * takes on the current selection state.
		 */
		IRadioButtonMenuItem createMenuItem() {
			final IRadioButtonMenuItem menuItem = AGuiFramework.createRadioButtonMenuItem();
			menuItem.addActionListener(m_menuItemListener);
			menuItem.setSelected(m_bSelected);
			m_referencedMenuItems.add(menuItem);

			updateMenuItem(menuItem);

			return menuItem;
		}

		@Override
		public IResourceBundle getResourceBundle() {
			return m_resourceBundle;
		}

		@Override
		public void setResourceBundle(final IResourceBundle p_resourceBundle) {
			// The check compares references, so setting the same bundle again does not relabel the
			// items.
			if (m_resourceBundle != p_resourceBundle) {
				m_resourceBundle = p_resourceBundle;
				for (final IRadioButtonMenuItem menuItem : m_referencedMenuItems) {
					updateMenuItem(menuItem);
				}
			}
		}

		@Override
		public void addActionListener(final ActionListener l) {
			// Adding the same listener twice has no effect, so it is notified once per event.
			if (!m_actionListeners.contains(l)) {
				m_actionListeners.add(l);
			}
		}

		@Override
		public ActionListener[] getActionListeners() {
			// Returns a copy, so callers cannot change the internal list through it.
			return m_actionListeners.toArray(new ActionListener[m_actionListeners.size()]);
		}

		@Override
		public void removeActionListener(final ActionListener l) {
			m_actionListeners.remove(l);
		}

		@Override
		public boolean isSelected() {
			return m_bSelected;
		}

		@Override
		public void setSelected(final boolean b) {
			// The guard stops an unchanged state from being pushed to the items again.
			if (m_bSelected != b) {
				m_bSelected = b;
				for (final IRadioButtonMenuItem menuItem : m_referencedMenuItems) {
					menuItem.setSelected(b);
				}
			}
		}

		@Override
		public EButtonDisplayMode getButtonDisplayMode() {
			return m_representingMode;
		}

		@Override
		public void setButtonDisplayMode(final EButtonDisplayMode p_buttonDisplayMode) {
			// Changes only the mode that is reported; items and selection are not refreshed.
			m_representingMode = p_buttonDisplayMode;
		}

	}

	//********************************* FIELDS *******************************/

	private IPanel m_customizeButtonPanel;
	/**
	 * Opens the selection dialog; whether its panel is visible is the bar's customizable flag.
	 */
	private IToolBarButton m_customizeButton;
	/**
	 * Wraps m_buttonAreaButtonPanel, the grid of visible symbols.
	 */
	private IPanel m_buttonAreaPanel;
	private IPanel m_buttonAreaButtonPanel;
	/**
	 * Holds a separator, the specific-area title label and the grid of symbols that are in use but
	 * not visible.
	 */
	private IPanel m_specificAreaPanel;
	private ILabel m_specificAreaLabel;
	private IPanel m_specificAreaButtonPanel;

	// concrete data model of the symbol bar, connecting it to the actual
	// functionality of the application
	private ISymbolBarModel m_symbolBarModel = null;

	/**
	 * Mode that updateSymbolBarModel applies to new bar buttons and that showDialog applies to
	 * dialog buttons.
	 */
	private IButtonDisplayModeSupport.EButtonDisplayMode m_buttonDisplayMode = IButtonDisplayModeSupport.EButtonDisplayMode.SMALL_ICONS_WITH_TEXT;

	/**
	 * Cache of bar buttons, holding only symbols that are in use or visible; updateSymbolBarModel
	 * drops the others.
	 */
	private HashMap<ISymbol, ASymbolBarButton> m_symbolButtons = new HashMap<ISymbol, ASymbolBarButton>();

	// scroll pane containing the button area
	private IScrollPane m_scrollPane;

	/**
	 * View of the scroll pane; it stacks the main area above the specific area.
	 */
	private ILayoutablePanel m_areaPanel;

	// symbol bar's and dialog's resource bundle for the popup menus
	private IResourceBundle m_resourceBundle = null;

	// wraps the menu items per button size mode into one action each, with
	// dynamic labeling
	private ButtonSizeAction[] m_buttonSizeActions;

	/**
	 * Registered by setSymbolBarModel on every symbol of the model; any change rebuilds the whole
	 * bar.
	 */
	private ChangeListener m_changeListener;

	// shared popup menu for dialog use
	private IPopupMenu m_pmSelection;
	// symbol bar's popup menu
	private IPopupMenu m_pmAddRemove;
	// symbol bar's popup menu items
	private IMenuItem m_miAddSymbol;
	/**
	 * Shown only when the clicked button's symbol is visible and deletable (see
	 * m_popupMouseListener).
	 */
	private IMenuItem m_miRemoveSymbol;
	// dialog popup menu items
	private IMenuItem m_miSelectAll;
	/**
	 * Together with m_miSelectAll, sets the selection of every dialog button at once.
	 */
	private IMenuItem m_miSelectNone;

	/**
	 * Sets the visibility of the add and remove items on each mouse press on a bar button.
	 */
	private MouseListener m_popupMouseListener;
	private ActionListener m_symbolBarPopupListener;
	private ActionListener m_buttonSizeActionListener;
	private ActionListener m_customizeButtonListener;
	/**
	 * Recomputes the grid columns when the scroll pane is shown or resized.
	 */
	private ComponentListener m_scrollPaneComponentListener;

	/**
	 * Passed to the dialog page when showDialog creates it.
	 */
	private String m_sHelpID;

	// scope displayed in the selection dialog
	private boolean m_bShowScopeRow = true;
	/**
	 * Shown read-only in the dialog's scope row when m_bShowScopeRow is true.
	 */
	private String m_sScopeName;

	// add button of the selection dialog, created each time the dialog is shown
	private IActionButton m_btnAddSymbols;

	/**
	 * Buttons of the most recently built dialog; showDialog clears and refills the list, and the
	 * select-all, select-none and Add handlers read it.
	 */
	private ArrayList<ASymbolBarButton> m_dialogSymbolButtons = new ArrayList<ASymbolBarButton>();

	/************************* CONSTRUCTORS *****************************/

	ASymbolBar() {
		// Listeners must be created first, because the prepare methods below register them on menu
		// items, actions, the customize button and the scroll pane.
		prepareListeners();
		preparePopupMenu();
		prepareButtonSizeActions();
		prepareCustomizePanel();
		prepareAreaPanel();

		// create overall layout
		final ILayoutablePanel layoutablePanel = AGuiFramework.createLayoutablePanel();
		// The customize panel sits in a row above the scroll pane that holds both symbol areas.
		IGuiFrameworkRow row = AGuiFramework.createRow();
		row.add(m_customizeButtonPanel, 2);
		layoutablePanel.add(row, 0, 0, 0, 0);
		row = AGuiFramework.createRow();
		row.add(m_scrollPane, 1);
		layoutablePanel.add(row, 0, 0, 0, 0);

		// BorderLayout.CENTER makes the layoutable panel fill the whole component.
		this.setLayout(new BorderLayout(0, 0));
		this.add(layoutablePanel.getJComponent(), BorderLayout.CENTER);
		// The customize button is visible by default.
		setCustomizable(true);
		// Besides setting the mode, this selects the matching ButtonSizeAction, so exactly one
		// radio action starts selected.
		setButtonDisplayMode(IButtonDisplayModeSupport.EButtonDisplayMode.SMALL_ICONS_WITH_TEXT);
		// With a null bundle, setResourceBundle writes the bracketed placeholder texts into the
		// label and menu items; without this call they would have no text.
		setResourceBundle(null);
	}

	//**************************** PRIVATE METHODS *******************************/

	/**
	 * Update the content of the gui symbol bar to match the symbol bar model's
	 * content.
	 */
	private void updateSymbolBarModel() {
		// Both grids are emptied and refilled in model order, reusing cached buttons so their
		// state and listeners survive a rebuild.
		m_buttonAreaButtonPanel.removeAllComponents();
		m_specificAreaButtonPanel.removeAllComponents();

		ASymbolBarButton button;
		for (final ISymbol symbol : m_symbolBarModel.getSymbolBarModelElements()) {
			button = m_symbolButtons.get(symbol);
			// A symbol that is neither in use nor visible gets no button; any cached button is
			// cleaned up and dropped from the map.
			if (!symbol.isInUse() && !symbol.isVisible()) {
				if (button != null) {
					button.cleanup();
					m_symbolButtons.remove(symbol);
				}
				continue;
			}

			// create a new button, or reuse the previous
			if (button == null) {
				// New buttons get the popup mouse listener, the add/remove popup and the current
				// display mode before they are cached.
				button = new ASymbolBarButton(symbol, true);
				button.addMouseListener(m_popupMouseListener);
				button.setPopupMenu(m_pmAddRemove);
				button.setButtonDisplayMode(m_buttonDisplayMode);
				m_symbolButtons.put(symbol, button);
			}
			// Visible symbols go to the main area; symbols that are in use but not visible go to
			// the specific area.
			if (symbol.isVisible()) {
				m_buttonAreaButtonPanel.addComponent(button);
			} else {
				m_specificAreaButtonPanel.addComponent(button);
			}
		}
		// Layout runs before validation so the scroll pane sees the new grid sizes.
		layoutSymbolBar();
		m_scrollPane.getJComponent().validate();
	}

	/**
	 * Acquires the symbol bar's size and arranges its buttons in columns
	 * accordingly.
	 */
	private void layoutSymbolBar() {
		// Until the bar is showing, its widths are not yet known; the scroll pane's componentShown
		// and componentResized handlers run the layout later.
		if (!this.isShowing()) {
			return;
		}
		// Usable width is the pane width minus a visible vertical scroll bar, for example 400 - 16
		// = 384.
		int symbolBarWidth = m_scrollPane.getWidth();
		final JScrollBar verticalScrollBar = ((JScrollPane) m_scrollPane).getVerticalScrollBar();
		if (verticalScrollBar.isVisible()) {
			symbolBarWidth -= verticalScrollBar.getWidth();
		}
		// get maximum width of all symbol bar buttons
		int maxWidth = 1;
		// maxWidth starts at 1 so the division below never divides by zero; with no buttons the
		// column count is simply the width.
		int componentWidth;
		// Both areas count toward the widest preferred width, so the two grids line up. With 384
		// usable pixels and a widest button of 120, 384 / 120 = 3 columns.
		for (final Component c : m_buttonAreaButtonPanel.getComponents()) {
			componentWidth = c.getPreferredSize().width;
			if (componentWidth > maxWidth) {
				maxWidth = componentWidth;
			}
		}
		for (final Component c : m_specificAreaButtonPanel.getComponents()) {
			componentWidth = c.getPreferredSize().width;
			if (componentWidth > maxWidth) {
				maxWidth = componentWidth;
			}
		}
		// calculate number of columns
		int columns = symbolBarWidth / maxWidth;
		// A pane narrower than the widest button, for example 80 / 120 = 0, still gets one column.
		if (columns < 1) {
			columns = 1;
		}
		// layout both areas to use the same number of columns
		m_buttonAreaButtonPanel.setLayout(new GridLayout(0, columns));
		// GridLayout with 0 rows adds rows as needed for the fixed column count.
		m_specificAreaButtonPanel.setLayout(new GridLayout(0, columns));
		m_buttonAreaButtonPanel.validate();
		m_specificAreaButtonPanel.validate();
	}

	/**
	 * Creates listeners to be later added to the symbol bar.
	 */
	private void prepareListeners() {
		// The customize button opens the selection dialog.
		m_customizeButtonListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				showDialog();
			}

		};
		// One listener serves all four popup items and dispatches on the identity of the event
		// source.
		m_symbolBarPopupListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				final Object source = e.getSource();
				if (source == m_miAddSymbol) {
					showDialog();
				} else if (source == m_miRemoveSymbol) {
					// The popup's invoker is the bar button that was clicked; the bar is not
					// refreshed here, so a rebuild depends on the symbol's change listener.
					final ISymbol symbol = ((ASymbolBarButton) m_pmAddRemove.getInvoker()).getSymbol();
					symbol.setVisible(false);
				} else if ((source == m_miSelectAll) || (source == m_miSelectNone)) {
					for (final ASymbolBarButton button : m_dialogSymbolButtons) {
						// Select all selects every dialog button and select none clears them; Add
						// is enabled only for select all.
						button.setSelected(source == m_miSelectAll);
					}
					// m_btnAddSymbols is assigned in showDialog, so this branch expects a dialog
					// to have been built.
					m_btnAddSymbols.setEnabled(source == m_miSelectAll);
				}
			}
		};
		m_popupMouseListener = new MouseAdapter() {
			@Override
			public void mousePressed(final MouseEvent e) {
				// The cast holds because this listener is added only to ASymbolBarButton instances
				// in updateSymbolBarModel and setSymbolBarModel.
				final ISymbol symbol = ((ASymbolBarButton) e.getSource()).getSymbol();
				// Add is offered only while the bar is customizable.
				m_miAddSymbol.setVisible(isCustomizable());
				m_miRemoveSymbol.setVisible(symbol.isVisible() && symbol.isDeletable());
			}
		};
		m_changeListener = new ChangeListener() {
			@Override
			public void stateChanged(final ChangeEvent e) {
				// Any symbol change rebuilds both areas from the model.
				updateSymbolBarModel();
			}
		};
		m_buttonSizeActionListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Deselects every other action so only the triggered one stays selected, then
				// switches the bar to its mode.
				final ButtonSizeAction triggeredAction = (ButtonSizeAction) e.getSource();
				for (final ButtonSizeAction action : m_buttonSizeActions) {
					if (action != triggeredAction) {
						action.setSelected(false);
					}
				}
				setButtonDisplayMode(triggeredAction.getButtonDisplayMode());
			}
		};
		// Layout depends on the real pane width, so it is redone whenever the pane is shown or
		// resized.
		m_scrollPaneComponentListener = new ComponentAdapter() {
			@Override
			public void componentShown(final ComponentEvent e) {
				layoutSymbolBar();
			}

			@Override
			public void componentResized(final ComponentEvent e) {
				layoutSymbolBar();
			}
		};
	}

	/**
	 * Prepare the symbol bar's popup menu for later use. In addition, a
	 * reference is kept to be able to access the menu items later on.
	 */
	private void preparePopupMenu() {
		// The items have no icons; setResourceBundle sets their texts, mnemonics and accelerators
		// later.
		m_miAddSymbol = AGuiFramework.createMenuItem();
		m_miAddSymbol.setIcon(null);
		m_miAddSymbol.addActionListener(m_symbolBarPopupListener);
		m_miRemoveSymbol = AGuiFramework.createMenuItem();
		m_miRemoveSymbol.setIcon(null);
		m_miRemoveSymbol.addActionListener(m_symbolBarPopupListener);
		// Popup attached to every bar button, with the add and remove items.
		m_pmAddRemove = AGuiFramework.createPopupMenu();
		m_pmAddRemove.addMenuItem(m_miAddSymbol);
		m_pmAddRemove.addMenuItem(m_miRemoveSymbol);
		m_miSelectAll = AGuiFramework.createMenuItem();
		m_miSelectAll.setIcon(null);
		m_miSelectAll.addActionListener(m_symbolBarPopupListener);
		m_miSelectNone = AGuiFramework.createMenuItem();
		m_miSelectNone.setIcon(null);
		m_miSelectNone.addActionListener(m_symbolBarPopupListener);
		// Popup attached to the dialog buttons, with the select-all and select-none items.
		m_pmSelection = AGuiFramework.createPopupMenu();
		m_pmSelection.addMenuItem(m_miSelectAll);
		m_pmSelection.addMenuItem(m_miSelectNone);
	}

	/**
	 * Prepare some menu item's functionality, with prepared listener
	 * implementations.
	 */
	private void prepareButtonSizeActions() {

		// The bracketed texts are used only until a resource bundle is set; the key labels each
		// menu item afterwards.
		final ButtonSizeAction small = new ButtonSizeAction("[SMALL ICONS]", // p_Text
				0, // p_Mnemonic
				null, // p_Accelerator
				"ID.BUTTON_DISPLAY_MODE.SMALL_ICONS.MNI", // resource bundle key
				// for dynamic
				// labeling
				IButtonDisplayModeSupport.EButtonDisplayMode.SMALL_ICONS);
		small.addActionListener(m_buttonSizeActionListener);

		final ButtonSizeAction large = new ButtonSizeAction("[LARGE ICONS]", 0, null,
				"ID.BUTTON_DISPLAY_MODE.LARGE_ICONS.MNI", IButtonDisplayModeSupport.EButtonDisplayMode.LARGE_ICONS);
		large.addActionListener(m_buttonSizeActionListener);

		final ButtonSizeAction smallText = new ButtonSizeAction("[SMALL ICONS WITH TEXT]",
				0,
				null,
				"ID.BUTTON_DISPLAY_MODE.SMALL_ICONS_WITH_TEXT.MNI",
				IButtonDisplayModeSupport.EButtonDisplayMode.SMALL_ICONS_WITH_TEXT);
		smallText.addActionListener(m_buttonSizeActionListener);
		// This order sets the order of the items that createButtonDisplayModeMenuItems returns.
		m_buttonSizeActions = new ButtonSizeAction[]{small, large, smallText};
	}

	/**
	 * Create the Customize Panel.
	 */
	private void prepareCustomizePanel() {
		// Clicking the customize button runs m_customizeButtonListener, which opens the dialog.
		m_customizeButton = AGuiFramework.createToolBarButton();
		m_customizeButton.setIcon(AControlIcon.TOOLBAR_SCROLLBUTTON);
		m_customizeButton.addActionListener(m_customizeButtonListener);

		m_customizeButtonPanel = AGuiFramework.createPanel();
		m_customizeButtonPanel.setLayout(new BorderLayout());
		// A 5-pixel empty margin surrounds the button on every side.
		m_customizeButtonPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		m_customizeButtonPanel.addComponent(m_customizeButton, BorderLayout.CENTER);
	}

	/**
	 * Create the area, where the symbols are displayed in. It consists of two
	 * vertically arranged areas, one for the general symbols and one for the
	 * ones corresponding to the current context (separated by a separator line
	 * and showing a title). In addition, both share a scroll pane in case the
	 * symbol bar is too small for the amount of symbols.
	 */
	private void prepareAreaPanel() {
		// All area panels are created before setBackground below, because the overridden
		// setBackground writes to them.
		m_buttonAreaPanel = AGuiFramework.createPanel();
		m_buttonAreaButtonPanel = AGuiFramework.createPanel();
		m_specificAreaPanel = AGuiFramework.createPanel();
		m_specificAreaLabel = AGuiFramework.createLabel();
		m_specificAreaButtonPanel = AGuiFramework.createPanel();
		m_areaPanel = AGuiFramework.createLayoutablePanel();

		// This calls the overridden setBackground, which also colours the panels created just
		// above.
		this.setBackground(ALookAndFeel.getWindowBackground());

		// With horizontal scrolling disabled, layoutSymbolBar must fit the grid to the pane width
		// by choosing the column count.
		m_scrollPane = AGuiFramework.createScrollPane(m_areaPanel, EScrollPaneTypes.DEFAULT);
		m_scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		m_scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		m_scrollPane.addComponentListener(m_scrollPaneComponentListener);
		// A default model is used until setSymbolBarModel installs another one.
		m_symbolBarModel = new ADefaultSymbolBarModel();

		m_buttonAreaPanel.setLayout(new BorderLayout());
		m_buttonAreaPanel.addComponent(m_buttonAreaButtonPanel, BorderLayout.CENTER);
		m_buttonAreaPanel.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));

		m_specificAreaPanel.setLayout(new BorderLayout());
		final ISeparator separator = AGuiFramework.createSeparator();
		m_specificAreaPanel.addComponent(separator, BorderLayout.NORTH);
		// The title gets 14 pixels above it, 20 below and 8 on each side, which separates it from
		// the separator and the grid.
		m_specificAreaLabel.setBorder(BorderFactory.createEmptyBorder(14, 8, 20, 8));
		m_specificAreaPanel.addComponent(m_specificAreaLabel, BorderLayout.CENTER);
		m_specificAreaPanel.addComponent(m_specificAreaButtonPanel, BorderLayout.SOUTH);

		// The main area row is placed above the specific area row in the scrolled view.
		IGuiFrameworkRow row = AGuiFramework.createRow();
		row.add(m_buttonAreaPanel, 2);
		m_areaPanel.add(row, 0, 0, 0, 0);
		row = AGuiFramework.createRow();
		row.add(m_specificAreaPanel, 2);
		m_areaPanel.add(row, 0, 0, 0, 0);
		m_areaPanel.fillGap();
	}

	/**
	 * Create and display the symbol selection dialog.
	 */
	private void showDialog() {
		// create page handler
		final IDialogFrameworkPageHandler pageHandler = new ADialogFrameworkPageHandlerAdapter() {};

		// Texts come from the bundle when one is set, otherwise from bracketed placeholders.
		String title;
		String scopeTitle;
		String availableSymbolsTitle;
		String buttonText;
		char buttonMnemonic;
		if (m_resourceBundle == null) {
			title = "[CUSTOMIZE SYMBOLBAR]";
			scopeTitle = "[SCOPE:]";
			availableSymbolsTitle = "[AVAILABLE SYMBOLS:]";
			buttonText = "[ADD]";
			buttonMnemonic = 'A';
		} else {
			title = m_resourceBundle.getString("ID.SYMBOLBAR.CUSTOMIZE_DIALOG.TITLE.DBT");
			scopeTitle = m_resourceBundle.getString("ID.SYMBOLBAR.CUSTOMIZE_DIALOG.SCOPE_TITLE.DBI");
			availableSymbolsTitle = m_resourceBundle.getString("ID.SYMBOLBAR.CUSTOMIZE_DIALOG.AVAILABLE_SYMBOLS.DBI");
			buttonText = m_resourceBundle.getString("ID.SYMBOLBAR.CUSTOMIZE_DIALOG.ADD.BTN");
			buttonMnemonic = m_resourceBundle.getMnemonic("ID.SYMBOLBAR.CUSTOMIZE_DIALOG.ADD.BTN");
		}

		// create dialog page
		final IDialogFrameworkPage page = ADialogFramework.createPage(pageHandler,
				m_sHelpID,
				"DLG.SYMBOLBAR.CUSTOMIZE.PAGE");

		// create and add scope row
		if (m_bShowScopeRow) {
			// The scope row shows m_sScopeName in a read-only text field.
			IGuiFrameworkRow row = AGuiFramework.createRow();
			row.add(AGuiFramework.createLabel(scopeTitle, (char) 0, null), 0);
			final ITextField textField = AGuiFramework.createTextField();
			textField.setText(m_sScopeName);
			textField.setEditable(false);
			row.add(textField, 2);
			page.add(row);
		}

		// create and add caption for symbol choice
		IGuiFrameworkRow row = AGuiFramework.createRow();
		// Caption placed above the grid of selectable symbols.
		row.add(AGuiFramework.createLabel(availableSymbolsTitle, (char) 0, null), 0);
		page.add(row, ASpace.LINESPACE.getValue(), 0);

		// create panel that acts as view in scroll pane
		final IPanel panel = AGuiFramework.createPanel();
		// The dialog grid uses the bar's background colour.
		panel.setBackground(this.getBackground());
		// create selectionListener that checks if buttons are selected upon
		// every change in selection
		final ActionListener symbolButtonsListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Add is enabled while at least one dialog button is selected and disabled once
				// none is.
				boolean oneSelected = false;
				for (final ASymbolBarButton button : m_dialogSymbolButtons) {
					if (button.isSelected()) {
						oneSelected = true;
						break;
					}
				}
				m_btnAddSymbols.setEnabled(oneSelected);
			}
		};

		// create a button for every inactive/non-visible symbol
		m_dialogSymbolButtons.clear();
		// Each non-visible symbol gets a new, uncached button, whether or not it is in use;
		// visible symbols are not offered.
		for (final ISymbol symbol : m_symbolBarModel.getSymbolBarModelElements()) {
			if (!symbol.isVisible()) {
				final ASymbolBarButton button = new ASymbolBarButton(symbol, false);
				button.setButtonDisplayMode(m_buttonDisplayMode);
				// Dialog buttons use the select-all/none popup instead of the add/remove popup.
				button.setPopupMenu(m_pmSelection);
				button.addActionListener(symbolButtonsListener);
				panel.addComponent(button);
				m_dialogSymbolButtons.add(button);
			}
		}

		// make panel layoutable
		ILayoutablePanel layoutablePanel = AGuiFramework.createLayoutablePanel();
		layoutablePanel.setBackground(this.getBackground());
		row = AGuiFramework.createRow();
		row.add(panel, 2);
		layoutablePanel.add(row, 0, 0, 0, 0);
		layoutablePanel.fillGap();

		// create scroll pane
		final IScrollPane scrollPane = AGuiFramework.createScrollPane(layoutablePanel, EScrollPaneTypes.DEFAULT);
		scrollPane.setBorder(BorderFactory.createLineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")));
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.addComponentListener(new ComponentAdapter() {
			// Computes the columns the same way as layoutSymbolBar, for the single dialog grid and
			// without the isShowing check.
			private void layoutPanel() {
				int scrollPaneWidth = scrollPane.getWidth();
				final JScrollBar verticalScrollBar = ((JScrollPane) scrollPane).getVerticalScrollBar();
				if (verticalScrollBar.isVisible()) {
					scrollPaneWidth -= verticalScrollBar.getWidth();
				}
				// get maximum width of all symbol bar buttons
				int maxWidth = 1;
				int componentWidth;
				for (final Component c : panel.getComponents()) {
					componentWidth = c.getPreferredSize().width;
					if (componentWidth > maxWidth) {
						maxWidth = componentWidth;
					}
				}
				// calculate number of columns
				int columns = scrollPaneWidth / maxWidth;
				if (columns < 1) {
					columns = 1;
				}
				panel.setLayout(new GridLayout(0, columns));
				panel.validate();
			}

			@Override
			public void componentShown(final ComponentEvent e) {
				layoutPanel();
			}

			@Override
			public void componentResized(final ComponentEvent e) {
				layoutPanel();
			}
		});

		row = AGuiFramework.createRow();
		row.add(scrollPane, 1);
		page.add(row, 0, ASpace.LINESPACE.getValue());

		// create dialog handler
		final IActionDialogHandler dialogHandler = new ADefaultActionDialogHandler(title,
				"DLG.SYMBOLBAR.CUSTOMIZE",
				page,
				false) {

			@Override
			public IActionButton[] getButtons() {
				// The field is read when the method is called, so it returns the Add button
				// assigned further below.
				return new IActionButton[]{m_btnAddSymbols};
			}

		};

		/*
		 * Create the dialog now, as it will be used later by the Add button and
		 * the SetEnabled method. It just has to exist when calling startDialog.
		 */
		final IDialogFrameworkDialog dialog = ADialogFramework.createActionDialog(this, dialogHandler);

		// prepare the add button
		m_btnAddSymbols = new ADefaultActionButton(buttonText, buttonMnemonic, false, false) {
			@Override
			public void setEnabled(final boolean p_isEnabled) {
				super.setEnabled(p_isEnabled);
				// Mirrors the state onto the dialog's first handler button, which comes from the
				// single button returned by getButtons.
				dialog.getHandlerButtons().get(0).setEnabled(p_isEnabled);
			}

			@Override
			public void actionPerformed(final ActionEvent p_Event) {
				// Iterates over a copy because selected buttons are removed from
				// m_dialogSymbolButtons inside the loop.
				for (final ASymbolBarButton button : new ArrayList<ASymbolBarButton>(m_dialogSymbolButtons)) {
					if (button.isSelected()) {
						button.getSymbol().setVisible(true);
						m_dialogSymbolButtons.remove(button);
						// The button also leaves the dialog grid, so the same symbol cannot be
						// added twice.
						button.getParent().remove(button);
					}
				}
				// After the grid changes, the dialog pane is revalidated, the bar is laid out
				// again and Add is disabled, because no selected buttons remain.
				scrollPane.getJComponent().validate();
				layoutSymbolBar();
				setEnabled(false);
				super.actionPerformed(p_Event);
			}
		};

		// start the dialog; selected symbols are added via the add button
		dialog.startDialog();
	}

	//**************************** PUBLIC METHODS *******************************/

	public void setBackground(final Color bg) {
		// The colour is passed on to the panels of both areas and to the scrolled view.
		super.setBackground(bg);
		m_buttonAreaPanel.setBackground(bg);
		m_buttonAreaButtonPanel.setBackground(bg);
		m_specificAreaPanel.setBackground(bg);
		m_areaPanel.setBackground(bg);
		m_specificAreaButtonPanel.setBackground(bg);
	}

	/**
	 * Each call creates new radio items that stay linked to the shared actions, so every menu
	 * built this way stays in sync.
	 */
	public IMenuItemSupport[] createButtonDisplayModeMenuItems() {
		final int itemCount = m_buttonSizeActions.length;
		final IMenuItemSupport[] menuItems = new IMenuItemSupport[itemCount];
		for (int i = 0; i < itemCount; i++) {
			menuItems[i] = m_buttonSizeActions[i].createMenuItem();
		}
		return menuItems;
	}

	public IButton getCustomizeButton() {
		return m_customizeButton;
	}

	public String getScopeName() {
		return m_sScopeName;
	}

	public boolean isShowScopeInDialog() {
		return m_bShowScopeRow;
	}

	public boolean isSpecificAreaVisible() {
		// The specific area's visibility is read directly from its panel.
		return m_specificAreaPanel.isVisible();
	}

	public void setScopeName(final String p_sScopeName) {
		m_sScopeName = p_sScopeName;
	}

	public void setShowScopeInDialog(final boolean p_bShow) {
		m_bShowScopeRow = p_bShow;
	}

	public void setSpecificAreaVisible(final boolean p_bVisible) {
		// Hiding the panel removes the separator, the title and the in-use symbols from view.
		m_specificAreaPanel.setVisible(p_bVisible);
	}

	public JComponent getJComponent() {
		return this;
	}

	public ISymbolBarModel getSymbolBarModel() {
		return m_symbolBarModel;
	}

	public void setSymbolBarModel(final ISymbolBarModel p_symbolBarModel) {
		// A null model is ignored and the current model stays.
		if (p_symbolBarModel != null) {
			// The listener is removed from the old model's symbols before the swap, so they no
			// longer trigger rebuilds.
			for (final ISymbol element : m_symbolBarModel.getSymbolBarModelElements()) {
				element.removeChangeListener(m_changeListener);
			}

			m_symbolBarModel = p_symbolBarModel;

			// Every old button is cleaned up and the cache is rebuilt from scratch, because the
			// new model's symbols differ.
			for (final ASymbolBarButton button : m_symbolButtons.values()) {
				button.removeMouseListener(m_popupMouseListener);
				button.cleanup();
			}
			m_symbolButtons.clear();

			m_buttonAreaButtonPanel.removeAllComponents();
			m_specificAreaButtonPanel.removeAllComponents();
			ASymbolBarButton button;
			for (final ISymbol element : m_symbolBarModel.getSymbolBarModelElements()) {
				// Same rule as updateSymbolBarModel: only symbols that are in use or visible get a
				// button.
				if (element.isInUse() || element.isVisible()) {
					button = new ASymbolBarButton(element, true);
					button.addMouseListener(m_popupMouseListener);
					button.setPopupMenu(m_pmAddRemove);
					if (element.isVisible()) {
						m_buttonAreaButtonPanel.addComponent(button);
					} else {
						m_specificAreaButtonPanel.addComponent(button);
					}
					m_symbolButtons.put(element, button);
				}

				// Every symbol gets the listener, including hidden ones, so a symbol that later
				// becomes visible still triggers a rebuild.
				element.addChangeListener(m_changeListener);
			}
			layoutSymbolBar();
			m_scrollPane.getJComponent().validate();
			// The new buttons did not get the mode when they were created; this applies it and
			// lays out the bar again.
			setButtonDisplayMode(m_buttonDisplayMode);
		}
	}

	public boolean isCustomizable() {
		// Whether the bar is customizable is stored only as the customize panel's visibility.
		return m_customizeButtonPanel.isVisible();
	}

	public void setCustomizable(final boolean p_bCustomizable) {
		m_customizeButtonPanel.setVisible(p_bCustomizable);
	}

	public IButtonDisplayModeSupport.EButtonDisplayMode getButtonDisplayMode() {
		return m_buttonDisplayMode;
	}

	public void setButtonDisplayMode(final IButtonDisplayModeSupport.EButtonDisplayMode p_buttonDisplayMode) {
		// Applies the mode to every cached button and selects only the action whose mode matches.
		for (final ASymbolBarButton button : m_symbolButtons.values()) {
			button.setButtonDisplayMode(p_buttonDisplayMode);
		}
		for (final ButtonSizeAction action : m_buttonSizeActions) {
			action.setSelected(action.getButtonDisplayMode() == p_buttonDisplayMode);
		}
		m_buttonDisplayMode = p_buttonDisplayMode;
		// Button widths change with the mode, so the column count is recomputed.
		layoutSymbolBar();
	}

	public void setResourceBundle(final IResourceBundle p_resourceBundle) {
		m_resourceBundle = p_resourceBundle;
		// The actions relabel all the radio items they have created.
		for (final ButtonSizeAction action : m_buttonSizeActions) {
			action.setResourceBundle(p_resourceBundle);
		}
		if (m_resourceBundle == null) {
			// Placeholder texts with fixed mnemonics and no accelerators are used when no bundle
			// is set.
			m_specificAreaLabel.setText("[SPECIFIC:]");
			m_miAddSymbol.setText("[ADD SYMBOLS]");
			m_miAddSymbol.setMnemonic('A');
			m_miAddSymbol.setAccelerator(null);
			m_miRemoveSymbol.setText("[REMOVE SYMBOL]");
			m_miRemoveSymbol.setMnemonic('R');
			m_miRemoveSymbol.setAccelerator(null);
			m_miSelectAll.setText("[SELECT ALL]");
			m_miSelectAll.setMnemonic('S');
			m_miSelectAll.setAccelerator(null);
			m_miSelectNone.setText("[SELECT NONE]");
			m_miSelectNone.setMnemonic('N');
			m_miSelectNone.setAccelerator(null);
		} else {
			m_specificAreaLabel.setText(m_resourceBundle.getString("ID.SYMBOLBAR.SPECIFIC_AREA_TITLE.DBI"));
			m_miAddSymbol.setText(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.ADD_SYMBOLS.MNI"));
			m_miAddSymbol.setMnemonic(m_resourceBundle.getMnemonic("ID.SYMBOLBAR.POPUP_MENU.ADD_SYMBOLS.MNI"));
			// Accelerators are read from the item key plus ".KEY"; a string that cannot be parsed
			// gives null, meaning no accelerator.
			m_miAddSymbol.setAccelerator(KeyStroke.getKeyStroke(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.ADD_SYMBOLS.MNI.KEY")));
			m_miRemoveSymbol.setText(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.REMOVE_SYMBOLS.MNI"));
			m_miRemoveSymbol.setMnemonic(m_resourceBundle.getMnemonic("ID.SYMBOLBAR.POPUP_MENU.REMOVE_SYMBOLS.MNI"));
			m_miRemoveSymbol.setAccelerator(KeyStroke.getKeyStroke(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.REMOVE_SYMBOLS.MNI.KEY")));
			m_miSelectAll.setText(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.SELECT_ALL.MNI"));
			m_miSelectAll.setMnemonic(m_resourceBundle.getMnemonic("ID.SYMBOLBAR.POPUP_MENU.SELECT_ALL.MNI"));
			m_miSelectAll.setAccelerator(KeyStroke.getKeyStroke(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.SELECT_ALL.MNI.KEY")));
			m_miSelectNone.setText(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.SELECT_NONE.MNI"));
			m_miSelectNone.setMnemonic(m_resourceBundle.getMnemonic("ID.SYMBOLBAR.POPUP_MENU.SELECT_NONE.MNI"));
			m_miSelectNone.setAccelerator(KeyStroke.getKeyStroke(m_resourceBundle.getString("ID.SYMBOLBAR.POPUP_MENU.SELECT_NONE.MNI.KEY")));
		}
	}

	public IResourceBundle getResourceBundle() {
		return m_resourceBundle;
	}

	public String getHelpID() {
		return m_sHelpID;
	}

	public void setHelpID(final String p_sHelpID) {
		m_sHelpID = p_sHelpID;
	}
}
