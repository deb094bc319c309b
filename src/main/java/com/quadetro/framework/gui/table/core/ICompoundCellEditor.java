package com.quadetro.framework.gui.table.core;

/**
 * <p>Sets the checks an information available for editors</p>
 * 
 */
public interface ICompoundCellEditor {
   
   /**
    * Lets an editor built from several controls act on the sub-control that should receive the
    * action.
    */
   public void actionOnDesiredSubControl();
}
