package com.quadetro.kernel.interfaces.modules.framework.events;

import com.quadetro.annotations.External;

/**
 * Marker base type for framework events. Listeners get the concrete subinterface and decide for
 * themselves whether the event is relevant.
 */
@External
public interface IEvent {

	/**
	 * empty marker interface. An instance of the {@link IEvent} is simply a
	 * notification, that some event occured, which is represented by the name of
	 * the interface. It is now up to the listeners of the event to take care of
	 * the relevance of this event and further processing accordingly.
	 *
	 * Administration of listeners is done by implementing the self-named
	 * listenerSupport interface.
	 *
	 */

}
