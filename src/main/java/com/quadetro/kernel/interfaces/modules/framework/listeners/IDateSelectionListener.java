package com.quadetro.kernel.interfaces.modules.framework.listeners;

import com.quadetro.annotations.External;
import com.quadetro.kernel.interfaces.modules.framework.events.IDateSelectionEvent;

import java.util.EventListener;

/**
 * This interface can be implemented by classes which would like to receive events of type
 * IDateSelectionEvent. The implementing class is then able to add itself as a
 * IDateSelectionListener to a model element like an IDateChooser.
 * 
 * @see IDateSelectionEvent
 * @see IDateChooser
 */
@External
public interface IDateSelectionListener extends EventListener {
  /**
   * This method gets called when an actually selected date has been changed. The method is being
   * called by an event of type IDateSelectionEvent. Implementing classes can define behavior here,
   * how to process the message that a date has been changed, like refreshing their screen content
   * with new values of the new selected date.
   * 
   * @param dsevt
   *          a IDateSelectionEvent instance with all necessary values for further processing
   */
  void selectionChanged(IDateSelectionEvent dsevt);
}
