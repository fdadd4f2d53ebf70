package welvatec.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Date;

import welvatec.core.utils.XFormat;

/**
 * <code>XException</code> is the base class of checked exceptions that
 * carry a resource ID, the arguments of the error message and the date
 * they were created.
 * 
 */
public class XException extends Exception implements XWelvatecException
{
  /**
   * Fixed at 1, the serialized form of this class counts as unchanged.
   */
  private static final long serialVersionUID = 1L;

  private String fResourceID;
  private final Object[] fArguments;
  /**
   * Set when the exception object is built, not when it is thrown.
   */
  private final Date fDate = new Date();

  /**
   * Creates an instance of <code>XException</code>.
   * 
   * @param resourceID         The ID of the format string (in the resource bundle)
   *
   * @param arguments          The variable list of optional arguments for the
   *                           error message.
   * 
   * @see #getResourceID()
   * @see #getArguments()
   * @see #getDate()
   */
  public XException(String resourceID, Object... arguments)
  {
    // The message is formatted at construction; if the last argument is a Throwable it also
    // becomes the cause.
    super(XFormat.formatForThreadNoEx(resourceID, arguments),
          XExceptionUtils.getCause(arguments));

    fResourceID = resourceID;
    // The caller's array is stored as given, so later changes to it show up in the arguments.
    fArguments = arguments;
  }

  /**
   * Gets the resource ID of this exception.
   * 
   * @return String              The resource ID for this exception.
   */
  @Override
  public String getResourceID()
  {
    return fResourceID;
  }

  /**
   * Sets an alternate resource ID for the exception.
   *
   * @param resourceID         The resourceID of the exception
   */
  protected void setResourceID(String resourceID)
  {
    // Only the ID changes; the message formatted at construction stays as it was.
    fResourceID = resourceID;
  }

  /**
   * Gets the exception's arguments. This returns a
   * non-null, possibly empty, array.
   * 
   * @return Object[]            The exception arguments
   */
  @Override
  public Object[] getArguments()
  {
    // A caller passing an explicit null array gets an empty array here.
    return (fArguments == null) ? new Object[0] : fArguments;
  }

  /**
   * Gets the date that the exception was created.
   * 
   * @return Date                The date the exception was created.
   */
  @Override
  public Date getDate()
  {
    return fDate;
  }

  /* (non-Javadoc)
   * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
   */
  @Override
  public void printStackTrace(PrintStream s)
  {
    // Both overloads go through XExceptionUtils so this class and the runtime ones print the same
    // layout.
    XExceptionUtils.printStackTrace(this, s);
  }

  /* (non-Javadoc)
   * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
   */
  @Override
  public void printStackTrace(PrintWriter s)
  {
    XExceptionUtils.printStackTrace(this, s);
  }

  /**
   * Determines if the exception is caused by some other rootCause being
   * thrown.
   * 
   * @param rootCause            The root cause exception to check for
   * 
   * @return boolean             true if it is
   */
  public boolean isCause(Class<? extends Throwable> rootCause)
  {
    // Walks this exception and its causes, so the exception itself matches too.
    return XExceptionUtils.isCause(this, rootCause);
  }
}
