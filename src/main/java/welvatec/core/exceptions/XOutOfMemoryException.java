package welvatec.core.exceptions;

/**
 * <code>XOutOfMemoryException</code> is an incident type exception. The
 * incident system is notified so that action can be taken on the premise
 * that this incident should not have occurred.
 * 
 * @see XIncidentException
 * 
 */
public class XOutOfMemoryException extends XIncidentException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XOutOfMemoryException</code>.
   *
   * @param ex                 The underlying cause
   */
  public XOutOfMemoryException(Throwable ex)
  {
    // The cause is the outer exception from getIncident, not the OutOfMemoryError itself.
    super(XIncidentType.OSN_107, "welvatec.core.exceptions.out-of-memory-exception", ex);
  }
}
