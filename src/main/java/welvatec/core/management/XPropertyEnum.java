package welvatec.core.management;

/**
 * XPropertyEnum
 * <P>
 * Defines the interface for an enumeration of properties.
 * </P>
 */
public interface XPropertyEnum<T> extends XAttributeEnum {

    public XPropertyType getType();

    public boolean isWritable();

    /**
     * Reads this property from the given object.
     */
    public Object getValue(T object);

    /**
     * The value arrives as a String to be applied to the object.
     */
    public void setValue(T object, String value);

}
