/*
 * Exposes an enum whose constants compute their own values as a read-only open MBean under a
 * statistics object name. Each attribute read is forwarded to the matching constant's getValue, so
 * values are computed on every read and nothing is stored here. getMBeanInfo builds open attribute
 * infos once, taking each type from the constant's getDataType and each description from the
 * system bundle under description + "." + constant name.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.openmbean.OpenMBeanAttributeInfo;
import javax.management.openmbean.OpenMBeanAttributeInfoSupport;
import javax.management.openmbean.OpenMBeanInfoSupport;
import javax.management.openmbean.OpenType;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;

public final class XDynamicValuesMBean<K extends Enum<K> & XDynamicValuesEnum> extends
        XEnumBasedMBean<K> {

    private OpenMBeanInfoSupport fMBeanInfo;

    public static <K extends Enum<K> & XDynamicValuesEnum> XDynamicValuesMBean<K> register( String keyPath,
            String description, Class<K> enumClass ) {
        // Create the object.
        XDynamicValuesMBean<K> retval = new XDynamicValuesMBean<>(
                XManagement.newStatisticsObjectName( keyPath ), enumClass, description );
        // Register in JMX,
        XManagement.register( retval );
        return retval;
    }

    private XDynamicValuesMBean( ObjectName objectName, Class<K> enumClass, String description ) {
        super( objectName, enumClass, description );
    }

    @Override
    protected Object getAttributeFromEnumConst( K enumConst ) {
        // The value comes straight from the constant, and clients read it against the open type
        // that the same constant's getDataType declares.
        return enumConst.getValue();
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        // Built once and cached; later calls return the same instance, so changes to a constant's
        // data type after the first call are not reflected.
        if ( fMBeanInfo == null ) {
            // Collect individual attributes from the system bundle.
            XBundle b = XBundleManager.getSystem();
            K[] enumConstants = fEnumClass.getEnumConstants();
            List<OpenMBeanAttributeInfo> attrInfos = new ArrayList<>( enumConstants.length );
            for ( K enumConstant : enumConstants ) {
                String name = enumConstant.name();
                String description = b.get( getDescription() + "." + enumConstant.name() ).intern();
                OpenType<?> dataType = enumConstant.getDataType();
                attrInfos.add( new OpenMBeanAttributeInfoSupport( name, description, dataType,
                        true, false, false ) );
            }

            // Finally, create an info object, without a descriptor.
            fMBeanInfo = new OpenMBeanInfoSupport( getClass().getName(), b.get(getDescription())
                    .intern(), attrInfos.toArray(
                    new OpenMBeanAttributeInfo[attrInfos.size()] ), null, null, null );
        }
        return fMBeanInfo;
    }

}
