package welvatec.core.exceptions;

/**
 * <code>XRetryableException</code> marks exceptions that
 * are re-triable. For example SQL Deadlocks.
 * 
 */
public interface XRetryableException
{
  // This is just a blank interface.
}
