/*
 * Start and stop hooks that managed components implement.
 */
package welvatec.core.lifecycle;

public interface XLifeCycle
{
	void init(String initPropertiesPrefix) throws Exception;
	void shutdown() throws Exception;
}
