/*
 * Carries a managed object's name and description, as listed by getObjects.
 */
package welvatec.common.modules.management.infos;

import welvatec.core.info.XDTO;

/**
 * XManagementObjectInfo
 *
 *
 */
public class XManagementObjectInfo
	extends XDTO
{

	public String ObjectName;

	public String Description;
}
