package welvatec.core.events.impl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import welvatec.core.events.XEvents;
import welvatec.core.events.XEventsManager;
import welvatec.core.events.XEventsRegistry;
import welvatec.core.exceptions.XIllegalArgumentException;
import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.properties.XProperties;
import welvatec.core.properties.XPropertiesManager;
import welvatec.core.utils.XClass;

/**
 * <code>XEventsRegistryImpl</code> manages the global event listeners.
 * 
 */
public final class XEventsRegistryImpl implements XEventsRegistry, XLifeCycle
{
  /**
   * Shared by all registry instances of this class.
   */
  private static final XLog sLogger = XLog.getLogger();

  /*
   * Multi-threaded hash that maps event type to list of listeners.
   * 
   * This is a map of {Class,Map<XEvents,Boolean>>}
   */
  private Map<Class<? extends XEvents>,Map<XEvents,Object>> fListeners =
              new ConcurrentHashMap<Class<? extends XEvents>,Map<XEvents,Object>>();

  /* (non-Javadoc)
   * @see welvatec.core.lifecycle.XLifeCycle#init(java.lang.String)
   */
  @Override
  public void init(String prefix)
  {
    // Each property name under the prefix maps to a listener class name; the class needs a
    // no-argument constructor.
    XProperties props = XPropertiesManager.getInstance();

    // Sort the listeners into order based on their name
    List<String> listeners = new ArrayList<String>(new TreeSet<String>(props.getNames(prefix)));

    // Create the Listener instances at startup.
    for (String name : listeners)
    {
      // Any failure, including a missing class or a constructor that throws, aborts init;
      // listeners registered before it stay registered.
      try {
        String className = props.getString(prefix + name);
        Class<?> listenerClass = Class.forName(className);
        register(listenerClass.newInstance());
      }
      catch(Throwable ex)
      {
        // The property name is passed as an argument so the message can say which listener failed.
        throw new XRuntimeException("welvatec.events.CouldNotInitializeEvents", name, ex);
      }
    }
  }

  /* (non-Javadoc)
   * @see welvatec.core.lifecycle.XLifeCycle#shutdown()
   */
  @Override
  public void shutdown()
  {
    sLogger.info("Shutdown Events ....");

    // Drops every listener; proxies handed out earlier keep working but find no one to call.
    fListeners.clear();

    sLogger.info("Events Shutdown.");
  }

  /* (non-Javadoc)
   * @see welvatec.core.events.XEventsRegistry#register(java.lang.Object)
   */
  @Override
  public void register(Object object)
  {
    // A null object fails on getClass below with a NullPointerException.
    if (sLogger.isDebugEnabled())
    {
      sLogger.debug("Registering Event Listener ...");
      sLogger.debug("- Listener: {0}", new Object[] {object.getClass().getName()});
    }

    // Register the listener with all its events.
    for (Class<?> moduleInterface : getAllInterfaces(object.getClass()))
    {
      // Each event is an XEvents derivative. However, there may be other
      // interfaces that we don't care about
      if (XEvents.class.isAssignableFrom(moduleInterface) == true)
      {
        sLogger.debug("-   Events: {0}", new Object[] {moduleInterface.getName()});
        // The listener becomes a map key per event interface, so registering it twice leaves one
        // entry.
        registerEventListener(XClass.uncheckedCast((Class<XEvents>)null, moduleInterface), (XEvents)object);
      }
    }
  }

  /* (non-Javadoc)
   * @see welvatec.core.events.XEventsRegistry#unregister(java.lang.Object)
   */
  @Override
  public void unregister(Object object)
  {
    if (sLogger.isDebugEnabled())
    {
      sLogger.debug("Un-registering Event Listener ...");
      sLogger.debug("- Listener: {0}", new Object[] {object.getClass().getName()});
    }

    for (Class<?> moduleInterface : getAllInterfaces(object.getClass()))
    {
      // Each event is an XEvents derivative. However, there may be other
      // interfaces that we don't care about
      if (XEvents.class.isAssignableFrom(moduleInterface) == true)
      {
        if(sLogger.isDebugEnabled())
          sLogger.debug("-   Events: {0}", new Object[] {moduleInterface.getName()});
        
        // Removal matches by the listener's equals and hashCode, like registration.
        unregisterEventListener(XClass.uncheckedCast((Class<XEvents>)null, moduleInterface), (XEvents)object);
      }
    }
  }

  /* (non-Javadoc)
   * @see welvatec.core.events.XEventsRegistry#unregisterAll()
   */
  @Override
  public void unregisterAll()
  {
    // Unlike shutdown, this runs while the registry stays in use.
    sLogger.debug("Un-registering All Event Listeners.");
    
    fListeners.clear();
  }

  /**
   * Gets a set of all interfaces that the specified class implements,
   * even if it is a sub-class of some parent class.
   * 
   * @param  cls       The class type
   * 
   * @return Set<Class<?>>A set of all the interfaces that the class
   *                        and all its parents derive from.
   */
  private Set<Class<?>> getAllInterfaces(Class<?> cls)
  {
    // Only directly declared interfaces are collected here; interfaces inherited by those
    // interfaces are not added, so a listener is filed under the interface it names, not its
    // super-interfaces.
    Set<Class<?>> retval = new HashSet<Class<?>>(Arrays.asList(cls.getInterfaces()));

    // Recursion goes up the superclass chain and ends at Object, whose superclass is null.
    Class<?> superClass = cls.getSuperclass();
    if (superClass != null)
      retval.addAll(getAllInterfaces(superClass));

    return retval;
  }

  /**
   * Registers an event listener.
   * 
   * @param  <T>                 The event interface class type.
   * 
   * @param  eventInterface      The event interface class
   * 
   * @param  listener            The listener instance to register
   */
  @SuppressWarnings("unchecked")
  private <T extends XEvents> void registerEventListener(Class<T> eventInterface, T listener)
  {
    // Get the list of listeners, creating it if it doesn't exist; compute runs
    // atomically per key on the concurrent map.
    fListeners.compute((Class<? extends XEvents>)eventInterface, (key, listeners) -> {
      if (listeners == null)
        listeners = new ConcurrentHashMap<XEvents,Object>();

      // Add this listener to the list. We are not interested in the value.
      listeners.put(listener, Boolean.TRUE);
      return listeners;
    });
  }

  /**
   * Un-registers an event listener.
   * 
   * @param  <T>                 The event interface class type.
   * 
   * @param  eventInterface      The event interface class
   * 
   * @param  listener            The listener instance to unregister
   */
  private <T extends XEvents> void unregisterEventListener(Class<T> eventInterface, T listener)
  {
    // Get the list of listeners, if it exists; computeIfPresent runs
    // atomically per key on the concurrent map.
    fListeners.computeIfPresent(eventInterface, (key, listeners) -> {
      // Unregister the listener from the list of listeners
      listeners.remove(listener);

      // If the list is empty, remove it so that we don't have to check
      // for an empty list when raising this event.
      // Removing the empty map lets invoke treat null as no listeners.
      return (listeners.isEmpty() == true) ? null : listeners;
    });
  }
        
  /* (non-Javadoc)
   * @see welvatec.core.events.XEventsRegistry#fire(java.lang.Class)
   */
  @Override
  public <T extends XEvents> T fire(Class<T> eventInterface)
  {
    // A class cannot be proxied with java.lang.reflect.Proxy, so it is rejected here.
    if(eventInterface.isInterface() == false)
      throw new XIllegalArgumentException("welvatec.events.EventInterfaceExpected");

    // Return a proxy that calls all the listeners.
    return XClass.uncheckedCast((T)null, Proxy.newProxyInstance(XEventsManager.class.getClassLoader(),
                                                                new Class[] {eventInterface},
                                                                new EventBroadcaster(eventInterface)));
  }

  /**
   * Handles the broadcasting of an event.
   */
  private final class EventBroadcaster implements InvocationHandler
  {
    /**
     * Only the interface is held, so each call reads the listener map as it is then.
     */
    private Class<? extends XEvents> fEventInterface;

    /**
     * Creates an instance of <code>EventBroadcaster</code>.
     * 
     * @param eventInterface     The event interface that this is the
     *                           handler for.
     */
    public EventBroadcaster(Class<? extends XEvents> eventInterface)
    {
      fEventInterface = eventInterface;
    }

    /* (non-Javadoc)
     * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
     */
    @Override
    public Object invoke(Object proxy, Method method, Object[] args)
           throws Throwable
    {
      // The listener map can change while this loop runs; the concurrent map's iterator never
      // throws ConcurrentModificationException, but it may or may not see those changes.
      Map<? extends XEvents,Object> listeners = fListeners.get(fEventInterface);

      // Is there anyone listening ?
      if (listeners != null)
      {
        for(XEvents listener : listeners.keySet())
        {
          try {
            // Listeners are called in the map's own order, not in registration order.
            method.invoke(listener, args);
          }
          catch(InvocationTargetException ex) {
            // The listener's own exception is rethrown without the reflection wrapper, and
            // listeners after it are skipped.
            throw reportException(ex, listener, proxy, method, args).getCause();
          }
          catch(Throwable ex) {
            // Reflection failures such as an access error are rethrown as they are, after logging.
            throw reportException(ex, listener, proxy, method, args);
          }
        }
      }

      // Any return value from listeners is dropped, so event methods should return void; a
      // primitive return type would fail when the proxy unboxes null.
      return null;
    }

    /**
     * Reports detailed information on an exception thrown by a listener.
     * 
     * @param ex              The exception
     * @param listener        The listener raising the exception
     * @param proxy           The proxy event listener (that called the listener)
     * @param method          The method of the listener
     * @param args            The list of method arguments 
     * 
     * @return Throwable   The original exception (to be re-thrown)
     */
    private Throwable reportException(Throwable ex, XEvents listener, Object proxy, Method method, Object[] args)
    {
      // Report the event problem to the console in the hope that
      // we will be able to fix it.
      if (sLogger.isWarningEnabled())
      {
        sLogger.warning("Problem firing an event ..");
        // getClass on a Class object always names java.lang.Class here.
        sLogger.warning("- Interface: {0}, {1}", fEventInterface.toString(), fEventInterface.getClass().getName());
        sLogger.warning("-  Listener: {0}, {1}", listener.toString(), listener.getClass().getName());
        sLogger.warning("-     Proxy: {0}, {1}", proxy.toString(), proxy.getClass().getName());
        sLogger.warning("-    Method: {0}, {1}", method.getDeclaringClass().getName(), method.getName());

        // Display as much information about the parameters as we can...
        int idx = 0;
        // args is null for a method with no parameters; that case never enters this loop.
        for (Class<?> param : method.getParameterTypes())
        {
          try {
            // An index outside args is caught below and logged as missing.
            Object arg = args[idx++];
            if (arg == null)
              sLogger.warning("- Parameter: null [{0}]", param.getName());
            else
              sLogger.warning("- Parameter: {1}, {2} [{0}]", param.getName(), arg.toString(), arg.getClass().getName());
          }
          catch(Throwable ex2) {
            sLogger.warning("- Parameter: [MISSING]");
          }
        }
      }

      // The exception is returned unchanged so the caller decides what to throw.
      return ex;
    }
  }
}
