/*
 * Popup alert contract: subject and info texts are set, showPopup and hidePopup control display,
 * and a timeout, resizability and selection listeners can be configured.
 */
package com.quadetro.kernel.interfaces.modules.framework.guiframework;

import com.quadetro.kernel.interfaces.modules.framework.listeners.IAlertSelectionListener;

public interface IAlert {
	void showPopup();
	void hidePopup();
	void setResizable(boolean resizable);
	void setTimeout(int timeout);
	void setSubjectText(String message);
	void setInfoText(String infoText);
	String getInfoText();
	String getSubjectText();
	void addAlertSelectionListener(IAlertSelectionListener alertSelectionListener);
}
