package welvatec.common.modules.social.v1.misc.people;

import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

/**
 * Required values when creating a person
 */
public class XV1PeopleCreateInfo
    extends XSocialDTO
{

    /**
     * ID of realm to add the user to
     */
    public XObjectID realmID;

    /**
     * Email of member to create
     */
    public String name;

    /**
     * Set to false to create the member without sending an invitation
     */
    public boolean isSendInvitation;

}
