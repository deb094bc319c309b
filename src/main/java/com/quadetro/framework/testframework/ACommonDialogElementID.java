/*
 * Shared identifiers for buttons that appear in many dialogs, created once in a static block when
 * the class is initialised. Each constant wraps one string through the TestID chain, and toString
 * hands that string back.
 */
package com.quadetro.framework.testframework;

public class ACommonDialogElementID extends DialogElementID
{

    protected ACommonDialogElementID(String identifier)
    {
        super(identifier);
    }

    public static final ACommonDialogElementID ADD_BUTTON, CANCEL_BUTTON, CLOSE_BUTTON, FINISH_BUTTON, HELP_BUTTON,
            NEXT_BUTTON, OK_BUTTON, NO_BUTTON, YES_BUTTON, YESTOALL_BUTTON, PREVIEW_BUTTON, PREVIOUS_BUTTON,
            REMOVE_BUTTON, RESET_BUTTON, CHOOSE_BUTTON, APPLY_BUTTON;

    public static final ACommonDialogElementID BUTTON_OPTIONPANE_OK, EXPAND_BUTTON;

    /**
     * The constants are final with no initialisers, so the compiler requires this block to assign
     * each one exactly once. A constant declared above without an assignment here fails to
     * compile.
     */
    static
    {
        ADD_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_ADD");
        CANCEL_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_CANCEL");
        CLOSE_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_CLOSE");
        FINISH_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_FINISH");
        HELP_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_HELP");
        NEXT_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_NEXT");
        OK_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_OK");
        NO_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_NO");
        YES_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_YES");
        YESTOALL_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_YESTOALL");
        PREVIEW_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_PREVIEW");
        PREVIOUS_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_PREVIUOS");
        REMOVE_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_REMOVE");
        RESET_BUTTON = new ACommonDialogElementID("GUITESTID_BUTTON_RESET");
        CHOOSE_BUTTON = new ACommonDialogElementID("GUITESTID_CHOOSE_BUTTON");
        // This is still a separate object, and TestID does not override equals, so comparing it
        // with CHOOSE_BUTTON by equals is false. Only their toString values match.
        APPLY_BUTTON = new ACommonDialogElementID("GUITESTID_CHOOSE_BUTTON"); // gleich wie CHOOSE_BUTTON
        // Unlike the other identifiers, this one carries no GUITESTID_ prefix.
        BUTTON_OPTIONPANE_OK = new ACommonDialogElementID("OptionPane.button");
        EXPAND_BUTTON = new ACommonDialogElementID("GUITESTID_EXPAND_BUTTON");
    }
}
