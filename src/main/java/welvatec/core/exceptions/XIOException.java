package welvatec.core.exceptions;

/**
 * <code>XIOException</code> is the base class of any IO related exceptions.
 * 
 */
public class XIOException extends XException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XIOException</code>.
   * 
   * @param resourceID         The ID of the format string (in the resource bundle)
   *
   * @param arguments          The variable list of optional arguments for the
   *                           error message.
   * 
   * @see #getResourceID()
   * @see #getArguments()
   * @see #getDate()
   */
  public XIOException(String resourceID, Object... arguments)
  {
    // A Throwable as the last argument becomes the cause.
    super(resourceID, arguments);
  }
}
