/*
 * Key names for settings shared by external realms. The updater for each external realm type
 * inherits these along with the keys from XRealmUpdater. Values are compile-time constants, so any
 * class that reads them must be recompiled after a change.
 */
package welvatec.common.modules.realm.updaters;

public class XRealmExternalUpdater extends XRealmUpdater
{
	public static final String USERNAME_REGEX = "UsernameRegex";
	public static final String GROUPNAME_REGEX = "GroupnameRegex";
	public static final String CREATE_USER_IN_EXTERNAL_REALM = "CreateUserInExternalRealm";
	public static final String CREATE_USER_IN_EXTERNAL_REALM_BY_GUEST = "CreateUserInExternalRealmByGuest";
	public static final String CREATE_USER_IN_EXTERNAL_REALM_BY_OUTSIDER = "CreateUserInExternalRealmByOutsider";
	public static final String CREATE_USER_IN_EXTERNAL_REALM_WHITELIST = "CreateUserInExternalRealmWhitelist";
	public static final String CREATE_OUTSIDER_IN_EXTERNAL_REALM_WHITELIST = "CreateOutsiderInExternalRealmWhitelist";
	public static final String BIND_PASSWORD_KEY = "BindPasswordKey";
	/**
	 * OutsiderEnabled is keyed here even though its info field sits on XRealmInfo.
	 * XRealmInternalUpdater extends XRealmUpdater instead, so internal updaters do not inherit
	 * this key.
	 */
	public static final String OUTSIDER_ENABLED = "OutsiderEnabled";
	
	public XRealmExternalUpdater()
	{
	}
}
