package com.quadetro.framework.help;

/**
 * Additional to the normal IHelp interface,
 * an IFallbackableHelp, is a IHelp that may
 * want to allow the help system to fall back
 * to using other help ids than the one given
 * by the component. 
 */
public interface IFallbackableHelp extends IHelp {
   
   /**
    * Returns the help id that should be used for displaying help
    * of the given component.
    *  
    *  Always the first attempted help id will be the one that the
    *  IHelp implementation itself returns.
    *    
    * @param p_iAttemptNumber the number of the previously
    *        unsuccessfully used help ids. The first call always has the parameter 0.
    * @return the help id that should be tried first to display the
    *         component help OR
    *         <code>null</code> to stop all attempts
    */
   String getFallbackHelpId(int p_iAttemptNumber);
}
