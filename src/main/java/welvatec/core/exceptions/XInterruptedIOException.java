package welvatec.core.exceptions;

/**
 * <code>XInterruptedIOException</code> signals that an IO operations has been 
 * interrupted by some other thread or system operation.
 * 
 */
public final class XInterruptedIOException extends XIOException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XInterruptedIOException</code>.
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
  public XInterruptedIOException(String resourceID, Object... arguments)
  {
    // A Throwable as the last argument becomes the cause.
    super(resourceID, arguments);
  }
}
