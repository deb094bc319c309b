/*
 * Base of the test identifiers; toString returns the constructor's string unchanged, null
 * included.
 */
package com.quadetro.framework.testframework;

abstract class TestID
{

	private String m_identifier;

	@Override
	public String toString()
	{
		return m_identifier;
	}

	protected TestID(String identifier)
	{
		m_identifier = identifier;
	}
}
