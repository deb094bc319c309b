package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.ATree;
import com.quadetro.framework.gui.dialog.helpers.IOptionTreeNode;
import com.quadetro.framework.gui.dialog.helpers.IPageChangeListener;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.plaf.ATreeUI;
import com.quadetro.framework.testframework.TreeID;

import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * BaseImplementierung des Baums im OptionsDialog
 * <p>
 * Vor jedem Wechsel der Selektion wird der {@link IPageChangeListener} gefragt,
 * ob die aktuelle Seite verlassen werden darf.
 */
public class AOptionTree extends ATree {
    
    /** Listener auf Wechsel */
    private IPageChangeListener m_changeListener;
    
    /**
     * Konstruktor
     *
     */
    public AOptionTree() {
        super();
        setRootVisible(false);
        setShowsRootHandles(true);
        setExpandsSelectedPaths(true);
        // The rows do not exist yet in an empty tree; the selection is set once nodes are loaded.
        setSelectionRow(0);
        setSelectionRow(1);
        
        // Single selection ensures canLeavePage always asks about exactly one current page.
        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setUI(new OptionTreeUI());
        
        setName(TreeID.OPTION_TREE_ID.toString());

    }

    public void addChangeListener(IPageChangeListener p_Listener) {
        // Only one listener is kept; a second call replaces the first, and null disables the
        // check.
        m_changeListener = p_Listener;
    }

    /**************************************************************************
     * Selektion
     **************************************************************************/
    
    /**
     * Fügt einen Pfad dem bisherigen Pfad hinzu. Vor Hinzufügen wird außerdem geprüft, ob es zulässig ist, den
     * bisherigen Pfad aufzugeben.
     */
    @Override
    public void addSelectionPath(TreePath path) {
        // Reselecting the current path is skipped so the listener is not asked when the page does
        // not change.
        if (!isPathSelected(path) && canLeavePage())
            super.addSelectionPath(path);
    }

    /**
     * Setzt einen Pfad
     * Zuvor wird geprüft, ob es zulässig ist, den bisher gesetzten Pfad aufzugeben
     */
    @Override
    public void setSelectionPath(TreePath path) {
        if (!isPathSelected(path) && canLeavePage())
            super.setSelectionPath(path);
    }

    /**
     * Entfernen
     */
    @Override
    public void removeSelectionPath(TreePath path) {
        // Removing the selection also leaves the page, so it is guarded as well.
        if (canLeavePage())
            super.removeSelectionPath(path);
    }

    /**
     * Setzen der Auswahl
     */
    @Override
    public void setSelectionInterval(int index0, int index1) {
        if (canLeavePage())
            super.setSelectionInterval(index0, index1);
    }
    
    /**
     * Zusammenklappen
     */
    @Override
    public void collapsePath(TreePath path) {
        // Collapsing can remove a selected descendant from view, so the listener is asked first.
        if (canLeavePage())
            super.collapsePath(path);
    }
    
    /**************************************************************************
     * Gui-Logik
     **************************************************************************/
    
    /**
     * Ermittelt, ob in eine andere Seite gewechselt werden darf
     */
    private boolean canLeavePage() {
        // With no listener or no current selection, leaving is always allowed.
        if (null != m_changeListener && null != getSelectionPath()) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) getSelectionPath().getLastPathComponent();
            // Every node's user object must be an IOptionTreeNode, as setNodes produces.
            IPage page = ((IOptionTreeNode) node.getUserObject()).getPage();

            return (m_changeListener.canLeavePage(page));
        }
        return true;
    }

    /**************************************************************************
     * innere Klasse: UI-Gui des Baums
     **************************************************************************/
    
    /**
     * UI-Gui des Baums
     */
    private static class OptionTreeUI extends ATreeUI {
        /**
         * The number of pixels the right child element indent is increased
         */
        private static final int DISTANCE_TO_ICON = 3;
        
        private static final int ROW_HEIGHT = 16;
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void installUI(JComponent c) {
            super.installUI(c);
            // Client property read by the tree UI for angled connecting lines.
            c.putClientProperty("JTree.lineStyle", "Angled");
            
            // EmptyBorder hinzufügen
            c.setBorder(new EmptyBorder(5, 1, 0, 0));
            
            setExpandedIcon(ExpandedIcon.createExpandedIcon());
            setCollapsedIcon(CollapsedIcon.createCollapsedIcon());
            
            //Alle Kinder um eine DISTANCE_TO_ICON Pixel versetzen
            setRightChildIndent(getLeftChildIndent() + DISTANCE_TO_ICON);
            
            setRowHeight(ROW_HEIGHT);
        }

    }
}
