package welvatec.common.modules.social.v1.utils;

import java.util.Date;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XSocialDTO;

/**
 * Encapsulation of an error from the API. Contains more information than a regular HTTP error.
 */
public class XV1ExceptionInfo
    extends XSocialDTO
{

    /**
     * HTTP status code
     */
    public int statusCode;

    /**
     * HTTP status message
     */
    public String statusMessage;

    /**
     * Exception ID to correlate the error with other records
     */
    public String exceptionID;

    /**
     * Exception class name
     */
    public String exceptionClass;

    /**
     * Exception message
     */
    public String exceptionMessage;

    /**
     * Exception date
     */
    public Date exceptionDate;

    /**
     * Exception stack trace
     */
    @XAPIList(String.class)
    public List<String> exceptionStackTrace;

}
