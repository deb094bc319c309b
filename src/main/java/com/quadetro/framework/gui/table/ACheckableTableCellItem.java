/*
 * A table cell that adds a checked flag and an undefined flag to ATableCellItem, with an ordering
 * that sorts empty-text cells by state.
 */
package com.quadetro.framework.gui.table;

import javax.swing.Icon;

public class ACheckableTableCellItem extends ATableCellItem
{
    private boolean m_bIsChecked;

    private boolean m_bIsUndefined;

    public ACheckableTableCellItem(String p_sText)
    {
        this(p_sText, null);
    }

    private ACheckableTableCellItem(String p_sText, Icon p_Icon)
    {
        super(p_sText, p_Icon);
    }

    public ACheckableTableCellItem(String p_sText, Icon p_Icon, String p_sToolTip)
    {
        super(p_sText, p_Icon, p_sToolTip);
    }

    public boolean isChecked()
    {
        return m_bIsChecked;
    }

    public boolean isUndefined()
    {
        return m_bIsUndefined;
    }

    /**
     * Undefined items also count as checked, so toggling one yields unchecked.
     */
    public void setUndefined(boolean p_bUndefined)
    {
        m_bIsUndefined = p_bUndefined;
        m_bIsChecked = true;
    }

    /**
     * Any explicit check state clears undefined.
     */
    public void setChecked(boolean p_bChecked)
    {
        m_bIsChecked = p_bChecked;
        m_bIsUndefined = false;
    }

    /**
     * Non-checkable others compare equal. For two empty texts, undefined items are also checked,
     * so the only difference is unchecked against checked: unchecked sorts before checked or
     * undefined, and unchecked against undefined gives -1. Other texts compare case-insensitively.
     */
    public int compareTo(Object p_theOther)
    {
        if (p_theOther instanceof ACheckableTableCellItem == false)
        {
            return 0;
        }

        ACheckableTableCellItem theOtherItem = (ACheckableTableCellItem) p_theOther;

        if ("".equals(this.toString()) && "".equals(theOtherItem.toString()))
        {
            if ((this.isChecked() && theOtherItem.isChecked())
                || (this.isUndefined() && theOtherItem.isUndefined())
                || (!this.isChecked() && !theOtherItem.isChecked()))
            {
                return 0;
            }

            if (this.isUndefined())
            {
                if (theOtherItem.isChecked())
                {
                    return -1;
                }
                return 1;
            }

            if (this.isChecked())
            {
                return 1;
            }
            return -1;

        }
        return this.toString().compareToIgnoreCase(theOtherItem.toString());
    }
}
