/*
 * Table cell value made of text, an optional icon, a tooltip and an enabled flag; the two shorter
 * constructors use the text as the tooltip and leave the icon null if none is given, and toString
 * gives the text.
 */
package com.quadetro.framework.gui.table;

import javax.swing.Icon;

public class ATableCellItem implements Comparable
{
	private boolean m_bIsEnabled;

	private Icon m_icon;
	private String m_text;
	private String m_sToolTip;

	public ATableCellItem(String p_sText)
	{
		this(p_sText, null);
	}

	public ATableCellItem(String p_sText, Icon p_Icon)
	{
		this(p_sText, p_Icon, p_sText);
	}

	public ATableCellItem(String p_sText, Icon p_Icon, String p_sToolTip)
	{
		m_text = p_sText;
		m_bIsEnabled = true;
		m_icon = p_Icon;
		m_sToolTip = p_sToolTip;
	}

	public String getText()
	{
		return m_text;
	}

	public void setText(String p_text)
	{
		m_text = p_text;
	}

	public String getToolTipText()
	{
		return m_sToolTip;
	}

	public boolean isEnabled()
	{
		return m_bIsEnabled;
	}

	public void setEnabled(boolean p_bIsEnabled)
	{
		m_bIsEnabled = p_bIsEnabled;
	}

	public Icon getIcon()
	{
		return m_icon;
	}

	public String toString()
	{
		return getText();
	}

	/**
	 * Compares the text, ignoring case, with any object's toString; example: "abc" against "ABD"
	 * is negative.
	 */
	public int compareTo(Object o)
	{
		return toString().compareToIgnoreCase(o.toString());
	}

}
