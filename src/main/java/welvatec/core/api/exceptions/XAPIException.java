/*
 * Wraps the exception information reported by a remote API call in a local reportable exception
 * under a fixed message key; getRemoteExceptionInfo hands the remote details back.
 */
package welvatec.core.api.exceptions;

import welvatec.core.exceptions.XReportableException;
import welvatec.core.exceptions.infos.XExceptionInfo;

public final class XAPIException extends XReportableException
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Transient, so it is not serialized and is null on a deserialized copy.
     */
    private final transient XExceptionInfo fRemoteExceptionInfo;

    public XAPIException(XExceptionInfo remoteExceptionInfo)
    {
        super("welvatec.api.RemoteException");
        fRemoteExceptionInfo = remoteExceptionInfo;
    }
    
    
    //========================================================================
    //
    //  PUBLIC METHODS
    //
    //========================================================================    
    
    
    public XExceptionInfo getRemoteExceptionInfo()
    {
        return fRemoteExceptionInfo;
    }
}
