/*
 * Declares the server side of an auto-complete API in which each of three calls takes a request
 * object and returns a list of matches. XAutoCompleteInfo is abstract, so elements of the first
 * two lists are instances of its subclasses, such as user, group, document or conversation
 * entries. The third call returns user entries only. Each return carries XAPIList naming its
 * element type.
 */
package welvatec.common.modules.autocomplete;

import java.util.List;

import welvatec.common.modules.autocomplete.infos.XAutoCompleteConversationUsersRequestInfo;
import welvatec.common.modules.autocomplete.infos.XAutoCompleteInfo;
import welvatec.common.modules.autocomplete.infos.XAutoCompleteRequestInfo;
import welvatec.common.modules.autocomplete.infos.XAutoCompleteTargetsRequestInfo;
import welvatec.common.modules.autocomplete.infos.XAutoCompleteUserInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;

public interface XAutoCompleteModule {
    
    interface Server extends XAPIInterface.Server {
        @XAPIList(XAutoCompleteInfo.class)
        List<XAutoCompleteInfo> autoCompleteUsingInfo(XAutoCompleteRequestInfo requestInfo);
        @XAPIList(XAutoCompleteInfo.class)
        List<XAutoCompleteInfo> autoCompleteTargets(XAutoCompleteTargetsRequestInfo info);
        @XAPIList(XAutoCompleteUserInfo.class)
        List<XAutoCompleteUserInfo> autoCompleteConversationUsers(XAutoCompleteConversationUsersRequestInfo info);
    }
    
}
