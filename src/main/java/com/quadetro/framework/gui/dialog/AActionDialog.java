/*
 * A dialog built on ABaseDialog whose button row comes from an IActionDialogHandler, with standard
 * Cancel or Close, OK and Help buttons added around the handler's own buttons. The top panel, page
 * panel, OK button and toolbar button states are all obtained from the factory. For the top panel,
 * OK button and toolbar states, the factory receives an inner access object that reads this
 * dialog's handler, toolbar lists and button array. Button enabling follows the validity of the
 * current page and is refreshed after data preparation. destroyDialog nulls the handler and
 * toolbar lists, so the access object returns null for them afterwards.
 */
package com.quadetro.framework.gui.dialog;

import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.dialog.event.IPageListener;
import com.quadetro.framework.gui.dialog.handler.IActionDialogHandler;
import com.quadetro.framework.gui.dialog.helpers.ADefaultActionButton;
import com.quadetro.framework.gui.dialog.helpers.IActionButton;
import com.quadetro.framework.gui.dialog.helpers.IToolbarActionButton;
import com.quadetro.framework.gui.dialog.implementation.APagePanel;
import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.testframework.ACommonDialogElementID;

import java.awt.Component;
import java.util.ArrayList;

public class AActionDialog extends ABaseDialog implements IPageListener {

	private IActionDialogHandler m_Handler = null;
	/**
	 * Holds the handler's buttons as last fetched, or the array given to setBtns; it is null until
	 * one of these runs.
	 */
	private IActionButton[] m_Btns = null;
	private IInnerActionDialogAccess m_innerDialogAccess;
	
	public AActionDialog(Component p_ParentComponent, IActionDialogHandler p_Handler) {
    	super(p_ParentComponent, p_Handler);
    	m_Handler = p_Handler;
		m_innerDialogAccess = new AInnerActionDialogAccess();
    }
	
	public AActionDialog( IPage p_ParentPage, IActionDialogHandler p_Handler ){
		super(p_ParentPage, p_Handler);
		m_Handler = p_Handler;
		m_innerDialogAccess = new AInnerActionDialogAccess();
	}

    /**
     * Button states are set only after the base preparation step has run.
     */
    protected void prepareData() {
        super.prepareData();
        setButtonStates();
    }

	protected APagePanel getPagePanel(){
    	return getFactory().getActionDialogPagePanel();

    }
	
    /**
     * Both toolbar lists are exposed to the factory through the access object.
     */
    private ArrayList<IToolbarActionButton> m_toolbarActionButtons = new ArrayList<IToolbarActionButton>();
    private ArrayList<IToolbarActionButton> m_toolbarButtons = new ArrayList<IToolbarActionButton>();

    protected APanel getTopPanel(){
        return getFactory().getActionDialogTopPanel(m_innerDialogAccess);
       
    }
    
    protected void setToolbarButtonStates() {
        getFactory().setActionDialogToolbarButtonStates(m_innerDialogAccess);
    }
    
    protected ADefaultActionButton getButtonOK() {
    	return getFactory().getButtonOK(m_innerDialogAccess);
    }
    
    /**
     * Example: two handler buttons in a dialog that is not single-action give [b1, b2, Close,
     * Help]. With no handler buttons, a single-action dialog gets [OK, Cancel, Help] and any other
     * dialog gets [Close, Help]. Each standard button gets its test ID before it is added.
     */
    protected IActionButton[] getActionButtonsForButtonsPanel(){
    	// abbuttons abfragen
        m_Btns = m_Handler.getButtons();
        ArrayList<IActionButton> lst = new ArrayList<IActionButton>(m_Btns.length + 2);

        if (m_Btns.length == 0) {
	        // Wenn SingleAction: Ok und Cancel Button anzeigen!
	        if (m_Handler.isSingleAction()) {
	        	ADefaultActionButton buttonOK = getButtonOK();
	        	ADefaultActionButton buttonCancel = getButtonCancel();
	        	buttonOK.setTestID(ACommonDialogElementID.OK_BUTTON.toString());
	        	buttonCancel.setTestID(ACommonDialogElementID.CANCEL_BUTTON.toString());
	        	
	        	lst.add(buttonOK);
	        	lst.add(buttonCancel);
	        // andernfalls: Standard Close Button
	        } else {
	        	ADefaultActionButton buttonClose = getButtonClose();
	        	buttonClose.setTestID(ACommonDialogElementID.CLOSE_BUTTON.toString());
	        	
	        	lst.add(buttonClose);
	        }
        
        // es sind Buttons gesetzt
        } else {
        	
            for (IActionButton btn : m_Btns) {
	            lst.add(btn);
	        }
	        
            // danach wird der cancel/close button hinzugefuegt            
	        if (m_Handler.isSingleAction()) {
	        	ADefaultActionButton buttonCancel = getButtonCancel();
	        	buttonCancel.setTestID(ACommonDialogElementID.CANCEL_BUTTON.toString());
	        	
	        	lst.add(buttonCancel);
	        } else {
	        	ADefaultActionButton buttonClose = getButtonClose();
	        	buttonClose.setTestID(ACommonDialogElementID.CLOSE_BUTTON.toString());
	        	
			    lst.add(buttonClose);
	        }
        }

    	ADefaultActionButton buttonHelp = getButtonHelp();
    	buttonHelp.setTestID(ACommonDialogElementID.HELP_BUTTON.toString());
    	
    	lst.add(buttonHelp);
	    
	    return lst.toArray(new IActionButton[lst.size()]);	    
    }

    protected void setButtonStates() {
		// With no current page, all button states are left unchanged.
		if (getActualPage() == null) {
			return;
		}
        // OK and Close are enabled only while the current page reports a valid state.
        boolean isValid = getActualPage().isInValidState();
        getButtonOK().setEnabled(isValid);
        getButtonClose().setEnabled(isValid);
        super.setButtonStates();
        setToolbarButtonStates();
    }

	/**
	 * A later call to getActionButtonsForButtonsPanel overwrites this array with the handler's
	 * buttons.
	 */
	public void setBtns(IActionButton[] p_btns) {
		m_Btns = p_btns;
	}
	
	protected void destroyDialog(){
		super.destroyDialog();
		m_Handler = null;
		m_toolbarActionButtons = null;
        m_toolbarButtons = null;
	}
	
	/**
	 * Reads the outer fields on each call, so changes from setBtns or destroyDialog are seen by
	 * the factory.
	 */
	private class AInnerActionDialogAccess extends AInnerDialogAccess implements IInnerActionDialogAccess {

		
		public IActionDialogHandler getActionDialogHandler() {
			return m_Handler;
		}

		public ArrayList<IToolbarActionButton> getToolbarActionButtons() {
			return m_toolbarActionButtons;
		}
		
		public ArrayList getToolbarButtons() {
			return m_toolbarButtons;
		}
		
		public IActionButton[] getButtons() {
			return m_Btns;
		}
	}
}
