package com.quadetro.framework.gui.dialog.implementation;

import com.quadetro.framework.gui.AList;
import com.quadetro.framework.gui.APanel;
import com.quadetro.framework.gui.ATabbedPane;
import com.quadetro.framework.gui.ATextArea;
import com.quadetro.framework.gui.dialog.helpers.AStepsPageListCellRenderer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.event.ChangeListener;

/**
 * Help panel for wizards with a steps tab at index 0 and an optional help tab at index 1.
 */
public class AWizardHelpPage extends AHelpPanel
{
	private ATabbedPane m_tabbedPane;
	private ATextArea m_StepsLabel;
	private AList m_StepsList;
	/**
	 * Kept only so getActualIndex can report it.
	 */
	private int m_iActualIndex;
	/**
	 * Extra pixels added to the font size to give the fixed row height of the steps list.
	 */
	private static final int DISTANCE_BETWEEN_ROWS = 20;

	/**
	 * @see com.quadetro.framework.gui.dialog.implementation.AHelpPanel#createContentPane()
	 */
	@Override
	protected JComponent createContentPane()
	{
		m_tabbedPane = new ATabbedPane();
		
		// The steps tab always sits at index 0; showSteps and isHelpVisible rely on that.
		m_tabbedPane.insertTab(getBundle().getString("AWizard.StepsPanel.STEPS.TAB"), null, createStepsPane(), null, 0);
		
		insertHelpTab();
		
		// for optical reasons the top border is extended to align it with the inner card panel			
		m_tabbedPane.setContentBorderInsets(new Insets(3,1,1,1));

		return m_tabbedPane;
	}

	/**
	 * Inserts a tabbed page for the help page.
	 */
	private void insertHelpTab()
	{
		// Guard so the help tab is inserted only once, at index 1, even if setHelpId repeats.
		if (m_tabbedPane.getTabCount() < 2)
			m_tabbedPane.insertTab(getBundle().getString("ABaseDialog.HelpPanel.HELP.LBL"), null, createContentHelpPane(), null, 1);
	}
	
	/**
	 * Creates the pane that shows all steps of this wizard page. The actual step is highlighted.
	 * @return the created scroll pane
	 */
	protected JComponent createStepsPane()
	{
		m_StepsLabel = new ATextArea();
		m_StepsLabel.setEditable(false);

		ListCellRenderer renderer = new AStepsPageListCellRenderer(this);
		m_StepsList = new AList()
		{
			// the steps list never takes the focus
			{
				setFocusable(false);
			}
		};
		
		m_StepsList.setCellRenderer(renderer);
		// Row height is the font size plus 20, e.g. 12 pt gives 32-pixel rows; setSteps uses the
		// same height to scroll.
		m_StepsList.setFixedCellHeight(m_StepsList.getFont().getSize() + DISTANCE_BETWEEN_ROWS);

		m_StepsList.setBorder(UIManager.getBorder("A_WIZARD_STEPSPAGE_TEXT_BORDER"));
		m_StepsList.setBackground(UIManager.getColor("A_WIZARD_STEPSPAGE_BACKGROUND_COLOR"));
		m_StepsList.setForeground(UIManager.getColor("A_WIZARD_STEPSPAGE_FOREGROUND_COLOR"));
		
		APanel panel = new APanel(new BorderLayout());
		panel.add(m_StepsLabel, BorderLayout.NORTH);
		panel.add(createScrolledPane(m_StepsList), BorderLayout.CENTER);
		
        return panel; 
	}
	
	/**
	 * Returns whether the help is visible
	 * @return true if help is visible
	 * @see com.quadetro.framework.gui.dialog.implementation.AHelpPanel#isHelpVisible()
	 */
	public boolean isHelpVisible()
	{
		// False before createContentPane has run, because the pane is then null.
		return m_tabbedPane != null && m_tabbedPane.getSelectedIndex() == 1;
	}
	
	/**
	 *	Creates the panel informing the user of all steps necessary to work on
	 *  the current page.	
	 *
	 *   The current step is highlighted.
	 *   
	 *   @param p_sStepsText text above the list. May be null
	 *   @param p_sSteps An array of Strings each containing a single step text
	 *   @param p_iActualIndex Index to the step that is currently to be worked
	 *          on.
	 *   @param isListComplete true if the entire page flow is known and given,
	 * 			false if the list is incomplete	as further pages might still
	 * 			come.
	 */
	public void setSteps(String p_sStepsText,
			             String[] p_sSteps,
						 int p_iActualIndex,
						 boolean isListComplete)
	{
		// createStepsPane must already have run, as the label and list are used here.
		m_iActualIndex = p_iActualIndex;

		// A null or empty text hides the label so it takes no room above the list.
		if (p_sStepsText != null && p_sStepsText.length() != 0)
		{
			m_StepsLabel.setText(p_sStepsText);
			m_StepsLabel.setVisible(true);
		}
		else
		{
			m_StepsLabel.setText("");
			m_StepsLabel.setVisible(false);
		}

		DefaultListModel model = new DefaultListModel();
		// Steps are numbered from 1, e.g. the first entry reads "1. " followed by its text.
		for (int i = 0; i < p_sSteps.length; i++)
			model.addElement((i+1) + ". " + p_sSteps[i]);  

		// An incomplete flow gets one extra trailing entry telling that more steps may follow.
		if (isListComplete == false)
		{
			model.addElement(getBundle().getString("AWizard.StepsPanel.MORESTEPS.STR"));
		}

		m_StepsList.setModel(model);

		// make the current step visible...
		m_StepsList.scrollRectToVisible(new Rectangle(
			m_StepsList.indexToLocation(p_iActualIndex),
			new Dimension(1,m_StepsList.getFont().getSize() + DISTANCE_BETWEEN_ROWS)));
	}

	/**
	 * Returns the current index of this page in its flow.
	 */
	public int getActualIndex ()
	{
		return m_iActualIndex;
	}

	/**
	 * Shows the help page.
	 * @see com.quadetro.framework.gui.dialog.implementation.AHelpPanel#showHelp()
	 */
	public void showHelp()
	{
		// Assumes the help tab exists, i.e. a help id was set.
		m_tabbedPane.setSelectedIndex(1);
		m_tabbedPane.validate();
	}

	/**
	 * Shows the steps preview page.
	 * @see com.quadetro.framework.gui.dialog.implementation.AHelpPanel#hideHelp()
	 */
	public void hideHelp()
	{
		showSteps();
	}

	/**
	 * Shows the steps page.
	 */
	public void showSteps()
	{
		m_tabbedPane.setSelectedIndex(0);
		m_tabbedPane.validate();
		m_tabbedPane.repaint();
	}

	/**
	 * Adds a change listener to the tabbed pane.
	 * @param p_Listener
	 */
	public void addChangeListener(ChangeListener p_Listener)
	{
		if (m_tabbedPane != null)
			m_tabbedPane.addChangeListener(p_Listener);
	}
	/**
	 * {@inheritDoc}
	 */
	public void setHelpId(String p_sHelpID)
	{
		super.setHelpId(p_sHelpID);
		if (p_sHelpID != null)
		{
			insertHelpTab();
		}
		else if (m_tabbedPane.getTabCount() > 1)
		{
			m_tabbedPane.removeTabAt(1);
		}
	}

}
