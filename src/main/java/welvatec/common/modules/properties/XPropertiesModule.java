/*
 * Declares server calls that set and read named properties on an object given by an owner ID, a
 * parallel set of calls keyed by a user ID, and client callbacks that deliver changed properties
 * together with a conversation. Values are untyped Objects, passed either singly or as
 * XPropertyInfo name and value pairs. Reads can return every property, the localized ones, a named
 * subset, those whose names match a regex, or only the names. The WithChat variants add a sendChat
 * flag that the plain setters lack.
 */
package welvatec.common.modules.properties;

import java.util.Collection;
import java.util.List;

import welvatec.common.modules.conversation.infos.XConversationInfo;
import welvatec.common.modules.properties.infos.XPropertyInfo;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;

public interface XPropertiesModule
{
	public interface Server extends XAPIInterface.Server
	{
		public void setProperty(XObjectID ownerID, String name, Object value);
		public void setPropertyWithChat(XObjectID ownerID, String name, Object value, boolean sendChat);
		/**
		 * Batch form of setProperty: a list of name and value pairs, with XAPIList naming the
		 * element class.
		 */
		public void setProperties(XObjectID ownerID, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> values);
		public void setPropertiesWithChat(XObjectID ownerID, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> values, boolean sendChat);
		/**
		 * Returns a bare Object, so the caller must know or check the type of the value.
		 */
		public Object getProperty(XObjectID ownerID, String name);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getProperties(XObjectID ownerID);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getLocalizedProperties(XObjectID ownerID);
		/**
		 * The list of names says which properties come back, a subset of what getProperties
		 * returns.
		 */
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getSpecifiedProperties(XObjectID ownerID, @XAPIList(String.class) List<String> propertyNames);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getMatchingProperties(XObjectID ownerID, String regex);
		@XAPIList(String.class)
		public Collection<String> getPropertyNames(XObjectID ownerID);
				
		/**
		 * User counterparts of the owner calls above; none of them has a WithChat variant.
		 */
		public void setUserProperty(XObjectID userID, String name, Object value);
		public void setUserProperties(XObjectID userID, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> values);
		public Object getUserProperty(XObjectID userID, String name);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getUserProperties(XObjectID userID);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getLocalizedUserProperties(XObjectID userID);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getSpecifiedUserProperties(XObjectID userID, List<String> propertyNames);
		@XAPIList(XPropertyInfo.class)
		public List<XPropertyInfo> getMatchingUserProperties(XObjectID userID, String regex);
		/**
		 * The annotation names String, matching the String names the return holds.
		 */
		@XAPIList(String.class)
		public Collection<String> getUserPropertyNames(XObjectID userID);
	}
	
	public interface Client extends XAPIInterface.Client
	{
		// notifications of properties changed elsewhere
		void propertiesChanged(XObjectID ownerID, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> properties, XConversationInfo conversation);
		/**
		 * Same shape as propertiesChanged, but keyed by a user ID instead of an owner ID.
		 */
		void userPropertiesChanged(XObjectID userID, @XAPIList(XPropertyInfo.class) List<XPropertyInfo> properties, XConversationInfo conversation);
	}
}
