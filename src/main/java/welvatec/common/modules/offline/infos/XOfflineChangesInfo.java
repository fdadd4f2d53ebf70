package welvatec.common.modules.offline.infos;

import java.util.Date;
import java.util.List;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * One batch of offline changes returned to the client.
 */
public class XOfflineChangesInfo extends XDTO {
	@XAPIList(XChatInfo.class)
	public List<XChatInfo> ChatInfos;
	/**
	 * Server clock at the time of the response, so the next request is measured against server
	 * time rather than the client's clock.
	 */
	public Date ServerDate;
	//True if all data has been sent back
	public Boolean EndOfData;

}
