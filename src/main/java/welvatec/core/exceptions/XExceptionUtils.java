package welvatec.core.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.SQLException;
import java.sql.SQLRecoverableException;
import java.sql.SQLTransientException;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.api.exceptions.XAPIException;
import welvatec.core.exceptions.infos.XExceptionInfo;
import welvatec.core.io.XStreams;
import welvatec.core.log.XLog;

/**
 * <code>XExceptionUtils</code> contains utilities for reporting the contents
 * of exceptions.
 * 
 */
@XDisallowInstantiation
public final class XExceptionUtils
{
  /**
   * Creates an instance of <code>XExceptionUtils</code>.
   */
  private XExceptionUtils() {}

  /**
   * Determines if the exception is re-triable.
   * <p>
   * Re-triable exceptions include:
   * <ul>
   *   <li>Re-triable SQL exceptions such as a deadlock or connection loss
   * </ul>
   * 
   * @param  ex                  The exception to check for re-triable conditions.
   * 
   * @return boolean             true if it is
   */
  public static boolean isRetryable(Throwable ex)
  {
    return (getRetryable(ex) != null);
  }

  /**
   * Gets the exception that made this condition re-triable, if it can
   * be re-tried.
   * 
   * @see    #isRetryable(Throwable)
   * 
   * @param  ex                  The exception to check for re-triable conditions.
   * 
   * @return Throwable           Gets the cause of the failure (or null)
   */
  public static Throwable getRetryable(Throwable ex)
  {
    // The logger is taken here, not when the class loads: every welvatec exception loads this
    // class, and one made before logging has started must not leave it unusable.
    XLog sLogger = XLog.getLogger();
    // The cause chain is walked from the outer exception inward; the first match wins.
    Throwable retval = null;
    
    while(ex != null)
    {
      if (ex instanceof XRetryableException)
      {
        retval = ex;
        if (sLogger.isDebugEnabled())
          sLogger.debug("Detected retryable exception ({0}).", ex.getClass().getName());
        break;
      }
      else if (ex instanceof SQLException) {
        // These values are read up front only for logging.
        String sqlState = ((SQLException)ex).getSQLState();
        int errorCode = ((SQLException)ex).getErrorCode();
        
        // JDBC 4.0 defines transient and recoverable SQL exceptions,
        // we should consider these retryable.
        if (ex instanceof SQLTransientException) {
          // No break here, so the loop keeps walking the cause chain; a deeper XRetryableException
          // or matching SQLException replaces this result.
          retval = ex;
          if (sLogger.isInfoEnabled())
            sLogger.info("Detected transient SQLException ({0}), SQLState={1}, ErrorCode={2,number,#}",
                         ex.getClass().getName(), sqlState, errorCode);
        }
        else if (ex instanceof SQLRecoverableException) {
          retval = ex;
          if (sLogger.isInfoEnabled())
            sLogger.info("Detected recoverable SQLException ({0}), SQLState={1}, ErrorCode={2,number,#}",
                         ex.getClass().getName(), sqlState, errorCode);
        }
        
        // Otherwise check the SQL State and error code for known
        // retryable conditions.
        else {
          
          // Note that most of these tests are driver specific.
          if (("61000".equals(sqlState) == true) && (errorCode == 60)) {
            // These state and code pairs are fixed values; a new driver condition needs a new
            // branch here.
            retval = ex; 
          }
          else if (("72000".equals(sqlState) == true) && (errorCode == 4061)) {
            retval = ex;
          }
          else if (("72000".equals(sqlState) == true) && (errorCode == 4068)) {
            retval = ex;
          }
          else if (errorCode == 17008) {
            retval = ex;
          }
          else if ((errorCode == 1213) && (("41000".equals(sqlState) == true) ||
                                           ("40001".equals(sqlState) == true))) {
            retval = ex;
          }
          else if ((errorCode == 1205) && (("41000".equals(sqlState) == true) ||
                                           ("40001".equals(sqlState) == true))) {
            retval = ex;
          }
          
          if (retval != null) {
            if (sLogger.isInfoEnabled())
              sLogger.info("Detected retryable SQLException ({0}), SQLState={1}, ErrorCode={2,number,#}",
                           ex.getClass().getName(), sqlState, errorCode);
            // Returns at once, unlike the transient and recoverable branches above.
            return retval;
          }
          else if (sLogger.isInfoEnabled()) {
            sLogger.info("Detected non-retryable SQLException ({0}), SQLState={1}, ErrorCode={2,number,#}",
                         ex.getClass().getName(), sqlState, errorCode);
          }
        }
      }
      // A cycle in the cause chain would make this loop never end.
      ex = ex.getCause();
    }
    
    return retval;
  }

  /**
   * Determines if the given exception should be reported.
   * 
   * @param  ex                  The exception to check
   * 
   * @return boolean             true if it will
   */
  public static boolean isReportable(Throwable ex)
  {
    // NullPointerException and OutOfMemoryError anywhere in the chain are always reportable, even
    // without an X wrapper.
    boolean retval = false;

    // Let's not report exceptions when they can be ignored by layers above.
    while(ex != null)
    {
      if ((ex instanceof XReportableException) ||
          (ex instanceof NullPointerException) ||
          (ex instanceof OutOfMemoryError))
      {
        retval = true;
        break;
      }
      ex = ex.getCause();
    }

    return retval;
  }

  /**
   * Determines if the given exception represents an incident.
   * 
   * @param  ex                  The exception to check
   * 
   * @return boolean             true if it will
   */
  public static boolean isIncident(Throwable ex)
  {
    boolean retval = false;

    // Let's not report exceptions when they can be ignored by layers above.
    while(ex != null)
    {
      // These tests match getIncident below; change them together.
      if ((ex instanceof XIncidentException) ||
          (ex instanceof NullPointerException) ||
          (ex instanceof OutOfMemoryError))
      {
        retval = true;
        break;
      }
      ex = ex.getCause();
    }

    return retval;
  }

  /**
   * Gets an instance of the incident exception if this is one.
   * Otherwise this returns null
   * 
   * @see    #isIncident(Throwable)
   * 
   * @param  ex                  The exception to check
   * 
   * @return XIncidentException  The incident exception or null if this
   *                             exception won't cause an incident.
   */
  public static XIncidentException getIncident(Throwable ex)
  {
    XIncidentException retval = null;
    // Kept so a wrapper made for a deeper cause still carries the outer exception.
    Throwable rootEx = ex;

    // Let's not report exceptions when they can be ignored by layers above.
    while(ex != null)
    {
      if (ex instanceof XIncidentException)
      {
        retval = (XIncidentException)ex;
        break;
      }
      else if (ex instanceof NullPointerException)
      {
        // The wrapper is a new object on every call, so two calls never return the same instance.
        retval = new XNullPointerException(rootEx);
        break;
      }
      else if (ex instanceof OutOfMemoryError)
      {
        retval = new XOutOfMemoryException(rootEx);
        break;
      }
      ex = ex.getCause();
    }

    return retval;
  }

  /**
   * Determines if the exception is caused by some other rootCause being
   * thrown.
   * 
   * @param  ex                  The exception to check
   * @param  rootCause           The root cause exception to check for
   * 
   * @return boolean             true if it is
   */
  public static boolean isCause(Throwable ex, Class<? extends Throwable> rootCause)
  {
    boolean retval = false;

    // A null rootCause throws a NullPointerException on the first step.
    while((ex != null) && (retval == false))
    {
      if (rootCause.isAssignableFrom(ex.getClass()) == true)
        retval = true;

      ex = ex.getCause();
    }
    return retval;
  }

  /**
   * Gets the real exception of an 'XRetryableWrapperException' wrapped
   * exception. If this is not an 'XRetryableWrapperException' wrapped
   * exception, this will return the exception itself.
   * 
   * @param  ex                  The exception to un-wrap
   * 
   * @return Throwable           The unwrapped exception.
   */
  public static Throwable getExceptionFromRetryableWrapper(Throwable ex)
  {
    Throwable retval = ex;
    
    if (ex != null) {
      
      // Should we un-wrap the exception?
      if (ex instanceof XRetryableWrapperException)
        retval = ex.getCause();
    }
    
    return retval;
  }

  /**
   * Formats and prints an exception's stack trace to
   * the "standard error" stream.
   * 
   * @param  ex        The exception whose stack trace is to be printed.
   */
  public static void printStackTrace(Throwable ex)
  {
    System.err.print(getStackTraceAsString(ex));
  }

  /**
   * Gets the cause from the trailing end of the argument list. If the
   * last argument is a Throwable, then this returns it. Otherwise, it 
   * returns null.
   * 
   * @param  arguments           The argument list to process
   * 
   * @return Throwable           The cause or null.
   */
  public static Throwable getCause(Object[] arguments)
  {
    Throwable cause = null;

    // Example: arguments ("x", ioEx) give ioEx as the cause; ("x", 5) give null.
    if ((arguments != null) &&
        (arguments.length > 0) &&
        (arguments[arguments.length-1] instanceof Throwable))
    {
      cause = (Throwable)arguments[arguments.length-1];
    }

    return cause;
  }

  /**
   * Gets the exception information about the specified exception
   * returns it as a <code>XExceptionInfo</code> instance.
   * 
   * @param  ex                  The exception to get info from
   * @param  includeStackTrace   true to include the full stack trace (for
   *                             debugging purposes)
   * 
   * @return XExceptionInfo      The information about that exception.
   */
  public static XExceptionInfo getInfo(Throwable ex, boolean includeStackTrace)
  {
    XExceptionInfo info = new XExceptionInfo();

    // We should always have a XWelvatecException object
    if (ex instanceof XWelvatecException == false)
      ex = new XUnwrappedException(ex); 
    
    info.ExceptionClass = ex.getClass().getName();
    info.Message = ex.getMessage();
    
    if (includeStackTrace == true)
      info.StackTrace = getStackTraceAsString(ex);
    
    info.ResourceID = ((XWelvatecException)ex).getResourceID();
    info.Date = ((XWelvatecException)ex).getDate();
    
    return info;
  }

  /**
   * Gets the stack trace for the given exception as a string.
   *
   * @param  ex       The exception whose stack trace is to be printed.
   */
  public static String getStackTraceAsString(Throwable ex)
  {
    StringWriter sw = new StringWriter(512);
    // The writer is created with auto-flush on, so every println reaches the buffer at once.
    PrintWriter pw = new PrintWriter(sw, true);
    
    printStackTrace(ex, pw);
    
    return sw.toString();
  }

  /**
   * Gets a list of all exception messages as a single string with
   * separator characters between them
   *
   * @param  ex        The exception whose messages are to be returned
   * @param  separator The string separator to use (e.g. '\r\n')
   */
  public static String getExceptionMessagesAsString(Throwable ex, String separator)
  {
    StringBuilder sb = new StringBuilder(256);
    
    while (ex != null)
    {
      if (sb.length() > 0)
        sb.append(separator);
      
      // A null message appends the text "null".
      sb.append(ex.getMessage());
      
      if (ex instanceof XWelvatecException)
        sb.append(" [").append(((XWelvatecException)ex).getResourceID()).append(']');
      
      ex = ex.getCause();
    }
    
    return sb.toString();
  }

  /**
   * Print our stack trace.
   *
   * @param ex The exception whose stack trace is to be printed.
   * @param w  The writer to print the stack trace to.
   */
  public static void printStackTrace(Throwable ex, PrintWriter w)
  {
    // Make sure we don't interlace our stack traces with other
    // threads.
    synchronized (w)
    {
      // Print our stack trace
      printStackTraceLeader("Exception", ex, w);

      // If we have some extended information, print that too.
      if (ex instanceof SQLException) {
        printSQLExceptionInfo((SQLException)ex, w);
      }
      if (ex instanceof XAPIException) {
        printRemoteExceptionInfo((XAPIException)ex, w);
      }
      
        // Frames count down: with 12 frames the top is numbered 12 and the bottom 1.
        StackTraceElement[] trace = ex.getStackTrace();
      for (int i = 0; i < trace.length; i++)
      {
        int j = trace.length-i;
        w.print("      ");
        // Pads numbers below 1000 to a width of three; larger numbers print wider.
        w.print((j < 10) ? "  " : (j < 100) ? " " : "");
        w.print(j);
        w.print(": at ");
        w.println(trace[i]);
      }

      Throwable cause = ex.getCause();
      if (cause != null)
        printStackTraceAsCause(cause, w, trace, trace.length);
    }
  }
  
  /**
   * Print our exception information to the given stream.
   *
   * @param ex    The exception whose stack trace is to be printed.
   * @param s     The print stream to output the stack trace to.
   */
  public static void printStackTrace(Throwable ex, PrintStream s)
  {
    // First build the stack trace into a string buffer.
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw);
    // Everything is built in memory first so the stream lock is held only for one print.
    printStackTrace(ex, pw);
    XStreams.close(pw);
    
    // Make sure we don't interlace our stack traces with other
    // threads and other streams
    synchronized(s)
    {
      s.print(sw.toString());
    }
  }
  
  /**
   * Unwrap the stack trace.
   *
   * @param ex  The exception whose stack trace is to be unwrapped.
   * @param w   The writer to use to echo the stack trace onto.
   */
  public static void printStackTraceAsCause(Throwable ex,
                                            PrintWriter w,
                                            StackTraceElement[] causedTrace,
                                            int depth)
  {
    // Print ourselves unwrapping some of our stack elements
    StackTraceElement[] trace = ex.getStackTrace();

    // Walk the stack from the bottom and search for the caused stack
    // and work out what elements to remove
    int m = trace.length - 1, n = causedTrace.length-1;
    // Matches frames from the bottom; m stops at the last frame the cause does not share.
    while (m >= 0 && n >= 0 && trace[m].equals(causedTrace[n]))
    {
      m--; n--;
    }
    // Example: 8 cause frames whose bottom 5 match the outer trace give m = 2 and 5 frames in
    // common.
    int framesInCommon = trace.length - 1 - m;

    // Print the leader for this cause
    printStackTraceLeader("Caused by", ex, w);
    
    // If we have some extended information, print that too.
    if (ex instanceof SQLException) {
      printSQLExceptionInfo((SQLException)ex, w);
    }
    if (ex instanceof XAPIException) {
      printRemoteExceptionInfo((XAPIException)ex, w);
    }
      
    for (int i = 0; i <= m; i++)
    {
      // Continues numbering above depth, so the cause's frames follow on from its caller's
      // numbers.
      int j = depth + m + 1 - i;
      w.print("      ");
      w.print((j < 10) ? "  " : (j < 100) ? " " : "");
      w.print(j);
      w.print(": at ");
      w.println(trace[i]);
    }

    if (framesInCommon != 0)
    {
      w.print("      ");
      w.print((depth < 10) ? "  " : (depth < 100) ? " " : "");
      w.print(depth);
      w.println(": ...");
    }

    Throwable cause = ex.getCause();
    if (cause != null)
      printStackTraceAsCause(cause, w, trace, depth+m+1);
  }

  /**
   * Displays additional SQL Exception information
   * @param ex    The SQL exception.
   * @param w     The writer.
   */
  private static void printSQLExceptionInfo(SQLException ex, PrintWriter w)
  {
    while(ex != null) {
      w.print(" SQLState: ");
      w.println(ex.getSQLState());
      w.print("  SQLCode: ");
      w.println(ex.getErrorCode());
      // Follows the chained SQL exceptions, printing state and code for each.
      ex = ex.getNextException();
    }
  }

  /**
   * Displays additional remote error information from the server
   * @param ex    The API exception.
   * @param w     The writer.
   */
  private static void printRemoteExceptionInfo(XAPIException ex, PrintWriter w)
  {
    // A null info here throws a NullPointerException on the next line.
    XExceptionInfo exceptionInfo = ex.getRemoteExceptionInfo();

    // Did the server include the stack trace?
    String stackTrace = exceptionInfo.StackTrace;
    if (stackTrace != null)
    {
      // Display each line in its original format.
      for(String line : stackTrace.split("\\r?\\n"))
      {
        w.print("         > ");
        w.println(line);
      }
    }
    else {
      
      // Pull out the basic details of the server exception.
      w.println("         >  Exception: " +exceptionInfo.ExceptionClass );
      w.println("         >    Message: " +exceptionInfo.Message );
      w.println("         >   Resource: " +exceptionInfo.ResourceID );
    }
  }

  /**
   * Outputs the first line of the exception stack trace
   * @param label The leader label
   * @param ex  The exception
   * @param w The writer
   */
  private static void printStackTraceLeader(String label, Throwable ex, PrintWriter w)
  {
    w.print(label + ": ");
    w.println(ex.getClass().getName());
    w.print("  Message: ");
    w.println(ex.getMessage());
    
    // Display the details of the XWelvatec exception.
    if (ex instanceof XWelvatecException) {
      w.print(" Resource: ");
      w.println(((XWelvatecException)ex).getResourceID());
      // getArguments never returns null for XException, so this loop is safe to enter.
      for (Object argument : ((XWelvatecException)ex).getArguments()) {
        w.print("      Arg: ");
        w.println(argument);
      }
      w.print("     Date: ");
      w.println(((XWelvatecException)ex).getDate());
    }
  }
}
