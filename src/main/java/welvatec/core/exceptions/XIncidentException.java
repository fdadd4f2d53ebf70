package welvatec.core.exceptions;

/**
 * <code>XIncidentException</code> is a base class of an exception that is
 * an incident.
 * 
 * @see XNullPointerException
 * @see XOutOfMemoryException
 * 
 */
public class XIncidentException extends XReportableException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  // The type of incident
  private final XIncidentType fIncidentType;

  /**
   * Creates an instance of <code>XIncidentException</code>.
   * 
   * @param incidentType         The type of incident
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
  public XIncidentException(XIncidentType incidentType, String resourceID, Object... arguments)
  {
    // Extending the reportable base means every incident also counts as reportable.
    super(resourceID, arguments);

    fIncidentType = incidentType;
  }

  /**
   * Gets the type of incident.
   * 
   * @return XIncidentType    The type of incident
   */
  public XIncidentType getIncidentType()
  {
    return fIncidentType;
  }
}
