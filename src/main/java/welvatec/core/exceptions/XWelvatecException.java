package welvatec.core.exceptions;

import java.util.Date;

/**
 * Interface that Welvatec exceptions should implement.
 */
public interface XWelvatecException {

    /**
     * @return The resource ID of the exception's message.
     */
    String getResourceID();

    /**
     * @return The exception's arguments.
     */
    Object[] getArguments();

    /**
     * @return The exception's date.
     */
    Date getDate();

}
