package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.ISwingComponent;
import com.quadetro.kernel.interfaces.modules.framework.support.IEnabledSupport;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Every accessor returns this, and no child is reported as read-only.
 */
@Deprecated
public class APanel extends JPanel
        implements IHasReadOnlyComponents, IJComponentSupport,
                   IEnabledSupport, ISwingComponent {

    public APanel() {
        super();
    }

    public APanel(LayoutManager layout) {
        super(layout);
    }

    /**
     * This method returns all components of this component
     * which implements the  <code>IHasReadOnlyState</code> interface.
     *
     * @return Array of <code>IHasReadOnlyState</code> childs. MUST NOT be null.
     */
    public IHasReadOnlyState[] getReadOnlyComponents() {
        // An empty array, not null, is returned to satisfy the contract.
        return new IHasReadOnlyState[0];
    }

    /**
     * Substitution of the method <code>getJComponent</code>.
     * This methods returns a component as a <code>Container</code>
     * that contains other components or itself.
     *
     * @return this(if it is Container) or Container that contains this component.
     */
    @Override
    public Container getAWTContainer() {
        return this;
    }

    /**
     * This methods returns a component as a <code>JComponent</code>
     *
     * @return this
     */
    @Override
    public JComponent getJComponent() {
        return this;
    }

    /**
     * Substitution of the method <code>getJComponent</code>. Returns itself.
     *
     * @return this component.
     */
    @Override
    public Component getAWTComponent() {
        return this;
    }
}
