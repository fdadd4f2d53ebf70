/*
 * Serves property reads and writes through an application-supplied callback that must be installed
 * with setCB first; until then every access through it throws. Writes go only to the callback.
 * Reads ask the callback first and fall back to the global properties singleton when it returns
 * null. The typed getters inherited from the base class all read through getString, so they share
 * this lookup. Name listings merge both sources, and the lifecycle methods only log or do nothing.
 */
package welvatec.core.properties.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

import welvatec.core.exceptions.XRuntimeException;
import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.log.XLog;
import welvatec.core.password.XPassword;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPropertiesManager;

/**
 * Persistent properties that read and write through a callback,
 * falling back to the regular properties for values the callback
 * doesn't provide.
 */
public final class XPersistentPropertiesImpl
  extends XBasePropertiesImpl
  implements XPersistentProperties, XLifeCycle
{

  /**
   * Logger for this class.
   */
  private static final XLog sLogger =
    XLog.getLogger();

  /**
   * Callback holding the persistent values; it is null until setCB is called, and each accessor
   * checks it before use.
   */
  private XPersistentProperties.CB fCB;

  /**
   * Constructor.
   */
  public XPersistentPropertiesImpl()
  {
    // do nothing.
  }


//--- LIFE CYCLE ------------------------------------------------------------

  @Override
  public void init(String propertiesPrefix)
    throws Exception
  {
    // Nothing is set up here because the callback arrives later through setCB, so init only
    // records start and finish when debug logging is on.
    if (sLogger.isDebugEnabled())
    {
      sLogger.debug("Persistent properties starting ..");
    }
    if (sLogger.isDebugEnabled())
    {
      sLogger.debug("Persistent properties started.");
    }
  }


  @Override
  public void shutdown()
    throws Exception
  {
  }


//--- OBJECT METHODS --------------------------------------------------------

  @Override
  public void setCB(XPersistentProperties.CB cb)
  {
    if (sLogger.isDebugEnabled())
    {
      sLogger.debug("Persistent properties callback specified.");
    }
    // Replaces any earlier callback; passing null returns the object to the state where accesses
    // throw.
    fCB = cb;
  }


  @Override
  public void setString(String name, String value)
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", name);
    } else
      fCB.setString(name, value);
  }


  @Override
  public void setPassword(String name, XPassword value)
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", name);
    } else
      fCB.setPassword(name, value);
  }


  @Override
  public String getString(String name)
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", name);
    } else
    {
      // A null from the callback means the name is not held there, so the global singleton answers
      // instead, and null results only when neither has it.
      String retval = fCB.getString(name);
      if (retval == null)
      {
        retval = XPropertiesManager.getInstance().getString(name);
      }
      return (retval);
    }
  }


  @Override
  public XPassword getPassword(String name)
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", name);
    } else
    {
      XPassword retval = fCB.getPassword(name);
      if (retval == null)
      {
        retval = XPropertiesManager.getInstance().getPassword(name);
      }
      return (retval);
    }
  }


  @Override
  public Collection<String> getNames(String prefix)
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", prefix);
    } else
    {
      // The sorted set keeps one copy of a name found in both sources and returns names in natural
      // order.
      TreeSet<String> retval = new TreeSet<>();
      retval.addAll(fCB.getNames(prefix));
      retval.addAll(XPropertiesManager.getInstance().getNames(prefix));
      return (retval);
    }
  }


  @Override
  public List<String> getNames()
  {
    if (fCB == null)
    {
      throw new XRuntimeException("welvatec.properties.PersistentPropertyNotInitialized", "*");
    } else
    {
      // Unlike the prefixed form, this list puts callback names first and repeats a name present
      // in both sources.
      List<String> retval = new ArrayList<>();
      retval.addAll(fCB.getNames());
      retval.addAll(XPropertiesManager.getInstance().getNames());
      return (retval);
    }
  }

}
