package com.quadetro.framework.testframework;

public abstract class ExplorerTableID extends TestID
{
	public ExplorerTableID(String identifier)
	{
		super(identifier);
	}

	/**
	 * Erzeugt eine Tab-ID des Objektes. Hierbei handelt es sich um den üblichen String
	 * der bei toString angegeben ist, mit "TAB" als Postfix 
	 * z.B.
	 * ANWENDER_TABLE_ID  
	 * ANWENDER_TABLE_IDTAB
	 */
	public String getExplorerTabID()
	{
		// When the identifier is null, the result is the bare text "TAB".
		String tableID = this.toString();
		return tableID == null ? "TAB" : tableID + "TAB";

	}
}
