/*
 * Raised when a requested API method name is not found; the name goes to the superclass along with
 * the message key and is also kept for getMethodName.
 */
package welvatec.core.api.exceptions;

import welvatec.core.exceptions.XReportableException;

public class XAPIMethodNotFoundException extends XReportableException
{
    private static final long serialVersionUID = 1L;
    
    private final String fMethodName;

    public XAPIMethodNotFoundException(String methodName)
    {
        super("welvatec.api.APIMethodNotFoundException", methodName);
        fMethodName = methodName;
    }
    
    
    //========================================================================
    //
    //  PUBLIC METHODS
    //
    //========================================================================    
    
    
    public String getMethodName()
    {
        return fMethodName;
    }
    
    
}
