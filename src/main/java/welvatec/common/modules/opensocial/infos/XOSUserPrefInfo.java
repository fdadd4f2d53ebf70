/*
 * Data object for one user preference: its name, data type, display label, default value, whether
 * it is required, and a list of allowed values.
 */
package welvatec.common.modules.opensocial.infos;

import java.util.List;

import welvatec.common.modules.opensocial.enums.XOSUserPrefDataType;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.info.XDTO;

public class XOSUserPrefInfo extends XDTO
{
	public String                    Name;
	public XOSUserPrefDataType       DataType;
	public String                    DisplayName;
	public String                    DefaultValue;
	public boolean                   Required;
	/**
	 * XAPIList names the list's element class, because the List type argument is erased at run
	 * time.
	 */
	@XAPIList(XOSUserPrefEnumValueInfo.class)
	public List<XOSUserPrefEnumValueInfo> EnumValues;
}
