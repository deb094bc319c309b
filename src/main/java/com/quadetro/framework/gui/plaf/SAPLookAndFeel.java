package com.quadetro.framework.gui.plaf;

import com.jidesoft.plaf.LookAndFeelFactory;

import java.awt.Color;
import java.awt.Font;

import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.plaf.ColorUIResource;

/**
 * Look and feel whose setup only writes UIManager defaults on top of the ARIS and JIDE ones.
 */
public class SAPLookAndFeel extends ALookAndFeel {
  protected SAPLookAndFeel(Font font) {
    super(font);
  }

  public static void installLookAndFeel() {
    // Order matters: UIManager.put replaces earlier values, so these overrides must follow the
    // ARIS defaults and the JIDE extension. The UIManager.get calls below read whatever those
    // installed.
    setARIS_UIManagerDefaults();
    // add JIDE specific parameter
    
    LookAndFeelFactory.installJideExtension();
    setJideAdjustments();

    // Values are class names; Swing loads them and calls their static createUI, so each must stay
    // loadable.
    UIManager.put("AIntFieldScrollerUI", "com.quadetro.framework.gui.plaf.AIntFieldScrollerUI");
    UIManager.put("TableUI", "com.quadetro.framework.gui.plaf.ACustomizedTableUI");
    UIManager.put("TreeUI", "com.quadetro.framework.gui.plaf.ACustomizedTreeUI");
    UIManager.put("BrowseButtonUI", "com.quadetro.framework.gui.plaf.AExtendedBrowseButtonUI");
    UIManager.put("ProgressBarUI", "com.quadetro.framework.gui.plaf.ACustomizedProgressBarUI");
    UIManager.put("TreeTableUI", "com.quadetro.framework.gui.plaf.ATableUI");
    UIManager.put("TreeTableTreeUI", "com.quadetro.framework.gui.plaf.ATreeUI");
    // This copies the current ButtonUI value, so a later change to ButtonUI does not carry over to
    // these aliases.
    UIManager.put("ToolBarButtonUI", UIManager.get("ButtonUI"));
    UIManager.put("ComboButtonUI", UIManager.get("ButtonUI"));
    UIManager.put("MainMenuUI", UIManager.get("MenuUI"));
    UIManager.put("MenuBarPanelUI", UIManager.get("PanelUI"));

    // Default value for the Graphics.Tabbedpane
    UIManager.put("A_CLOSEABLE_TABBED_PANE_USES_ICON", Boolean.FALSE);
    // 240,239,244 is the shared background for many keys below; change them together.
    UIManager.put("A_CONTROL_BACKGROUND_COLOR", new Color(240, 239, 244));
    // Only ColorUIResource values are replaced by delegates on a look-and-feel change; a plain
    // Color is kept like an application-set value.
    UIManager.put("A_CONTROL_SELECTION_COLOR", new ColorUIResource(191, 203, 224));
    // This key holds a Border, not a Color: a grey line with 2 px top and bottom and 5 px side
    // padding.
    UIManager.put("A_CONTROL_BORDER_COLOR", new CompoundBorder(new LineBorder(new ColorUIResource(138, 138, 138)), new EmptyBorder(2, 5, 2, 5)));

    // default value for the Graphics.ColorPickerPanelUI
    UIManager.put("A_COLORPICKER_DISABLED_BACKGROUND_COLOR", Color.lightGray);

    // default value for the Graphics.ButtonDockUI
    UIManager.put("A_COMBUTCON_DOCK_BACKGROUND_COLOR", new Color(240, 239, 244)); // same like A_HOME_BACKGROUND_COLOR

    // default value for the Graphics.HelpUI
    UIManager.put("A_FRAME_LOGO", null);
    UIManager.put("A_HOME_BACKGROUND_COLOR", new Color(240, 239, 244));
    // A null value removes the key, so lookups of this key and A_FRAME_LOGO return null.
    UIManager.put("A_HELP_TASKBAR_ICON", null);
    // If the source icon key is absent, the null copied here removes the entry.
    UIManager.put("A_HELP_BACK_ICON", UIManager.get("BackAction.icon")); // Back Icon from HelpUI
    UIManager.put("A_HELP_FORWARD_ICON", UIManager.get("ForwardAction.icon")); // Forward Icon from HelpUI
    UIManager.put("A_HELP_FAVORITES_ICON", UIManager.get("FavoritesAction.icon")); // Favorites Icon from HelpUI
    UIManager.put("A_HELP_PRINT_ICON", UIManager.get("PrintAction.icon")); // Print Icon from HelpUI
    UIManager.put("A_HELP_PRINT_SETUP_ICON", UIManager.get("PrintSetupAction.icon")); // PrintSetup Icon from HelpUI

    // default value for the Graphics.MessageUI
    UIManager.put("A_MESSAGE_BACKGROUND_COLOR", new Color(247, 247, 247));

    // default value for the Graphics.ModuleBarUI
    UIManager.put("A_MODULEBAR_BACKGROUND_COLOR", new Color(240, 239, 244)); // same like A_HOME_BACKGROUND_COLOR

    // default value for the Graphics.ProgressDialog
    UIManager.put("A_PROGRESS_DIALOG_BACKGROUND_COLOR", new Color(240, 239, 244)); // same like A_HOME_BACKGROUND_COLOR

    // default value for the Graphics.ProgressBarUI
    UIManager.put("A_PROGRESSBARBORDER_OUTSIDE_COLOR", UIManager.getColor("Panel.border"));
    // All four sides use Panel.border; getColor yields null for a non-Color value, which removes
    // the key.
    UIManager.put("A_PROGRESSBARBORDER_TOP_COLOR", UIManager.getColor("Panel.border"));
    UIManager.put("A_PROGRESSBARBORDER_LEFT_COLOR", UIManager.getColor("Panel.border"));
    UIManager.put("A_PROGRESSBARBORDER_BOTTOM_COLOR", UIManager.getColor("Panel.border"));
    UIManager.put("A_PROGRESSBARBORDER_RIGHT_COLOR", UIManager.getColor("Panel.border"));
    // default value for the Graphics.ProgressBarUI.ProgressBar Gradient
    UIManager.put("A_PROGRESSBAR_GRADIENT_FIRST_COLOR", UIManager.getColor("ProgressBar.selectionBackground"));
    // First and last gradient colours are equal, so the bar is filled flat.
    UIManager.put("A_PROGRESSBAR_GRADIENT_LAST_COLOR", UIManager.getColor("ProgressBar.selectionBackground"));

    // default value for the Graphics.TableUI
    UIManager.put("A_TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR", new Color(250, 200, 70));
    UIManager.put("A_TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR", Color.white);

    // default value for the Graphics.TabbedPaneUI
    UIManager.put("A_TABBEDPANE_INACTIVE_BACKGROUND_COLOR", new Color(240, 239, 244)); // same like A_HOME_BACKGROUND_COLOR
    UIManager.put("A_TABBEDPANE_ACTIVE_BACKGROUND_COLOR", new Color(240, 239, 244)); // same like A_HOME_BACKGROUND_COLOR

    // default value for the Graphics.ToolBarUI
    UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BACKGROUND_COLOR", new Color(240, 239, 244));
    UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BOTTOM_FIRST_COLOR", new Color(240, 239, 244));
    UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR", new Color(240, 239, 244));
    UIManager.put("A_TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR", Color.black);

    // default value for the Graphics.TitleBarUI
    UIManager.put("A_TITLEBAR_BACKGROUND_COLOR", new Color(240, 239, 244)); 

    // default value for the Graphics.WizardUI
    UIManager.put("A_WIZARD_HELPPAGE_BACKGROUND_COLOR", new Color(240, 239, 244)); // background color of wizard help 
    UIManager.put("A_WIZARD_STEPSPAGE_BACKGROUND_COLOR", new Color(240, 239, 244));// background color of wizard steps pane
    UIManager.put("A_WIZARD_HELPPAGE_FOREGROUND_COLOR", Color.black);// color of the text in wizard help
    UIManager.put("A_WIZARD_STEPSPAGE_FOREGROUND_COLOR", Color.black);// color of the text in wizard steps
    UIManager.put("A_WIZARD_PAGE_TITLE_BACKGROUND", new Color(240, 239, 244));

    // left-aligned table headers
    UIManager.put("TableHeader.horizontalAlignment", new Integer(SwingConstants.LEFT));
    
    // Fixed colours replace any table selection defaults set before.
    UIManager.put("Table.selectionBackgroundNotEditable", new Color(250,200,70));
    UIManager.put("Table.notSelectionBackgroundNotEditable", new Color(217,229,242));
    
    // Slightly different from the shared 240,239,244 background.
    UIManager.put("ToolBar.background",new Color(235,238,246));

    UIManager.put("Viewport.background", new Color(240, 239, 244));
    
  }

}
