// Stand-in for the commercial JIDE class com.jidesoft.combobox.DateSelectionListener (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.combobox;

import java.util.EventListener;

/**
 * Told after every change of a {@link DateSelectionModel}.
 */
public interface DateSelectionListener extends EventListener
{
	void valueChanged(DateSelectionEvent p_event);
}
