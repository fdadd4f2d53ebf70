package welvatec.core.exceptions;

/**
 * Use this class to wrap a thrown exception (an instance of Throwable) so that it can be rethrown as an unchecked
 * exception.
 */
public class XUnwrappedException extends XReportableException {

    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     * @param exception The exception that needs to be wrapped.
     */
    public XUnwrappedException(Throwable exception) {
        // The wrapped throwable is passed as an argument, so the cause and any message placeholder
        // come from it.
        super("welvatec.core.exceptions.unwrapped-exception", exception);
    }

}
