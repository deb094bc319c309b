package com.quadetro.framework.gui.dialog.helpers;

import com.quadetro.framework.gui.dialog.pages.IPage;

/**
 * Listener für den Options Tree<br>
 * Wird vor einem Seitenwechsel gefragt, ob die aktuelle Seite verlassen werden darf.
 */
public interface IPageChangeListener {
    /**
     * Delegiert die Anfrage, ob ein Seitenwechsel im Options Tree stattfinden soll (dies kann insbesondere
     * von der aktuellen Seite abhängen, die den Seitenwechsel blockieren kann)
     */
    public boolean canLeavePage(IPage p_CurrentPage);
}
