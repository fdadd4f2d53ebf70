package welvatec.common.modules.hive.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.object.infos.XObjectInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * Stored form of a saved search, with the same filters and null rules as
 * XEDiscoverySearchCreateInfo; StartDate is inclusive and EndDate exclusive.
 */
public class XEDiscoverySearchObjectInfo
   extends XObjectInfo {

   /**
    * Desired search phrase
    */
   public String SearchPhrase;

   /**
    * If non-null then results are limited to the provided creators. If null,
    * then this filter is ignored.
    */
   @XAPIList(XObjectID.class) public List<XObjectID> CreatorIDs;

   /**
    * If non-null then results are only included if they were created on or
    * after this date. If null, then there is no lower boundary to the results.
    */
   public Date StartDate;

   /**
    * If non-null then results are only included if they were created before
    * this date. If null, then there is no upper boundary to the results.
    */
   public Date EndDate;
}
