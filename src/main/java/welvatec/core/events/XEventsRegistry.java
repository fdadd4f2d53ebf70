package welvatec.core.events;

/**
 * The <code>XEventsRegistry</code> interface defines the required functionality
 * of an events registry.
 * 
 */
public interface XEventsRegistry
{
  /**
   * Registers an object so that it will listen to events. Do not worry about 
   * a component registering itself twice: the system will ignore duplicates.
   * 
   * @param  object              The object that is to be registered. The 
   *                             object must produce events that derive from
   *                             the <code>XEvents</code> interface.
   * 
   * @see    XEvents
   */
  public void register(Object object);

  /**
   * Un-registers an object so that it will no longer listen to events.
   * 
   * @param  object              The object that is to be unregistered. The 
   *                             object must produce events that derive from
   *                             the <code>XEvents</code> interface.
   * 
   * @see    XEvents
   */
  public void unregister(Object object);

  /**
   * Un-registers all objects so that they will no longer listen to events.
   */
  public void unregisterAll();

  /**
   * Raises an event.
   * 
   * @param  <T>                 The event interface class type.
   * 
   * @param  eventInterface      The event interface class
   * 
   * @return T                   A TRANSIENT proxy implementation of eventInterface.
   */
  public <T extends XEvents> T fire(Class<T> eventInterface);
}
