/*
 * Wraps one trending entry that may be a conversation, a document version or a hashtag, each in
 * its own field. Nothing in the class requires exactly one to be set, and unset ones default to
 * null.
 */
package welvatec.common.modules.trending.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.hashtag.infos.XHashTagInfo;
import welvatec.core.info.XDTO;

public class XTrendingObjectInfo extends XDTO {

  public XConversationInfo EnteredConversationInfo;
  public XVersionInfo EnteredVersionInfo;
  public XHashTagInfo EnteredHashTagInfo;

}
