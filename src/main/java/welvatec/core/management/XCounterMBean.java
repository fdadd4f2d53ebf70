/*
 * Keeps one long counter per constant of an enum and exposes each counter as a read-only JMX
 * attribute of type Long, named after the constant. The register methods build the object under a
 * statistics object name and register it. Callers then update counters through the increment,
 * decrement, set, max and average methods, which index the shared AtomicLongArray by each
 * constant's ordinal. getAttribute in the base class turns an attribute name into a constant and
 * reads that slot, and the MBeanInfo is built once on first request from descriptions in the
 * system bundle.
 */
package welvatec.core.management;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLongArray;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.modelmbean.DescriptorSupport;

import welvatec.core.bundles.XBundle;
import welvatec.core.bundles.XBundleManager;
import welvatec.core.utils.XString;

public final class XCounterMBean<K extends Enum<K> & XAttributeEnum> extends XEnumBasedMBean<K> {

    /**
     * One slot per enum constant, indexed by ordinal; for an enum with HITS and MISSES, slot 0
     * holds HITS and slot 1 holds MISSES.
     */
    private final AtomicLongArray fCounters;
    private MBeanInfo fMBeanInfo;
    /**
     * Bundle key prefix for attribute descriptions; each attribute looks up prefix + "." +
     * constant name, such as "cache.HITS" for the prefix "cache".
     */
    private String fAttributeDescriptionPrefix;

    /**
     * Uses the description also as the attribute description prefix, so the bundle keys take the
     * form description + "." + constant name.
     */
    public static <K extends Enum<K> & XAttributeEnum> XCounterMBean<K> register( String keyPath,
            String description, Class<K> enumClass ) {
        // Create the object.
        XCounterMBean<K> mbean = new XCounterMBean<>(
                XManagement.newStatisticsObjectName( keyPath ), enumClass, description, description );
        // Register in JMX,
        XManagement.register( mbean );
        return mbean;
    }

    public static <K extends Enum<K> & XAttributeEnum> XCounterMBean<K> register( String keyPath,
            String description, String attributeDescriptionPrefix, Class<K> enumClass ) {
        // Create the object.
        XCounterMBean<K> mbean = new XCounterMBean<>(
                XManagement.newStatisticsObjectName( keyPath ), enumClass, description,
                attributeDescriptionPrefix );
        // Register in JMX,
        XManagement.register( mbean );
        return mbean;
    }

    public XCounterMBean( ObjectName objectName, Class<K> enumClass, String description,
            String attributeDescriptionPrefix ) {
        super( objectName, enumClass, description );

        // Create and 0-initialize the counters array.
        K[] constants = enumClass.getEnumConstants();
        // Sized from the enum's constants, so every constant of K has a valid ordinal index.
        fCounters = new AtomicLongArray( constants.length );
        for ( int i = 0; i < fCounters.length(); i++ ) {
            fCounters.set( i, 0 );
        }
        fAttributeDescriptionPrefix = attributeDescriptionPrefix;
    }

    @Override
    protected Object getAttributeFromEnumConst( K enumConst ) {
        return fCounters.get( enumConst.ordinal() );
    }

    @Override
    public MBeanInfo getMBeanInfo() {
        if ( fMBeanInfo == null ) {
            // Collect individual attributes from the system bundle.
            XBundle b = XBundleManager.getSystem();
            K[] enumConstants = fEnumClass.getEnumConstants();
            List<MBeanAttributeInfo> attrInfos = new ArrayList<>( enumConstants.length );
            for ( K enumConstant : enumConstants ) {
                String name = enumConstant.name();
                String description = b.get(
                        fAttributeDescriptionPrefix + "." + enumConstant.name() ).intern();
                // Declared as Long to match the boxed long that getAttributeFromEnumConst returns.
                String dataType = Long.class.getCanonicalName();
                attrInfos.add( new MBeanAttributeInfo( name, dataType, description, true, false,
                        false ) );
            }

            // Create a descriptor.
            DescriptorSupport descriptor = new DescriptorSupport();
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

    // -----------------------------------------------------------------------------------
    // Value reading and writing.
    // -----------------------------------------------------------------------------------
    public long get( K enumConst ) {
        return fCounters.get( enumConst.ordinal() );
    }

    public void increment( K enumConst ) {
        fCounters.getAndIncrement( enumConst.ordinal() );
    }

    /**
     * A null enumConst is counted against nullConst instead, so nullConst must not be null in that
     * case.
     */
    public void increment( K enumConst, K nullConst ) {
        fCounters
                .getAndIncrement( enumConst == null ? nullConst.ordinal() : enumConst.ordinal() );
    }

    public void increment( K enumConst, long val ) {
        fCounters.getAndAdd( enumConst.ordinal(), val );
    }

    public void decrement( K enumConst ) {
        fCounters.getAndDecrement( enumConst.ordinal() );
    }

    public void decrement( K enumConst, long val ) {
        fCounters.getAndAdd( enumConst.ordinal(), -val );
    }

    public void set( K enumConst, long val ) {
        fCounters.getAndSet( enumConst.ordinal(), val );
    }

    /**
     * Keeps a running mean: adds one to the count slot, adds val to the total slot and stores
     * total / count with integer division. Example: values 10 then 15 give count 2, total 25 and a
     * stored average of 12.
     */
    public void average( K enumConst, K enumTotal, K enumCount, long val ) {
        long count = fCounters.incrementAndGet( enumCount.ordinal() );
        long total = fCounters.addAndGet( enumTotal.ordinal(), val );
        fCounters.getAndSet( enumConst.ordinal(), total / count );
    }

    public void average( K enumConst, K enumTotal, K enumCount, K enumMax, long val ) {
        long count = fCounters.incrementAndGet( enumCount.ordinal() );
        long total = fCounters.addAndGet( enumTotal.ordinal(), val );
        fCounters.getAndSet( enumConst.ordinal(), total / count );

        // On the first sample the max slot is reset to Long.MIN_VALUE, so the first value becomes
        // the max whatever the slot held before.
        if ( count == 1 ) {
            fCounters.set( enumMax.ordinal(), Long.MIN_VALUE );
        }
        fCounters.set( enumMax.ordinal(),
                Math.max( fCounters.get( enumMax.ordinal() ), val ) );
    }

    public void average( K enumConst, K enumTotal, K enumCount, K enumMin, K enumMax, long val ) {
        long count = fCounters.incrementAndGet( enumCount.ordinal() );
        long total = fCounters.addAndGet( enumTotal.ordinal(), val );
        fCounters.getAndSet( enumConst.ordinal(), total / count );

        // Resetting min to Long.MAX_VALUE and max to Long.MIN_VALUE on the first sample makes that
        // sample both min and max; samples 7 then 3 leave min 3 and max 7.
        if ( count == 1 ) {
            fCounters.set( enumMin.ordinal(), Long.MAX_VALUE );
            fCounters.set( enumMax.ordinal(), Long.MIN_VALUE );
        }
        fCounters.set( enumMin.ordinal(),
                Math.min( fCounters.get( enumMin.ordinal() ), val ) );
        fCounters.set( enumMax.ordinal(),
                Math.max( fCounters.get( enumMax.ordinal() ), val ) );
    }

    /**
     * Stores the larger of the slot's current value and val; since slots start at 0, a negative
     * val leaves an untouched slot at 0.
     */
    public void max( K enumConst, long val ) {
        fCounters.set( enumConst.ordinal(),
                Math.max( fCounters.get( enumConst.ordinal() ), val ) );
    }
}
