/*
 * One named statistic for a person, with its type, a count, and an external ID, gadget ID and
 * label.
 */
package welvatec.common.modules.social.v1.infos.people;

import welvatec.common.modules.social.v1.enums.people.XV1PeopleStatisticTypeEnum;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XSocialDTO;

public class XV1PeopleStatisticInfo extends XSocialDTO
{
    public String name;
    public XV1PeopleStatisticTypeEnum type;
    /**
     * Primitive int, so an unset count reads as 0, never null.
     */
    public int count;

    public String externalID;
    public XObjectID gadgetID;
    public String label;
}
