/*
 * Tree whose selection setters also scroll the newly selected row into view; every constructor
 * just hands its arguments to ATree.
 */
package com.quadetro.framework.gui;

import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

/**
 * A tree that scrolls newly selected rows into view.
 */
public class AKeyListenerTree extends ATree
{
  //--------------------------------------------------------------------------
  // Construction
  //--------------------------------------------------------------------------
  public AKeyListenerTree()
  {
    super();
  }

  public AKeyListenerTree( TreeModel newModel )
  {
    super( newModel );
  }

  public AKeyListenerTree( TreeNode root )
  {
    super( root );
  }

  public AKeyListenerTree( TreeNode root, boolean asksAllowsChildren )
  {
    super( root, asksAllowsChildren );
  }

  public AKeyListenerTree( Hashtable value )
  {
    super( value );
  }

  public AKeyListenerTree( Object[] value )
  {
    super( value );
  }

  public AKeyListenerTree( Vector value )
  {
    super( value );
  }

  //--------------------------------------------------------------------------
  // Interface
  //--------------------------------------------------------------------------
  public void setSelectionRow( int p_row )
  {
    // The selection is set first and the row is scrolled to afterwards.
    super.setSelectionRow( p_row );
    ensureRowIsVisible( p_row );
  }

  public void setSelectionRows( int[] rows )
  {
    super.setSelectionRows( rows );
    // An empty array selects nothing and scrolls nowhere, which also avoids reading rows[0];
    // otherwise only the first entry is scrolled to, so rows {7, 3} brings row 7 into view.
    if( rows.length > 0 )
      ensureRowIsVisible( rows[ 0 ] );
  }

  private void ensureRowIsVisible( int p_row )
  {
    scrollRowToVisible( p_row );
  }
}
