/*
 * A single property, as a name paired with a value of any type.
 */
package welvatec.common.modules.properties.infos;

import welvatec.core.info.XDTO;

public class XPropertyInfo extends XDTO
{
	public String PropertyName;
	public Object PropertyValue;
}
