package welvatec.common.modules.opensocial.infos;

import welvatec.core.info.XDTO;

/**
 * In memory representation of possible values of a choice Field in Conversation Type.
 */
public class XConversationTypeFieldValueInfo extends XDTO {
	public String Value;
	/**
	 * Key of the display text, not the text itself.
	 */
	public String DisplayValueKey;
}
