// Stand-in for the commercial JIDE class com.jidesoft.combobox.DateSelectionEvent (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.combobox;

import java.util.EventObject;

/**
 * A change of the selected dates; the source is the {@link DateSelectionModel}.
 */
public class DateSelectionEvent extends EventObject
{
	public DateSelectionEvent(DateSelectionModel p_source)
	{
		super(p_source);
	}
}
