/*
 * Static shortcut that passes a request to the singleton locator of the current instance manager;
 * a manager must already be stored.
 */
package welvatec.core.lifecycle;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XSingletonManager
{
	private XSingletonManager()
	{
	}

	public static <T> T getInstance(Class<T> registeredInterface)
	{
		return XLifeCycleManager.getInstanceManager().getSingletonLocator().getInstance(registeredInterface);
	}
}
