/*
 * Lets a control be shown or hidden through a boolean getter and setter pair.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface IVisibleSupport extends ISupport {

    /**
     * Single four-entry group: name, label, description, category.
     */
    String PROPERTIES[] = new String[]{
        "visible", "Visible", "Define if a control is shown or hidden", "Appearance"};

    boolean isVisible();

    void setVisible(boolean visible);
}
