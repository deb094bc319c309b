/*
 * Checks that the properties panel built by AGuiFramework shows a bean as a property table grouped
 * by category and writes table edits back into the bean. It also checks that the panel refuses,
 * with an IntrospectionException, an object that lacks a described interface, keeping the earlier
 * object.
 */
package com.quadetro.framework.guiframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.quadetro.framework.gui.plaf.ALookAndFeel;
import com.quadetro.kernel.interfaces.modules.framework.guiframework.IPropertiesPanel;
import com.jidesoft.grid.PropertyPane;

import java.beans.IntrospectionException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * G6: bean properties panel from AGuiFramework.
 */
public class APropertiesPanelTest
{
	public interface ISampleBean
	{
		/**
		 * Four strings per property, as the test reads them: property name, table label, a third
		 * text not checked here, and category.
		 */
		String[] PROPERTIES = { "title", "Title", "The title", "General", "count", "Count", "How many", "Data" };

		String getTitle();

		void setTitle(String p_title);

		int getCount();

		void setCount(int p_count);
	}

	/**
	 * Bean whose fields start as first and 3, the values the table must show.
	 */
	private static class ASampleBean implements ISampleBean
	{
		private String m_title = "first";
		private int m_count = 3;

		public String getTitle()
		{
			return m_title;
		}

		public void setTitle(String p_title)
		{
			m_title = p_title;
		}

		public int getCount()
		{
			return m_count;
		}

		public void setCount(int p_count)
		{
			m_count = p_count;
		}
	}

	@Test
	public void showsAndEditsBeanProperties() throws Exception
	{
		ALookAndFeel.installLookAndFeel();
		SwingUtilities.invokeAndWait(() -> {
			IPropertiesPanel panel = AGuiFramework.createPropertiesPanel();
			ASampleBean bean = new ASampleBean();
			try
			{
				panel.setObject(bean);
			}
			catch (IntrospectionException e)
			{
				throw new AssertionError(e);
			}
			JTable table = ((PropertyPane) panel.getJComponent()).getPropertyTable();
			// category rows, each followed by its properties
			assertEquals(4, table.getRowCount());
			assertEquals("General", table.getValueAt(0, 0));
			assertEquals("Title", table.getValueAt(1, 0));
			assertEquals("first", table.getValueAt(1, 1));
			assertEquals(3, table.getValueAt(3, 1));
			// Editing a value cell writes through the setter into the bean.
			table.setValueAt(7, 3, 1);
			assertEquals(7, bean.getCount());

			// an object without its I-interface is refused and the panel keeps the old one
			try
			{
				panel.setObject(new Object());
				fail();
			}
			catch (IntrospectionException e)
			{
				assertSame(bean, panel.getObject());
			}
		});
	}
}
