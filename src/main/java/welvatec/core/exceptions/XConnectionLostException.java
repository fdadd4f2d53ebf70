package welvatec.core.exceptions;

/**
 * <code>XConnectionLostException</code> is thrown when communication
 * is lost between a server and client.
 * 
 */
public final class XConnectionLostException extends XRuntimeException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XConnectionLostException</code>.
   *
   */
  public XConnectionLostException(Throwable ex)
  {
    // The cause is passed as the last argument, which the base class picks up as the exception
    // cause.
    super("welvatec.core.exceptions.connection-lost", ex);
  }
}
