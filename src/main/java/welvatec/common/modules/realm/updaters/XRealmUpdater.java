/*
 * Key names for settings every realm has, whatever its type, inherited by both the internal and
 * external updater branches. Apart from Name, each text equals a field name in XRealmInfo. Values
 * are compile-time constants inlined into reading classes, so a change needs those classes
 * recompiled.
 */
package welvatec.common.modules.realm.updaters;

import welvatec.common.modules.object.updaters.XObjectUpdater;

public class XRealmUpdater extends XObjectUpdater
{
	public static final String NAME = "Name";
	public static final String ENABLED = "Enabled";
	
	public static final String CREATE_USER_ENABLED = "CreateUserEnabled";
	public static final String CREATE_GROUP_ENABLED = "CreateGroupEnabled";
	public static final String EDIT_GROUP_ENABLED = "EditGroupEnabled";
	@Deprecated
	public static final String SELF_SIGNUP = "SelfSignup";
	public static final String PASSWORD_RESET_ALLOWED = "PasswordResetAllowed";
	public static final String PASSWORD_CHANGE_ALLOWED = "PasswordChangeAllowed";
	
	/**
	 * These names pair with the per-user flags CanDiscover and CanCreateConversation seen in
	 * XBulkUserCreateInfo.
	 */
	public static final String CAN_DISCOVER_DEFAULT = "CanDiscoverDefault";
	public static final String CAN_CREATE_CONVERSATION_DEFAULT = "CanCreateConversationDefault";
	
	public static final String NAMES_ARE_VALID_EMAIL_ADDRESSES = "NamesAreValidEMailAddresses";

	public static final String SYNC_ON_AUTHENTICATION = "SyncOnAuthentication";
	
	/**
	 * Eleven AllowEdit keys, one for each AllowEdit field in XRealmInfo. No keys here cover
	 * External, OrgChartSupported, OutsiderEnabled or SearchEnabled; the last two are keyed in
	 * subclasses.
	 */
	public static final String ALLOW_EDIT_MAIL = "AllowEditMail";
	public static final String ALLOW_EDIT_FULL_NAME = "AllowEditFullName";
	public static final String ALLOW_EDIT_PHONE_NUMBER = "AllowEditPhoneNumber";
	public static final String ALLOW_EDIT_TIME_ZONE = "AllowEditTimeZone";
	public static final String ALLOW_EDIT_LOCALE = "AllowEditLocale";
	public static final String ALLOW_EDIT_MANAGER = "AllowEditManager";
	public static final String ALLOW_EDIT_COMPANY = "AllowEditCompany";
	public static final String ALLOW_EDIT_TITLE = "AllowEditTitle";
	public static final String ALLOW_EDIT_ORGANIZATION = "AllowEditOrganization";
	public static final String ALLOW_EDIT_COST_CENTER = "AllowEditCostCenter";
	public static final String ALLOW_EDIT_ADDRESS = "AllowEditAddress";

	public XRealmUpdater()
	{
	}
}
