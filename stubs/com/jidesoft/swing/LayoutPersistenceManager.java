// Stand-in for the commercial JIDE class com.jidesoft.swing.LayoutPersistenceManager (not in jide-oss);
// written from this project's callers only.
package com.jidesoft.swing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Bundles several layout persistences: the raw data is the count followed by one length-prefixed
 * block per persistence, in registration order.
 */
public class LayoutPersistenceManager implements LayoutPersistence
{
	private final List<LayoutPersistence> m_persistences = new ArrayList<LayoutPersistence>();

	public LayoutPersistenceManager()
	{
	}

	public void addLayoutPersistence(LayoutPersistence p_persistence)
	{
		if (p_persistence != null && !m_persistences.contains(p_persistence))
		{
			m_persistences.add(p_persistence);
		}
	}

	public void removeLayoutPersistence(LayoutPersistence p_persistence)
	{
		m_persistences.remove(p_persistence);
	}

	public byte[] getLayoutRawData()
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(m_persistences.size());
			for (LayoutPersistence persistence : m_persistences)
			{
				byte[] block = persistence.getLayoutRawData();
				out.writeInt(block.length);
				out.write(block);
			}
			out.flush();
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		return bytes.toByteArray();
	}

	/**
	 * Hands each block to the persistence at the same position; persistences without a block, or
	 * all of them on corrupt data, load their default layout.
	 */
	public void setLayoutRawData(byte[] p_data)
	{
		List<byte[]> blocks = new ArrayList<byte[]>();
		try
		{
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(p_data));
			int count = in.readInt();
			if (count < 0)
			{
				throw new IOException("negative count");
			}
			for (int i = 0; i < count; i++)
			{
				byte[] block = new byte[in.readInt()];
				in.readFully(block);
				blocks.add(block);
			}
		}
		catch (IOException | RuntimeException e)
		{
			blocks.clear();
		}
		for (int i = 0; i < m_persistences.size(); i++)
		{
			if (i < blocks.size())
			{
				m_persistences.get(i).setLayoutRawData(blocks.get(i));
			}
			else
			{
				m_persistences.get(i).loadLayoutData();
			}
		}
	}

	public void loadLayoutData()
	{
		for (LayoutPersistence persistence : m_persistences)
		{
			persistence.loadLayoutData();
		}
	}
}
