/*
 * Lets a control's tooltip text be read and replaced as a String.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IToolTipTextSupport extends ISupport {

    /**
     * One four-entry group in the same order as the other tables: name, label, description, then
     * the Appearance category.
     */
    String PROPERTIES[] = new String[]{
        "toolTipText", "ToolTipText", "Text shown in a tooltip when the user moves the mouse over a control", "Appearance"};

    String getToolTipText();

    void setToolTipText(String toolTipText);
}
