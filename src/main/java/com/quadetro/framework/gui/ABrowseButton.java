package com.quadetro.framework.gui;

import java.awt.Dimension;

import javax.swing.UIManager;

public class ABrowseButton extends AButton {

    private boolean m_isTableEditor = false;
    
    // width and height of icon (ARIS look and feel)
    private int m_width = 16,
                m_height = 17;
    
    /**
     * Constructor for ABrowseButton.
     */
    public ABrowseButton() {
        super();
    }

    /**
     * @see javax.swing.JComponent#getUIClassID()
     */
    public String getUIClassID() {
        // The special UI delegate is used only under the look and feel with exactly this name. Any
        // other look and feel gets the standard button UI.
        if (UIManager.getLookAndFeel().getName().equals("ARIS Look And Feel")){
            return "BrowseButtonUI";
        } else{
            return super.getUIClassID();
        }
    }
    
    public Dimension getPreferredSize(){
        // Icon size plus padding gives 23x21 normally and 23x23 as a table editor.
        if (!m_isTableEditor){
            //this is for control without label
            return new Dimension(m_width+7, m_height+4);
        } else {
            //this is for editors in Tables
            return new Dimension(m_width+7, m_height+6);
        }
    }

    /**
     * Get the width of the BrowseButton icon. You should use this method like
     * this:
     *  int width = m_theButton.getControlWidth()+7;
     *  int height = m_theButton.getControlHeight()+4;
     *  setPreferredSize(new Dimension(width, height));
     * @return int
     */
    protected int getControlWidth(){
        return m_width;
    }
    
    /**
     * Get the height of the BrowseButton icon.
     * @return int
     */
    protected int getControlHeight(){
        return 16;
    }
    
    /**
     * Affects only the preferred height.
     */
    public void setIsTableEditor(boolean p_tableEditor) {
        m_isTableEditor = p_tableEditor;
    }

}
