/*
 * Extends XObjectInfo with a hashtag's blacklist flag, the IDs of users who entered it, and its
 * follower count.
 */
package welvatec.common.modules.hashtag.infos;

import java.util.Collection;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XHashTagInfo
   extends XObjectInfo {

   public boolean IsBlackListed;
   /**
    * Typed as a Collection, so neither order nor uniqueness is promised.
    */
   @XAPIList(XObjectID.class) public Collection<XObjectID> EnteredUserIDs;
   public int FollowersCount;

}
