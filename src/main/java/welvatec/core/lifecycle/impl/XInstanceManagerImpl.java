/*
 * Builds and holds the application's configured components. init sets up the temp dir, resource
 * accessor, logger and properties, then reads a comma-separated list of property prefixes from the
 * load property. Each prefix names an implementation class and, optionally, an interface and
 * flags. Together these decide whether the class is started as an XLifeCycle, stored as a shared
 * singleton, or stored as a factory that creates a new object on every lookup. The singleton
 * locator, the factory locator and getSingletonOrNewInstance all resolve through
 * getRegisteredInstance, which can fall back to no-op proxies. shutdown stops the started
 * components in reverse order.
 */
package welvatec.core.lifecycle.impl;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.ServletContext;

import welvatec.core.build.XBuild;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.io.XFile;
import welvatec.core.lifecycle.XFactoryLocator;
import welvatec.core.lifecycle.XInstanceManagerLifeCycle;
import welvatec.core.lifecycle.XInstanceType;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.lifecycle.XLifeCycleManager;
import welvatec.core.lifecycle.XSingletonLocator;
import welvatec.core.log.XLog;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesLifeCycle;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.resources.XResourceManager;
import welvatec.core.utils.XClass;
import welvatec.core.utils.XJRF;
import welvatec.core.utils.XJava;
import welvatec.core.utils.XRandom;
import welvatec.core.utils.XString;

public final class XInstanceManagerImpl implements XInstanceManagerLifeCycle
{
	/**
	 * Static and assigned in init, so shutdown and proxy lookups must run after init.
	 */
	private static XLog sLogger;

	/**
	 * Started components in start order, with properties always first; shutdown walks this list
	 * backwards.
	 */
	private List<XLifeCycle> fLifeCycles = new ArrayList<XLifeCycle>();
	/**
	 * Maps an interface either to the shared object itself or to an InstanceFactory wrapper;
	 * instanceType tells them apart. A repeated interface replaces the earlier entry, but the
	 * earlier component stays in fLifeCycles.
	 */
	private Map<Class, Object> fInstances = new HashMap<Class, Object>();
	private SingletonLocator fSingletonLocator = new SingletonLocator();
	private FactoryLocator fFactoryLocator = new FactoryLocator();
	/**
	 * When true, lookups that find no matching entry return no-op proxies instead of throwing.
	 */
	private boolean fAlwaysThere;
	/**
	 * Interface names already warned about, so the proxy warning is logged once per interface.
	 */
	private Set<String> fSetOfClassesProxiedInPast = new HashSet<String>();
	
	public XInstanceManagerImpl()
	{
	}

	@Override
	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value = "ST_WRITE_TO_STATIC_FROM_INSTANCE_METHOD", justification = "Lifecycle init() is pseudo-static.")
	public void init(File basePath,
		ServletContext servletContext,
		XResourceAccessor resourceAccessor,
		String applicationDisplayName,
		String logInstanceName,
		String propertiesClassName,
		String loadProperty,
		Properties localProperties)
	{
		try
		{
			long begin = System.currentTimeMillis();
			// Counts the properties instance plus one for each prefix entry.
			int initCounter = 0;

			// If we are wrapping a servlet container force temp dir
			// to one specified by the container
			File tempDir = null;
			// The container's temp dir is applied first; the welvatec.core.file.tempdir property
			// can still replace it later, because that check runs afterwards.
			if (servletContext != null)
			{
				tempDir = (File)servletContext.getAttribute("javax.servlet.context.tempdir");
				XFile.setTempDir(tempDir);
			}

			// Save pointer to the resource accessor
			XResourceManager.setAccessor(resourceAccessor);

			// Establish log instance name
			if (logInstanceName == null)
			{
				// With no separate log instance name the logger is named display name twice, for
				// example "App.App".
				logInstanceName = applicationDisplayName;
			}

			// Initialize logger
			XLog.init(basePath, applicationDisplayName + "." + logInstanceName, localProperties);
			sLogger = XLog.getLogger();

			// If we have an override tempDir indicate it
			if (tempDir != null)
			{
				sLogger.info("Temp dir override: javax.servlet.context.tempdir: {0}", tempDir.getAbsolutePath());
			}

			// resourceAccessor is dereferenced here, so a null accessor fails init through the
			// outer catch.
			sLogger.info("Initialization started, using Resource Accessor: {0}", resourceAccessor.getClass().getName());

			// Initialize properties instance and register it as XProperties
			if (propertiesClassName == null)
				propertiesClassName = "welvatec.core.properties.impl.XPropertiesImpl";
			// Elapsed milliseconds are divided into seconds, so 1500 ms logs as 1.5.
			if (sLogger.isDebugEnabled()) sLogger.debug("Initializing: {0} at {1}", propertiesClassName, (System.currentTimeMillis() - begin) / 1000f);
			long start = System.currentTimeMillis();
			// The properties object is both the first life cycle, and so the last one stopped, and
			// the singleton registered under XProperties.
			XPropertiesLifeCycle properties = XClass.newInstance(XPropertiesLifeCycle.class, propertiesClassName);
			properties.init(basePath, applicationDisplayName, localProperties);
			long now = System.currentTimeMillis();
			initCounter++;
			if (sLogger.isDebugEnabled()) sLogger.debug("Initialized: {0} at {1} ({2})", propertiesClassName, (now - begin) / 1000f, (now - start) / 1000f);
			fLifeCycles.add(properties);
			fInstances.put(XProperties.class, properties);

			// Initialize build information
			XBuild.setApplicationDisplayName(applicationDisplayName);
			// Blank values from XJRF are replaced by fixed placeholder names.
			XBuild.setDomainName(XString.defaultIfBlank(XJRF.getDomainName(), "no-domain"));
			XBuild.setClusterName(XString.defaultIfBlank(XJRF.getClusterName(), "no-cluster"));
			XBuild.setServerName(XString.defaultIfBlank(XJRF.getServerName(), "no-server"));
			XBuild.setApplicationServerInfo(servletContext != null ? servletContext.getServerInfo() : "");

			// If we have an override tempDir then apply it
			String overridesTempDir = properties.getString("welvatec.core.file.tempdir");
			if (overridesTempDir != null)
			{
				sLogger.info("Temp dir override: welvatec.core.file.tempdir: {0}", overridesTempDir);
				XFile.setTempDir(new File(overridesTempDir));
			}
			sLogger.info("Temp dir location: {0}", XFile.getTempDir().getAbsolutePath());

			// Now initialize log levels
			XLog.initLevels();

			// Log java build settings and other information for bootstrapping
			XJava.log();
			XBuild.log();
			XRandom.log();

			// Work through requested instances to load
			List<String> propertyPrefixes = properties.getStrings(loadProperty, ",");
			// An empty or absent list stops init, because at least one entry is required.
			if (propertyPrefixes == null || propertyPrefixes.isEmpty())
				throw new RuntimeException("Property prefixes must be specified.");

			// Work through everything
			for (String propertyPrefix : propertyPrefixes)
			{
				start = System.currentTimeMillis();

				// Extract additional properties
				String interfaceName = properties.getString(propertyPrefix + XLifeCycleManager.INTERFACE);
				String className = properties.getString(propertyPrefix + XLifeCycleManager.CLASS);
				Boolean lifeCycleOnly = properties.getBoolean(propertyPrefix + XLifeCycleManager.LIFE_CYCLE_ONLY, false);
				Boolean instanceOnly = properties.getBoolean(propertyPrefix + XLifeCycleManager.INSTANCE_ONLY, false);
				// Without its own setting, the init prefix is the entry prefix itself.
				String initPropertiesPrefix = properties.getString(propertyPrefix + XLifeCycleManager.INIT_PROPERTIES_PREFIX, propertyPrefix);

				// If no interface assume we just wanted to startup the life cycle interface
				Class<?> interfaceClass = XLifeCycle.class;

				// Log if we are going to initialize!
				if (sLogger.isDebugEnabled()) sLogger.debug("Initializing: {0} at {1}", className, (System.currentTimeMillis() - begin) / 1000f);

				// Log what we are looking too see
				if (className == null)
				{
					sLogger.warning(" Property Prefix: {0}", XString.defaultIfNull(propertyPrefix, "null"));
					sLogger.warning("      Class Name: {0}", XString.defaultIfNull(className, "null"));
					sLogger.warning("  LifeCycle Only: {0}", lifeCycleOnly == null ? "null" : lifeCycleOnly.toString());
					throw new RuntimeException("Class name must be specified.");
				}

				// Validate flags
				if (lifeCycleOnly && instanceOnly)
					throw new RuntimeException("Cannot set both life Cycle Only and instance Only to true.");
				if (!lifeCycleOnly && interfaceName == null)
					throw new RuntimeException("Interface name must be specified if life Cycle Only is true.");

				// Get interface class registered
				if (interfaceName != null)
					interfaceClass = Class.forName(interfaceName);

				if (!instanceOnly)
				{
					if (sLogger.isDebugEnabled()) sLogger.debug("- Registering LifeCycle Management for {0} as {1}", interfaceName, className);
					// The cast requires every started class to implement XLifeCycle even when it
					// is registered under another interface.
					XLifeCycle manager = (XLifeCycle)XClass.newInstance(interfaceClass, className);
					// init runs before the component is added, so a component whose init throws is
					// not later shut down.
					manager.init(initPropertiesPrefix);
					fLifeCycles.add(manager);

					if (!lifeCycleOnly)
					{
						if (sLogger.isDebugEnabled()) sLogger.debug("- Registering Singleton Manager for {0} as {1}", interfaceName, className);
						fInstances.put(interfaceClass, manager);
					}
				}
				else
				{
					if (sLogger.isDebugEnabled()) sLogger.debug("- Registering Instance Factory for {0} as {1}", interfaceName, className);
					// No object is created now; each lookup calls the no-argument constructor, and
					// the class is never started or stopped.
					fInstances.put(interfaceClass, new InstanceFactory(Class.forName(className)));
				}

				// Log if we are initialized
				now = System.currentTimeMillis();
				initCounter++;
				if (sLogger.isDebugEnabled()) sLogger.debug("Initialized: {0} at {1} ({2})", className, (now - begin) / 1000f, (now - start) / 1000f);
			}

			sLogger.info("Initialization completed {0} classes in {1} seconds",
					initCounter,
					(System.currentTimeMillis() - begin) / 1000f);
		}
		catch (Throwable ex)
		{
			// Every failure, checked ones included, is wrapped; components already started stay in
			// fLifeCycles, so a later shutdown still stops them.
			throw new RuntimeException("Instance Manager initialization failed.", ex);
		}
	}

	@Override
	public void shutdown()
	{
		sLogger.info("Performing shutdown ...");

		// Now life cycles in reverse
		ListIterator<XLifeCycle> i = fLifeCycles.listIterator(fLifeCycles.size());
		while(i.hasPrevious())
		{
			// The catch is inside the loop, so one failing shutdown does not skip the remaining
			// components.
			try
			{
				XLifeCycle manager = i.previous();
				sLogger.info("Shutting down: {0}", manager.getClass().getName());
				manager.shutdown();
			}
			catch (Throwable ex)
			{
				// Don't let an error shut everything down incompletely
				sLogger.error("Caught exception shutting down LifeCycle!", ex);
			}
		}

		// Shut down logging and resource accessor
		XLog.shutdown();
		// Runs after logging is shut down, so the life cycles above can still log while they stop.
		XResourceManager.setAccessor(null);
	}

	@Override
	public <T> T getSingletonOrNewInstance(Class<T> registeredInterface)
	{
		// ANY accepts both kinds: a singleton comes back as is, and a factory yields a new object.
		return getRegisteredInstance(registeredInterface, XInstanceType.ANY);
	}
	
	private XInstanceType instanceType(Object instance)
	{
		if (instance == null)
			return XInstanceType.NONE;
		
		if (instance instanceof InstanceFactory)
			return XInstanceType.FACTORY;
		
		return XInstanceType.SINGLETON;
	}
		
	/**
	 * Example: an interface registered with instanceOnly and requested through the singleton
	 * locator gives type FACTORY against required SINGLETON. That mismatch leads to a proxy when
	 * fAlwaysThere is set, otherwise to SingletonNotRegistered.
	 */
	private <T> T getRegisteredInstance(Class<T> registeredInterface, XInstanceType requireType)
	{
		// Look up instance, determine type of instance
		Object instance = fInstances.get(registeredInterface);
		XInstanceType type = instanceType(instance);
		
		String registeredInterfaceClassName = registeredInterface.getName();
		
		// If correct instance exists 
		if ((requireType == XInstanceType.ANY && type != XInstanceType.NONE) || requireType == type)
		{
			try
			{
				// Special mechanism for handling the two instances managed differently
				return (T)(type == XInstanceType.FACTORY
					? ((InstanceFactory)instance).getInstance()
					: instance);
			}
			catch (Throwable ex)
			{
				// Failures from the factory's constructor call are wrapped with the interface
				// name.
				throw new XRuntimeException("welvatec.lifecycle.ExceptionGettingInstance", registeredInterfaceClassName, ex);
			}
		}
		else
		{
			// See if we want to pretend it is there ...
			if (fAlwaysThere)
			{
				try
				{
					// The name is recorded only while warnings are enabled.
					if (sLogger.isWarningEnabled() && !fSetOfClassesProxiedInPast.contains(registeredInterfaceClassName))
					{
						fSetOfClassesProxiedInPast.add(registeredInterfaceClassName);
						sLogger.warning("Making Noop Proxy of {0}.", registeredInterfaceClassName);
					}
					// A new proxy is built on every call and implements only the requested type; a
					// class that is not an interface makes Proxy throw, which the catch below
					// wraps.
					return (T)Proxy.newProxyInstance(getClass().getClassLoader(),
						new Class[]{registeredInterface},
						sNoopInvocationHandler);
				}
				catch (Throwable ex)
				{
					throw new XRuntimeException("welvatec.lifecycle.ExceptionGettingInstance", registeredInterfaceClassName, ex);
				}
			}
			else
			{
				// An ANY lookup that fails reports SingletonNotRegistered.
				if (requireType == XInstanceType.FACTORY)
					throw new XRuntimeException("welvatec.lifecycle.FactoryNotRegistered", registeredInterfaceClassName);
				else
					throw new XRuntimeException("welvatec.lifecycle.SingletonNotRegistered", registeredInterfaceClassName);
			}
		}
	}

	@Override
	public XSingletonLocator getSingletonLocator()
	{
		return fSingletonLocator;		
	}
	
	@Override
	public XFactoryLocator getFactoryLocator()
	{
		return fFactoryLocator;		
	}
	
	/**
	 * Inner classes, so both locators read this manager's map and proxy flag.
	 */
	private class SingletonLocator implements XSingletonLocator
	{
		@Override
		public <T> T getInstance(Class<T> registeredInterface)
		{
			return getRegisteredInstance(registeredInterface, XInstanceType.SINGLETON);
		}
	}
	
	private class FactoryLocator implements XFactoryLocator
	{
		@Override
		public <T> T newInstance(Class<T> registeredInterface)
		{
			return getRegisteredInstance(registeredInterface, XInstanceType.FACTORY);
		}
	}

	/**
	 * Holds only the class; Class.newInstance needs an accessible no-argument constructor and
	 * passes on whatever that constructor throws.
	 */
	private static final class InstanceFactory
	{
		private Class<?> fClass;

		InstanceFactory(Class<?> c)
		{
			fClass = c;
		}

		Object getInstance() throws IllegalAccessException, InstantiationException
		{
			return fClass.newInstance();
		}
	}
	
	@Override
	public void setAllInstancesAreThereOrDummyProxies(boolean alwaysThere)
	{
		// Affects only later lookups; objects already returned are unchanged.
		fAlwaysThere = alwaysThere;
	}
	
	private static InvocationHandler sNoopInvocationHandler = new InvocationHandler()
	{
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
		{
			// Booleans return false, integers and longs return zero, otherwise null
			Class<?> returnType = method.getReturnType();
			// isAssignableFrom also matches supertypes: a method declared to return Object gets
			// false here, and one returning Number or Comparable falls into these first checks the
			// same way. equals therefore returns false, hashCode returns 0 and toString returns
			// null.
			if (returnType.isAssignableFrom(Boolean.class))
				return false;
			if (returnType.equals(boolean.class))
				return false;
			if (returnType.isAssignableFrom(Integer.class))
				return 0;
			if (returnType.equals(int.class))
				return 0;
			if (returnType.isAssignableFrom(Long.class))
				return 0L;
			if (returnType.equals(long.class))
				return 0L;
			
			// void methods and all other return types receive null.
			return null;
		}
	};
}
