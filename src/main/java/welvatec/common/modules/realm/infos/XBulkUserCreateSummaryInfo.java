/*
 * Totals for a bulk user run, with the per-row details in CreateInfos. Nothing here keeps Total
 * equal to Added plus Updated plus Ignored.
 */
package welvatec.common.modules.realm.infos;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XBulkUserCreateSummaryInfo extends XDTO
{
	public int Total;
	
	public int Added;
	
	public int Updated;
	
	public int Ignored;
	
	@XAPIList(XBulkUserCreateInfo.class)
	public List<XBulkUserCreateInfo> CreateInfos;
	
	public XBulkUserCreateSummaryInfo()
	{
	}
}
