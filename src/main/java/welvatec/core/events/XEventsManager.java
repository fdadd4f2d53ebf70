package welvatec.core.events;

import welvatec.core.annotations.XDisallowInstantiation;
import welvatec.core.events.impl.XEventsRegistryImpl;
import welvatec.core.lifecycle.XSingletonManager;
import welvatec.core.thread.XThreadLocal;

/**
 * <code>XEventsManager</code> is responsible for firing events.
 * 
 */
@XDisallowInstantiation
public final class XEventsManager
{
  /*
   * We can replace XEventsRegistry on a per thread basis.
   */
  private static XThreadLocal<XEventsRegistry> sRegistries =
                                new XThreadLocal<XEventsRegistry>();

  /**
   * Prevents instantiation of <code>XEventsManager</code>.
   */
  private XEventsManager() {}

  /**
   * Gets the events registry: the per thread instance if one is set,
   * otherwise the singleton instance.
   * 
   * @return XEventsRegistry     The events registry instance.
   */
  public static XEventsRegistry getInstance()
  {
    // Allow retrieval of event registries at runtime
    XEventsRegistry retval = sRegistries.get();
    // A registry set for this thread always wins over the shared singleton, so tests or isolated
    // work can swap it without touching other threads.
    if (retval != null)
      return retval;
    
    // Reached only when no per-thread registry is set; every such thread shares this one instance.
    return XSingletonManager.getInstance(XEventsRegistry.class);
  }

  /**
   * Creates a new instance of the events registry.
   * 
   * @return XEventsRegistry     The new events registry instance.
   */
  public static XEventsRegistry newInstance()
  {
    // The new registry is independent: it shares no listeners with the singleton or any per-thread
    // registry.
    return new XEventsRegistryImpl();
  }

  /**
   * Gets the custom per thread instance of the events registry
   * 
   * @return XEventsRegistry     The custom events registry.
   */
  public static XEventsRegistry getEventsRegistry()
  {
    return sRegistries.get();
  }

  /**
   * Temporarily sets a custom per thread instance of the events registry
   * 
   * @param  registry             The new custom registry instance.
   * 
   * @return XEventsRegistry      The previous registry (or null)
   */
  public static XEventsRegistry setEventsRegistry(XEventsRegistry registry)
  {
    // The previous value is returned so a caller can restore it later; passing null clears the
    // override and falls back to the singleton.
    XEventsRegistry retval = sRegistries.get();
    sRegistries.set(registry);
    return retval;
  }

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
  public static void register(Object object)
  {
    // Goes to whichever registry getInstance picks for the calling thread, so a per-thread
    // registry never sees listeners registered through the singleton.
    getInstance().register(object);
  }

  /**
   * Un-registers an object so that it will no longer listen to events.
   * 
   * @param  object              The object that is to be unregistered. The 
   *                             object must produce events that derive from
   *                             the <code>XEvents</code> interface.
   * 
   * @see    XEvents
   */
  public static void unregister(Object object)
  {
    getInstance().unregister(object);
  }

  /**
   * Un-registers all objects so that they will no longer listen to events.
   */
  public static void unregisterAll()
  {
    getInstance().unregisterAll();
  }

  /**
   * Raises an event.
   * 
   * @param  <T>                 The event interface class type.
   * 
   * @param  eventInterface      The event interface class
   * 
   * @return T                   A TRANSIENT proxy implementation of eventInterface.
   */
  public static <T extends XEvents> T fire(Class<T> eventInterface)
  {
    // The returned proxy looks up listeners on each call, so it reflects registrations made after
    // fire returned.
    return getInstance().fire(eventInterface);
  }  
}
