package com.quadetro.framework.gui;

import com.quadetro.kernel.interfaces.modules.framework.guiframework.IScrollPane;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * ScrollPane allows to integrate several other components and provide
 * scrolling facilities for these.
 *
 */
public class AScrollPane extends JScrollPane implements IScrollPane {
    public AScrollPane() {
        super();
    }
    
    public AScrollPane(Component view, int vsbPolicy, int hsbPolicy) {
        super(view, vsbPolicy, hsbPolicy);
    }
    
    public AScrollPane(Component view) {
        super(view);
    }
    
    public AScrollPane(int vsbPolicy, int hsbPolicy) {
        super(vsbPolicy, hsbPolicy);
    }
    
    /**
     * This methods returns a SWING component.
     *
     * @return this
     */
    public Component getAWTComponent() {
        return this;
    }
    
    /**
     * Returns this scroll pane as a container.
     * 
     * @return this
     */
    public Container getAWTContainer() {
        return this;
    }
    
    public JComponent getJComponent() {
        return this;
    }
}
