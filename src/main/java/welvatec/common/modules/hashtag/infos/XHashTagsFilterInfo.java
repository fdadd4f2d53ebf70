package welvatec.common.modules.hashtag.infos;

import welvatec.common.utils.infos.XFilterInfo;

/**
 * Contains the members that can be applied to a filter query to retrieve the
 * data
 */
public class XHashTagsFilterInfo extends XFilterInfo {

	/**
	 * A prefix filter for the hash tag strings. If empty then this is not used
	 */
	public String HashTagPrefix;

	/**
	 * When true only blacklisted hash tags are included
	 */
	public boolean IncludeOnlyBlackListed;

}
