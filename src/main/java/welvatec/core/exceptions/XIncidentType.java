package welvatec.core.exceptions;

/**
 * <code>XIncidentType</code> defines the types of incidents. Every
 * incident must be, and can only be, assigned to one of these
 * types.
 * 
 */
public enum XIncidentType
{
  /**
   * getIncident picks OSN_108 and OSN_107 through the two incident subclasses; renaming these
   * breaks them.
   */
  OSN_100, // General Application Incident
  OSN_101, // Application dependency Incident (service unavailable, etc)
  OSN_102, // Builtin error handling mechanism (assertions) - Do not use
  OSN_103, // Performance Issues Incident
  OSN_104, // Internal System Availability Incident
  OSN_105, // External System Availability Incident
  OSN_106, // Configuration
  OSN_107, // Out of memory
  OSN_108, // NullPointer exception
  OSN_109, // Data Security
  OSN_110, // External Security
  OSN_999
}
