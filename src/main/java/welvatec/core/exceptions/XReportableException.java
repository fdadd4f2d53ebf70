package welvatec.core.exceptions;

/**
 * <code>XReportableException</code> is a base class of exceptions that
 * should be reported.
 * 
 * @see XExceptionUtils#isReportable(Throwable)
 * 
 */
public class XReportableException extends XRuntimeException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XReportableException</code>.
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
  public XReportableException(String resourceID, Object... arguments)
  {
    // Any chain holding an instance of this class counts as reportable in XExceptionUtils.
    super(resourceID, arguments);
  }
}
