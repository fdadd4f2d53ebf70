package welvatec.core.exceptions;

/**
 * <code>XNullPointerException</code> is an incident type exception. The
 * incident system is notified so that action can be taken on the premise
 * that this incident should not have occurred.
 * 
 * @see XIncidentException
 * 
 */
public class XNullPointerException extends XIncidentException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Creates an instance of <code>XNullPointerException</code>.
   *
   * @param ex                 The underlying cause
   */
  public XNullPointerException(Throwable ex)
  {
    // The cause is the outer exception from getIncident, not the NullPointerException itself.
    super(XIncidentType.OSN_108, "welvatec.core.exceptions.null-pointer-exception", ex);
  }
}
