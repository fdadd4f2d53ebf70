/*
 * Wraps a chat info together with its creator's profile and scaled picture IDs and the creator's
 * outsider flag.
 */
package welvatec.common.modules.news.infos;

import welvatec.common.modules.chat.infos.XChatInfo;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XDTO;

/**
 * XNewsChatInfo
 *
 *
 */
public class XNewsChatInfo
	extends XDTO
{

	public XChatInfo ChatInfo;

	public XObjectID CreatedByProfilePictureID;

	public XObjectID CreatedByScaledPictureID;

	public boolean CreatedByIsOutsider;
}
