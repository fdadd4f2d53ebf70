package welvatec.core.exceptions.infos;

import welvatec.core.info.XDTO;

/**
 * Describes an HTTP status and the exception behind it, if any.
 */
public class XStatusInfo extends XDTO {

    /**
     * The HTTP status code number. For example, '200'.
     */
    public int StatusCode;

    /**
     * The HTTP status code text. For example, 'OK'.
     */
    public String StatusText;

    /**
     * The exception info object that describes the problem that the server encountered while trying to process the DTO.
     */
    public XExceptionInfo ExceptionInfo;

}
