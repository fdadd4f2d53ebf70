/*
 * Adds start and stop to the instance manager: init receives the paths, servlet context, resource
 * accessor, names and properties needed to build every registered component, and shutdown releases
 * them.
 */
package welvatec.core.lifecycle;

import java.io.File;
import java.util.Properties;

import javax.servlet.ServletContext;

import welvatec.core.resources.XResourceAccessor;

public interface XInstanceManagerLifeCycle extends XInstanceManager
{
	void init(File basePath,
		ServletContext servletContext,
		XResourceAccessor resourceAccessor,
		String applicationDisplayName,
		String logInstanceName,
		String propertiesClassName,
		String loadProperty,
		Properties localProperties);

	void shutdown();
}
