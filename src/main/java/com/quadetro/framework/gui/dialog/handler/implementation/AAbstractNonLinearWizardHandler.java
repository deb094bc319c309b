/*
 * Wizard handler whose page array comes from subclass hooks: the first two constructors install
 * getFirstArray right away, while the third leaves the pages unset for the subclass. Finishing is
 * allowed only where isLastPage is true.
 */
package com.quadetro.framework.gui.dialog.handler.implementation;

import com.quadetro.framework.gui.dialog.pages.IPage;
import com.quadetro.framework.gui.dialog.pages.IWizardPage;

/**
 * Base class for wizards whose page list is supplied by subclasses.
 */
public abstract class AAbstractNonLinearWizardHandler extends ADefaultWizardHandler {

	protected IWizardPage[] m_AllPages;
	
	public AAbstractNonLinearWizardHandler(String p_sTitle,String p_sStepsText)
	{
		super(p_sTitle,p_sStepsText);
		// getFirstArray runs inside the constructor, before subclass field initialisers have run,
		// so it must not rely on the subclass's own fields.
		setPages(getFirstArray());
	}
	
	public AAbstractNonLinearWizardHandler(String p_sTitle,String p_sDialogID,String p_sStepsText)
	{
		super(p_sTitle,p_sDialogID,p_sStepsText);
		setPages(getFirstArray());
	}
	
	// leaves the pages unset
	public AAbstractNonLinearWizardHandler(String p_sTitle,String p_sDialogID,String p_sStepsText, boolean p_bEmpty)
	{
		super(p_sTitle,p_sDialogID,p_sStepsText);
	}
	
	@Override
	public abstract void pageStateHasChanged();
		
	protected abstract IWizardPage[] getFirstArray();
	protected abstract IWizardPage[] getArray();
	
	@Override
	public boolean canFinish(IPage p_Page)
	{
		return isLastPage(p_Page);
	}

}
