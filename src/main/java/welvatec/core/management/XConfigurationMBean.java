package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.modelmbean.DescriptorSupport;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.utils.XString;

/**
 * Holds one string value per enum constant and exposes each as a read-only String attribute named
 * after the constant.
 */
public final class XConfigurationMBean<K extends Enum<K> & XAttributeEnum> extends
        XEnumBasedMBean<K> {

    private final String[] fValues;
    private MBeanInfo fMBeanInfo;

    /**
     * Creates an MBean of type {@link XConfigurationMBean} and register it with Management. The
     * arguments are as follows:
     * 
     * @param keyPath
     *            - the key path used to construct the configuration object name.
     * @param description
     *            - a value that will be set as an object's descriptor.
     * @param enumClass
     *            - a class that enumerates all the attributes.
     * @param configData
     *            - initial data for the object.
     */
    public static <K extends Enum<K> & XAttributeEnum> XConfigurationMBean<K> register( String keyPath,
            String description, Class<K> enumClass, Map<K, String> configData ) {
        // Create the object.
        XConfigurationMBean<K> retval = new XConfigurationMBean<>(
                XManagement.newConfigurationObjectName( keyPath ), enumClass, description );

        // Initialize attributes.
        for ( Map.Entry<K, String> data : configData.entrySet() ) {
            // Values are stored before registration, so the first JMX read already sees them.
            retval.set( data.getKey(), data.getValue() );
        }

        // Register in JMX,
        XManagement.register( retval );

        return retval;
    }

    /**
     * Each slot starts null until set; getAttributeFromEnumConst reports an unset slot as "(null)"
     * while get returns null.
     */
    private XConfigurationMBean( ObjectName objectName, Class<K> enumClass, String description ) {
        super( objectName, enumClass, description );
        K[] constants = enumClass.getEnumConstants();
        fValues = new String[constants.length];
    }

    @Override
    protected Object getAttributeFromEnumConst( K enumConst ) {
        // The ordinal indexes fValues, which was sized from the same enum's constants, so every
        // constant has a slot.
        Object retval = fValues[enumConst.ordinal()];
        return retval != null ? retval : "(null)";
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        // Built once and cached; the bundle lookup keys are the description plus "." plus the
        // constant name, so the description doubles as a bundle key prefix.
        if ( fMBeanInfo == null ) {
            // Collect individual attributes from the system bundle.
            XBundle b = XBundleManager.getSystem();
            K[] enumConstants = fEnumClass.getEnumConstants();
            List<MBeanAttributeInfo> attrInfos = new ArrayList<>( enumConstants.length );
            for ( K enumConstant : enumConstants ) {
                String name = enumConstant.name();
                String description = b.get( getDescription() + "." + enumConstant.name() ).intern();
                String dataType = String.class.getCanonicalName();
                attrInfos.add( new MBeanAttributeInfo( name, dataType, description, true, false,
                        false ) );
            }

            // Create a descriptor.
            DescriptorSupport descriptor = new DescriptorSupport();
            // Falls back to the class name when the object name has no blank-free "type" key
            // property.
            descriptor.setField( "DiagnosticTypeName",
                    XString.defaultIfBlank( getObjectName().getKeyProperty( "type" ), getClass()
                            .getName() ) );

            // Finally, create an info object.
            fMBeanInfo = new MBeanInfo( getClass().getName(), b.get( getDescription() ).intern(),
                    attrInfos.toArray( new MBeanAttributeInfo[attrInfos.size()] ), null, null,
                    null, descriptor );
        }
        return fMBeanInfo;
    }

    public String get( K enumConst ) {
        return fValues[enumConst.ordinal()];
    }

    public void set( K enumConst, String value ) {
        fValues[enumConst.ordinal()] = value;
    }
}
