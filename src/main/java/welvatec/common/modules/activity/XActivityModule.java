/*
 * Declares four server calls for reading activity records: two take an activity ID, a count and a
 * language, one takes an XActivityFilterInfo, and one lists action names. Every result is a list
 * of XActivityInfo, except the names, which come back as strings.
 */
package welvatec.common.modules.activity;

import java.util.List;

import welvatec.common.modules.activity.infos.XActivityFilterInfo;
import welvatec.common.modules.activity.infos.XActivityInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;

public interface XActivityModule
{
	interface Server extends XAPIInterface.Server
	{
		@XAPIList(XActivityInfo.class) List<XActivityInfo> getActivityPrevious(long activityID, int count, String language);
		@XAPIList(XActivityInfo.class) List<XActivityInfo> getActivityNext(long activityID, int count, String language);
		@XAPIList(XActivityInfo.class) List<XActivityInfo> getActivity(XActivityFilterInfo filter);
		@XAPIList(String.class) List<String> getActivityActionNames();
	}	
}
