/*
 * Shows a word-wrapping text area inside a scroll pane whose scroll bars are off by default. The
 * scroll pane is the framework component, and text, wrapping, size and enabled state are forwarded
 * to the inner text area. setScrollable switches both scroll bars together between never and as
 * needed.
 */
package com.quadetro.framework.guiframework;

import com.quadetro.annotations.Internal;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.ITextArea;

import java.awt.Component;
import java.awt.Container;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

@Internal
final class ATextArea extends JScrollPane implements ITextArea
{
	/**
	 * Fully qualified because it shares this class's simple name.
	 */
	private com.quadetro.framework.gui.ATextArea m_textArea;
	private boolean m_bScrollable;

	ATextArea()
	{
		// Starts with an empty string.
		this("");
	}
	
	ATextArea(String p_sText)
	{
		// Both scroll bars start switched off, matching m_bScrollable being false.
		super(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		
		m_bScrollable = false;
		m_textArea = new com.quadetro.framework.gui.ATextArea(p_sText);
		m_textArea.setLineWrap(true);
		m_textArea.setWrapStyleWord(true);
		
		// The border colour comes from the look-and-feel defaults under a framework key.
		super.setBorder(BorderFactory.createLineBorder(UIManager.getColor("A_CONTROL_BORDER_COLOR")));
		super.setViewportView(m_textArea);
	}
	
	@Override
	public void setEnabled(boolean enabled)
	{
		// Both the scroll pane and the text area are updated, since disabling only the outer pane
		// would leave the inner text area enabled.
		super.setEnabled(enabled);
		m_textArea.setEnabled(enabled);
	}
	
	public String getText()
	{
		return m_textArea.getText();
	}

	public void setText(String t)
	{ 
		m_textArea.setText(t);
	}
	
	public boolean getLineWrap()
	{
		return m_textArea.getLineWrap();
	}
	
	public boolean getWrapStyleWord()
	{
		return m_textArea.getWrapStyleWord();
	}
	
	public void setLineWrap(boolean wrap)
	{
		m_textArea.setLineWrap(wrap);
	}
	
	public void setWrapStyleWord(boolean word)
	{
		m_textArea.setWrapStyleWord(word);
	}
	
	public int getColumns()
	{
		return m_textArea.getColumns();
	}
	
	public int getRows()
	{
		return m_textArea.getRows();
	}
	
	/**
	 * Column and row counts belong to the inner text area and shape its preferred size, not the
	 * scroll pane's.
	 */
	public void setColumns(int columns)
	{
		m_textArea.setColumns(columns);
	}
	
	public void setRows(int rows)
	{
		m_textArea.setRows(rows);
	}
	
	public boolean isScrollable()
	{
		return m_bScrollable;
	}

	/**
	 * Both policies change together, and only on a real change; for example, true sets both scroll
	 * bars to appear as needed, while false hides both.
	 */
	public void setScrollable(boolean p_bScrollable)
	{
		if (m_bScrollable != p_bScrollable)
		{
	        int vertical = p_bScrollable ? ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER;
	        int horizontal = p_bScrollable ? ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED : ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER;
	        super.setVerticalScrollBarPolicy(vertical);
	        super.setHorizontalScrollBarPolicy(horizontal);
	        m_bScrollable = p_bScrollable;
		}
	}
	
	public void append(String str)
    {
		m_textArea.append(str);
    }

	/**
	 * Returns the scroll pane rather than the inner text area, because the scroll pane is what
	 * gets placed in layouts.
	 */
	public JComponent getJComponent()
	{
		return this;
	}

	/**
	 * Use {@link ITextArea#getJComponent} instead 
	 */
	@Deprecated
	public Component getAWTComponent()
	{
		return this;
	}

	/**
	 * Use {@link ITextArea#getJComponent} instead 
	 */
	@Deprecated
	public Container getAWTContainer()
	{
		return this;
	}
}
