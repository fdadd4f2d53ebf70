package welvatec.core.exceptions;

/**
 * <code>XIllegalStateException</code> signals that a method has been invoked at
 * an illegal or inappropriate time.
 * 
 */
public final class XIllegalStateException extends XReportableException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XIllegalStateException</code>.
   */
  public XIllegalStateException()
  {
    // As a reportable exception, it makes isReportable return true for any chain it is in.
    super("welvatec.core.exceptions.illegal-state");
  }

  /**
   * Creates an instance of <code>XIllegalStateException</code>.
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
  public XIllegalStateException(String resourceID, Object... arguments)
  {
    super(resourceID, arguments);
  }
}
