package welvatec.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;

import welvatec.core.utils.XFormat;

/**
 * A subclass of RuntimeException that records a resource ID, its arguments and the date it was created, and
 * formats its message from them.
 */
public class XRuntimeException extends RuntimeException implements XWelvatecException {

    private static final long serialVersionUID = 1L;

    // Contains the resource ID.
    private String fResourceID;

    // Contains the data used to populate the description of the exception, i.e. the values substituted into
    // placemarkers like "{0}" in the message.
    private final Object[] fArguments;  // Optional.

    // Contains the date the exception occurred.
    private final Date fDate = new Date();

    /**
     * @param resourceID Identifies which message resource should be used as the constructed exception's description.
     * @param arguments The data that's used to substitute into placemarkers "{0}" in the message/exception description.
     */
    public XRuntimeException(String resourceID, final Object ... arguments) {
        // The message is formatted once here, so later changes to the resource ID or arguments do
        // not alter getMessage(). The cause is taken from the arguments rather than passed
        // separately.
        super(XFormat.formatForThreadNoEx(resourceID, arguments), XExceptionUtils.getCause(arguments));
        fResourceID = resourceID;
        // The array is kept as passed, so a caller that later changes it also changes what
        // getArguments returns.
        fArguments = arguments;
    }

    /**
     * @see welvatec.core.exceptions.XWelvatecException#getResourceID
     */
    @Override
    public String getResourceID() {
        return fResourceID;
    }

    /**
     * Sets the resource ID of the exception's message.
     */
    protected void setResourceID(String resourceID) {
        fResourceID = resourceID;
    }

    /**
     * @see welvatec.core.exceptions.XWelvatecException#getArguments
     */
    @Override
    public Object[] getArguments() {
        // A null arguments array is reported as an empty array, so callers need not check for
        // null.
        return (fArguments == null ? new Object[0] : fArguments);
    }

    /**
     * @return Returns the date when the exception was created.
     */
    @Override
    public Date getDate() {
        // The date is set when the exception is constructed, not when it is thrown or caught.
        return fDate;
    }

    @Override
    public void printStackTrace(PrintStream s) {
        // Both printStackTrace overloads go through XExceptionUtils, so traces are printed the
        // same way on streams and writers.
        XExceptionUtils.printStackTrace(this, s);
    }

    @Override
    public void printStackTrace(PrintWriter s) {
        XExceptionUtils.printStackTrace(this, s);
    }

    /**
     * @return Returns true if any of the exceptions that directly causes this exception is of the specified class.
     */
    public boolean isCause(Class<? extends Throwable> cause) {
        // Only direct causes are checked, per the documented contract.
        return XExceptionUtils.isCause(this, cause);
    }
}
