/*
 * Unchecked exception that wraps the cause of a failed social request under a fixed message key.
 */
package welvatec.core.api.exceptions;

import welvatec.core.exceptions.XRuntimeException;

public class XAPISocialException extends XRuntimeException
{
    public XAPISocialException(Throwable ex)
    {
        super("welvatec.api.CouldNotExecuteSocialRequest", ex);
    }    
}
