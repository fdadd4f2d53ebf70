/*
 * Joins the property accessors with the lifecycle contract and adds another init overload.
 */
package welvatec.core.properties;

import java.io.File;
import java.util.Properties;

import welvatec.core.lifecycle.XLifeCycle;

public interface XPropertiesLifeCycle extends XProperties, XLifeCycle
{

  void init(File directory, String name, Properties props);
}
