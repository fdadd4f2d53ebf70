/*
 * Describes one contact. It is returned by addContact and listed in every contact batch info. It
 * pairs the user's XUserInfo with its group names and with lists of conversation and
 * document-version infos.
 */
package welvatec.common.modules.contact.infos;

import java.util.Collection;
import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationGetInfo;
import welvatec.common.modules.document.infos.XVersionInfo;
import welvatec.common.modules.user.infos.XUserInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XContactInfo extends XDTO {

    public XUserInfo ContactUserInfo;
    /**
     * This field is typed as a Collection rather than a List, yet it still carries the
     * element-class annotation.
     */
    @XAPIList(String.class)
    public Collection<String> ContactGroupNames;
    @XAPIList(XConversationGetInfo.class)
    public List<XConversationGetInfo> EnteredConversationInfos;
    @XAPIList(XVersionInfo.class)
    public List<XVersionInfo> EnteredVersionInfos;

}
