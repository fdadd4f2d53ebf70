package welvatec.common.modules.annotation.infos;

import java.util.List;

import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

/**
 * VersionID picks the version; the remaining fields narrow the markups within it.
 */
public class XAnnotationFilterInfo extends XFilterInfo
{
	//=== general filters ===//
	
	public XObjectID VersionID;	//the version to apply filter to
	
	//=== specific filters ===//
	
	//raw filters
	public long StartPage;
	/**
	 * Page range bounds; being primitive longs they are always sent, defaulting to 0 when unset.
	 */
	public long EndPage;
	/**
	 * Author filters: keep only these creators, or drop these creators.
	 */
	@XAPIList(XObjectID.class) public List<XObjectID> LimitToCreatedBy;
	@XAPIList(XObjectID.class) public List<XObjectID> ExcludeCreatedBy;
}
