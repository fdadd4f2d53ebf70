/*
 * Defines conversation roles ranked by an integer ring, plus a lookup from ring number back to
 * role. Each constant's constructor passes its ring to a synchronized static helper, which creates
 * the shared map on first use and registers the constant. The map is therefore filled while the
 * enum class initializes. The comparison methods order roles by ring alone, and each identity test
 * checks for exactly one constant.
 */
package welvatec.common.modules.conversation.enums;

import java.util.HashMap;
import java.util.Map;

//-----------------------------------------------------------------
// XConversationRole
//-----------------------------------------------------------------
public enum XConversationRole
  {
  /**
   * Rings run from -1 to 1000 and no two are equal; a duplicate ring would replace the earlier
   * entry in the lookup map. DISCOVERER is the only constant that is not grantable.
   */
  NONE      (   -1, true  ),
  DISCOVERER( 100, false ),
  VIEWER    ( 200, true ),
  CONTRIBUTOR( 300, true ),
  HOST      ( 400, true ),
  MANAGER   ( 500, true ),
  BYPASS    (1000, true );

//-----------------------------------------------------------------
  private static synchronized void addRole( int ring, XConversationRole role )
    {
    // Enum constructors may not read non-constant static fields, so registration goes through this
    // method. The map is created on the first constant's call, and sRoles has no initializer, so
    // nothing resets it after the constants have filled it.
    if( sRoles == null )
      sRoles = new HashMap<Integer,XConversationRole>();

    sRoles.put( Integer.valueOf( ring ), role );
    }

//-----------------------------------------------------------------
  public static XConversationRole valueOf( int ring )
    {
    // Returns null for a ring no constant uses, such as 0 or 150; valueOf(300) returns
    // CONTRIBUTOR.
    return sRoles.get( Integer.valueOf( ring ));
    }

//-----------------------------------------------------------------
  private final int fRing;
  private final boolean fGrantable;

//-----------------------------------------------------------------
  private XConversationRole( int ring, boolean grantable )
    {
    fRing = ring;
    fGrantable = grantable;
    addRole( ring, this );
    }

//-----------------------------------------------------------------
  public final int getRing()
    {
    return fRing;
    }

//-----------------------------------------------------------------
  public boolean isGrantable()
    {
    return fGrantable;
    }

//-----------------------------------------------------------------
  public final boolean isLessThan( XConversationRole role )
    {
    // A null argument throws NullPointerException. For example, VIEWER.isLessThan(HOST) compares
    // 200 < 400 and returns true.
    return fRing < role.fRing;
    }

//-----------------------------------------------------------------
  public final boolean isLessThanOrEqualTo( XConversationRole role )
    {
    return fRing <= role.fRing;
    }

//-----------------------------------------------------------------
  public final boolean isGreaterThan( XConversationRole role )
    {
    return fRing > role.fRing;
    }

//-----------------------------------------------------------------
  public final boolean isGreaterThanOrEqualTo( XConversationRole role )
    {
    return fRing >= role.fRing;
    }

//-----------------------------------------------------------------
  public final boolean isNone()
    {
    return this == NONE;
    }

//-----------------------------------------------------------------
  public final boolean isDiscoverer()
    {
    return this == DISCOVERER;
    }

//-----------------------------------------------------------------
  public final boolean isViewer()
    {
    return this == VIEWER;
    }

//-----------------------------------------------------------------
  public final boolean isContributor()
    {
    return this == CONTRIBUTOR;
    }

//-----------------------------------------------------------------
  public final boolean isHost()
    {
    return this == HOST;
    }

//-----------------------------------------------------------------
  public final boolean isManager()
    {
    return this == MANAGER;
    }

//-----------------------------------------------------------------
  public final boolean isBypass()
    {
    return this == BYPASS;
    }

//-----------------------------------------------------------------
  private static Map<Integer,XConversationRole> sRoles;

//-----------------------------------------------------------------
  }
