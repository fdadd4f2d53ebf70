/*
 * Maps each property type to the Java class its values carry: Password, Size, Length and
 * Milliseconds travel as strings, the others as wrapper types.
 */
package welvatec.core.management;

/**
 * Types for properties.
 * 
 * @see XPropertyMBean
 */
public enum XPropertyType
{
	String(String.class),Password(String.class),Integer(Integer.class),Long(Long.class),Double(Double.class),Boolean(
	        Boolean.class),Size(String.class),Length(String.class),Milliseconds(String.class);

	private final String fClassName;

	private XPropertyType(final Class clazz)
	{
		fClassName = clazz.getName();
	}

	public String getClassName()
	{
		return fClassName;
	}
}
