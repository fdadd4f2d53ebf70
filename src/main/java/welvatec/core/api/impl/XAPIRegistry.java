package welvatec.core.api.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.ObjectName;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.XAPIPackage;
import welvatec.core.api.XDelegationValidation;
import welvatec.core.api.annotations.XAPIDelegateAllowed;
import welvatec.core.api.annotations.XAPILocalOnly;
import welvatec.core.api.annotations.XAPILoginNotRequired;
import welvatec.core.api.exceptions.XAPIMethodNotFoundException;
import welvatec.core.api.exceptions.XAPIModuleNotFoundException;
import welvatec.core.exceptions.XIllegalArgumentException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.info.XInfo;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.management.XCounterMBean;
import welvatec.core.management.XMBean;
import welvatec.core.management.XManagement;
import welvatec.core.management.XOperationTableMBean;
import welvatec.core.management.XTimedOperationData;
import welvatec.core.management.XTimedOperationMBean;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.serializer.XJSONConverter;
import welvatec.core.serializer.XXMLConverter;
import welvatec.core.snapshot.XSnapshot;
import welvatec.core.snapshot.XSnapshotProducer;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XConvert;
import welvatec.core.utils.XString;

/**
 * This class contains a registry of all the APIs supported by the system.
 */
@XDisallowInstantiation
public final class XAPIRegistry
{

    private static final XLog   sLogger                                 = XLog.getLogger();
    /**
     * These maps are filled only by LifeCycle.init and emptied by shutdown. The lookup methods
     * read them without locking.
     */
    private static final Map<String , Class<? extends XAPIInterface>> sModuleNameToImplementationClass       = new HashMap<>();
    private static final Map<String , Class<? extends XAPIInterface>> sModuleNameToInterfaceClass            = new HashMap<>();
    /**
     * Guarded together with sInterfaceClassMethodsCache by locking this map in
     * getModuleInterfaceMethod.
     */
    private static final Map<String , Method>                 sInterfaceMethodsCache                       = new HashMap<>();
    private static final Map<Class<? extends XAPIInterface> , Method []> sInterfaceClassMethodsCache             = new HashMap<>();
    private static final Map<String , Set<String>>            sLoginNotRequiredMethods                     = new HashMap<>();
    private static final Map<String , Map<String , Class>>    sDelegateMethods                             = new HashMap<>();
    private static final Map<String , Set<String>>            sLocalOnlyMethods                            = new HashMap<>();

    private static XCounterMBean<XServerAPISumCounters>      sServerAPISumStats;
    public static final String                               KEYPATH_SERVER_API_SUM_STATS                 = "type=ServerAPISum";

    /**
     * findOrCreateServerAPIMBean is public and uses putIfAbsent on this map, so a concurrent map
     * is used.
     */
    private static final ConcurrentHashMap<String , XTimedOperationMBean> sServerAPIStatsMap                           = new ConcurrentHashMap<>();
    public static final String                               KEYPATH_PREFIX_SERVER_API_TYPE               = "type=ServerAPI";
    public static final String                               KEYPATH_PATTERN_SERVER_API_STATS             = KEYPATH_PREFIX_SERVER_API_TYPE + ",module=*,name=*";

    public static final String                               KEYPATH_PREFIX_SERVER_API_MAX_TYPE           = "type=ServerAPIMax";
    public static final String                               KEYPATH_PATTERN_SERVER_API_MAX_STATS         = KEYPATH_PREFIX_SERVER_API_MAX_TYPE + ",module=*,name=*";

    private static XOperationTableMBean                      sPerClientServerAPIStats;
    public static final String                               KEYPATH_PER_CLIENT_SERVER_API_STATS          = "type=PerClientServerAPIStats";

    private static XCounterMBean<XClientAPISumCounters>      sClientAPISumStats;
    public static final String                               KEYPATH_CLIENT_API_SUM_STATS                 = "type=ClientAPISum";

    /**
     * Lowercased module names or "module.method" keys. Null until the first init.
     */
    private static HashSet<String>                           sDisabledMethods;

    private static final ConcurrentHashMap<String , XCounterMBean<XClientAPICounters>> sClientAPIStatsMap = new ConcurrentHashMap<>();
    public static final String                               KEYPATH_PREFIX_CLIENT_API_TYPE               = "type=ClientAPI";
    public static final String                               KEYPATH_PATTERN_CLIENT_API_STATS             = KEYPATH_PREFIX_CLIENT_API_TYPE + ",module=*,name=*";

    private XAPIRegistry( )
    {
        // Allow no instantiation.
    }

    /**
     * The life-cycle class used to manage the API Registry.
     */
    public static final class LifeCycle implements XLifeCycle
    {

        /** 
         * This method determines all of the APIs that are available, and stores this information in this API Registry.
         * This method iterates through all of the configured APIs, and then analyzes each interface which that implements to determine
         * the methods available. Every interface of the implementation class that extends <code>XAPIInterface</code> is registered
         * as a module, whose name is the interface class name without the package name.
         */
        @SuppressWarnings( { "unchecked" })
        @Override
        public void init( String propertiesPrefix )
        {
            if (sLogger.isDebugEnabled())
                sLogger.debug("API Registry initializing ..");

            // Create the JMX objects used to keep statistics.
            sServerAPISumStats = XCounterMBean.register(KEYPATH_SERVER_API_SUM_STATS, "jmx.ServerAPISum", XServerAPISumCounters.class);

            // The summary MBeans are created anew on each init, before any module is scanned.
            sClientAPISumStats = XCounterMBean.register(KEYPATH_CLIENT_API_SUM_STATS, "jmx.ClientAPISum", XClientAPISumCounters.class);

            sPerClientServerAPIStats = XOperationTableMBean.register(KEYPATH_PER_CLIENT_SERVER_API_STATS, "jmx.PerClientServerAPIStats");

            // The per-method MBeans kept from an earlier init go back into the MBean server, which
            // unregistered them at shutdown; findOrCreate below registers only new ones.
            for (XMBean mbean : sServerAPIStatsMap.values())
                XManagement.register(mbean);
            for (XMBean mbean : sClientAPIStatsMap.values())
                XManagement.register(mbean);

            // Obtain the list of all of the available APIs.
            XProperties props = XPropertiesManager.getInstance();
            // Sorting the property names fixes the order in which modules register. If two
            // configured classes yield the same module name, the later name in sort order
            // overwrites the earlier one in every map.
            SortedSet<String> propertyNames = new TreeSet<>(props.getNames(propertiesPrefix));

            int moduleCounter = 0;
            int methodCounter = 0;
            for (String propertyName : propertyNames)
            {
                try
                {
                    // Get the class name for the module implementation.
                    String moduleClassName = props.getString(propertiesPrefix + propertyName);

                    if (sLogger.isDebugEnabled())
                    {
                        sLogger.debug("- Initialize API ...");
                        sLogger.debug("-            Name: {0}", propertyName);
                        sLogger.debug("-           Class: {0}", moduleClassName);
                    }

                    Class<? extends XAPIInterface> moduleImplementationClass = XClass.forName(XAPIInterface.class , moduleClassName);

                    // getInterfaces returns only the interfaces this class names directly.
                    // Interfaces reached only through a superclass or a superinterface are not
                    // registered as modules.
                    for (Class<?> moduleInterfaceClass : moduleImplementationClass.getInterfaces())
                    {
                        if (XAPIInterface.class.isAssignableFrom(moduleInterfaceClass))
                        {
                            String moduleName = getModuleName(moduleInterfaceClass);

                            if (sLogger.isDebugEnabled())
                            {
                                sLogger.debug("-     Module Name: {0}", moduleName);
                                sLogger.debug("-   API Interface: {0}", moduleInterfaceClass.getName());
                            }

                            sModuleNameToImplementationClass.put(moduleName , moduleImplementationClass);
                            // The isAssignableFrom check above is what lets this class be stored
                            // as an XAPIInterface subtype.
                            sModuleNameToInterfaceClass.put(moduleName , XClass.uncheckedCast((Class) null , moduleInterfaceClass));

                            // Get the names of all of the methods within the interface class.
                            Set<String> methodNames = new HashSet<>();
                            // getDeclaredMethods returns only methods declared in this interface,
                            // not inherited ones. Overloads share one name, so each name is
                            // recorded once and any overload's annotation marks the whole name.
                            for (Method moduleMethod : moduleInterfaceClass.getDeclaredMethods())
                            {
                                String methodName = moduleMethod.getName();
                                if (sLogger.isDebugEnabled())
                                    sLogger.debug("-          Method: {0}", methodName);

                                // Add the method to the set of all methods.
                                methodNames.add(methodName);

                                // Check each method to see if it does NOT require a login, that is, if this method
                                // can be called before a user is logged in. If it is found, then remember this fact in
                                // the set of login-not-required methods for the module.
                                if (moduleMethod.getAnnotation(XAPILoginNotRequired.class) != null)
                                {
                                    Set<String> names = sLoginNotRequiredMethods.get(moduleName);
                                    if (names == null)
                                    {
                                        sLoginNotRequiredMethods.put(moduleName , (names = new HashSet<>()));
                                    }
                                    names.add(methodName);

                                    if (sLogger.isDebugEnabled())
                                        sLogger.debug("-                + LoginNotRequired");
                                }

                                // Get the method from the API implementation class, since this is where the 
                                // method annotations will be located, and then remember the validationClass if
                                // this delegation is allowed for this method.
                                Method implementationMethod = moduleImplementationClass.getMethod(methodName , moduleMethod.getParameterTypes());
                                XAPIDelegateAllowed delegateAllowedAnnotation = implementationMethod.getAnnotation(XAPIDelegateAllowed.class);
                                if (delegateAllowedAnnotation != null)
                                {
                                    Map<String , Class> delegationClasses = sDelegateMethods.get(moduleName);
                                    if (delegationClasses == null)
                                        sDelegateMethods.put(moduleName , (delegationClasses = new HashMap<>()));

                                    Class<? extends XDelegationValidation> clazz = delegateAllowedAnnotation.validator();
                                    // With overloaded methods, the validator of the last overload
                                    // seen replaces earlier ones for the same name.
                                    delegationClasses.put(methodName , clazz);

                                    if (sLogger.isDebugEnabled())
                                        sLogger.debug("-                + Delegation({0})" , clazz.getName());
                                }

                                if (moduleMethod.getAnnotation(XAPILocalOnly.class) != null)
                                {
                                    Set<String> names = sLocalOnlyMethods.get(moduleName);
                                    if (names == null)
                                    {
                                        sLocalOnlyMethods.put(moduleName , names = new HashSet<>());
                                    }
                                    names.add(methodName);

                                    if (sLogger.isDebugEnabled())
                                        sLogger.debug("-                + LocalOnly");
                                }
                            }

                            // Now that we know all of the method names, lets associate the <Module Name,Method Name> with
                            // a JMX object.
                            for (String methodName : new TreeSet<>(methodNames))
                            {
                                findOrCreateServerAPIMBean(moduleName , methodName);
                            }

                            // This is the number of distinct method names, so overloads count
                            // once.
                            methodCounter += methodNames.size();

                            // Get the name of the client interface class, which should be located by simply replacing the
                            // $Server string with the $Client string.
                            String clientInterfaceClassName = moduleInterfaceClass.getName().replace("$Server" , "$Client");
                            Class<XAPIInterface> clientInterfaceClass = null;
                            // Only ClassNotFoundException is ignored. Any other failure reaches
                            // the outer catch and aborts initialization.
                            try
                            {
                                clientInterfaceClass = XClass.forName(XAPIInterface.class , clientInterfaceClassName);
                            }
                            catch (ClassNotFoundException ex)
                            {
                            } // Do nothing for not found class exceptions.

                            if (sLogger.isDebugEnabled())
                            {
                                String clientInterfaceName = (clientInterfaceClass != null ? clientInterfaceClass.getName() : "(none)");
                                sLogger.debug("-   Clt Interface: {0}" , clientInterfaceName);
                            }

                            // If the client interface class is null, then this must not have a client API.
                            // Otherwise, if it's not null, then determine the API name and methods for the client.
                            if (clientInterfaceClass != null)
                            {
                                // The client module name follows the same rule as the server one,
                                // for example "Foo$Client".
                                String clientModuleName = getModuleName(clientInterfaceClass);

                                // Get the names of all of the methods within the interface class.
                                Set<String> clientMethodNames = new HashSet<>();
                                for (Method clientMethod : clientInterfaceClass.getDeclaredMethods())
                                {
                                    String clientMethodName = clientMethod.getName();
                                    if (sLogger.isDebugEnabled())
                                        sLogger.debug("-          Method: {0}", clientMethodName);

                                    // Add the method to the set of all methods.
                                    clientMethodNames.add(clientMethodName);
                                }

                                // Now that we know all of the method names, lets associate the <Module Name,Method Name> with
                                // a JMX object.
                                for (String clientMethodName : new TreeSet<>(clientMethodNames))
                                {
                                    findOrCreateClientAPIMBean(clientModuleName , clientMethodName);
                                }

                                methodCounter += clientMethodNames.size();
                            }
                        }
                    }
                    // This counts configured implementation classes, not modules. A class with two
                    // API interfaces counts once, and a class with none still counts.
                    moduleCounter += 1;
                }
                catch (Throwable ex)
                {
                    // Any Throwable for one configured API stops the whole init. Modules
                    // registered from earlier property names stay in the maps.
                    throw new XRuntimeException("welvatec.api.CouldNotInitializeAPI" , propertyName , ex);
                }
            }

            // Now retrieve the list of APIs that are disabled.
            XPersistentProperties properties = XPersistentPropertiesManager.getInstance();

            List<String> coreDisabledAPIs = properties.getStrings("welvatec.core.api.DisabledAPIs" , ",");
            List<String> configurableDisabledAPIs = properties.getStrings("welvatec.core.api.ConfigurableDisabledAPIs" , ",");

            // The set is replaced on every init and is null until the first init, so
            // isDisabledMethod must not be called before init.
            sDisabledMethods = new HashSet<>();

            if (sLogger.isDebugEnabled())
                sLogger.debug("- Core Disabled APIs ..");
            for (String api : coreDisabledAPIs)
            {
                if (sLogger.isDebugEnabled())
                    sLogger.debug("-   API: {0}" , api);
                // Entries are lowercased with a fixed locale so matching ignores case and does not
                // depend on the default locale. An entry may be a whole module name or
                // "module.method".
                sDisabledMethods.add(api.toLowerCase(Locale.ENGLISH));
            }

            if (sLogger.isDebugEnabled())
                sLogger.debug("- Configurable Disabled APIs ..");
            for (String api : configurableDisabledAPIs)
            {
                if (sLogger.isDebugEnabled())
                    sLogger.debug("-   API: {0}" , api);
                sDisabledMethods.add(api.toLowerCase(Locale.ENGLISH));
            }

            sLogger.info("API Registry Initialized {0} methods in {1} modules." , methodCounter , moduleCounter);
        }

        @Override
        public void shutdown( )
        {
            sLogger.info("Shutdown APIs ...");

            // Only the registration maps and method caches are cleared. The statistics MBean maps
            // and the disabled set are kept, so a later init reuses the existing MBeans through
            // findOrCreate.
            sModuleNameToImplementationClass.clear();
            sModuleNameToInterfaceClass.clear();
            sInterfaceClassMethodsCache.clear();
            sInterfaceMethodsCache.clear();
            sLoginNotRequiredMethods.clear();
            sDelegateMethods.clear();
            sLocalOnlyMethods.clear();

            sLogger.info("APIs Shutdown.");
        }
    }

    /**
     * @param interfaceClass The API interface class.
     * @return A string name that is suitable as a module name. This name is derived the interface class name (without the
     *         package name).
     */
    public static String getModuleName( Class interfaceClass )
    {
        String moduleName = interfaceClass.getName();

        // Remove the package portion of the name.
        return moduleName.substring(moduleName.lastIndexOf('.') + 1);
    }

    /**
     * @return A set of all of the module names.
     */
    public static Collection<String> getModuleNames( )
    {
        // This is the live key set of the map, not a copy or a read-only view, so it changes with
        // init and shutdown.
        return sModuleNameToImplementationClass.keySet();
    }

    /**
     * @return A collection of the module implementation classes.
     */
    public static Collection<Class<? extends XAPIInterface>> getModuleImplementations( )
    {
        // This view is read-only but still live; it reflects later init and shutdown.
        return Collections.unmodifiableCollection(sModuleNameToImplementationClass.values());
    }

    /**
     * @param moduleName The name of the module of concern.
     * @return Whether a module is IS located on this machine.
     */
    public static boolean isModuleLocal( String moduleName )
    {
        // If this module was registered, then it IS local to this machine.
        return sModuleNameToImplementationClass.containsKey(moduleName);
    }

    /**
     * @param moduleName The name of the module of concern.
     * @return The module implementation class.
     */
    public static Class<? extends XAPIInterface> getModuleImplementation( String moduleName )
    {
        Class<? extends XAPIInterface> interfaceClass = sModuleNameToImplementationClass.get(moduleName);
        // An unknown module raises XRuntimeException here, whereas getModuleInterface raises
        // XAPIModuleNotFoundException.
        if (interfaceClass == null)
            throw new XRuntimeException("welvatec.api.ImplementationClassNotRegistered" , moduleName);

        return interfaceClass;
    }

    /**
     * @param moduleName The name of the module of concern.
     * @return The module interface class.
     */
    public static Class<? extends XAPIInterface> getModuleInterface( String moduleName )
    {
        Class<? extends XAPIInterface> interfaceClass = sModuleNameToInterfaceClass.get(moduleName);
        if (interfaceClass == null)
            throw new XAPIModuleNotFoundException(moduleName);

        return interfaceClass;
    }

    /**
     * @param interfaceClass The API interface class of concern.
     * @param methodName The name of the method being sought.
     * @return The method within the API interface class.
     */
    public static Method getModuleInterfaceMethod( Class<? extends XAPIInterface> interfaceClass , String methodName )
    {
        // Create a key for the method cache. This is just the interface class name and the method, concatenated 
        // together.
        String interfaceClassName = interfaceClass.getName();
        // The key has the form "<interface class name>.<method>", for example
        // "a.b.Foo$Server.getUser", and the capacity is sized exactly for it.
        StringBuilder key = new StringBuilder(interfaceClassName.length() + 1 + methodName.length());
        key.append(interfaceClassName);
        key.append('.');
        key.append(methodName);
        String methodKey = key.toString();

        // Both method caches are plain HashMaps. Here they are read and written only while holding
        // this lock.
        synchronized (sInterfaceMethodsCache)
        {
            // Find the method interface in the cache.
            Method foundMethod = sInterfaceMethodsCache.get(methodKey);

            if (foundMethod == null)
            {
                // Since the method was not found in the cache, then we have to find it the hard way.
                // Retrieve all of the methods from the interface class. This list should be cached so that we 
                // don't have to look it up again for every method.
                Method[] classMethods = sInterfaceClassMethodsCache.get(interfaceClass);
                if (classMethods == null)
                    sInterfaceClassMethodsCache.put(interfaceClass , (classMethods = interfaceClass.getMethods()));

                for (Method classMethod : classMethods)
                {
                    if (classMethod.getName().equals(methodName))
                    {
                        // Only the first method with a matching name is cached, so overloads are
                        // not told apart. A later call for the same key always returns this one.
                        sInterfaceMethodsCache.put(methodKey , (foundMethod = classMethod));
                        break;
                    }
                }

                // A failed lookup is not cached, so every call for an unknown method repeats the
                // scan and throws again.
                if (foundMethod == null)
                    throw new XAPIMethodNotFoundException(methodKey);
            }

            return foundMethod;
        }

    }

    /**
     * @param moduleName The name of the module of concern.
     * @param methodName The name of the method of concern.
     * @return True if this API method has been disabled by the system administrator.
     */
    public static boolean isDisabledMethod( String moduleName , String methodName )
    {
        // A module-only entry disables every method of that module. For example, "foo$server"
        // disables all of Foo$Server, while "foo$server.getuser" disables just one method.
        String moduleLower = moduleName.toLowerCase(Locale.ENGLISH);
        return (sDisabledMethods.contains(moduleLower) || 
                sDisabledMethods.contains(moduleLower + "." + methodName.toLowerCase(Locale.ENGLISH)));
    }

    /**
     * @param moduleName The name of the module of concern.
     * @param methodName The name of the method of concern.
     * @return True if a user must be logged in
     */
    public static boolean isLoginRequired( String moduleName , String methodName )
    {
        // Get the set of method names for which a login is NOT required.
        Set<String> methodNames = sLoginNotRequiredMethods.get(moduleName);

        // If there's no set of names, OR if there's a set and the method is NOT in the set of names.
        // then the login is required.
        return ((methodNames == null) || !methodNames.contains(methodName));
    }

    /**
     * @param moduleName The name of the module.
     * @param methodName The name of the method of concern.
     * @return The validation class to be used when determining if this method can be delegated, or NULL if this
     *         method cannot be delegated to another server.
     */
    public static Class getDelegateClass( String moduleName , String methodName )
    {
        // Get the set of method names that may be delegated.
        Map<String , Class> classes = sDelegateMethods.get(moduleName);
        return (classes == null ? null : classes.get(methodName));
    }

    /**
     * @param moduleName The name of the module.
     * @param methodName The name of the method of concern.
     * @return Whether this method is only used locally
     */
    public static boolean isLocalOnly( String moduleName , String methodName )
    {
        Set<String> methodNames = sLocalOnlyMethods.get(moduleName);

        // If there's a set of names AND the method is in the set of names,
        // then the method is local only.
        return ((methodNames != null) && methodNames.contains(methodName));
    }

    /**
     * Generates an identifier key from a given module name and method name.
     *
     * @param moduleName The name of the API module.
     * @param methodName The name of the API method.
     * @return Key identifying this operation.
     */
    public static String generateMethodKey( String moduleName , String methodName )
    {
        StringBuilder key = new StringBuilder(moduleName.length() + 1 + methodName.length());
        key.append(moduleName);
        key.append('.');
        key.append(methodName);
        return key.toString();
    }

    /**
     * Extracts the method name from a methodKey.
     * 
     * @param methodKey The method key to extract the method name from.
     * @return The method name.
     */
    public static String extractMethodNameFromMethodKey( String methodKey )
    {
        // This relies on the method name containing no '.'. For example, "Foo$Server.getUser"
        // gives "getUser". A key without '.' is returned whole.
        return methodKey.substring(methodKey.lastIndexOf('.') + 1);
    }

    /**
     * Gets the MBean for the specified module and method.
     *
     * @param moduleName The name of the API module.
     * @param methodName The name of the API method.
     * @return The MBean.
     */
    public static XTimedOperationMBean findOrCreateServerAPIMBean( String moduleName , String methodName )
    {
        String methodKey = generateMethodKey(moduleName , methodName);
        // Two threads can both miss and both build an MBean. putIfAbsent lets exactly one win, and
        // only the winner is registered with the MBean server. The loser's object is dropped
        // unregistered.
        XTimedOperationMBean mbean = sServerAPIStatsMap.get(methodKey);
        if (mbean == null)
        {
            // For example, module "Foo$Server" and method "getUser" give
            // "type=ServerAPI,module=Foo$Server,name=getUser". This matches
            // KEYPATH_PATTERN_SERVER_API_STATS.
            String keyPath = KEYPATH_PREFIX_SERVER_API_TYPE + ",module=" + moduleName + ",name=" + methodName;
            ObjectName objectName = XManagement.newStatisticsObjectName(keyPath);
            mbean = new XTimedOperationMBean(objectName , "jmx.ServerAPI" , null);
            XTimedOperationMBean existingMBean = sServerAPIStatsMap.putIfAbsent(methodKey , mbean);
            if (existingMBean != null)
            {
                // There is already an MBean for this key,
                // so we use that one and discard the new one.
                mbean = existingMBean;
            }
            else
            {
                // We were successful in registering the new MBean
                // into the hashmap, so now we need to register it
                // with the MBean server.
                XManagement.register(mbean);
            }
        }

        return mbean;
    }

    /**
     * Gets the MBean for the specified module and method.
     *
     * @param moduleName The name of the API module.
     * @param methodName The name of the API method.
     * @return The MBean.
     */
    public static XCounterMBean<XClientAPICounters> findOrCreateClientAPIMBean( String moduleName , String methodName )
    {
        String methodKey = generateMethodKey(moduleName , methodName);
        // Same get-then-putIfAbsent race handling as the server MBean: only the instance that wins
        // the put is registered.
        XCounterMBean<XClientAPICounters> mbean = sClientAPIStatsMap.get(methodKey);
        if (mbean == null)
        {
            String keyPath = KEYPATH_PREFIX_CLIENT_API_TYPE + ",module=" + moduleName + ",name=" + methodName;
            ObjectName objectName = XManagement.newStatisticsObjectName(keyPath);
            mbean = new XCounterMBean<>(objectName , XClientAPICounters.class , "jmx.ClientAPI" , "jmx.ClientAPI");
            XCounterMBean<XClientAPICounters> existingMBean = sClientAPIStatsMap.putIfAbsent(methodKey , mbean);
            if (existingMBean != null)
            {
                // there is already an MBean for this key so we use that one and discard
                // the new one
                mbean = existingMBean;
            }
            else
            {
                // we were successful in registering the new MBean into the hashmap so
                // we now need to register it with the MBean server
                XManagement.register(mbean);
            }
        }

        return mbean;
    }

    /**
     * Converts the parameter values for a call to the given method.
     * 
     * @param pkg The package to convert (NOT THREAD SAFE)
     * @throws XIllegalArgumentException The number of arguments does not match the number of parameters.
     */
    public static void convertParametersJSON( XAPIPackage pkg )
    {
        Class<? extends XAPIInterface> interfaceClass = getModuleInterface(pkg.getModuleName());
        // Throws XAPIModuleNotFoundException or XAPIMethodNotFoundException if the package names
        // an unknown module or method.
        Method interfaceMethod = getModuleInterfaceMethod(interfaceClass , pkg.getMethodName());
        Class<?>[] parameterTypes = interfaceMethod.getParameterTypes();

        Object[] argumentValues = pkg.getMethodArguments();
        // A null argument array counts as zero arguments. The loop below reads the array only when
        // the counts match and are non-zero.
        int nArgumentValues = (argumentValues == null ? 0 : argumentValues.length);

        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("- N Parameters: {0}" , parameterTypes.length);
            sLogger.debug("-  N Arguments: {0}" , nArgumentValues);
        }

        // The argument count must equal the parameter count exactly. Missing trailing arguments
        // are not filled in.
        if (parameterTypes.length != nArgumentValues)
            throw new XIllegalArgumentException("welvatec.api.ArgumentListSizeMismatch" , pkg.getModuleName() , pkg.getMethodName() , parameterTypes.length , nArgumentValues);

        // Next, obtain the annotations for each parameter.
        Annotation[][] parameterAnnotations = interfaceMethod.getParameterAnnotations();

        // parameterAnnotations has one entry per parameter, in the same order as parameterTypes.
        for (int i = 0;i < parameterTypes.length;i++)
        {
            Class parameterType = parameterTypes[i];
            Object parameterValue = argumentValues[i];

            // Convert the value, and put the converted value back into 
            // the array. Then, if debugging is enabled, produce a string 
            // representation of the value for the log file.
            argumentValues[i] = XJSONConverter.convertValue(parameterType , parameterValue , parameterAnnotations[i]);

            if (sLogger.isDebugEnabled())
            {
                // Produce a string representation of the converted value.
                String parameterString = (argumentValues[i] == null ? "null" : argumentValues[i].toString());

                if (XString.containsPassword(parameterString))
                {
                    // If the value contains a password, then 
                    // do not dispaly the value.
                    sLogger.debug("-    Parameter: [not logged, contains password]");
                }
                else
                {
                    sLogger.debug("-    Parameter: {0}" , parameterString);
                }
            }
        }
    }

    /**
     * Converts the parameter values for a call to the given method.
     * 
     * @param pkg The package to convert (NOT THREAD SAFE)
     * @throws XIllegalArgumentException The number of arguments does not match the number of parameters.
     */
    public static void convertParametersXML( XAPIPackage pkg )
    {
        Class<? extends XAPIInterface> interfaceClass = getModuleInterface(pkg.getModuleName());
        Method interfaceMethod = getModuleInterfaceMethod(interfaceClass , pkg.getMethodName());
        Class<?>[] parameterTypes = interfaceMethod.getParameterTypes();

        Object[] argumentValues = pkg.getMethodArguments();
        int nArgumentValues = (argumentValues == null ? 0 : argumentValues.length);

        if (sLogger.isDebugEnabled())
        {
            sLogger.debug("- N Parameters: {0}" , parameterTypes.length);
            sLogger.debug("-  N Arguments: {0}" , nArgumentValues);
        }

        if (parameterTypes.length != nArgumentValues)
            throw new XIllegalArgumentException("welvatec.api.ArgumentListSizeMismatch" , pkg.getModuleName() , pkg.getMethodName() , parameterTypes.length , nArgumentValues);

        // Next, obtain the annotations for each parameter.
        Annotation[][] parameterAnnotations = interfaceMethod.getParameterAnnotations();

        for (int i = 0;i < parameterTypes.length;i++)
        {
            Class parameterType = parameterTypes[i];
            Object parameterValue = argumentValues[i];

            // Convert the value, and put the converted value back into 
            // the array. Then, if debugging is enabled, produce a string 
            // representation of the value for the log file.
            argumentValues[i] = XXMLConverter.convertValue(parameterType , parameterValue , parameterAnnotations[i]);

            if (sLogger.isDebugEnabled())
            {
                // Produce a string representation of the converted value.
                String parameterString = (argumentValues[i] == null ? "null" : argumentValues[i].toString());

                if (XString.containsPassword(parameterString))
                {
                    // If the value contains a password, then 
                    // do not display the value.
                    sLogger.debug("-    Parameter: [not logged, contains password]");
                }
                else
                {
                    sLogger.debug("-    Parameter: {0}" , parameterString);
                }
            }
        }
    }
    
    /**
     * Converts the return value represented by the class to the given value.
     * 
     * @param returnValueType The class type of the return value.
     * @param returnValue The value of the return to convert.
     * @return The converted value
     */
    public static Object convertReturnValue( Class returnValueType, 
    		                                 Object returnValue )
    {
    	// No annotations are passed, so no parameter annotations take part in the conversion.
    	return XJSONConverter.convertValue(returnValueType,returnValue,null);
    }
   
    /**
     * Converts the return value represented by the class to the given value.
     * 
     * @param returnValueType The class type of the return value.
     * @param returnValue The value of the return to convert.
     * @param annotations Annotations, such as parameter default values.
     * @return The converted value
     */
    public static Object convertReturnValue( Class returnValueType, 
            								 Object returnValue,
            								 Annotation[] annotations )

    
    {
        return XJSONConverter.convertValue(returnValueType,returnValue,annotations);
    }
    
    /**
     * Returns the live map itself. Changes made by callers affect the registry.
     */
    public static ConcurrentHashMap<String , XTimedOperationMBean> getServerAPIStatsMap( )
    {
        return sServerAPIStatsMap;
    }
    
    /**
     * Null until LifeCycle.init has run.
     */
    public static XCounterMBean<XServerAPISumCounters> getServerAPISummaryStats( )
    {
        return sServerAPISumStats;
    }

    /**
     * @return Stats on the number of invocations of each API. 
     */
    public static XOperationTableMBean getPerClientServerAPIStats( )
    {
        return sPerClientServerAPIStats;
    }
  
    /**
     * @return The Map of Client MBeans key'd by the method key
     */
      public static ConcurrentHashMap<String , XCounterMBean<XClientAPICounters>> getClientAPIStatsMap( )
      {
          return sClientAPIStatsMap;
      }
      
      
      public static XCounterMBean<XClientAPISumCounters> getClientAPISummaryStats( )
      {
          return sClientAPISumStats;
      }

    

    public static final class SnapshotProducer implements XSnapshotProducer
    {

        @Override
        public XSnapshot createSnapshot()
        {
            return new Snapshot();
        }

        /**
         * Adds the per-method API statistics deltas between the two snapshots to the result.
         */
        @Override
        public XInfo getInfo(
                XSnapshot start ,
                XSnapshot end ,
                XInfo result )
        {
            if (result == null)
            {
                result = new XInfo();
            }

            // A null or foreign snapshot type adds nothing and returns result unchanged.
            if ((start instanceof Snapshot) && (end instanceof Snapshot))
            {
                final HashMap<String , ApiStat> startStats = ((Snapshot) start).fMethodStatistics;
                final HashMap<String , ApiStat> endStats = ((Snapshot) end).fMethodStatistics;
                for (Map.Entry<String , ApiStat> endEntry : endStats.entrySet())
                {
                    final String name = endEntry.getKey();
                    final ApiStat endStat = endEntry.getValue();
                    // A method whose MBean appeared after the start snapshot has no start entry,
                    // so its full totals are reported.
                    final ApiStat startStat = startStats.get(name);     // can be null
                    final String value = ApiStat.toString(startStat , endStat);
                    if (value != null)
                    {
                        // Keys look like "xapi.Foo$Server.getUser".
                        result.put(String.format("xapi.%s" , name) , value);
                    }
                }
            }

            return result;
        }
    }

    /**
     * Created only through SnapshotProducer.createSnapshot, which copies the current server API
     * statistics.
     */
    public static final class Snapshot implements XSnapshot
    {

        private HashMap<String , ApiStat> fMethodStatistics = new HashMap<>();

        private Snapshot( )
        {
            // Iterating a ConcurrentHashMap is weakly consistent. MBeans added during the copy may
            // be missing, and each one is read at a slightly different moment.
            for (Map.Entry<String , XTimedOperationMBean> entry : sServerAPIStatsMap.entrySet())
            {
                final String moduleAndMethodName = entry.getKey();
                final XTimedOperationMBean mbean = entry.getValue();
                fMethodStatistics.put(moduleAndMethodName , new ApiStat(mbean.getData()));
            }
        }
    }

    /**
     * Immutable per-method figures, with times in milliseconds as returned by
     * XConvert.nanosToMillis.
     */
    private static final class ApiStat
    {

        private final long fCount;
        private final long fErrorCount;
        private final long fTotalTime;
        private final double fMin;
        private final double fMax;

        private ApiStat( XTimedOperationData data )
        {
            fCount = data.getInvocations();
            fErrorCount = data.getErrors();
            fTotalTime = XConvert.nanosToMillis(data.getExecTimeNanos());
            fMin = XConvert.nanosToMillis(data.getMinExecTimeNanos());
            fMax = XConvert.nanosToMillis(data.getMaxExecTimeNanos());
        }

        /**
         * Assumes MIN and MAX reflect all time, not delta or epoch.
         * @param start The snapshot at start of interval
         * @param end The snapshot at end of interval
         */
        private ApiStat( ApiStat start , ApiStat end )
        {
            // Counts and total time are differences between the two snapshots.
            fCount = end.fCount - start.fCount;
            fErrorCount = end.fErrorCount - start.fErrorCount;
            fTotalTime = end.fTotalTime - start.fTotalTime;
            // Min and max are kept from the end snapshot as all-time values, not values for the
            // interval.
            fMin = end.fMin;
            fMax = end.fMax;
        }

        @Override
        public String toString( )
        {
            final StringBuilder sb = new StringBuilder();
            sb.append("[Count=").append(fCount).append(", ");
            sb.append("ErrorCount=").append(fErrorCount).append(", ");
            sb.append("TotalTime=").append(fTotalTime).append(", ");
            sb.append("MinimumTime=").append(fMin).append(", ");
            sb.append("MaximumTime=").append(fMax).append(", ");
            // The average is computed in float, for example TotalTime=250 and Count=4 give 62.5. A
            // zero count prints 0.0 instead of NaN from 0/0.
            sb.append("AverageTime=").append((fCount == 0L) ? 0.0f : ((float) fTotalTime) / (float) fCount);
            sb.append(']');
            return sb.toString();
        }

        /**
         * Avoids creating any garbage when there has been no delta in call counts.
         *
         * @param start    The snapshot at start of interval (null if none)
         * @param end The snapshot at end of interval
         * @return String representation of the delta within the interval, or null if no delta
         */
        private static String toString( ApiStat start , ApiStat end )
        {
            if (start == null)
            {
                return end.toString();
            }
            // Only the call and error counts are compared. If neither moved, the method is left
            // out even if other values differ.
            if ((start.fCount == end.fCount) &&
                    (start.fErrorCount == end.fErrorCount))
            {
                // null tells getInfo to skip this method.
                return null;
            }
            return new ApiStat(start , end).toString();
        }
    }
}
