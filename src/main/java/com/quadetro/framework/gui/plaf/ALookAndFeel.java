/*
 * Builds a Swing look and feel on top of Metal and fills the global UIManager table with the
 * colors, borders, icons, sizes and UI delegate class names the application's components use.
 * installLookAndFeel is the entry point: it constructs the look and feel, whose constructor writes
 * the shared base colors, then the colors derived from them, then a theme built from the given
 * font, then the per-component defaults, in that order, because each step reads keys or theme
 * values the step before wrote. While setLookAndFeel installs it, Swing calls initClassDefaults,
 * which maps component UI ids to delegate classes; the JIDE extension is installed and its keys
 * adjusted only after that. Many entries copy other entries through UIManager.getColor, so the
 * defaults table acts as shared state whose write order matters, and the public static border
 * factories read the same keys when they are called.
 */
package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.gui.plaf.properties.ASwingResourcesBundle;
import com.quadetro.framework.help.gui.images.AHelpIcon;
import com.quadetro.framework.resource.ALocale;
import com.quadetro.utils.os.OperatingSystemHelper;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.swing.JideTabbedPane;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.InputMap;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.DimensionUIResource;
import javax.swing.plaf.metal.MetalCheckBoxIcon;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.table.JTableHeader;

/**
 * <p><code>ALookAndFeel</code> uses <code>MetalLookAndFeel</code> as base.</p>
 */

public class ALookAndFeel extends MetalLookAndFeel {
    /**
     * Point size used by the no-argument installLookAndFeel and recorded under A_DEFAULT_FONT_SIZE
     * when the defaults are written. It is a non-final static, so a value assigned before
     * installation is the one both places see. A font passed to the other overload does not change
     * it.
     */
    protected static int FONT_SIZE = 11;
    /**
     * Display name that getName reports for this look and feel.
     */
    public static final String NAME = "ARIS Look And Feel";

    /**
     * Group-box border color is kept as a constant field rather than a UIManager key, so changing
     * the defaults table does not affect borders from createGroupBoxBorder.
     */
    private static final ColorUIResource GROUPBOX_BORDER_COLOR = new ColorUIResource(173, 173, 181);

    /**
     * Uses a plain SansSerif font of FONT_SIZE points; the overload below does the actual
     * installation sequence.
     */
    public static void installLookAndFeel() {
        installLookAndFeel(new Font("SansSerif", Font.PLAIN, FONT_SIZE));
    }

    /**
     * Installs the look and feel in a fixed order: construction writes the defaults,
     * setLookAndFeel makes it current and builds its class table, the JIDE extension comes next,
     * and setJideAdjustments runs last. Only UnsupportedLookAndFeelException is caught; it is
     * printed, the JIDE steps are skipped, and the previously current look and feel stays in
     * place.
     */
    public static void installLookAndFeel(Font font) {
        try {
            // Die UI Manager Defaults werden durch Setzen des Look and Feels initial geladen
            ALookAndFeel lookAndFeel = new ALookAndFeel(font);
            // Makes the instance current; this triggers getDefaults and therefore
            // initClassDefaults below.
            UIManager.setLookAndFeel(lookAndFeel);
            // Runs after the look and feel is current, so the extension is added on top of these
            // defaults rather than being replaced by them.
            LookAndFeelFactory.installJideExtension();
            // Runs last so that, for any key both this method and the extension write, these
            // values are the last ones stored.
            setJideAdjustments();
        } catch (UnsupportedLookAndFeelException e) {
            // The failure is only printed; callers get no signal that installation did not happen.
            e.printStackTrace();
        }
    }

    /**
     * Protected, so instances come only from installLookAndFeel or a subclass. Base colors,
     * derived colors, theme and component defaults are set in that order because each step reads
     * what the previous one stored.
     */
    protected ALookAndFeel(Font font) {
        super();
        // Must run first: setARIS_ThemeDefaultColors copies A_CONTROL_SELECTION_COLOR and
        // A_CONTROL_BACKGROUND_COLOR from the keys written here.
        setMultipleUsedColors();
        setARIS_ThemeDefaultColors();
        MetalTheme theme = new AArisLookAndFeelTheme(font);
        // The theme has to be current before setUIManagerDefaults, because the static
        // MetalLookAndFeel getters used there, such as getWhite, getFocusColor and
        // getControlTextFont, answer from the current theme.
        setCurrentTheme(theme);
        // These are UIManager.put calls, which go into the application-level defaults that take
        // precedence over the look and feel's own table, so they remain in effect after the
        // setLookAndFeel call that follows in installLookAndFeel.
        setUIManagerDefaults();
    }

    public String getName() {
        return NAME;
    }

    /**
     * Reads A_CONTROL_TEXT_COLOR and A_SECONDARY2, so it only yields colors after an instance has
     * been constructed; before that those reads return null.
     */
    protected static void setJideAdjustments() {
        // Delegate registered by class name, the same way as the entries in initClassDefaults.
        UIManager.put("JideTabbedPaneUI", AJideTabbedPaneUI_Standard.class.getName());
        UIManager.put("Theme.painter", new AArisThemePainter());
        //DockableFrame
        UIManager.put("DockableFrameUI", "com.jidesoft.plaf.vsnet.VsnetDockableFrameUI");
        UIManager.put("DockableFrameTitlePane.titleBarComponent", true);
        UIManager.put("DockableFrame.inactiveTitleBackground", new ColorUIResource(233, 227, 207));
        UIManager.put("DockableFrame.activeTitleBackground", new ColorUIResource(233, 227, 207));
        UIManager.put("DockableFrameTitlePane.hideIcon", AControlIcon.CLOSE_UNCHANGED);
        
        //JideTabbedPane
        UIManager.put("JideTabbedPane.defaultTabShape", Integer.valueOf(JideTabbedPane.SHAPE_WINDOWS));
        UIManager.put("JideTabbedPane.defaultTabColorTheme", Integer.valueOf(JideTabbedPane.COLOR_THEME_WINXP));
        UIManager.put("JideTabbedPane.showIconOnTab", Boolean.FALSE);
        // Copies the Color object stored at this moment; a later change to A_CONTROL_TEXT_COLOR
        // does not reach this entry.
        UIManager.put("JideTabbedPane.unselectedTabTextForeground", UIManager.getColor("A_CONTROL_TEXT_COLOR"));
        UIManager.put("JideTabbedPane.tabListBackground", new ColorUIResource(243, 241, 236));
        UIManager.put("JideTabbedPane.tabAreaBackground", new ColorUIResource(243, 241, 236));
        UIManager.put("JideTabbedPane.tabInsets", new Insets(0,4,2,4));
        UIManager.put("JideTabbedPane.light", new ColorUIResource(227, 227, 227));
        UIManager.put("JideTabbedPane.highlight", new ColorUIResource(Color.WHITE));
        UIManager.put("JideTabbedPane.ignoreContentBorderInsetsIfNoTabs", true);
        UIManager.put("JideTabbedPane.contentBorderInsets", new Insets(2,0,0,0));
        UIManager.put("DockableFrameTitlePane.buttonGap", -5);
        //DockableFrameTitlePane
        UIManager.put("DockableFrame.border", new BorderUIResource.LineBorderUIResource(UIManager.getColor("A_SECONDARY2")));
        // Wraps whatever border is stored under this same key at call time inside a new compound
        // border, so the result depends on the extension having installed one, and each further
        // call wraps the previous result again.
        UIManager.put("DockableFrame.slidingWestBorder", BorderFactory.createCompoundBorder(UIManager.getBorder("DockableFrame.slidingWestBorder"), new LineBorder(UIManager.getColor("A_SECONDARY2"))));
        UIManager.put("DockableFrame.activeTitleBorderColor", new ColorUIResource(138,138,138));
        UIManager.put("DockableFrame.inactiveTitleBorderColor", new ColorUIResource(138,138,138));
        UIManager.put("DockableFrame.titleBorder", BorderFactory.createEmptyBorder(-5, -1, 1, -1));
        UIManager.put("DockableFrameTitlePane.alwaysShowAllButtons", Boolean.FALSE);
        //SplitPane Divider
        UIManager.put("JideSplitPaneDivider.border", BorderFactory.createLineBorder(new ColorUIResource(243, 241, 236), 5));
        UIManager.put("JideSplitPane.dividerSize", 5);

    }

    /**
     * Registers the help UI delegates by writing into UIManager.getDefaults() rather than into the
     * table handed to initClassDefaults. It runs every time the class table is rebuilt.
     */
    private static void installHelpDefaults() {
        UIDefaults table = UIManager.getDefaults();
        String packageName = "com.quadetro.framework.help.gui.ui.";
        // Even positions are UI class ids and odd positions the delegate class names; putDefaults
        // reads them in pairs, so the array must keep an even length.
        Object defaults[] = {
                "HelpUI",                 packageName + "AHelpUI",
                "HelpIndexNavigatorUI",   packageName + "AIndexNavigatorUI",
                "HelpSearchNavigatorUI",  packageName + "ASearchNavigatorUI",
                "HelpTOCNavigatorUI",     packageName + "ATOCNavigatorUI",
                "HelpContentViewerUI",    packageName + "AHelpContentViewerUI",
        };
        table.putDefaults(defaults);
    }

    /*******************************************************************
     * Make some keyboard actions sensible - that is, use as defaults
     * the same ones as the Windows LAF. Only key strokes that are not
     * yet bound in the current input maps are copied.
     */
    private static void installWindowsKeyboard() {
        // On other systems the Windows look and feel classes are never touched and the text input
        // maps keep their current bindings.
        if (!OperatingSystemHelper.isWindows()) {
            return;
        }

        // The five copies run in sequence inside one try, so an exception in one skips the
        // remaining ones; the catch only prints it.
        try {
            // The Windows look and feel is instantiated and initialized only to read its defaults
            // table; it is never made current.
            WindowsLookAndFeel wlf = new WindowsLookAndFeel();
            wlf.initialize();
            UIDefaults winDefaults = wlf.getDefaults();
            String name = "TextField.focusInputMap";
            copyUndefinedKeys(winDefaults, name);
            name = "PasswordField.focusInputMap";
            copyUndefinedKeys(winDefaults, name);
            name = "TextArea.focusInputMap";
            copyUndefinedKeys(winDefaults, name);
            name = "TextPane.focusInputMap";
            copyUndefinedKeys(winDefaults, name);
            name = "EditorPane.focusInputMap";
            copyUndefinedKeys(winDefaults, name);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Merges one named input map: every stroke the Windows map binds that the current map does not
     * is added with the Windows action key, while existing bindings win. Example: Windows binds A
     * to "x" and B to "y", the current map binds B to "z"; afterwards A maps to "x" and B still
     * maps to "z". The map object UIManager returns is changed in place and nothing is put back.
     */
    private static void copyUndefinedKeys(UIDefaults winDefaults, String name) {
        InputMap winMap = (InputMap) winDefaults.get(name);
        InputMap basicMap = (InputMap) UIManager.get(name);
        // If either look and feel has no map under this name there is nothing to merge.
        if (winMap == null || basicMap == null) {
            return;
        }
        // allKeys also lists strokes inherited from the Windows map's parents, and get on the
        // current map searches its parents, so a stroke bound anywhere in the current map's chain
        // is left alone.
        KeyStroke[] keys = winMap.allKeys();
        for (int i = 0; i < keys.length; i++) {
            if (basicMap.get(keys[i]) == null) {
                basicMap.put(keys[i], winMap.get(keys[i]));
            }
        }
    }


    /**
     * Changes the shared ToolTipManager, so the delays apply to every component in the application
     * and stay in effect even if another look and feel is installed later.
     */
    private static void setToolTipProperties() {
        // Lange Anzeige der ToolTips (30 Sekunden)
        ToolTipManager.sharedInstance().setDismissDelay(30000);
        // Kurzer Delay bis die Tooltip angezeigt wird
        ToolTipManager.sharedInstance().setInitialDelay(350);
    }

    /**
     * Initializes the class table with the defaults.
     *
     * @param table the <code>UIDefaults</code> to initialize
     */
    protected void initClassDefaults(UIDefaults table) {
        // Metal's mappings go in first; putDefaults below then replaces those with the same id,
        // since a later put overwrites an earlier one.
        super.initClassDefaults(table);

        String packageName = "com.quadetro.framework.gui.plaf.";
        // Maps UI class ids to delegate class names; some ids are standard Swing ones and others
        // are only requested by components whose getUIClassID returns them. Several ids share one
        // class, for example ScrollBarUI and AIntFieldScrollerUI both use AScrollBarUI, and
        // TableUI and TreeTableUI both use ATableUI. Classes are looked up by name only when a
        // component asks for its UI, so a misspelled name goes unnoticed until then.
        Object defaults[] = {
                "BrowseButtonUI",           packageName + "ABrowseButtonUI",
                "ButtonUI",                 packageName + "AButtonUI",
                "CheckBoxUI",               packageName + "ACheckBoxUI",
                "CheckBoxMenuItemUI",       packageName + "ACheckBoxMenuItemUI",
                "ColorPickerUI",            packageName + "AColorPickerUI",
                "ComboBoxUI",               packageName + "AComboBoxUI",
                "ComboButtonUI",            packageName + "AComboButtonUI",
                "ADateTextFieldUI",         packageName + "ADateTextFieldUI",
                "FileChooserUI",            packageName + "AFileChooserUI",
                "HelpButtonUI",             packageName + "AToolBarButtonUI",
                "LabelUI",                  packageName + "ALabelUI",
                "LinkButtonUI",             packageName + "ALinkButtonUI",
                "MainMenuUI",               packageName + "AMainMenuUI",
                "MenuBarPanelUI",           packageName + "AMenuBarPanelUI",
                "MenuItemUI",               packageName + "AMenuItemUI",
                "OptionPaneUI",             packageName + "AOptionPaneUI",
                "PasswordFieldUI",          packageName + "APasswordFieldUI",
                "PopupMenuSeparatorUI",     packageName + "APopupMenuSeparatorUI",
                "ProgressBarUI",            packageName + "AProgressBarUI",
                "RadioButtonUI",            packageName + "ARadioButtonUI",
                "RadioButtonMenuItemUI",    packageName + "ARadioButtonMenuItemUI",
                "ScrollBarUI",              packageName + "AScrollBarUI",
                "AIntFieldScrollerUI",      packageName + "AScrollBarUI",
                "ScrollPaneUI",             packageName + "AScrollPaneUI",
                "SliderUI",                 packageName + "ASliderUI",
                "SplitPaneUI",              packageName + "ASplitPaneUI",
                "TableUI",                  packageName + "ATableUI",
                "TextFieldUI",              packageName + "ATextFieldUI",
                "TextAreaUI",               packageName + "ATextAreaUI",
                "ToggleButtonUI",           packageName + "AToggleButtonUI",
                "ToolBarUI",                packageName + "AToolBarUI",
                "ToolBarButtonUI",          packageName + "AToolBarButtonUI",
                "ToolBarSeparatorUI",       packageName + "AToolBarSeparatorUI",
                "ToolTipUI",                packageName + "AToolTipUI",
                "TreeUI",                   packageName + "ATreeUI",
                "TreeTableUI",              packageName + "ATableUI",
                "TreeTableTreeUI",          packageName + "ATreeUI",
                "TreeComboBoxUI",           packageName + "ATreeComboBoxUI",
                "SpinnerUI",                packageName + "ASpinnerUI",
                "FormattedTextFieldUI",     packageName + "AFormattedTextFieldUI",
                "ColorChooserUI",           packageName + "AColorChooserUI"
        };
        table.putDefaults(defaults);

        // Help delegates are registered together with the class table, so they are present
        // whenever this look and feel's defaults are built.
        installHelpDefaults();
    }

    /*******************************************************************
     * here are the icons that will be used on checkbox...
     * Create individual for checked and unchecked
     */
    private static Icon getCheckBoxIcon() {
        // Creates a new Metal-based check box icon on every call, so the check box and the check
        // box menu item each get their own instance. Only JCheckBox and JCheckBoxMenuItem supply a
        // model; for any other component the model stays null and the icon is painted disabled and
        // unchecked.
        return new MetalCheckBoxIcon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                ButtonModel model = null;
                if (c instanceof JCheckBox) {
                    model = ((JCheckBox) c).getModel();
                }
                if (c instanceof JCheckBoxMenuItem) {
                    model = ((JCheckBoxMenuItem) c).getModel();
                }
                // With a control size of 13, the outline spans x+1 to x+13 and y to y+12, and the
                // interior fill covers the 11 by 11 pixels inside it.
                int controlSize = getControlSize();
                // Background
                g.setColor(UIManager.getColor("A_CONTROL_BORDER_COLOR"));
                g.drawRect(x + 1, y, controlSize - 1, controlSize - 1);
                g.setColor(MetalLookAndFeel.getWindowBackground());
                g.fillRect(x + 2, y + 1, controlSize - 2, controlSize - 2);

                // A null model falls into the disabled branch, so an unknown component never shows
                // a check.
                if ((model != null) && (model.isEnabled())) {
                    // sensitive
                    if (model.isPressed() && model.isArmed()) {
                        g.setColor(MetalLookAndFeel.getWindowBackground());
                        g.fillRect(x + 2, y + 1, controlSize - 2, controlSize - 2);
                    }
                    if (model.isSelected()) {
                        // Shifts the origin one pixel right so that drawCheck's fill at x+1 lands
                        // on the same pixels as the interior fill at x+2 above.
                        x += 1;
                        drawCheck(c, g, x, y);
                    }
                } else {
                    // disabled
                    g.setColor(UIManager.getColor("A_CONTROL_DISABLED"));
                    // Disabled boxes replace the white interior with the A_CONTROL_DISABLED color
                    // before any check is drawn.
                    g.fillRect(x + 2, y + 1, controlSize - 2, controlSize - 2);
                    if ((model != null) && model.isSelected()) {
                        x += 1;
                        drawCheck(c, g, x, y);
                    }
                }
            }

            // Re-reads the model because the overridden signature cannot receive it, refills the
            // interior, then draws a short vertical stroke and two parallel diagonals. With a
            // control size of 13 and the already shifted x: fill at x+1, y+1, 11 by 11; stroke at
            // x+3, y+5, 2 wide and 5 tall; diagonals from x+9, y+3 to x+5, y+7 and from x+9, y+4
            // to x+5, y+8.
            protected void drawCheck(Component c, Graphics g, int x, int y) {
                ButtonModel model = null;
                if (c instanceof JCheckBox) {
                    model = ((JCheckBox) c).getModel();
                }
                if (c instanceof JCheckBoxMenuItem) {
                    model = ((JCheckBoxMenuItem) c).getModel();
                }
                int controlSize = getControlSize();
                // Interior color matches what paintIcon used for the same enabled state, so the
                // refill does not change the box background.
                g.setColor(((model != null) && (model.isEnabled())) ? MetalLookAndFeel.getWindowBackground() : UIManager.getColor("A_CONTROL_DISABLED"));
                g.fillRect(x + 1, y + 1, controlSize - 2, controlSize - 2);
                // Check mark uses the theme's control info color when enabled and the inactive
                // control text color otherwise.
                g.setColor(((model != null) && (model.isEnabled())) ? MetalLookAndFeel.getControlInfo() : MetalLookAndFeel.getInactiveControlTextColor());
                g.fillRect(x + 3, y + 5, 2, controlSize - 8);
                g.drawLine(x + (controlSize - 4), y + 3, x + 5, y + (controlSize - 6));
                g.drawLine(x + (controlSize - 4), y + 4, x + 5, y + (controlSize - 5));
            }

        };
    }

    /**
     * Diese Methode setzt das Icon weil keins zu sehen sein soll
     */
    private static Icon getCheckIcon() {
        // Paints nothing and reports zero width, so menu items using it reserve no horizontal
        // space for a check mark. Its height is read from A_DEFAULT_EMPTY_IMAGE_SIZE on every
        // call; UIManager.getInt gives 0 if that key is absent.
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                // no paint
            }
            public int getIconWidth() {
                return 0;
            }
            public int getIconHeight() {
                return UIManager.getInt("A_DEFAULT_EMPTY_IMAGE_SIZE");
            }
        };
    }

    /**
     * JRadioButton.getIcon() and other buttons.
     *
     * @return Icon
     */
    private static Icon getRadioButtonIcon() {
        // Creates a new radio icon on every call with a fixed 13 by 13 size independent of the
        // font. Only JRadioButton and JRadioButtonMenuItem supply a model; for other components it
        // is null and the icon paints as disabled without a dot.
        return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                ButtonModel model = null;
                if (c instanceof JRadioButton)
                    model = ((JRadioButton) c).getModel();
                if (c instanceof JRadioButtonMenuItem)
                    model = ((JRadioButtonMenuItem) c).getModel();
                boolean drawDot = model != null && model.isSelected();
                // Dot color is chosen up front but only used when the button is selected.
                Color dotColor = model != null && model.isEnabled() ? UIManager.getColor("A_CONTROL_INFO_COLOR") : UIManager.getColor("A_INACTIVE_CONTROL_TEXT_COLOR");
                Color shadow = MetalLookAndFeel.getWindowBackground();
                Color darkCircle = UIManager.getColor("A_CONTROL_BORDER_COLOR");
                Color whiteInnerLeftArc = MetalLookAndFeel.getControlHighlight();
                Color interiorColor = MetalLookAndFeel.getWindowBackground();

                // Pressed-and-armed sets interior and inner arc to the window background; disabled
                // or model-less buttons use A_CONTROL_DISABLED for both.
                if (model != null && (model.isEnabled())) {
                    // sensitive
                    if (model.isPressed() && model.isArmed()) {
                        interiorColor = shadow;
                        whiteInnerLeftArc = shadow;
                    }
                } else {
                    // disabled
                    whiteInnerLeftArc = interiorColor = UIManager.getColor("A_CONTROL_DISABLED");
                }
                // Shifts the origin so the coordinates below run from 0 to 12 relative to the
                // icon; the translate at the end restores the caller's origin.
                g.translate(x, y);
                // Paint unselected circle
                g.setColor(interiorColor);
                // Fills the 9 by 9 square from 2 to 10 first; the outline lines drawn next round
                // off its corners into a circle touching 0 and 12 on each axis.
                g.fillRect(2, 2, 9, 9);
                g.setColor(darkCircle);
                g.drawLine(4, 0, 8, 0);// UL
                g.drawLine(9, 1, 10, 1);
                g.drawLine(11, 2, 11, 3);
                g.drawLine(12, 4, 12, 8);// R
                g.drawLine(11, 9, 11, 10);
                g.drawLine(10, 11, 9, 11);
                g.drawLine(8, 12, 4, 12);// B
                g.drawLine(3, 11, 2, 11);
                g.drawLine(1, 10, 1, 9);
                g.drawLine(0, 8, 0, 4);// L
                g.drawLine(1, 3, 1, 2);
                g.drawLine(2, 1, 3, 1);
                // Inner arc lines lie one pixel inside the outline on all four sides, not only on
                // the left.
                g.setColor(whiteInnerLeftArc);
                g.drawLine(2, 9, 2, 8);
                g.drawLine(1, 8, 1, 4);
                g.drawLine(2, 2, 2, 3);
                g.drawLine(2, 2, 3, 2);
                g.drawLine(4, 1, 8, 1);
                g.drawLine(9, 2, 10, 2);
                g.drawLine(8, 11, 4, 11);
                g.drawLine(11, 4, 11, 8);
                // Paint selected dot.
                if (drawDot) {
                    g.setColor(dotColor);
                    // Dot is a 5 by 5 square from 4 to 8 plus one-pixel lines at rows and columns
                    // 3 and 9, giving a rounded 7 by 7 dot centered at 6, 6.
                    g.fillRect(4, 4, 5, 5);
                    g.drawLine(4, 3, 8, 3);
                    g.drawLine(9, 4, 9, 8);
                    g.drawLine(8, 9, 4, 9);
                    g.drawLine(3, 8, 3, 4);
                }

                g.translate(-x, -y);
            }

            // Fixed size; the drawing coordinates above assume exactly 13 by 13.
            public int getIconWidth() {
                return 13;
            }

            public int getIconHeight() {
                return 13;
            }

        };
    }

    /**
     * Insets of 1, 2, 4, 2 reserve room for header cell content, while paintBorder draws over the
     * whole cell bounds. Colors are read from the A_TABLEHEADER keys on every paint, so changing a
     * key takes effect on the next repaint. Example for a 60 by 20 cell at 0, 0: outline 0 to 59
     * by 0 to 19, highlight along y 1 and x 1, shadow along x 58 and y 18.
     */
    private static Border createTableHeaderBorder() {
        return new EmptyBorder(new Insets(1, 2, 4, 2)) {
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                //outline
                g.setColor(UIManager.getColor("A_TABLEHEADER_BORDER_COLOR"));
                // Outline first, then the inner lines, so each inner line sits one pixel inside
                // the outline.
                g.drawRect(x, y, width - 1, height - 1);
                g.setColor(UIManager.getColor("A_TABLEHEADER_HIGHLIGHT_COLOR"));
                //top
                g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
                g.setColor(UIManager.getColor("A_TABLEHEADER_HIGHLIGHT_COLOR"));
                //left
                g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
                g.setColor(UIManager.getColor("A_TABLEHEADER_SHADOW_COLOR"));
                //right
                g.drawLine(x + width - 2, y + 1, x + width - 2, y + height - 2);
                g.setColor(UIManager.getColor("A_TABLEHEADER_SHADOW_COLOR"));
                //bottom
                g.drawLine(x + 1, y + height - 2, x + width - 2, y + height - 2);
            }
        };
    }

    /**
     * @return Border
     */
    public static Border createControlBorder() {
        // Creates a new one-pixel line border per call using the A_CONTROL_BORDER_COLOR stored at
        // call time; later changes to that key do not reach borders already made.
        return new LineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR"));
    }

    /**
     * @return Border
     */
    public static Border createGroupBoxBorder() {
        // Uses the constant field, so every group box border has the same color regardless of the
        // defaults table.
        return new LineBorder(GROUPBOX_BORDER_COLOR);
    }

    /**
     * @return Border
     */
    public static Border createPaneBorder() {
        // Builds a new color per call with the same values as A_PANE_BORDER_COLOR, but does not
        // read that key.
        return new LineBorder(new ColorUIResource(138, 138, 138));
    }


    /**
     * Pane line on the outside and the table's grid border inside; the insets add up to 2 top, 3
     * left, 2 bottom and 2 right.
     */
    public static Border createScrollPaneTableBorder(JTable table) {
        return new CompoundBorder(
                createPaneBorder(), createPaneTableBorder(table));
    }

    /**
     * Draw the grid lines in a table.
     *
     * @param table JTable
     * @return Border
     */
    public static Border createPaneTableBorder(final JTable table) {
        // Draws a vertical line at x+1, inside the 2-pixel left inset, that runs only along the
        // header and the rows, and paints the rest of that column in the window background. The
        // table is captured and its header and row heights are read on every paint, so the line
        // follows rows being added or resized.
        return new EmptyBorder(1, 2, 1, 1) {

            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
                JTableHeader th = table.getTableHeader();
                // Without a header the line starts at the top of the border.
                int y1 = th != null ? y + th.getHeight() : y;
                // Example: y 0, header height 20, row margin 1 and three rows of 16 give y1 = 20
                // and y2 = 20 + 0 + 48 = 68.
                int y2 = y1 + table.getRowMargin() - 1;
                for (int r = 0; r < table.getRowCount(); r++)
                    y2 += table.getRowHeight(r);

                g.setColor(UIManager.getColor("A_CONTROL_BORDER_COLOR"));
                // Continuing the example: border color from 21 to 68.
                g.drawLine(x + 1, y1 + 1, x + 1, y2);

                g.setColor(MetalLookAndFeel.getWindowBackground());
                // Continuing the example with height 100: window background from 69 to 99, hiding
                // the line below the last row.
                g.drawLine(x + 1, y2 + 1, x + 1, y + height - 1);
            }

        };
    }

    /**
     * Expects the base A_ colors and the current Metal theme to be in place, as the constructor
     * ensures. It ends by merging Windows key bindings, setting the shared tooltip delays and
     * initializing the Swing resource bundle, so all of these run on each construction. Because it
     * is called from the constructor, a subclass override runs before the subclass's own field
     * initializers.
     */
    protected void setUIManagerDefaults() {
        // Writes the A_ keys that the icons and borders created below look up when they are
        // painted.
        setARIS_UIManagerDefaults();
        UIManager.put("Button.background", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
        UIManager.put("Button.border", new EmptyBorder(new Insets(2, 10, 4, 10)));
        UIManager.put("Button.select", new ColorUIResource(214, 212, 207));
        UIManager.put("Button.dashedRectGapHeight", Integer.valueOf(13));
        UIManager.put("Button.dashedRectGapWidth", Integer.valueOf(13));
        UIManager.put("Button.dashedRectGapX", Integer.valueOf(3));
        UIManager.put("Button.dashedRectGapY", Integer.valueOf(3));

        // CheckBox
        UIManager.put("CheckBox.border", new EmptyBorder(new Insets(1, 0, 1, 2)));
        // A fresh icon instance per key, so the check box and its menu item counterpart do not
        // share one.
        UIManager.put("CheckBox.icon", getCheckBoxIcon());
        UIManager.put("CheckBox.textIconGap", Integer.valueOf(10));

        // CheckBoxMenuItem
        UIManager.put("CheckBoxMenuItem.border", new EmptyBorder(new Insets(2, 0, 3, 0)));
        UIManager.put("CheckBoxMenuItem.checkIcon", getCheckBoxIcon());

        // ComboBox
        UIManager.put("ComboBox.background", getWhite());
        UIManager.put("ComboBox.border", createControlBorder());
        UIManager.put("ComboBox.disabledBackground", getControlDisabled());
        UIManager.put("ComboBox.disabledForeground", getInactiveControlTextColor());

        // Label
        UIManager.put("Label.disabledForeground", getInactiveControlTextColor());
        UIManager.put("Label.showColon", Boolean.TRUE);

        // List
        UIManager.put("List.font", getControlTextFont());
        UIManager.put("List.border", new EmptyBorder(new Insets(0, 0, 0, 0)));
        UIManager.put("List.focusCellHighlightBorder", new LineBorder(getFocusColor()));

        // MenuBar
        UIManager.put("MenuBar.background", new Color(185, 199, 220));
        UIManager.put("MenuBar.border", new EmptyBorder(new Insets(0, 0, 0, 0)));

        // MenuBar Panel
        UIManager.put("MenuBarPanel.border", new EmptyBorder(0, 0, 1, 0));

        // Menu
        UIManager.put("Menu.border", new EmptyBorder(new Insets(2, 0, 3, 0)));
        // Empty check icon so menus reserve only vertical space for a check mark.
        UIManager.put("Menu.checkIcon", getCheckIcon());
        UIManager.put("Menu.crossMenuMnemonic", Boolean.FALSE);

        // MenuItem
        UIManager.put("MenuItem.border", new EmptyBorder(new Insets(2, 0, 3, 0)));
        UIManager.put("MenuItem.checkIcon", getCheckIcon());
        UIManager.put("MenuItem.acceleratorDelimiter", "+");

        // MessageBox
        UIManager.put("OptionPane.questionIcon", makeIcon(ALookAndFeel.class, "icons/warning.png"));
        UIManager.put("OptionPane.errorIcon", makeIcon(ALookAndFeel.class, "icons/error.png"));
        UIManager.put("OptionPane.informationIcon", makeIcon(ALookAndFeel.class, "icons/info.png"));
        UIManager.put("OptionPane.warningIcon", makeIcon(ALookAndFeel.class, "icons/warning.png"));

        // Panel
        UIManager.put("Panel.background", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
        // PasswordField
        UIManager.put("PasswordField.border", new CompoundBorder
                                          (new LineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")),
                                           new EmptyBorder(new Insets(2, 5, 2, 5))));
        UIManager.put("PasswordField.inactiveBackground", getControlDisabled());
        UIManager.put("PasswordField.inactiveForeground", getInactiveControlTextColor());
        UIManager.put("PasswordField.selectionBackground",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));


        // PopupMenu
        UIManager.put("PopupMenu.border", new APopupMenuBorder());

        // ProgressBar
        UIManager.put("ProgressBar.background", getWhite());
        UIManager.put("ProgressBar.border", new AProgressBarBorder());
        UIManager.put("ProgressBar.width", Integer.valueOf(13));

        // RadioButton
        UIManager.put("RadioButton.border", new EmptyBorder(new Insets(1, 0, 1, 2)));
        // Separate radio icon instances for the button and the menu item.
        UIManager.put("RadioButton.icon", getRadioButtonIcon());
        UIManager.put("RadioButton.textIconGap", 10);

        // RadioButtonMenuItem
        UIManager.put("RadioButtonMenuItem.border", new EmptyBorder(new Insets(2, 0, 3, 0)));
        UIManager.put("RadioButtonMenuItem.checkIcon", getRadioButtonIcon());

        // ScrollBar
        UIManager.put("ScrollBar.minimumThumbSize", new Dimension(11, 20));
        UIManager.put("ScrollBar.thumbShadow", new ColorUIResource(83, 93, 106));
        UIManager.put("ScrollBar.shadow", new ColorUIResource(164, 164, 164));
        UIManager.put("ScrollBar.width", Integer.valueOf(11));

        // ScrollPane
        UIManager.put("ScrollPane.border", new EmptyBorder(new Insets(0, 0, 0, 0)));

        // Separator
        UIManager.put("Separator.background", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
        UIManager.put("Separator.foreground", new ColorUIResource(160, 160, 166));

        // Slider
        UIManager.put("Slider.focus", getFocusColor());

        // SplitPane
        UIManager.put("SplitPane.dividerSize", new Integer(7));
        UIManager.put("SplitPane.border", new EmptyBorder(new Insets(0, 0, 0, 0)));

        // TabbedPane
        UIManager.put("TabbedPane.background", new ColorUIResource(227, 227, 227));
        UIManager.put("TabbedPane.contentBorderInsets", new Insets(6, 1, 1, 1));
        UIManager.put("TabbedPane.darkShadow", new ColorUIResource(153, 154, 155));
        UIManager.put("TabbedPane.focus", getFocusColor());
        UIManager.put("TabbedPane.highlight", new ColorUIResource(138, 138, 138));
        UIManager.put("TabbedPane.lightHighlight", new ColorUIResource(153, 154, 155));
        UIManager.put("TabbedPane.disabledForeground", new ColorUIResource(91, 91, 91));
        UIManager.put("TabbedPane.selected", getWhite());
        UIManager.put("TabbedPane.selectedTabPadInsets", new Insets(1, 0, 0, 0));
        UIManager.put("TabbedPane.shadow", new ColorUIResource(183, 184, 185));
        UIManager.put("TabbedPane.tabInsets", new Insets(2, 7, 0, 7));
        UIManager.put("TabbedPane.tabAreaInsets", new Insets(3, 0, 0, 12));
        UIManager.put("TabbedPane.focusedCloseIcon", new ColorUIResource(231, 198, 198));

        // Table
        UIManager.put("Table.disabledForeground", getInactiveControlTextColor());
        // Copies the selection color object current at this call.
        UIManager.put("Table.focusCellBackground",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));
        UIManager.put("Table.notSelectionBackgroundNotEditable", UIManager.getColor("A_CONTROL_DISABLED"));
        UIManager.put("Table.selectionBackgroundFocusEditable", new ColorUIResource(189, 206, 231));
        UIManager.put("Table.selectionBackgroundNotEditable", new ColorUIResource(179, 188, 202));

        // TableHeader
        UIManager.put("TableHeader.background", new ColorUIResource(239, 236, 230));
        // Header border colors are resolved at paint time from the keys written by
        // setARIS_UIManagerDefaults.
        UIManager.put("TableHeader.cellBorder", createTableHeaderBorder());
        UIManager.put("TableHeader.horizontalAlignment", Integer.valueOf(SwingConstants.CENTER));

        // TextArea
        UIManager.put("TextArea.border", new EmptyBorder(new Insets(2, 5, 2, 5)));
        UIManager.put("TextArea.inactiveBackground", getControlDisabled());
        UIManager.put("TextArea.inactiveForeground", getInactiveControlTextColor());
        UIManager.put("TextArea.selectionBackground",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));

        // TextField
        UIManager.put("TextField.border", new CompoundBorder(new LineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")), new EmptyBorder(new Insets(2, 5, 2, 5))));
        UIManager.put("TextField.inactiveBackground", getControlDisabled());
        UIManager.put("TextField.inactiveForeground", getInactiveControlTextColor());
        UIManager.put("TextField.selectionBackground",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));

        // TitledBorder
        UIManager.put("TitledBorder.border", createGroupBoxBorder());

        // ToggleButton
        UIManager.put("ToggleButton.focus", getFocusColor());
        UIManager.put("ToggleButton.select", new ColorUIResource(214, 212, 207));

        // ToolBar
        UIManager.put("ToolBar.background", new ColorUIResource(235, 238, 246));
        UIManager.put("ToolBar.border", new EmptyBorder(new Insets(1, 5, 2, 5)));
        UIManager.put("ToolBar.borderPainted", Integer.valueOf(0));
        UIManager.put("ToolBar.separatorSize", new DimensionUIResource(18, 10));

        // ToolTip
        UIManager.put("ToolTip.background", new ColorUIResource(255, 255, 222));
        UIManager.put("ToolTip.hideAccelerator", Boolean.TRUE);

        // Tree
        UIManager.put("Tree.border", new EmptyBorder(new Insets(5, 5, 0, 0)));
        UIManager.put("Tree.selectionBackgroundFocus",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));
        UIManager.put("Tree.selectionBackgroundNotFocus", new ColorUIResource(213, 213, 213));

        // Viewport
        UIManager.put("Viewport.background", ColorUIResource.white);

        //Spinner
        UIManager.put("Spinner.disabledBackground", getControlDisabled());
        UIManager.put("Spinner.disabledForeground", getInactiveControlTextColor());
        UIManager.put("Spinner.foreground", getControlTextColor());
        UIManager.put("Spinner.background", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
        UIManager.put("Spinner.font", getControlTextFont());

        // Keyboard setup
        installWindowsKeyboard();

        // ToolTip properties
        setToolTipProperties();

        // Resource Bundle
        ASwingResourcesBundle.initSwingResources(ALocale.getInterfaceLocale(null));
        
    }

    /**
     * Writes the three base colors that many other entries copy or read, so it must run before
     * anything that uses them. Being protected, a subclass can override it to change every entry
     * derived from these keys.
     */
    protected void setMultipleUsedColors() {
        UIManager.put("A_CONTROL_BORDER_COLOR",new ColorUIResource(127,157,185));
        UIManager.put("A_CONTROL_BACKGROUND_COLOR",new ColorUIResource(243, 241, 236));
        UIManager.put("A_CONTROL_SELECTION_COLOR",new ColorUIResource(191, 203, 224));
    }


    /**
     * Must run after setMultipleUsedColors, since three entries copy colors from it; each copy
     * takes the object stored at that moment.
     */
    protected void setARIS_ThemeDefaultColors() {
        UIManager.put("A_CONTROL_DISABLED", new ColorUIResource(239, 236, 230));
        UIManager.put("A_CONTROL_INFO_COLOR",new ColorUIResource(64,104,151));
        UIManager.put("A_CONTROL_FOCUS_COLOR",new ColorUIResource(244,142,32));
        UIManager.put("A_CONTROL_TEXT_COLOR",new ColorUIResource(new ColorUIResource(Color.black)));
        UIManager.put("A_INACTIVE_CONTROL_TEXT_COLOR",new ColorUIResource(161, 161, 146));

        UIManager.put("A_PRIMARY1",new ColorUIResource(0, 0, 0));
        // A_PRIMARY2 and A_PRIMARY3 receive the same color object as A_CONTROL_SELECTION_COLOR.
        UIManager.put("A_PRIMARY2", UIManager.getColor("A_CONTROL_SELECTION_COLOR"));
        UIManager.put("A_PRIMARY3", UIManager.getColor("A_CONTROL_SELECTION_COLOR"));

        UIManager.put("A_SECONDARY1",new ColorUIResource(80, 74, 63));
        UIManager.put("A_SECONDARY2",new ColorUIResource(138, 138, 138));
        // Same object as A_CONTROL_BACKGROUND_COLOR at call time.
        UIManager.put("A_SECONDARY3", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
    }

    /**
     * Puts the ARIS specific colors, borders, icons and sizes into the UIManager.
     */
    public static void setARIS_UIManagerDefaults() {
        // Public and static, so it can be called without constructing the look and feel, but it
        // still needs the current Metal theme for getControlDisabled and
        // getInactiveControlTextColor and needs the base A_ colors for the entries that copy them.
        // UIManager.put with a null value removes the key, so calling it too early leaves copies
        // such as A_MESSAGE_BACKGROUND_COLOR unset.
        UIManager.put("A_ARROWBUTTON_BACKGROUND_FIRST_COLOR", new ColorUIResource(236, 231, 216));
        UIManager.put("A_ARROWBUTTON_BACKGROUND_LAST_COLOR", new ColorUIResource(254, 254, 253));
        UIManager.put("A_ARROWBUTTON_BACKGROUND_DISABLED_FIRST_COLOR", new ColorUIResource(248, 247, 242));
        UIManager.put("A_ARROWBUTTON_BACKGROUND_DISABLED_LAST_COLOR", new ColorUIResource(238, 234, 221));
        UIManager.put("A_ARROWBUTTON_PRESSED_FIRST_COLOR", new ColorUIResource(143, 140, 130));
        UIManager.put("A_ARROWBUTTON_PRESSED_LAST_COLOR", ColorUIResource.white);
        UIManager.put("A_ARROWBUTTON_BORDER_PRESSED_FIRST_COLOR", new ColorUIResource(85, 78, 67));
        UIManager.put("A_ARROWBUTTON_BORDER_PRESSED_LAST_COLOR", new ColorUIResource(228, 225, 220));
        UIManager.put("A_ARROWBUTTON_BORDER_DISABLED_COLOR", new ColorUIResource(199, 197, 193));
        UIManager.put("A_ARROWBUTTON_BORDER_COLOR", new ColorUIResource(146, 135, 115));

        UIManager.put("A_BUTTON_PRESSED_BACKGROUND_COLOR", new ColorUIResource(220, 220, 212));
        UIManager.put("A_BUTTON_PRESSED_BORDER_COLOR", new ColorUIResource(139, 122, 81));
        UIManager.put("A_BUTTON_PRESSED_FIRST_COLOR", new ColorUIResource(149, 149, 144));
        UIManager.put("A_BUTTON_PRESSED_MIDDLE_COLOR", new ColorUIResource(184, 184, 177));
        UIManager.put("A_BUTTON_PRESSED_LAST_COLOR", new ColorUIResource(208, 208, 201));
        UIManager.put("A_BUTTON_BORDER_DISABLED_COLOR", new ColorUIResource(159, 156, 150));

        UIManager.put("A_BUTTON_DEFAULT_FIRST_COLOR", new ColorUIResource(186, 194, 201));
        UIManager.put("A_BUTTON_DEFAULT_LAST_COLOR", new ColorUIResource(127, 157, 185));

        UIManager.put("A_BUTTON_FOCUSED_FIRST_COLOR", new ColorUIResource(239, 231, 165));
        UIManager.put("A_BUTTON_FOCUSED_LAST_COLOR", new ColorUIResource(244, 142, 23));
        UIManager.put("A_BUTTON_BORDER_TOGGLED_COLOR", new ColorUIResource(122, 152, 175));
        UIManager.put("A_BUTTON_BORDER_ROLLOVER_COLOR", new ColorUIResource(130, 122, 102));

        UIManager.put("A_CLOSEABLE_TABBED_PANE_USES_ICON", Boolean.TRUE);
        UIManager.put("A_COLORPICKER_DISABLED_BACKGROUND_COLOR", new ColorUIResource(131, 130, 128));
        UIManager.put("A_COMBUTCON_DOCK_BACKGROUND_COLOR", new ColorUIResource(173, 181, 206));
        UIManager.put("A_HOME_BACKGROUND_COLOR", new ColorUIResource(252, 250, 245));

        // IntField
        UIManager.put("IntField.border", new CompoundBorder
                                          (new LineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")),
                                           new EmptyBorder(new Insets(2, 5, 2, 5))));
        UIManager.put("IntField.inactiveBackground", getControlDisabled());
        UIManager.put("IntField.inactiveForeground", getInactiveControlTextColor());
        UIManager.put("IntField.selectionBackground",UIManager.getColor("A_CONTROL_SELECTION_COLOR"));


        UIManager.put("A_LINKBUTTON_FOREGROUND_COLOR", new ColorUIResource(41, 70, 132));
        UIManager.put("A_MENUBARPANEL_BORDER_OUTSIDE_COLOR", new ColorUIResource(197, 206, 222));
        // Copies the control background color stored at call time.
        UIManager.put("A_MESSAGE_BACKGROUND_COLOR", UIManager.getColor("A_CONTROL_BACKGROUND_COLOR"));
        UIManager.put("A_MODULEBAR_BACKGROUND_COLOR", new ColorUIResource(254, 250, 238));
        UIManager.put("A_MODULEBAR_BUTTON_SELECTION_COLOR", new ColorUIResource(252, 232, 165));
        UIManager.put("A_POPUP_BORDER_TOP_COLOR", new ColorUIResource(184, 184, 184));
        UIManager.put("A_POPUP_BORDER_LEFT_COLOR", new ColorUIResource(142, 142, 142));
        UIManager.put("A_POPUP_BORDER_RIGHT_COLOR", new ColorUIResource(62, 62, 62));
        UIManager.put("A_POPUP_BORDER_BOTTOM_COLOR", new ColorUIResource(44, 44, 44));
        UIManager.put("A_PANE_BORDER_COLOR", new ColorUIResource(138, 138, 138));
        UIManager.put("A_PROGRESSBARBORDER_OUTSIDE_COLOR", new ColorUIResource(22, 22, 22));
        UIManager.put("A_PROGRESSBARBORDER_TOP_COLOR", new ColorUIResource(204, 204, 204));
        UIManager.put("A_PROGRESSBARBORDER_LEFT_COLOR", new ColorUIResource(209, 209, 209));
        UIManager.put("A_PROGRESSBARBORDER_BOTTOM_COLOR", new ColorUIResource(176, 176, 176));
        UIManager.put("A_PROGRESSBARBORDER_RIGHT_COLOR", new ColorUIResource(166, 166, 166));

        UIManager.put("A_PROGRESSBAR_GRADIENT_FIRST_COLOR", new ColorUIResource(203, 213, 224));
        UIManager.put("A_PROGRESSBAR_GRADIENT_LAST_COLOR", new ColorUIResource(116, 136, 157));

        UIManager.put("A_PROGRESS_DIALOG_BACKGROUND_COLOR", new ColorUIResource(252, 251, 250));

        UIManager.put("A_SCROLLBAR_FIRST_COLOR", new ColorUIResource(191, 199, 212));
        UIManager.put("A_SCROLLBAR_LAST_COLOR", new ColorUIResource(151, 159, 172));
        UIManager.put("A_SCROLLBAR_BORDER_COLOR", new ColorUIResource(80, 74, 63));
        UIManager.put("A_SCROLLBAR_BORDER_UP_COLOR", new ColorUIResource(164, 164, 164));
        UIManager.put("A_SCROLLBAR_BORDER_DOWN_COLOR", new ColorUIResource(189, 189, 189));
        UIManager.put("A_SCROLLBAR_TRACK_FIRST_COLOR", new ColorUIResource(230, 230, 230));
        UIManager.put("A_SCROLLBAR_TRACK_LAST_COLOR", new ColorUIResource(250, 250, 250));

        UIManager.put("A_SLIDER_FIRST_COLOR", new ColorUIResource(173, 198, 214));
        UIManager.put("A_SLIDER_LAST_COLOR", new ColorUIResource(123, 148, 173));
        UIManager.put("A_SLIDER_TRACK_BORDER_COLOR", new ColorUIResource(48, 48, 48));
        UIManager.put("A_SLIDER_TRACK_FILL_COLOR", new ColorUIResource(240, 240, 240));
        UIManager.put("A_SLIDER_TRACK_INNERBORDER_COLOR", new ColorUIResource(156, 156, 156));

        UIManager.put("A_SPLITPANE_BUMP_COLOR", new ColorUIResource(44, 44, 44));
        UIManager.put("A_SPLIT_PANE_VERTICAL_BORDER_LEFT_COLOR", new ColorUIResource(138, 138, 138));
        UIManager.put("A_SPLITPANE_SHADE_FIRST_COLOR", new ColorUIResource(234, 234, 234));
        UIManager.put("A_SPLITPANE_SHADE_MIDDLE_COLOR", new ColorUIResource(222, 222, 222));
        UIManager.put("A_SPLITPANE_SHADE_LAST_COLOR", new ColorUIResource(210, 210, 210));

        //TabbedPane
        UIManager.put("A_TABBEDPANE_LIGHT_HIGHLIGHT_COLOR", new ColorUIResource(153, 154, 155));
        UIManager.put("A_TABBEDPANE_CONTENT_BORDER_TOP_EDGE_COLOR", new ColorUIResource(125, 125, 125));
        UIManager.put("A_TABBEDPANE_DARKSHADOW_COLOR", new ColorUIResource(153, 154, 155));
        UIManager.put("A_TABBEDPANE_ACTIVE_BACKGROUND_COLOR", ColorUIResource.white);

        UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BACKGROUND_COLOR", new ColorUIResource(228, 227, 220));
        UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR", new ColorUIResource(252, 252, 252));
        UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR", new ColorUIResource(215, 212, 205));
        UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BOTTOM_FIRST_COLOR", new ColorUIResource(175, 174, 169));
        UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR", new ColorUIResource(157, 157, 146));
        UIManager.put("A_TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR", ColorUIResource.white);
        UIManager.put("A_TOOLBAR_BUTTON_TOGGLED_BORDER_COLOR", new ColorUIResource(127, 157, 185));
        
        UIManager.put("A_TOOLBAR_SEPARATOR_FOREGROUND_COLOR", new ColorUIResource(115, 117, 121)); 
       
        UIManager.put("A_TABLECONTROL_NONEDITABLE_COLOR", new ColorUIResource(233, 236, 245));
        UIManager.put("A_TABLE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR", new ColorUIResource(213, 213, 213));
        UIManager.put("A_TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR", new ColorUIResource(191, 203, 224));
        UIManager.put("A_TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR", ColorUIResource.white);
        UIManager.put("A_TABLE_DISABLED_FOREGROUND_COLOR", new ColorUIResource(123, 115, 115));
        UIManager.put("A_TABLEHEADER_HIGHLIGHT_COLOR", new ColorUIResource(253, 251, 245));
        UIManager.put("A_TABLEHEADER_SHADOW_COLOR", new ColorUIResource(173, 173, 156));
        UIManager.put("A_TABLEHEADER_BORDER_COLOR", new ColorUIResource(115, 107, 99));

        UIManager.put("A_TITLEBAR_BACKGROUND_COLOR", new ColorUIResource(233, 227, 207));
        UIManager.put("A_THUMB_DARK_COLOR", new ColorUIResource(82, 90, 107));
        UIManager.put("A_THUMB_LIGHT_COLOR", new ColorUIResource(170, 186, 203));

        UIManager.put("A_WIZARD_HELPPAGE_BACKGROUND_COLOR", new ColorUIResource(236, 232, 222));
        UIManager.put("A_WIZARD_STEPSPAGE_BACKGROUND_COLOR", new ColorUIResource(236, 232, 222));

        UIManager.put("A_WIZARD_HELPPAGE_FOREGROUND_COLOR", new ColorUIResource(72, 72, 72));
        UIManager.put("A_WIZARD_STEPSPAGE_FOREGROUND_COLOR", new ColorUIResource(72, 72, 72));


        UIManager.put("A_WIZARD_PAGE_TITLE_BACKGROUND", new ColorUIResource(213, 205, 186));

        // Image taken once from the control icon when the defaults are written.
        UIManager.put("A_FRAME_LOGO", AControlIcon.TASKBAR_LOGO.getImage());

        UIManager.put("A_HELP_BACK_ICON", new AHelpIcon("back.gif"));
        UIManager.put("A_HELP_FORWARD_ICON", new AHelpIcon("forward.gif"));
        UIManager.put("A_HELP_FAVORITES_ICON", new AHelpIcon("favorites.gif"));
        UIManager.put("A_HELP_PRINT_ICON", new AHelpIcon("print.gif"));
        UIManager.put("A_HELP_PRINT_SETUP_ICON", new AHelpIcon("pagesetup.gif"));

        UIManager.put("A_SHOW_LABEL_COLON", Boolean.valueOf(true));
        UIManager.put("A_WIZARD_HELPPAGE_TEXT_BORDER", new EmptyBorder(15, 7, 15, 7));
        UIManager.put("A_WIZARD_STEPSPAGE_TEXT_BORDER", new EmptyBorder(15, 7, 15, 7));

        UIManager.put("A_WIZARD_PAGE_BORDER",  new EmptyBorder(5, 5, 5, 5));
        UIManager.put("A_WIZARD_PAGE_TEXT_BORDER", new EmptyBorder(15, 10, 10, 10));
        UIManager.put("A_WIZARD_PAGE_TITLE_BORDER", new EmptyBorder(0, 10, 0, 10));
        UIManager.put("A_WIZARD_PAGE_PAGE_PANEL_TITLE_HEIGHT", new Integer(19));

        UIManager.put("A_NO_MNEMONIC", Character.valueOf((char) 0));
        UIManager.put("A_DEFAULT_EMPTY_IMAGE_SIZE", Integer.valueOf(16));
        // One shared icon for every user of this key. It paints nothing, and its width and height
        // are both read from A_DEFAULT_EMPTY_IMAGE_SIZE on each query, so with the 16 set above it
        // reports 16 by 16 and follows any later change to that key.
        UIManager.put("A_EMPTY_ICON", new Icon() {
                public void paintIcon(java.awt.Component c, java.awt.Graphics g, int x, int y) {
                    // no paint
                }
                public int getIconWidth() {
                    return UIManager.getInt("A_DEFAULT_EMPTY_IMAGE_SIZE");
                }
                public int getIconHeight() {
                    return UIManager.getInt("A_DEFAULT_EMPTY_IMAGE_SIZE");
                }
        });
        // Records FONT_SIZE, not the size of a font passed to installLookAndFeel(Font).
        UIManager.put("A_DEFAULT_FONT_SIZE", Integer.valueOf(FONT_SIZE));
        UIManager.put("A_HALFOVALBORDERCOLOR", new ColorUIResource(233,227,207));
        UIManager.put("A_FULLOVALBORDERCOLOR", new ColorUIResource(165,164,162));
    }

}
