package welvatec.core.properties;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.lifecycle.XSingletonManager;

/**
 * Provides access to the singleton for the handling all of
 * the properties.
 */
@XDisallowInstantiation
public final class XPropertiesManager
{

  /**
   * Constructor.
   */
  private XPropertiesManager()
  {
    // do nothing.
  }


  /**
   * Gets the properties.
   * @return the XProperties singleton
   */
  public static XProperties getInstance()
  {
    // Resolved through the singleton manager on each call; the persistent properties fall back to
    // this instance for reads.
    return XSingletonManager.getInstance(XProperties.class);
  }

}
