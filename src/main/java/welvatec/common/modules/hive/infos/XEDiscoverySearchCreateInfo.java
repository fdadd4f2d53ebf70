package welvatec.common.modules.hive.infos;

import java.util.Date;
import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * Input for creating a saved search stream; the null rules on the filters mean null turns a filter
 * off, so an empty CreatorIDs list is not the same as null.
 */
public class XEDiscoverySearchCreateInfo extends XDTO {

	/**
	 * Friendly name to identify this stream in the UI
	 */
	public String Name;

	/**
	 * Desired search phrase(s)
	 */
	public String SearchPhrase;

	/**
	 * If non-null then results are limited to the provided creators. If null,
	 * then this filter is ignored.
	 */
	@XAPIList(XObjectID.class)
	public List<XObjectID> CreatorIDs;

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
