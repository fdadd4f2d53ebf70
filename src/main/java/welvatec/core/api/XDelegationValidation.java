package welvatec.core.api;

/**
 * Decides whether an API call may be delegated.
 */
public interface XDelegationValidation
{
    /**
     * Checks the whole call before it is delegated.
     */
    public boolean isDelegationAllowed(XAPIPackage apiPackage);
    /**
     * Checks a returned value against the object it came from.
     */
    public boolean isDelegationAllowed(Object target, Object returnValue);
    public boolean isDelegationAllowed(Object value);
}
