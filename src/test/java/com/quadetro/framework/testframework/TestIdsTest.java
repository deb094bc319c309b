/*
 * Checks the string forms of two common dialog element ids, and that the explorer tab id appends
 * TAB to the table id it is given, or is TAB alone for null.
 */
package com.quadetro.framework.testframework;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * X1: GUI-test identifiers.
 */
public class TestIdsTest
{
	@Test
	public void identifiersAndExplorerTabId()
	{
		assertEquals("GUITESTID_BUTTON_OK", ACommonDialogElementID.OK_BUTTON.toString());
		assertEquals("GUITESTID_BUTTON_PREVIUOS", ACommonDialogElementID.PREVIOUS_BUTTON.toString());
		assertEquals("T1TAB", new ExplorerTableID("T1") {}.getExplorerTabID());
		assertEquals("TAB", new ExplorerTableID(null) {}.getExplorerTabID());
	}
}
