/*
 * Raised when a requested API module name is not found; the name goes to the superclass along with
 * the message key and is also kept for getModuleName.
 */
package welvatec.core.api.exceptions;

import welvatec.core.exceptions.XReportableException;

public class XAPIModuleNotFoundException extends XReportableException
{
    private static final long serialVersionUID = 1L;
    
    private final String fModuleName;

    
    public XAPIModuleNotFoundException(String moduleName)
    {
        super("welvatec.api.APIModuleNotFoundException", moduleName);
        fModuleName = moduleName;
    }
    
    
    //========================================================================
    //
    //  PUBLIC METHODS
    //
    //========================================================================    
    
    
    public String getModuleName()
    {
        return fModuleName;
    }
    
    
}
