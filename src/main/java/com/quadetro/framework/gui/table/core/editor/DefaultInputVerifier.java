/*
 * Keeps focus on a failing component and reports the failure to an optional notifier.
 * InputVerifier's shouldYieldFocus runs the subclass's verify; a failure is reported at most once
 * per 500 ms, and while the notifier runs, every focus check is refused without verifying.
 */
package com.quadetro.framework.gui.table.core.editor;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

public abstract class DefaultInputVerifier extends InputVerifier 
{
    protected ABaseEditor.IValidateFailedNotifier m_notifier = null;
    private boolean showingInfoDialgo=false; 
    private long m_lastDialog = 0;
    
    protected DefaultInputVerifier(ABaseEditor.IValidateFailedNotifier p_notifier) 
    {
		super();
		m_notifier = p_notifier;
	}
    
    public boolean shouldYieldFocus(JComponent input)
	{
    	if (!showingInfoDialgo){
    	    boolean result = super.shouldYieldFocus(input);
    	
    	    if (!result && m_notifier != null)
    	        if (System.currentTimeMillis() - m_lastDialog > 500) {
        	        showingInfoDialgo = true;
        	        m_notifier.validationFailed(this);
        	        showingInfoDialgo = false;
        	        // Stamped after the notifier returns, so time spent inside it does not count
        	        // toward the 500 ms.
        	        m_lastDialog = System.currentTimeMillis();
    	        }
	    
    	    return result;
    	}
    	else 
    		return false;
	}


}
