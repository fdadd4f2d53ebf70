package welvatec.core.exceptions;

/**
 * <code>XIllegalArgumentException</code> is thrown when an application
 * tries to pass an illegal or inappropriate argument to a method.
 * 
 */
public final class XIllegalArgumentException extends XRuntimeException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XIllegalArgumentException</code>.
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
  public XIllegalArgumentException(String resourceID, Object... arguments)
  {
    // Being a runtime exception, it needs no throws clause; a Throwable as the last argument
    // becomes the cause.
    super(resourceID, arguments);
  }
}
