// Stand-in for the commercial JIDE class com.jidesoft.introspector.BeanIntrospector (not in
// jide-oss); written from this project's callers only.
package com.jidesoft.introspector;

import com.jidesoft.grid.PropertyTableModel;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds property table models for beans of one type from a flat list of property definitions:
 * groups of name, display name, description and category.
 */
public class BeanIntrospector
{
	private final List<PropertyDescriptor> m_properties = new ArrayList<PropertyDescriptor>();

	/**
	 * @param p_type type whose bean info (and super-interfaces' bean infos) give getter and setter
	 * @param p_properties groups of p_numColumns strings: name, display name, description,
	 *            category
	 * @param p_numColumns size of one group
	 */
	public BeanIntrospector(Class<?> p_type, String[] p_properties, int p_numColumns) throws IntrospectionException
	{
		Set<Class<?>> types = new LinkedHashSet<Class<?>>();
		collectTypes(p_type, types);
		List<BeanInfo> infos = new ArrayList<BeanInfo>();
		for (Class<?> type : types)
		{
			infos.add(Introspector.getBeanInfo(type));
		}
		Set<String> seen = new LinkedHashSet<String>();
		for (int i = 0; i + p_numColumns <= p_properties.length; i += p_numColumns)
		{
			String name = p_properties[i];
			if (!seen.add(name))
			{
				continue;
			}
			Method getter = null;
			Method setter = null;
			for (BeanInfo info : infos)
			{
				for (PropertyDescriptor descriptor : info.getPropertyDescriptors())
				{
					if (descriptor.getName().equals(name))
					{
						getter = getter != null ? getter : descriptor.getReadMethod();
						setter = setter != null ? setter : descriptor.getWriteMethod();
					}
				}
			}
			if (getter == null)
			{
				continue;
			}
			if (setter != null && !setter.getParameterTypes()[0].equals(getter.getReturnType()))
			{
				setter = null;
			}
			PropertyDescriptor property = new PropertyDescriptor(name, getter, setter);
			property.setDisplayName(p_numColumns > 1 ? p_properties[i + 1] : name);
			property.setShortDescription(p_numColumns > 2 ? p_properties[i + 2] : "");
			property.setValue("category", p_numColumns > 3 ? p_properties[i + 3] : "");
			m_properties.add(property);
		}
	}

	private static void collectTypes(Class<?> p_type, Set<Class<?>> p_types)
	{
		if (p_type != null && p_types.add(p_type))
		{
			for (Class<?> parent : p_type.getInterfaces())
			{
				collectTypes(parent, p_types);
			}
		}
	}

	public PropertyTableModel createPropertyTableModel(Object p_bean)
	{
		return new PropertyTableModel(p_bean, m_properties);
	}
}
