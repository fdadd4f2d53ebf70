/*
 * Declares a lookup that returns a newly created object for a registered interface.
 */
package welvatec.core.lifecycle;

public interface XFactoryLocator
{
	public <T> T newInstance(Class<T> registeredInterface);
}
