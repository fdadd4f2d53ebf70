/*
 * Extends XMemberUpdater with three string keys for a group's name, enabled and deleted fields.
 */
package welvatec.common.modules.group.updaters;

import welvatec.common.modules.member.updaters.XMemberUpdater;

public class XGroupUpdater
   extends XMemberUpdater {

   public static final String NAME = "Name";
   public static final String ENABLED = "Enabled";
   public static final String DELETED = "Deleted";
}
