/*
 * Registers and unregisters MBeans with an MBean server looked up on each call: the JVM platform
 * server, or one found through JNDI when so configured, and none when management is disabled in
 * the properties. MBeans whose registration succeeds are tracked in a concurrent map keyed by
 * ObjectName, which LifeCycle.shutdown drains by unregistering each entry. LifeCycle.init reads
 * the JNDI settings and, only when a server is available, whether register should wrap each MBean
 * in a proxy that switches the thread's context class loader to the MBean's own. Helpers build
 * ObjectNames under three application-named default domains and format them for display.
 */
package welvatec.core.management;

import java.lang.management.ManagementFactory;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.InstanceNotFoundException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.naming.InitialContext;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.build.XBuild;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;

@XDisallowInstantiation
public final class XManagement
{
    private static final XLog sLogger = XLog.getLogger();

    /**
     * An MBean is added only after its registerMBean call succeeds, and removed only after
     * unregistration succeeds, so a failed unregister leaves its entry in place.
     */
    private static final Map<ObjectName, XMBean> sRegisteredMBeans = new ConcurrentHashMap<>();

    /**
     * The domains are fixed at class load from the application display name, so a display name App
     * gives App.Statistics; nothing in this class reassigns them.
     */
    private static String sStatisticsDomainName = XBuild.getApplicationDisplayName() + ".Statistics";
    private static String sConfigurationDomainName = XBuild.getApplicationDisplayName() + ".Configuration";
    private static String sOperationsDomainName = XBuild.getApplicationDisplayName() + ".Operations";
    /**
     * Proxying stays on unless init finds a server and the property turns it off.
     */
    private static boolean sUseClassLoaderProxy = true;
    /**
     * Until init runs, the platform server is used and the JNDI name below is never read.
     */
    private static boolean sUseJNDIMBeanServer = false;
    private static String sMBeanServerName = "java:comp/env/jmx/runtime";

    /**
     * Static methods only; not instantiable.
     */
    private XManagement()
    {
    }

    /**
     * Init must run before register for the configured server choice and proxy setting to apply;
     * shutdown unregisters whatever is still tracked.
     */
    public static final class LifeCycle implements XLifeCycle
    {
        public LifeCycle()
        {
        }

        @Override
        public void init(String propertiesPrefix) throws Exception
        {
            XProperties prop = XPropertiesManager.getInstance();

            // These two are read before getPlatformMBeanServer is called, so the lookup below
            // already uses the configured JNDI choice.
            sUseJNDIMBeanServer = prop.getBoolean("welvatec.core.management.jndi.mbeanserver.enabled");
            sMBeanServerName = prop.getString("welvatec.core.management.jndi.mbeanserver.name");
            
            // A null server means management is disabled or the JNDI lookup failed; then the
            // domains are not logged and the proxy setting keeps its default of true.
            MBeanServer mbs = XManagement.getPlatformMBeanServer();
            if (mbs != null)
            {
                sLogger.info("JMX Statistics Domain: {0}", sStatisticsDomainName);
                sLogger.info("JMX Configuration Domain: {0}", sConfigurationDomainName);
                sLogger.info("JMX Operations Domain: {0}", sOperationsDomainName);
                sUseClassLoaderProxy = prop.getBoolean("welvatec.core.management.mbeanproxy");
            }
        }

        @Override
        public void shutdown() throws Exception 
        {
            // The values are copied first, so the loop walks a fixed snapshot while unregister
            // removes entries from the live map.
            Collection<XMBean> values = new ArrayList<>(sRegisteredMBeans.values());
            for(XMBean mbean : values)
            {
                unregister(mbean);
            }
        }
    }

    public static String getStatisticsDomainName() 
    {
        return sStatisticsDomainName;
    }

    public static String getConfigurationDomainName() 
    {
        return sConfigurationDomainName;
    }

    public static String getOperationsDomainName() 
    {
        return sOperationsDomainName;
    }

    /**
     * Create a new statistics ObjectName, adding the default domain if the name is not
     * fully qualified.
     * 
     * @param objectNameStr ObjectName
     * @return ObjectName
     */
    public static ObjectName newStatisticsObjectName(String objectNameStr)
    {
        return newObjectName(objectNameStr, sStatisticsDomainName);
    }

    /**
     * Create a new Configuration ObjectName, adding the default domain if the name is not
     * fully qualified.
     * 
     * @param objectNameStr ObjectName
     * @return ObjectName
     */
    public static ObjectName newConfigurationObjectName(String objectNameStr)
    {
        return newObjectName(objectNameStr, sConfigurationDomainName);
    }

    /**
     * Create a new Operations ObjectName, adding the default domain if the name is not fully
     * qualified.
     * 
     * @param objectNameStr ObjectName
     * @return ObjectName
     */
    public static ObjectName newOperationsObjectName(String objectNameStr)
    {
        return newObjectName(objectNameStr, sOperationsDomainName);
    }

    /**
     * Convenience method to convert an ObjectName to a String
     * in the form <domain>:type=<type>,<key>=<value>,<key>=<value>, etc
     * 
     * @param objectName the ObjectName to convert
     * @return String
     */
    public static String toString(ObjectName objectName)
    {
        StringBuilder sb = new StringBuilder();

        // Names with a type key are written as domain, then type, then the remaining keys in
        // alphabetical order, for example D:type=T,a=1,b=2. Names without a type key fall back to
        // the canonical name.
        String type = objectName.getKeyProperty("type");
        if (type != null)
        {

            sb.append(objectName.getDomain()).append(":type=").append(type);
            Hashtable<String, String> propertyMap = objectName.getKeyPropertyList();
            // The TreeSet sorts the keys, because the Hashtable gives no defined key order.
            for (String key : new TreeSet<String>(propertyMap.keySet())) 
            {
                if (!"type".equals(key))
                {
                    sb.append(",").append(key).append("=").append(propertyMap.get(key));
                }
            }
        }
        else
        {
            sb.append(objectName.getCanonicalName());
        }
        return sb.toString();
    }

    /**
     * Prepends the default domain unless the string has a colon after its first character that
     * comes before the first equals sign. With default domain App.Statistics, "name=x" has no
     * colon and becomes "App.Statistics:name=x"; "a=b:c" has its colon after the equals sign and
     * is also prefixed; "Dom:name=x" is kept as is.
     */
    private static ObjectName newObjectName(String objectNameStr, String defaultDomainName)
    {
        ObjectName objectName = null;

        int firstColonPos = objectNameStr.indexOf(":");
        int firstEqualsPos = objectNameStr.indexOf("=");

        if (firstColonPos <= 0 || firstEqualsPos <= 0 || firstColonPos >= firstEqualsPos)
        {
            objectNameStr = defaultDomainName + ":" + objectNameStr;
        }

        try 
        {
            objectName = new ObjectName(objectNameStr);
        } 
        catch (MalformedObjectNameException ex)
        {
            // A malformed name is logged and null is returned instead of an exception, so callers
            // must handle a null ObjectName.
            sLogger.error("Malformed object name: {0}", objectNameStr, ex);
        }

        return objectName;
    }

    public static void register(XMBean mbean)
    {
        // With no server, registration is skipped silently and the MBean is not tracked.
        MBeanServer mbs = getPlatformMBeanServer();
        if (mbs != null)
        {
            try
            {
                if (sLogger.isTraceEnabled())
                {
                    sLogger.trace("Registering mbean with ObjectName: {0}", mbean.getObjectName().getCanonicalName());
                }

                // The proxy only changes what the server holds: the map keeps the original MBean,
                // so getRegisteredMBean returns it unwrapped.
                Object mbeanToRegister = sUseClassLoaderProxy ? createClassLoaderProxy(mbean) : mbean;

                mbs.registerMBean(mbeanToRegister, mbean.getObjectName());
                sRegisteredMBeans.put(mbean.getObjectName(), mbean);
            } 
            catch (Exception ex) 
            {
                // Any failure, including a null MBean or a name already registered, is logged
                // rather than thrown, and the MBean is not added to the map.
                if (mbean != null && mbean.getObjectName() != null)
                {
                    sLogger.warning("Error registering MBean {0}", mbean.getObjectName().getCanonicalName(), ex);
                }
                else
                {
                    sLogger.warning("Error registering MBean.", ex);
                }
            }
        }
    }

    /**
     * Always returns null, whatever the outcome; failures are logged and leave the map entry in
     * place.
     */
    public static XMBean unregister(XMBean mbean)
    {
        if (mbean != null)
        {
            // The server is resolved again on each call, so when no server is available nothing is
            // unregistered and the map is left unchanged.
            MBeanServer mbs = getPlatformMBeanServer();
            if (mbs != null)
            {
                try 
                {
                    mbs.unregisterMBean(mbean.getObjectName());
                    sRegisteredMBeans.remove(mbean.getObjectName());
                } 
                catch (InstanceNotFoundException ex) 
                {
                    sLogger.warning("Error unregistering MBean {0}", mbean.getCanonicalName(), ex);
                } 
                catch (MBeanRegistrationException ex) 
                {
                    sLogger.warning("Error unregistering MBean {0}", mbean.getCanonicalName(), ex);
                }
            }
        }

        return null;
    }

    public static XMBean getRegisteredMBean(ObjectName objectName)
    {
        return sRegisteredMBeans.get(objectName);
    }

    public static Set<ObjectName> getRegisteredObjectNames()
    {
        // Returns the live key view of the concurrent map, so it reflects later registrations and
        // removals.
        return (Set<ObjectName>)sRegisteredMBeans.keySet();
    }

    private static Object createClassLoaderProxy(Object mbean) throws Exception
    {
        Object retval = null;

        // Walk up the tree of classes looking for interfaces implemented by the mbean
        Set<Class<?>> mbeanInterfaces = new HashSet<>();
        Class<?> clazz = mbean.getClass();
        // Collects interfaces from the class and from each superclass up to Object, because
        // getInterfaces reports only those declared directly on one class; the set drops
        // duplicates.
        while (!clazz.equals(Object.class))
        {
            mbeanInterfaces.addAll(Arrays.asList(clazz.getInterfaces()));
            clazz = clazz.getSuperclass();
        }

        // If the mbean implements at least one interface, create a proxy to the mbean
        if (!mbeanInterfaces.isEmpty())
        {
             XMBeanClassLoaderProxy proxy = new XMBeanClassLoaderProxy(mbean);
             // The proxy is defined in the MBean's own class loader and implements every collected
             // interface, so calls made through those interfaces reach XMBeanClassLoaderProxy.
             retval = Proxy.newProxyInstance(mbean.getClass().getClassLoader(), mbeanInterfaces.toArray(new Class<?>[mbeanInterfaces.size()]), proxy);
        }
        else
        {
            // Otherwise, just don't bother with a proxy
            retval = mbean;
        }
        
        return retval;
    }

    /**
     * @return the server which can be used by clients to store and retrieve information about managed resources.
     */
    public static MBeanServer getPlatformMBeanServer()
    {
        // Checks the enabled property on each call and returns null when it is false, and also
        // when the JNDI lookup fails, after that failure is logged.
        if(isManagementEnabled())
        {
            if (sUseJNDIMBeanServer)
            {
                try
                {
                    InitialContext ctx = new InitialContext();
                    // The cast throws if the bound object is not an MBeanServer; the catch below
                    // handles this, logs it and the method returns null.
                    return MBeanServer.class.cast(ctx.lookup(sMBeanServerName));
                }
                catch (Exception ex)
                {
                    sLogger.warning("Error during JNDI lookup of MBeanServer {0}", sMBeanServerName, ex);
                }
            }
            else
                return ManagementFactory.getPlatformMBeanServer();
        }
        return null;
    }

    /**
     * @return true if management is enabled in the properties.
     */
    private static boolean isManagementEnabled()
    {
        return XPropertiesManager.getInstance().getBoolean("welvatec.core.management.enabled");
    }
}
