package welvatec.core.management;

import javax.management.openmbean.OpenType;

/**
 * An {@link XAttributeEnum} that also provides methods for reading attributes.
 * 
 */
public interface XDynamicValuesEnum extends XAttributeEnum {

    /**
     * Get a data type for the value of this attribute.
     * 
     * @return the open type of this attribute's value.
     */
    OpenType<?> getDataType();

    /**
     * Get the current value of this attribute. The object returned may of course be an array.
     * 
     * @return the current value.
     */
    Object getValue();
}
