/*
 * Declares the server API for management: list the managed objects, read the attributes of one
 * object by its name, and write a list of attribute values back.
 */
package welvatec.common.modules.management;

import java.util.List;

import welvatec.common.modules.management.infos.XManagementAttributeInfo;
import welvatec.common.modules.management.infos.XManagementObjectInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;

/**
 * XManagementModule
 *
 *
 */
public interface XManagementModule
{

	interface Server
		extends XAPIInterface.Server
	{

		@XAPIList(XManagementObjectInfo.class)
		List<XManagementObjectInfo> getObjects();

		@XAPIList(XManagementAttributeInfo.class)
		List<XManagementAttributeInfo> getAttributes(String objectName);

		/**
		 * The parameter list is annotated as well, so its element class is recorded for arguments
		 * just as it is for return values.
		 */
		void setAttributes(@XAPIList(XManagementAttributeInfo.class) List<XManagementAttributeInfo> attributeInfos);

	}
}
