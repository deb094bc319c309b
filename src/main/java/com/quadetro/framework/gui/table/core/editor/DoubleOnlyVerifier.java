/*
 * Accepts empty or blank text, or text that the system locale's number format parses to its end. A
 * panel is checked through its first child, which is cast to ATextField, and any other component
 * passes.
 */
package com.quadetro.framework.gui.table.core.editor;

import com.quadetro.framework.gui.ATextField;
import com.quadetro.framework.gui.layout.ALayoutablePanel;
import com.quadetro.framework.resource.ALocale;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;

import javax.swing.JComponent;

/**
 *	Simple InputVerifier that checks for a valid double
 */
public class DoubleOnlyVerifier extends DefaultInputVerifier 
{
	public DoubleOnlyVerifier(ABaseEditor.IValidateFailedNotifier p_notifier) 
	{
		super(p_notifier);
	}

	public boolean verify(JComponent input) 
	{
	    ATextField textField;

		if(input instanceof ALayoutablePanel)
		    textField  = (ATextField) input.getComponents()[0];
		else if(input instanceof ATextField)
		    textField  = (ATextField) input;
		else
		    return true;
		    
			String text = textField.getText().trim();
			try 
			{
				if(text.length()>0)
				{
					ParsePosition pos = new ParsePosition(0);
					// parse with a ParsePosition does not throw; it stops at the first character
					// it cannot use, so "12x" stops at index 2 of 3 and is rejected.
					NumberFormat.getNumberInstance(ALocale.getSystemLocale()).parse(text, pos);
					if(pos.getIndex() != text.length())
						throw new ParseException(text, pos.getIndex());
				}
			} 
			catch (ParseException ex)
			{
			    textField.requestFocus();
				return false;
			}
		return true;

	}
}
