/*
 * Widget data exchanged through the widget API. It extends artifact info with the source gadget's
 * ID and external ID, an enabled flag, properties, chat IDs and an external URL.
 */
package welvatec.common.modules.widget.infos;

import java.util.List;

import welvatec.common.modules.artifact.infos.XArtifactInfo;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public class XWidgetInfo extends XArtifactInfo {

	public XObjectID WidgetGadgetID;
	public String WidgetGadgetExternalID;
	public boolean WidgetEnabled;
	@XAPIList(XPropertyInfo.class)
	public List<XPropertyInfo> WidgetPropertyInfos;
	@XAPIList(XObjectID.class)
	public List<XObjectID> WidgetChatIDs;
	public String WidgetExternalUrl;
	/**
	 * A boxed Boolean, unlike WidgetEnabled, so it can also be null.
	 */
	public Boolean IsWidgetSuccess;

}
