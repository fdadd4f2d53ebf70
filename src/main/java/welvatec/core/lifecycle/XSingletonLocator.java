/*
 * Declares a lookup that returns the single shared object for a registered interface.
 */
package welvatec.core.lifecycle;

public interface XSingletonLocator
{
	public <T> T getInstance(Class<T> registeredInterface);
}
