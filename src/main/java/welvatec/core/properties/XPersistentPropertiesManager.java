package welvatec.core.properties;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.lifecycle.XSingletonManager;

/**
 * Provides access to the singleton for the persistent properties
 * manager.
 */
@XDisallowInstantiation
public final class XPersistentPropertiesManager
{

  /**
   * Constructor.
   */
  private XPersistentPropertiesManager()
  {
    // do nothing.
  }


  /**
   * Gets the persistent properties.
   * @return the XPersistentProperties singleton
   */
  public static XPersistentProperties getInstance()
  {
    // Resolved through the singleton manager on each call, so callers always see whichever
    // instance is currently registered for this interface.
    return XSingletonManager.getInstance(XPersistentProperties.class);
  }

}
