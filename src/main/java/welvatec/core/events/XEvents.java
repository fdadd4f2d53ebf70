package welvatec.core.events;

/**
 * <code>XEvents</code> is the base interface for all event listeners.
 * An event providers should always an interface derived from this
 * <code>XEvents</code> interface in order to define the event(s) that
 * it triggers. For example:
 * 
 * <pre>
 * public interface MyEvents extends XEvents
 * {
 *   public void onMyEvent(String eventData);
 * }
 * </pre>
 * 
 * @see XEventsRegistry
 * 
 */
public interface XEvents
{
}
