/*
 * Holds fixed dialog layout sizes as interface constants, which the language makes public, static
 * and final, so any implementing class can use them without qualification. The values relate by
 * simple sums rather than being computed from one another, so changing one part does not update
 * the others.
 */
package com.quadetro.framework.gui.dialog.implementation;

/**
 * Constants connected with the dialog design.
 */
@SuppressWarnings("javadoc")
public interface IDialogGuiConstants
{
	//size of the page part of the dialog (the part without the helppanel and buttonpanel)
	//if the helppanel is visible the pagepanel gets smaller.
    public final int MIN_PAGE_WIDTH = 420;
    public final int MIN_PAGE_HEIGHT = 280;
    /**
     * The NO_EH maximum widths exceed their WITH_EH counterparts by 250 (890 - 640 and 740 - 490),
     * one more than HELP_PANEL_WIDTH.
     */
    public final int MAX_PAGE_WIDTH_WITH_EH = 640;
    public final int MAX_PAGE_WIDTH_NO_EH = 890;
    public final int MAX_PAGE_HEIGHT = 540;
    public final int MAX_PAGE_WIDTH_WITH_EH_NR = 490;
    public final int MAX_PAGE_WIDTH_NO_EH_NR = 740;
    public final int MAX_PAGE_HEIGHT_NR = 370;
    public final int MIN_PAGE_WIDTH_NO_EH_NR = 640;
    public final int MIN_SCREEN_WIDTH = 800;
    public final int MIN_SCREEN_HEIGHT = 600;
    public final int HELP_WIDTH = 225;
    public final int HELP_INDENT_HORIZONTAL = 12;
    public final int HELP_INDENT_VERTICAL = 12;
    /**
     * Equals HELP_WIDTH plus both horizontal help indents: 225 + 12 + 12 = 249.
     */
    public final int HELP_PANEL_WIDTH = 249;
    public final int PAGE_INDENT_HORIZONTAL = 12;
    public final int PAGE_INDENT_TOP = 12;
    public final int PAGE_TOP_TITLE_HIGHT = 20;
    public final int PAGE_BORDER_WIDTH = 1;
    public final int PAGE_INDENT_BOTTOM_NO_BUTTONS = 12;
    public final int PAGE_INDENT_BOTTOM_WITH_BUTTONS = 0;
    public final int TOP_TOOLBAR_INDENT_TOP = 0;
    public final int TOP_TOOLBAR_INDENT_BOTTOM = 0;
    public final int TOP_TOOLBAR_HEIGHT = 25;
    public final int BUTTON_MIN_HEIGHT = 21;
    public final int BUTTON_MIN_WIDTH = 75;
    public final int BUTTON_DISTANCE = 8;
    public final int BUTTON_PANEL_INDENT_HORIZONTAL = 4;
    public final int BUTTON_PANEL_INDENT_VERTICAL = 12;
    /**
     * Matches BUTTON_MIN_HEIGHT plus twice BUTTON_PANEL_INDENT_VERTICAL: 21 + 2 * 12 = 45.
     */
    public final int BUTTON_PANEL_HEIGHT = 45;
    public final int BUTTON_PANEL_3BUTTON_WIDTH = 265;

    //aspect ratio of the dialog
    public final float ASPECT_RATIO = 36.0f/70.0f; 
    public final int DIALOG_INDENT = 2;     
    public final int DIALOG_TITLE_HEIGHT = 30;
    
}
