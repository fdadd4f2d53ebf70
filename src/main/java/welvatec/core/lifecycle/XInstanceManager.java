/*
 * Declares lookups by registered interface: singletons, new instances, or either, with an option
 * to return placeholder proxies.
 */
package welvatec.core.lifecycle;

public interface XInstanceManager
{
	public <T> T getSingletonOrNewInstance(Class<T> registeredInterface);
	public XSingletonLocator getSingletonLocator();
	public XFactoryLocator getFactoryLocator();
	public void setAllInstancesAreThereOrDummyProxies(boolean alwaysThere);
}
