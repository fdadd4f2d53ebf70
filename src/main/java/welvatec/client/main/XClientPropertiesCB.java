/*
 * Provides a persistent-properties callback that keeps nothing: both lookups return null, both
 * name queries return empty lists, and both setters ignore their input. The nested LifeCycle
 * installs a new instance of it on the persistent properties manager singleton when init runs, and
 * its shutdown does nothing.
 */
package welvatec.client.main;

import java.util.ArrayList;
import java.util.Collection;

import welvatec.core.lifecycle.XLifeCycle;
import welvatec.core.password.XPassword;
import welvatec.core.properties.XPersistentProperties;
import welvatec.core.properties.XPersistentPropertiesManager;

public class XClientPropertiesCB implements XPersistentProperties.CB {
  public static class LifeCycle implements XLifeCycle {
    public LifeCycle() {
    }
    
    
    @Override
    public void init(String aInstanceName) {
      XPersistentPropertiesManager.getInstance().setCB(new XClientPropertiesCB());
    }

    
    @Override
    public void shutdown() {
    }
  }
  
  
  @Override
  public String getString(String aName) {
    return null;
  }

  
  @Override
  public XPassword getPassword(String aName) {
    return null;
  }

  
  @Override
  public Collection<String> getNames() {
    // Each call returns a new, empty list, with or without a prefix.
    return new ArrayList<String>(0);
  }

  
  @Override
  public Collection<String> getNames(String aPrefix) {
    return new ArrayList<String>(0);
  }

  
  @Override
  public void setString(String aName, String aValue) {
  }

  
  @Override
  public void setPassword(String aName, XPassword aValue) {
  }
}
