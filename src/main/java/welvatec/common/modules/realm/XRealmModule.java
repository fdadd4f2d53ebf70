/*
 * Declares server calls that manage realms: three creators that each take a hive prefix and an
 * updater, then calls to read, rename, update, test and list realms. It also reads the password
 * policy, runs an LDAP tombstone sync, reads and replaces per-realm notification settings, and
 * creates users in bulk.
 */
package welvatec.common.modules.realm;

import java.util.List;

import welvatec.common.modules.realm.infos.XBulkUserCreateInfo;
import welvatec.common.modules.realm.infos.XBulkUserCreateSummaryInfo;
import welvatec.common.modules.realm.infos.XRealmInfo;
import welvatec.common.modules.realm.infos.XRealmNotificationInfo;
import welvatec.common.modules.realm.infos.XRealmPasswordPolicyInfo;
import welvatec.core.api.XAPIInputStream;
import welvatec.core.api.XAPIInterface;
import welvatec.core.api.annotations.XAPIList;
import welvatec.core.id.XObjectID;
import welvatec.core.info.XUpdater;

public interface XRealmModule
{
	public interface Server extends XAPIInterface.Server
	{
		public XRealmInfo createLDAPRealm(String hivePrefix, XUpdater updater);
		public XRealmInfo createRightNowRealm(String hivePrefix, XUpdater updater);
		public XRealmInfo createTaleoRealm(String hivePrefix, XUpdater updater);
		public XRealmInfo getRealm(XObjectID realmID);
		public void setRealmName(XObjectID realmID, String realmName);
		/**
		 * Takes the same updater type as the creators and returns the resulting realm info.
		 */
		public XRealmInfo updateRealm(XObjectID realmID, XUpdater updater);
		public void testRealm(XObjectID realmID);
		@XAPIList(XRealmInfo.class)
		public List<XRealmInfo> getRealms();
		
		/**
		 * Takes no realm ID, unlike the other single-realm reads.
		 */
		public XRealmPasswordPolicyInfo getRealmPasswordPolicy();
		
		public void executeLDAPTombstoneSync(XObjectID realmID);
		
		@XAPIList(XRealmNotificationInfo.class)
		public List<XRealmNotificationInfo> getRealmNotificationSettings(XObjectID realmID);
		/**
		 * Replaces the settings with the given list, which has the same element type that the
		 * getter returns.
		 */
		void setRealmNotificationSettings(XObjectID realmID, @XAPIList(XRealmNotificationInfo.class) List<XRealmNotificationInfo> infos);
		
		/**
		 * Reads the users to create from an input stream; like the Ex form below, it takes flags
		 * for crypted passwords and for sending mail, and returns a summary.
		 */
		public XBulkUserCreateSummaryInfo bulkUserCreate(XObjectID realmID, XAPIInputStream contents, boolean setCryptedPassword, boolean sendMail);
		
		/**
		 * Takes the users as a list of XBulkUserCreateInfo objects instead of a stream.
		 */
		public XBulkUserCreateSummaryInfo bulkUserCreateEx(XObjectID realmID, List<XBulkUserCreateInfo> users, boolean setCryptedPassword, boolean sendMail);
	}
}
