package welvatec.core.management;

/**
 * The interface of any enum ( or any class/interface ) that is intended to be used as the name of a
 * JMX property.
 * <p>
 * To be used with {@link XEnumBasedMBean}.
 * 
 */
public interface XAttributeEnum {

}
