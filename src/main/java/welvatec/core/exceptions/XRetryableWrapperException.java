package welvatec.core.exceptions;

/**
 * <code>XRetryableWrapperException</code> wraps exceptions that reported
 * on the server, but which originated as re-triable exceptions. The
 * client uses this to ensure that calls to the server will be retried
 * if the 'cause' is re-triable on this client too.
 * 
 */
public class XRetryableWrapperException extends XReportableException implements XRetryableException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XRetryableWrapperException</code>.
   * 
   * @param ex                   The exception that this wraps
   */
  public XRetryableWrapperException(Throwable ex)
  {
    // The wrapped exception becomes the cause, which getExceptionFromRetryableWrapper returns.
    super("welvatec.object.RetryableWrapperException",ex);
  }
}
