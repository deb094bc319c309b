/*
 * Builds a JIDE property table model for an object from the interfaces it implements. The class's
 * interfaces are collected along with their super-interfaces. The one named like the class, with
 * the first letter replaced by I, becomes the bean type. String[] PROPERTIES constants from all
 * collected interfaces supply the property names. If no interface has that name, an
 * IntrospectionException is thrown.
 */
package com.quadetro.framework.util;

import com.jidesoft.grid.PropertyTableModel;
import com.jidesoft.introspector.BeanIntrospector;

import java.beans.IntrospectionException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public final class AFrameworkIntrospector
{

	private static ArrayList<Class> getInterfacesRecursively(Class p_class)
	{
		ArrayList<Class> list = new ArrayList<Class>();
		// Only interfaces declared directly on p_class are walked, not those of its superclasses.
		Class interf_all[] = p_class.getInterfaces();
		for(Class interf : interf_all)
		{
			list.add(interf);
			for(Class subInterf : getInterfacesRecursively(interf))
			{
				if(!list.contains(subInterf))
				{
					list.add(subInterf);
				}
			}
		}
		return list;
	}
	
	public static PropertyTableModel createPropertyTableModel(Object p_object) throws IntrospectionException
	{
		
		// Example: class AUser gives the needed name IUser. A class with an empty simple name,
		// such as an anonymous class, makes substring(1) throw.
		Class objectClass = p_object.getClass();
		//Im Normalfall ist die Liste der wichtigen Properties im direkt implementierten Interface zu finden.
    	String neededInterfaceName = "I" + objectClass.getSimpleName().substring(1);
    	ArrayList<String> properties = new ArrayList<String>();
    	Class directInterface = null;
    	
    	for(Class interf : getInterfacesRecursively(objectClass))
    	{
    		// If several collected interfaces match the name, the last one found wins.
    		if(interf.getSimpleName().equals(neededInterfaceName))
    		{
    			directInterface = interf;
    		}
    		try
    		{
	    		Field propertyField = interf.getDeclaredField("PROPERTIES");
	    		// Passing null reads the static value, since interface fields are implicitly
	    		// static.
	    		Object propertyObject = propertyField.get(null);
	    		if(propertyObject instanceof String[])
	    		{
					properties.addAll(Arrays.asList((String[])propertyObject));
	    		}    		
    		}
    		catch(Exception e)
    		{
    			// interfaces without a readable PROPERTIES field are skipped
    		}
    	}
    	if(directInterface != null)
    	{
        	BeanIntrospector introspector = new BeanIntrospector(directInterface, properties.toArray(new String[properties.size()]), 4);
        	return introspector.createPropertyTableModel(p_object);
    	}
		throw new IntrospectionException("Class " + objectClass.getName() + " does not implement interface " + neededInterfaceName + "!");
}

}
