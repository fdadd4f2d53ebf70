/*
 * Pairs a name with an untyped value; because value is an Object, any type may appear there.
 */
package welvatec.common.modules.social.v1.infos.collections;

import welvatec.core.info.XSocialDTO;

public class XV1CollectionPropertyInfo extends XSocialDTO
{
	public String name;
	public Object value;
}
