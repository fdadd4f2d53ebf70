package welvatec.core.multipart;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.lifecycle.XSingletonManager;

/**
 * Singleton multipart manager.
 */
@XDisallowInstantiation
public final class XMultipartManager
{

  /**
   * Default constructor.
   */
  private XMultipartManager()
  {
  }

  /**
   * Return the singleton multipart manager.
   *
   * @return The singleton multipart manager.
   */
  public static XMultipart getInstance()
  {
    // The instance is whatever implementation the singleton manager holds for the XMultipart
    // interface; this class only forwards to it.
    return XSingletonManager.getInstance( XMultipart.class );
  }

}
