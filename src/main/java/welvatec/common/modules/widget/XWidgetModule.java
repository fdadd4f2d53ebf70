/*
 * Declares the remote API for widgets attached to a conversation. The Server side creates, reads,
 * renames, toggles, removes and lists widgets, while the Client side receives change events. The
 * setters return the updated XWidgetInfo. isWidgetRemovableNow can be asked before calling
 * removeWidget.
 */
package welvatec.common.modules.widget;

import java.util.List;

import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.common.modules.widget.infos.XWidgetInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XWidgetModule {

	public interface Client extends XAPIInterface.Client {
		void widgetCreated(XWidgetInfo pWidgetInfo);
		void widgetUpdated(XWidgetInfo pWidgetInfo);
		void widgetDeleted(XWidgetInfo pWidgetInfo);
		void widgetEnabledChanged(XWidgetInfo pWidgetInfo);
		void widgetNameChanged(XWidgetInfo pWidgetInfo);
		void widgetRemoved(XWidgetInfo pWidgetInfo);
	}

	public interface Server extends XAPIInterface.Server {
		public XWidgetInfo createWidget(XObjectID pConversationID, XObjectID pGadgetID, String pName, String pExternalGadgetID, boolean pEnabled, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> pProperties);
		public XWidgetInfo getWidget(XObjectID pWidgetID);
		public XWidgetInfo setWidgetEnabled(XObjectID pWidgetID, boolean pEnabled);
		public XWidgetInfo setWidgetName(XObjectID pWidgetID, String pName);
		public void removeWidget(XObjectID pWidgetID);
		/**
		 * The unpaged getEnabledWidgets and getAllWidgets are deprecated in favor of paged forms
		 * that take a first result and a result count.
		 */
		@Deprecated
		@XAPIList(XWidgetInfo.class)
		public List<XWidgetInfo> getEnabledWidgets(XObjectID pConversationID);
		@XAPIList(XWidgetInfo.class)
		public List<XWidgetInfo> getEnabledWidgetsPaged(XObjectID pConversationID, int pFirstResult, int pNumResults);
		@Deprecated
		@XAPIList(XWidgetInfo.class)
		public List<XWidgetInfo> getAllWidgets(XObjectID pConversationID);
		@XAPIList(XWidgetInfo.class)
		public List<XWidgetInfo> getAllWidgetsPaged(XObjectID pConversationID, int pFirstResult, int pNumResults);
		public XObjectID createWidgetChat(XObjectID pConversationID, String pName);
		public XObjectID createWidgetComment(XObjectID pConversationID, XObjectID pSubjectPostID, String pName);
		public boolean isWidgetRemovableNow(XObjectID pWidgetID);
	}

}
