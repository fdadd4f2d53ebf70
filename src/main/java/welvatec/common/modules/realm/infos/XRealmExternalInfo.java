/*
 * Settings shared by realms backed by an outside system, layered on XRealmInfo. Concrete
 * subclasses add their own connection fields. The two Whitelist fields are plain strings, and no
 * format is enforced here.
 */
package welvatec.common.modules.realm.infos;

public abstract class XRealmExternalInfo extends XRealmInfo
{
	public boolean IsSSORealm;
	public String UsernameRegex;
	public String GroupnameRegex;
	public boolean CreateUserInExternalRealm;
	public boolean CreateUserInExternalRealmByGuests;
	public boolean CreateUserInExternalRealmByOutsiders;
	public String CreateUserInExternalRealmWhitelist;
	public String CreateOutsiderInExternalRealmWhitelist;
	
	public XRealmExternalInfo()
	{
	}
}
