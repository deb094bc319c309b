package com.quadetro.framework.help.gui.actions;

import com.quadetro.framework.actions.IAction;
import com.quadetro.framework.help.gui.ui.AHelpPrintHandler;
import com.quadetro.framework.help.gui.ui.AIndexNavigatorUI;
import com.quadetro.framework.help.gui.ui.ASearchNavigatorUI;
import com.quadetro.framework.help.gui.ui.ATOCNavigatorUI;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;

import javax.help.JHelp;
import javax.help.JHelpIndexNavigator;
import javax.help.JHelpNavigator;
import javax.help.JHelpSearchNavigator;
import javax.help.JHelpTOCNavigator;
import javax.help.PrintAction;
import javax.help.TreeItem;
import javax.help.plaf.HelpNavigatorUI;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Prints the selected help pages, or the current page if nothing is selected.
 */
public class APrintAction extends PrintAction implements IAction {

	/**
	 * Stays null when the control is not a JHelp, and then actionPerformed does nothing.
	 */
	private AHelpPrintHandler m_handler = null;

	/**
	 * @param control - The control on which this action is installed.
	 * Normally the JHelp bean.
	 */
	public APrintAction(Object control) {
		super(control);
		putValue(SMALL_ICON,UIManager.getIcon("A_HELP_PRINT_ICON")); //$NON-NLS-1$
		AHelpActionHelper.setTooltipText("Action.Print",this); //$NON-NLS-1$
		if (control instanceof JHelp) {
			JHelp help = (JHelp) control;
			m_handler = AHelpPrintHandler.getAHelpPrintHandler(help);
		}
	}
	
	public void configureAction() {
	}

	public MenuElement[] getMenuElements() {
		return new MenuElement[0];
	}

	/**
	 * Prints via the print handler.
	 * Is overwritten to get the parent window and print
	 * multiple selected files
	 * 
	 * @param e - The ActionEvent.
	 */
	public void actionPerformed(ActionEvent e) {
		if (m_handler != null) {
			// This cast holds because the handler is only created when the control is a JHelp.
			JHelp help = (JHelp) getControl();
			JHelpNavigator navigator = help.getCurrentNavigator();
			Window parent = SwingUtilities.getWindowAncestor(navigator);
			// The handler needs the window that holds the navigator, so the print dialog gets the
			// right parent.
			m_handler.setWindow(parent);
			TreePath[] paths = getSelectedPaths(help);
			Collection urls = getURLs(paths, new ArrayList());

			// With nothing selected, or with a navigator UI that is not one of the own classes,
			// only the current page is printed.
			if (urls.size() > 0) {
				URL[] u = (URL[]) urls.toArray(new URL[urls.size()]);
				m_handler.print(u);
			}
			else{
				m_handler.print(help.getModel().getCurrentURL());
			}

		}
	}

	/**
	 * Get array of selected paths, dependes on current visible 
	 * navigator (own implementations).
	 *  
	 * @param help
	 * @return TreePath[] (May contains null)
	 */
	private TreePath[] getSelectedPaths(JHelp help){
		// Stays null for any other navigator or UI, which getURLs treats as an empty selection.
		TreePath[] paths = null;
		JHelpNavigator nav = help.getCurrentNavigator();
		if(nav instanceof JHelpTOCNavigator){
			HelpNavigatorUI ui = nav.getUI();
			if(ui instanceof ATOCNavigatorUI){
				ATOCNavigatorUI tocUI = (ATOCNavigatorUI)ui;
				paths = tocUI.getSelectionPaths();
			}
		}
		else if(nav instanceof JHelpIndexNavigator){
			HelpNavigatorUI ui = nav.getUI();
			if(ui instanceof AIndexNavigatorUI){
				AIndexNavigatorUI indexUI = (AIndexNavigatorUI)ui;
				paths = indexUI.getSelectionPaths();
			}
		}
		else if(nav instanceof JHelpSearchNavigator){
			HelpNavigatorUI ui = nav.getUI();
			if(ui instanceof ASearchNavigatorUI){
				ASearchNavigatorUI searchUI = (ASearchNavigatorUI)ui;
				paths = searchUI.getSelectionPaths();
			}
		}
		return paths;
	}
	
	/**
	 * Build URL list from tree path.
	 * 
	 * @param paths 
	 * @param urls
	 * @return Collection of URLs
	 */
	private Collection getURLs(TreePath[] paths, Collection urls) {
		if (paths != null) {
			DefaultMutableTreeNode node;
			for (int p = 0; p < paths.length; p++) {
				// Assumes every selected node is a DefaultMutableTreeNode; any other node type
				// throws a ClassCastException.
				node = (DefaultMutableTreeNode)paths[p].getLastPathComponent();
				getURLs(node, urls);
			}
		}
		return urls;
	}

	/**
	 * Build URL list from a tree node and its subtree.
	 * 
	 * @param parent
	 * @param urls
	 * @return Collection of URLs
	 */
	private Collection getURLs(DefaultMutableTreeNode parent, Collection urls) {
		if (parent == null) {
			return urls;
		}
		TreeItem ti;
		URL url;
		URL pageURL;
		if (parent.getUserObject() instanceof TreeItem) {
			ti = (TreeItem) parent.getUserObject();
			url = ti.getURL();
			// items without a target (e.g. folders) have no URL
			if (url != null) {
				try {
					// Rebuilding from protocol, host, port and path drops the query and anchor, so
					// "a.html#x" and "a.html#y" become one page and print once.
					pageURL = new URL(url.getProtocol(),url.getHost(),url.getPort(),url.getPath());
					// Keeps the first order in which pages are met and skips duplicates, even when
					// a page is both selected and inside a selected folder.
					if (!urls.contains(pageURL)) {
						urls.add(pageURL);
					}
				} catch (MalformedURLException e) {
				}
			}
		}
		DefaultMutableTreeNode child;
		// Recurses into the whole subtree, so selecting a folder prints every page below it.
		if (parent.getChildCount() > 0) {
			Enumeration children = parent.children();

			while (children.hasMoreElements()) {
				child = (DefaultMutableTreeNode) children.nextElement();
				getURLs(child, urls);
			}
		}
		return urls;
	}


}
