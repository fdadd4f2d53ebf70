/*
 * Base for MBeans whose attribute names are the constants of an enum: getAttribute turns the name
 * into a constant and leaves the value to the subclass's getAttributeFromEnumConst.
 */
package welvatec.core.management;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanException;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import welvatec.core.log.XLog;

/**
 * A base class for all types of enum-based mbeans.
 * 
 */
public abstract class XEnumBasedMBean<K extends Enum<K> & XAttributeEnum> extends XMBean {

    private static final XLog sLogger = XLog.getLogger();
    protected final Class<K> fEnumClass;

    /**
     * Constructor.
     */
    XEnumBasedMBean( ObjectName objectName, Class<K> enumClass, String description ) {
        super( objectName, description );
        fEnumClass = enumClass;
    }

    @Override
    public Object getAttribute( String attribute ) throws AttributeNotFoundException,
            MBeanException, ReflectionException {
        try {
            // Enum.valueOf matches the exact, case-sensitive constant name; an unknown name
            // becomes AttributeNotFoundException, while other exceptions, including the
            // NullPointerException for a null name, are wrapped in MBeanException.
            return getAttributeFromEnumConst( Enum.valueOf( fEnumClass, attribute ) );
        } catch ( IllegalArgumentException ex ) {
            throw new AttributeNotFoundException( attribute );
        } catch ( Exception ex ) {
            throw new MBeanException( ex );
        }
    }

    protected abstract Object getAttributeFromEnumConst( K enumConst );

}
