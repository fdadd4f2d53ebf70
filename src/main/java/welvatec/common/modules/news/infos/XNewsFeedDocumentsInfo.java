package welvatec.common.modules.news.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.document.infos.XDocumentInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XNewsFeedDocumentsInfo
	extends XDTO
{

	/**
	 * Documents and their conversations come back in two separate lists.
	 */
	@XAPIList(XDocumentInfo.class)
	public java.util.List<XDocumentInfo> DocumentInfos;

	@XAPIList(XConversationInfo.class)
	public java.util.List<XConversationInfo> ConversationInfos;

	// The user has seen everything at the bottom of his feed.
	public boolean EndOfData;
}
