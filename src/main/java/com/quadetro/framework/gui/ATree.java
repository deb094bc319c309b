/*
 * Extends JTree with constructors that pass straight to the superclass, and a scrollPathToVisible
 * that keeps the horizontal scroll position when the path's row already overlaps the visible area.
 */
package com.quadetro.framework.gui;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class ATree extends JTree {

	public ATree(){
		super();
	}
	
	public ATree(TreeModel newModel ) {
		super( newModel );
	}

	public ATree(TreeNode root){
		super(root);
	}

	public ATree(TreeNode root, boolean asksAllowsChildren){
		super( root, asksAllowsChildren);
	}

	public ATree(Hashtable value) {
		super (value);
	}

	public ATree(Object[] value) {
		super (value);
	}

	public ATree(Vector value){
		super (value);
	}
	
	public void scrollPathToVisible(TreePath path) {
		// makeVisible expands the ancestors first, so the path has bounds to measure; a null path
		// or null bounds ends the call without scrolling.
		if (path == null) return;
		makeVisible (path);
		Rectangle bounds = getPathBounds(path);
		if( bounds == null ) return;
		Rectangle visible = getVisibleRect();
		if (!(bounds.intersects (visible))) {
			// Scroll to the whole path bounds only if they are not visible at all
			scrollRectToVisible (bounds);
		}
		else
		{
			// Otherwise only bring the row into view, keeping the horizontal position
			Rectangle visibleArea = new Rectangle(visible.x, bounds.y, visible.width, bounds.height);
			// With a visible x of 40 and a width of 200, and a row at y 300 with a height of 18,
			// the target is (40, 300, 200, 18), so only vertical scrolling happens.
			scrollRectToVisible (visibleArea);
		}
		
		// Tells accessibility listeners about the change, but only once an accessible context
		// exists.
		if ( accessibleContext != null ) {
			((AccessibleJTree)accessibleContext).fireVisibleDataPropertyChange();
		}
				
	}
	
}
