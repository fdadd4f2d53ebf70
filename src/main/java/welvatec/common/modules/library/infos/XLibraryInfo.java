package welvatec.common.modules.library.infos;

import welvatec.common.modules.conversation.infos.XConversationInfo;

/**
 * XLibraryInfo
 *
 *
 */
public abstract class XLibraryInfo extends XConversationInfo {

}
