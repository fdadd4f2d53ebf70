package welvatec.core.exceptions.infos;

import java.util.Date;

import welvatec.core.info.XDTO;

/**
 * Describes an exception.
 */
public class XExceptionInfo extends XDTO {

    public String ExceptionClass;
    public String Message;
    /**
     * Holds the stack trace as text so that it can be carried in a DTO.
     */
    public String StackTrace;

    /**
     * A key that can be used to translate the information above into a locale-sensitive message.
     */
    public String ResourceID;

    /**
     * Date the exception occurred.
     */
    public Date Date;

}
