/*
 * Filter argument of getActivity; every field is a boxed or reference type, so each may be null.
 */
package welvatec.common.modules.activity.infos;

import java.util.Date;

import welvatec.common.utils.infos.XFilterInfo;
import welvatec.core.id.XObjectID;

public class XActivityFilterInfo extends XFilterInfo
{
	public Long StartID;
	public Long EndID;
	public Date StartDate;
	public Date EndDate;
	public XObjectID UserID;
	public XObjectID ConversationID;
	public String ActionQuery;
}
