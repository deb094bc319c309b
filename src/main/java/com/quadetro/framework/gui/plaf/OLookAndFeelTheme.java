package com.quadetro.framework.gui.plaf;

import com.quadetro.framework.gui.ACheckBox;
import com.quadetro.framework.gui.icons.AControlIcon;
import com.quadetro.framework.help.gui.images.AHelpIcon;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.MetalCheckBoxIcon;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class OLookAndFeelTheme {
    public ColorUIResource getPrimary1() { return PRIMARY1; }
    public ColorUIResource getPrimary2() { return PRIMARY2; }
    public ColorUIResource getPrimary3() { return PRIMARY3; }

    public ColorUIResource getSecondary1() { return SECONDARY1; }
    public ColorUIResource getSecondary2() { return SECONDARY2; }
    public ColorUIResource getSecondary3() { return SECONDARY3; }

    public ColorUIResource getControlBackgroundColor() { return CONTROL_BACKGROUND_COLOR; }
    public ColorUIResource getControlBorderColor() { return CONTROL_BORDER_COLOR; }
    public ColorUIResource getControlDisabled() { return CONTROL_DISABLED; }
    public ColorUIResource getControlInfo() { return CONTROL_INFO_COLOR; }
    public ColorUIResource getControlTextColor() { return CONTROL_TEXT_COLOR; }

    public ColorUIResource getInactiveControlTextColor() { return INACTIVE_CONTROL_TEXT_COLOR; }
    public ColorUIResource getSelectionColor() { return CONTROL_SELECTION_COLOR; }
    public ColorUIResource getFocusColor() { return CONTROL_FOCUS_COLOR;}

    // arrowbutton
    public Color getArrowButtonBackgroundFirstColor() { return ARROWBUTTON_BACKGROUND_FIRST_COLOR; }
    public Color getArrowButtonBackgroundLastColor() { return ARROWBUTTON_BACKGROUND_LAST_COLOR; }
    public Color getArrowButtonBackgroundDisabledFirstColor() { return ARROWBUTTON_BACKGROUND_DISABLED_FIRST_COLOR; }
    public Color getArrowButtonBackgroundDisabledLastColor() { return ARROWBUTTON_BACKGROUND_DISABLED_LAST_COLOR; }
    public Color getArrowButtonPressedFirstColor() { return ARROWBUTTON_PRESSED_FIRST_COLOR; }
    public Color getArrowButtonPressedLastColor() { return ARROWBUTTON_PRESSED_LAST_COLOR; }
    public Color getArrowButtonBorderPressedFirstColor() { return ARROWBUTTON_BORDER_PRESSED_FIRST_COLOR; }
    public Color getArrowButtonBorderPressedLastColor() { return ARROWBUTTON_BORDER_PRESSED_LAST_COLOR; }
    public Color getArrowButtonBorderDisabledColor() { return ARROWBUTTON_BORDER_DISABLED_COLOR; }
    public Color getArrowButtonBorderColor() { return ARROWBUTTON_BORDER_COLOR; }

    // button
    public Color getButtonPressedBackgroundColor() { return BUTTON_PRESSED_BACKGROUND_COLOR; }
    public Color getButtonPressedBorderColor() { return BUTTON_PRESSED_BORDER_COLOR; }
    public Color getButtonPressedFirstColor() { return BUTTON_PRESSED_FIRST_COLOR; }
    public Color getButtonPressedMiddleColor() { return BUTTON_PRESSED_MIDDLE_COLOR; }
    public Color getButtonPressedLastColor() { return BUTTON_PRESSED_LAST_COLOR; }
    public Color getButtonBorderDisabledColor() { return BUTTON_BORDER_DISABLED_COLOR; }
    public Color getButtonSelectColor() { return BUTTON_SELECTION_COLOR; }
    public Color getButtonDefaultFirstColor() { return BUTTON_DEFAULT_FIRST_COLOR; }
    public Color getButtonDefaultLastColor() { return BUTTON_DEFAULT_LAST_COLOR; }
    public Color getButtonFocusedFirstColor() { return BUTTON_FOCUSED_FIRST_COLOR; }
    public Color getButtonFocusedLastColor() { return BUTTON_FOCUSED_LAST_COLOR; }
    public Color getButtonBorderToggledColor() { return BUTTON_BORDER_TOGGLED_COLOR; }
    public Color getButtonBorderRolloverColor() { return BUTTON_BORDER_ROLLOVER_COLOR; }

    // colorpicker
    public Color getColorPickerDisabledBackgroundColor() { return COLORPICKER_DISABLED_BACKGROUND_COLOR; }

    // combutcon
    public Color getCombutconDockBackgroundColor() { return COMBUTCON_DOCK_BACKGROUND_COLOR; }

    // groupbox
    public Color getGroupBoxBorderColor() { return GROUPBOX_BORDER_COLOR; }
    
    // link button
    public Color getLinkButtonForegroundColor() { return LINKBUTTON_FOREGROUND_COLOR; }

    // menubar
    public Color getMenuBarBackgroundColor() { return MENUBAR_BACKGROUND_COLOR; }
    public Color getMenuBarPanelBorderOutsideColor() { return MENUBARPANEL_BORDER_OUTSIDE_COLOR; }

    // modulebar
    public Color getModuleBarBackgroundColor() { return MODULEBAR_BACKGROUND_COLOR; }
    public Color getModuleBarButtonSelectionColor() { return MODULEBAR_BUTTON_SELECTION_COLOR; }

    // home
    public Color getHomeBackgroundColor() { return HOME_BACKGROUND_COLOR; }

    // oval
    public Color getHalfOvalBorderColor() { return GROUPBOX_BORDER_COLOR; }
    /**
     * Both oval border getters return the group box border color, so the three always match.
     */
    public Color getFullOvalBorderColor() { return GROUPBOX_BORDER_COLOR; }

    // popup menu
    public Color getPopupMenuBorderTopColor() { return POPUP_BORDER_TOP_COLOR; }
    public Color getPopupMenuBorderLeftColor() { return POPUP_BORDER_LEFT_COLOR; }
    public Color getPopupMenuBorderBottomColor() { return POPUP_BORDER_BOTTOM_COLOR; }
    public Color getPopupMenuBorderRightColor() { return POPUP_BORDER_RIGHT_COLOR; }

    // progress bar
    public Color getProgressBarBorderOutsideColor() { return PROGRESSBARBORDER_OUTSIDE_COLOR; }
    public Color getProgressBarBorderTopColor() { return PROGRESSBARBORDER_TOP_COLOR; }
    public Color getProgressBarBorderLeftColor() { return PROGRESSBARBORDER_LEFT_COLOR; }
    public Color getProgressBarBorderBottomColor() { return PROGRESSBARBORDER_BOTTOM_COLOR; }
    public Color getProgressBarBorderRightColor() { return PROGRESSBARBORDER_RIGHT_COLOR; }
    public Color getProgressBarGradientFirstColor() { return PROGRESSBAR_GRADIENT_FIRST_COLOR; }
    public Color getProgressBarGradientLastColor() { return PROGRESSBAR_GRADIENT_LAST_COLOR; }
    public Color getProgressDialogBackgroundColor() { return PROGRESS_DIALOG_BACKGROUND_COLOR; }

    // scroll bar
    public Color getScrollBarFirstColor() { return SCROLLBAR_FIRST_COLOR; }
    public Color getScrollBarLastColor() { return SCROLLBAR_LAST_COLOR; }
    /**
     * The scroll bar thumb and the slider thumb share THUMB_DARK_COLOR and THUMB_LIGHT_COLOR. A
     * change restyles both.
     */
    public Color getScrollBarDarkColor() { return THUMB_DARK_COLOR; }
    public Color getScrollBarLightColor() { return THUMB_LIGHT_COLOR; }
    public Color getScrollBarBorderColor() { return SCROLLBAR_BORDER_COLOR; }
    public Color getScrollBarBorderUpColor() { return SCROLLBAR_BORDER_UP_COLOR; }
    public Color getScrollBarBorderDownColor() { return SCROLLBAR_BORDER_DOWN_COLOR; }
    public Color getScrollBarTrackFirstColor() { return SCROLLBAR_TRACK_FIRST_COLOR; }
    public Color getScrollBarTrackLastColor() { return SCROLLBAR_TRACK_LAST_COLOR; }
    public Color getScrollBarThumbShadowColor() { return SCROLLBAR_THUMB_SHADOW_COLOR; }
    public Color getScrollBarShadowColor() { return SCROLLBAR_SHADOW_COLOR; }

    // separator
    public Color getSeparatorBackgroundColor() { return SEPARATOR_BACKGROUND_COLOR; }

    // slider
    public Color getSliderFirstColor() { return SLIDER_FIRST_COLOR; }
    public Color getSliderLastColor() { return SLIDER_LAST_COLOR; }
    public Color getSliderDarkColor() { return THUMB_DARK_COLOR; }
    public Color getSliderLightColor() { return THUMB_LIGHT_COLOR; }
    public Color getSliderTrackBorderColor() { return SLIDER_TRACK_BORDER_COLOR; }
    public Color getSliderTrackFillColor() { return SLIDER_TRACK_FILL_COLOR; }
    public Color getSliderTrackInnerBorderColor() { return SLIDER_TRACK_INNERBORDER_COLOR; }

    // split pane
    public Color getSplitPaneBumpColor() { return SPLITPANE_BUMP_COLOR; }
    public Color getSplitPaneShadeFirstColor() { return SPLITPANE_SHADE_FIRST_COLOR; }
    public Color getSplitPaneShadeMiddleColor() { return SPLITPANE_SHADE_MIDDLE_COLOR; }
    public Color getSplitPaneShadeLastColor() { return SPLITPANE_SHADE_LAST_COLOR; }
    /**
     * The split pane's left vertical border reuses the tabbed pane highlight color rather than a
     * constant of its own.
     */
    public Color getSplitPaneVerticalBorderLeftColor() { return TABBEDPANE_HIGHLIGHT_COLOR; }

    // tabbed pane
    public Color getTabbedPaneContentBorderTopEdgeColor() { return TABBEDPANE_CONTENT_BORDER_TOP_EDGE_COLOR; }
    public Color getTabbedPaneLightHighlightColor() { return TABBEDPANE_LIGHT_HIGHLIGHT_COLOR; }
    public Color getTabbedPaneHighlightColor() { return TABBEDPANE_HIGHLIGHT_COLOR; }
    public Color getTabbedPaneDarkShadowColor() { return TABBEDPANE_DARKSHADOW_COLOR; }
    public Color getTabbedPaneShadowColor() { return TABBEDPANE_SHADOW_COLOR; }
    public Color getTabbedPaneFocusedCloseIconColor() { return TABBEDPANE_FOCUSED_CLOSE_ICON_COLOR; }
    public Color getTabbedPaneDisabledForegroundColor() { return TABBEDPANE_DISABLED_FOREGROUND_COLOR; }
    public Color getTabbedPaneInactiveBackgroundColor() { return TABBEDPANE_INACTIVE_BACKGROUND_COLOR; }
    public Color getTabbedPaneActiveBackgroundColor() { return TABBEDPANE_ACTIVE_BACKGROUND_COLOR; }

    // table
    public Color getTableSelectionBackgroundFocusEditableColor() { return TABLE_SELECTION_BACKGROUND_FOCUS_EDITABLE_COLOR; }
    /**
     * Selected rows without focus share the tree's non-focused selection color.
     */
    public Color getTableSelectionBackgroundNotFocusColor() { return TABLE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR; }
    public Color getTableSelectionBackgroundNotEditableColor() { return TABLE_SELECTION_BACKGROUND_NOT_EDITABLE_COLOR; }
    public Color getTableSelectionBackgroundEditableColor() { return TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR; }
    /**
     * Non-selected non-editable table cells use the disabled control color.
     */
    public Color getTableNotSelectionBackgroundNotEditableColor() { return TABLE_NOT_SELECTION_BACKGROUND_NOT_EDITABLE_COLOR; }
    public Color getTableNotSelectionBackgroundEditableColor() { return TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR; }
    public Color getTableDisabledForegroundColor() { return TABLE_DISABLED_FOREGROUND_COLOR; }

    // table header
    public Color getTableHeaderBackgroundColor() { return TABLEHEADER_BACKGROUND_COLOR; }
    public Color getTableHeaderHighlightColor() { return TABLEHEADER_HIGHLIGHT_COLOR; }
    public Color getTableHeaderShadowColor() { return TABLEHEADER_SHADOW_COLOR; }
    public Color getTableHeaderBorderColor() { return TABLEHEADER_BORDER_COLOR; }

    // title bar
    public Color getTitleBarBackgroundColor() { return TITLEBAR_BACKGROUND_COLOR; }

    // toggle button
    public Color getToggleButtonSelectColor() { return TOGGLEBUTTON_SELECT_COLOR; }

    // tool bar
    public Color getToolBarBackgroundColor() { return TOOLBAR_BACKGROUND_COLOR; }
    public Color getToolBarSeparatorForegroundColor() { return TOOLBAR_SEPARATOR_FOREGROUND_COLOR; }
    public Color getToolBarButtonRolloverBackgroundColor() { return TOOLBAR_BUTTON_ROLLOVER_BACKGROUND_COLOR; }
    public Color getToolBarButtonRolloverTopFirstColor() { return TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR; }
    public Color getToolBarButtonRolloverTopSecondColor() { return TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR; }
    public Color getToolBarButtonRolloverBottomFirstColor() { return TOOLBAR_BUTTON_ROLLOVER_BOTTOM_FIRST_COLOR; }
    public Color getToolBarButtonRolloverBorderColor() { return TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR; }
    public Color getToolBarButtonToggledBackgroundColor() { return TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR; }
    public Color getToolBarButtonToggledBorderColor() { return TOOLBAR_BUTTON_TOGGLED_BORDER_COLOR; }

    // tree
    public Color getTreeSelectionBackgroundNotFocusColor() { return TREE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR; }

    // tool tip
    public Color getToolTipBackgroudColor() { return TOOLTIP_BACKGROUND_COLOR; }

    // radio button
    public Icon getRadioButtonIcon() { 
    	// Builds a new 13x13 radio icon on each call. The component must be a JRadioButton or
    	// JRadioButtonMenuItem, because the model is read from one of them.
    	return new Icon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                ButtonModel model = null;
                if (c instanceof JRadioButton)
                    model = ((JRadioButton)c).getModel();
                if (c instanceof JRadioButtonMenuItem)
                    model = ((JRadioButtonMenuItem)c).getModel();

                // The dot is drawn only for a selected model; enabled and pressed state pick the
                // colors below.
                boolean drawDot = model.isSelected();

                Color dotColor = (model.isEnabled()) ? CONTROL_INFO_COLOR : 
                                                       INACTIVE_CONTROL_TEXT_COLOR;
                // Window background is the default interior color and also the color used for a
                // pressed ring, so a pressed enabled button keeps an even interior.
                Color shadow = MetalLookAndFeel.getWindowBackground();
                Color darkCircle = CONTROL_BORDER_COLOR;
                Color whiteInnerLeftArc = MetalLookAndFeel.getControlHighlight();
                Color interiorColor = MetalLookAndFeel.getWindowBackground();
                
                // Enabled and both pressed and armed: the inner highlight arc takes the interior
                // color, so the raised edge disappears while the mouse is held down. Pressed but
                // not armed (the pointer dragged off) keeps the normal look.
                if (model.isEnabled()) {
                    if (model.isPressed() && model.isArmed())
                        interiorColor = whiteInnerLeftArc = shadow;
                } else {
                    // Disabled: the interior and the highlight arc share CONTROL_DISABLED, so the
                    // icon looks flat whatever the selection state.
                    whiteInnerLeftArc = interiorColor = CONTROL_DISABLED;
                }

                // All drawing below uses coordinates from 0 to 12 relative to the icon's corner.
                // The matching translate at the end restores the Graphics origin for the caller.
                g.translate(x, y);

                // The interior is filled first so the ring and highlight drawn later overwrite its
                // edge pixels. With a 9x9 fill at (2,2), the interior covers 2..10 on each axis.
                g.setColor(interiorColor);
                g.fillRect(2,2,9,9);
                
                // These twelve segments trace a pixel circle on the 13x13 grid: straight runs of
                // 0..12 at the far edges joined by two-pixel diagonal steps.
                g.setColor(darkCircle);
                g.drawLine(4, 0, 8, 0);
                g.drawLine(9, 1, 10, 1);
                g.drawLine(11, 2, 11, 3);
                g.drawLine(12, 4, 12, 8);
                g.drawLine(11, 9, 11, 10);
                g.drawLine(10, 11, 9, 11);
                g.drawLine(8, 12, 4, 12);
                g.drawLine(3, 11, 2, 11);
                g.drawLine(1, 10, 1, 9);
                g.drawLine(0, 8, 0, 4);
                g.drawLine(1, 3, 1, 2);
                g.drawLine(2, 1, 3, 1);
                
                // The highlight arc sits one pixel inside the ring on the left and top. It must be
                // drawn after the ring so it is not hidden by it.
                g.setColor(whiteInnerLeftArc);
                g.drawLine(2,9,2,8);
                g.drawLine(1,8,1,4);
                g.drawLine(2,2,2,3);
                g.drawLine(2,2,3,2);
                g.drawLine(4,1,8,1);

                // These three segments repeat the highlight on the inner right and bottom edges,
                // so the whole inner rim is lit, not only the top-left half.
                g.drawLine(9,2,10,2);
                g.drawLine(8,11,4,11);
                g.drawLine(11,4,11,8);
                
                // The dot is a 5x5 square at (4,4) with a one-pixel cap on each side (rows and
                // columns 3 and 9), which gives a 7x7 rounded dot centered at (6,6).
                if(drawDot) {
                    g.setColor(dotColor);
                    g.fillRect(4,4,5,5);
                    g.drawLine(4, 3, 8, 3);
                    g.drawLine(9, 4, 9, 8);
                    g.drawLine(8, 9, 4, 9);
                    g.drawLine(3, 8, 3, 4);
                }
                // Undoes the translate above. Leaving it out would shift everything the caller
                // paints afterwards.
                g.translate(-x, -y);
            }

            // Width and height of 13 match the drawing extents 0..12. A smaller value would clip
            // the right or bottom edge of the ring.
            public int getIconWidth() {
                return 13;
            }

            public int getIconHeight() {
                return 13;
            }
        };
    }
    
    // check box
    public Icon getCheckBoxIcon() { 
    	// Check box icon that keeps MetalCheckBoxIcon's size (getControlSize) but draws its own
    	// box, tick and undefined marker. The component must be a JCheckBox or JCheckBoxMenuItem.
    	return new MetalCheckBoxIcon() {
            public void paintIcon(Component c, Graphics g, int x, int y) {
                ButtonModel model = null;
                if (c instanceof JCheckBox)
                    model = ((JCheckBox)c).getModel();
                if (c instanceof JCheckBoxMenuItem)
                    model = ((JCheckBoxMenuItem)c).getModel();

                // All offsets below scale with controlSize. With controlSize 13, the border spans
                // x+1..x+13 and y..y+12, and the interior fill is 11x11 starting at (x+2, y+1).
                int controlSize = getControlSize();

                g.setColor(CONTROL_BORDER_COLOR);
                // The box is shifted one pixel right, so drawCheck is later called with x+1 to
                // keep the tick aligned with the same box.
                g.drawRect(x+1, y, controlSize-1, controlSize-1);
                g.setColor(MetalLookAndFeel.getWindowBackground());
                g.fillRect(x+2, y+1, controlSize-2, controlSize-2);

                if (model.isEnabled()) {
                    // Pressed and armed repaints the interior in window background. Changing that
                    // color gives pressed check boxes their own look.
                    if (model.isPressed() && model.isArmed()) {
                        g.setColor( MetalLookAndFeel.getWindowBackground());
                        g.fillRect(x+2, y+1, controlSize-2, controlSize-2);
                    }
        
                    // The undefined state of an ACheckBox takes precedence over selection. An
                    // undefined box shows the filled square even when its model is selected.
                    if( isUndefined(c) ){
                        drawUndefined( g, x, y );
                    } else if (model.isSelected()) {
                        drawCheck(c,g,x+1,y);
                    }
        
                } 
                else {
                    // Inside box - light gray shadow
                    g.setColor( CONTROL_DISABLED);
                    g.fillRect(x+2, y+1, controlSize-2, controlSize-2);
        
                    // Disabled undefined boxes get the same square as drawUndefined, but in the
                    // inactive text color from ALookAndFeel.
                    if( isUndefined(c) ){
                        g.setColor( ALookAndFeel.getInactiveControlTextColor());
                        g.fillRect(x+4,y+3, controlSize-6, controlSize-6);
                      
                    } else if( model.isSelected() ){
                        drawCheck( c, g, x+1, y );
                    }
        
                }

            }
            
            // Paints the interior again and then the tick. x is the box's left edge, already
            // offset by one pixel by the callers.
            protected void drawCheck( Component c, Graphics g, int x, int y ){

                ButtonModel model = null;
                if (c instanceof JCheckBox)
                    model = ((JCheckBox)c).getModel();
                if (c instanceof JCheckBoxMenuItem)
                    model = ((JCheckBoxMenuItem)c).getModel();

                int controlSize = getControlSize();

                // The interior is filled again here, so drawCheck gives the right background even
                // when called without paintIcon's earlier fill.
                g.setColor(model.isEnabled() ? MetalLookAndFeel.getWindowBackground() : CONTROL_DISABLED);
                g.fillRect(x + 1, y + 1, controlSize - 2, controlSize - 2);

                g.setColor(model.isEnabled() ? MetalLookAndFeel.getControlInfo() : MetalLookAndFeel.getInactiveControlTextColor());
                // Short stroke of the tick: 2 pixels wide at (x+3, y+5). With controlSize 13 it is
                // 5 pixels high, covering y+5..y+9.
                g.fillRect(x+3,y+5, 2, controlSize-8);

                // Long stroke of the tick, drawn twice one pixel apart so it is two pixels thick.
                // With controlSize 13 it runs from (x+9, y+3) down to (x+5, y+7).
                g.drawLine(x+(controlSize-4),y+3, x+5, y+(controlSize-6));
                g.drawLine(x+(controlSize-4),y+4, x+5, y+(controlSize-5));
                
            }
            
            // Only ACheckBox has an undefined state. Any other component counts as defined.
            private boolean isUndefined( Component c ) {
                return (c instanceof ACheckBox) ? ((ACheckBox)c).isUndefined() : false;
            }
            
            // Filled square inset from the border. With controlSize 13 it is 7x7, starting at
            // (x+4, y+3).
            private void drawUndefined( Graphics g, int x, int y ){
                int controlSize = getControlSize();
                g.setColor( MetalLookAndFeel.getControlInfo());
                g.fillRect(x+4,y+3, controlSize-6, controlSize-6);
            }
            
        };
    }
    
    // frame
    public Image getFrameLogo() { 
        // Returns the image held by AControlIcon.TASKBAR_LOGO.
        return AControlIcon.TASKBAR_LOGO.getImage();
    }

	public Color getWizardStepsPageBackgroundColor() { return WIZARD_STEPSPAGE_BACKGROUND_COLOR; }
	public Color getWizardStepsPageForegroundColor() { return WIZARD_STEPSPAGE_FOREGROUND_COLOR; }
    public Color getWizardHelpPageBackgroundColor()  { return WIZARD_HELPPAGE_BACKGROUND_COLOR;  }    
    public Color getWizardHelpPageForegroundColor()  { return WIZARD_HELPPAGE_FOREGROUND_COLOR;  }    
    public Color getWizardPageTitleBackgroundColor() { return WIZARD_PAGE_TITLE_BACKGROUND; }
    
    // help
    public Icon getHelpBackIcon() { return new AHelpIcon("back.gif"); }
    public Icon getHelpForwardIcon() { return new AHelpIcon("forward.gif"); }
    public Icon getHelpFavoritesIcon() { return new AHelpIcon("favorites.gif"); }
    public Icon getHelpPrintIcon() { return new AHelpIcon("print.gif"); }
    public Icon getHelpPrintSetupIcon() { return new AHelpIcon("pagesetup.gif"); }
    /**
     * Only the Image of the taskbar icon is returned. The AHelpIcon wrapper is not kept.
     */
    public Image getHelpTaskbarIcon() { return (new AHelpIcon("taskbar_logo.gif")).getImage(); }
    
    // viewport
    public Color getViewportBackgroundColor() { return Color.white; }
    
    /**
     * text color
     */
    private static final ColorUIResource CONTROL_TEXT_COLOR = new ColorUIResource(Color.blue);
    
    /**
     * TABBEDPANE_ACTIVE_BACKGROUND_COLOR, ARROWBUTTON_PRESSED_LAST_COLOR and
     * TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR all alias this value. Changing it changes all three.
     */
    private static final Color WHITE_COLOR = Color.white;

    /**
     * This is the control background color
     */
    private static final ColorUIResource CONTROL_BACKGROUND_COLOR = new ColorUIResource(143, 141, 236);

    /**
     * ColorUIResource marks these as look-and-feel defaults, which Swing may replace when a UI is
     * reinstalled. Colors an application set by hand are plain Color and are kept.
     */
    private static final ColorUIResource CONTROL_SELECTION_COLOR = new ColorUIResource(191, 103, 124);
    
    private static final ColorUIResource CONTROL_DISABLED = new ColorUIResource(139, 136, 130);
    
    private static final ColorUIResource INACTIVE_CONTROL_TEXT_COLOR = new ColorUIResource(61, 61, 246);
    
    /**
     * This is the background color for the menubar
     */
    private static final Color MENUBAR_BACKGROUND_COLOR = new Color(185,199,220);

    /**
     * This is the background color for the titlebar
     */
    private static final Color TITLEBAR_BACKGROUND_COLOR = new Color(233, 227, 207);
    
    /**
     * This is the info color
     */
    private static final ColorUIResource CONTROL_INFO_COLOR = new ColorUIResource(64, 104, 151);
    
    /**
     * This is the harmonic focus color
     */
    private static final ColorUIResource CONTROL_FOCUS_COLOR = new ColorUIResource(244, 142, 32);

    /**
     * control border
     */
    private static final ColorUIResource CONTROL_BORDER_COLOR = new ColorUIResource(127, 157, 185);

    /**
     * This is the harmonic border color for outline
     */
    private static final ColorUIResource PRIMARY1 = new ColorUIResource(112, 112, 112);
    /**
     * Aliases of other constants must be declared after the constant they name. A static final
     * field cannot be read by simple name in an initializer above its declaration.
     */
    private static final ColorUIResource PRIMARY2 = CONTROL_SELECTION_COLOR;
    /**
     * PRIMARY2 and PRIMARY3 are the same object as the selection color. Changing
     * CONTROL_SELECTION_COLOR changes getSelectionColor, getPrimary2 and getPrimary3 together.
     */
    private static final ColorUIResource PRIMARY3 = CONTROL_SELECTION_COLOR;
    

    /**
     * These are the secondary colors
     */
    private static final ColorUIResource SECONDARY1 = new ColorUIResource(180, 174, 163);
    /**
     * SECONDARY2 follows the control border color and SECONDARY3 follows the control background
     * color. Both also feed other getters.
     */
    private static final ColorUIResource SECONDARY2 = CONTROL_BORDER_COLOR;
    private static final ColorUIResource SECONDARY3 = CONTROL_BACKGROUND_COLOR;

    /**
     * This is the border color for groupbox
     */
    private static final Color GROUPBOX_BORDER_COLOR = new ColorUIResource(173, 173, 181);
    
    /**
     * This is the link button foreground color
     */
    private static final Color LINKBUTTON_FOREGROUND_COLOR = new Color(41, 70, 132);
    

    /**
     * This is the first color of the background gradient for slider	
     */
    private static final Color SLIDER_FIRST_COLOR = new Color(173,198,214);

    /**
     * This is the last color of the background gradient for slider 
     */
    private static final Color SLIDER_LAST_COLOR = new Color(123,148,173);
    
    /**
     * This is the dark colour in Thumb 
     */
    private static final Color THUMB_DARK_COLOR = new Color(82,90,107);

    /**
     * This is the light colour in Thumb 
     */
    private static final Color THUMB_LIGHT_COLOR = new Color(170,186,203);

    /**
     * This is trackborder color 
     */
    private static final Color SLIDER_TRACK_BORDER_COLOR = new Color(48,48,48);

    /**
     * This is trackfill color 
     */
    private static final Color SLIDER_TRACK_FILL_COLOR = new Color(240,240,240);

    /**
     * This is trackinnerborder color 
     */
    private static final Color SLIDER_TRACK_INNERBORDER_COLOR = new Color(156,156,156);


    /**
     * This is the first color of the background gradient for scrollbar	
     */
    private static final Color SCROLLBAR_FIRST_COLOR = new Color(191,199,212);

    /**
     * This is the last color of the background gradient for scrollbar 
     */
    private static final Color SCROLLBAR_LAST_COLOR = new Color(151,159,172);

    /**
     * This is border color for scrollbar
     */
    private static final Color SCROLLBAR_BORDER_COLOR = SECONDARY1;

    /**
     * This is up border color for scrollbar button
     */
    private static final Color SCROLLBAR_BORDER_UP_COLOR = new Color(164,164,164);

    /**
     * This is down border color for scrollbar button
     */
    private static final Color SCROLLBAR_BORDER_DOWN_COLOR = new Color(189,189,189);

    /**
     * This is the first color of background of scrollbar track
     */
    private static final Color SCROLLBAR_TRACK_FIRST_COLOR = new Color(230,230,230);

    /**
     * This is the last color of background of scrollbar track
     */
    private static final Color SCROLLBAR_TRACK_LAST_COLOR = new Color(250,250,250);

    /**
     * This is the shadow color of the scrollbar thumb 
     */
    private static final Color SCROLLBAR_THUMB_SHADOW_COLOR = new Color(83,93,106);

    /**
     * This is the shadow color of the scrollbar 
     */
    private static final Color SCROLLBAR_SHADOW_COLOR = new Color(164,164,164);


    /**
     * This is the background color of a Separator 
     */
    private static final Color SEPARATOR_BACKGROUND_COLOR = new Color(160,160,166);


    /**
     * This is the first color of background of arrowbutton
     */
    private static final Color ARROWBUTTON_BACKGROUND_FIRST_COLOR = new Color(236,231,216);

    /**
     * This is the last color of background of arrowbutton
     */
    private static final Color ARROWBUTTON_BACKGROUND_LAST_COLOR = new Color(254,254,253);

    /**
     * This is the first color of background of disabled arrowbutton
     */
    private static final Color ARROWBUTTON_BACKGROUND_DISABLED_FIRST_COLOR = new Color(248,247,242);

    /**
     * This is the last color of background of disabled arrowbutton
     */
    private static final Color ARROWBUTTON_BACKGROUND_DISABLED_LAST_COLOR = new Color(238,234,221);

    /**
     * This is the first color of background of pressed arrowbutton
     */
    private static final Color ARROWBUTTON_PRESSED_FIRST_COLOR = new Color(143,140,130);

    /**
     * This is the last color of background of pressed arrowbutton
     */
    private static final Color ARROWBUTTON_PRESSED_LAST_COLOR = WHITE_COLOR;

    /**
     * This is the first color of border color of pressed arrowbutton
     */
    private static final Color ARROWBUTTON_BORDER_PRESSED_FIRST_COLOR = new Color(85,78,67);

    /**
     * This is the last color of border color of pressed arrowbutton
     */
    private static final Color ARROWBUTTON_BORDER_PRESSED_LAST_COLOR = new Color(228,225,220);

    /**
     * This is border color for disabled arrowbutton
     */
    private static final Color ARROWBUTTON_BORDER_DISABLED_COLOR = new Color(199,197,193);

    /**
     * This is border color for enabled arrowbutton
     */
    private static final Color ARROWBUTTON_BORDER_COLOR = new Color(146,135,115);
    
     /**
     * This is background color for pressed button
     */
    private static final Color BUTTON_PRESSED_BACKGROUND_COLOR = new Color(220, 220, 212);
     
    /**
     * This is border color for pressed button
     */
    private static final Color BUTTON_PRESSED_BORDER_COLOR = new Color(139, 122, 81);

    /**
     * This is color utilized in pressed buttons (first)
     */
    private static final Color BUTTON_PRESSED_FIRST_COLOR = new Color(149,149,144);

    /**
     * This is color utilized in pressed buttons (middle)
     */
    private static final Color BUTTON_PRESSED_MIDDLE_COLOR = new Color(184, 184, 177);

    /**
     * This is color utilized in pressed buttons (last)
     */
    private static final Color BUTTON_PRESSED_LAST_COLOR = new Color(208,208,201);

    /**
     * This is border color for disabled button
     */
    private static final Color BUTTON_BORDER_DISABLED_COLOR = new Color(159,156,150);

    /**
     * This is button selection color
     */
    private static final Color BUTTON_SELECTION_COLOR = new Color(214,212,207);

    /**
     * This is color utilized in default buttons (first)
     */
    private static final Color BUTTON_DEFAULT_FIRST_COLOR = new Color(186,194,201);

    /**
     * This is color utilized in default buttons (last)
     */
    private static final Color BUTTON_DEFAULT_LAST_COLOR = new Color(127, 157, 185);
    

    /**
     * This is color utilized in focused buttons (first)
     */
    private static final Color BUTTON_FOCUSED_FIRST_COLOR = new Color(239,231,165);

    /**
     * This is color utilized in focused buttons (last)
     */
    private static final Color BUTTON_FOCUSED_LAST_COLOR = new Color(244,142,23);

    /**
     * This is border color for toggled button
     */
    private static final Color BUTTON_BORDER_TOGGLED_COLOR = new Color(122,152,175);


    /**
     * This is rollover border color for button
     */
    private static final Color BUTTON_BORDER_ROLLOVER_COLOR = new Color(130,122,102);


    /**
     * This is background color for disabled colorpicker
     */
    private static final Color COLORPICKER_DISABLED_BACKGROUND_COLOR = new Color(131,130,128);

    /**
     * This is background color for combutcon-dock
     */
    private static final Color COMBUTCON_DOCK_BACKGROUND_COLOR = new Color(173,181,206);

    /**
     * This is border-outside color for menubarpanel
     */
    private static final Color MENUBARPANEL_BORDER_OUTSIDE_COLOR = new Color(197,206,222);


    /**
     * This is modulebar background color
     */
    private static final Color MODULEBAR_BACKGROUND_COLOR = new Color(254,250,238);

    /**
     * This is color for modulebar button selection
     */
    private static final Color MODULEBAR_BUTTON_SELECTION_COLOR = new Color(252,232,165);

    /**
     * This is the background color for home
     */
    private static final Color HOME_BACKGROUND_COLOR = new Color(252, 250, 245);

    /**
     * This is border-outside color for progressbar
     */
    private static final Color PROGRESSBARBORDER_OUTSIDE_COLOR = new Color(55,55,55);
    
    /**
     * This is border-top color for progressbar
     */
    private static final Color PROGRESSBARBORDER_TOP_COLOR = new Color(204,4,204);

    /**
     * This is border-left color for progressbar
     */
    private static final Color PROGRESSBARBORDER_LEFT_COLOR = new Color(209,9,209);

    /**
     * This is border-bottom color for progressbar
     */
    private static final Color PROGRESSBARBORDER_BOTTOM_COLOR = new Color(176,76,176);

    /**
     * This is border-right color for progressbar
     */
    private static final Color PROGRESSBARBORDER_RIGHT_COLOR = new Color(166,66,166);

    /**
     * the first color of gradient background of progress bar  
     */
    private static final Color PROGRESSBAR_GRADIENT_FIRST_COLOR = new Color(203,213,224);

    /**
     * the last color of gradient background of progress bar  
     */
    private static final Color PROGRESSBAR_GRADIENT_LAST_COLOR = new Color(116,136,157);
    
    /**
     * background color for ProgressDialog 
     */
    private static final Color PROGRESS_DIALOG_BACKGROUND_COLOR = new Color(252,251,250);
    

    /**
     * This is color of bump in the splitpane
     */
    private static final Color SPLITPANE_BUMP_COLOR = new Color(44,44,44);

    /**
     * This is the first color for the shade in splitpane
     */
    private static final Color SPLITPANE_SHADE_FIRST_COLOR = new Color(234,234,234);

    /**
     * This is the middle color for the shade in splitpane
     */
    private static final Color SPLITPANE_SHADE_MIDDLE_COLOR = new Color(222, 222, 222);

    /**
     * This is the last color for the shade in splitpane
     */
    private static final Color SPLITPANE_SHADE_LAST_COLOR = new Color(210,210,210);

    /**
     * This is the highlightcolor of tabbedPane
     */
    private static final Color TABBEDPANE_HIGHLIGHT_COLOR = new Color(138,138,138);


    /**
     * This is the lightHighlightcolor of tabbedPane
     */
    private static final Color TABBEDPANE_LIGHT_HIGHLIGHT_COLOR = new Color(153,154,155);


    /**
     * This is the border color of the top edge of content border of tabbedPane
     */
    private static final Color TABBEDPANE_CONTENT_BORDER_TOP_EDGE_COLOR = new Color(125,125,125);

    /**
     * This is the dark shadow color of tabbedPane
     */
    private static final Color TABBEDPANE_DARKSHADOW_COLOR = TABBEDPANE_LIGHT_HIGHLIGHT_COLOR;


    /**
     * This is the shadow color of tabbedPane
     */
    private static final Color TABBEDPANE_SHADOW_COLOR = new Color(183,184,185);


    /**
     * This is the icon color for focused close icon for tabbedPane
     */
    private static final Color TABBEDPANE_FOCUSED_CLOSE_ICON_COLOR = new Color(231,198,198);

    /**
     * This is the disabled foreground color for tabbedPane
     */
    private static final Color TABBEDPANE_DISABLED_FOREGROUND_COLOR = new Color(91,91,91);

    /**
     * This is the background color for inactive(no focus) tabs of tabbedPane
     */
    private static final Color TABBEDPANE_INACTIVE_BACKGROUND_COLOR = new Color(227,227,227);

    /**
     * This is the background color for active tab of tabbedPane
     */
    private static final Color TABBEDPANE_ACTIVE_BACKGROUND_COLOR = WHITE_COLOR;


    /**
     * This is background color for a tableheader
     */
    private static final Color TABLEHEADER_BACKGROUND_COLOR = new Color(239,236,230);
    /**
     * Highlight, shadow and border of the table header, used alongside
     * TABLEHEADER_BACKGROUND_COLOR.
     */
    private static final Color TABLEHEADER_HIGHLIGHT_COLOR = new Color(253,251,245);
    private static final Color TABLEHEADER_SHADOW_COLOR = new Color(173,173,156);
    private static final Color TABLEHEADER_BORDER_COLOR = new Color(115,107,99);


    /**
     * This is the background color for selected node in a tree that does not have focus
     */
    private static final Color TREE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR = new Color(213,213,213);

    /**
     * This is select color for toggle button
     */
    private static final Color TOGGLEBUTTON_SELECT_COLOR = new Color(214,212,207);

    /**
     * These are the colors for the toolbar buttons
     */
    private static final Color TOOLBAR_BUTTON_PRESSED_BACKGROUND_COLOR = new Color(228,227,220);
    private static final Color TOOLBAR_BUTTON_PRESSED_BORDER_COLOR = new Color(157,157,146);
    /**
     * The rollover background and border reuse the pressed toolbar colors. Those pressed constants
     * have no getter of their own and are reachable only through these aliases.
     */
    private static final Color TOOLBAR_BUTTON_ROLLOVER_BACKGROUND_COLOR = TOOLBAR_BUTTON_PRESSED_BACKGROUND_COLOR;
    private static final Color TOOLBAR_BUTTON_ROLLOVER_TOP_FIRST_COLOR = new Color(252,252,252);
    private static final Color TOOLBAR_BUTTON_ROLLOVER_TOP_SECOND_COLOR = new Color(215,212,205);
    private static final Color TOOLBAR_BUTTON_ROLLOVER_BOTTOM_FIRST_COLOR = new Color(175,174,169);
    private static final Color TOOLBAR_BUTTON_ROLLOVER_BORDER_COLOR = TOOLBAR_BUTTON_PRESSED_BORDER_COLOR;
    private static final Color TOOLBAR_BUTTON_TOGGLED_BACKGROUND_COLOR = WHITE_COLOR;
    private static final Color TOOLBAR_BUTTON_TOGGLED_BORDER_COLOR = new Color(127, 157, 185);

    /**
     * These are the colors for the selected rows/cells in focused editable tables
     */
    private static final Color TABLE_SELECTION_BACKGROUND_FOCUS_EDITABLE_COLOR = new Color(189,206,231);

    /**
     * This is the background color for selected node in a table that does not have focus
     */
    private static final Color TABLE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR = TREE_SELECTION_BACKGROUND_NOT_FOCUS_COLOR;

    /** 
     * These are the colors for the selected cells.
     */
    private static final Color TABLE_SELECTION_BACKGROUND_NOT_EDITABLE_COLOR = new Color(179, 188, 202);
    private static final Color TABLE_SELECTION_BACKGROUND_EDITABLE_COLOR = new Color(255, 0, 0);

    private static final Color TABLE_NOT_SELECTION_BACKGROUND_NOT_EDITABLE_COLOR = CONTROL_DISABLED;
    private static final Color TABLE_NOT_SELECTION_BACKGROUND_EDITABLE_COLOR = new Color(255, 0, 0);

    /** disabled table cells have these colors as foreground. */
    private static final Color TABLE_DISABLED_FOREGROUND_COLOR = new Color(123, 115, 115);

    /**
     * These are the colors for the toolbar components
     */
    private static final Color TOOLBAR_BACKGROUND_COLOR = new Color(235,238,246);
    private static final Color TOOLBAR_SEPARATOR_FOREGROUND_COLOR = new Color(115,117,121);

    /**
     * This is the color for the background of a tooltip
     */
    private static final Color TOOLTIP_BACKGROUND_COLOR = new Color(255, 255, 222);
    
    /**
     * This is the color for the background of the helppage of Wizard.
     */
    private static final Color WIZARD_HELPPAGE_BACKGROUND_COLOR = new Color(236,232,222);

    /**
     * This is the color for the background of the stepspage of Wizard.
     */
    private static final Color WIZARD_STEPSPAGE_BACKGROUND_COLOR = WIZARD_HELPPAGE_BACKGROUND_COLOR;

    /**
     * This is the color for the foreground of the helppage of Wizard.
     */
    private static final Color WIZARD_HELPPAGE_FOREGROUND_COLOR = new Color(72,72,72);

    /**
     * This is the color for the foreground of the stepspage of Wizard.
     */
    private static final Color WIZARD_STEPSPAGE_FOREGROUND_COLOR = WIZARD_HELPPAGE_FOREGROUND_COLOR;

    /**
     * This is the color for the background of the title of a page of Wizard.
     */
    private static final Color WIZARD_PAGE_TITLE_BACKGROUND = new Color(213,205,186);

    /**
     * Color for the top part of a border of Popups 
     */
    private static final Color POPUP_BORDER_TOP_COLOR = new Color( 184, 184, 184 );
    /**
     * Color for the left part of a border of Popups 
     */
    private static final Color POPUP_BORDER_LEFT_COLOR = new Color( 142, 142, 142 );
    /**
     * Color for the right part of a border of Popups 
     */
    private static final Color POPUP_BORDER_RIGHT_COLOR = new Color( 62, 62, 62 );
    /**
     * Color for the bottom part of a border of Popups 
     */
    private static final Color POPUP_BORDER_BOTTOM_COLOR = new Color( 44, 44, 44 );
}
