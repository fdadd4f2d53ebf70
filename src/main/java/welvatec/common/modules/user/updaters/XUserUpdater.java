/*
 * Lists string keys for user-level fields, such as role flags, account state and realm data, on
 * top of those inherited from XMemberUpdater; the class defines no behavior.
 */
package welvatec.common.modules.user.updaters;

import welvatec.common.modules.member.updaters.XMemberUpdater;

public class XUserUpdater extends XMemberUpdater {

	public final static String NAME = "Name";
	public final static String ADMIN = "Admin";
	public final static String TENANT = "Tenant";
	/**
	 * APPAUTHOR and APPID drop the underscore used by the other names, while their values stay
	 * "AppAuthor" and "AppID".
	 */
	public final static String APPAUTHOR = "AppAuthor";
	public final static String APPID = "AppID";
	public final static String DEVELOPER = "Developer";
	public final static String LEGALDISCOVERER = "LegalDiscoverer";
	public final static String GUEST = "Guest";
	public final static String OUTSIDER = "Outsider";
	public final static String HIDDEN = "Hidden";
	public final static String BYPASS = "Bypass";
	public final static String ACT_ON_BEHALF_OF = "ActOnBehalfOf";
	public final static String ENABLED = "Enabled";
	public final static String DELETED = "Deleted";
	public final static String LOCKED = "Locked";
	public final static String INTERNAL = "Internal";
	public final static String VERIFIED = "Verified";
	public final static String CAN_DISCOVER = "CanDiscover";
	public final static String CAN_CREATE_CONVERSATION = "CanCreateConversation";
	public final static String IS_ON_LEGAL_HOLD = "IsOnLegalHold";
	/**
	 * Name and value differ in word order: RETENTION_EXTENDED holds "ExtendedRetention", so code
	 * should use the constant rather than rebuild the string.
	 */
	public final static String RETENTION_EXTENDED = "ExtendedRetention";
	public final static String MAIL_IMPORTER_ID = "MailImporterID";
	public final static String REALM_DATA = "RealmData";
	public final static String REALM_UID = "RealmUID";
	
}
