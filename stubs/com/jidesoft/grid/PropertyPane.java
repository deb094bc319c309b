// Stand-in for the commercial JIDE class com.jidesoft.grid.PropertyPane (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.beans.PropertyDescriptor;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A {@link PropertyTable} in a scroll pane, with the description of the selected property below.
 */
public class PropertyPane extends JPanel
{
	private final PropertyTable m_propertyTable = new PropertyTable();
	private final JTextArea m_description = new JTextArea(2, 20);

	public PropertyPane()
	{
		super(new BorderLayout());
		m_description.setEditable(false);
		m_description.setLineWrap(true);
		m_description.setWrapStyleWord(true);
		m_description.setOpaque(false);
		add(new JScrollPane(m_propertyTable), BorderLayout.CENTER);
		add(m_description, BorderLayout.SOUTH);
		m_propertyTable.getSelectionModel().addListSelectionListener(new ListSelectionListener()
		{
			public void valueChanged(ListSelectionEvent e)
			{
				int row = m_propertyTable.getSelectedRow();
				PropertyDescriptor property = null;
				if (row >= 0 && m_propertyTable.getModel() instanceof PropertyTableModel)
				{
					property = ((PropertyTableModel) m_propertyTable.getModel()).getPropertyAt(row);
				}
				m_description.setText(property == null ? "" : property.getShortDescription());
			}
		});
	}

	public PropertyTable getPropertyTable()
	{
		return m_propertyTable;
	}
}
