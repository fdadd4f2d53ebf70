package welvatec.core.exceptions;

/**
 * Thrown when an operation is not supported.
 */
public class XUnsupportedOperationException extends XReportableException {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public XUnsupportedOperationException() {
        // Always uses this resource ID with no arguments, so the message cannot name the
        // operation.
        super("welvatec.core.exceptions.unsupported-operation");
    }

}
