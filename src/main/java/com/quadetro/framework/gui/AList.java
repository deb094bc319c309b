package com.quadetro.framework.gui;

import java.util.Vector;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list element with extended functionality
 */
public class AList
  extends JList implements IHasReadOnlyState
{
  private boolean m_readOnly = false;

  public AList()
  {
    super();
  }

  public AList( ListModel dataModel )
  {
    super( dataModel );
  }

  public AList( Object[] listData )
  {
    super( listData );
  }

  public AList( Vector listData )
  {
    super( listData );
  }

  /**
   * Returns "true", if the component is in read only state.
   */
  public boolean isReadOnly()
  {
    return m_readOnly;
  }

  /**
   * Sets the read only state of the component.
   */
  public void setReadOnly( boolean p_readOnly )
  {
    m_readOnly = p_readOnly;
    // Read-only is expressed by disabling the list.
    setEnabled( !isReadOnly() );
  }
}
