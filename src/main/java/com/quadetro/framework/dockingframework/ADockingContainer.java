/*
 * Builds a JIDE docking panel that owns a second holder panel, placed in its workspace, for
 * documents. Documents are wrapped in DockableFrames and added to that inner panel's manager.
 * Child dockable containers are only recorded in a list and given a back-reference to this
 * container. Layout state moves as Base64 text of the outer manager's raw layout bytes.
 * updateTypeProperties sets borders, tab and title bar options from the container type, which
 * starts as USER_DEFINED.
 */
package com.quadetro.framework.dockingframework;

import com.quadetro.kernel.enumerations.dockingframework.EDockingContainerTypes;
import com.quadetro.kernel.interfaces.modules.framework.dockingframework.IDockableContainer;
import com.quadetro.kernel.interfaces.modules.framework.support.IJComponentSupport;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableHolderPanel;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.JideTabbedPane;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.utils.Base64;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

@Deprecated
class ADockingContainer extends DockableHolderPanel implements IInternalDockingContainer{
    /**
     * Has its own docking manager, separate from this container's.
     */
    private DockableHolderPanel m_documentsPanel;
    protected EDockingContainerTypes m_containerType = null;
    /**
     * getChildDockableContainers returns this list itself, so callers' changes affect it.
     */
    private ArrayList<IInternalDockableContainer> m_childDockableContainers = 
                               new ArrayList<IInternalDockableContainer>();
    /**
     * Stays null until addWorkspaceElement is called.
     */
    private Component m_workspaceComponent = null;

    
    ADockingContainer(RootPaneContainer p_rootPaneContainer)
    {
        super(p_rootPaneContainer);
        // The superclass must be built first, because prepareDockableHolderPanel uses its docking
        // manager to place this inner panel in the workspace.
        m_documentsPanel = new DockableHolderPanel(p_rootPaneContainer);
        prepareDockableHolderPanel();
        m_containerType = EDockingContainerTypes.USER_DEFINED;
    }
    
    private void prepareDockableHolderPanel(){
        DockingManager dockingManager = getDockingManager();
        dockingManager.getWorkspace().add(m_documentsPanel);
        // The workspace stays hidden until addWorkspaceElement or addDocument shows it.
        dockingManager.setShowWorkspace(false);
        dockingManager.setUseGlassPaneEnabled(false);
        dockingManager.setEasyTabDock(true);        
    }

    
    public void addWorkspaceElement(Component p_component) {
        getDockingManager().getWorkspace().add(p_component);
        getDockingManager().setShowWorkspace(true);
        m_workspaceComponent = p_component;
    }


    public void addDockable(IDockableContainer p_dockableContainer) {
        // Throws ClassCastException if the container does not implement
        // IInternalDockableContainer.
        IInternalDockableContainer internalContainer = (IInternalDockableContainer)p_dockableContainer; 
        // Duplicates are not checked, so adding the same container twice lists it twice.
        m_childDockableContainers.add(internalContainer);
        internalContainer.setParentDockingContainer(this);
    }

    
    public void addDocument(IJComponentSupport p_document, String p_sTitle) {
        // The frame key is the document's hash code as decimal text. For example, a hash code of
        // 42 gives the key "42", so documents with equal hash codes share a key.
        DockableFrame frame = new DockableFrame(String.valueOf(p_document.hashCode()));
        frame.setTitle(p_sTitle);
        frame.setTabTitle(p_sTitle);
        frame.add(p_document.getJComponent());
        // The frame goes to the inner panel's manager. setDockableVisible looks up frames in this
        // container's own manager instead.
        m_documentsPanel.getDockingManager().addFrame(frame);
        getDockingManager().setShowWorkspace(true);
    }


    public EDockingContainerTypes getContainerType() {
        return m_containerType;
    }


    public String getLayoutData() {
        // Encodes the bytes on a single line, and setLayoutData accepts this text back.
        return Base64.encodeBytes(getDockingManager().getLayoutRawData(), Base64.DONT_BREAK_LINES);
    }


    public void setContainerType(EDockingContainerTypes p_containerType) {
        m_containerType = p_containerType;
    }


    public void setLayoutData(String p_sLayoutData) {
        // Null or empty text falls back to loadLayoutData. Any other text is Base64-decoded and
        // applied as raw layout.
        if ((p_sLayoutData != null) && (p_sLayoutData.length() > 0)){
            getDockingManager().setLayoutRawData(Base64.decode(p_sLayoutData));
        } else {
            getDockingManager().loadLayoutData();
        }
    }


    public List<IInternalDockableContainer> getChildDockableContainers() {
        return m_childDockableContainers;
    }


    /**
     * The docking manager itself serves as the layout persistence.
     */
    public LayoutPersistence getLayoutPersistence() {
       return getDockingManager();
    }


    public Component getWorkSpaceComponent() {
        return m_workspaceComponent;
    }


    public void setRootPaneContainer(RootPaneContainer p_container) {
        getDockingManager().switchRootPaneContainer(p_container);
    }


    public void setDockableVisible(String p_sIdentifier, boolean p_bVisible) {
        DockableFrame frame = getDockingManager().getFrame(p_sIdentifier);
        // Identifiers with no frame in this manager are ignored.
        if (frame != null) {
            if (p_bVisible) {
                getDockingManager().showFrame(p_sIdentifier, false);
            } else {
                getDockingManager().hideFrame(p_sIdentifier);
            }
        }
    }
    
    @Deprecated
    public void updateTypeProperties() {
        // A null type, possible through setContainerType, makes this switch throw
        // NullPointerException. USER_DEFINED reaches default and changes nothing.
        switch (m_containerType) {
            case ROOT:
                getDockingManager().setResizable(false);
                setBorder(new EmptyBorder(-1,-1,-1,-1));
                break;
            case DOCUMENT:
                setBorder(new EmptyBorder(-1,-1,-1,-1));
                break;
            case MODULES:
                // MODULES hides the tab area on tabbed panes this manager customizes.
                getDockingManager().setTabbedPaneCustomizer(new DockingManager.TabbedPaneCustomizer() {
                    public void customize(JideTabbedPane jideTabbedPane) {
                        jideTabbedPane.setShowTabArea(false);
                    }
                });
                setBorder(new EmptyBorder(-1,-1,-1,-1));
                break;
            case MODULE:
                setBorder(new EmptyBorder(-2,-2,-2,-2));
                break;
            // TOOL and TOOLBOX_SINGLE share the same settings: no tab area, no title bar and
            // insets of -2.
            case TOOL:
            case TOOLBOX_SINGLE:
                getDockingManager().setTabbedPaneCustomizer(new DockingManager.TabbedPaneCustomizer() {
                    public void customize(JideTabbedPane jideTabbedPane) {
                        jideTabbedPane.setShowTabArea(false);
                    }
                });
                getDockingManager().setShowTitleBar(false);
                setBorder(new EmptyBorder(-2,-2,-2,-2));
                break;
            // All three toolbox kinds keep tabs even with a single tab, place them on top and
            // disable tab resizing. Their top inset is +2 where the other sides are -2.
            case TOOLBOX_AUTOHIDE:
            case TOOLBOX_NOTITLE:
            case TOOLBOX:
                getDockingManager().setTabbedPaneCustomizer(new DockingManager.TabbedPaneCustomizer() {
                    public void customize(JideTabbedPane jideTabbedPane) {
                        jideTabbedPane.setHideOneTab(false);
                        jideTabbedPane.setTabPlacement(SwingConstants.TOP);
                        jideTabbedPane.setTabResizeMode(JideTabbedPane.RESIZE_MODE_NONE);
                    }
                });
                getDockingManager().setShowTitleBar(false);
                setBorder(new EmptyBorder(2,-2,-2,-2));
                break;
            default:
                break;
        }
    }
    
    /**
     * This getter and the two below return this panel itself.
     */
    public Container getAWTContainer() {
        return this;
    }

    public JComponent getJComponent() {
        return this;
    }

    public Component getAWTComponent() {
        return this;
    }
}
