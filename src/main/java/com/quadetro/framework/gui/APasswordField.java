/*
 * Password field whose background tracks both editable and enabled state: each setter applies the
 * look-and-feel "PasswordField.background" color only when the field is both editable and enabled,
 * and "PasswordField.inactiveBackground" otherwise. The component getters return the field itself.
 */
package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPasswordField;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class APasswordField
        extends JPasswordField
        implements IPasswordField {

    public APasswordField(String text) {
        super(text);
    }

    @Override
    public void setEditable(boolean editable) {
        super.setEditable(editable);
        // isEnabled is checked too, so making a disabled field editable keeps the inactive
        // background.
        setBackground(editable && isEnabled() ? UIManager.getColor("PasswordField.background") : UIManager.getColor("PasswordField.inactiveBackground"));
    }

    /**
     * This methods returns a component as a <code>Component</code>
     *
     * @return this
     */
    @Override
    public Component getAWTComponent() {
        return this;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBackground(enabled && isEditable() ? UIManager.getColor("PasswordField.background") : UIManager.getColor("PasswordField.inactiveBackground"));
    }

    @Override
    public Container getAWTContainer() {
        return this;
    }

    @Override
    public JComponent getJComponent() {
        return this;
    }
}
