/*
 * Lets a control's displayed text be read and replaced as a String.
 */
package com.quadetro.kernel.interfaces.modules.framework.support;

import com.quadetro.annotations.External;

@External
public interface ITextSupport extends ISupport {

    /**
     * One group of four: name, label, description, category.
     */
    String PROPERTIES[] = new String[]{
        "text", "Text", "Text shown on the control", "Appearance"};

    String getText();

    void setText(String text);
}
