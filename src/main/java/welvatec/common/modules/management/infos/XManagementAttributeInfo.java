/*
 * Carries one attribute of a named managed object: its name, description, type name, whether it is
 * writable, and its untyped value.
 */
package welvatec.common.modules.management.infos;

import welvatec.core.info.XDTO;

/**
 * XManagementAttributeInfo
 *
 *
 */
public class XManagementAttributeInfo
	extends XDTO
{

	public String ObjectName;

	public String Name;

	public String Description;

	public String Type;

	public boolean Writable;

	public Object Value;
}
