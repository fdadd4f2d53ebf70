/*
 * Static entry point that creates, holds and stops the single instance manager for the process.
 * init picks the implementation class by name, using a built-in default when none is given, stores
 * it in a static field and then initializes it. XSingletonManager and XFactoryManager reach that
 * manager through getInstanceManager. shutdown sets a flag that isShutdown reports and stops the
 * manager when one exists.
 */
package welvatec.core.lifecycle;

import java.io.File;
import java.util.Properties;

import javax.servlet.ServletContext;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.resources.XResourceAccessor;
import welvatec.core.utils.XClass;

@XDisallowInstantiation
public final class XLifeCycleManager
{
	/**
	 * Suffixes appended directly to each load prefix to form the keys read for one entry, so
	 * prefix "db." gives "db.class".
	 */
	public static final String INTERFACE = "interface";
	public static final String CLASS = "class";
	public static final String LIFE_CYCLE_ONLY = "lifeCycleOnly";
	public static final String INSTANCE_ONLY = "instanceOnly";
	public static final String INIT_PROPERTIES_PREFIX = "initPropertiesPrefix";

	private static XInstanceManagerLifeCycle sInstanceManager;
	private static boolean sShutdown = false;

	// Default constructor, disallows instances
	private XLifeCycleManager()
	{
	}

	/**
	 * The manager is stored in the static field before its init runs, so components started during
	 * init can already reach earlier ones through the static managers, and after a failed init the
	 * manager can still be shut down.
	 */
	public static void init(
		File basePath,
		ServletContext servletContext,
		XResourceAccessor resourceAccessor,
		String applicationDisplayName,
		String logInstanceName,
		String propertiesClassName,
		String instanceManagerClassName,
		String loadProperty,
		Properties localProperties) throws Exception
	{
		// If instance manager class not specified use default
		if (instanceManagerClassName == null)
		{
			instanceManagerClassName = "welvatec.core.lifecycle.impl.XInstanceManagerImpl";
		}

		// Build instance manager instance
		XInstanceManagerLifeCycle instanceManager = XClass.newInstance(XInstanceManagerLifeCycle.class, instanceManagerClassName);

		// Save instance manager instance for shutdown method
		sInstanceManager = instanceManager;

		// Initialize instance
		instanceManager.init(basePath,
			servletContext,
			resourceAccessor,
			applicationDisplayName,
			logInstanceName,
			propertiesClassName,
			loadProperty,
			localProperties);
	}

	public static void shutdown()
	{
		// Set even when no manager exists, so isShutdown reports true after any shutdown call.
		sShutdown = true;
		if (sInstanceManager != null)
			sInstanceManager.shutdown();
	}

	public static boolean isShutdown()
	{
		return sShutdown;
	}

	public static XInstanceManager getInstanceManager()
	{
		return sInstanceManager;
	}
}
