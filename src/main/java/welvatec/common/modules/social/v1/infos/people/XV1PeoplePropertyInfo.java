/*
 * One name and value pair; the value is typed Object, so any type fits and readers must check it.
 */
package welvatec.common.modules.social.v1.infos.people;

import welvatec.core.info.XSocialDTO;

public class XV1PeoplePropertyInfo extends XSocialDTO
{
    public String name;
    public Object value;
}
