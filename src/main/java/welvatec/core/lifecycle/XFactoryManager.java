/*
 * Static shortcut that passes a request to the factory locator of the current instance manager, so
 * XLifeCycleManager.init must have stored a manager first.
 */
package welvatec.core.lifecycle;

import welvatec.core.annotations.XDisallowInstantiation;

@XDisallowInstantiation
public final class XFactoryManager
{
	private XFactoryManager()
	{
	}

	public static <T> T newInstance(Class<T> registeredInterface)
	{
		return XLifeCycleManager.getInstanceManager().getFactoryLocator().newInstance(registeredInterface);
	}
}
