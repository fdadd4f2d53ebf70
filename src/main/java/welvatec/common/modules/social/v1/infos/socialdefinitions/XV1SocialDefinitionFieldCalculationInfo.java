/*
 * Forms a recursive node: each holds a value and a type, and operands holds child nodes of this
 * same class, so a calculation can nest to any depth.
 */
package welvatec.common.modules.social.v1.infos.socialdefinitions;

import java.util.List;

import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

/**
 * Extends XDTO, while the other classes in this package extend XSocialDTO.
 */
public class XV1SocialDefinitionFieldCalculationInfo extends XDTO
{
    public Object nodeValue;
    public String type;
    @XAPIList(XV1SocialDefinitionFieldCalculationInfo.class)
    public List<XV1SocialDefinitionFieldCalculationInfo> operands;
}
