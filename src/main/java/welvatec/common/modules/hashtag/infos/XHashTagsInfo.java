package welvatec.common.modules.hashtag.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * One page of hash tags returned by getHashTags.
 */
public class XHashTagsInfo extends XDTO {

	/**
	 * The list of hash tag infos between the specified offset and the numItems
	 */
	@XAPIList(XHashTagInfo.class)
	public List<XHashTagInfo> HashTagInfos;

	/**
	 * This is set to true if there are no further items satisfying the filter
	 * criteria
	 * 
	 * If true then we skip any further call to the server retrieve previously
	 * not retrieved hash tag infos.
	 */
	public boolean EndOfData;

}
